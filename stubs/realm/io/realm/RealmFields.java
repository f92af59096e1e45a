// Part of the in-memory stand-in for Realm's io.realm package, written for this project (a helper, not a Realm class).
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/** Reflection over model fields: lookup by name and link path, value comparison, copying. */
final class RealmFields {

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private RealmFields() {
    }

    /** The persisted fields of a class and its superclasses: neither static nor transient. */
    static List<Field> fields(Class<?> type) {
        List<Field> cached = FIELDS.get(type);
        if (cached != null)
            return cached;
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m))
                    continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        fields = Collections.unmodifiableList(fields);
        FIELDS.put(type, fields);
        return fields;
    }

    /** The field of that name, the subclass's first; null when there is none. */
    static Field field(Class<?> type, String name) {
        for (Field f : fields(type))
            if (f.getName().equals(name))
                return f;
        return null;
    }

    /** Resolves "a.b.c": each step before the last must be a model or a collection of models. */
    static List<Field> path(Class<?> type, String path) {
        List<Field> steps = new ArrayList<>();
        Class<?> current = type;
        for (String name : path.split("\\.", -1)) {
            Field f = current == null ? null : field(current, name);
            if (f == null)
                throw new IllegalArgumentException("Invalid field name '" + path + "' in class " + type.getName());
            steps.add(f);
            current = linkTarget(f);
        }
        return steps;
    }

    /** The class a field links to: the model type, or the element type of a collection. */
    private static Class<?> linkTarget(Field f) {
        if (Collection.class.isAssignableFrom(f.getType())) {
            Type generic = f.getGenericType();
            if (generic instanceof ParameterizedType) {
                Type element = ((ParameterizedType) generic).getActualTypeArguments()[0];
                if (element instanceof Class)
                    return (Class<?>) element;
            }
            return null;
        }
        return RealmObject.class.isAssignableFrom(f.getType()) ? f.getType() : null;
    }

    /**
     * The values a path reaches from a row. Links are followed; a null link reaches nothing and a
     * collection of links reaches each element, so a condition matches when any value matches.
     */
    static List<Object> values(Object row, List<Field> path) {
        List<Object> current = Collections.singletonList(row);
        for (int i = 0; i < path.size(); i++) {
            boolean last = i == path.size() - 1;
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                Object v = get(path.get(i), o);
                if (last)
                    next.add(v);
                else if (v instanceof Collection) {
                    for (Object e : (Collection<?>) v)
                        if (e != null)
                            next.add(e);
                } else if (v != null)
                    next.add(v);
            }
            current = next;
        }
        return current;
    }

    /** The first value a path reaches, or null (for sorting and distinct). */
    static Object value(Object row, List<Field> path) {
        List<Object> values = values(row, path);
        return values.isEmpty() ? null : values.get(0);
    }

    static Object get(Field f, Object target) {
        try {
            return f.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object target, Object value) {
        try {
            f.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean floating(Object n) {
        return n instanceof Double || n instanceof Float;
    }

    /** Orders two non-null values: numbers by value whatever their boxed type, others by compareTo. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a;
            Number y = (Number) b;
            if (floating(x) || floating(y))
                return Double.compare(x.doubleValue(), y.doubleValue());
            return Long.compare(x.longValue(), y.longValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    /** Orders with null first. */
    static int compareNullsFirst(Object a, Object b) {
        if (a == null || b == null)
            return a == null ? (b == null ? 0 : -1) : 1;
        return compare(a, b);
    }

    /** Equality across boxed numeric types (an int field equals an equal Long argument). */
    static boolean same(Object a, Object b) {
        if (a == null || b == null)
            return a == b;
        if (a instanceof Number && b instanceof Number)
            return compare(a, b) == 0;
        return a.equals(b);
    }

    /** A value usable as a hash key consistently with same(). */
    static Object key(Object v) {
        if (v instanceof Number)
            return floating(v) ? (Object) ((Number) v).doubleValue() : (Object) ((Number) v).longValue();
        return v;
    }

    static Object newInstance(Class<?> type) {
        try {
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName() + " through a no-arg constructor", e);
        }
    }

    /** An empty collection of the same kind: a RealmList, else the same class if it can be made, else an ArrayList. */
    @SuppressWarnings("unchecked")
    private static Collection<Object> emptyLike(Collection<?> c) {
        if (c instanceof RealmList)
            return new RealmList<>();
        try {
            Constructor<?> k = c.getClass().getDeclaredConstructor();
            k.setAccessible(true);
            return (Collection<Object>) k.newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /** Copies a field value: models through the given function, collections element by element, others shared. */
    static Object copyValue(Object v, Function<Object, Object> model) {
        if (v instanceof RealmObject)
            return model.apply(v);
        if (v instanceof Collection) {
            Collection<Object> copy = emptyLike((Collection<?>) v);
            for (Object e : (Collection<?>) v)
                copy.add(copyValue(e, model));
            return copy;
        }
        return v;
    }

    /** Copies every persisted field of a model from source to target, mapping each value. */
    static void copyFields(Object source, Object target, Function<Object, Object> value) {
        for (Field f : fields(source.getClass()))
            set(f, target, value.apply(get(f, source)));
    }

    /** A deep copy detached from the store; done maps originals to copies so cycles are kept. */
    static Object detach(Object v, Map<Object, Object> done) {
        return copyValue(v, model -> {
            Object copy = done.get(model);
            if (copy == null) {
                copy = newInstance(model.getClass());
                done.put(model, copy);
                copyFields(model, copy, field -> detach(field, done));
            }
            return copy;
        });
    }
}
