/*
 * Carries one watch-dial recommendation event with a "more" button value and the watch's model and
 * MAC, but no connection status or from, with launchId and sessionId handed to BaseExtendInfo.
 */
package com.tormeria.common.burypoint

/**
 * 表盘
 */
class DeviceWatchThemeExtendInfo(area: String = "watchDialRecommend", watchDialRePosition: Int, watchDialReID: String, watchDialReName: String, buttonMore: String,
                                 watchModel: String, watchMac: String, launchId: String = BuryPointManager.launchId, sessionId: String = BuryPointManager.sessionId) : BaseExtendInfo(launchId,sessionId) {
    val area = area
    val watchDialRePosition = watchDialRePosition
    val watchDialReID = watchDialReID
    val watchDialReName = watchDialReName
    val buttonMore = buttonMore
    val watchModel = watchModel
    val watchMac = watchMac

    /**
     * The string omits watchDialRePosition.
     */
    override fun toString(): String {
        return "DeviceWatchThemeExtendInfo(area" + this.area + " watchDialReID" + this.watchDialReID + " watchDialReName" + this.watchDialReName + " buttonMore" + this.buttonMore + " watchModel" + this.watchModel + " watchMac" + this.watchMac + ")"
    }

}
