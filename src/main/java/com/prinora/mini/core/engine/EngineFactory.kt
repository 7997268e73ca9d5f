/*
 * Picks and builds the script engine for a mini app and warms up engine resources. engineType is
 * decided once, lazily, from start parameters and then from the V8 switch, the rollout and the
 * whitelist. createEngine turns that choice into a WebEngine or a WebPlusEngine and calls its
 * onCreate. beginCreateWebView and endCreateWebView are meant to surround web view creation; they
 * set and clear the X5Engine force-system-web-view flag and apply the mixed-content setting.
 * onCreate and onDestroy schedule V8 and web view warm-up, controlled by MiniSwitch flags.
 */
package com.prinora.mini.core.engine

import android.graphics.Bitmap
import android.webkit.WebSettings
import android.widget.FrameLayout
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IAppEngine
import com.prinora.mini.core.api.ApiManager
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.engine.v8.V8Context
import com.prinora.mini.core.engine.web.WebViewFactory
import com.prinora.mini.core.web.MiniWebView
import com.prinora.mini.core.web.X5Engine
import com.prinora.mini.utils.MiniSwitch
import java.io.File
import java.util.Random

open class EngineFactory(
    val app: MiniApp
) {

    /**
     * Precedence: forceSysWebView beats forceV8, and vConsole forces the web engine even for a
     * whitelisted app. The value is computed on first read and then kept.
     */
    private val engineType by lazy {
        when {
            // Each start parameter is cast with as Boolean, so a value of another type throws
            // here.
            app.startParams.forceSysWebView.value as Boolean -> {
                ENGINE_TYPE_SYSTEM_WEB
            }
            app.startParams.forceV8.value as Boolean -> {
                ENGINE_TYPE_V8_AND_WEB
            }
            app.startParams.vConsole.value as Boolean -> {
                // vConsole 调试使用webView引擎
                ENGINE_TYPE_SYSTEM_WEB
            }
            isV8Enabled(app) -> {
                ENGINE_TYPE_V8_AND_WEB
            }
            else -> {
                ENGINE_TYPE_SYSTEM_WEB
            }
        }
    }

    open fun beginCreateWebView() {
        if (app.startParams.forceSysWebView.value as Boolean) {
            X5Engine.forceSysWebView()
        } else {
            if (X5Engine.isForeSysWebView()) {
                X5Engine.unForceSysWebView()
            }
        }
    }

    /**
     * The force flag is cleared here whenever it may have been set, so forcing the system web view
     * lasts only between begin and end.
     */
    open fun endCreateWebView(webView: MiniWebView?) {
        // 取消强制系统WEBVIEW
        if (app.startParams.forceSysWebView.value as Boolean) {
            X5Engine.unForceSysWebView()
        } else {
            if (X5Engine.isForeSysWebView()) {
                X5Engine.unForceSysWebView()
            }
        }
        if (app.startParams.mixedContent.value as Boolean) {
            // Mixed content is allowed only when the start parameter asks for it, and only if a
            // web view was created.
            webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
    }

    open fun onCreate() {
        MiniSDK.d(TAG, "onCreate: $engineType")
        // 预热MINI V8运行环境
        if (MiniSwitch.getBoolean("MINI_V8_PREPARE_ON_CREATE", true)) {
            // V8 warm-up runs on a background thread and only when the chosen engine uses V8.
            MiniSDK.runOnSubThread {
                if (engineType != ENGINE_TYPE_SYSTEM_WEB) {
                    V8Context.prepare()
                }
            }
        }
        // 预热MINI WEBVIEW运行环境
        if (WebViewFactory.webViews.isEmpty() && MiniSwitch.getBoolean("MINI_WEB_VIEW_PREPARE_ON_CREATE", true)) {
            MiniSDK.runOnUiThread({
                WebViewFactory.prepareAppWebView()
            }, 0L)
        }
    }

    open fun onDestroy() {
        MiniSDK.d(TAG, "onDestroy")
        // 预热MINI V8运行环境
        if (MiniSwitch.getBoolean("MINI_V8_PREPARE_ON_DESTROY", true)) {
            MiniSDK.runOnSubThread {
                if (engineType != ENGINE_TYPE_SYSTEM_WEB) {
                    V8Context.prepare()
                }
            }
        }
        // 预热MINI WEBVIEW运行环境
        if (MiniSwitch.getBoolean("MINI_WEB_VIEW_PREPARE_ON_DESTROY", true)) {
            // Unlike onCreate, this warm-up does not check whether prepared web views already
            // exist.
            MiniSDK.runOnUiThread({
                WebViewFactory.prepareAppWebView()
            }, 0L)
        }
    }

    open fun createEngine(appContainer: FrameLayout, apiManager: ApiManager): IAppEngine {
        val engine = when (engineType) {
            ENGINE_TYPE_SYSTEM_WEB -> {
                WebEngine(app)
            }
            ENGINE_TYPE_V8_AND_WEB -> {
                WebPlusEngine(app)
            }
            else -> {
                // engineType only ever holds the two known values, so this branch is a fallback to
                // the plain web engine.
                WebEngine(app)
            }
        }

        engine.onCreate(appContainer, apiManager)

        return engine
    }

    /**
     * v8应用白名单
     */
    private fun isV8Enabled(app: MiniApp): Boolean {
        if (isV8EnabledByConfig(app)) {
            return true
        }

        val array = MiniSwitch.getJSONArray("MINI_V8_ENGINE_WHITELIST")
        // The whitelist enables V8 for a listed appId or for every app when it contains "all".
        return array.contains(app.appId) || array.contains("all")
    }

    /**
     * Returns true when the global MINI_V8_ENGINE switch is on or when this app has been placed in
     * the percentage rollout; the tag files under the app's settings path keep the outcome between
     * launches.
     */
    private fun isV8EnabledByConfig(app: MiniApp): Boolean {
        if (MiniSwitch.getBoolean("MINI_V8_ENGINE", false)) {
            return true
        }
        val tagFile = File(app.storage.settingPath, V8_TAG_FILE)
        val notTagFile = File(app.storage.settingPath, V8_NOT_TAG_FILE)
        val percent = MiniSwitch.getInt("MINI_V8_ENGINE_PERCENT")
        // With percent 30, nextInt(100) yields 0 to 99 and the check passes for rolls 0 to 29, so
        // about 30 in 100 apps are enabled. An existing disable tag returns false without rolling
        // again.
        if (percent > 0) {
            if (tagFile.exists()) {
                return true
            } else if (!notTagFile.exists()) {
                if (percent > Random().nextInt(100)) {
                    try {
                        // The file is created on the calling thread, so exists() finds it on the
                        // next launch even before the background write of the appId finishes.
                        tagFile.createNewFile()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    MiniSDK.runOnSubThread {
                        tagFile.writeText(app.appId)
                    }
                    return true
                }

                try {
                    notTagFile.createNewFile()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                MiniSDK.runOnSubThread {
                    notTagFile.writeText(app.appId)
                }
            }
        } else {
            // When the rollout is off, both tags are removed, so a later rollout rolls again for
            // this app.
            if (tagFile.exists()) {
                tagFile.delete()
            }
            if (notTagFile.exists()) {
                notTagFile.delete()
            }
        }
        return false
    }

    /**
     * Hook with an empty default for subclasses that want web view icons.
     */
    open fun onWebViewReceiveIcon(webView: MiniWebView, url: String, icon: Bitmap) {

    }

    companion object {
        private const val TAG = "EngineFactory"

        private const val MINI_DEMO_APP_ID_ALIAS = "123456"

        private const val V8_TAG_FILE = "v8.enable.tag"
        private const val V8_NOT_TAG_FILE = "v8.disable.tag"

        private const val ENGINE_TYPE_SYSTEM_WEB = 1
        private const val ENGINE_TYPE_V8_AND_WEB = 2

        /**
         * 是否开启主包空间预渲染功能
         */
        val canHomePreRender: Boolean by lazy {
            // The roll happens once per process. Debug builds always pre-render, and a percent of
            // 100 always passes because nextInt(100) is at most 99.
            MiniSDK.isDebug() == true || MiniSwitch.getInt("MINI_HOME_PRE_RENDER_PERCENT") > Random().nextInt(100)
        }

        /**
         * 预渲染触发时, 是否需要重新加载当前页面
         */
        fun shouldReloadPreRenderHome(appId: String): Boolean {
            // The global V2 switch forces a reload for every app; otherwise the app must be
            // listed, or the list must contain "all".
            if (MiniSwitch.getBoolean("MINI_RELOAD_PRE_RENDER_HOME_V2")) {
                return true
            }
            val array = MiniSwitch.getJSONArray("MINI_RELOAD_PRE_RENDER_HOME_APPS_V2")
            return array.contains(appId) || array.contains("all")
        }

    }
}
