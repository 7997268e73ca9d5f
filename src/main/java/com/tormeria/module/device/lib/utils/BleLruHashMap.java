/*
 * A size-capped LinkedHashMap kept in access order that evicts the least recently used entry once
 * the size passes the limit, and disconnects the evicted value first when it is a BleBluetooth.
 */
package com.tormeria.module.device.lib.utils;

import com.tormeria.module.device.lib.bluetooth.BleBluetooth;

import java.util.LinkedHashMap;
import java.util.Map;

public class BleLruHashMap<K, V> extends LinkedHashMap<K, V> {
    private final int MAX_SIZE;

    public BleLruHashMap(int maxKeep) {
        // The capacity lets maxKeep entries fit without a rehash; for example, maxKeep 7 gives
        // ceil(9.33) + 1 = 11. Passing true selects access order, so a get also moves the entry to
        // the young end.
        super((int) Math.ceil(maxKeep / 0.75) + 1, 0.75f, true);
        this.MAX_SIZE = maxKeep;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        if (size() > MAX_SIZE) {
            if (eldest.getValue() instanceof BleBluetooth) {
                ((BleBluetooth) eldest.getValue()).disconnect();
            }
        }
        return size() > MAX_SIZE;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<K, V> kvEntry : entrySet()) {
            sb.append(String.format("%s:%s ", kvEntry.getKey(), kvEntry.getValue()));
        }
        return sb.toString();
    }
}
