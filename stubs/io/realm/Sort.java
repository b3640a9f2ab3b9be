package io.realm;

/** Stand-in for the Realm database's Sort (not served): the order of RealmResults.sort. */
public enum Sort {
    ASCENDING,
    DESCENDING
}
