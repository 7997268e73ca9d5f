package com.tormeria.common.location

import com.tormeria.common.base.BaseApplication
import com.tormeria.common.storage.CacheManager
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Locates the phone for its listeners, once or every locationInterval ms, through the Baidu
 * provider or Android's own; the latest fix is kept and read back with getLastLocationByCache.
 */
class LocationManager private constructor(builder: Builder) {
    private val listeners = CopyOnWriteArraySet<ILocationListener>()
    private val location: AbstractLocation =
        if (builder.baiduLocation) BaiduLocation(builder, listeners) else SystemLocation(builder, listeners)

    init {
        location.initLocation(BaseApplication.getContext())
    }

    fun startLocation(listener: ILocationListener) {
        listeners.add(listener)
        location.startLocation()
    }

    fun stopLocation() {
        location.stopLocation()
    }

    fun destroyLocation() {
        location.destroyLocation()
        listeners.clear()
    }

    fun containListener(listener: ILocationListener): Boolean = listeners.contains(listener)

    fun removeListener(listener: ILocationListener) {
        listeners.remove(listener)
    }

    fun isLocationStart(): Boolean = location.isLocationStart()

    fun getLastLocationByCache(): LocationBean? = Companion.getLastLocationByCache()

    val lastLocationByCache: LocationBean?
        @JvmName("lastLocationByCache") get() = getLastLocationByCache()

    class Builder {
        @JvmField
        var onceLocation = true

        @JvmField
        var locationInterval = 2000L

        @JvmField
        var baiduLocation = false

        fun setOnceLocation(once: Boolean): Builder = apply { onceLocation = once }

        fun setLocationInterval(interval: Long): Builder = apply { locationInterval = interval }

        fun setBaiduLocation(baidu: Boolean): Builder = apply { baiduLocation = baidu }

        fun build(): LocationManager = LocationManager(this)
    }

    companion object {
        internal const val KEY_LOCATION = "key_location"

        /** The latest fix any provider stored, or null. */
        fun getLastLocationByCache(): LocationBean? = CacheManager.getData(KEY_LOCATION, LocationBean::class.java)
    }
}
