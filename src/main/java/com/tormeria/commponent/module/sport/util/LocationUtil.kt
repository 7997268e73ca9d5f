package com.tormeria.commponent.module.sport.util

import com.tormeria.commponent.module.sport.LocationEntity
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Distances (m) and bearings along a sport's track.
 */
object LocationUtil {
    private const val EARTH_RADIUS = 6378137.0

    /**
     * Great-circle distance between two points, in metres.
     */
    @JvmStatic
    fun getDistance(start: LocationEntity, end: LocationEntity): Double =
        distance(start.latitude, start.longitude, end.latitude, end.longitude)

    /**
     * Length of the track through [list], in metres.
     */
    @JvmStatic
    fun getDistance(list: List<LocationEntity>): Double {
        var total = 0.0
        for (i in 1 until list.size) {
            total += getDistance(list[i - 1], list[i])
        }
        return total
    }

    /**
     * Length of a line drawn on the AMap map through [points], in metres.
     */
    @JvmStatic
    fun aMapGetDistance(points: List<com.amap.api.maps.model.LatLng>): Double =
        lineDistance(points.map { it.latitude to it.longitude })

    /**
     * Length of a line drawn on the Google map through [points], in metres.
     */
    @JvmStatic
    fun gMapGetDistance(points: List<com.google.android.gms.maps.model.LatLng>): Double =
        lineDistance(points.map { it.latitude to it.longitude })

    private fun lineDistance(points: List<Pair<Double, Double>>): Double {
        var total = 0.0
        for (i in 1 until points.size) {
            total += distance(points[i - 1].first, points[i - 1].second, points[i].first, points[i].second)
        }
        return total
    }

    /**
     * Great-circle distance between two latitude / longitude points, in metres.
     */
    @JvmStatic
    fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val rLat1 = Math.toRadians(lat1)
        val rLat2 = Math.toRadians(lat2)
        val dLat = rLat2 - rLat1
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2) * sin(dLat / 2) + cos(rLat1) * cos(rLat2) * sin(dLon / 2) * sin(dLon / 2)
        return 2 * EARTH_RADIUS * asin(sqrt(a))
    }

    /**
     * Bearing from [start] to [end] in degrees, clockwise from north (0..360).
     */
    @JvmStatic
    fun getAngle(start: com.amap.api.maps.model.LatLng, end: com.amap.api.maps.model.LatLng): Float {
        val lat1 = Math.toRadians(start.latitude)
        val lat2 = Math.toRadians(end.latitude)
        val dLon = Math.toRadians(end.longitude - start.longitude)
        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
        return ((Math.toDegrees(atan2(y, x)) + 360) % 360).toFloat()
    }
}
