package com.mivodex.preciosmedicamentos.application;

import com.mivodex.preciosmedicamentos.business.data.database.RealmDatabase;

import java.lang.reflect.Field;

/**
 * The app as Robolectric starts it for each test. A real process starts with no store open, but
 * Robolectric runs every test in one process, so the store opened by the previous test is
 * forgotten before App starts.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            Field instance = RealmDatabase.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
