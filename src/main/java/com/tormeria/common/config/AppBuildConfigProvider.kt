/*
 * Declares the build-specific values that AppBuildConfigManager forwards: IDs, a secret, an app
 * key chosen by isOverseas, a channel, and CN and non-CN name, company, abbreviation and address
 * strings.
 */
package com.tormeria.common.config

interface AppBuildConfigProvider {
    val wxAppId: String
    val wxAppSecret: String
    val qqLoginAppId: String
    fun getUmengAppKey(isOverseas: Boolean): String
    val umengAuthSDKInfo: String
    val channel: String
    val appTypeAppNameCN: String
    val appTypeAppName: String
    val appTypeCompanyCN: String
    val appTypeCompany: String
    val appTypeAbbreviationCN: String
    val appTypeAbbreviation: String
    val appTypeAddressCN: String
    val appTypeAddress: String
    val appTypeCustomerServiceEmail: String
}
