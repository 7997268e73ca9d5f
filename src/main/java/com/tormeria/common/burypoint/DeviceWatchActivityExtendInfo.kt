/*
 * Carries one promotion event shown for a watch: its position, the promotion's ID and name, and
 * the watch's model and MAC, with launchId and sessionId passed up to BaseExtendInfo.
 */
package com.tormeria.common.burypoint

/**
 * area has a default but comes first, so a caller that wants "promotion" must pass the later
 * arguments by name; launchId and sessionId default to BuryPointManager's current values.
 */
class DeviceWatchActivityExtendInfo(area: String = "promotion", watchDialRePosition: Int, promotionID: String, promotionName: String,
                                    watchModel: String, watchMac: String, launchId: String = BuryPointManager.launchId, sessionId: String = BuryPointManager.sessionId) : BaseExtendInfo(launchId,sessionId) {
    val area = area
    val watchDialRePosition = watchDialRePosition
    val promotionID = promotionID
    val promotionName = promotionName
    val watchModel = watchModel
    val watchMac = watchMac

    override fun toString(): String {
        return "DeviceWatchActivityExtendInfo(area" + this.area + " promotionID" + this.promotionID + " promotionName" + this.promotionName + " watchModel" + this.watchModel + " watchMac" + this.watchMac + ")"
    }
}
