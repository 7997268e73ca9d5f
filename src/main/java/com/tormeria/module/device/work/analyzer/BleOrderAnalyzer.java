/*
 * Contract for handlers that process raw bytes from a device identified by MAC; onMount is
 * optional.
 */
package com.tormeria.module.device.work.analyzer;

import com.tormeria.module.device.work.DeviceConnectMgr;

import java.util.List;

public interface BleOrderAnalyzer {

    default void onMount(DeviceConnectMgr mgr) {
    }

    void analyzeOrder(String mac, byte[] bytes, List<Integer> upLoadDataList);
}
