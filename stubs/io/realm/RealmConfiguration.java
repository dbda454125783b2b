/*
 * Stands in for Realm's RealmConfiguration: names a realm (folder plus file name), its schema
 * version and the migration to run when the stored version differs. Realms opened with
 * configurations of the same path share their data.
 */
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    final String path;
    final long schemaVersion;
    final RealmMigration migration;

    RealmConfiguration(Builder builder) {
        this.path = new File(builder.folder, builder.name).getAbsolutePath();
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    public String getPath() {
        return path;
    }

    public static class Builder {
        private final File folder;
        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;

        /**
         * Keeps the realm in the app's files folder.
         */
        public Builder(Context context) {
            this(context, context.getFilesDir());
        }

        public Builder(Context context, File folder) {
            this.folder = folder;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
