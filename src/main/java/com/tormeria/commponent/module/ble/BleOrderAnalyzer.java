package com.tormeria.commponent.module.ble;

import android.app.Service;

import java.util.List;

/**
 * Reads the orders the watch sends, for analyzers that work with the service holding the watch's
 * connection: it is mounted on that service before it gets any packet. Every analyzer is given
 * every packet, so each one must ignore orders that are not its own.
 */
public interface BleOrderAnalyzer {

    /**
     * Optional hook with a no-op default; only analyzeOrder must be implemented.
     */
    default void onMount(Service service) {
    }

    /**
     * @param mac   the watch that sent the packet
     * @param bytes the packet as received
     * @param datas the packet's bytes as unsigned ints (0..255)
     */
    void analyzeOrder(String mac, byte[] bytes, List<Integer> datas);
}
