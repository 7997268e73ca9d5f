/*
 * Holds one AppBuildConfigProvider installed by init and forwards every build-config read to it,
 * giving callers a single global entry point. No value is cached here. Each property and
 * getUmengAppKey call reads the provider at that moment, so a later init replaces what all later
 * reads return.
 */
package com.tormeria.common.config

@Suppress("UNUSED")
object AppBuildConfigManager {
    private var sProvider: AppBuildConfigProvider? = null

    fun init(provider: AppBuildConfigProvider) {
        sProvider = provider
    }

    /**
     * Throws IllegalStateException on any read made before init, so init must run before the first
     * property access.
     */
    private val provider: AppBuildConfigProvider
        get() = sProvider
            ?: throw IllegalStateException("AppBuildConfigProvider not initialized. Call AppBuildConfigManager.init() in Application.onCreate()")

    val wxAppId: String get() = provider.wxAppId
    val wxAppSecret: String get() = provider.wxAppSecret
    val qqLoginAppId: String get() = provider.qqLoginAppId
    fun getUmengAppKey(isOverseas: Boolean): String = provider.getUmengAppKey(isOverseas)
    val umengAuthSDKInfo: String get() = provider.umengAuthSDKInfo
    val channel: String get() = provider.channel
    val appTypeAppNameCN: String get() = provider.appTypeAppNameCN
    val appTypeAppName: String get() = provider.appTypeAppName
    val appTypeCompanyCN: String get() = provider.appTypeCompanyCN
    val appTypeCompany: String get() = provider.appTypeCompany
    val appTypeAbbreviationCN: String get() = provider.appTypeAbbreviationCN
    val appTypeAbbreviation: String get() = provider.appTypeAbbreviation
    val appTypeAddressCN: String get() = provider.appTypeAddressCN
    val appTypeAddress: String get() = provider.appTypeAddress
    val appTypeCustomerServiceEmail: String get() = provider.appTypeCustomerServiceEmail
}
