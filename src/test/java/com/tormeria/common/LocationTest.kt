package com.tormeria.common

import android.Manifest
import android.content.Context
import android.location.Location
import android.os.Looper
import com.tormeria.common.location.ILocationListener
import com.tormeria.common.location.LocationBean
import com.tormeria.common.location.LocationManager
import com.tormeria.common.storage.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.location.LocationManager as AndroidLocationManager

/**
 * A location fix of the phone reaches the listener of a LocationManager and is kept, so that it
 * is read back from the cache afterwards; a provider's error reaches the listener too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LocationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val system = app.getSystemService(Context.LOCATION_SERVICE) as AndroidLocationManager

    @Before
    fun setUp() {
        CacheManager.removeAllCache()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(system).setProviderEnabled(AndroidLocationManager.GPS_PROVIDER, true)
    }

    private fun fix(lat: Double, lng: Double) = Location(AndroidLocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        accuracy = 5f
        time = 1_700_000_000_000
    }

    @Test
    fun onceLocation_deliversOneFixAndKeepsIt() {
        assertNull(LocationManager.getLastLocationByCache())
        val received = mutableListOf<LocationBean>()
        val manager = LocationManager.Builder().build()

        manager.startLocation { received.add(it) }
        shadowOf(system).simulateLocation(fix(22.54, 114.05))
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(system).simulateLocation(fix(23.0, 113.0))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, received.size)
        assertEquals(22.54, received[0].lat, 1e-9)
        assertEquals(114.05, received[0].lon, 1e-9)
        assertEquals(22.54, manager.getLastLocationByCache()!!.lat, 1e-9)
    }

    @Test
    fun continuousLocation_deliversEveryFixUntilStopped() {
        val received = mutableListOf<LocationBean>()
        val manager = LocationManager.Builder().setOnceLocation(false).setLocationInterval(0).build()

        manager.startLocation { received.add(it) }
        shadowOf(system).simulateLocation(fix(22.54, 114.05))
        shadowOf(system).simulateLocation(fix(23.0, 113.0))
        shadowOf(Looper.getMainLooper()).idle()
        manager.stopLocation()
        shadowOf(system).simulateLocation(fix(24.0, 112.0))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, received.size)
        assertEquals(23.0, LocationManager.getLastLocationByCache()!!.lat, 1e-9)
    }

    @Test
    fun noProviderEnabled_tellsTheListenerTheError() {
        shadowOf(system).setProviderEnabled(AndroidLocationManager.GPS_PROVIDER, false)
        shadowOf(system).setProviderEnabled(AndroidLocationManager.NETWORK_PROVIDER, false)
        val errors = mutableListOf<Int?>()

        LocationManager.Builder().build().startLocation(object : ILocationListener {
            override fun onLocationChanged(location: LocationBean) {}
            override fun onLocationError(errCode: Int?, errMsg: String?) {
                errors.add(errCode)
            }
        })

        assertEquals(listOf<Int?>(405), errors)
    }
}
