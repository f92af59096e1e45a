// In-memory stand-in for Realm's io.realm.Case class, written for this project.
package io.realm;

/** Whether string conditions compare letters case-sensitively. */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
