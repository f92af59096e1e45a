// Part of the in-memory stand-in for Realm's io.realm package, written for this project (a helper, not a Realm class).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stored objects: one table (a list of the managed instances) per concrete model class.
 * There is one store per directory given to Realm.init, kept for the life of the process; all
 * access synchronizes on the store, and a write transaction holds that lock throughout.
 */
final class RealmStore {

    /**
     * The data lives only in this map for the life of the process, while Realm keeps it in a file
     * that survives restarts.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static volatile RealmStore current;

    private Map<Class<?>, List<Object>> tables = new HashMap<>();
    private Thread writer;

    /** Makes the store of this directory the current one, creating it empty on first use. */
    static synchronized void select(String directory) {
        RealmStore store = STORES.get(directory);
        if (store == null) {
            store = new RealmStore();
            STORES.put(directory, store);
        }
        current = store;
    }

    static RealmStore current() {
        RealmStore store = current;
        if (store == null)
            throw new IllegalStateException("Call `Realm.init(Context)` before using Realm.");
        return store;
    }

    /** The live table of a class; callers hold the store's lock while using it. */
    synchronized List<Object> table(Class<?> type) {
        List<Object> table = tables.get(type);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(type, table);
        }
        return table;
    }

    /** Runs a write transaction on this thread; if it throws, the tables are put back as they were. */
    synchronized void write(Runnable body) {
        if (writer == Thread.currentThread())
            throw new IllegalStateException("The Realm is already in a write transaction.");
        Map<Class<?>, List<Object>> snapshot = new HashMap<>();
        for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet())
            snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
        writer = Thread.currentThread();
        try {
            body.run();
        } catch (Throwable t) {
            tables = snapshot;
            throw t;
        } finally {
            writer = null;
        }
    }

    private void checkWrite() {
        if (writer != Thread.currentThread())
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    synchronized void insertOrUpdate(Collection<?> objects) {
        checkWrite();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (Object o : objects) {
            if (o == null)
                throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
            upsert(o, done);
        }
    }

    /**
     * Stores a model and, through its fields and lists, the models it links to; returns the stored
     * instance. A managed object is updated in place; otherwise the row of the same class with an
     * equal id gets the object's values, or a new row is appended. done maps each object to its
     * stored instance, which keeps cycles and shared children to one row.
     */
    private Object upsert(Object obj, Map<Object, Object> done) {
        Object stored = done.get(obj);
        if (stored != null)
            return stored;
        List<Object> table = table(obj.getClass());
        if (indexOf(table, obj) >= 0) {
            stored = obj;
        } else {
            stored = rowWithSameId(table, obj);
            if (stored == null) {
                stored = RealmFields.newInstance(obj.getClass());
                table.add(stored);
            }
        }
        done.put(obj, stored);
        RealmFields.copyFields(obj, stored, value -> RealmFields.copyValue(value, model -> upsert(model, done)));
        return stored;
    }

    private static Object rowWithSameId(List<Object> table, Object obj) {
        Field id = RealmFields.field(obj.getClass(), "id");
        Object key = id == null ? null : RealmFields.get(id, obj);
        if (key == null)
            return null;
        for (Object row : table)
            if (RealmFields.same(key, RealmFields.get(id, row)))
                return row;
        return null;
    }

    private static int indexOf(List<Object> table, Object obj) {
        for (int i = 0; i < table.size(); i++)
            if (table.get(i) == obj)
                return i;
        return -1;
    }

    /** Removes one managed object, found by identity. */
    synchronized void delete(Object obj) {
        List<Object> table = tables.get(obj.getClass());
        int index = table == null ? -1 : indexOf(table, obj);
        if (index < 0)
            throw new IllegalStateException("Object is not managed by Realm, so it cannot be removed.");
        checkWrite();
        table.remove(index);
    }

    /** Removes each of these objects that the store still holds. */
    synchronized void deleteAll(Collection<?> objects) {
        checkWrite();
        for (Object obj : objects) {
            List<Object> table = tables.get(obj.getClass());
            int index = table == null ? -1 : indexOf(table, obj);
            if (index >= 0)
                table.remove(index);
        }
    }
}
