// Stand-in for FastBle (com.clj.fastble, not served by any registry), written from its callers.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

/** Hears a scan for one device and then the connection to it (on the main thread). */
public abstract class BleScanAndConnectCallback extends BleGattCallback {
    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice device);

    /** The device found, or null when none matched before the scan ended. */
    public abstract void onScanFinished(BleDevice scanResult);
}
