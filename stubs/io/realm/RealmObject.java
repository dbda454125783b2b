/*
 * Stands in for Realm's RealmObject: the base class of the stored models. The in-memory Realm
 * keeps the models' own objects, so the base adds nothing to them.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
}
