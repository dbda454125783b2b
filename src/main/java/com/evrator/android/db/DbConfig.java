/*
 * Sets the schema version ContentDbManager passes to every Realm configuration it builds.
 */
package com.evrator.android.db;

public class DbConfig {
    public static int SCHEMA_VERSION = 4;
}
