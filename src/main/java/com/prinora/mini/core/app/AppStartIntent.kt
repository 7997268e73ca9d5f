/*
 * Builds the Intent that starts a mini app, and splits the settings between a query-string Uri set
 * as the intent data and plain extras. Builder setters only store values in nullable fields and
 * return the same builder for chaining. build() turns the launch options into query parameters
 * through buildData(). It then writes the identity and source extras, filling userId from MiniSDK
 * and scene with SCENE_OTHER when they are unset. AppStartParams reads both parts back using the
 * same key names.
 */
package com.prinora.mini.core.app

import android.content.Intent
import android.net.Uri
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import java.io.Serializable

/**
 * 启动应用意图
 */
class AppStartIntent {

    class Builder {

        private var appId: String? = null
        private var appName: String? = null
        private var appVersion: String? = null
        private var userId: String? = null
        /**
         * Kept nullable so build() can tell an unset scene apart from any number and substitute
         * SCENE_OTHER.
         */
        private var scene: Int? = null
        private var refererAppId: String? = null
        /**
         * Written to the intent as its string form, which AppStartParams.getRefererExtraData
         * parses back.
         */
        private var refererExtraData: JSONObject? = null
        private var page: String? = null
        private var forceSysWebView: Boolean? = null
        private var vConsole: Boolean? = null
        private var mixedContent: Boolean? = null
        private var forceV8: Boolean? = null

        /**
         * 设置应用id
         */
        fun appId(appId: String?): Builder {
            this.appId = appId
            return this
        }

        /**
         * 设置应用版本
         */
        fun appVersion(appVersion: String?): Builder {
            this.appVersion = appVersion
            return this
        }

        /**
         * 设置用户id
         */
        fun userId(userId: String?): Builder {
            this.userId = userId
            return this
        }

        /**
         * 设置场景
         */
        fun scene(scene: Int): Builder {
            this.scene = scene
            return this
        }

        /**
         * 设置引用来源
         */
        fun refererInfo(appId: String?, extraData: JSONObject? = null): Builder {
            // Both referer values are replaced together, so a call with only an app id clears any
            // extra data set earlier.
            this.refererAppId = appId
            this.refererExtraData = extraData
            return this
        }

        /**
         * 设置页面
         */
        fun page(page: String?): Builder {
            this.page = page
            return this
        }

        /**
         * 设置是否强制使用系统webview
         */
        fun forceSysWebView(forceSysWebView: Boolean?): Builder {
            this.forceSysWebView = forceSysWebView
            return this
        }

        /**
         * 设置是否开启调试工具
         */
        fun vConsole(vConsole: Boolean?): Builder {
            this.vConsole = vConsole
            return this
        }

        /**
         * 设置应用名
         */
        fun appName(appName: String?): Builder {
            this.appName = appName
            return this
        }

        /**
         * 设置是否开启混合内容模式
         */
        fun mixedContent(mixedContent: Boolean?): Builder {
            this.mixedContent = mixedContent
            return this
        }

        /**
         * 设置是否强制使用v8执行js
         */
        fun forceV8(forceV8: Boolean?): Builder {
            this.forceV8 = forceV8
            return this
        }

        /**
         * 构造启动intent
         */
        fun build(): Intent {
            val intent = Intent()
            // If buildData() failed, the data is null and the intent carries only the extras
            // below, so options such as page and version are lost.
            intent.data = buildData()

            // appId
            appId?.let {
                intent.putExtra(AppStartParams.EXTRA_APP_ID, it)
            }

            // userId
            userId?.let {
                // putExtra returns the intent, which is not null, so the elvis branch runs only
                // when userId is null. An empty string is stored as is, and
                // AppStartParams.getUserId later maps it to INVALID_UID.
                intent.putExtra(AppStartParams.EXTRA_USER_ID, it)
            } ?: let {
                intent.putExtra(AppStartParams.EXTRA_USER_ID, MiniSDK.getUserId())
            }

            // scene
            scene?.let {
                intent.putExtra(AppStartParams.EXTRA_SCENE, it as Serializable)
            } ?: let {
                intent.putExtra(AppStartParams.EXTRA_SCENE, AppStartParams.SCENE_OTHER)
            }

            // refererAppId
            refererAppId?.let {
                intent.putExtra(AppStartParams.EXTRA_REFERER_APP_ID, it)
            }

            // refererExtraData
            refererExtraData?.let {
                intent.putExtra(AppStartParams.EXTRA_REFERER_EXTRA_DATA, it.toString())
            }

            return intent
        }

        /**
         * 构造启动数据
         */
        private fun buildData(): Uri? {
            // These names must match the AppStartParams KEY_ constants used by the readers; the
            // forceV8 option travels under forceJsContext.
            @Suppress("LocalVariableName") val KEY_APP_ID = "appId"
            @Suppress("LocalVariableName") val KEY_APP_NAME = "appName"
            @Suppress("LocalVariableName") val KEY_VERSION = "version"
            @Suppress("LocalVariableName") val KEY_PAGE = "page"
            @Suppress("LocalVariableName") val KEY_FORCE_SYS_WEB_VIEW = "forceSysWebView"
            @Suppress("LocalVariableName") val KEY_MIXED_CONTENT = "mixedContent"
            @Suppress("LocalVariableName") val KEY_FORCE_V8 = "forceJsContext"
            @Suppress("LocalVariableName") val KEY_V_CONSOLE = "vConsole"
            return try {
                val ub = Uri.parse("miniapp://miniapp.example/miniapp/startapp").buildUpon()
                // Only non-null options become parameters, and booleans are written as true or
                // false. For example, appId a1 with forceV8 true gives
                // appId=a1&forceJsContext=true.
                appId?.let { ub.appendQueryParameter(KEY_APP_ID, it) }
                appVersion?.let { ub.appendQueryParameter(KEY_VERSION, it) }
                page?.let { ub.appendQueryParameter(KEY_PAGE, it) }
                forceSysWebView?.let { ub.appendQueryParameter(KEY_FORCE_SYS_WEB_VIEW, it.toString()) }
                vConsole?.let { ub.appendQueryParameter(KEY_V_CONSOLE, it.toString()) }
                appName?.let { ub.appendQueryParameter(KEY_APP_NAME, it) }
                mixedContent?.let { ub.appendQueryParameter(KEY_MIXED_CONTENT, it.toString()) }
                forceV8?.let { ub.appendQueryParameter(KEY_FORCE_V8, it.toString()) }
                ub.build()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
