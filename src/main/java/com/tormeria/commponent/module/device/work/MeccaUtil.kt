package com.tormeria.commponent.module.device.work

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The direction (qibla) and distance from a place to the Kaaba in Mecca.
 */
object MeccaUtil {
    private const val MECCA_LATITUDE = 21.4225
    private const val MECCA_LONGITUDE = 39.8262
    private const val EARTH_RADIUS = 6371000.0

    /**
     * The bearing to Mecca from the place at [longitude] / [latitude], in degrees clockwise from
     * north (0..360).
     */
    @JvmStatic
    fun countMeccaDirectionAngle(longitude: Double, latitude: Double): Float {
        val lat1 = Math.toRadians(latitude)
        val lat2 = Math.toRadians(MECCA_LATITUDE)
        val dLon = Math.toRadians(MECCA_LONGITUDE - longitude)
        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
        return ((Math.toDegrees(atan2(y, x)) + 360) % 360).toFloat()
    }

    /**
     * The great-circle distance to Mecca from the place at [longitude] / [latitude], in metres.
     */
    @JvmStatic
    fun countMeccaDistance(longitude: Double, latitude: Double): Double {
        val lat1 = Math.toRadians(latitude)
        val lat2 = Math.toRadians(MECCA_LATITUDE)
        val dLat = lat2 - lat1
        val dLon = Math.toRadians(MECCA_LONGITUDE - longitude)
        val a = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
        return 2 * EARTH_RADIUS * asin(sqrt(a))
    }
}
