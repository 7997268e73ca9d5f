// Stand-in for ObjectBox (io.objectbox, objectbox-java): its native store is not served for Arm, so this is an
// in-memory store with the members the app calls, written from their callers; nothing is kept on disk.
package io.objectbox;

import java.util.LinkedHashMap;
import java.util.Map;

/** Holds one box per registered entity class. */
public class BoxStore {
    private final Map<Class<?>, Box<?>> boxes = new LinkedHashMap<>();

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entities) boxes.put(info.getEntityClass(), newBox(info));
    }

    private <T> Box<T> newBox(EntityInfo<T> info) {
        return new Box<>(this, info);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) throw new IllegalArgumentException(entityClass + " is not a known entity");
        return box;
    }
}
