// Stand-in for the BLE library the app vendors under com.tormeria.module.device.lib (in no file of the
// tree and served by no registry): written from its callers; see BleManager.
package com.tormeria.module.device.lib.callback;

import com.tormeria.module.device.lib.exception.BleException;

/** Hears a characteristic's notifications (on the main thread); mac names the device. */
public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess(String mac);

    public abstract void onNotifyFailure(String mac, BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
