// In-memory stand-in for Realm's io.realm.Realm class, written for this project.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A handle on the current in-memory store. Realm.init(context) selects the store of the app's
 * files directory (an unseen directory starts empty; a seen one keeps its data while the process
 * lives). Any thread may use a handle; writes need executeTransaction on the same thread.
 */
public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private final RealmStore store;
    private boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static void init(Context context) {
        RealmStore.select(context.getFilesDir().getAbsolutePath());
    }

    /** Accepted and ignored: the in-memory store needs no configuration. */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null)
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
    }

    public static Realm getDefaultInstance() {
        // This stub makes a new handle per call, while Realm reuses one counted instance per
        // thread.
        return new Realm(RealmStore.current());
    }

    public void close() {
        closed = true;
    }

    boolean isClosed() {
        return closed;
    }

    RealmStore store() {
        return store;
    }

    /** Runs the transaction holding the store's lock; if it throws, the store is rolled back and the exception rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null)
            throw new IllegalArgumentException("Transaction should not be null");
        store.write(() -> transaction.execute(this));
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type, null);
    }

    public void insertOrUpdate(RealmObject object) {
        store.insertOrUpdate(Collections.singletonList(object));
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        store.insertOrUpdate(objects);
    }

    /** Detached deep copies of the objects, in order. */
    @SuppressWarnings("unchecked")
    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        synchronized (store) {
            Map<Object, Object> done = new IdentityHashMap<>();
            List<E> copies = new ArrayList<>();
            for (E object : objects)
                copies.add((E) RealmFields.detach(object, done));
            return copies;
        }
    }

    /** A detached deep copy: new instances for the object and the models it links to, other values shared. */
    @SuppressWarnings("unchecked")
    public <E> E copyFromRealm(E object) {
        if (object == null)
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        // Unmanaged objects are copied here too, while Realm throws for them.
        synchronized (store) {
            return (E) RealmFields.detach(object, new IdentityHashMap<>());
        }
    }
}
