// Stand-in for ObjectBox (io.objectbox, objectbox-java): its native store is not served for Arm, so this is an
// in-memory store with the members the app calls, written from their callers; nothing is kept on disk.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/** A built query over one box. */
public class Query<T> {
    private final Box<T> box;
    private final Predicate<T> condition;
    private final Comparator<T> comparator;

    Query(Box<T> box, Predicate<T> condition, Comparator<T> comparator) {
        this.box = box;
        this.condition = condition;
        this.comparator = comparator;
    }

    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (T object : box.getAll()) {
            if (condition == null || condition.test(object)) result.add(object);
        }
        if (comparator != null) result.sort(comparator);
        return result;
    }

    public T findFirst() {
        List<T> result = find();
        return result.isEmpty() ? null : result.get(0);
    }

    /** Removes the matching objects from the box and says how many there were. */
    public long remove() {
        List<T> result = find();
        box.remove(result);
        return result.size();
    }
}
