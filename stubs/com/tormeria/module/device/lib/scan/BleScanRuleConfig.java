// Stand-in for the BLE library the app vendors under com.tormeria.module.device.lib (in no file of the
// tree and served by no registry): written from its callers; see BleManager.
package com.tormeria.module.device.lib.scan;

import java.util.UUID;

/**
 * What a scan looks for and how long it runs. The callers set the timeout and the one device's
 * address; names and service UUIDs stay unset (any device matches).
 */
public class BleScanRuleConfig {
    private String deviceMac;
    private String[] deviceNames;
    private UUID[] serviceUuids;
    private boolean fuzzy;
    private long scanTimeOut = 10000;

    public String getDeviceMac() {
        return deviceMac;
    }

    public String[] getDeviceNames() {
        return deviceNames;
    }

    public UUID[] getServiceUuids() {
        return serviceUuids;
    }

    public boolean isFuzzy() {
        return fuzzy;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        public Builder setDeviceMac(String mac) {
            config.deviceMac = mac;
            return this;
        }

        public Builder setScanTimeOut(long millis) {
            config.scanTimeOut = millis;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
