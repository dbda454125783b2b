/*
 * Stands in for Realm: an in-memory database of the models' own objects. Every Realm opened with
 * a configuration of the same path works on the same RealmStore; objects returned by
 * createObject, copyToRealm and queries are the stored ones, so writing their fields inside a
 * transaction changes the stored data. The data lasts as long as the process.
 */
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, RealmStore> stores = new HashMap<>();
    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /**
     * Opens the realm, creating it empty on first use. A stored schema version that differs from
     * the configured one runs the configuration's migration first.
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        RealmStore store = stores.get(configuration.path);
        if (store == null) {
            store = new RealmStore(configuration.schemaVersion);
            stores.put(configuration.path, store);
        } else if (store.schemaVersion != configuration.schemaVersion) {
            if (configuration.migration == null) {
                throw new RealmMigrationNeededException(configuration.path, "Migration is required: schema version "
                        + store.schemaVersion + " is stored, " + configuration.schemaVersion + " is configured.");
            }
            migrate(store, configuration.migration, configuration.schemaVersion);
        }
        store.openCount++;
        return new Realm(store);
    }

    /**
     * An in-memory realm has no file space to give back; returns false while the realm is open.
     */
    public static synchronized boolean compactRealm(RealmConfiguration configuration) {
        RealmStore store = stores.get(configuration.path);
        return store == null || store.openCount == 0;
    }

    /**
     * Runs migration when the stored schema version differs from the configured one.
     */
    public static synchronized void migrateRealm(RealmConfiguration configuration, RealmMigration migration)
            throws FileNotFoundException {
        RealmStore store = stores.get(configuration.path);
        if (store == null) {
            throw new FileNotFoundException("Cannot migrate a Realm file which doesn't exist: " + configuration.path);
        }
        if (store.schemaVersion != configuration.schemaVersion) {
            migrate(store, migration, configuration.schemaVersion);
        }
    }

    private static void migrate(RealmStore store, RealmMigration migration, long newVersion) {
        migration.migrate(new DynamicRealm(store), store.schemaVersion, newVersion);
        store.schemaVersion = newVersion;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    /**
     * Stores a copy of object and returns the stored copy; object itself stays unmanaged.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        E copy = RealmStore.copy(object);
        store.add(copy);
        return copy;
    }

    /**
     * Unmanaged copies, which later writes to the stored objects do not reach.
     */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(RealmStore.copy(object));
        }
        return copies;
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        E object = RealmStore.newObject(clazz);
        store.add(object);
        return object;
    }

    public void beginTransaction() {
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    /**
     * Puts back the objects and field values the realm had at beginTransaction.
     */
    public void cancelTransaction() {
        store.cancel();
    }

    public void close() {
        synchronized (Realm.class) {
            store.openCount--;
        }
    }
}
