// In-memory stand-in for Realm's io.realm.RealmQuery class, written for this project.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.function.IntPredicate;
import java.util.function.Predicate;

/**
 * Conditions on field names (dotted paths follow links; through a list, any element may match),
 * evaluated over the stored rows when a find method runs. Conditions are ANDed; or() starts a new
 * alternative in the current group, so "a, b, or(), c" means (a AND b) OR c; beginGroup/endGroup
 * nest; not() negates the next condition or group.
 */
public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> type;
    private final List<E> source;
    private final Group root = new Group();
    private final Deque<Group> open = new ArrayDeque<>();
    private boolean pendingNot;

    /** source: the rows to search, or null for the whole table of the class. */
    RealmQuery(Realm realm, Class<E> type, List<E> source) {
        this.realm = realm;
        this.type = type;
        this.source = source;
        open.push(root);
    }

    /** An AND of alternatives: rows match when all conditions of any alternative match. */
    private static final class Group implements Predicate<Object> {
        private final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<>());
        }

        private List<Predicate<Object>> last() {
            return alternatives.get(alternatives.size() - 1);
        }

        void add(Predicate<Object> condition) {
            last().add(condition);
        }

        void or() {
            if (!last().isEmpty())
                alternatives.add(new ArrayList<>());
        }

        @Override
        public boolean test(Object row) {
            boolean empty = true;
            for (List<Predicate<Object>> conditions : alternatives) {
                if (conditions.isEmpty())
                    continue;
                empty = false;
                boolean all = true;
                for (Predicate<Object> c : conditions)
                    if (!c.test(row)) {
                        all = false;
                        break;
                    }
                if (all)
                    return true;
            }
            return empty;
        }
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        if (pendingNot) {
            condition = condition.negate();
            pendingNot = false;
        }
        open.peek().add(condition);
        return this;
    }

    /** A condition on the values the field path reaches: true when any of them passes the test. */
    private RealmQuery<E> condition(String field, Predicate<Object> test) {
        // Only the names along the path are checked here. The field's type is not matched against
        // the argument's, whereas Realm throws IllegalArgumentException on such a mismatch.
        List<Field> path = RealmFields.path(type, field);
        return add(row -> {
            for (Object v : RealmFields.values(row, path))
                if (test.test(v))
                    return true;
            return false;
        });
    }

    private RealmQuery<E> compared(String field, Object value, IntPredicate accept) {
        return condition(field, v -> v != null && accept.test(RealmFields.compare(v, value)));
    }

    private static String fold(Object s, Case casing) {
        return casing == Case.INSENSITIVE ? s.toString().toLowerCase(Locale.ROOT) : s.toString();
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return equalTo(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        return condition(field, v -> value == null ? v == null : v != null && fold(v, casing).equals(fold(value, casing)));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return condition(field, v -> RealmFields.same(v, value));
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return condition(field, v -> RealmFields.same(v, value));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return condition(field, v -> RealmFields.same(v, value));
    }

    public RealmQuery<E> notEqualTo(String field, Integer value) {
        return condition(field, v -> !RealmFields.same(v, value));
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        return condition(field, v -> !RealmFields.same(v, value));
    }

    public RealmQuery<E> greaterThan(String field, int value) {
        return compared(field, value, r -> r > 0);
    }

    public RealmQuery<E> greaterThan(String field, long value) {
        return compared(field, value, r -> r > 0);
    }

    public RealmQuery<E> greaterThan(String field, Date value) {
        return compared(field, value, r -> r > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, int value) {
        return compared(field, value, r -> r >= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, Date value) {
        return compared(field, value, r -> r >= 0);
    }

    public RealmQuery<E> lessThan(String field, int value) {
        return compared(field, value, r -> r < 0);
    }

    public RealmQuery<E> lessThan(String field, long value) {
        return compared(field, value, r -> r < 0);
    }

    public RealmQuery<E> lessThan(String field, Date value) {
        return compared(field, value, r -> r < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, int value) {
        return compared(field, value, r -> r <= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, Date value) {
        return compared(field, value, r -> r <= 0);
    }

    public RealmQuery<E> in(String field, Integer[] values) {
        return condition(field, v -> {
            for (Integer value : values)
                if (RealmFields.same(v, value))
                    return true;
            return false;
        });
    }

    public RealmQuery<E> in(String field, String[] values) {
        return condition(field, v -> {
            for (String value : values)
                if (RealmFields.same(v, value))
                    return true;
            return false;
        });
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        return condition(field, v -> v != null && value != null && fold(v, casing).contains(fold(value, casing)));
    }

    public RealmQuery<E> beginsWith(String field, String value, Case casing) {
        return condition(field, v -> v != null && value != null && fold(v, casing).startsWith(fold(value, casing)));
    }

    public RealmQuery<E> isNull(String field) {
        return condition(field, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String field) {
        return condition(field, v -> v != null);
    }

    public RealmQuery<E> or() {
        open.peek().or();
        return this;
    }

    public RealmQuery<E> not() {
        pendingNot = true;
        return this;
    }

    public RealmQuery<E> beginGroup() {
        Group group = new Group();
        add(group);
        open.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (open.peek() == root)
            throw new IllegalStateException("endGroup() without a matching beginGroup()");
        open.pop();
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        // This does not check that the Realm is still open or that the caller is on its thread,
        // unlike Realm, which throws IllegalStateException for a closed instance or for a call
        // from another thread.
        synchronized (realm.store()) {
            List<E> all = source != null ? source : (List<E>) realm.store().table(type);
            for (E row : all)
                if (root.test(row))
                    rows.add(row);
        }
        // The rows are a fixed list taken now, whereas Realm's RealmResults update live as the
        // stored data changes.
        return new RealmResults<>(realm, type, rows);
    }

    /** The first matching row, or null. */
    public E findFirst() {
        RealmResults<E> rows = findAll();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAllSorted(String field) {
        return findAll().sort(field);
    }

    public RealmResults<E> findAllSorted(String field, Sort order) {
        return findAll().sort(field, order);
    }

    public RealmResults<E> findAllSorted(String[] fields, Sort[] orders) {
        return findAll().sorted(fields, orders);
    }

    public long count() {
        return findAll().size();
    }

    /** The largest value of a numeric field among the matches (Long, or Double for fractions); null when there is none. */
    public Number max(String field) {
        return extreme(field, 1);
    }

    public Number min(String field) {
        return extreme(field, -1);
    }

    private Number extreme(String field, int sign) {
        List<Field> path = RealmFields.path(type, field);
        Number best = null;
        synchronized (realm.store()) {
            for (E row : findAll()) {
                Object v = RealmFields.value(row, path);
                if (v instanceof Number && (best == null || Integer.signum(RealmFields.compare(v, best)) == sign))
                    best = (Number) v;
            }
        }
        return best == null ? null : (Number) RealmFields.key(best);
    }
}
