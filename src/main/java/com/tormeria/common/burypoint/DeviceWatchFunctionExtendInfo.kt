/*
 * Carries one watch-function event: its position, the function's ID and name, and the watch's
 * model and MAC, with launchId and sessionId handed to BaseExtendInfo.
 */
package com.tormeria.common.burypoint

/**
 * area defaults to "watchFunction" but comes before required parameters, so keeping the default
 * needs named arguments for the rest.
 */
class DeviceWatchFunctionExtendInfo(area: String = "watchFunction", watchDialRePosition: Int, watchfunctionID: String, watchfunctionName: String,
                                    watchModel: String, watchMac: String, launchId: String = BuryPointManager.launchId, sessionId: String = BuryPointManager.sessionId) : BaseExtendInfo(launchId,sessionId) {
    val area = area
    val watchDialRePosition = watchDialRePosition
    val watchfunctionID = watchfunctionID
    val watchfunctionName = watchfunctionName
    val watchModel = watchModel
    val watchMac = watchMac

    /**
     * The string leaves out watchDialRePosition.
     */
    override fun toString(): String {
        return "DeviceWatchFunctionExtendInfo(area" + this.area + " watchfunctionID" + this.watchfunctionID + " watchfunctionName" + this.watchfunctionName + " watchModel" + this.watchModel + " watchMac" + this.watchMac + ")"
    }

}
