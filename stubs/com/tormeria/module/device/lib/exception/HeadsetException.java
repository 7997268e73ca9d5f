// Stand-in for the BLE library the app vendors under com.tormeria.module.device.lib (in no file of the
// tree and served by no registry): written from its callers; see BleManager.
package com.tormeria.module.device.lib.exception;

/** A headset could not be connected: it is not bonded, or its connection failed. */
public class HeadsetException extends BleException {
    private HeadsetException(String description) {
        super(ERROR_CODE_HEADSET, description);
    }

    public static HeadsetException createHeadsetDeviceNullException() {
        return new HeadsetException("Headset device is not bonded!");
    }

    public static HeadsetException createHeadsetException() {
        return new HeadsetException("Headset connect fail!");
    }
}
