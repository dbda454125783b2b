/*
 * Declares an empty utility class with no members or behavior.
 */
package com.evrator.android.mediastore;

public class Panorama3DUtil {
}
