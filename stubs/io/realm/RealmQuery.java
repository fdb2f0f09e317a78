// Part of an in-memory stand-in for Realm (io.realm), whose engine is an Android native library
// that cannot run on the JVM.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * Conditions on field paths: a field name or its @RealmField name, dotted through links
 * ("activity_content.favorite"). A condition on a path that reaches several values (through a
 * list) matches if any value matches. Conditions are AND-ed (callers use no or()), so
 * beginGroup()/endGroup() only need to be balanced. Unknown field names throw
 * IllegalArgumentException when the condition is added.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;
    private int openGroups;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        RealmStore.meta(clazz);
    }

    public RealmQuery<E> beginGroup() {
        openGroups++;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (openGroups == 0) {
            throw new IllegalStateException("endGroup() without a matching beginGroup()");
        }
        openGroups--;
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return anyValue(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return anyValue(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return anyValue(fieldName, v -> RealmStore.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return anyValue(fieldName, v -> RealmStore.same(v, value));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return anyValue(fieldName, v -> v instanceof Number && RealmStore.compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return anyValue(fieldName, v -> v instanceof Number && RealmStore.compare(v, value) <= 0);
    }

    /**
     * Wildcards: * for any run of characters, ? for one character; case-sensitive. A non-string
     * value (callers use like on the numeric "id") is matched by its text, e.g. -2023...17.
     */
    public RealmQuery<E> like(String fieldName, String value) {
        StringBuilder regex = new StringBuilder();
        for (char c : value.toCharArray()) {
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        }
        Pattern pattern = Pattern.compile(regex.toString(), Pattern.DOTALL);
        return anyValue(fieldName, v -> v != null && pattern.matcher(String.valueOf(v)).matches());
    }

    /** Matches when the list at the path holds the value. */
    public RealmQuery<E> containsValue(String fieldName, Long value) {
        return anyValue(fieldName, v -> RealmStore.same(v, value));
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /** Ascending puts nulls first, descending last. A later sort() call breaks ties of earlier ones. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        RealmStore.checkPath(clazz, fieldName);
        Comparator<Object> byField = Comparator.comparing(row -> firstValue(row, fieldName), RealmStore::compare);
        if (sortOrder == Sort.DESCENDING) {
            byField = byField.reversed();
        }
        order = order == null ? byField : order.thenComparing(byField);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, run(false));
    }

    public E findFirst() {
        List<E> found = run(true);
        return found.isEmpty() ? null : found.get(0);
    }

    private List<E> run(boolean firstOnly) {
        realm.checkOpen();
        if (openGroups != 0) {
            throw new IllegalStateException("Missing endGroup() for beginGroup()");
        }
        return RealmStore.find(realm, clazz, row -> conditions.stream().allMatch(c -> c.test(row)), order, firstOnly);
    }

    private RealmQuery<E> anyValue(String fieldName, Predicate<Object> test) {
        RealmStore.checkPath(clazz, fieldName);
        conditions.add(row -> RealmStore.values(row, fieldName).stream().anyMatch(test));
        return this;
    }

    private static Object firstValue(Object row, String fieldName) {
        List<Object> values = RealmStore.values(row, fieldName);
        return values.isEmpty() ? null : values.get(0);
    }
}
