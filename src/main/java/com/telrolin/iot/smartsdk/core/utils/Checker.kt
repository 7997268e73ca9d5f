/*
 * Decides whether BLE work can start by combining three read-only checks: the Bluetooth adapter is
 * on, at least one location provider is on, and four runtime permissions are granted.
 */
package com.telrolin.iot.smartsdk.core.utils

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import com.telrolin.iot.smartsdk.core.log.BKSmartLog

object Checker {

    /**
     * The checks run left to right and stop at the first false, so with Bluetooth off neither
     * location nor permissions are queried and no missing-permission lines are logged.
     */
    fun isBleAvailable(context: Context): Boolean {
        return checkBle(context) && checkLocation(context) && checkPermission(context)
    }

    private fun checkBle(context: Context): Boolean {
        val adapter =
            (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
        // A missing Bluetooth service or a device with no adapter gives null here, which the ==
        // true test turns into false.
        return adapter?.isEnabled == true
    }

    private fun checkLocation(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val gps = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        val network =
            locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
        // Either provider is enough: GPS off with network location on still passes.
        return gps || network
    }

    private fun checkPermission(context: Context): Boolean {
        val denyList = arrayListOf<String>()
        val permissions = arrayOf(
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Every permission is checked and each missing one is logged, rather than stopping at the
        // first, so one call lists all gaps; the result is true only if none were missing.
        permissions.forEach {
            if (ActivityCompat.checkSelfPermission(
                    context,
                    it
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                printD("miss permission $it")
                denyList.add(it)
            }
        }
        return denyList.isEmpty()
    }

    private fun printD(msg: String) {
        BKSmartLog.d("Checker", msg)
    }
}
