package com.tormeria.commponent.module.sport.util

import com.google.android.gms.maps.model.LatLng

/**
 * Distances on the Google map.
 */
object GMapUtils {

    /**
     * Great-circle distance between [start] and [end], in metres.
     */
    @JvmStatic
    fun calculateLineDistance(start: LatLng, end: LatLng): Double =
        LocationUtil.distance(start.latitude, start.longitude, end.latitude, end.longitude)
}
