// Stand-in for Realm's RealmQuery (Realm's native library can't run here):
// filters copies of the stored rows of one class by field values read by reflection.
package io.realm;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private Predicate<E> filter = row -> true;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        filter = filter.and(row -> Objects.equals(Realm.fieldValue(row, fieldName), value));
        return this;
    }

    public RealmResults<E> findAll() {
        List<RealmObject> rows = realm.tables.getOrDefault(clazz.getName(), List.of());
        return new RealmResults<>(rows.stream().map(row -> clazz.cast(Realm.copy(row))).filter(filter)
                .collect(Collectors.toList()));
    }
}
