// Stand-in for the BLE library the app vendors under com.tormeria.module.device.lib (in no file of the
// tree and served by no registry): written from its callers; see BleManager.
package com.tormeria.module.device.lib.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
