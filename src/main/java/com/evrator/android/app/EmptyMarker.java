/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.evrator.android.app;

class EmptyMarker {
}
