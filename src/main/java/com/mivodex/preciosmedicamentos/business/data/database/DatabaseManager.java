/*
 * Gives callers one entry point for search-history storage by forwarding each call unchanged to a
 * Database, which the constructor binds to the Realm singleton. No method adds scheduling, caching
 * or error handling, so each returned Observable behaves exactly as the backing one does.
 */
package com.mivodex.preciosmedicamentos.business.data.database;

import com.mivodex.preciosmedicamentos.business.data.database.model.SearchHistoryItemRealm;

import java.util.List;

import rx.Observable;

public class DatabaseManager {

    private Database database;

    /**
     * Building a manager can trigger Realm setup, because getInstance creates the database
     * singleton on first use.
     */
    public DatabaseManager() {
        this.database = RealmDatabase.getInstance();
    }

    public Observable<Boolean> clearDatabase() {
        return database.clearDatabase();
    }

    public Observable<List<SearchHistoryItemRealm>> getAllSearchHistory() {
        return database.getAllSearchHistory();
    }

    public Observable<List<SearchHistoryItemRealm>> getSearchHistory(String type) {
        return database.getSearchHistory(type);
    }

    public Observable<Boolean> addSearchHistoryItem(SearchHistoryItemRealm item) {
        return database.addSearchHistoryItem(item);
    }

    public Observable<Boolean> clearSearchHistory() {
        return database.clearSearchHistory();
    }
}
