package com.tormeria.commponent.module.device;

/**
 * Told of each change of the watch's connection state.
 */
public interface DeviceStateListener {
    void onStateChange(DeviceState state);
}
