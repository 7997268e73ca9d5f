/*
 * Keeps one HeadsetSettings object per headset MAC as a Gson JSON string in CacheManager, under
 * the key prefix plus the MAC. Reading a missing entry gives fresh defaults, and clearCache
 * removes only that device's entry.
 */
package com.tormeria.commponent.module.device.headset

import android.text.TextUtils
import com.google.gson.Gson
import com.tormeria.common.storage.CacheManager

class HeadsetCacheMgr {
    companion object {
        /**
         * key:bt_headset_settings_cache_设备mac
         */
        private const val SETTING_CACHE_KEY = "bt_headset_settings_cache_"

        fun saveHeadsetSetting(mac: String,setting: HeadsetSettings){
            CacheManager.saveString(SETTING_CACHE_KEY+mac,Gson().toJson(setting))
        }

        fun getHeadsetSetting(mac:String):HeadsetSettings{
            val settingStr = CacheManager.getString(SETTING_CACHE_KEY+mac)
            // An empty or missing entry returns a new default HeadsetSettings, never null, so
            // callers can edit it without a null check.
            return if(TextUtils.isEmpty(settingStr)){
                HeadsetSettings()
            }else{
                Gson().fromJson(settingStr,HeadsetSettings::class.java)
            }
        }

        fun clearCache(mac:String){
            CacheManager.remove(SETTING_CACHE_KEY+mac)
        }
    }

}
