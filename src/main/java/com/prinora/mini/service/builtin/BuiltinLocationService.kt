/*
 * Implements the location service with openLocation and chooseLocation, which each only log their
 * arguments in debug mode; no map or picker is shown.
 */
package com.prinora.mini.service.builtin

import android.app.Activity
import com.prinora.mini.MiniSDK
import com.prinora.mini.service.BaseService
import com.prinora.mini.service.ILocationService

class BuiltinLocationService : BaseService(), ILocationService {

    /**
     * Nullable coordinates are only interpolated into the log text, so a null value prints as null
     * and is never dereferenced.
     */
    override fun openLocation(activity: Activity?, latitude: Double?, longitude: Double?, scale: Int) {
        if (MiniSDK.isDebug() == true) MiniSDK.d(TAG, "openLocation: $latitude $longitude $scale")
    }

    override fun chooseLocation(activity: Activity?, latitude: Double?, longitude: Double?, callBack: ILocationService.LocationCallBack) {
        if (MiniSDK.isDebug() == true) MiniSDK.d(TAG, "chooseLocation: $latitude $longitude")
    }

    companion object {
        private const val TAG = "BuiltinLocationService"
    }
}
