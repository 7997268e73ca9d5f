// Stand-in for the BLE library the app vendors under com.tormeria.module.device.lib (in no file of the
// tree and served by no registry): written from its callers; see BleManager.
package com.tormeria.module.device.lib.exception;

/** Notifications could not be opened, or the watch answered nothing over them. */
public class NotifyException extends BleException {
    public NotifyException() {
        super(ERROR_CODE_NOTIFY, "Notify Exception Occurred!");
    }
}
