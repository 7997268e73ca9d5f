package com.tormeria.commponent.module.device;

import java.util.List;

/**
 * Reads the orders the watch sends. Every analyzer added through
 * DeviceManagerService.addAnalyzer is given every packet, so each one must ignore orders that are
 * not its own.
 *
 * @see com.tormeria.commponent.module.device.DeviceManagerService#addAnalyzer
 */
public interface BleOrderAnalyzer {
    /**
     * @param mac   the watch that sent the packet
     * @param bytes the packet as received
     * @param datas the packet's bytes as unsigned ints (0..255)
     */
    void analyzeOrder(String mac, byte[] bytes, List<Integer> datas);
}
