/*
 * Holds a mutable copy of the ad fields read from the AnyThink SDK's ATAdInfo, plus a cost time
 * the caller supplies. The no-arg constructor leaves every field at its declared default: 0, 0.0,
 * null, or an empty string. The ATAdInfo constructor reads each SDK value once into its matching
 * var, so the object keeps those values after construction and can also be edited field by field.
 * toString renders the copied fields as a brace-wrapped key=value list, which makes the object
 * usable directly in log lines.
 */
package com.tormeria.howear

import com.anythink.core.api.ATAdInfo

class TopOnAdInfo {
    /**
     * 广告网络位ID
     */
    var networkFirmId: Int = 0

    /**
     * 广告源ID
     */
    var adsourceId: String? = null

    /**
     * 当前广告的index
     */
    var adsourceIndex: Int = 0

    /**
     * 广告的eCPM
     */
    var eCPM: Double = 0.0

    /**
     * 当前广告是否是Header Bidding的广告
     */
    var isHeaderBiddingAdsource: Int = 0

    /**
     * 展示ID
     */
    var showId: String? = null

    /**
     * 当前广告的收益
     */
    var publisherRevenue: Double = 0.0

    /**
     * 当前广告eCPM值对应的货币单位
     */
    var currency: String? = null

    /**
     * 当前广告投放的国家
     */
    var country: String? = null

    /**
     * 当前eCPM的精度
     */
    var ecpmPrecision: String? = null

    /**
     * 广告源类型
     */
    var adNetworkType: String? = null

    /**
     * 广告源广告位ID
     */
    var networkPlacementId: String? = null

    /**
     * ecpm的级别
     */
    var ecpmLevel: Int = 0

    /**
     * 分流标记
     */
    var segmentId: Int = 0

    /**
     * 场景ID
     */
    var scenarioId: String? = null

    /**
     * 场景奖励名称
     */
    var scenarioRewardName: String? = null

    /**
     * 场景奖励数量
     */
    var scenarioRewardNumber: Int = 0

    /**
     * 子渠道
     */
    var subChannel: String? = null

    /**
     * 渠道
     */
    var channel: String? = null

    /**
     * 自定义规则
     */
    var customRule: String? = null

    /**
     * 服务器奖励用户的自定义数据
     */
    var rewardUserCustomData: String? = null

    /**
     * These four are copied from ATAdInfo as reported. Nothing shown here interprets their values.
     */
    var tpBidId: String? = null
    var aBTestId: Int = 0
    var dismissType: Int = 0
    var placementType: Int = 0

    /**
     * 广告位共享的ID
     */
    var sharedPlacementId: String? = null


    /**
     * 该广告的底价
     */
    var bidFloor: Double = 0.0

    /**
     * 瀑布流ID
     */
    var waterfallId: String? = null

    /**
     * 广告源返回的广告类型
     */
    var adSourceAdType: Int = 0

    /**
     * 广告源返回的自定义数据
     */
    var adSourceCustomExt: String? = null

    /**
     * Not taken from ATAdInfo. It stays empty unless the second constructor receives a value.
     */
    var costTime: String = ""

    /**
     * Every field keeps its default, and because all are var, callers can fill them in afterwards.
     */
    constructor()

    /**
     * costTime defaults to an empty string, so omitting it gives the same costTime as the no-arg
     * constructor.
     */
    constructor(adInfo: ATAdInfo, costTime: String = "") {
        networkFirmId = adInfo.networkFirmId
        adsourceId = adInfo.adsourceId
        adsourceIndex = adInfo.adsourceIndex
        eCPM = adInfo.ecpm
        // Stored as Int, not Boolean, holding whatever value the SDK's method returns.
        isHeaderBiddingAdsource = adInfo.isHeaderBiddingAdsource()
        showId = adInfo.showId
        publisherRevenue = adInfo.publisherRevenue
        currency = adInfo.currency
        country = adInfo.country
        ecpmPrecision = adInfo.ecpmPrecision
        adNetworkType = adInfo.adNetworkType
        networkPlacementId = adInfo.networkPlacementId
        ecpmLevel = adInfo.ecpmLevel
        segmentId = adInfo.segmentId
        scenarioId = adInfo.scenarioId
        scenarioRewardName = adInfo.scenarioRewardName
        scenarioRewardNumber = adInfo.scenarioRewardNumber
        subChannel = adInfo.subChannel
        channel = adInfo.channel
        customRule = adInfo.customRule
        rewardUserCustomData = adInfo.rewardUserCustomData
        tpBidId = adInfo.tpBidId
        // Read through getABTestId() rather than a property, but stored like the other fields.
        aBTestId = adInfo.getABTestId()
        dismissType = adInfo.dismissType
        placementType = adInfo.placementType
        sharedPlacementId = adInfo.sharedPlacementId
        bidFloor = adInfo.bidFloor
        waterfallId = adInfo.waterfallId
        adSourceAdType = adInfo.adSourceAdType
        adSourceCustomExt = adInfo.adSourceCustomExt
        this.costTime = costTime
    }

    /**
     * costTime is left out of the output, and null strings print as null, e.g. {networkFirmId=0,
     * adsourceId=null, ...}.
     */
    override fun toString(): String {
        return "{" +
                "networkFirmId=" + networkFirmId +
                ", adsourceId=" + adsourceId +
                ", adsourceIndex=" + adsourceIndex +
                ", eCPM=" + eCPM +
                ", isHeaderBiddingAdsource=" + isHeaderBiddingAdsource +
                ", showId=" + showId +
                ", publisherRevenue=" + publisherRevenue +
                ", currency=" + currency +
                ", country=" + country +
                ", ecpmPrecision=" + ecpmPrecision +
                ", adNetworkType=" + adNetworkType +
                ", networkPlacementId=" + networkPlacementId +
                ", ecpmLevel=" + ecpmLevel +
                ", segmentId=" + segmentId +
                ", scenarioId=" + scenarioId +
                ", scenarioRewardName=" + scenarioRewardName +
                ", scenarioRewardNumber=" + scenarioRewardNumber +
                ", subChannel=" + subChannel +
                ", channel=" + channel +
                ", customRule=" + customRule +
                ", rewardUserCustomData=" + rewardUserCustomData +
                ", tpBidId=" + tpBidId +
                ", aBTestId=" + aBTestId +
                ", dismissType=" + dismissType +
                ", placementType=" + placementType +
                ", sharedPlacementId=" + sharedPlacementId +
                ", bidFloor=" + bidFloor +
                ", waterfallId=" + waterfallId +
                ", adSourceAdType=" + adSourceAdType +
                ", adSourceCustomExt=" + adSourceCustomExt +
                '}'
    }


}
