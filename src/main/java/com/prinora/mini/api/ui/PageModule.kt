/*
 * Exposes page navigation and navigation bar calls, each returning ApiError.OK or ApiError.FAIL as
 * JSON. Navigation events all go through one method to the engine's page handler. The other
 * methods act on the page injected through @ApiPage: they return FAIL when that page is null, and
 * otherwise call the matching page method and return OK.
 */
package com.prinora.mini.api.ui

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IPage
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiEvent
import com.prinora.mini.core.api.ApiPage
import com.prinora.mini.core.api.ApiParam
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.utils.H5Color

class PageModule(context: ApiContext) : BaseApi(context) {

    // switchTab navigateTo redirectTo reLaunch navigateBack
    @Api(value = ["switchTab", "navigateTo", "redirectTo", "reLaunch", "navigateBack"])
    fun invokePageManager(@ApiEvent event: String, @ApiParam param: JSONObject): JSONObject {
        // One method serves all five API names. The event name selects the action in
        // handlePageEvent, and either a missing engine or a false result gives FAIL.
        val engine = app.engine
        return if (engine != null && engine.handlePageEvent(event, param)) {
            ApiError.OK
        } else {
            ApiError.FAIL
        }
    }

    @Api
    fun setNavigationBarTitle(@ApiPage page: IPage?, @ApiVariable(name = "title") title: String): JSONObject {
        // The empty-title check runs before the page check, so an empty title fails even when a
        // page exists.
        if (title.isEmpty()) {
            MiniSDK.d(TAG, "setNavigationBarTitle failed, title is null")
            return ApiError.FAIL
        }
        if (page == null) {
            return ApiError.FAIL
        }
        // The title is set by assigning the page property, not through a method call.
        page.navigationBarTitle = title
        return ApiError.OK
    }

    @Api
    fun setNavigationBarColor(
            @ApiPage page: IPage?,
            @ApiVariable(name = "frontColor", initString = "#000000")
            frontColor: String,
            @ApiVariable(name = "backgroundColor", initString = "#ffffff")
            backgroundColor: String
    ): JSONObject {
        if (page == null) {
            MiniSDK.d(TAG, "setNavigationBarColor failed, no pages available")
            return ApiError.FAIL
        }
        // Both strings go through H5Color.parseColor before reaching the page, in front,
        // background order.
        page.setNavigationBarColor(H5Color.parseColor(frontColor), H5Color.parseColor(backgroundColor))
        return ApiError.OK
    }

    @Api
    fun showNavigationBarLoading(@ApiPage page: IPage?): JSONObject {
        if (page == null) {
            MiniSDK.d(TAG, "showNavigationBarLoading failed, no pages available")
            return ApiError.FAIL
        }
        // This method and hideNavigationBarLoading both return OK whatever state the loading
        // indicator was in before.
        page.showNavigationBarLoading()
        return ApiError.OK
    }

    @Api
    fun hideNavigationBarLoading(@ApiPage page: IPage?): JSONObject {
        if (page == null) {
            MiniSDK.d(TAG, "hideNavigationBarLoading failed, no pages available")
            return ApiError.FAIL
        }
        page.hideNavigationBarLoading()
        return ApiError.OK
    }

    @Api
    fun startPullDownRefresh(@ApiPage page: IPage?): JSONObject {
        if (page == null) {
            MiniSDK.d(TAG, "startPullDownRefresh failed, no pages available")
            return ApiError.FAIL
        }
        // This method and stopPullDownRefresh return OK once the page call returns; they do not
        // wait for the refresh to finish.
        page.startPullDownRefresh()
        return ApiError.OK
    }

    @Api
    fun stopPullDownRefresh(@ApiPage page: IPage?): JSONObject {
        if (page == null) {
            MiniSDK.d(TAG, "stopPullDownRefresh failed, no pages available")
            return ApiError.FAIL
        }
        page.stopPullDownRefresh()
        return ApiError.OK
    }

    companion object {
        private const val TAG = "PageModule"
    }
}
