/*
 * Carries one watch-dial recommendation event that includes a "more" button value, the watch's
 * model and MAC, connection status and from, with launchId and sessionId handed to BaseExtendInfo.
 */
package com.tormeria.common.burypoint

/**
 * 表盘
 */
class DeviceWatchMoreExtendInfo(area: String = "watchDialRecommend", watchDialRePosition: Int, watchDialReID: String, watchDialReName: String, buttonMore: String,
                                watchModel: String, watchMac: String, connectionStatus: Int, from: Int, launchId: String = BuryPointManager.launchId, sessionId: String = BuryPointManager.sessionId) : BaseExtendInfo(launchId,sessionId) {
    val area = area
    val watchDialRePosition = watchDialRePosition
    val watchDialReID = watchDialReID
    val watchDialReName = watchDialReName
    val buttonMore = buttonMore
    val watchModel = watchModel
    val watchMac = watchMac
    /**
     * connectionStatus and from are var, so they can be changed after construction, while the
     * other fields stay fixed.
     */
    var connectionStatus = connectionStatus
    var from = from

    /**
     * The string omits position, connection status and from.
     */
    override fun toString(): String {
        return "DeviceWatchMoreExtendInfo(area" + this.area + " watchDialReID" + this.watchDialReID + " watchDialReName" + this.watchDialReName + " buttonMore" + this.buttonMore + " watchModel" + this.watchModel + " watchMac" + this.watchMac + ")"
    }
}
