/*
 * Exposes mini-program navigation calls as @Api methods: opening another mini program, returning
 * to the one that opened the current one, exiting, and restarting at a page. Each method checks
 * its input, then builds an AppStartIntent for startApp on the current activity or finishes that
 * activity, and returns an ApiError result object. Navigation out records the current app.appId
 * and extraData as referer info, and navigateBackMiniProgram later reads the referer app id from
 * the activity intent to find its target.
 */
package com.prinora.mini.api.navigate

import android.os.SystemClock
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.core.app.AppStartIntent
import com.prinora.mini.core.app.AppStartParams
import com.prinora.mini.core.app.MiniAppActivity
import com.prinora.mini.core.app.startApp

class NavigateModule constructor(context: ApiContext) : BaseApi(context) {
    companion object {
        private const val TAG = "NavigateModule"
        /**
         * Window in milliseconds, measured with SystemClock.uptimeMillis, within which a touch
         * must have happened for exitMiniProgram to proceed.
         */
        private const val MAX_CLICK_DURATION = 2000
    }

    @Api
    fun navigateToMiniProgram(
        @ApiVariable(name = "appId") appId: String,
        @ApiVariable(name = "path") path: String,
        @ApiVariable(name = "extraData") extraData: JSONObject
    ): JSONObject {
        if (appId.isEmpty()) {
            return ApiError.INVALID_REQUEST
        }
        MiniSDK.d(TAG, "navigateToMiniProgram: $appId $path $extraData")
        // The launch is skipped when activity is null; OK is returned in both cases.
        activity?.startApp(
            AppStartIntent.Builder()
                .appId(appId)
                .page(path)
                .scene(1037)
                .refererInfo(app.appId, extraData)
                .build()
        )
        return ApiError.OK
    }

    @Api
    fun navigateBackMiniProgram(@ApiVariable(name = "extraData") extraData: JSONObject): JSONObject {
        // The referer app id is read from the intent that launched this activity, so going back
        // needs an opener recorded in that intent.
        val refererAppId = activity?.intent?.let { AppStartParams.getRefererAppId(it) }
        if (refererAppId.isNullOrEmpty()) {
            return ApiError.INVALID_REQUEST
        }
        MiniSDK.d(TAG, "navigateBackMiniProgram: $extraData")
        activity?.startApp(
            AppStartIntent.Builder()
                .appId(refererAppId)
                .scene(1038)
                .refererInfo(app.appId, extraData)
                .build()
        )
        // The current activity is finished after the opener is started, so going back also closes
        // this mini program.
        activity?.finish()
        return ApiError.OK
    }

    @Api
    fun exitMiniProgram(): JSONObject {
        val act = app.activity
        if (act is MiniAppActivity) {
            val recentTouchTime = act.recentTouchTime
            // Exit is allowed only right after user input: with recentTouchTime 10000 and now
            // 11500 the gap of 1500 is under 2000 and the activity finishes; at 12000 or later, or
            // with no touch recorded (0 or less), error 10001 is returned.
            if (recentTouchTime <= 0L || SystemClock.uptimeMillis() - recentTouchTime >= MAX_CLICK_DURATION) {
                return ApiError.create(10001, "exit without click")
            }
            act.finish()
            return ApiError.OK
        }
        // Any other activity type, including null, gives FAIL.
        return ApiError.FAIL
    }

    @Api
    fun restartMiniProgram(@ApiVariable(name = "path") path: String): JSONObject {
        if (path.isEmpty()) {
            return ApiError.INVALID_REQUEST
        }
        // The current activity is finished before the same appId is started again at path; no
        // scene or referer info is set here.
        activity?.finish()
        activity?.startApp(
            AppStartIntent.Builder()
                .appId(app.appId)
                .page(path)
                .build()
        )
        return ApiError.OK
    }
}
