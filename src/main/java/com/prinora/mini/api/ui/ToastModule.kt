/*
 * Maps the toast and loading calls onto the single toast view held by the app window. Show passes
 * the caller's parameters along with false for a plain toast or true for a loading indicator.
 * Every method logs an error and returns FAIL when no toast view is present, and returns OK
 * otherwise.
 */
package com.prinora.mini.api.ui

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiParam
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.widget.ToastView

class ToastModule(context: ApiContext) : BaseApi(context) {

    @Api
    fun showToast(@ApiParam param: JSONObject): JSONObject {
        if(app.window.toastView.value == null){
            MiniSDK.e(TAG, "showToast failed")
            return ApiError.FAIL
        }
        app.window.toastView.value?.show(false, param)
        return ApiError.OK
    }

    @Api
    fun showLoading(@ApiParam param: JSONObject): JSONObject {
        if(app.window.toastView.value == null){
            MiniSDK.e(TAG, "showLoading failed")
            return ApiError.FAIL
        }
        app.window.toastView.value?.show(true, param)
        return ApiError.OK
    }

    @Api
    fun hideToast() : JSONObject {
        if(app.window.toastView.value == null){
            MiniSDK.e(TAG, "hideToast failed")
            return ApiError.FAIL
        }
        app.window.toastView.value?.hide()
        return ApiError.OK
    }

    /**
     * Makes the same hide call as hideToast, so either method closes whatever the shared view is
     * showing.
     */
    @Api
    fun hideLoading() : JSONObject {
        if(app.window.toastView.value == null){
            MiniSDK.e(TAG, "hideLoading failed")
            return ApiError.FAIL
        }
        app.window.toastView.value?.hide()
        return ApiError.OK
    }

    companion object {
        private const val TAG = "ToastModule"
    }
}
