package com.tormeria.feature.sport.manager

/**
 * How the track map of the sport on screen is shown, shared by the detail screen and its share
 * pages: the kilometre marks, the map type (1 normal, 2 satellite), the map under the track, and
 * the camera the user left (a centre of 0, 0 means none yet). The detail screen resets it for each
 * sport it opens.
 */
object SportTrailManager {
    var isShowKM = true
    var showMapType = 1
    var isShowMapBg = true
    var centerLat = 0.0
    var centerLng = 0.0
    var bearing = 0f
    var zoom = 0f

    fun resetSportTrail() {
        isShowKM = true
        showMapType = 1
        isShowMapBg = true
        centerLat = 0.0
        centerLng = 0.0
        bearing = 0f
        zoom = 0f
    }
}
