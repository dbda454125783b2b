/*
 * Declares an empty public class with no fields or methods.
 */
package com.evrator.android.db.api;

public class DBUtil {
}
