package com.tormeria.common.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.os.Looper
import com.tormeria.common.storage.CacheManager
import java.util.concurrent.CopyOnWriteArraySet
import android.location.LocationManager as AndroidLocationManager

/**
 * Location from Android's own location service (GPS, else network), for builds that do not use
 * the Baidu provider. Coordinates are WGS-84.
 */
class SystemLocation(builder: LocationManager.Builder, listeners: CopyOnWriteArraySet<ILocationListener>) :
    AbstractLocation(builder, listeners) {
    private var manager: AndroidLocationManager? = null
    private var started = false

    private val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            val bean = location.toBean()
            CacheManager.saveData(LocationManager.KEY_LOCATION, bean)
            onLocationChange(bean)
            if (mBuilder.onceLocation) stopLocation()
        }

        override fun onProviderDisabled(provider: String) {
            onLocationError(provider.hashCode(), "$provider disabled")
        }
    }

    override fun initLocation(context: Context) {
        manager = context.getSystemService(Context.LOCATION_SERVICE) as? AndroidLocationManager
    }

    @SuppressLint("MissingPermission")
    override fun startLocation() {
        val m = manager ?: return onLocationError(404, "no location service")
        val provider = listOf(AndroidLocationManager.GPS_PROVIDER, AndroidLocationManager.NETWORK_PROVIDER)
            .firstOrNull { m.isProviderEnabled(it) } ?: return onLocationError(405, "no location provider enabled")
        try {
            m.removeUpdates(listener)
            m.requestLocationUpdates(provider, mBuilder.locationInterval, 0f, listener, Looper.getMainLooper())
            started = true
        } catch (e: SecurityException) {
            onLocationError(403, e.message)
        }
    }

    override fun stopLocation() {
        manager?.removeUpdates(listener)
        started = false
    }

    override fun destroyLocation() {
        stopLocation()
    }

    @SuppressLint("MissingPermission")
    override fun getLastLocation() {
        val last = try {
            manager?.getLastKnownLocation(AndroidLocationManager.GPS_PROVIDER)
                ?: manager?.getLastKnownLocation(AndroidLocationManager.NETWORK_PROVIDER)
        } catch (e: SecurityException) {
            null
        }
        onLastKnownLocation(last?.toBean())
    }

    override fun isLocationStart(): Boolean = started

    private fun Location.toBean() = LocationBean(
        lat = latitude,
        lng = longitude,
        timestamp = (time / 1000).toString(),
        accuracy = accuracy,
        altitude = altitude,
        speed = speed,
        coorType = "wgs84"
    )
}
