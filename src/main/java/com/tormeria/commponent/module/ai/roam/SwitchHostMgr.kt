/*
 * Decides whether the AI gateways used are overseas or domestic, and keeps that decision in a
 * two-hour cache. refresh first asks the server which country the client is in, then falls back to
 * the last cached device location, and finally to the app default, and saves the result as JSON
 * through CacheManager with a timestamp. The readers isOverseas, getAiHost and getAiASRHost go
 * through ensureCache. If the stored entry is fresh, they use it; otherwise they start a
 * background refresh and answer at once from the stale entry or an overseas default. The in-memory
 * roamOff flag forces overseas ahead of any cached area.
 */
package com.tormeria.commponent.module.ai.roam

import com.tormeria.common.location.LocationBean
import com.tormeria.common.location.LocationManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.ai.ClientCountry
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.storage.CacheManager
import com.tormeria.commponent.module.ai.DeviceChannel

import java.io.Serializable
import java.util.Locale

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 切换域名
 */
object SwitchHostMgr {
    /**
     * 类变量（static） - 所有实例共享
     * 不需要存到缓存中。
     */
    @JvmStatic
    var roamOff = false

    private const val TAG = "SwitchHostMgr"

    // 两小时
    private const val CACHE_VALID_TIME = 2 * 60 * 60 * 1000L

    /**
     * Key of the stored JSON entry; once clearCache removes it, the next read finds no cache and
     * starts a refresh.
     */
    private const val CACHE_KEY: String = "switch_host_cache"

    private const val OVERSEAS_AI_HOST: String = "https://gateway.overseas.example/"
    private const val OVERSEAS_AI_ASR_HOST: String = "wss://gateway.overseas.example/"

    private const val DOMESTIC_AI_HOST: String = "https://gateway.domestic.example/"
    private const val DOMESTIC_AI_ASR_HOST: String = "wss://gateway.domestic.example/"

    private const val DOMESTIC_AI_TEST: String = "https://test-ai.domestic.example/"
    private const val DOMESTIC_AI_ASR_TEST: String = "ws://test-ai.domestic.example/"

    private const val CLIENT_COUNTRY_URL = "gateway/machine/network/health/getClientCountry"

    /**
     * UNKNOWN marks a source that could not decide, and resolveArea skips past it to the next
     * source.
     */
    enum class AreaType(val value: Int) {
        UNKNOWN(0),
        DOMESTIC(1),
        OVERSEAS(2);

        companion object {
            /**
             * 根据是否海外转换为区域类型，null 时为 UNKNOWN
             * @param isOverseas
             * @return
             */
            fun fromOverseas(isOverseas: Boolean?): AreaType {
                return when (isOverseas) {
                    true -> OVERSEAS
                    false -> DOMESTIC
                    null -> UNKNOWN
                }
            }
        }
    }

    /**
     * Persisted through Gson; updateTime is epoch milliseconds and alone decides expiry, while
     * countryCode is stored but never read when resolving the area.
     */
    data class SwitchHostCache(
        var apiArea: AreaType = AreaType.UNKNOWN,
        var locationArea: AreaType = AreaType.UNKNOWN,
        var countryCode :String? = null,
        val updateTime: Long = 0
    ) : Serializable

    /**
     * 异步刷新缓存（不阻塞调用线程）。
     */
    fun refreshAsync() {
        LogUtils.i(TAG, "refreshAsync 刷新缓存 ")
        // Runs on GlobalScope, so the work is not bound to any caller's lifecycle; overlapping
        // calls each finish by overwriting the cache entry.
        GlobalScope.launch(Dispatchers.IO) {
            refresh()
        }
    }

