/*
 * Exposes the device's last cached location to mini apps as a JSON object through an @Api method,
 * reading the cache rather than asking for a new fix.
 */
package com.prinora.mini.app.api

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.BaseApi
import com.tormeria.common.location.LocationManager

class LoctionAppApi(context: ApiContext) : BaseApi(context) {

    @Api
    fun wkGetArea(): JSONObject {
        val location = LocationManager.getLastLocationByCache()
        location?.let {
            val locationInfo = JSONObject()
            locationInfo.put("country", it.countryName)
            locationInfo.put("province", it.provinceName)
            locationInfo.put("city", it.cityName)
            locationInfo.put("address", it.address)
            locationInfo.put("lat", it.lat)
            locationInfo.put("lon", it.lon)
            locationInfo.put("accuracy", it.accuracy)
            locationInfo.put("speed", it.speed)
            locationInfo.put("coorType", it.coorType)
            locationInfo.put("altitude", it.altitude)
            return locationInfo
        }
        return JSONObject()
    }
}
