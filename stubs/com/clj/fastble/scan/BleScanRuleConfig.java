// Stand-in for FastBle (com.clj.fastble, not served by any registry), written from its callers.
package com.clj.fastble.scan;

/** What a scan looks for (one device's address, or any), how long it runs and how it connects. */
public class BleScanRuleConfig {
    private String deviceMac;
    private boolean autoConnect;
    private long scanTimeOut = 10000;

    public String getDeviceMac() {
        return deviceMac;
    }

    public boolean isAutoConnect() {
        return autoConnect;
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

        public Builder setAutoConnect(boolean autoConnect) {
            config.autoConnect = autoConnect;
            return this;
        }

        /** Milliseconds; 0 or less scans until cancelled. */
        public Builder setScanTimeOut(long millis) {
            config.scanTimeOut = millis;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
