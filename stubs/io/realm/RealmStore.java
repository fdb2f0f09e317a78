// Part of an in-memory stand-in for Realm (io.realm), whose engine is an Android native library
// that cannot run on the JVM.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

/**
 * The engine behind every Realm handle, one per process.
 *
 * Storage: a table (list of rows) per non-embedded model class. Rows never leave this class.
 * insertOrUpdate copies the given object graph in: a non-embedded object, also one linked from
 * another object, becomes a row of its own table (the row with the same @PrimaryKey is updated in
 * place, so every link to it sees the update; without a key a new row is appended); an embedded
 * object is copied into its parent. Reads hand out deep copies, so changing a result changes
 * nothing stored until it is written back with insertOrUpdate.
 *
 * Transactions: one at a time, holding LOCK from begin to commit/cancel; reads take LOCK per
 * call, so they never see half a transaction. The first write of a transaction snapshots the
 * tables, which cancel restores.
 *
 * Copies read by the transaction's handle are remembered with their row until the transaction
 * ends: insertOrUpdate(copy) then updates that very row even without a primary key (callers do
 * find, change, insertOrUpdate on key-less classes such as BuffetMatchRealm), and
 * deleteFromRealm(copy) deletes it; for an embedded object (DBUser: user.pinboardProfile) it is
 * unlinked from its parent row and from the parent copy read in the transaction.
 */
final class RealmStore {
    private static final ReentrantLock LOCK = new ReentrantLock();
    private static final Map<Class<?>, Meta> METAS = new ConcurrentHashMap<>();
    private static final Map<Object, Object> HANDED_OUT = new IdentityHashMap<>();
    private static Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private static Map<Class<?>, List<Object>> snapshot;
    private static Realm writer;

    private RealmStore() {
    }

    /** Reflective view of a model class. */
    static final class Meta {
        final Class<?> type;
        final boolean embedded;
        /** Persisted fields: all non-static, non-transient fields, superclasses first. */
        final List<Field> fields = new ArrayList<>();
        /** Field by query name: the plain field name, or its @RealmField name (which wins). */
        final Map<String, Field> byName = new HashMap<>();
        Field primaryKey;

        Meta(Class<?> type) {
            this.type = type;
            RealmClass realmClass = type.getAnnotation(RealmClass.class);
            embedded = realmClass != null && realmClass.embedded();
            Deque<Class<?>> hierarchy = new ArrayDeque<>();
            for (Class<?> c = type; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                hierarchy.push(c);
            }
            for (Class<?> c : hierarchy) {
                for (Field f : c.getDeclaredFields()) {
                    int modifiers = f.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    byName.putIfAbsent(f.getName(), f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = f;
                    }
                }
            }
            for (Field f : fields) {
                RealmField realmField = f.getAnnotation(RealmField.class);
                if (realmField != null) {
                    byName.put(realmField.value(), f);
                }
            }
        }

        Field field(String name) {
            Field f = byName.get(name);
            if (f == null) {
                throw new IllegalArgumentException("Field '" + name + "' does not exist in class '" + type.getSimpleName() + "'.");
            }
            return f;
        }

        String queryName(Field f) {
            RealmField realmField = f.getAnnotation(RealmField.class);
            return realmField != null ? realmField.value() : f.getName();
        }

