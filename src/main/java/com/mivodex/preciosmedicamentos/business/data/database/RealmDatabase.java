/*
 * Implements Database on Realm through a lazily created singleton that initializes Realm with the
 * application context, opens one Realm instance and keeps it. Each operation creates a new
 * resolver and returns the Observable that resolver builds. The resolvers get the stored Realm
 * back through getInstance and getRealm, so asking for a resolver also creates the singleton if it
 * does not exist yet.
 */
package com.mivodex.preciosmedicamentos.business.data.database;

import com.mivodex.preciosmedicamentos.application.App;
import com.mivodex.preciosmedicamentos.business.data.database.model.SearchHistoryItemRealm;
import com.mivodex.preciosmedicamentos.business.data.database.resolver.AddSearchHistoryItemDBResolver;
import com.mivodex.preciosmedicamentos.business.data.database.resolver.ClearDatabaseDBResolver;
import com.mivodex.preciosmedicamentos.business.data.database.resolver.ClearSearchHistoryDBResolver;
import com.mivodex.preciosmedicamentos.business.data.database.resolver.GetAllSearchHistoryDBResolver;
import com.mivodex.preciosmedicamentos.business.data.database.resolver.GetSearchHistoryDBResolver;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

import rx.Observable;

/**
 * Realm implementation of the database
 */
public class RealmDatabase implements Database {

    /**
     * Schema version given to Realm; together with deleteRealmIfMigrationNeeded, a stored file
     * whose schema needs migration is deleted, losing saved history, instead of failing to open.
     */
    private static final int DB_VERSION = 1;
    private static RealmDatabase INSTANCE;

    private Realm realm;

    private RealmDatabase() {
        // Initialize database
        Realm.init(App.applicationContext);

        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .schemaVersion(DB_VERSION)
                .deleteRealmIfMigrationNeeded()
                .build();
        // Making this the default configuration means Realm.getDefaultInstance elsewhere opens
        // with the same settings.
        Realm.setDefaultConfiguration(realmConfiguration);
        // This single instance is the one every resolver reads through getRealm.
        this.realm = Realm.getInstance(realmConfiguration);
    }

    // THE IMPLEMENTATION TO ACCESS THE DATABASE
    public static RealmDatabase getInstance() {
        // Created on the first call only; later calls return the same object, so Realm.init and
        // the configuration run once.
        if (INSTANCE == null) {
            INSTANCE = new RealmDatabase();
        }
        return INSTANCE;
    }

    public Realm getRealm() {
        return realm;
    }

    @Override
    public Observable<Boolean> clearDatabase() {
        // A fresh resolver per call; its constructor takes the shared Realm from this singleton,
        // and nothing runs until the Observable is subscribed.
        return new ClearDatabaseDBResolver().executeQuery();
    }

    @Override
    public Observable<List<SearchHistoryItemRealm>> getAllSearchHistory() {
        return new GetAllSearchHistoryDBResolver().executeQuery();
    }

    @Override
    public Observable<List<SearchHistoryItemRealm>> getSearchHistory(String type) {
        return new GetSearchHistoryDBResolver().executeQuery(type);
    }

    @Override
    public Observable<Boolean> addSearchHistoryItem(SearchHistoryItemRealm item) {
        return new AddSearchHistoryItemDBResolver().executeQuery(item);
    }

    @Override
    public Observable<Boolean> clearSearchHistory() {
        return new ClearSearchHistoryDBResolver().executeQuery();
    }
}
