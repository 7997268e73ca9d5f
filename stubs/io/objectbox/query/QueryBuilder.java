// Stand-in for ObjectBox (io.objectbox, objectbox-java): its native store is not served for Arm, so this is an
// in-memory store with the members the app calls, written from their callers; nothing is kept on disk.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.Comparator;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions on the properties of a box's objects. Each condition is joined to the ones before it by
 * and (the default) or by or(), from left to right. String matches ignore case.
 */
public class QueryBuilder<T> {
    private final Box<T> box;
    private Predicate<T> condition;
    private boolean nextOr;
    private Comparator<T> comparator;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private QueryBuilder<T> add(Predicate<T> next) {
        if (condition == null) condition = next;
        else condition = nextOr ? condition.or(next) : condition.and(next);
        nextOr = false;
        return this;
    }

    public QueryBuilder<T> and() {
        nextOr = false;
        return this;
    }

    public QueryBuilder<T> or() {
        nextOr = true;
        return this;
    }

    private static Double number(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Boolean) return (Boolean) value ? 1d : 0d;
        return null;
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        return add(o -> {
            Object v = property.valueOf(o);
            return v != null && value != null && v.toString().equalsIgnoreCase(value);
        });
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return add(o -> {
            Object v = property.valueOf(o);
            return v instanceof Number && ((Number) v).longValue() == value;
        });
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return add(o -> Objects.equals(property.valueOf(o), value));
    }

    public QueryBuilder<T> contains(Property<T> property, String value) {
        return add(o -> {
            Object v = property.valueOf(o);
            return v != null && value != null && v.toString().toLowerCase().contains(value.toLowerCase());
        });
    }

    public QueryBuilder<T> between(Property<T> property, long value1, long value2) {
        return add(o -> {
            Double v = number(property.valueOf(o));
            return v != null && v >= value1 && v <= value2;
        });
    }

    public QueryBuilder<T> less(Property<T> property, long value) {
        return add(o -> {
            Double v = number(property.valueOf(o));
            return v != null && v < value;
        });
    }

    public QueryBuilder<T> less(Property<T> property, double value) {
        return add(o -> {
            Double v = number(property.valueOf(o));
            return v != null && v < value;
        });
    }

    public QueryBuilder<T> greater(Property<T> property, long value) {
        return add(o -> {
            Double v = number(property.valueOf(o));
            return v != null && v > value;
        });
    }

    public QueryBuilder<T> greater(Property<T> property, double value) {
        return add(o -> {
            Double v = number(property.valueOf(o));
            return v != null && v > value;
        });
    }

    /** Orders the results of find with the given comparator. */
    public QueryBuilder<T> sort(Comparator<T> comparator) {
        this.comparator = comparator;
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, condition, comparator);
    }
}
