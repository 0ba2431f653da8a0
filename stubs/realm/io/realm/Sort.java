// Stand-in for Realm's Sort (Realm's native library can't run here): sort order for RealmResults.sort.
package io.realm;

public enum Sort { ASCENDING, DESCENDING }
