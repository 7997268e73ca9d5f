package com.dravavio.tool.utils;

import java.io.Serializable;

/**
 * A memory cache in front of a disk cache: writes go to both, reads try memory first and keep what
 * they find on disk in memory.
 */
public final class CacheDoubleUtils {

    private final CacheMemoryUtils memory;
    private final CacheDiskUtils disk;

    private CacheDoubleUtils(CacheMemoryUtils memory, CacheDiskUtils disk) {
        this.memory = memory;
        this.disk = disk;
    }

    public static CacheDoubleUtils getInstance(CacheMemoryUtils cacheMemoryUtils, CacheDiskUtils cacheDiskUtils) {
        return new CacheDoubleUtils(cacheMemoryUtils, cacheDiskUtils);
    }

    public void put(String key, Serializable value) {
        memory.put(key, value);
        disk.put(key, value);
    }

    public Object getSerializable(String key) {
        if (memory.contains(key)) {
            return memory.get(key);
        }
        Object value = disk.get(key);
        if (value != null) {
            memory.put(key, value);
        }
        return value;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object value = getSerializable(key);
        return value == null ? defaultValue : (String) value;
    }

    public void clear() {
        memory.clear();
        disk.clear();
    }
}