    /**
     * 刷新缓存：
     * 1) 调接口判定区域
     * 2) 读取并判断定位区域
     * 3) 合并写入缓存
     */
    suspend fun refresh(): SwitchHostCache {
        val apiResult = requestClientCountry()

        // onChina is negated: true gives DOMESTIC, false gives OVERSEAS, and a missing field or
        // failed request gives UNKNOWN.
        val isOverseas: AreaType = AreaType.fromOverseas(apiResult?.data?.onChina?.not())

        var locationArea = AreaType.UNKNOWN
        var countryCode: String? = apiResult?.data?.subCountryName

        // Location is consulted only when the server could not decide; otherwise locationArea
        // stays UNKNOWN and countryCode is the server's subCountryName.
        if (isOverseas == AreaType.UNKNOWN) {
            val location = getLocation()

            locationArea = getLocationArea(location)
            // A location country code takes precedence over the server value.
            countryCode = location?.countryCode ?: countryCode
        }

        var apiArea = isOverseas

        // 如果定位和接口都无法判断，则使用 app 默认区域
        if (apiArea == AreaType.UNKNOWN && locationArea == AreaType.UNKNOWN) {
            apiArea = getAppArea()
        }

        val newCache = SwitchHostCache(
            apiArea = apiArea,
            locationArea = locationArea,
            countryCode = countryCode,
            updateTime = System.currentTimeMillis(),
        )

        LogUtils.i(TAG, "refresh it ${newCache}")

        // Saving stamps a new updateTime, so readers treat the entry as fresh for the next two
        // hours.
        saveCache(newCache)

        return newCache
    }

    /**
     * 基于缓存，解析最终使用的地址
     */
    fun getCurrentArea(): AreaType {
        // May launch a background refresh, so the value can change between calls; on first use it
        // is the app default.
        return resolveArea(ensureCache())
    }

    /**
     * 是否是海外用户
     * 方法里面重新获取，不能用局部变量缓存 getCurrentArea
     * 当获取不到时，默认返回境外用户
     */
    @JvmStatic
    fun isOverseas(): Boolean {
        LogUtils.i(TAG, "isOverseas roamOff is ${roamOff}")
        // When roamOff is true, getCurrentArea is not evaluated, so no cache read or refresh is
        // started.
        return roamOff || getCurrentArea() == AreaType.OVERSEAS
    }

    /**
     * 域名提供动态方法给外部使用。
     *
     * @return DOMESTIC_AI_TEST 国内测试环境
     * @return DOMESTIC_AI_HOST 国内正式环境
     * @return OVERSEAS_AI_HOST 海外正式环境
     */
    fun getAiHost(): String {
        // The test environment wins over roamOff and the region, and it skips isOverseas and its
        // cache refresh. The wk.server setting points the host at another server.
        return EvnMgr.redirect(if (EvnMgr.isTest()) {
            DOMESTIC_AI_TEST
        } else if (isOverseas()) {
            OVERSEAS_AI_HOST
        } else {
            DOMESTIC_AI_HOST
        })
    }

    /**
     * 域名提供动态方法给外部使用。
     *
     * @return DOMESTIC_AI_ASR_TEST 国内测试环境
     * @return DOMESTIC_AI_ASR_HOST 国内正式环境
     * @return OVERSEAS_AI_ASR_HOST 海外正式环境
     */
    fun getAiASRHost(): String {
        val host = if (EvnMgr.isTest()) {
            DOMESTIC_AI_ASR_TEST
        } else if (isOverseas()) {
            OVERSEAS_AI_ASR_HOST
        } else {
            DOMESTIC_AI_ASR_HOST
        }
        // The socket host follows the wk.server setting too: redirected as its http form.
        return EvnMgr.redirect(host.replaceFirst("ws", "http")).replaceFirst("http", "ws")
    }

    /**
     * 清除区域缓存
     */
    fun clearCache() {
        CacheManager.remove(CACHE_KEY)
    }

    /**
     * 是否存在有效的（2小时内）缓存。
     */
    private fun ensureCache(): SwitchHostCache {
        val cache = readCache()
        if (cache != null && !isCacheExpired(cache)) {
            LogUtils.i(TAG, "ensureCache 有效情期内 ")
            return cache
        }

        // 过期或不存在则异步刷新，并立即返回可用默认值
        refreshAsync()
        // The default entry is not saved, so until a refresh stores one, each call launches
        // another refresh.
        return cache ?: createCacheByAppArea()
    }

