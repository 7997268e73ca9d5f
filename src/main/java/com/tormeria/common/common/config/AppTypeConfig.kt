/*
 * Produces a JSON string describing the app for the current channel. The type field comes from the
 * channel (hf_glasses gives wakeOk, lenovo gives lenovo, any other gives wk) and is always
 * present. The name, company, abbreviation, address and email fields are copied from build config
 * values, each only when set.
 */
package com.tormeria.common.common.config

import com.tormeria.common.config.AppBuildConfigManager
import com.tormeria.common.log.LogUtils
import org.json.JSONObject

object AppTypeConfig {

    private const val TAG = "AppTypeConfig"

    fun getAppType(): String {
        return when (ChannelConfig.getCurrentChannel()) {
            ChannelConfig.HF_GLASSES -> "wakeOk"
            ChannelConfig.LENOVO -> "lenovo"
            else -> "wk"
        }
    }

    fun getAppTypeConfig(): String {
        val jsonObject = JSONObject().apply {
            put("type",getAppType())
            putIfNotEmpty("appNameCN",AppBuildConfigManager.appTypeAppNameCN)
            putIfNotEmpty("appName",AppBuildConfigManager.appTypeAppName)
            putIfNotEmpty("companyCN",AppBuildConfigManager.appTypeCompanyCN)
            putIfNotEmpty("company",AppBuildConfigManager.appTypeCompany)
            putIfNotEmpty("abbreviationCN",AppBuildConfigManager.appTypeAbbreviationCN)
            putIfNotEmpty("abbreviation",AppBuildConfigManager.appTypeAbbreviation)
            putIfNotEmpty("addressCN",AppBuildConfigManager.appTypeAddressCN)
            putIfNotEmpty("address",AppBuildConfigManager.appTypeAddress)
            putIfNotEmpty("email",AppBuildConfigManager.appTypeCustomerServiceEmail)
        }
        
        // The whole object is logged before it is returned as a string, so every value in it,
        // email and address included, reaches the log.
        LogUtils.i(TAG,"---appTypeConfig---$jsonObject")

        return jsonObject.toString()
    }

    private fun JSONObject.putIfNotEmpty(key: String, value: String?) {
        // A missing or empty build value leaves no key in
        // the JSON.
        if (!value.isNullOrEmpty()) put(key, value)
    }

}
