package com.tormeria.feature.device.navi

/**
 * Turns the map engine's guidance icon (its file name, e.g. "wn_yaw.png") into the direction code
 * the watch shows. The watch's direction codes are in no file, so no icon has a code: every icon
 * gives -1, and the guide page then sends the watch no direction.
 */
object RouteGuideTypeHelper {
    fun getNumberFromRouteType(iconName: String?): Int = -1
}
