/*
 * Carries one command for the BLE layer: an order string naming the action, plus whichever payload
 * that action needs, such as a MAC address, a scanned BleDevice, or a device order with raw bytes.
 * Each constructor fills only its own payload fields and leaves the rest null, and every
 * constructor stamps the creation time.
 */
package com.example.ble.Model.Event;

import com.clj.fastble.data.BleDevice;

public class BleEvent {

    /**
     * Orders are plain strings, and each constant here holds a distinct value, so matching
     * getOrder() against them by equality picks exactly one.
     */
    public static final String ORDER_MEASURING_HEART_REALTIME = "测量心率实时";
    public static final String ORDER_MEASURING_PRESSURE_REALTIME = "测量血压实时";
    public static final String ORDER_MEASURING_OXYGEN_REALTIME = "测量血氧实时";
    public static final String ORDER_MEASURING_HEART_SINGLE = "测量心率单次";
    public static final String ORDER_MEASURING_OXYGEN_SINGLE = "测量血氧单次";
    public static final String ORDER_MEASURING_PRESSURE_SINGLE = "测量血压单次";
    public static final String ORDER_MEASURING_IMMUNITY_SINGLE = "测量免疫力单次";
    public static final String ORDER_MEASURING_TEMPERATURE_SINGLE = "测量体温单次";
    public static final String ORDER_MEASURING_ONCEKEYMEASURE = "一键测量";

    public static final String ORDER_SEARCH = "搜索蓝牙设备";
    public static final String ORDER_CANCELSEARCH = "停止搜索蓝牙设备";
    public static final String ORDER_CONNECT_BLEDEVICE = "BleDevice连接";
    public static final String ORDER_SEARCH_CONNECT="Mac搜连";
    public static final String ORDER_CONNECT_MAC = "Mac连接";
    public static final String ORDER_DISCONNECT = "断开连接设备";

    public static final String ORDER_LOGOUT = "退出登录";

    public static final String ORDER_WRITE = "写数据";

    public static final String ORDER_WRITE_SLIP = "不分包写数据";

    /**
     * Every constructor sets order and timestamp, while mac, bleDevice, bytes and deviceOrder stay
     * null unless their own constructor or setter supplies them.
     */
    private String order;
    private String mac;
    private BleDevice bleDevice;
    private byte[] bytes;
    private String deviceOrder;
    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis at construction and
     * replaceable through setTimestamp.
     */
    private long  timestamp;

    public BleEvent(String order) {
        this.order = order;
        timestamp = System.currentTimeMillis();
    }


    /**
     * The byte array is stored as passed, not copied, so later changes by the caller show through
     * getBytes.
     */
    public BleEvent(String order,String deviceOrder,byte[] bytes){
        this.order = order;
        this.deviceOrder = deviceOrder;
        this.bytes = bytes;
        timestamp = System.currentTimeMillis();
    }

    /**
     * The other constructors leave mac null, so a receiver that needs an address depends on this
     * constructor or setMac having been used.
     */
    public BleEvent(String order, String mac){
        this.order = order;
        this.mac = mac;
        timestamp = System.currentTimeMillis();
    }

    public BleEvent(String order, BleDevice bleDevice) {
        this.order = order;
        this.bleDevice = bleDevice;
        timestamp = System.currentTimeMillis();
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public String getDeviceOrder() {
        return deviceOrder;
    }

    public void setDeviceOrder(String deviceOrder) {
        this.deviceOrder = deviceOrder;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
