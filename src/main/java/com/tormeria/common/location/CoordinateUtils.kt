package com.tormeria.common.location

import com.tormeria.common.utils.LocationConverterUtils

/** Coordinates handed as longitude and latitude. */
object CoordinateUtils {

    /** A GPS (WGS-84) point in GCJ-02, as [longitude, latitude]. */
    @JvmStatic
    fun wgs84ToGcj02(lon: Double, lat: Double): DoubleArray {
        val p = LocationConverterUtils.wgs84ToGcj02(LocationConverterUtils.LatLng(lat, lon))
        return doubleArrayOf(p.longitude, p.latitude)
    }
}
