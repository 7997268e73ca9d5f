/*
 * A mutable record describing one ad source: placement and network ids, bidding type and prices,
 * load and play priority, user and load ids, scene, waterfall id and reward timing. Numbers start
 * at zero, most strings at null or empty, and currency is fixed. toString lists all fields in
 * braces, while WindLoadExtras turns the same object into JSON.
 */
package com.tormeria.howear.wind

class WindAdInfo() {
    /**
     * 竞价类型
     */
    var bidType: Int = 0
    var placementId: String? = null
    var networkPlacementId: String? = null
    var networkId: Int = 0
    var networkName: String? = null
    var groupId: String? = null
    var ruleId: String? = null
    var abFlag: Int = 0
    var eCPM: String? = null
    var pecpm: String? = null
    /**
     * Read-only and set at construction, so every instance reports CNY.
     */
    val currency: String = "CNY"
    var isHeaderBidding: Boolean = false
    var adType: Int = 0
    var network_adType: Int = 0
    var loadPriority: Int = 0
    var playPriority: Int = 0
    /**
     * 用户id
     */
    var userId: String? = ""

    /**
     * 广告加载id
     */
    var loadId: String? = ""

    /**
     * 广告应用的场景
     */
    var scene: String = ""

    /**
     * 聚合广告瀑布流ID
     */
    var aggreWaterfallId: Int = 0

    /**
     * 针对选中的渠道独立竞价设置
     */
    var netWorkOptions: String = ""

    /**
     * 是否是原生广告源
     */
    var isNativeAdSource: Int = 0

    /**
     * 激励视频用，表示 当前是下载完成 还是 没下载完成的播放
     * 0 未下载完成  1 下载完成
     */
    var reward_timing: Int = 0

    /**
     * 顺序索引
     */
    var adSourceIndex: Int? = null

    override fun toString(): String {
        // The order differs from the declarations: pecpm is printed last, after adSourceIndex, and
        // eCPM is labelled ecpm.
        return "{bidType=" + bidType + ", placementId=" + placementId + ", networkPlacementId=" + networkPlacementId + ", networkId=" + networkId + ", networkName=" + networkName + ", groupId=" + groupId + ", ruleId=" + ruleId + ", abFlag=" + abFlag + ", ecpm=" + eCPM + ", currency=" + currency + ", isHeaderBidding=" + isHeaderBidding + ", adType=" + adType + ", network_adType=" + network_adType + ", loadPriority=" + loadPriority + ", playPriority=" + playPriority + ", userId=" + userId + ", loadId=" + loadId + ", scene=" + scene + ", aggreWaterfallId=" + aggreWaterfallId + ", netWorkOptions" + netWorkOptions + ", isNativeAdSource=" + isNativeAdSource + "，reward_timing=" + reward_timing + ", adSourceIndex=" + adSourceIndex + ", pecpm=" + pecpm + "}"
    }
}
