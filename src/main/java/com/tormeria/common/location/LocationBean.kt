package com.tormeria.common.location

import java.io.Serializable

/**
 * One location fix: where (lat/lng in the coordinate system coorType), when (timestamp), how
 * precisely (accuracy, m) and the place names found for it.
 */
data class LocationBean(
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var timestamp: String? = null,
    var countryCode: String? = null,
    var countryName: String? = null,
    var cityCode: String? = null,
    var provinceName: String? = null,
    var provinceCode: String? = null,
    var cityName: String? = null,
    var address: String? = null,
    var accuracy: Float = 0f,
    var altitude: Double = 0.0,
    var speed: Float = 0f,
    var coorType: String? = null
) : Serializable {
    /** The longitude, as most callers name it. */
    val lon: Double
        get() = lng

    /** The city's name, as most callers name it. */
    val city: String?
        get() = cityName

    /** When the fix was taken, in milliseconds (timestamp holds seconds); 0 when it has no time. */
    fun getTime(): Long = (timestamp?.toLongOrNull() ?: 0L) * 1000
}
