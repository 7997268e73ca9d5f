/*
 * Gathers string constants for Bluetooth headset code: tags for connection, scanning, settings
 * results and device queries, plus the GATT service and characteristic UUIDs. The class holds no
 * state or logic. Each tag's identity is its text value, so two constants with equal text act as
 * one.
 */
package com.tormeria.howear.newframe.module.main.utils;

public class BleConstant {
    /**
     * HEADSET_SERVICE_AUTO_CONNECT_BY_MAC and HEADSET_SERVICE_AUTO_CONNECT_MAC hold exactly the
     * same text. Any code that matches these tags by value cannot tell the two apart.
     */
    public static final String HEADSET_SERVICE_AUTO_CONNECT_BY_MAC = "蓝牙耳机Mac自动连接连接";
    public static final String HEADSET_SERVICE_ORDINARY_CONNECT = "蓝牙耳机ble device普通连接";
    public static final String HEADSET_SERVICE_CONNECT_FOR_MAC = "蓝牙耳机MAC普通连接";
    public static final String HEADSET_SERVICE_AUTO_CONNECT_MAC = "蓝牙耳机Mac自动连接连接";

    public static final String HEADSET_CONNECT_FAIL = "蓝牙耳机连接失败";
    public static final String HEADSET_DISCONNECT = "蓝牙耳机断开连接";
    public static final String NOTIFY_REFRESH_CONNECT_STATE = "通知刷新设备连接状态";
    public static final String NOTIFY_STOP_SCAN_HEADSET = "通知停止扫描";
    public static final String HEADSET_NOTIFY_RECONNECT_SUC = "蓝牙耳机重连通知成功";
    public static final String NOTIFY_REFRESH_HEADSET_DEVICE_LIST = "通知刷新设备列表";
    public static final String NOTIFY_CONNECT_RECORD_LIST = "通知更新连接记录列表";
    public static final String NOTIFY_LOOKUP_SU = "通知查找指令发送成功";
    public static final String TYPE_EMPTY = "没有设备";
    public static final String TYPE_OVER = "搜索结束";
    public static final String TYPE_FAIL = "搜索失败";
    //服务和特征值的uuid
    public static final String SERVICE_UUID = "0000aaf1-0000-1000-8000-00805f9b34fb";
    public static final String CHARACTERISTIC_INDICATE_UUID = "0000aaf3-0000-1000-8000-00805f9b34fb";
    public static final String OTA_CHARACTERISTIC_INDICATE_UUID = "0000aaf4-0000-1000-8000-00805f9b34fb";
    public static final String NOTIFY_CHARACTERISTIC_UUID = "0000aaf5-0000-1000-8000-00805f9b34fb";
    public static final String CHARACTERISTIC_WRITE_UUID = "0000aaf2-0000-1000-8000-00805f9b34fb";

    public final static String LED_SET_SUCCESS = "LED设置成功";
    public final static String LED_SET_FAIL = "LED设置失败";
    public final static String SHUT_DOWN_TIME_SUCCESS = "关机时间设置成功";
    public final static String SHUT_DOWN_TIME_FAIL = "关机时间设置失败";
    public final static String CURRENT_GESTURE_SET_SUCCESS = "当前手势功能设置成功";
    public final static String CURRENT_GESTURE_SET_FAIL = "当前手势功能设置失败";
    public final static String IN_EAR_DETECTION_SET_SUCCESS = "入耳检测设置成功";
    public final static String IN_EAR_DETECTION_SET_FAIL = "入耳检测设置失败";
    //EQ功能设置
    public final static String EQ_SET_SUCCESS = "EQ功能设置成功";
    public final static String EQ_SET_FAIL = "EQ功能设置失败";
    public final static String ED_BLE_NAME_SUCCESS = "修改蓝牙名称成功";
    public final static String ED_BLE_NAME_SUCCESS_UPDATE_UI = "修改蓝牙名称成功更新页面";
    public final static String ED_BLE_NAME_FAIL = "修改蓝牙名称失败";
    public final static String RECOVERY_SET_SUCCESS = "恢复出厂设置成功";
    public final static String RECOVERY_SET_FAIL = "恢复出厂设置失败";
    public final static String BB_LANGUAGE_SUCCESS = "播报语言设置成功";
    public final static String BB_LANGUAGE_FAIL = "播报语言设置失败";
    /**
     * The four CONNECT_COME_FROM values differ from each other and from every other constant here,
     * so each one names its own source without clashing with another tag.
     */
    public final static String CONNECT_COME_FROM_1 = "耳机首页连接";
    public final static String CONNECT_COME_FROM_2 = "耳机设置页连接";
    public final static String CONNECT_COME_FROM_3 = "耳机自动连接";
    public final static String CONNECT_COME_FROM_4 = "耳机失败重连";
    public final static String HEADSET_SETTING_CONNECT_SUCCESS = "蓝牙耳机设置页连接成功";
    public final static String HEADSET_SETTING_CONNECT_FAIL = "蓝牙耳机设置页连接失败";
    public final static String HEADSET_SETTING_DISCONNECT = "蓝牙耳机设置页面断开连接";
    public final static String CONNECT_DIALOG = "启动连接对话框";
    public final static String CLOSE_DIALOG = "关闭对话框";
    public final static String CLOSE_SCAN_ACTIVITY = "关闭搜索页面";
    public final static String ORDER_NOTIFY_HEADSET = "蓝牙耳机收到通知指令";
    public final static String ORDER_SEARCH_HEADSET = "扫描蓝牙耳机设备";
    public final static String ORDER_CONNECT_HEADSET = "蓝牙耳机开始连接";
    public final static String GET_HEADSET_SN = "获取耳机设备sn";
    public final static String UPDATE_HEADSET_BATTERY = "更新耳机电量";
    public final static String GET_HEADSET_BATTERY = "获取耳机电量";
    /**
     * Unlike its failure partner, this value is only the single generic word 成功. Anything else
     * carrying that same word compares equal to it.
     */
    public final static String GET_TWS_CONNECT_STATE_SUCCESS = "成功";
    public final static String GET_TWS_CONNECT_STATE_FAIL = "获取tws连接状态失败";
}
