/*
 * Handles page background requests. setBackgroundColor parses a CSS-style color string with
 * H5Color and applies it to the calling page's content view. setBackgroundTextStyle rejects an
 * empty style name, logs the given name and returns OK.
 */
package com.prinora.mini.api.ui

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IPage
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiPage
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.utils.H5Color

class BackgroundModule(apiContext: ApiContext) : BaseApi(apiContext) {

    @Api
    fun setBackgroundColor(
        @ApiPage page: IPage?,
        @ApiVariable(name = "backgroundColor") backgroundColor: String
    ): JSONObject {
        if (backgroundColor.isEmpty()) {
            return ApiError.INVALID_REQUEST
        }
        // The page is injected through @ApiPage and may be null. A null page is reported as
        // INTERNAL, not as a bad request.
        if (page == null) {
            return ApiError.INTERNAL
        }
        // If the page has no content view group, no color is applied, but OK is still returned.
        page.contentViewGroup?.setBackgroundColor(H5Color.parseColor(backgroundColor))
        return ApiError.OK
    }

    @Api
    fun setBackgroundTextStyle(
        @ApiVariable(name = "textStyle") textStyle: String
    ): JSONObject {
        MiniSDK.d(TAG, "setBackgroundTextStyle: $textStyle")
        if (textStyle.isEmpty()) {
            return ApiError.INVALID_REQUEST
        }
        when (textStyle) {
            "dark" -> {

            }
            "light" -> {

            }
        }
        return ApiError.OK
    }

    companion object {
        private const val TAG = "BackgroundModule"
    }

}
