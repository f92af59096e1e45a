// In-memory stand-in for Realm's io.realm.Sort class, written for this project.
package io.realm;

/** Sort direction; ascending puts null values first. */
public enum Sort {
    ASCENDING,
    DESCENDING
}
