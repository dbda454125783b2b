/*
 * Stands in for Realm's RealmMigrationNeededException: thrown when a realm whose stored schema
 * version differs from the configured one is opened without a migration.
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    private final String path;

    public RealmMigrationNeededException(String path, String message) {
        super(message);
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
