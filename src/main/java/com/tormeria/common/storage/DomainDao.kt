/*
 * Fetches a domain and timeout config from the server when an AB switch is on. It serves per-url
 * settings, a connection limit and a bundle monitor config from it. The config lives in memory in
 * domainData and as raw JSON in CacheManager; readers use the memory copy and fall back to the
 * stored one. fetchDomainConfig loads the stored copy first, then replaces both copies in the
 * background once a valid response arrives.
 */
package com.tormeria.common.storage

import com.google.gson.Gson
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.domain.AndroidBundleMonitor
import com.tormeria.common.network.entity.domain.DomainBean
import com.tormeria.common.network.entity.domain.DomainConfig
import com.tormeria.common.network.entity.functionSwitch.SwitchRequestEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DomainDao {
    private const val TAG = "DomainDao"

    private const val CHANNEL = "api_replace"

    private const val VERSION = "99.99.99"

    private const val KEY_DOMAIN_CONFIG = "domain_config_and_timeout"

    private var domainData: DomainConfig? = null   //缓存域名配置

    fun fetchDomainConfig() {
        LogUtils.i(TAG, "start fetchDomainConfig")

        if (!getABTest()) {
            LogUtils.i(TAG, "start fetchDomainConfig, domainChannel is false")
            return
        }

        // Gives readers the last stored config while the request is still running.
        domainData = getDomainConfig()

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response =
                    RetrofitManager.getInstance().apiOther.getDomainConfig(SwitchRequestEntity(CHANNEL,VERSION))
                val data = response.data
                if (data.isEmpty()) {
                    LogUtils.i(TAG, "data isEmpty")
                    return@launch
                }

                // Only the first entry of the response is used.
                val result = data[0]
                val buttonTabConfig = result.buttonTabConfig
                if (buttonTabConfig == null) {
                    LogUtils.i(TAG, "buttonTabConfig is null")
                    return@launch
                }

                if (buttonTabConfig.isEmpty()) {
                    LogUtils.i(TAG, "buttonTabConfig is empty")
                    // Clears only the stored copy; domainData keeps the config loaded above until
                    // the next fetchDomainConfig call reloads it.
                    removeDomainConfig()
                    return@launch
                }

                LogUtils.i(TAG, "fetchDomainConfig: $buttonTabConfig")
                // Malformed JSON throws and is caught below, leaving both copies unchanged.
                val domainConfig = Gson().fromJson(buttonTabConfig, DomainConfig::class.java)
                domainConfig?.let {
                    domainData = it
                    CacheManager.saveString(KEY_DOMAIN_CONFIG, buttonTabConfig)
                }

            } catch (e: Exception) {
                LogUtils.e(TAG, "fetchDomainConfig error = ${e.message}")
            }
        }
    }

    private fun getDomainConfigFromCache(): DomainConfig? {
        // When domainData is null, each call parses MMKV again, because the result is not kept.
        return domainData ?: getDomainConfig()
    }

    /**
     * 从 MMKV 获取
     */
    private fun getDomainConfig(): DomainConfig? {
        return CacheManager.getData(KEY_DOMAIN_CONFIG, DomainConfig::class.java)

    }

    private fun removeDomainConfig() {
        CacheManager.remove(KEY_DOMAIN_CONFIG)
    }

    fun getMaxRequestsPerHost(): Int {
        LogUtils.i(TAG, "start getMaxRequestsPerHost")
        if (!getABTest()) {
            LogUtils.i(TAG, "getMaxRequestsPerHost, domainChannel is false")
            return -1
        }
        // Callers get -1 when the switch is off, no config exists, or the field is unset.
        return getDomainConfigFromCache()?.maxConcurrencyAndroid ?: -1
    }

    fun getDomainBean(url: String): DomainBean? {
        // Unlike getMaxRequestsPerHost, this doesn't check the AB switch, so a stored config is
        // served even when the switch is off.
        return getDomainConfigFromCache()?.requestConfig?.get(url)
    }

    fun getBundleConfig(): AndroidBundleMonitor? {
        return getDomainConfigFromCache()?.androidBundleMonitor
    }

    /**
     * 北极星控制开关, 默认不开启
     */
    private fun getABTest(): Boolean {
        return NorthStarABManager.getABTestForUnifiedDomain(
            "superAppServiceOptimizeConfig/timeConsuming",
            false,
        )
    }
}
