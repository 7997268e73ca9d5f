package com.tormeria.common.location

/**
 * Told of each new location fix.
 */
fun interface ILocationListener {
    fun onLocationChanged(location: LocationBean)
}
