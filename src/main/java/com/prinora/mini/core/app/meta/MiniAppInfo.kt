/*
 * Wraps the app info JSON for a mini app. from() accepts it only when appId, appName and
 * appVersion are all present. The other fields are read from the same object on first access and
 * then kept. ok tells whether the error code marks success, and the other code constants name
 * failure cases.
 */
package com.prinora.mini.core.app.meta

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.utils.optInt

/**
 * Equality and copy cover only the four constructor values, because the lazy properties are
 * declared in the body.
 */
data class MiniAppInfo(
    val appId: String, val appName: String,
    val appVersion: String, val infoData: JSONObject
) {

    /**
     * Parsed once into numeric parts, so "1.10" compares above "1.9".
     */
    val appVersions: MiniVersions by lazy {
        MiniVersions(appVersion)
    }

    val mainBundleUrl: String? by lazy {
        infoData.getString(KEY_MAIN_BUNDLE)
    }

    val mainBundleMd5: String? by lazy {
        infoData.getString(KEY_MAIN_BUNDLE_MD5)
    }

    val code: Int by lazy {
        // Reads through optInt with fallback 0, which equals CODE_OK.
        infoData.optInt(KEY_ERROR_CODE, 0)
    }

    val ok: Boolean by lazy {
        code == CODE_OK
    }

    val iconUrl: String? by lazy {
        infoData.getString(KEY_APP_ICON)
    }

    val miniFramework: String? by lazy {
        infoData.getString(KEY_MIN_FRAMEWORK)
    }

    companion object {

        private const val TAG = "MiniAppInfo"

        // fields
        const val KEY_APP_ID = "appId"
        const val KEY_APP_NAME = "appName"
        const val KEY_APP_VERSION = "appVersion"
        const val KEY_APP_ICON = "appIcon"
        const val KEY_ERROR_CODE = "errorCode"
        const val KEY_MAIN_BUNDLE = "mainBundle"
        const val KEY_MAIN_BUNDLE_MD5 = "mainBundleMd5"
        const val KEY_MIN_FRAMEWORK = "minFramework"

        // codes
        const val CODE_OK = 0
        const val CODE_APP_NOT_EXITS = 10001
        const val CODE_CLIENT_NEED_UPDATE = 10002
        const val CODE_INVALID_QR_CODE = 10003
        const val CODE_TOO_MANY_REQUESTS = 10004
        const val CODE_APP_NOT_LISTED = 10005
        const val CODE_APP_UNDER_REVIEW = 10006
        const val CODE_APP_REVIEW_REJECTED = 10007

        fun from(appInfo: JSONObject?): MiniAppInfo? {
            val appId = appInfo?.getString(KEY_APP_ID)
            val appName = appInfo?.getString(KEY_APP_NAME)
            val appVersion = appInfo?.getString(KEY_APP_VERSION)
            // A null appInfo or any missing required key yields null rather than a partial object.
            // infoData keeps the whole JSON for the lazy fields.
            return if (appId != null && appName != null && appVersion != null) {
                MiniAppInfo(appId, appName, appVersion, appInfo)
            } else null
        }

    }

}
