// Stand-in for the BLE library the app vendors under com.tormeria.module.device.lib (in no file of the
// tree and served by no registry): written from its callers; see BleManager.
package com.tormeria.module.device.lib.callback;

import com.tormeria.module.device.lib.exception.BleException;

/** Hears an MTU request: the MTU granted, or the failure. */
public interface BleMtuChangedCallback {
    void onSetMTUFailure(BleException exception);

    void onMtuChanged(int mtu);
}
