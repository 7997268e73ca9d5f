package com.tormeria.common.location

import android.content.Context
import com.tormeria.common.log.LogUtils
import java.util.concurrent.CopyOnWriteArraySet

/**
 * A source of location fixes (a provider) that hands each fix to the LocationManager's listeners.
 */
abstract class AbstractLocation(
    protected val mBuilder: LocationManager.Builder,
    private val listeners: CopyOnWriteArraySet<ILocationListener>
) {
    abstract fun initLocation(context: Context)
    abstract fun startLocation()
    abstract fun stopLocation()
    abstract fun destroyLocation()
    abstract fun getLastLocation()
    abstract fun isLocationStart(): Boolean

    protected fun onLocationChange(location: LocationBean) {
        listeners.forEach { it.onLocationChanged(location) }
    }

    protected fun onLocationError(code: Int, message: String?) {
        LogUtils.e("LocationManager", "location error $code: $message")
        listeners.forEach { it.onLocationError(code, message) }
    }

    /** The provider's last fix, when it has one, goes to the listeners like a new one. */
    protected fun onLastKnownLocation(location: LocationBean?) {
        location?.let { onLocationChange(it) }
    }
}
