// Stand-in for Realm's @PrimaryKey (Realm's native library can't run here):
// marks the field whose value identifies a row for copyToRealmOrUpdate.
package io.realm.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {}
