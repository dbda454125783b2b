/*
 * Handles any schema version change by deleting all stored objects, whatever the old and new
 * versions are.
 */
package com.evrator.android.db;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class DbMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        realm.deleteAll();
    }
}
