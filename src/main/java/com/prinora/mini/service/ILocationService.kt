/*
 * A service contract for picking a location and opening one. `chooseLocation` returns nothing and
 * reports later through `LocationCallBack`, with a code and nullable coordinates, name and
 * address. `openLocation` takes nullable coordinates and an integer scale. The activity and
 * coordinates may be null in both methods.
 */
package com.prinora.mini.service

import android.app.Activity

interface ILocationService : IService {

    companion object {
        const val PATH: String = "/PrinoraMini/location"
    }

    fun chooseLocation(activity: Activity?, latitude: Double?, longitude: Double?, callBack: LocationCallBack)

    fun openLocation(activity: Activity?, latitude: Double?, longitude: Double?, scale: Int)

    interface ChoosePoiCallBack {
        fun callback(
            code: Int,
            type: Int?,
            city: String?,
            latitude: Double?,
            longitude: Double?,
            name: String?,
            address: String?
        )
    }

    interface LocationCallBack {
        fun callback(code: Int, latitude: Double?, longitude: Double?, name: String?, address: String?)
    }

}
