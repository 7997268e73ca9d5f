/*
 * Reports the on-screen bounds of the capsule view in dp, as width, height, left, top, right and
 * bottom. The values are measured once, on the first call that finds the view laid out, and stored
 * in clientRectCache. Every later call returns a fresh copy of that cache, so callers cannot
 * change it. Later moves or resizes of the view are not reflected.
 */
package com.prinora.mini.api.ui

import android.view.View
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.R
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.utils.px2dip

class CapsuleModule(apiContext: ApiContext) : BaseApi(apiContext) {

    private val clientRectCache = JSONObject()

    @Api
    fun getMenuButtonBoundingClientRect(): JSONObject {
        // A null activity fails the same way as a missing view.
        val capsuleView = activity?.findViewById<View>(R.id.capsule)
        if (capsuleView == null) {
            MiniSDK.e(TAG, "capsule view is not found")
            return ApiError.FAIL
        }
        val width = capsuleView.width
        val height = capsuleView.height
        // The view counts as not laid out only when both sizes are zero.
        if (width == 0 && height == 0) {
            MiniSDK.e(TAG, "capsule view has not layout")
            return ApiError.FAIL
        }
        if (clientRectCache.isEmpty()) {
            val location = IntArray(2)
            capsuleView.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]
            clientRectCache["width"] = width.px2dip(context)
            clientRectCache["height"] = height.px2dip(context)
            clientRectCache["left"] = x.px2dip(context)
            clientRectCache["top"] = y.px2dip(context)
            // Right and bottom are summed in pixels first and then converted once.
            clientRectCache["right"] = (x + width).px2dip(context)
            clientRectCache["bottom"] = (y + height).px2dip(context)
        }
        return JSONObject().also {
            it.putAll(clientRectCache)
        }
    }

    companion object {
        /**
         * Holds the same string as the API method name above.
         */
        const val GET_MENU_BUTTON_CLIENT_RECT = "getMenuButtonBoundingClientRect"
        private const val TAG = "CapsuleModule"
    }

}
