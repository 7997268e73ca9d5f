package com.tormeria.commponent.module.device;

/**
 * Receives the device events a listener was registered for (see
 * DeviceManagerService.registerListener): the event type, a code whose meaning depends on the type
 * (for TYPE_DEVICE_STATE one of the DeviceState constants) and the event's data, which may be null.
 */
public interface OnEventListener {
    void onEvent(EventType type, int code, Object data);
}
