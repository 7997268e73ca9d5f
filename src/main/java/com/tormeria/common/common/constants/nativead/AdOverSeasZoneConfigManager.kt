/*
 * Holds the overseas ad zone table loaded from a server list and resolves which SDK serves a zone.
 * getSdkTypeForZone reads the table, then a fixed default map, then answers UNKNOWN, so lookups
 * before initAdZoneConfig still answer from the defaults. A feed ad count is stored alongside.
 */
package com.tormeria.common.common.constants.nativead

import com.tormeria.common.network.entity.ad.InfomecialZoonsEntity

/**
 * 海外信息流/Feed 广告位配置（与 [AdZoneConfigManager] 相同结构，配置独立存放）。
 * 根据广告位 Code 动态获取对应的 SDK 类型，未找到时走默认配置。
 */
object AdOverSeasZoneConfigManager {

    /**
     * Keyed by zone code; a later entry with the same code overwrites an earlier one.
     */
    private val adZoneConfigMap = mutableMapOf<String, InfomecialZoonsEntity>()

    private val defaultSdkConfig: Map<String, SdkType> = mapOf(
        "ad_open_screen"       to SdkType.TOPON,
        "ad_insert_screen"     to SdkType.TOPON,
        "ad_banner"            to SdkType.TOPON,
    )

    private val sdkCodeToTypeMap: Map<String, SdkType> = mapOf(
        "sigmob"   to SdkType.SIGMOB,
        "topon"    to SdkType.TOPON,
        "redwhale" to SdkType.REDWHALE,
    )

    private var feedAdvertisingNum = 1

    fun setFeedAdvertisingNum(num: Int?) {
        // A null count resets it to 1, the starting value.
        feedAdvertisingNum = num ?: 1
    }

    fun getFeedAdvertisingNum(): Int = feedAdvertisingNum

    /** 解析接口返回的广告位列表，code/sdk/client 全非 null 才入表 */
    fun initAdZoneConfig(infomecialZoons: List<InfomecialZoonsEntity>?) {
        // Cleared first, so each call replaces the whole table, and a null or empty list leaves it
        // empty.
        adZoneConfigMap.clear()
        infomecialZoons?.forEach { config ->
            try {
                val zoneCode = config.infomecialZoonCode ?: return@forEach
                config.sdkCode ?: return@forEach
                config.clientType ?: return@forEach
                adZoneConfigMap[zoneCode] = config
            } catch (e: Exception) {
                // A failing entry is logged and skipped; the loop goes on with the next one.
                e.printStackTrace()
            }
        }
    }

    fun getSdkTypeForZone(infomecialZoonCode: String): SdkType {
        // Matching is case-insensitive: sdkCode TopOn gives TOPON, while an unlisted code such as
        // adseye gives UNKNOWN even though the zone is configured.
        adZoneConfigMap[infomecialZoonCode]?.let { zone ->
            return sdkCodeToTypeMap[zone.sdkCode.lowercase()] ?: SdkType.UNKNOWN
        }
        return defaultSdkConfig[infomecialZoonCode] ?: SdkType.UNKNOWN
    }

    fun isZoneConfigured(infomecialZoonCode: String): Boolean =
        adZoneConfigMap.containsKey(infomecialZoonCode)

    fun getAllConfiguredZones(): Map<String, InfomecialZoonsEntity> =
        adZoneConfigMap.toMap()

    fun isInitialized(): Boolean =
        adZoneConfigMap.isNotEmpty()
}
