package com.tormeria.common.location

/**
 * Told of each new location fix, and of a provider's errors (nothing by default).
 */
fun interface ILocationListener {
    fun onLocationChanged(location: LocationBean)

    fun onLocationError(errCode: Int?, errMsg: String?) {}
}
