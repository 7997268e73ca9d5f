/*
 * Drives the loading indicator through the stages of opening an app. Construction immediately
 * applies any cached name and icon for the appId. onComplete then shows either the fetched title
 * and icon or an error message. onInterceptResult stops loading when no packs arrive. Every
 * indicator call is null-safe, so with a null loading these methods only compute their results.
 */
package com.prinora.mini.main.loader

import android.graphics.drawable.BitmapDrawable

import com.prinora.mini.MiniSDK
import com.prinora.mini.R
import com.prinora.mini.core.app.meta.AppInfoCache
import com.prinora.mini.core.app.meta.MiniAppInfo
import com.prinora.mini.core.resource.MiniPack
import com.prinora.mini.main.MiniActivity
import com.prinora.mini.widget.LoadingIndicator

/**
 * 在给定[MiniAppInfo]最终结果后，调用[onComplete]
 * [APP_INFO_ERRORS]中的错误码显示对应提示，其余显示未知错误
 */
data class MiniAppError(val activity: MiniActivity, val loading: LoadingIndicator?) {

    /**
     * Codes missing from the map fall back to app_info_unknown_error. For example, code 10003
     * shows app_info_invalid_qr_code, while 20000 shows the unknown-error text.
     */
    companion object {
        //error空白页错误提示语
        val APP_INFO_ERRORS: HashMap<Int, Int> = hashMapOf(
            10001 to R.string.app_info_app_not_exist,
            10002 to R.string.app_info_client_need_update,
            10003 to R.string.app_info_invalid_qr_code,
            10004 to R.string.app_info_too_many_requests,
            10005 to R.string.app_info_app_not_listed,
            10006 to R.string.app_info_app_under_review,
            10007 to R.string.app_info_app_review_rejected
        )
    }

    init {
        init()
    }

    private fun init() {
        val appId = activity.app.appId
        val appName = AppInfoCache.getName(appId)
        if (appName != null) loading?.setTitle(appName)
        val pngBitmap = AppInfoCache.getIcon(appId)
        if (pngBitmap != null) {
            // The cached icon is cleared once it is read, so a later instance for the same appId
            // finds none.
            AppInfoCache.clearIcon(appId)
            loading?.setIcon(BitmapDrawable(activity.resources, pngBitmap))
        }
    }

    fun onComplete(miniAppInfo: MiniAppInfo?) {
        if (miniAppInfo != null) {
            if (miniAppInfo.ok) {
                loading?.setTitle(miniAppInfo.appName)
                if (MiniSDK.settings.getBooleanValue("offlineMode")) {
                    loading?.setIcon("file:///android_asset/mini/" + activity.app.appId + ".png")
                } else {
                    loading?.setIcon(miniAppInfo.iconUrl)
                }
            } else {
                // Loading is stopped before the error title is set.
                loading?.stop()
                val titleId = APP_INFO_ERRORS[miniAppInfo.code]
                if (titleId != null) loading?.setTitle(titleId)
                else loading?.setTitle(R.string.app_info_unknown_error)

            }
        } else {
            // A null result is treated the same as an unknown error code.
            loading?.stop()
            loading?.setTitle(R.string.app_info_unknown_error)
        }
    }

    /**
     * miniapp包下载校验，为空时提示同步失败
     */
    fun onInterceptResult(appPacks: Map<String, MiniPack>?): Boolean {
        // A null map and an empty map both count as a sync failure. true tells the caller the
        // result was intercepted; false lets it continue.
        if (appPacks.isNullOrEmpty()) {
            loading?.stop()
            loading?.setTitle(R.string.app_pack_sync_error)
            return true
        }
        return false
    }
}
