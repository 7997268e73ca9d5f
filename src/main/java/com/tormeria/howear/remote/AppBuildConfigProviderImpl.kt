package com.tormeria.howear.remote

import com.tormeria.common.config.AppBuildConfigProvider

/**
 * The app's build values that common reads through AppBuildConfigManager. The app names no sign-in,
 * share or analytics keys and no channel, so those are empty (the default "wk" app type) and the
 * services that need them stay off.
 */
class AppBuildConfigProviderImpl : AppBuildConfigProvider {
    override val wxAppId: String = ""
    override val wxAppSecret: String = ""
    override val qqLoginAppId: String = ""
    override fun getUmengAppKey(isOverseas: Boolean): String = ""
    override val umengAuthSDKInfo: String = ""
    override val channel: String = ""
    override val appTypeAppNameCN: String = ""
    override val appTypeAppName: String = ""
    override val appTypeCompanyCN: String = ""
    override val appTypeCompany: String = ""
    override val appTypeAbbreviationCN: String = ""
    override val appTypeAbbreviation: String = ""
    override val appTypeAddressCN: String = ""
    override val appTypeAddress: String = ""
    override val appTypeCustomerServiceEmail: String = ""
}
