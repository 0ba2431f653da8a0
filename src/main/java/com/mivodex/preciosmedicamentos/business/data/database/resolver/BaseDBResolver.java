package com.mivodex.preciosmedicamentos.business.data.database.resolver;

import com.mivodex.preciosmedicamentos.business.data.database.RealmDatabase;

import io.realm.Realm;

public class BaseDBResolver {

    // Initialize the realm, so there are no null pointers on it
    protected Realm realm;

    /**
     * Takes the shared Realm, creating the database singleton on first use.
     */
    public BaseDBResolver() {
        realm = RealmDatabase.getInstance().getRealm();
    }
}
