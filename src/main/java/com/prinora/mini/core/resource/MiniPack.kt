/*
 * Wraps one package's main bundle and lazily reads its metadata from app.json. mainAppJson is
 * parsed once and feeds the version and build-time properties, which read it only on first access.
 * Bad or missing input falls back to defaults instead of throwing: an empty JSON object,
 * DEFAULT_VERSION, DEFAULT_BUILD_TIME or 0 millis.
 */
package com.prinora.mini.core.resource

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.meta.MiniVersions
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.max

class MiniPack(val appId: String, val mainBundle: MiniBundle) {

    companion object {
        private const val TAG = "MiniPack"

        const val KEY_PRINORA = "prinora"
        const val APP_VERSION = "appVersion"
        const val BUILD_VERSION = "buildVersion"
        const val BUILD_TIME = "buildTime"

        const val OVERWRITE_MD5_FILE = "overwrite.md5"
        const val PATH_APP_JSON = "app.json"
        const val PATH_SERVICE_HTML = "service.html"
        const val PATH_SERVICE_JS = "script/service.js"
        // 7 天
        const val EXPIRED_TIME = 7 * 24 * 60 * 60 * 1000L

        const val DEFAULT_VERSION = "0.0.1"
        const val DEFAULT_BUILD_TIME = "2023-07-18 00:00:00"
        const val BUILD_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

        const val MIN_FRAMEWORK_VERSION = DEFAULT_VERSION

        val DEFAULT_BUILD_TIME_MILLIS: Long

        /**
         * Parses DEFAULT_BUILD_TIME once, in the device's default time zone; if parsing fails, the
         * constant becomes 0.
         */
        init {
            var time: Long
            try {
                val df = SimpleDateFormat(BUILD_TIME_FORMAT)
                time = df.parse(DEFAULT_BUILD_TIME).time
            }catch (e: Exception) {
                e.printStackTrace()
                time = 0
            }
            DEFAULT_BUILD_TIME_MILLIS = time
        }
    }

    /**
     * MiniResource.checkOnLoad reads this flag and shows a debug toast when it is true.
     */
    var overwrite: Boolean = false

    val mainMd5 = mainBundle.md5

    /**
     * An empty or unparsable app.json gives an empty object, so every property derived from it
     * falls back to its default.
     */
    val mainAppJson: JSONObject by lazy {
        val appJsonInfo = mainBundle.readText(PATH_APP_JSON)
        try {
            if (appJsonInfo.isEmpty()) {
                JSONObject()
            } else {
                JSON.parseObject(appJsonInfo)
            }
        }catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
    }

    val mainVersion: String by lazy {
        mainAppJson.getJSONObject(KEY_PRINORA)?.getString(APP_VERSION) ?: DEFAULT_VERSION
    }

    val mainVersions: MiniVersions by lazy {
        MiniVersions(mainVersion)
    }

    /**
     * Falls back to mainVersion, so an app.json with appVersion "1.2.0" and no buildVersion gives
     * "1.2.0" for both.
     */
    val mainBuildVersion: String by lazy {
        mainAppJson.getJSONObject(KEY_PRINORA)?.getString(BUILD_VERSION) ?: mainVersion
    }

    val mainBuildVersions: MiniVersions by lazy {
        MiniVersions(mainBuildVersion)
    }

    val mainBuildTime: String by lazy {
        // A non-empty buildTime is used as is; otherwise the time comes from the newer
        // modification time of app.json and the entry file, which is service.js for the
        // "framework" pack and service.html for any other.
        mainAppJson.getJSONObject(KEY_PRINORA)?.getString(BUILD_TIME).let {
            if (!it.isNullOrEmpty()) {
                return@let it
            }

            // 兼容没有 buildTime 的版本
            val lastModified = if (appId == "framework") {
                // framework
                max(mainBundle.lastModified(PATH_APP_JSON), mainBundle.lastModified(PATH_SERVICE_JS))
            } else {
                // app
                max(mainBundle.lastModified(PATH_APP_JSON), mainBundle.lastModified(PATH_SERVICE_HTML))
            }
            var lastModifiedTime = DEFAULT_BUILD_TIME
            // A non-positive time keeps DEFAULT_BUILD_TIME.
            if (lastModified > 0) {
                MiniSDK.e( TAG, "build time by lastModified: $appId $mainMd5")
                try {
                    lastModifiedTime = SimpleDateFormat(BUILD_TIME_FORMAT).format(Date(lastModified))
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            lastModifiedTime
        }
    }

    /**
     * Parsing a time formatted above with the same pattern round-trips; a malformed buildTime from
     * app.json gives 0.
     */
    val mainBuildTimeMillis: Long by lazy {
        val df = SimpleDateFormat(BUILD_TIME_FORMAT)
        try {
            df.parse(mainBuildTime).time
        }catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }
}
