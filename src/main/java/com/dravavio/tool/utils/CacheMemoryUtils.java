package com.dravavio.tool.utils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named in-memory cache that keeps the most recently used maxCount entries. One instance per
 * name.
 */
public final class CacheMemoryUtils {

    private static final Map<String, CacheMemoryUtils> CACHE_MAP = new HashMap<>();

    private final Map<String, Object> map;

    private CacheMemoryUtils(final int maxCount) {
        map = new LinkedHashMap<String, Object>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Object> eldest) {
                return size() > maxCount;
            }
        };
    }

    public static synchronized CacheMemoryUtils getInstance(String cacheKey, int maxCount) {
        CacheMemoryUtils cache = CACHE_MAP.get(cacheKey);
        if (cache == null) {
            cache = new CacheMemoryUtils(maxCount);
            CACHE_MAP.put(cacheKey, cache);
        }
        return cache;
    }

    synchronized void put(String key, Object value) {
        map.put(key, value);
    }

    synchronized Object get(String key) {
        return map.get(key);
    }

    synchronized boolean contains(String key) {
        return map.containsKey(key);
    }

    synchronized void remove(String key) {
        map.remove(key);
    }

    synchronized void clear() {
        map.clear();
    }
}
