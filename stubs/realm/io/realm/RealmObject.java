// Stand-in for Realm's RealmObject (Realm's native library can't run here):
// a plain base class for model classes, stored by the JSON-file Realm stand-in.
package io.realm;

public abstract class RealmObject {}
