package com.prinora.mini.utils

import android.content.Context
import android.content.Intent
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.provider.Settings

object H5Location {

    /**
     * Checks wheather location services is enabled.
     * @return true is location services is enabled else otherwise.
     */
    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean {
        val lms = context.getSystemService(Context.LOCATION_SERVICE)
        if (lms != null && lms is LocationManager) {
            // Either provider being enabled counts as location being available.
            return (lms.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    || lms.isProviderEnabled(LocationManager.GPS_PROVIDER))
        }
        return false
    }

    /**
     * Opens location services settings.
     */
    @JvmStatic
    fun openGpsSettings(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // This flag is needed so the settings screen can start from a non-Activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * @param needAltitude is need altitude information
     * @param accuracy Criteria.ACCURACY_COARSE  or  Criteria.ACCURACY_FINE
     */
    @JvmStatic
    fun getLocation(context: Context, needAltitude: Boolean, accuracy: Int = Criteria.ACCURACY_FINE): Location? {
        val lms = context.getSystemService(Context.LOCATION_SERVICE)
        if (lms != null && lms is LocationManager) {
            val criteria = Criteria()
            criteria.accuracy = accuracy

            criteria.isAltitudeRequired = needAltitude
            criteria.isBearingRequired = false
            criteria.isCostAllowed = true
            criteria.isSpeedRequired = false
            // Allow high power consumption.
            criteria.powerRequirement = Criteria.POWER_HIGH

            // Passing true limits the choice to enabled providers, so this can be null.
            val bestProvider = lms.getBestProvider(criteria, true) // Get the name of the provider that meets the criteria

            var location: Location? = null

            if (bestProvider != null) {
                // This reads only the cached fix and starts no new request, so it can be stale or
                // null. Without location permission the platform throws SecurityException.
                location = lms.getLastKnownLocation(bestProvider)
            }

            // The fallbacks try GPS first and then network, regardless of the requested accuracy.
            if (location == null) {
                // try to get location, even though it may be very coarse
                location = lms.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            }

            if (location == null) {
                // try to get location, even though it may be very coarse
                location = lms.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            }

            return location
        }
        return null
    }

    /**
     * Each enabled provider gets its own request, so the callback may be called twice.
     */
    fun requestLocationSingleUpdate(context: Context, callback: LocationListener) {
        val systemService = context.getSystemService(Context.LOCATION_SERVICE)
        val lms = if (systemService is LocationManager) systemService else null

        if (lms != null) {
            if (lms.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // A null Looper delivers the update on the calling thread's Looper, so the caller
                // must have one.
                lms.requestSingleUpdate(LocationManager.GPS_PROVIDER, callback, null)
            }
            if (lms.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                lms.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, callback, null)
            }
        }
    }

}
