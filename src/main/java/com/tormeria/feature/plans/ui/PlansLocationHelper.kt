package com.tormeria.feature.plans.ui

import com.tormeria.common.location.LocationManager

object PlansLocationHelper {

    const val TEMPLATE_DAILY_WEATHER = "daily_weather"
    const val DEFAULT_CITY = "北京"

    /** 仅从定位缓存取城市，不触发定位、不请求权限流程。 */
    fun cachedCity(): String? {
        val city = LocationManager.getLastLocationByCache()
            ?.city
            ?.trim()
            .orEmpty()
        if (city.isBlank()) return null
        return normalizeCityName(city)
    }

    /** 已定位用缓存城市，否则北京。 */
    fun defaultCity(): String = cachedCity() ?: DEFAULT_CITY

    private fun normalizeCityName(raw: String): String =
        raw.trim().let { trimmed -> trimmed.removeSuffix("市").trim().ifBlank { trimmed } }
}
