// In-memory stand-in for Realm's io.realm.RealmResults class, written for this project.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The managed objects a query found, in a list taken when the query ran. The elements are the
 * stored instances, so changing them inside a transaction changes the store.
 */
public class RealmResults<E> extends ArrayList<E> {

    private final Realm realm;
    private final Class<E> type;

    /**
     * A copy taken once, so later writes do not show here and add or remove work, while Realm's
     * results update live and throw UnsupportedOperationException on add or remove.
     */
    RealmResults(Realm realm, Class<E> type, Collection<E> rows) {
        super(rows);
        this.realm = realm;
        this.type = type;
    }

    /** Removes these objects from the store (inside a transaction) and empties this list. */
    public boolean deleteAllFromRealm() {
        realm.store().deleteAll(this);
        boolean any = !isEmpty();
        clear();
        return any;
    }

    /** The first row of each value of the field, in order. */
    public RealmResults<E> distinct(String field) {
        List<Field> path = RealmFields.path(type, field);
        Set<Object> seen = new HashSet<>();
        List<E> rows = new ArrayList<>();
        synchronized (realm.store()) {
            for (E row : this)
                if (seen.add(RealmFields.key(RealmFields.value(row, path))))
                    rows.add(row);
        }
        return new RealmResults<>(realm, type, rows);
    }

    public RealmResults<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String field, Sort order) {
        return sorted(new String[]{field}, new Sort[]{order});
    }

    /** A sorted copy: by the first field, ties by the next; null values first when ascending. */
    RealmResults<E> sorted(String[] fields, Sort[] orders) {
        if (fields.length == 0 || fields.length != orders.length)
            throw new IllegalArgumentException("Give as many sort orders as field names, at least one.");
        Comparator<E> comparator = null;
        for (int i = 0; i < fields.length; i++) {
            List<Field> path = RealmFields.path(type, fields[i]);
            Comparator<E> c = (a, b) -> RealmFields.compareNullsFirst(RealmFields.value(a, path), RealmFields.value(b, path));
            if (orders[i] == Sort.DESCENDING)
                c = c.reversed();
            comparator = comparator == null ? c : comparator.thenComparing(c);
        }
        List<E> rows = new ArrayList<>(this);
        synchronized (realm.store()) {
            rows.sort(comparator);
        }
        return new RealmResults<>(realm, type, rows);
    }

    /** A query over these rows only. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, type, new ArrayList<>(this));
    }

    public E first() {
        if (isEmpty())
            throw new IndexOutOfBoundsException("No results were found.");
        return get(0);
    }

    public E last() {
        if (isEmpty())
            throw new IndexOutOfBoundsException("No results were found.");
        return get(size() - 1);
    }

    /** False once the Realm that made these results has been closed. */
    public boolean isValid() {
        return !realm.isClosed();
    }
}
