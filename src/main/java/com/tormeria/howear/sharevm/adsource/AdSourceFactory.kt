/*
 * Builds an AdSourceConfig for a given AdType. It picks that provider's placement IDs from the
 * configured feed ad count and attaches a new data source for that provider. Each branch follows
 * the same pattern: one base placement, then one or two more depending on the count, so the list
 * holds one to three IDs.
 */
package com.tormeria.howear.sharevm.adsource

import com.tormeria.common.common.constants.nativead.AdOverSeasZoneConfigManager
import com.tormeria.common.common.constants.nativead.AdZoneConfigManager
import com.tormeria.common.common.constants.nativead.takuSDK.TakuAdOverSeasConstants
import com.tormeria.howear.adseye.AdsEyeNativeAdDataSource
import com.tormeria.howear.sigmobSDK.datasource.SigmobNativeAdDataSource
import com.tormeria.howear.taku.datasource.TakuNativeAdDataSource

/**
 * 广告源工厂
 * 根据广告配置获取对应的数据源和广告配置信息
 */
object AdSourceFactory {

    /**
     * 创建指定类型的广告源配置
     */
    fun createAdSourceConfig(adType: AdType): AdSourceConfig {
        // The when is exhaustive over AdType, so each new enum value needs its own branch here.
        val config = when (adType) {
            AdType.SIGMOB -> {
                val placementIds = mutableListOf<String>()
                placementIds.add("7244397395681496")
                // The two checks are exclusive. A count of 2 gives two IDs, 3 or more gives three,
                // and 1 or less leaves only the first.
                if (AdZoneConfigManager.getFeedAdvertisingNum() == 2) {
                    placementIds.add("4459293113131301")
                }
                if (AdZoneConfigManager.getFeedAdvertisingNum() >= 3) {
                    placementIds.add("4459293113131301")
                    placementIds.add("5398762963948715")
                }
                val dataSource = SigmobNativeAdDataSource()
                AdSourceConfig(
                    type = adType,
                    placementIds = placementIds,
                    dataSource = dataSource
                )
            }

            AdType.TAKU -> {
                val placementIds = mutableListOf<String>()
                // Taku reads its count from the overseas zone config manager, unlike the other two
                // providers, and takes its IDs from the overseas constants.
                placementIds.add(TakuAdOverSeasConstants.getID_AT_PLACEMENT_FEED_VIDEO_TWO())
                if (AdOverSeasZoneConfigManager.getFeedAdvertisingNum() == 2) {
                    placementIds.add(TakuAdOverSeasConstants.getID_AT_PLACEMENT_FEED_VIDEO_FOUR())
                }
                if (AdOverSeasZoneConfigManager.getFeedAdvertisingNum() >= 3) {
                    placementIds.add(TakuAdOverSeasConstants.getID_AT_PLACEMENT_FEED_VIDEO_FOUR())
                    placementIds.add(TakuAdOverSeasConstants.getID_AT_PLACEMENT_FEED_VIDEO_SIX())
                }
                // A new data source instance is created on every call, so returned configs never
                // share one.
                val dataSource = TakuNativeAdDataSource()
                AdSourceConfig(
                    type = adType,
                    placementIds = placementIds,
                    dataSource = dataSource
                )
            }

            AdType.ADSEYE -> {
                val placementIds = mutableListOf<String>()
                placementIds.add("9020740")
                if (AdZoneConfigManager.getFeedAdvertisingNum() == 2) {
                    placementIds.add("9020741")
                }
                if (AdZoneConfigManager.getFeedAdvertisingNum() >= 3) {
                    placementIds.add("9020741")
                    placementIds.add("9020742")
                }
                val dataSource = AdsEyeNativeAdDataSource()
                AdSourceConfig(
                    type = adType,
                    placementIds = placementIds,
                    dataSource = dataSource
                )
            }
        }
        return config
    }
}
