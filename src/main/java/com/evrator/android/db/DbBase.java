/*
 * Declares an empty public class with no fields or methods.
 */
package com.evrator.android.db;

public class DbBase {
}
