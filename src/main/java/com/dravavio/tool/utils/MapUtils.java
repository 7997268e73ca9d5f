package com.dravavio.tool.utils;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public final class MapUtils {

    private MapUtils() {
    }

    @SafeVarargs
    public static <K, V> HashMap<K, V> newHashMap(Pair<K, V>... pairs) {
        HashMap<K, V> map = new HashMap<>();
        for (Pair<K, V> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    /**
     * Whether every value of the map equals value (true for an empty map).
     */
    public static <K, V> boolean allTrue(Map<K, V> map, V value) {
        for (V v : map.values()) {
            if (v == null ? value != null : !v.equals(value)) {
                return false;
            }
        }
        return true;
    }
}