        Object newInstance() {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Realm model class " + type.getName() + " needs a no-argument constructor", e);
            }
        }
    }

    static Meta meta(Class<?> type) {
        return METAS.computeIfAbsent(type, Meta::new);
    }

    static Meta metaNamed(String simpleName) {
        for (Meta meta : METAS.values()) {
            if (meta.type.getSimpleName().equals(simpleName)) {
                return meta;
            }
        }
        return null;
    }

    static void drop(String simpleName) {
        LOCK.lock();
        try {
            tables.keySet().removeIf(type -> type.getSimpleName().equals(simpleName));
        } finally {
            LOCK.unlock();
        }
    }

    // ---- transactions

    static void begin(Realm realm) {
        LOCK.lock();
        if (writer != null) {
            LOCK.unlock();
            throw new IllegalStateException("This thread is already in a write transaction (on another Realm handle).");
        }
        writer = realm;
    }

    static void end(boolean commit) {
        if (!commit && snapshot != null) {
            tables = snapshot;
        }
        snapshot = null;
        writer = null;
        HANDED_OUT.clear();
        LOCK.unlock();
    }

    /** realm == null: whichever handle holds this thread's transaction. */
    private static void startWrite(Realm realm) {
        if (!LOCK.isHeldByCurrentThread() || writer == null || (realm != null && realm != writer)) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        if (snapshot == null) {
            Map<Object, Object> done = new IdentityHashMap<>();
            snapshot = new LinkedHashMap<>();
            tables.forEach((type, rows) -> {
                List<Object> copies = new ArrayList<>();
                for (Object row : rows) {
                    copies.add(copy(row, done, false));
                }
                snapshot.put(type, copies);
            });
        }
    }

    // ---- reads

    static <E> List<E> find(Realm realm, Class<E> type, Predicate<Object> filter, Comparator<Object> order, boolean firstOnly) {
        LOCK.lock();
        try {
            List<Object> rows = new ArrayList<>();
            for (Object row : rowsOf(type)) {
                if (filter.test(row)) {
                    rows.add(row);
                }
            }
            if (order != null) {
                rows.sort(order);
            }
            if (firstOnly && rows.size() > 1) {
                rows = rows.subList(0, 1);
            }
            Map<Object, Object> done = new IdentityHashMap<>();
            List<E> result = new ArrayList<>();
            for (Object row : rows) {
                result.add(type.cast(copy(row, done, false)));
            }
            if (realm == writer) {
                done.forEach((original, copy) -> HANDED_OUT.put(copy, original));
            }
            return result;
        } finally {
            LOCK.unlock();
        }
    }

    /** Rows of a table; for an embedded class, the objects of that class found inside rows. */
    private static List<Object> rowsOf(Class<?> type) {
        if (!meta(type).embedded) {
            return tables.getOrDefault(type, Collections.emptyList());
        }
        List<Object> found = new ArrayList<>();
        for (Object o : allObjects()) {
            if (o.getClass() == type) {
                found.add(o);
            }
        }
        return found;
    }

    /** Every row and every model object reachable from one, each once, breadth first in table order. */
    private static List<Object> allObjects() {
        Map<Object, Boolean> seen = new IdentityHashMap<>();
        List<Object> all = new ArrayList<>();
        for (List<Object> rows : tables.values()) {
            for (Object row : rows) {
                if (seen.put(row, true) == null) {
                    all.add(row);
                }
            }
        }
        for (int i = 0; i < all.size(); i++) {
            Object o = all.get(i);
            for (Field f : meta(o.getClass()).fields) {
                Object value = get(f, o);
                for (Object e : value instanceof List ? (List<?>) value : Collections.singletonList(value)) {
                    if (e instanceof RealmModel && seen.put(e, true) == null) {
                        all.add(e);
                    }
                }
            }
        }
        return all;
    }

    @SuppressWarnings("unchecked")
    static <E> List<E> detach(Iterable<E> objects) {
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> result = new ArrayList<>();
        for (E o : objects) {
            result.add((E) copy(o, done, false));
        }
        return result;
    }

    // ---- writes

    /**
     * Copies each object graph into the store (see the class comment). Shared references inside
     * the given objects stay shared.
     */
    static void insertOrUpdate(Realm realm, Iterable<? extends RealmModel> objects) {
        startWrite(realm);
        Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel o : objects) {
            if (o == null) {
                throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
            }
            if (meta(o.getClass()).embedded) {
                throw new IllegalArgumentException("Embedded objects (" + o.getClass().getSimpleName() + ") can only be stored inside their parent.");
            }
            copy(o, done, true);
        }
    }

    static void deleteClass(Realm realm, Class<?> type) {
        startWrite(realm);
        removeWhere(o -> o.getClass() == type);
    }

    /** See {@link RealmObject#deleteFromRealm(RealmModel)}. realm == null: any handle of this thread's transaction. */
    static void deleteObject(Realm realm, Object object) {
        startWrite(realm);
        Object stored = HANDED_OUT.remove(object);
        Predicate<Object> dead;
        if (stored != null) {
            dead = o -> o == stored;
        } else {
            Meta meta = meta(object.getClass());
            if (meta.primaryKey == null) {
                throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
            }
            Object key = get(meta.primaryKey, object);
            dead = o -> o.getClass() == meta.type && Objects.equals(get(meta.primaryKey, o), key);
        }
        removeWhere(dead);
        for (Object copy : HANDED_OUT.keySet()) {
            unlink(copy, o -> o == object);
        }
    }

    /** Removes matching rows and unlinks matching objects from every stored object. */
    private static void removeWhere(Predicate<Object> dead) {
        for (List<Object> rows : tables.values()) {
            rows.removeIf(dead);
        }
        for (Object o : allObjects()) {
            unlink(o, dead);
        }
    }

    private static void unlink(Object o, Predicate<Object> dead) {
        for (Field f : meta(o.getClass()).fields) {
            Object value = get(f, o);
            if (value instanceof RealmModel && dead.test(value)) {
                set(f, o, null);
            } else if (value instanceof List) {
                ((List<?>) value).removeIf(e -> e instanceof RealmModel && dead.test(e));
            }
        }
    }

    /**
     * Deep copy of a value: model objects and lists are copied, anything else (String, boxed
     * numbers, Date, enums) is shared. done maps originals to their copies. With intoStore, a
     * non-embedded model object is written into a row: the row it was read from in this
     * transaction, else the row with its primary key, else a new row.
     */
    private static Object copy(Object value, Map<Object, Object> done, boolean intoStore) {
        if (value instanceof List) {
            List<Object> list = value instanceof RealmList ? new RealmList<>() : new ArrayList<>();
            for (Object e : (List<?>) value) {
                list.add(copy(e, done, intoStore));
            }
            return list;
        }
        if (!(value instanceof RealmModel)) {
            return value;
        }
        Object target = done.get(value);
        if (target != null) {
            return target;
        }
        Meta meta = meta(value.getClass());
        if (intoStore && !meta.embedded) {
            List<Object> rows = tables.computeIfAbsent(meta.type, type -> new ArrayList<>());
            Object read = HANDED_OUT.get(value);
            if (read != null && rows.stream().anyMatch(row -> row == read)) {
                target = read;
            } else if (meta.primaryKey != null) {
                Object key = get(meta.primaryKey, value);
                target = rows.stream().filter(row -> Objects.equals(get(meta.primaryKey, row), key)).findFirst().orElse(null);
            }
            if (target == null) {
                target = meta.newInstance();
                rows.add(target);
            }
        } else {
            target = meta.newInstance();
        }
        done.put(value, target);
        for (Field f : meta.fields) {
            set(f, target, copy(get(f, value), done, intoStore));
        }
        return target;
    }

    // ---- field paths and values

    /** Throws IllegalArgumentException unless every part of the path names a field, and all but the last a link. */
    static void checkPath(Class<?> type, String path) {
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length - 1; i++) {
            Field f = meta(type).field(parts[i]);
            Type linked = f.getGenericType();
            if (Collection.class.isAssignableFrom(f.getType()) && linked instanceof ParameterizedType) {
                linked = ((ParameterizedType) linked).getActualTypeArguments()[0];
            }
            if (!(linked instanceof Class) || !RealmModel.class.isAssignableFrom((Class<?>) linked)) {
                throw new IllegalArgumentException("'" + parts[i] + "' in '" + path + "' is not a link field.");
            }
            type = (Class<?>) linked;
        }
        meta(type).field(parts[parts.length - 1]);
    }

    /** Values at a field path; lists along the way and at the end are flattened, a null link gives null. */
    static List<Object> values(Object row, String path) {
        List<Object> out = new ArrayList<>();
        collect(row, path.split("\\."), 0, out);
        return out;
    }

    private static void collect(Object o, String[] path, int i, List<Object> out) {
        if (o == null) {
            out.add(null);
            return;
        }
        Object value = get(meta(o.getClass()).field(path[i]), o);
        boolean last = i == path.length - 1;
        if (value instanceof Collection) {
            for (Object e : (Collection<?>) value) {
                if (last) {
                    out.add(e);
                } else {
                    collect(e, path, i + 1, out);
                }
            }
        } else if (last) {
            out.add(value);
        } else {
            collect(value, path, i + 1, out);
        }
    }

    /** Nulls first; numbers by value whatever their boxed type; otherwise natural order, else by text. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a;
            Number y = (Number) b;
            return isIntegral(x) && isIntegral(y) ? Long.compare(x.longValue(), y.longValue()) : Double.compare(x.doubleValue(), y.doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    /** Equality, with numbers compared by value (an Int field equals a Long argument). */
    static boolean same(Object a, Object b) {
        return a instanceof Number && b instanceof Number ? compare(a, b) == 0 : Objects.equals(a, b);
    }

    private static boolean isIntegral(Number n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
