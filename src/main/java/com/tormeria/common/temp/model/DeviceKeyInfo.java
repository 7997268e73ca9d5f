/*
 * Builds storage key strings: a per-model battery key, and a per-device key for the last band
 * refresh time.
 */
package com.tormeria.common.temp.model;

public class DeviceKeyInfo {
    private static final String BATTERY_KEY = "battery_";

    public static final String lastRefreshBandTimeKey = "lastRefreshBandTimeKey";

    public static String getBatteryKey(String model) {
        // getBatteryKey("X1") gives "battery_X1".
        return BATTERY_KEY + model;
    }

    public static String getLastRefreshBandTimestampKey(String device){
        return device + lastRefreshBandTimeKey;
    }

}
