/*
 * Gives each resolver the backend and database managers it works with, plus a network check. A
 * manager not passed to the chosen constructor stays null, so a resolver may use only the managers
 * it was built with.
 */
package com.mivodex.preciosmedicamentos.business.resolver;

import com.mivodex.preciosmedicamentos.application.App;
import com.mivodex.preciosmedicamentos.business.data.backend.BackendManager;
import com.mivodex.preciosmedicamentos.business.data.backend.util.CheckConnection;
import com.mivodex.preciosmedicamentos.business.data.database.DatabaseManager;

public class BaseBusinessResolver {

    protected BackendManager backendManager;
    protected DatabaseManager databaseManager;

    public BaseBusinessResolver(BackendManager backendManager) {
        this.backendManager = backendManager;
    }

    public BaseBusinessResolver(DatabaseManager databaseManager) {
        this.databaseManager = databaseManager;
    }

    public BaseBusinessResolver(DatabaseManager databaseManager, BackendManager backendManager) {
        this.databaseManager = databaseManager;
        this.backendManager = backendManager;
    }

    /**
     * Asks CheckConnection, using the application context held by App, whether the device is
     * online. The backend resolvers test this before calling the backend.
     */
    protected boolean isNetworkConnectivityAvailable() {
        return CheckConnection.getInstance(App.applicationContext).isOnline();
    }
}
