package com.tormeria.common

import com.tormeria.common.config.AppBuildConfigProvider

/** The build settings the tests hand to AppBuildConfigManager.init, as the app does at its start: the channel, no SDK ids. */
object BuildSettings : AppBuildConfigProvider {
    override val wxAppId = ""
    override val wxAppSecret = ""
    override val qqLoginAppId = ""
    override fun getUmengAppKey(isOverseas: Boolean) = ""
    override val umengAuthSDKInfo = ""
    override val channel = "wearfit"
    override val appTypeAppNameCN = ""
    override val appTypeAppName = ""
    override val appTypeCompanyCN = ""
    override val appTypeCompany = ""
    override val appTypeAbbreviationCN = ""
    override val appTypeAbbreviation = ""
    override val appTypeAddressCN = ""
    override val appTypeAddress = ""
    override val appTypeCustomerServiceEmail = ""
}
