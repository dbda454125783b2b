/*
 * Stands in for Realm's DynamicRealm: the view of the stored data a RealmMigration is handed.
 */
package io.realm;

public class DynamicRealm {
    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    /**
     * Removes every stored object of every class.
     */
    public void deleteAll() {
        store.tables.clear();
    }
}
