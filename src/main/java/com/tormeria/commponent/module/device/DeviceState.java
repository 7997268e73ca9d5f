package com.tormeria.commponent.module.device;

/**
 * Connection state of the watch. The int constants are the codes sent with
 * EventType.TYPE_DEVICE_STATE and returned by DeviceManagerService.getDeviceState(); an instance
 * carries one state with its data (the mac, or a failure message) to a DeviceStateListener.
 */
public class DeviceState {
    public static final int STATE_NO_CONNECTION = 0;
    public static final int STATE_SEARCHING = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    public static final int STATE_CONNECT_FAIL = 4;

    private final int state;
    private Object data;
    private boolean autoConnect;

    private DeviceState(int state) {
        this.state = state;
    }

    public static DeviceState create(int state) {
        return new DeviceState(state);
    }

    public int getState() {
        return state;
    }

    public Object getData() {
        return data;
    }

    public DeviceState setData(Object data) {
        this.data = data;
        return this;
    }

    /**
     * True when the connection attempt was started by auto reconnect rather than by the user.
     */
    public boolean isAutoConnect() {
        return autoConnect;
    }
}
