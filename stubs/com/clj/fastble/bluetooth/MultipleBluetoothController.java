// Stand-in for FastBle (com.clj.fastble, not served by any registry), written from its callers.
package com.clj.fastble.bluetooth;

import com.clj.fastble.BleManager;

/** The state of all connections together. */
public class MultipleBluetoothController {
    private final BleManager manager;

    public MultipleBluetoothController(BleManager manager) {
        this.manager = manager;
    }

    /** True while any device is being connected. */
    public boolean isConnecting() {
        return manager.isAnyConnecting();
    }
}
