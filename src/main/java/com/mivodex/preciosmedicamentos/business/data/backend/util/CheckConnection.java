/*
 * Checks whether the device has a connected network, asking the system ConnectivityManager afresh
 * on each isOnline call.
 */
package com.mivodex.preciosmedicamentos.business.data.backend.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection.
 */
public class CheckConnection {

    private final Context context;

    private CheckConnection(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new object around the given context; nothing is cached.
     */
    public static CheckConnection getInstance(Context context) {
        return new CheckConnection(context);
    }

    public boolean isOnline() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
