/*
 * Reads and sets the brightness of the current activity's window, not the system-wide setting.
 * Setting accepts 0 to 1, or -1 to restore the brightness saved when the app window was created,
 * and then stores the requested value in the app's settings.
 */
package com.prinora.mini.api.device

import android.app.Activity

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiCallback
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi

internal class ScreenModule(context: ApiContext) : BaseApi(context) {

    /**
     * 获取屏幕亮度。
     */
    @Api
    fun getScreenBrightness(): JSONObject {
        val activity: Activity? = activity
        val window = activity?.window
        if (window == null) {
            return ApiError.INTERNAL
        }

        val params = window.attributes
        val res = JSONObject()
        // The window's own override is returned, which is -1 when the window follows the system
        // brightness.
        res["value"] = params.screenBrightness
        return res
    }

    /**
     * 设置屏幕亮度。
     *
     * @param value 屏幕亮度数值，范围 0~1，0 最暗，1 最亮。数值也可以传 -1，此时将恢复为进小程序前的亮度。
     */
    @Api
    fun setScreenBrightness(
        @ApiVariable(name = "value", initFloat = -1f) value: Float,
        @ApiCallback callback: IApiCallback
    ) {
        val activity: Activity? = activity
        val window = activity?.window
        if (window == null) {
            callback.onResult(ApiError.INTERNAL)
            return
        }

        if (value == -1f) {
            val params = window.attributes
            params.screenBrightness = app.window.screenBrightOnCreate
            // Writing the attributes back through the setter is what makes the window apply the
            // new brightness.
            window.attributes = params
        } else if (value < 0 || value > 1) {
            callback.onResult(ApiError.INVALID_REQUEST)
            return
        } else {
            val params = window.attributes
            params.screenBrightness = value
            window.attributes = params
        }
        callback.onSuccess()
        MiniSDK.runOnSubThread {
            // The raw value, -1 included, is saved off the calling thread after the caller has
            // already been told of success.
            app.storage.setting.setCustomSettingFloat("screen.brightness", value)
        }
    }
}
