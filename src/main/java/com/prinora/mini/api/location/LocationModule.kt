package com.prinora.mini.api.location

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiCallback
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiParam
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.service.ILocationService
import com.prinora.mini.utils.H5Location
import com.prinora.mini.utils.MiniServices

/**
 * Location for scripts: the device's last known fix, and picking or showing a place through the
 * host's location service.
 */
class LocationModule(apiContext: ApiContext) : BaseApi(apiContext) {

    @Api
    fun getLocation(@ApiParam param: JSONObject, @ApiCallback callback: IApiCallback) {
        if (!H5Location.isLocationEnabled(context)) {
            callback.onFail()
            return
        }
        val location = H5Location.getLocation(context, param.getBooleanValue("altitude"))
        if (location == null) {
            callback.onFail()
            return
        }
        callback.onSuccess(JSONObject().apply {
            put("latitude", location.latitude)
            put("longitude", location.longitude)
            put("speed", location.speed)
            put("accuracy", location.accuracy)
            put("altitude", location.altitude)
        })
    }

    @Api
    fun chooseLocation(@ApiParam param: JSONObject, @ApiCallback callback: IApiCallback) {
        val service = MiniServices.locationService.value
        val activity = activity
        if (service == null || activity == null) {
            callback.onResult(ApiError.NOT_SUPPORTED)
            return
        }
        service.chooseLocation(activity, param.getDouble("latitude"), param.getDouble("longitude"),
            object : ILocationService.LocationCallBack {
                override fun callback(code: Int, latitude: Double?, longitude: Double?, name: String?, address: String?) {
                    if (code != 0) {
                        callback.onCancel()
                        return
                    }
                    callback.onSuccess(JSONObject().apply {
                        put("latitude", latitude)
                        put("longitude", longitude)
                        put("name", name)
                        put("address", address)
                    })
                }
            })
    }

    @Api
    fun openLocation(@ApiParam param: JSONObject): JSONObject {
        val service = MiniServices.locationService.value ?: return ApiError.NOT_SUPPORTED
        val activity = activity ?: return ApiError.INTERNAL
        service.openLocation(activity, param.getDouble("latitude"), param.getDouble("longitude"),
            param.getIntValue("scale").takeIf { it > 0 } ?: 18)
        return ApiError.OK
    }
}
