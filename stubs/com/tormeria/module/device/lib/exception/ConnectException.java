// Stand-in for the BLE library the app vendors under com.tormeria.module.device.lib (in no file of the
// tree and served by no registry): written from its callers; see BleManager.
package com.tormeria.module.device.lib.exception;

/** The link failed with a GATT status while connecting. */
public class ConnectException extends BleException {
    private final int gattStatus;

    public ConnectException(int gattStatus) {
        super(ERROR_CODE_GATT, "Gatt Exception Occurred! status " + gattStatus);
        this.gattStatus = gattStatus;
    }

    public int getGattStatus() {
        return gattStatus;
    }
}
