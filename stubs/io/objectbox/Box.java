// Stand-in for ObjectBox (io.objectbox, objectbox-java): its native store is not served for Arm, so this is an
// in-memory store with the members the app calls, written from their callers; nothing is kept on disk.
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** The objects of one entity class, by id (ids are handed out from 1 up, in put order). */
public class Box<T> {
    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, Box<?>> BY_HANDLE = new ConcurrentHashMap<>();

    private final BoxStore store;
    private final EntityInfo<T> info;
    private final long handle = HANDLES.incrementAndGet();
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
        BY_HANDLE.put(handle, this);
    }

    static Box<?> byHandle(long handle) {
        return BY_HANDLE.get(handle);
    }

    synchronized long assignId(long id) {
        if (id == 0) return ++lastId;
        lastId = Math.max(lastId, id);
        return id;
    }

    /** Inserts the object (id 0: it gets a new id, written back into it) or replaces the one with its id. */
    public synchronized long put(T entity) {
        long id = info.getCursorFactory().createCursor(new Transaction(store), handle, store).put(entity);
        objects.put(id, entity);
        return id;
    }

    public synchronized void put(Collection<T> entities) {
        if (entities == null) return;
        for (T entity : entities) put(entity);
    }

    public synchronized T get(long id) {
        return objects.get(id);
    }

    public synchronized List<T> getAll() {
        return new ArrayList<>(objects.values());
    }

    public synchronized boolean remove(long id) {
        return objects.remove(id) != null;
    }

    public synchronized void remove(long... ids) {
        if (ids == null) return;
        for (long id : ids) objects.remove(id);
    }

    public synchronized boolean remove(T entity) {
        return objects.remove(info.getIdGetter().getId(entity)) != null;
    }

    public synchronized void remove(Collection<T> entities) {
        if (entities == null) return;
        for (T entity : entities) remove(entity);
    }

    public synchronized void removeAll() {
        objects.clear();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }
}
