// Stand-in for ObjectBox (io.objectbox, objectbox-java): its native store is not served for Arm, so this is an
// in-memory store with the members the app calls, written from their callers; nothing is kept on disk.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

/** Collects the generated entity descriptions (MyObjectBox.builder()) and opens the store. */
public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entities = new ArrayList<>();
    Object context;

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) throw new NullPointerException("Context may not be null");
        this.context = context;
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
