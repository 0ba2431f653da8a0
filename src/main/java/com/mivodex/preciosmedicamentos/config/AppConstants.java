/*
 * Holds app-wide constants: a log tag, list and search tuning numbers, the three search-type
 * strings, endpoint file names grouped in ENDPOINT, a preference key, and remote-config keys with
 * their defaults in remoteDefaults. Every member is static, so other classes read these values
 * directly without creating an instance.
 */
package com.mivodex.preciosmedicamentos.config;

import java.util.Date;
import java.util.HashMap;

/**
 * Application resources class containing:
 * - URLS
 * - Shared prefs keys
 */
public class AppConstants {

    public static final String APP_TAG = "PrecioDeMedicamentos";
    /**
     * A shared Date at epoch millisecond 0; it is one instance for the whole app, so code that
     * changes it changes it for every reader.
     */
    public static final Date EMPTY_DATE = new Date(0);
    public static final int ITEMS_PER_AD = 6;
    public static final int NATIVE_EXPRESS_AD_HEIGHT = 100;
    public static final int MIN_SEARCH_THRESHOLD = 3;
    public static final int SEARCHVIEW_HISTORY_SUGGESTIONS_LIMIT = 10;

    public static final String TKSKO_EMAIL = "support@apps.example";
    public static final String SEARCH_TYPE_LAB = "laboratory";
    public static final String SEARCH_TYPE_DRUG = "drug";
    public static final String SEARCH_TYPE_PRODUCT = "product";

    public static class ENDPOINT {
        /**
         * Endpoint values are bare file names with no host or path prefix.
         */
        public static final String CHECK_UPDATE = "update.php";
        public static final String GET_MEDICAMENTOS = "medicamentos.php";
        public static final String GET_PROSPECT = "prospect.php";
        public static final String GET_SUGERENCIAS = "sugerencias.php";
        public static final String UPDATE_SEARCH_STATS = "contar_busqueda.php";
    }

    public static class PREFERENCES {
        public static final String DEFAULT_SORT = "DEFAULT_SORT";
    }

    public static class RemoteConfig {
        public static final String SHOW_PROSPECTS = "show_prospects";
    }

    /**
     * Defaults keyed by the RemoteConfig names, holding false for SHOW_PROSPECTS; the map is
     * public and mutable, so a put from any caller changes these defaults everywhere.
     */
    public static final HashMap<String, Object> remoteDefaults = new HashMap<String, Object>() {{
        put(RemoteConfig.SHOW_PROSPECTS, false);
    }};
}