    /**
     * 依据优先级解析地域：接口 -> 定位 -> app 默认区域。
     */
    private fun resolveArea(cache: SwitchHostCache): AreaType {
        // Priority is server area, then location area, then app default.
        if (cache.apiArea != AreaType.UNKNOWN) return cache.apiArea
        if (cache.locationArea != AreaType.UNKNOWN) return cache.locationArea
        return getAppArea()
    }

    private fun createCacheByAppArea(): SwitchHostCache {
        return SwitchHostCache(
            apiArea = getAppArea(),
            updateTime = System.currentTimeMillis(),
        )
    }

    private fun isCacheExpired(cache: SwitchHostCache): Boolean {
        LogUtils.i(TAG, "time :${System.currentTimeMillis()} ,cacheTime :${cache.updateTime} ")
        // Example: an entry saved exactly 7,200,000 ms ago counts as expired because of >=, and
        // updateTime 0 is always expired.
        return (System.currentTimeMillis() - cache.updateTime) >= CACHE_VALID_TIME
    }

    private fun getLocation(): LocationBean? {
        return try {
            // Any exception becomes null, which getLocationArea reads as UNKNOWN.
            LocationManager.getLastLocationByCache()
        } catch (e: Exception) {
            LogUtils.e(TAG, "getLocation error: ", e)
            null
        }
    }

    /**
     * 1）countryCode 为 CN，或国家名命中常见中文/英文名：DOMESTIC
     * 2）否则：OVERSEAS
     * 3）countryCode 和国家名都为空：返回 UNKNOWN
     */
    private fun getLocationArea(location: LocationBean?): AreaType {
        // Locale.US keeps upper-casing independent of the device locale.
        val code = location?.countryCode?.trim()?.uppercase(Locale.US)
        val name = location?.countryName?.trim()
        LogUtils.i(TAG, "getLocationArea $location")
        // Example: code " cn " is trimmed and upper-cased to "CN", giving DOMESTIC; code "US" with
        // name "China" is still DOMESTIC; name "Japan" alone gives OVERSEAS.
        if (code.isNullOrEmpty() && name.isNullOrEmpty()) return AreaType.UNKNOWN
        return when {
            code == "CN" -> AreaType.DOMESTIC
            name.equals("China", ignoreCase = true) || name == "中国" || name == "中华人民共和国" -> AreaType.DOMESTIC
            else -> AreaType.OVERSEAS
        }
    }

    /**
     * app 默认区域，当前统一为海外。
     */
    private fun getAppArea(): AreaType {
        // Both the refresh fallback and createCacheByAppArea therefore resolve to OVERSEAS.
        return AreaType.OVERSEAS
    }

    private suspend fun requestClientCountry(): BaseResult<ClientCountry>? {
        return try {
            // A failed or rejected response yields null, which refresh treats as an undecided
            // server answer.
            val response = RetrofitManager.instance.apiAiPay.getClientCountry(
                CLIENT_COUNTRY_URL,
                DeviceChannel.getHeads(26)
            )

            // 兼容 isSuccess 或 code 为 0 的成功情况
            if (response.isSuccess || response.code == 0) {
                LogUtils.i(TAG, "getClientCountry success: ${response.data}")
                response
            } else {
                LogUtils.e(TAG, "getClientCountry fail: code=${response.code} msg=${response.msg}")
                null
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getClientCountry error: ", e)
            null
        }
    }

    private fun readCache(): SwitchHostCache? {
        val json = CacheManager.getString(CACHE_KEY)
        // A missing or empty entry reads as no cache, which sends ensureCache down the refresh
        // path.
        if (json.isNullOrEmpty()) return null
        return try {
            // Unparseable JSON is logged and treated as no cache.
            CacheManager.gson.fromJson(json, SwitchHostCache::class.java)
        } catch (e: Exception) {
            LogUtils.e(TAG, "readCache error: ", e)
            null
        }
    }

    private fun saveCache(newCache: SwitchHostCache) {
        val json = CacheManager.gson.toJson(newCache)
        CacheManager.saveString(CACHE_KEY, json)
        LogUtils.i(TAG, "saveCache: $newCache")
    }

    /** The AI host as callers read it as a property; it is getAiHost(). */
    val aiHost: String @JvmName("aiHost") get() = getAiHost()
}
