/*
 * Stores one DeviceLocal per device as JSON in CacheManager under CACHE_KEY plus the mac, and
 * answers feature and screen queries from it. Each query reads and parses the stored entry again,
 * with no in-memory copy. A missing or unparsable entry gives the query's default. save must run
 * before saveScreen, since saveScreen only updates an existing entry.
 */
package com.tormeria.common.storage

import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.model.DeviceLocal
import com.tormeria.common.storage.model.DeviceScreen

/**
 * 设备本地数据,按 mac 存入本地缓存
 */
object DeviceLocalSupports {
    const val CACHE_KEY = "local_supports_key_"

    @JvmStatic
    fun save(mac: String, deviceLocal: DeviceLocal) {
        // Overwrites the whole stored entry, so screen and rotate come from the given object.
        CacheManager.saveData(CACHE_KEY + mac, deviceLocal)
    }


    /**
     * 一键双联
     */
    @JvmStatic
    fun isSupportDouble(mac: String): Boolean {
        val mDevice = CacheManager.getData(CACHE_KEY + mac, DeviceLocal::class.java)
        // Null when the mac was never saved or its JSON fails to parse, which reads as
        // unsupported.
        return mDevice?.supportDouble() ?: false
    }

    /**
     * 新乘车码
     */
    @JvmStatic
    fun isSupportNewAliCode(mac: String): Boolean {
        val mDevice = CacheManager.getData(CACHE_KEY + mac, DeviceLocal::class.java)
        return mDevice?.supportNewAliCode() ?: false
    }

    /**
     * 支持压力
     */
    @JvmStatic
    fun isSupportPressure(mac: String): Boolean {
        val mDevice = CacheManager.getData(CACHE_KEY + mac, DeviceLocal::class.java)
        return mDevice?.supportPressure() ?: false
    }

    /**
     * 自研文件传输
     */
    @JvmStatic
    fun isSupportFileTrans(mac: String): Boolean {
        // When MockSleepSoundDevice.enabled is set, this reports support without reading the
        // cache.
        if(MockSleepSoundDevice.enabled) return true
        val mDevice = CacheManager.getData(CACHE_KEY + mac, DeviceLocal::class.java)
        return mDevice?.supportFileTrans() ?: false
    }

    @JvmStatic
    fun getType(mac: String): Int {
        val mDevice = CacheManager.getData(CACHE_KEY + mac, DeviceLocal::class.java)
        // A missing entry reports platform 1, while deviceType and otaType below fall back to 0.
        return mDevice?.platform ?: 1
    }

    @JvmStatic
    fun getDeviceType(mac: String): Int {
        val mDevice = CacheManager.getData(CACHE_KEY + mac, DeviceLocal::class.java)
        return mDevice?.deviceType ?: 0
    }

    @JvmStatic
    fun getOtaType(mac: String): Int {
        val mDevice = CacheManager.getData(CACHE_KEY + mac, DeviceLocal::class.java)
        return mDevice?.otaType ?: 0
    }

    @JvmStatic
    fun isSupperSwitchReceive(mac: String): Boolean {
        val mDevice = CacheManager.getData(CACHE_KEY + mac, DeviceLocal::class.java)
        return mDevice?.supportSwitchReceive() ?: false
    }

    @JvmStatic
    fun printSupport(mac: String): String {
        val mDevice = CacheManager.getData(CACHE_KEY + mac, DeviceLocal::class.java)
        // Lists four flags only; each prints false when no entry exists.
        return "一键双联: " + (mDevice?.supportDouble() ?: false) +
                " ,新乘车码: " + (mDevice?.supportNewAliCode() ?: false) +
                " ,压力: " + (mDevice?.supportPressure() ?: false) +
                " ,自研文件传输: " + (mDevice?.supportFileTrans() ?: false)

    }

    @JvmStatic
    @JvmOverloads
    fun saveScreen(mac: String, width: Int, height: Int, screenType: Int, rotate: Int = 1) {
        val deviceScreen = DeviceScreen(width, height, screenType)

        // Without a saved entry the screen values are dropped and nothing is written.
        val deviceLocal = CacheManager.getData(CACHE_KEY + mac, DeviceLocal::class.java) ?: return
        deviceLocal.deviceScreen = deviceScreen
        deviceLocal.rotate = rotate
        CacheManager.saveData(CACHE_KEY + mac, deviceLocal)
    }

    @JvmStatic
    fun getScreen(mac: String): DeviceScreen? {
        val mDevice = CacheManager.getData(CACHE_KEY + mac, DeviceLocal::class.java)
        // Logs the raw stored JSON, or an empty string if none.
        LogUtils.i("DeviceScreenType", "getScreen = ${CacheManager.getString(CACHE_KEY + mac)}")
        return mDevice?.deviceScreen
    }

    @JvmStatic
    fun getRotate(mac: String): Int {
        val mDevice = CacheManager.getData(CACHE_KEY + mac, DeviceLocal::class.java)
        // Rotate falls back to 1, matching the default of saveScreen.
        return mDevice?.rotate ?: 1
    }

    @JvmStatic
    fun isSupportFOta(mac: String): Boolean {
        //全部走f-ota
        return true
    }

}
