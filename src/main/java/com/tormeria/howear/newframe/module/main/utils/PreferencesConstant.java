/*
 * Plain string key constants for a dialog type, a location record (longitude, latitude, time,
 * address), headset device info, headset OTA info, the MAC of the last connected headset, and a
 * BLE device.
 */
package com.tormeria.howear.newframe.module.main.utils;

public class PreferencesConstant {
    public static final String DIALOG_TYPE = "dialogType";
    /**
     * 经度
     */
    public static final String LONGITUDE = "longitude";
    /**
     * 纬度
     */
    public static final String LATITUDE = "latitude";
    /**
     * 时间
     */
    public static final String TIME = "time";
    /**
     * 地址
     */
    public static final String ADDRESS = "address";


    /**
     * HeadSet信息
     */
    public static final String HEADSET_INFO = "headset_device_info";
    /**
     * Keys for headset data use snake_case values, while the location keys are single words.
     */
    public static final String HEADSET_OTA_INFO = "headset_device_ota_info";
    public static final String LAST_CONNECTION_HEADSET_MAC = "last_connection_headset_mac";

    public static final String BLE_DEVICE = "ble_device";
}
