/*
 * Declares an empty package-private class whose only member is a no-argument constructor.
 */
package com.evrator.homegeneral;

class EmptyHolder {
    EmptyHolder() {
    }
}
