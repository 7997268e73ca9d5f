/*
 * Describes a watch dial entry by watchDialReID, watchDialReName, watchDialRePosition and expIds,
 * on top of the launch and session ids kept by BaseExtendInfo.
 */
package com.tormeria.common.burypoint

class DeivceModuleWatchExtendInfo(
    var watchDialReID: String,
    var watchDialReName: String,
    var watchDialRePosition: Int,
    var expIds: String,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {

    /**
     * This string leaves out launchId and sessionId, unlike the other classes here.
     */
    override fun toString(): String {
        return "DeivceModuleWatchExtendInfo(watchDialReID=$watchDialReID, watchDialReName=$watchDialReName" +
                ", watchDialRePosition=$watchDialRePosition" +
                ",expIds=$expIds" +
                ")"
    }

}
