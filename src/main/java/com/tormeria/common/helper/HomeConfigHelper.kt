/*
 * Holds home page settings. initHomeConfig sets the flag to true, reads the home container count
 * from the A/B test (default 4) and writes both values to CacheManager. The getters read back from
 * the cache, with defaults true and 4, not from the fields. Device update flags live only in an
 * in-memory map keyed per device.
 */
package com.tormeria.common.helper

import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.model.DeviceModel

object HomeConfigHelper {

    const val KEY_CACHE_HOME_CONFIG = "cache_home_config"
    const val KEY_CACHE_HOME_FUNCTION_CONFIG = "cache_home_function_config"
    const val KEY_DEVICE_UPDATE = "key_device_update"

    var isEnableHomeConfig = false

    var mHomeContainer = 4

    /**
     * This map is not persisted, so every entry is lost when the process ends.
     */
    val firstCheckUpdate = mutableMapOf<String,Boolean>()

    fun initHomeConfig(){
        isEnableHomeConfig = true
        mHomeContainer = NorthStarABManager.getABTestInt("superAppShoppingPageConfig/homeContainer", 4)
        LogUtils.i("HomeConfigHelper","Ab test isEnableHomeConfig:${isEnableHomeConfig} mHomeContainer:${mHomeContainer}")
        CacheManager.saveBoolean(KEY_CACHE_HOME_CONFIG,isEnableHomeConfig)
        CacheManager.saveInt(KEY_CACHE_HOME_FUNCTION_CONFIG,mHomeContainer)
    }

    fun getHomeConfifFlag():Boolean{
        return CacheManager.getBoolean(KEY_CACHE_HOME_CONFIG,true)
    }

    fun getHomeFunctionConfig():Int{
        return CacheManager.getInt(KEY_CACHE_HOME_FUNCTION_CONFIG,4)
    }

    fun isDeviceUpdated(deviceModel:DeviceModel):Boolean{
        // The key joins the prefix, mac and code with no separator; for example, mac "AA" and code
        // "1" give "key_device_updateAA1". A device that was never set reports false.
        val key = KEY_DEVICE_UPDATE+ deviceModel.mac+deviceModel.code
        return if(firstCheckUpdate.containsKey(key)){
            firstCheckUpdate[key] ?: false
        }else false
    }

    fun setDeviceUpdated(deviceModel:DeviceModel,isUpdated:Boolean){
        val key = KEY_DEVICE_UPDATE+ deviceModel.mac+deviceModel.code
        firstCheckUpdate[key] = isUpdated
    }
}
