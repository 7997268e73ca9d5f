// Stand-in for ObjectBox (io.objectbox, objectbox-java): its native store is not served for Arm, so this is an
// in-memory store with the members the app calls, written from their callers; nothing is kept on disk.
package io.objectbox.internal;

/** Reads an entity's id. */
public interface IdGetter<T> {
    long getId(T object);
}
