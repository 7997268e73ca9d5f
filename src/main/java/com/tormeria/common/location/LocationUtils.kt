package com.tormeria.common.location

import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.provider.Settings
import com.tormeria.common.base.BaseApplication
import java.util.Locale

/** The phone's location switches and the address of a place. */
object LocationUtils {

    private fun locationManager(): LocationManager =
        BaseApplication.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Whether the GPS provider is on. */
    @JvmStatic
    fun isGpsEnabled(): Boolean = locationManager().isProviderEnabled(LocationManager.GPS_PROVIDER)

    /** Whether any location provider (GPS or network) is on. */
    @JvmStatic
    fun isLocationEnabled(): Boolean = locationManager().let {
        it.isProviderEnabled(LocationManager.GPS_PROVIDER) || it.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /** Opens the system's location settings. */
    @JvmStatic
    fun openGpsSettings() {
        BaseApplication.getContext().startActivity(
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** The address at latitude, longitude in the phone's language, or null when none is known. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getAddress(latitude: Double, longitude: Double): Address? = try {
        Geocoder(BaseApplication.getContext(), Locale.getDefault()).getFromLocation(latitude, longitude, 1)?.firstOrNull()
    } catch (e: Exception) {
        null
    }
}
