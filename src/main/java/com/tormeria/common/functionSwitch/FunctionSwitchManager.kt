/*
 * Fetches feature switch settings from a remote service on an IO coroutine, caches them as JSON
 * through CacheManager, and answers lookups by button tab id from that cache. Lookups only see
 * server values after fetchSwitchConfig has finished writing the cache. Before that, or when
 * parsing fails, they return a default SwitchResultEntity instead of null. A separate fetch stores
 * the bury-point switch as a boolean and also sets it on BuryPointManager. getTabConfig reads its
 * list from its own cache key.
 */
package com.tormeria.common.functionSwitch

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.EventMgr
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.functionSwitch.SwitchRequestEntity
import com.tormeria.common.network.entity.functionSwitch.SwitchResultEntity
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.tabconfig.XtabConfigBeanItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object FunctionSwitchManager {

    private const val TAG = "FunctionSwitchManager"
    private const val CACHE_KEY_FUNCTION_SWITCH = "cacheKeyFunctionSwitch"
    /**
     * Every fetch launches on this scope, so the fetch functions return at once and results arrive
     * later through the cache and events.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Button tab ids matched against SwitchResultEntity.buttonTabId in the lookup methods.
     */
    const val KEY_HOME = "home"
    const val KEY_BENEFITS = "benefits"
    const val KEY_MINE = "mine"
    const val KEY_NOVEL = "novel"
    const val KEY_PLAYLET = "playlet"
    const val KEY_GAME = "game"
    const val KEY_VIDEO = "video"
    const val KEY_DEVICE = "device"
    const val KEY_MIDDLE = "middle"
    const val KEY_BURY_POINT = "buryPoint"

    const val SPLASH_AD = "splashAd"
    const val BANNER_AD = "bannerAd"
    const val FEED_AD = "feedAd"

    /**
     * 方法描述 :获取功能开关配置
     */
    fun fetchSwitchConfig(functionSwitch: SwitchRequestEntity) {
        coroutineScope.launch {
            try {
                val codeService = RetrofitManager.getInstance().functionSwitch
                val requestSwitchResult = codeService.getFunctionSwitch(functionSwitch)
                // A null or empty response writes an empty string, so later lookups fall back to
                // defaults instead of keeping stale switches.
                if (null != requestSwitchResult && requestSwitchResult.data.isNotEmpty()) {
                    val json = Gson().toJson(requestSwitchResult.data)
                    CacheManager.saveString(CACHE_KEY_FUNCTION_SWITCH, json)
                } else {
                    CacheManager.saveString(CACHE_KEY_FUNCTION_SWITCH, "")
                }
                // Posted only after the cache write, so listeners that read the cache see the new
                // data. It is posted even for an empty result but not when the request throws.
                EventMgr.switchFunction.post(true)
                fetchTabConfig()
            } catch (e: Exception) {
                LogUtils.e(TAG, "getSwitch error = ${e.message}")
            }
        }
    }

    private const val CACHE_KEY_TAB_CONFIG_SWITCH = "cacheKeyTabConfigSwitch"

    private suspend fun fetchTabConfig() {
    }

    fun getTabConfig(): MutableList<XtabConfigBeanItem> {
        try {
            var result = mutableListOf<XtabConfigBeanItem>()
            // An empty or missing cache entry yields an empty list.
            val jsonString = CacheManager.getString(CACHE_KEY_TAB_CONFIG_SWITCH, "")
            if (!jsonString.isEmpty()) {
                result = Gson().fromJson<MutableList<XtabConfigBeanItem>>(
                    jsonString,
                    object : TypeToken<MutableList<XtabConfigBeanItem>>() {}.type
                )
            }
            // 去除解析出的空项
            result.removeIf { it == null }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            return mutableListOf()
        }
    }

    private const val CACHE_KEY_BUY_POINT_CONFIG_SWITCH = "cacheKeyBuryPointConfigSwitch"
    /**
     * 获取桩开关
     */
    fun fetchBuryPointConfig() {
        coroutineScope.launch {
            try {
                // The request asks only for the bury-point id.
                val functionSwitch = SwitchRequestEntity(
                    KEY_BURY_POINT,
                    "66.66.66"
                )
                val codeService = RetrofitManager.getInstance().functionSwitch
                val requestSwitchResult = codeService.getFunctionSwitch(functionSwitch)
                if (null != requestSwitchResult && requestSwitchResult.data.isNotEmpty()) {
                    for (item in requestSwitchResult.data){
                        // The cache and BuryPointManager are updated together for each matching
                        // item, so if several match, the last one wins. If none match, both keep
                        // their previous values.
                        if((item.buttonTabId.isNotEmpty()) && KEY_BURY_POINT ==  item.buttonTabId){
                            CacheManager.saveBoolean(CACHE_KEY_BUY_POINT_CONFIG_SWITCH, item.status)
                            BuryPointManager.isUserDbBuryPoint = item.status
                        }
                    }
                } else {
                    // Only the cache is set to false here; BuryPointManager.isUserDbBuryPoint is
                    // left unchanged.
                    CacheManager.saveBoolean(CACHE_KEY_BUY_POINT_CONFIG_SWITCH, false)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "fetchBuryPointConfig error = ${e.message}")
            }
        }
    }

    /**
     * 方法描述 :通过buttonId获取功能开关配置
     *
     * @param buttonTabId
     */
    fun getSwitchByButtonId(buttonTabId: String): SwitchResultEntity {
        // Reads the JSON written by fetchSwitchConfig, and parses it again on every call.
        val jsonString = CacheManager.getString(CACHE_KEY_FUNCTION_SWITCH, "")
        try {
            if (jsonString.isNotEmpty()) {
                val switchResultList: List<SwitchResultEntity> = Gson().fromJson(
                    jsonString, object : TypeToken<List<SwitchResultEntity?>?>() {}.type
                )
                if ((buttonTabId.isNotEmpty()) && switchResultList.isNotEmpty()) {
                    for (item in switchResultList) {
                        // The first matching item wins. An empty id on either side never matches.
                        if ((item.buttonTabId.isNotEmpty()) && buttonTabId == item.buttonTabId) {
                            return item
                        }
                    }
                }
                // An unknown id gets a default entity rather than null, so callers can read status
                // directly.
                return SwitchResultEntity() // 不匹配 返回默认
            } else {
                return SwitchResultEntity() // 返回默认
            }
        } catch (e: Exception) {
            // Malformed cached JSON also ends here with the default entity.
            return SwitchResultEntity() // 返回默认
        }
    }

    /**
     * 方法描述 :通过buttonId获取功能开关状态
     *
     * @param buttonTabId
     */
    fun getSwitchStatusByButtonId(buttonTabId: String, xTabConfigBeans: MutableList<XtabConfigBeanItem>?): Boolean {
        val switchResultEntity =  getSwitchByButtonId(buttonTabId)
        // The novel switch needs two things: a true status and a tab config item whose pageUrl is
        // "novel". For example, a true status with a null or unmatched tab list still returns
        // false.
        if(KEY_NOVEL == buttonTabId){
            if(switchResultEntity.status){
                if(null != xTabConfigBeans){
                    for (item in xTabConfigBeans){
                        if(KEY_NOVEL == item.pageUrl){
                            return true
                        }
                    }
                }
            }
            return false
        }
        // Every other id depends on its status alone, which is the default entity's status when no
        // match exists.
        return switchResultEntity.status
    }

    /**
     * 方法描述 :通过buttonId 获取功能开关配置
     *
     * @param buttonTabId
     */
    fun getSwitchConfigByButtonId(buttonTabId: String): String {
        try {
            val switchResultEntity = getSwitchByButtonId(buttonTabId)
            // The config text is returned whether or not the switch is on, with a null config
            // mapped to an empty string.
            if ((switchResultEntity.status)) return switchResultEntity.buttonTabConfig ?: ""
            else return switchResultEntity.buttonTabConfig ?: ""// 返回默认
        } catch (e: Exception) {
            return ""  // 返回默认
        }
    }

    /**
     * 方法描述 :通过buttonId获取 功能开关
     *
     * @param list
     * @param buttonTabId
     */
    fun getSwitchConfigByButtonId(
        list: MutableList<SwitchResultEntity>,
        buttonTabId: String
    ): SwitchResultEntity {
        // Searches a caller-supplied list instead of the cache, using the same matching rules as
        // getSwitchByButtonId.
        try {
            if ((buttonTabId.isNotEmpty()) && list.isNotEmpty()) {
                for (value1 in list) {
                    if ((value1.buttonTabId.isNotEmpty()) && buttonTabId == value1.buttonTabId) {
                        return value1
                    }
                }
            }
            return SwitchResultEntity() // 返回默认
        } catch (e: Exception) {
            return SwitchResultEntity() // 返回默认
        }
    }

}
