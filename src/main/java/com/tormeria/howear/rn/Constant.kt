/*
 * Holds the fixed names and path builders for React Native bundle storage, and picks the firm and
 * app ids from the current channel. Asset paths are relative and shaped firmId/appId/file.
 * File-system paths are absolute, rooted under the app's private files directory and nested as
 * root, firm, app id, then version. Each path getter builds on the one above it, so a change at
 * one level changes every deeper path.
 */
package com.tormeria.howear.rn

import android.content.Context

import com.tormeria.common.common.config.ChannelConfig

class Constant {
    companion object {
        const val CONTAINER_SDK_VERSION = 3
        const val JS_BUNDLE_VERSION_ON_ASSETS = 1
        const val APP_JSON_FILE_NAME = "app.json"
        const val BUNDLE_FILE_NAME = "index.android.bundle"
        const val PATH_RN = "wkrn" //js bundle文件存放在路径
        const val KEY_LAUNCH_OPTIONS = "appConfig" //在RN端获取参数的key
        const val FIRM_KEY = "YOUR_FIRM_KEY" //此处秘钥

        /**
         * Read anew from ChannelConfig on each access. Two known channels map to their own ids,
         * and any other channel yields test.
         */
        val FIRM_ID: String
            get() {
                val channel = ChannelConfig.getCurrentChannel()
                return if (channel == "hf_glasses") {
                    "MaxLingo"
                } else if (channel == "wp") {
                    "AppSearch"
                } else {
                    "test"
                }
            }

        /**
         * Uses the same channel mapping as FIRM_ID, so the two ids are equal for every channel.
         */
        val APP_ID: String
            get() {
                val channel = ChannelConfig.getCurrentChannel()
                return if (channel == "hf_glasses") {
                    "MaxLingo"
                } else if (channel == "wp") {
                    "AppSearch"
                } else {
                    "test"
                }
            }

        fun getZipName(appId: String): String {
            return "$appId.zip"
        }

        fun getAssetsPath(context: Context, firmId: String, appId: String): String {
            return "$firmId/$appId"
        }

        fun getAppJsonPathInAssets(context: Context, firmId: String, appId: String): String {
            return "${getAssetsPath(context, firmId, appId)}/$APP_JSON_FILE_NAME"
        }

        fun getZipPathInAssets(context: Context, firmId: String, appId: String): String {
            // For firmId test and appId test this yields test/test/test.zip inside the assets.
            return "${getAssetsPath(context, firmId, appId)}/${getZipName(appId)}"
        }

        fun getRootPath(context: Context): String {
            // Root for bundles in internal storage, for example <filesDir>/wkrn.
            return context.filesDir.absolutePath + "/" + PATH_RN
        }

        fun getFirmPathInFiles(context: Context, firmId: String): String {
            return getRootPath(context) + "/" + firmId
        }

        fun getAppIdPathInFiles(context: Context, firmId: String, appId: String): String {
            return getFirmPathInFiles(context, firmId) + "/" + appId
        }

        /**
         * Each version gets its own directory, so several versions sit side by side under the app
         * id.
         */
        fun getAppVersionPathInFiles(context: Context, firmId: String, appId: String, appVersion: Int): String {
            return getAppIdPathInFiles(context, firmId, appId) + "/" + appVersion
        }

        fun getJsBundlePathInFiles(context: Context, firmId: String, appId: String, appVersion: Int): String {
            // For firmId test, appId test and version 2 this yields
            // <filesDir>/wkrn/test/test/2/index.android.bundle.
            return getAppVersionPathInFiles(context, firmId, appId, appVersion) + "/" + BUNDLE_FILE_NAME
        }

        fun getAppJsonPathInFiles(context: Context, firmId: String, appId: String, appVersion: Int): String {
            return getAppVersionPathInFiles(context, firmId, appId, appVersion) + "/" + APP_JSON_FILE_NAME
        }
    }
}
