// Stand-in for Realm's RealmResults (Realm's native library can't run here):
// a read-only list of query results that can be sorted by a field.
package io.realm;

import java.util.*;

public class RealmResults<E> extends AbstractList<E> {
    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override public E get(int index) { return items.get(index); }

    @Override public int size() { return items.size(); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> byField = Comparator.comparing(
                row -> (Comparable) Realm.fieldValue(row, fieldName), Comparator.nullsFirst(Comparator.naturalOrder()));
        List<E> sorted = new ArrayList<>(items);
        sorted.sort(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
        return new RealmResults<>(sorted);
    }
}
