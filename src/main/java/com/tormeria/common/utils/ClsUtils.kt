package com.tormeria.common.utils

import android.bluetooth.BluetoothDevice

/** Pairing with a Bluetooth device through the device class's own (hidden) bond methods. */
object ClsUtils {

    /** Starts pairing with device; whether the request was taken. */
    @JvmStatic
    fun createBond(btClass: Class<*>, device: BluetoothDevice): Boolean = call(btClass, device, "createBond")

    /** Drops the pairing with device; whether the request was taken. */
    @JvmStatic
    fun removeBond(btClass: Class<*>, device: BluetoothDevice): Boolean = call(btClass, device, "removeBond")

    private fun call(btClass: Class<*>, device: BluetoothDevice, name: String): Boolean = try {
        btClass.getMethod(name).invoke(device) as? Boolean ?: false
    } catch (e: Exception) {
        false
    }
}
