/*
 * Declares an empty public class with no fields or methods.
 */
package com.evrator.android.app;

public class NoOpHolder {
}
