/*
 * Opens the React Native screen for the stock game and tells the JavaScript side which page to
 * show, both through launch options and a one-time "navigateToPage" event. onCreate stores the
 * intent extras on MainReactNativeHost, and onResume starts emitNavigateEvent, which polls on a
 * 500 ms delay until getReactContext finds a context. hasEmitted and emitRetryCount carry state
 * between these calls, and onDestroy clears any retry still queued on the handler.
 */
package com.tormeria.howear.rn.core.activity

import android.os.Bundle
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.bridge.Arguments
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.tormeria.howear.rn.core.MainReactNativeHost
import com.tormeria.howear.rn.core.RnApplication

/**
 * 股票游戏 RN Activity
 * 启动时通过 launchOptions 传递 pageCode = "StockGame" 给 RN 端。
 *
 * JS bundle 需要时间加载，所以：
 * 1. onResume 时尝试发事件
 * 2. 如果 ReactContext 还没就绪就重试
 * 3. 最多重试 30 次（约 15 秒）
 */
class StockGameActivity : BaseRNMainActivity() {

    /**
     * Set only after an emit attempt succeeds, so the event goes out at most once per activity
     * instance, even across later resumes.
     */
    private var hasEmitted = false
    private var emitRetryCount = 0
    /**
     * Bound to the main looper, so every retry runs on the UI thread.
     */
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.setBackgroundColor(android.graphics.Color.parseColor("#06080d"))

        // Overwrites the shared bundleData on every create; an intent without extras sets it to
        // null.
        intent?.let { MainReactNativeHost.bundleData = it.extras }
    }

    override fun onResume() {
        super.onResume()
        // 尚未发送过事件时尝试发送
        if (!hasEmitted) {
            // Resetting here gives a resume after exhausted retries a fresh set of attempts.
            emitRetryCount = 0
            emitNavigateEvent()
        }
    }

    private fun emitNavigateEvent() {
        // Ends the retry chain once the event is sent or the activity is going away.
        if (hasEmitted || isFinishing || isDestroyed) return

        try {
            val reactContext = getReactContext()
            if (reactContext != null) {
                val emitter = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                emitter?.emit("navigateToPage", Arguments.createMap().apply {
                    putString("pageCode", "StockGame")
                })
                hasEmitted = true
                android.util.Log.d("StockGameActivity", ">>> navigateToPage event emitted!")
                return
            }
        } catch (e: Exception) {
            // An exception falls through to the same retry path as a null context.
            android.util.Log.w("StockGameActivity", "emit error: ${e.message}")
        }

        // ReactContext 没就绪，重试
        if (emitRetryCount < 30) {
            // Counts 0 to 29 allow another attempt; after the 30th retry fails the method stops
            // quietly with hasEmitted still false.
            emitRetryCount++
            android.util.Log.d("StockGameActivity", "ReactContext null, retry $emitRetryCount")
            handler.postDelayed({ emitNavigateEvent() }, 500)
        }
    }

    /**
     * 尝试多种方式获取 ReactContext
     */
    private fun getReactContext(): com.facebook.react.bridge.ReactContext? {
        // 方式 1: via reactInstanceManager
        try {
            // Any exception from this route is swallowed so the reflective route below still runs.
            val ctx = reactInstanceManager?.currentReactContext
            if (ctx != null) return ctx
        } catch (_: Exception) {}

        // 方式 2: 反射读取 host 父类中的 mReactHost 字段
        try {
            val rnApp = application as? RnApplication ?: return null
            val host = rnApp.taroReactNativeHost
            // Looks up mReactHost on the host's superclass; a missing field or method throws and
            // ends in a null result.
            val f = host.javaClass.superclass?.getDeclaredField("mReactHost")
            f?.isAccessible = true
            if (f != null) {
                val obj = f.get(host)
                if (obj != null) {
                    val m = obj.javaClass.getMethod("getCurrentReactContext")
                    val r = m.invoke(obj)
                    if (r is com.facebook.react.bridge.ReactContext) return r
                }
            }
        } catch (_: Exception) {}

        return null
    }

    override fun onDestroy() {
        // Drops queued retries so none fire after destroy.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        return object : DefaultReactActivityDelegate(
            this@StockGameActivity,
            mainComponentName,
            DefaultNewArchitectureEntryPoint.fabricEnabled
        ) {
            override fun getLaunchOptions(): Bundle {
                // Reuses the intent's own extras bundle when present, so pageCode is written into
                // it and replaces any existing value.
                val bundle = (this@StockGameActivity.intent?.extras) ?: Bundle()
                bundle.putString("pageCode", "StockGame")
                return bundle
            }
        }
    }
}
