/*
 * Stands in for Realm's RealmQuery: starts from every stored object of one class, and each
 * condition keeps those whose named field has (or has not) the given value.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final RealmStore store;
    private final List<E> matches = new ArrayList<>();

    @SuppressWarnings("unchecked")
    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        for (RealmModel object : store.table(clazz)) {
            matches.add((E) object);
        }
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return filter(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return filter(fieldName, value, false);
    }

    private RealmQuery<E> filter(String fieldName, Object value, boolean equal) {
        for (Iterator<E> it = matches.iterator(); it.hasNext(); ) {
            Object fieldValue = RealmStore.value(it.next(), fieldName);
            boolean same = value == null ? fieldValue == null : value.equals(fieldValue);
            if (same != equal) {
                it.remove();
            }
        }
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, matches);
    }
}
