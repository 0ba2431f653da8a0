// Stand-in for Realm's RealmConfiguration (Realm's native library can't run here):
// holds the schema version and whether to wipe the store file when that version changes.
package io.realm;

public class RealmConfiguration {
    static final String FILE_NAME = "default.realm";
    final long schemaVersion;
    final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder b) {
        schemaVersion = b.schemaVersion;
        deleteRealmIfMigrationNeeded = b.deleteIfMigrationNeeded;
    }

    public static class Builder {
        private long schemaVersion;
        private boolean deleteIfMigrationNeeded;

        public Builder schemaVersion(long version) { schemaVersion = version; return this; }

        public Builder deleteRealmIfMigrationNeeded() { deleteIfMigrationNeeded = true; return this; }

        public RealmConfiguration build() { return new RealmConfiguration(this); }
    }
}
