package com.tormeria.howear.model.event;

/**
 * Posted when a connection to a watch ends one way or another: type is the outcome ("连接成功",
 * "连接断开", "连接失败" ...), name and mac say which watch.
 */
public class BleConnectResultEvent {
    private String type;
    private String name;
    private String mac;

    /**
     * name stays null: the outcome of a connection attempt known by its mac only.
     */
    public BleConnectResultEvent(String type, String mac) {
        this.type = type;
        this.mac = mac;
    }

    public BleConnectResultEvent(String type, String name, String mac) {
        this.type = type;
        this.name = name;
        this.mac = mac;
    }

    public String getType() {
        return type;
    }

    public String getMac() {
        return mac;
    }
}
