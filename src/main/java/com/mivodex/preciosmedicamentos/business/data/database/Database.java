/*
 * Declares the storage operations for search history and for clearing stored data, each returning
 * an RxJava Observable that callers subscribe to for the result.
 */
package com.mivodex.preciosmedicamentos.business.data.database;

import com.mivodex.preciosmedicamentos.business.data.database.model.SearchHistoryItemRealm;

import java.util.List;

import rx.Observable;

public interface Database {

    Observable<Boolean> clearDatabase();

    Observable<List<SearchHistoryItemRealm>> getAllSearchHistory();

    /**
     * Meant to return only entries whose type equals the argument.
     */
    Observable<List<SearchHistoryItemRealm>> getSearchHistory(String type);

    Observable<Boolean> addSearchHistoryItem(SearchHistoryItemRealm item);

    Observable<Boolean> clearSearchHistory();
}
