/*
 * Loads and saves DeviceSettings per mac as JSON, and creates and stores default settings on a
 * first read. Both methods lock on the object, so a read and a save cannot interleave.
 */
package com.tormeria.common.storage

import android.text.TextUtils
import com.google.gson.Gson
import com.tormeria.common.storage.model.settings.DeviceSettings

object DeviceSettingsMgr {
    private const val CACHE_KEY = "CACHE_KEY_DEVICE_SETTINGS_"

    private val gson: Gson by lazy { Gson() }

    @Synchronized
    @JvmStatic
    fun getSetting(mac: String): DeviceSettings {
        val json = CacheManager.getString(CACHE_KEY + mac)
        return if (TextUtils.isEmpty(json)) {
            DeviceSettings(mac).also {
                saveSetting(it)
            }
        } else {
            // Malformed JSON throws here; nothing catches it.
            gson.fromJson(json, DeviceSettings::class.java)
        }
    }


    @Synchronized
    @JvmStatic
    fun saveSetting(settings: DeviceSettings) {
        CacheManager.saveString(CACHE_KEY + settings.getMac(), gson.toJson(settings))
    }

}
