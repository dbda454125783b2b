/*
 * Stands in for Realm's RealmResults: the stored objects a query matched, in store order until
 * sorted. Deleting through it removes the objects from the realm.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final RealmStore store;
    private final List<E> objects;

    RealmResults(RealmStore store, List<E> objects) {
        this.store = store;
        this.objects = new ArrayList<>(objects);
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /**
     * The same objects ordered by the named field's value, nulls first when ascending.
     */
    public RealmResults<E> sort(final String fieldName, final Sort sortOrder) {
        List<E> sorted = new ArrayList<>(objects);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) RealmStore.value(a, fieldName);
                Comparable<Object> y = (Comparable<Object>) RealmStore.value(b, fieldName);
                int order = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                return sortOrder == Sort.DESCENDING ? -order : order;
            }
        });
        return new RealmResults<>(store, sorted);
    }

    public void deleteFromRealm(int location) {
        store.remove(objects.get(location));
        objects.remove(location);
    }

    /**
     * Returns false when there was nothing to delete.
     */
    public boolean deleteAllFromRealm() {
        for (E object : objects) {
            store.remove(object);
        }
        boolean deleted = !objects.isEmpty();
        objects.clear();
        return deleted;
    }
}
