package com.tormeria.howear.rn.api.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.commponent.ServiceManager
import com.tormeria.howear.rn.api.event.DeviceStatus
import com.tormeria.howear.rn.api.specs.NativePhBluetoothSpec
import com.tormeria.howear.rn.utils.ReadableMapUtils
import com.tormeria.howear.rn.utils.resolveOK

/**
 * React Native module registered as "PhBluetooth": the device calls of the JS pages over the app's
 * device service (and the glasses service for volume and file sync), each for the device "deviceId".
 */
class RnBleApi(reactContext: ReactApplicationContext) : NativePhBluetoothSpec(reactContext) {

    companion object {
        const val NAME = "PhBluetooth"
        private const val TAG = "RnBleApi"
        const val KEY_DEVICE_ID = "deviceId"
        const val KEY_VOLUME = "volume"
    }

    override fun getName(): String {
        return NAME
    }

    /** The device the call is for; an absent one rejects with "-1", as the other modules do. */
    private fun deviceId(args: ReadableMap, promise: Promise): String? {
        val deviceId = ReadableMapUtils.getString(args, KEY_DEVICE_ID)
        if (deviceId.isEmpty()) {
            promise.reject("-1", "need deviceId params")
            return null
        }
        return deviceId
    }

    override fun cancelConnect(args: ReadableMap, promise: Promise) {
        ServiceManager.getDeviceService().cancelConnect()
        promise.resolveOK()
    }

    override fun connect(args: ReadableMap, promise: Promise) {
        val deviceId = deviceId(args, promise) ?: return
        LogUtils.i(TAG, "connect $deviceId")
        // The outcome reaches JS as the PhEventNotify device-state events.
        ServiceManager.getDeviceService().connectDevice(deviceId)
        promise.resolveOK()
    }

    override fun isConnected(args: ReadableMap, promise: Promise) {
        val deviceId = deviceId(args, promise) ?: return
        val map = Arguments.createMap()
        map.putBoolean("isConnected", ServiceManager.getDeviceService().isConnected(deviceId))
        promise.resolve(map)
    }

    override fun getBattery(args: ReadableMap, promise: Promise) {
        val deviceId = deviceId(args, promise) ?: return
        val map = Arguments.createMap()
        map.putInt("battery", ServiceManager.getDeviceService().getBatteryByMac(deviceId))
        promise.resolve(map)
    }

    /** The volume the device last reported, kept per device as EVENT_VOLUME_CHANGED reads it. */
    override fun getVolume(args: ReadableMap, promise: Promise) {
        val deviceId = deviceId(args, promise) ?: return
        val map = Arguments.createMap()
        map.putInt(KEY_VOLUME, CacheManager.getInt("volume_$deviceId"))
        promise.resolve(map)
    }

    override fun setVolume(args: ReadableMap, promise: Promise) {
        val deviceId = deviceId(args, promise) ?: return
        ServiceManager.getGlassesAiService().setVolume(deviceId, ReadableMapUtils.getInt(args, KEY_VOLUME))
        promise.resolveOK()
    }

    override fun getAudioBTState(args: ReadableMap, promise: Promise) {
        val deviceId = deviceId(args, promise) ?: return
        val map = Arguments.createMap()
        map.putBoolean("connected", DeviceStatus.getBtConnected(deviceId))
        promise.resolve(map)
    }

    /** Progress and the end reach JS as EVENT_FILE_SYNC_PROGRESS (PhEventNotify). */
    override fun startFileSync(args: ReadableMap, promise: Promise) {
        val deviceId = deviceId(args, promise) ?: return
        ServiceManager.getGlassesAiService().startFileSync(currentActivity ?: reactApplicationContext, deviceId)
        promise.resolveOK()
    }

    override fun cancelFileSync(args: ReadableMap, promise: Promise) {
        val deviceId = deviceId(args, promise) ?: return
        ServiceManager.getGlassesAiService().cancelFileSync(deviceId)
        promise.resolveOK()
    }

    override fun switchLastDevice(args: ReadableMap, promise: Promise) {
        val deviceId = deviceId(args, promise) ?: return
        ServiceManager.getDeviceService().switchLastDevice(deviceId)
        promise.resolveOK()
    }

    /** Pairs the phone with the device's classic (audio) Bluetooth: resolves once bonded, rejects "-2" if not. */
    override fun connectAudioBluetooth(args: ReadableMap, promise: Promise) {
        val deviceId = deviceId(args, promise) ?: return
        var settled = false
        ServiceManager.getDeviceService().createBond(deviceId) { _, state ->
            if (settled) return@createBond
            when (state) {
                BluetoothDevice.BOND_BONDED -> {
                    settled = true
                    promise.resolveOK()
                }
                BluetoothDevice.BOND_NONE -> {
                    settled = true
                    promise.reject("-2", "bond failed")
                }
            }
        }
    }

    /** Asks the user to turn Bluetooth on when it is off. */
    override fun openBluetoothAdapter(promise: Promise) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter == null) {
            promise.reject("-1", "no bluetooth")
            return
        }
        if (!adapter.isEnabled) {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            val activity = currentActivity
            if (activity != null) activity.startActivity(intent)
            else reactApplicationContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        promise.resolveOK()
    }

    override fun getBluetoothAdapterState(promise: Promise) {
        val map = Arguments.createMap()
        map.putBoolean("available", BluetoothAdapter.getDefaultAdapter()?.isEnabled == true)
        promise.resolve(map)
    }
}
