/*
 * Holds the domestic ad zone table and resolves zone codes to SDK types, like the overseas manager
 * but falling back to TOPON instead of UNKNOWN. Call initAdZoneConfig with the server list first;
 * before that, or for zones the list omits, lookups use the fixed default map.
 */
package com.tormeria.common.common.constants.nativead

import com.tormeria.common.network.entity.ad.InfomecialZoonsEntity

object AdZoneConfigManager {

    private val adZoneConfigMap = mutableMapOf<String, InfomecialZoonsEntity>()

    /**
     * Consulted only for zones absent from the loaded table.
     */
    private val defaultSdkConfig: Map<String, SdkType> = mapOf(
        "ad_open_screen"       to SdkType.TOPON,  // 开屏广告
        "feed2"                to SdkType.TOPON,  // 信息流广告2
        "feed4"                to SdkType.TOPON,  // 信息流广告4
        "feed6"                to SdkType.TOPON,  // 信息流广告6
        "feed8"                to SdkType.TOPON,  // 信息流广告8
        "black_feed_source"    to SdkType.TOPON,  // 审核信息流广告
        "black_feed"           to SdkType.TOPON,
    )

    private val sdkCodeToTypeMap: Map<String, SdkType> = mapOf(
        "sigmob"   to SdkType.SIGMOB,
        "topon"    to SdkType.TOPON,
        "redwhale" to SdkType.REDWHALE,
    )

    fun initAdZoneConfig(infomecialZoons: List<InfomecialZoonsEntity>?) {
        // Clearing first makes each call a full replacement; duplicate codes keep the last entry.
        adZoneConfigMap.clear()
        infomecialZoons?.forEach { config ->
            try {
                val zoneCode = config.infomecialZoonCode ?: return@forEach
                config.sdkCode ?: return@forEach
                config.clientType ?: return@forEach
                adZoneConfigMap[zoneCode] = config
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private var feedAdvertisingNum = 1

    fun setFeedAdvertisingNum(num: Int?) {
        // Null falls back to 1, the initial value.
        feedAdvertisingNum = num ?: 1
    }

    fun getFeedAdvertisingNum(): Int = feedAdvertisingNum

    fun getSdkTypeForZone(infomecialZoonCode: String): SdkType {
        // A configured zone with an unlisted sdkCode, say adseye, resolves to TOPON, as does a
        // zone found in neither map.
        adZoneConfigMap[infomecialZoonCode]?.let { zone ->
            return sdkCodeToTypeMap[zone.sdkCode.lowercase()] ?: SdkType.TOPON
        }
        return defaultSdkConfig[infomecialZoonCode] ?: SdkType.TOPON
    }

    /**
     * Returns the raw loaded entry, or null when the zone was not loaded; the default map is not
     * consulted.
     */
    fun getSdkTypeForZoneConfig(infomecialZoonCode: String): InfomecialZoonsEntity? =
        adZoneConfigMap[infomecialZoonCode]

    fun isZoneConfigured(infomecialZoonCode: String): Boolean =
        adZoneConfigMap.containsKey(infomecialZoonCode)

    /**
     * Returns a copy, so callers cannot change the table through it.
     */
    fun getAllConfiguredZones(): Map<String, InfomecialZoonsEntity> =
        adZoneConfigMap.toMap()

    fun isInitialized(): Boolean =
        adZoneConfigMap.isNotEmpty()
}
