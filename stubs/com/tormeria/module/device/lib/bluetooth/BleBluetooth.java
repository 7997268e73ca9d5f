// Stand-in for the BLE library the app vendors under com.tormeria.module.device.lib (in no file of the
// tree and served by no registry): written from its callers; see BleManager.
package com.tormeria.module.device.lib.bluetooth;

import com.tormeria.commponent.module.device.BleDevice;
import com.tormeria.module.device.lib.BleManager;

/** One device's link, as the library keeps it. */
public class BleBluetooth {
    private final BleDevice bleDevice;

    public BleBluetooth(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public void disconnect() {
        BleManager.getInstance().disconnect(bleDevice);
    }
}
