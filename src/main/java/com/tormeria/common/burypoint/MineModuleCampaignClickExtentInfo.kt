/*
 * Event payload for a campaign icon click in the mine module. It holds the campaign's numeric id
 * and name alongside the launch and session ids.
 */
package com.tormeria.common.burypoint

// 我的模块 - 通知栏 - 战役icon点击
class MineModuleCampaignClickExtentInfo : BaseExtendInfo {

    /**
     * Defaults to 0, but the sole constructor always overwrites it.
     */
    var campaignId = 0
    var campaignName: String = ""

    constructor(campaignId: Int, campaignName: String, launchId: String, sessionId: String) : super(
        launchId,
        sessionId
    ) {
        this.campaignId = campaignId
        this.campaignName = campaignName
    }

    override fun toString(): String {
        return "MineModuleCampaignClickExtentInfo(campaignId=$campaignId, campaignName=$campaignName, launchId=$launchId, sessionId=$sessionId)"
    }
}
