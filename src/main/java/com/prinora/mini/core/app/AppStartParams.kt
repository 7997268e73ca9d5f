/*
 * Decodes the launch settings that AppStartIntent.Builder writes, from either the data Uri (app
 * id, version, page, feature switches) or the intent extras (user, scene, referer, kernel flag).
 * Companion functions take a nullable Uri or Intent; most of them catch errors by printing them
 * and returning a default. An instance is bound to one MiniApp and reads its activity's current
 * intent on each getIntent() call. Its option properties create their LazyValue holders on first
 * access through Kotlin lazy delegates, and each holder gets a lambda that calls the matching
 * companion parser.
 */
package com.prinora.mini.core.app

import android.content.Intent
import android.net.Uri
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.utils.LazyValue
import kotlin.jvm.JvmStatic

class AppStartParams(val app: MiniApp) {

    companion object {

        /**
         * 启动来源场景：其他
         */
        const val SCENE_OTHER = 1000

        /**
         * 启动来源场景：桌面图标
         */
        const val SCENE_DESKTOP_ICON = 1023

        /**
         * 启动来源场景：单人聊天会话
         */
        const val SCENE_CHAT_ALONE = 1007

        /**
         * 启动来源场景：群聊会话
         */
        const val SCENE_CHAT_GROUP = 1008

        /**
         * 启动来源场景：扫描二维码
         */
        const val SCENE_QRCODE_SCAN = 1011

        /**
         * 启动来源场景：长按图片识别二维码
         */
        const val SCENE_QRCODE_IMAGE = 1012

        /**
         * 启动来源场景：手机相册选取二维码
         */
        const val SCENE_QRCODE_ALBUM = 1013

        /**
         * 启动来源场景：通过 navigateTo 进入
         */
        const val SCENE_NAVIGATE_TO = 1037

        /**
         * 启动来源场景：通过 navigateBack 返回
         */
        const val SCENE_NAVIGATE_BACK = 1038

        /**
         * Query parameter names in the start Uri; they must match the local names in
         * AppStartIntent.Builder.buildData.
         */
        const val KEY_APP_ID = "appId"
        const val KEY_APP_NAME = "appName"
        const val KEY_VERSION = "version"
        const val KEY_PAGE = "page"
        const val KEY_FORCE_SYS_WEB_VIEW = "forceSysWebView"
        const val KEY_MIXED_CONTENT = "mixedContent"
        const val KEY_FORCE_V8 = "forceJsContext"
        const val KEY_V_CONSOLE = "vConsole"

        /**
         * Extra names in the start Intent, kept apart from the Uri keys even where the text is the
         * same, as with appId.
         */
        const val EXTRA_APP_ID = "appId"
        const val EXTRA_USER_ID = "userId"
        const val EXTRA_SCENE = "scene"
        const val EXTRA_REFERER_APP_ID = "refererAppId"
        const val EXTRA_REFERER_EXTRA_DATA = "refererExtraData"
        const val EXTRA_APP_START_TIME = "appStartTime"
        const val EXTRA_KERNEL_NATIVE = "kernelNative"

        /**
         * 获取应用id
         */
        @JvmStatic
        fun getAppId(startData: Uri?): String? {
            try {
                // A null Uri or a missing parameter gives null, while an exception gives an empty
                // string, so callers may see either one.
                return startData?.getQueryParameter(KEY_APP_ID)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * 获取版本
         */
        @JvmStatic
        fun getVersion(startData: Uri?): String? {
            try {
                return startData?.getQueryParameter(KEY_VERSION)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * 获取跳转页面url
         */
        @JvmStatic
        fun getPage(startData: Uri?): String? {
            try {
                return startData?.getQueryParameter(KEY_PAGE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * 是否强制使用系统webview
         */
        @JvmStatic
        fun isForceSysWebView(startData: Uri?): Boolean {
            try {
                // getBooleanQueryParameter reads a missing key as false, a value of false or 0 as
                // false, and anything else as true. Comparing with true also maps a null Uri to
                // false.
                return startData?.getBooleanQueryParameter(KEY_FORCE_SYS_WEB_VIEW, false) == true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * 是否启用调试工具vConsole
         */
        @JvmStatic
        fun isVConsoleEnabled(startData: Uri?): Boolean {
            try {
                return startData?.getBooleanQueryParameter(KEY_V_CONSOLE, false) == true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * 获取跳转页面的query参数
         */
        @JvmStatic
        fun getQuery(startData: Uri?): JSONObject {
            val query = JSONObject()
            // Copies each non-empty name with its first value, including launch keys such as page.
            // For example, page=a&x=1&x=2 gives {page: a, x: 1}, and a null Uri gives an empty
            // object.
            startData?.queryParameterNames?.forEach { key ->
                if (!key.isNullOrEmpty()) {
                    query[key] = startData.getQueryParameter(key)
                }
            }
            return query
        }

        /**
         * 获取应用id
         */
        @JvmStatic
        fun getAppId(intent: Intent?): String? {
            return intent?.getStringExtra(EXTRA_APP_ID)
        }

        /**
         * 获取用户id
         */
        @JvmStatic
        fun getUserId(intent: Intent?): String? {
            val userId = intent?.getStringExtra(EXTRA_USER_ID)
            // Missing or empty ids become INVALID_UID, so callers never get null or empty here.
            return if (userId.isNullOrEmpty()) {
                "INVALID_UID"
            } else {
                userId
            }
        }

        /**
         * 获取启动来源场景
         */
        @JvmStatic
        fun getScene(intent: Intent?): Int {
            // A null intent and a missing extra both give SCENE_OTHER, the same default the
            // builder writes.
            return intent?.getIntExtra(EXTRA_SCENE, SCENE_OTHER) ?: SCENE_OTHER
        }

        /**
         * 获取引用来源
         */
        @JvmStatic
        fun getRefererAppId(intent: Intent?): String? {
            return intent?.getStringExtra(EXTRA_REFERER_APP_ID)
        }

        /**
         * 获取引用来源数据
         */
        @JvmStatic
        fun getRefererExtraData(intent: Intent?): JSONObject? {
            try {
                // Malformed JSON text is printed and turned into null, the same result as a
                // missing extra.
                val data = intent?.getStringExtra(EXTRA_REFERER_EXTRA_DATA)
                if (data != null) {
                    return JSON.parseObject(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * 是否开启混合内容模式
         */
        @JvmStatic
        fun isMixedContent(startData: Uri?): Boolean {
            try {
                return startData?.getBooleanQueryParameter(KEY_MIXED_CONTENT, false) == true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * 是否强制jscontext其为v8
         */
        @JvmStatic
        fun isForceV8(startData: Uri?): Boolean {
            try {
                return startData?.getBooleanQueryParameter(KEY_FORCE_V8, false) == true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * 是否使用原生内核
         */
        @JvmStatic
        fun isKernelNative(intent: Intent?): Boolean {
            try {
                // Unlike the other switches, which come from the data Uri, this one reads an
                // intent extra.
                return intent?.getBooleanExtra(EXTRA_KERNEL_NATIVE, false) == true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
    }

    fun getIntent(): Intent? {
        // Goes through the activity on each call, so this is null while app has no activity.
        return app.activity?.intent
    }

    fun getStartData(): Uri? {
        return getIntent()?.data
    }

    /**
     * The LazyValue is created once, on the first read of forceSysWebView. Its lambda returns null
     * when there is no start data and otherwise returns the parsed flag.
     */
    private val forceSysWebViewDelegate = lazy {
        LazyValue(false) {
            getStartData()?.let { isForceSysWebView(it) }
        }
    }

    val forceSysWebView: LazyValue<Boolean> by forceSysWebViewDelegate

    private val vConsoleDelegate = lazy {
        LazyValue(false) {
            getStartData()?.let { isVConsoleEnabled(it) }
        }
    }

    val vConsole: LazyValue<Boolean> by vConsoleDelegate

    private val mixedContentDelegate = lazy {
        LazyValue(false) {
            getStartData()?.let { isMixedContent(it) }
        }
    }

    val mixedContent: LazyValue<Boolean> by mixedContentDelegate

    private val forceV8Delegate = lazy {
        LazyValue(false) {
            getStartData()?.let { isForceV8(it) }
        }
    }

    val forceV8: LazyValue<Boolean> by forceV8Delegate

    /**
     * Same pattern with an empty-string first argument. The lambda can still return null when the
     * Uri or the parameter is missing.
     */
    private val versionDelegate = lazy {
        LazyValue("") {
            getStartData()?.let { getVersion(it) }
        }
    }

    val version: LazyValue<String> by versionDelegate

    private val pageDelegate = lazy {
        LazyValue("") {
            getStartData()?.let { getPage(it) }
        }
    }

    val page: LazyValue<String> by pageDelegate

    private val kernelNativeDelegate = lazy {
        LazyValue(false) {
            // This lambda starts from the intent rather than its data, to match isKernelNative.
            getIntent()?.let { isKernelNative(it) }
        }
    }

    /**
     * 是否使用原生内核
     */
    val kernelNative: LazyValue<Boolean> by kernelNativeDelegate
}
