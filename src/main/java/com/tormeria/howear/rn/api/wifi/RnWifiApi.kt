/*
 * Exposes device Wi-Fi and network-share state to React Native. isConnect runs on a main-thread
 * coroutine: it asks the glasses AI service for the device's Wi-Fi info and looks up the last
 * stored device's IP. getShareNetworkState combines a feature-support check, a cached per-MAC
 * switch and the device service's connection state. Both methods answer through the promise with
 * boolean maps.
 */
package com.tormeria.howear.rn.api.wifi

import android.text.TextUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.work.devNet.DevSocketMgr
import com.tormeria.howear.rn.api.specs.NativePhWifiSpec
import com.tormeria.howear.rn.utils.ReadableMapUtils
import com.tormeria.howear.rn.utils.RnUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class RnWifiApi(reactContext: ReactApplicationContext) :
    NativePhWifiSpec(reactContext) {

    companion object {
        const val NAME = "PhWifi"

        private const val TAG = "PhWifiModule"

        const val KEY_DEVICE_ID = "deviceId"
        const val KEY_PRODUCT_ID = "productId"
    }

    /**
     * Coroutines launched here run on the main dispatcher, so isConnect returns at once and its
     * promise settles later.
     */
    private val scope = MainScope()

    @ReactMethod
    override fun isConnect(data: ReadableMap, promise: Promise) {
        val deviceId = ReadableMapUtils.getString(data, KEY_DEVICE_ID)
        scope.launch {
            try {
                // Counts as connected whenever the service returns any non-null Wi-Fi result.
                val isConnected = ServiceManager.getGlassesAiService().getWifi(deviceId) != null
                LogUtils.i(TAG, "[RnWifiModule]deviceId $deviceId isConnected: $isConnected ")
                val map = Arguments.createMap()
                map.putBoolean("isDeviceConnected", isConnected)
                // Uses the MAC of the last stored device rather than deviceId; a null or empty IP
                // makes isLocalNetwork false.
                val ip = DevSocketMgr.getDeviceIpNotCache(DeviceDao.getLastDeviceMac())
                map.putBoolean("isLocalNetwork", !TextUtils.isEmpty(ip))
                promise.resolve(map)
                LogUtils.i(TAG, "[RnWifiModule]deviceId $deviceId isLocalNetwork: $ip")
            } catch (e: Exception) {
                // Failures are ignored and the promise is left unresolved
            }
        }
    }

    override fun reconnectWifi(data: ReadableMap, promise: Promise) {
    }

    override fun getShareNetworkState(data: ReadableMap, promise: Promise) {
        val licenseModel = ReadableMapUtils.getMap(data, "deviceModel")
        // Rejects with code "-2" when the caller omits the device model map.
        if (licenseModel == null) {
            promise.reject("-2", "need deviceModel params")
            return
        }
        val deviceModel = RnUtils.parseDeviceModel(licenseModel)
        val isOpen = getNetworkShareState(deviceModel)
        val isConnect = ServiceManager.getDeviceService().isConnected(deviceModel.mac)
        val map = Arguments.createMap()
        LogUtils.d(TAG, "getShareNetworkState isOpen == $isOpen, isConnect == $isConnect")
        // Reports enabled only when both hold, e.g. switch on but device disconnected gives false.
        map.putBoolean("enabled", isConnect && isOpen)
        promise.resolve(map)
    }

    /**
     * 网络分享的开关状态
     *
     * @param deviceModel 设备Model
     * @return 是否开启
     */
    private fun getNetworkShareState(deviceModel: DeviceModel): Boolean {
        // Unsupported devices report off without reading the cache.
        if (!DeviceDao.isSupport(deviceModel, 197)
        ) {
            return false
        }
        // The cache key is the prefix followed by the MAC; only a stored 1 counts as on, and any
        // other value reads as off.
        return CacheManager.getInt("network_share_switch_" + deviceModel.mac) == 1
    }

    override fun initialize() {
    }
}
