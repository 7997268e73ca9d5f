/*
 * Carries one health event for a watch: the health item's name plus the watch's model and MAC,
 * with launchId and sessionId handed to BaseExtendInfo.
 */
package com.tormeria.common.burypoint

/**
 * To keep area as "health", pass the remaining arguments by name.
 */
class DeviceWatchHealthExtendInfo(area: String = "health", healthName: String,
                                  watchModel: String, watchMac: String, launchId: String = BuryPointManager.launchId, sessionId: String = BuryPointManager.sessionId) : BaseExtendInfo(launchId,sessionId) {
    val area = area
    val healthName = healthName
    val watchModel = watchModel
    val watchMac = watchMac

    override fun toString(): String {
        return "DeviceWatchHealthExtendInfo(area" + this.area + " healthName" + this.healthName + " watchModel" + this.watchModel + " watchMac" + this.watchMac + ")"
    }

}
