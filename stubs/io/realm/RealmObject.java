package io.realm;

/** Stand-in for the Realm database's RealmObject (not served): the base of the app's stored classes. */
public abstract class RealmObject {
}
