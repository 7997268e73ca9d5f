/*
 * Holds the fields logged for one watch-dial recommendation event and passes launchId and
 * sessionId to BaseExtendInfo; if they are omitted, both are read from BuryPointManager when the
 * object is built.
 */
package com.tormeria.common.burypoint

/**
 * 表盘
 */
class DeviceRecommendExtendInfo(watchDialRePosition: Int, watchDialReID: String, watchDialReName: String, connectionStatus: Int, from: Int, launchId: String = BuryPointManager.launchId, sessionId: String = BuryPointManager.sessionId) : BaseExtendInfo(launchId,sessionId)  {

    val watchDialRePosition = watchDialRePosition
    val watchDialReID = watchDialReID
    val watchDialReName = watchDialReName
    val connectionStatus = connectionStatus
    val from = from

    /**
     * Joins the ID, name, connection status and from into one string; watchDialRePosition is not
     * included.
     */
    override fun toString(): String {
        return "DeviceWatchThemeExtendInfo(watchDialReID" + this.watchDialReID + " watchDialReName" + this.watchDialReName + " connectionStatus" + this.connectionStatus + " from=" + from + ")"
    }

}
