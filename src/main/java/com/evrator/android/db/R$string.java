/*
 * Holds app_name, a fixed integer identifier for a string resource.
 */
package com.evrator.android.db;

public final class R$string {
    public static final int app_name = 2131099742;
}
