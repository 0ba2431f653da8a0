// Stand-in for Realm's Realm (Realm's native library can't run here): a small object store
// kept in memory and written as one JSON file ("default.realm" in the app's files dir).
package io.realm;

import android.content.Context;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import io.realm.annotations.PrimaryKey;
import java.io.File;
import java.lang.reflect.Field;
import java.util.*;

/**
 * Holds every class's rows in memory and saves them all as one JSON file after each transaction;
 * unlike Realm, which shares one cached, reference-counted instance per thread, each getInstance
 * call here reads the file into a new, separate object.
 */
public class Realm {
    static final ObjectMapper MAPPER = new ObjectMapper()
            .setVisibility(PropertyAccessor.ALL, Visibility.NONE) // no getters, is-getters or setters
            .setVisibility(PropertyAccessor.FIELD, Visibility.ANY)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration config;
    private final File file;
    // class name -> rows in insertion order; stored rows are never changed in place
    Map<String, List<RealmObject>> tables = new LinkedHashMap<>();
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (filesDir == null) throw new IllegalStateException("Call Realm.init(Context) first");
        return new Realm(configuration, new File(filesDir, RealmConfiguration.FILE_NAME));
    }

    private Realm(RealmConfiguration config, File file) {
        this.config = config;
        this.file = file;
        if (!file.exists()) return;
        try {
            JsonNode root = MAPPER.readTree(file);
            if (root.path("schemaVersion").asLong() != config.schemaVersion) {
                if (config.deleteRealmIfMigrationNeeded && file.delete()) return; // start empty
                throw new IllegalStateException("Migration needed for " + file);
            }
            for (String name : (Iterable<String>) () -> root.path("tables").fieldNames()) {
                Class<?> clazz = Class.forName(name);
                List<RealmObject> rows = tables.computeIfAbsent(name, k -> new ArrayList<>());
                root.path("tables").path(name).forEach(row -> rows.add((RealmObject) MAPPER.convertValue(row, clazz)));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot open " + file, e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        if (inTransaction) throw new IllegalStateException("Already in a transaction");
        Map<String, List<RealmObject>> before = new LinkedHashMap<>();
        tables.forEach((name, rows) -> before.put(name, new ArrayList<>(rows)));
        inTransaction = true;
        try {
            transaction.execute(this);
            ObjectNode root = MAPPER.createObjectNode().put("schemaVersion", config.schemaVersion);
            ObjectNode out = root.putObject("tables");
            tables.forEach((name, rows) -> out.set(name, MAPPER.valueToTree(rows)));
            MAPPER.writeValue(file, root);
        } catch (Exception e) {
            tables = before; // roll back
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        } finally {
            inTransaction = false;
        }
    }

    /**
     * Unlike Realm, which returns a managed object that tracks the stored row, this stub returns a
     * detached copy, so later changes to the returned object are never stored.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        List<RealmObject> rows = tables.computeIfAbsent(object.getClass().getName(), k -> new ArrayList<>());
        Object key = fieldValue(object, null); // throws if the class has no @PrimaryKey, like Realm
        int i = 0;
        while (i < rows.size() && !Objects.equals(fieldValue(rows.get(i), null), key)) i++;
        if (i < rows.size()) rows.set(i, copy(object)); else rows.add(copy(object));
        return copy(object);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        tables.remove(clazz.getName());
    }

    public void deleteAll() {
        checkInTransaction();
        tables.clear();
    }

    private void checkInTransaction() {
        if (!inTransaction) throw new IllegalStateException("Writes must happen inside a transaction");
    }

    @SuppressWarnings("unchecked")
    static <E> E copy(E object) {
        return (E) MAPPER.convertValue(object, object.getClass()); // serializes, so a new object
    }

    // Value of the named field (the @PrimaryKey field if name is null), private ones and superclasses included.
    static Object fieldValue(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (name == null ? !f.isAnnotationPresent(PrimaryKey.class) : !f.getName().equals(name)) continue;
                f.setAccessible(true);
                try {
                    return f.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("No field " + (name == null ? "@PrimaryKey" : name) + " in " + object.getClass());
    }
}
