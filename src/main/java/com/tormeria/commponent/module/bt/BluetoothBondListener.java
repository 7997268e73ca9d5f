package com.tormeria.commponent.module.bt;

/**
 * Bond state changes arrive per device, identified by its mac string.
 */
public interface BluetoothBondListener {
    /**
     * 蓝牙的绑定状态改变
     *
     * @param bondState {@link BluetoothDevice#BOND_NONE}
     * {@link BluetoothDevice#BOND_BONDING}
     * {@link BluetoothDevice#BOND_BONDED}
     */
    void onBondStateChanged(String mac, int bondState);
}
