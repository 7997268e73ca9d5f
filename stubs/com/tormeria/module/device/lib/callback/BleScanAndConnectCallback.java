// Stand-in for the BLE library the app vendors under com.tormeria.module.device.lib (in no file of the
// tree and served by no registry): written from its callers; see BleManager.
package com.tormeria.module.device.lib.callback;

import com.tormeria.commponent.module.device.BleDevice;

/** Hears a scan for one device and then the connection to it. */
public abstract class BleScanAndConnectCallback extends BleGattCallback implements BleScanPresenterImp {
    /** The device found, or null when none matched before the scan ended. */
    public abstract void onScanFinished(BleDevice scanResult);
}
