/*
 * Static wrapper over the default SharedPreferences; init must run first, since the read and write
 * methods use fields that start null. Typed load methods read with a caller default, fetch methods
 * first check that the key exists, and save methods write through one shared editor with a
 * synchronous commit. Objects, lists and maps are stored as JSON strings with the BaseUtils
 * mapper; read failures print the stack trace and give null or an empty collection.
 */
package com.mivodex.preciosmedicamentos.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharedPrefs {

    /**
     * Set only by init; null until then.
     */
    private static SharedPreferences preferences = null;
    /**
     * One editor is reused by every save method and by clearPreferences, and each of those calls
     * commits at once.
     */
    private static SharedPreferences.Editor editor = null;
    private static final ObjectMapper mapper = BaseUtils.getMapper();

    public static void init(Context context) {

        // Calling init again replaces both the preferences and the editor.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    public static String loadString(String key, String predetermined) {
        return preferences.getString(key, predetermined);
    }

    public static int loadInt(String key, int predetermined) {
        return preferences.getInt(key, predetermined);
    }

    public static long loadLong(String key, long predetermined) {
        return preferences.getLong(key, predetermined);
    }

    public static float loadFloat(String key, float predetermined) {
        return preferences.getFloat(key, predetermined);
    }

    public static double loadDouble(String key, double predetermined) {

        // Doubles are kept as their 64-bit pattern in a long slot; the default is encoded the same
        // way, so a missing key returns it unchanged.
        return Double.longBitsToDouble(preferences.getLong(key, Double.doubleToLongBits(predetermined)));
    }

    public static boolean loadBoolean(String key, boolean predetermined) {
        return preferences.getBoolean(key, predetermined);
    }

    public static void saveDouble(String mKey, double mValue) {
        // Pair this with loadDouble under the same key; loadLong on that key gives the raw bits,
        // not the number.
        editor.putLong(mKey, Double.doubleToRawLongBits(mValue));
        // commit writes synchronously, and its success flag is discarded here.
        editor.commit();
    }

    public static void saveString(String mKey, String mValue) {
        editor.putString(mKey, mValue);
        editor.commit();
    }

    public static void saveInt(String mKey, int mValue) {
        editor.putInt(mKey, mValue);
        editor.commit();
    }

    public static void saveLong(String mKey, long mValue) {
        editor.putLong(mKey, mValue);
        editor.commit();
    }

    public static void saveFloat(String mKey, float mValue) {
        editor.putFloat(mKey, mValue);
        editor.commit();
    }

    public static void saveBoolean(String mKey, boolean mValue) {
        editor.putBoolean(mKey, mValue);
        editor.commit();
    }

    /**
     * True even when the stored value has a different type than the caller expects.
     */
    public static boolean containsPreference(String key) {
        return preferences.contains(key);
    }

    public static void clearPreferences() {
        editor.clear();
        // Removes every key in the default preferences, not only keys set through this class.
        editor.commit();
    }

    public static boolean fetchBoolean(String key) {
        return fetchBoolean(key, false);
    }

    public static boolean fetchBoolean(String mKey, boolean mPredetermined) {
        // A missing key returns the default; a key holding a non-boolean value makes getBoolean
        // throw ClassCastException.
        if (containsPreference(mKey))
            return loadBoolean(mKey, mPredetermined);
        else
            return mPredetermined;
    }

    public static String fetchString(String mKey) {
        // A missing key and a stored empty string both give "", so callers cannot tell them apart.
        if (containsPreference(mKey))
            return loadString(mKey, "");
        else
            return "";
    }

    /**
     * Returns a property value associated with the key, or 0 if the key was not found
     */
    public static long fetchLong(String mKey) {
        if (containsPreference(mKey))
            return loadLong(mKey, 0);
        else
            return 0;
    }

    /**
     * Returns a property value associated with the key, or default if the key was not found
     */
    public static int fetchInt(String mKey, int mDefault) {
        if (containsPreference(mKey))
            return loadInt(mKey, mDefault);
        else
            return mDefault;
    }

    private static void removeElement(String mKey) {
        if (containsPreference(mKey)) {
            // Uses its own fresh editor and commits at once; absent keys are skipped.
            preferences.edit().remove(mKey).commit();
        }
    }

    /**
     * Returns a T generic object associated with the key
     */
    public static <T> T fetchObject(Class<T> tClass, String mKey) {


        // A missing key, an empty stored string or unparsable JSON all lead to null.
        if (containsPreference(mKey)) {
            String message = loadString(mKey, "");
            if (TextUtils.isEmpty(message))
                return null;
            try {
                // The shared mapper ignores unknown properties, so stored JSON with fields that
                // tClass lacks still parses.
                return mapper.readValue(message, tClass);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Put an object to persistence as a Json
     *
     * @param mKey    key in which the object will be saved
     * @param mObject objet that will be saved
     */
    public static void insertObjectAsJsonString(String mKey, Object mObject) {
        String json = "";
        try {
            json = mapper.writeValueAsString(mObject);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        // If serialization fails, the empty string is saved over any earlier value, and
        // fetchObject later returns null for this key.
        saveString(mKey, json);
    }

    /**
     * Loads a list stored as Json, or an empty list if it is missing or cannot be read
     */
    public static <T> List<T> fetchList(final TypeReference<List<T>> typeReference, final String mKey) {


        // No containsPreference check is needed here, since loadString already returns "" for a
        // missing key.
        String listString = loadString(mKey, "");

        if (!listString.isEmpty()) {
            try {
                return mapper.readValue(listString, typeReference);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A missing key, an empty value or a parse failure gives a new mutable ArrayList.
        return new ArrayList<>();
    }

    public static void setUserByTokenOnRun(boolean userByTokenOnRun) {
        // Stored under a fixed key outside Constants and read back by getUserByTokenOnRun, which
        // defaults to false.
        saveBoolean("USER_BY_TOKEN_ON_RUN", userByTokenOnRun);
    }

    public static boolean getUserByTokenOnRun() {
        return fetchBoolean("USER_BY_TOKEN_ON_RUN", false);
    }

    /**
     * Convert to Map a stringObject stored in SharedPreferences
     *
     * @param typeReference to determine the key type and the object type (K,T)
     * @param mKey          identifier stored in SharedPreferences
     */
    public static <K, T> Map<K, T> loadMap(final TypeReference<Map<K, T>> typeReference, final String mKey) {

        String map = loadString(mKey, "");

        if (!map.isEmpty()) {
            try {
                Map<K, T> k = mapper.readValue(map, typeReference);
                // readValue returns null for a stored JSON null; replacing it with an empty map
                // means this method never returns null.
                if (null == k)
                    k = new HashMap<>();
                return k;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return new HashMap<>();
    }

    /**
     * Preference key strings, each equal to its own field name.
     */
    public static class Constants {

        public static String APP_USE_COUNTER = "APP_USE_COUNTER";

        public static String DISCOUNT_RATE = "DISCOUNT_RATE";

        public static String SHOW_RATE_DIALOG = "SHOW_RATE_DIALOG";
    }

}
