/*
 * Runs a bound Android service that passes GPS and network location fixes to a single registered
 * OnLocationChangedListener. A client binds, gets the service from LocalBinder, sets the listener
 * and then calls startLocationUpdates. onCreate must run before either startLocationUpdates or
 * onDestroy, because it initialises locationManager, which both use. Fixes are forwarded in
 * onLocationChanged. An out-of-service or unavailable status, or a disabled provider, is reported
 * through onError. onDestroy removes the update registration and drops the listener.
 */
package com.prinora.mini.api.location

import android.Manifest
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationProvider
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.ActivityCompat
import com.prinora.mini.MiniSDK

class LocationChangeService : Service(), LocationListener {

    private lateinit var locationManager: LocationManager
    /**
     * Only one listener is held, and each call to setOnLocationChangedListener replaces the
     * previous one.
     */
    private var onLocationChangedListener: OnLocationChangedListener? = null

    private var minTimeMs: Long = 5000 // 更新间隔时间（毫秒）
    private var minDistanceM: Float = 5f // 更新间隔距离（米）

    private val binder = LocalBinder()

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // 初始化 LocationManager
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    fun startLocationUpdates() {
        // Updates start when either fine or coarse permission is granted; with neither, the method
        // only logs and registers nothing.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            MiniSDK.e(TAG, "startLocationUpdates: permission error")
            return
        }
        // Each enabled provider is registered separately with the same listener and the same
        // limits of 5000 ms and 5 m. With both enabled, fixes from GPS and from the network arrive
        // interleaved.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, minTimeMs, minDistanceM, this
            )
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER, minTimeMs, minDistanceM, this
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 停止定位
        locationManager.removeUpdates(this)
        onLocationChangedListener = null
    }

    override fun onLocationChanged(location: Location) {
        // 处理定位信息
        MiniSDK.e(TAG, "Location changed: $location")
        onLocationChangedListener?.onChanged(location)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        // Only these two failure statuses reach onError, and AVAILABLE is ignored.
        if (status == LocationProvider.OUT_OF_SERVICE || status == LocationProvider.TEMPORARILY_UNAVAILABLE) {
            onLocationChangedListener?.onError()
        }
    }

    override fun onProviderDisabled(provider: String) {
        // 处理定位功能被禁用的情况
        onLocationChangedListener?.onError()
    }

    // 设置定位变化监听器
    fun setOnLocationChangedListener(listener: OnLocationChangedListener) {
        this.onLocationChangedListener = listener
    }

    /**
     * Hands out the service instance itself, so it works only for clients in the same process.
     */
    inner class LocalBinder : Binder() {
        fun getService(): LocationChangeService {
            return this@LocationChangeService
        }
    }

    companion object {

        private const val TAG = "LocationChangeService"
    }
}
