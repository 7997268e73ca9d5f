// Stand-in for FastBle (com.clj.fastble, not served by any registry), written from its callers.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/** Hears a scan (on the main thread): its start, each new device, and all devices at the end. */
public abstract class BleScanCallback {
    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice device);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
