// Stand-in for the BLE library the app vendors under com.tormeria.module.device.lib (in no file of the
// tree and served by no registry): written from its callers; see BleManager.
package com.tormeria.module.device.lib.exception;

/** A GATT step after the link (service discovery) failed with a status. */
public class GattException extends BleException {
    private final int gattStatus;

    public GattException(int gattStatus) {
        super(ERROR_CODE_GATT, "Gatt Exception Occurred! status " + gattStatus);
        this.gattStatus = gattStatus;
    }

    public int getGattStatus() {
        return gattStatus;
    }
}
