// Stand-in for FastBle (com.clj.fastble, not served by any registry), written from its callers.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** Hears a characteristic's notifications (on the main thread); mac names the device. */
public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess(String mac);

    public abstract void onNotifyFailure(String mac, BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
