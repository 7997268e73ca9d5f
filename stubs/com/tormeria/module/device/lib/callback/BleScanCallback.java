// Stand-in for the BLE library the app vendors under com.tormeria.module.device.lib (in no file of the
// tree and served by no registry): written from its callers; see BleManager.
package com.tormeria.module.device.lib.callback;

import com.tormeria.commponent.module.device.BleDevice;

import java.util.List;

/** Hears a scan: its start, each device, and every device found when it ends. */
public abstract class BleScanCallback implements BleScanPresenterImp {
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
