package com.tormeria.common.network.entity.ad

/**
 * The ad SDK's app credentials and its ad places: each maps the app's place name
 * (appConventionCode) to the SDK's place id (advertisingSpaceCode).
 */
data class TakuOrZhenshuInfoEntity(
    var appId: String? = null,
    var appKey: String? = null,
    var adverInfoList: List<AdverInfo>? = null
) {
    data class AdverInfo(
        var appConventionCode: String? = null,
        var advertisingSpaceCode: String? = null
    )
}
