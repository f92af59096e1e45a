// In-memory stand-in for Realm's io.realm.RealmObject class, written for this project.
package io.realm;

/**
 * Base of the stored model classes. It declares no instance fields, so Gson sees only the
 * subclass's own fields. An object is managed while the current store holds that very instance.
 */
public abstract class RealmObject {

    /** Removes this managed object from the store; only inside a write transaction. */
    public void deleteFromRealm() {
        RealmStore.current().delete(this);
    }
}
