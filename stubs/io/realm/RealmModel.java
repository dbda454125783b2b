/*
 * Stands in for Realm's RealmModel: the marker every class stored in the in-memory Realm carries.
 */
package io.realm;

public interface RealmModel {
}
