/*
 * Wraps Nordic's BleManager so callers can reach GATT characteristics by UUID strings and receive
 * plain lambda callbacks. The BluetoothGatt handle is captured when the library checks the
 * required services and cleared when services are invalidated. Every characteristic lookup goes
 * through that handle, so a notify or write request made before discovery or after invalidation
 * fails at once with status -1. The other requests go onto the manager's request queue in the
 * order they are enqueued.
 */
package com.tormeria.module.device.stack.nordic

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import java.util.UUID
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.data.DefaultMtuSplitter

/**
 * Thin wrapper around Nordic's BleManager.
 *
 * - Looks up characteristics by service/characteristic UUID strings.
 * - Exposes notifications, writes, MTU, PHY and cache refresh requests with plain callbacks.
 */
class NordicWatchBleManager(context: Context) : BleManager(context) {

    /**
     * Volatile so that a write from the GATT callback is visible to any thread calling
     * currentGatt.
     */
    @Volatile
    private var gattRef: BluetoothGatt? = null

    override fun getGattCallback(): BleManagerGattCallback {
        return object : BleManagerGattCallback() {
            override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
                gattRef = gatt
                // Any device that exposes at least one service is accepted; a null or empty
                // service list rejects the connection.
                return gatt.services?.isNotEmpty() == true
            }

            override fun onServicesInvalidated() {
                gattRef = null
            }

            /**
             * No initialization requests are queued here, so notifications are only enabled
             * through enableNotify.
             */
            override fun initialize() {
                // no-op
            }
        }
    }

    fun currentGatt(): BluetoothGatt? = gattRef

    fun findCharacteristic(serviceUuid: String, charUuid: String): BluetoothGattCharacteristic? {
        val gatt = currentGatt() ?: return null
        // UUID.fromString throws IllegalArgumentException on a malformed string, so bad input
        // throws instead of returning null.
        val svc = gatt.getService(parseUuid(serviceUuid)) ?: return null
        return svc.getCharacteristic(parseUuid(charUuid))
    }

    fun enableNotify(
        serviceUuid: String,
        charUuid: String,
        onData: DataReceivedCallback,
        onSuccess: () -> Unit,
        onFail: (status: Int) -> Unit
    ) {
        val char = findCharacteristic(serviceUuid, charUuid)
        if (char == null) {
            // -1 means no GATT handle, service or characteristic was found; nothing is queued.
            onFail(-1)
            return
        }
        // The data callback is attached before the enable request is queued.
        setNotificationCallback(char).with(onData)
        enableNotifications(char)
            .done { onSuccess() }
            .fail { _, status -> onFail(status) }
            .enqueue()
    }

    fun writeData(
        serviceUuid: String,
        charUuid: String,
        data: ByteArray,
        split: Boolean,
        onSuccess: (index: Int, totalSize: Int, chunkData: ByteArray) -> Unit,
        onFail: (status: Int) -> Unit
    ) {
        val char = findCharacteristic(serviceUuid, charUuid)
        if (char == null) {
            onFail(-1)
            return
        }
        val props = char.properties
        // Write-without-response is chosen whenever the characteristic allows it, even if it also
        // supports acknowledged writes.
        val writeType = when {
            props and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE != 0 ->
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            else ->
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        }

        val request = writeCharacteristic(char, data, writeType)
        // 20 is the ATT payload of the default 23-byte MTU (23 minus 3 header bytes);
        // DefaultMtuSplitter cuts larger data into chunks that fit the current MTU.
        if (split && data.size > 20) {
            request
                .split(DefaultMtuSplitter())
                .done { _ ->
                    // Single success marker plus the full payload.
                    onSuccess(1, 1, data)
                }
                .fail { _, status -> onFail(status) }
                .enqueue()
        } else {
            // In both branches onSuccess fires once with index 1 of 1 and the whole payload, never
            // per chunk.
            request
                .done { _ -> onSuccess(1, 1, data) }
                .fail { _, status -> onFail(status) }
                .enqueue()
        }
    }

    fun requestMtuSize(mtu: Int, onSuccess: (mtu: Int) -> Unit, onFail: (status: Int) -> Unit) {
        // The negotiated MTU passed to onSuccess may be lower than the one requested.
        requestMtu(mtu)
            .with { _, negotiated -> onSuccess(negotiated) }
            .fail { _, status -> onFail(status) }
            .enqueue()
    }

    fun requestPhy2M() {
        // Asks for 2M PHY on both TX and RX; nothing is reported back, and the link may stay on
        // the previous PHY.
        setPreferredPhy(
            android.bluetooth.BluetoothDevice.PHY_LE_2M_MASK,
            android.bluetooth.BluetoothDevice.PHY_LE_2M_MASK,
            android.bluetooth.BluetoothDevice.PHY_OPTION_NO_PREFERRED
        ).enqueue()
    }

    fun refreshCache() {
        refreshDeviceCache().enqueue()
    }

    private fun parseUuid(uuid: String): UUID {
        return UUID.fromString(uuid)
    }
}
