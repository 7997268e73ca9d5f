/*
 * Builds analytics event bundles for a mini app's launch stages (app info, package zip, home page,
 * home render) and for JavaScript errors from the WebView console, the service layer and V8. Stage
 * durations are differences between timestamps in the shared timeline, so other code must stamp
 * those times, and set the HTTP codes and zip origin, before calling the matching callback. Stage
 * events and JS errors raise one shared counter, and JS errors stop being reported once it passes
 * MAX_TRACK_COUNT. Bundles go to the analytics service only while enabled is true, stage events
 * also need a live activity, and debug builds log each bundle.
 */
package com.prinora.mini.core.app.status

import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.app.meta.MiniAppInfo
import com.prinora.mini.utils.MiniServices
import com.prinora.mini.utils.putBoolString
import com.prinora.mini.utils.putIntString
import java.util.concurrent.atomic.AtomicLong

/**
 * app的状态跟踪
 */
class MiniAppTrack(val app: MiniApp) {

    companion object {
        private const val TAG = "MiniAppTrack"
        /**
         * JS errors share this cap with stage events: after 3 stage events the counter is 3, and
         * errors are reported while it is at most 100, so 98 more get through.
         */
        const val MAX_TRACK_COUNT = 100
        const val APP_ZIP_FROM_LOCAL = "local"
        const val APP_ZIP_FROM_REMOTE = "remote"
        /**
         * Used with matches, so the whole message must fit: "Uncaught TypeError: x is undefined"
         * matches, and so does "Uncaught Error: boom", because the first group may be empty.
         */
        const val JS_ERROR_REGEX = "Uncaught (.*)Error: (.*)"
    }

    /**
     * Gates only the analytics calls; counting and debug logging still happen when false.
     */
    var enabled = true

    /**
     * Volatile so a value written on another thread is seen when the event is built; it is sent as
     * 0 if never set.
     */
    @Volatile
    var appInfoHttpCode = 0

    @Volatile
    var appZipHttpCode = 0

    /**
     * Holds APP_ZIP_FROM_LOCAL or APP_ZIP_FROM_REMOTE, and is sent as null if never set.
     */
    @Volatile
    var appZipFrom: String? = null

    val timeline = AppTimeline()

    val request = RequestTrack()

    /**
     * Compiled on the first console error, not when the tracker is created.
     */
    private val jsError: Regex by lazy { JS_ERROR_REGEX.toRegex() }

    private val counter = AtomicLong()

    /**
     * A null info marks the fetch as failed: ok becomes false and code is given null.
     */
    fun onAppInfoComplete(miniAppInfo: MiniAppInfo?) {
        counter.incrementAndGet()
        val extras = Bundle().apply {
            putString("appId", app.appId)
            putString("appVersion", miniAppInfo?.appVersion ?: "")
            putBoolString("ok", miniAppInfo != null)
            putIntString("code", miniAppInfo?.code)
            putIntString("httpCode", appInfoHttpCode)
            // For example, begin 1000 and end 1200 give a cost of 200.
            putLong("cost", timeline.appInfoEnd - timeline.appInfoBegin)
        }

        if (MiniSDK.isDebug() == true) {
            MiniSDK.d(TAG, "onAppInfoComplete: $extras")
        }
        if (enabled && app.activity != null) {
            MiniServices.analytics.value?.logEvent("miniAppInfo", extras)
        }
    }

    fun onAppZipComplete() {
        counter.incrementAndGet()
        val extras = Bundle().apply {
            putString("appId", app.appId)
            putString("appVersion", app.appInfo?.appVersion ?: "")
            putString("appName", app.appInfo?.appName ?: "")
            // Success is judged by whether the app resource has been loaded.
            putBoolString("ok", app.resource != null)
            putIntString("httpCode", appZipHttpCode)
            putString("md5", app.resource?.appMd5 ?: "")
            putString("frameworkMd5", app.resource?.frameworkMd5 ?: "")
            putLong("cost", timeline.appZipEnd - timeline.appZipBegin)
            putString("from", appZipFrom)
        }

        if (MiniSDK.isDebug() == true) {
            MiniSDK.d(TAG, "onAppZipComplete: $extras")
        }
        if (enabled && app.activity != null) {
            MiniServices.analytics.value?.logEvent("miniAppZip", extras)
        }
    }

    fun onAppHomeComplete(ok: Boolean) {
        counter.incrementAndGet()
        val extras = Bundle().apply {
            putString("appId", app.appId)
            putString("appVersion", app.appInfo?.appVersion ?: "")
            putString("appName", app.appInfo?.appName ?: "")
            putBoolString("ok", ok)
            putString("md5", app.resource?.appMd5 ?: "")
            putString("frameworkMd5", app.resource?.frameworkMd5 ?: "")
            putLong("cost", timeline.appHomeEnd - timeline.appHomeBegin)
            putLong("appInfoCost", timeline.appInfoEnd - timeline.appInfoBegin)
            putLong("appZipCost", timeline.appZipEnd - timeline.appZipBegin)
            // Measured from app start, so start 1000 and home end 2500 give 1500.
            putLong("launchCost", timeline.appHomeEnd - timeline.appStart)
            // Only sent in debug builds, and only when the service end is not earlier than its
            // begin.
            if (MiniSDK.isDebug() == true && timeline.appServiceEnd >= timeline.appServiceBegin) {
                putLong("serviceCost", timeline.appServiceEnd - timeline.appServiceBegin)
            }
            // engine type: 1 = web, 2 = webPlus
            when (app.engine?.engineType ?: 1) {
                1 -> putString("appEngine", "web")
                2 -> putString("appEngine", "webPlus")
            }
        }

        if (MiniSDK.isDebug() == true) {
            MiniSDK.d(TAG, "onAppHomeComplete: $extras")
        }
        if (enabled && app.activity != null) {
            MiniServices.analytics.value?.logEvent("miniAppHome", extras)
        }
    }

    /**
     * Console lines with a null url, or whose message does not match the error pattern, are only
     * logged and never reported.
     */
    fun onWebViewConsoleError(url: String?, message: String, source: String?, line: Int) {
        if (url == null) {
            return
        }
        MiniSDK.e(TAG, "onWebViewConsoleError: $message $source:$line -> $url")
        if (jsError.matches(message)) {
            try {
                // The page query parameter is turned into the page's HTML url; without it the page
                // is sent empty.
                val page = Uri.parse(url).getQueryParameter("page")
                onAppJsError(
                    page?.let { app.appConfig.getHtmlUrl(it) },
                    message,
                    source,
                    line
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Parses a JSON error description; unparsable or null input is dropped without reporting.
     */
    fun onServiceJsError(params: String?) {
        val json = try {
            JSON.parseObject(params)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (json == null) {
            return
        }
        val type = json.getString("type") ?: "Runtime"
        val error = json.getString("error") ?: ""
        val stack = json.getString("stack") ?: ""
        val source = json.getString("source") ?: ""
        val line = json.getIntValue("line")
        // Falls back to "source:line", for example "app.js:12".
        val sourceLine = json.getString("sourceLine") ?: ("$source:$line")
        // A missing type gives, for example, "Runtime:foo is undefined".
        val message = "$type:$error"
        MiniSDK.d(TAG, "onServiceJsError: $message $sourceLine $stack")

        onAppJsError(null, message, source, line, sourceLine)
    }

    private fun onAppJsError(
        page: String?, error: String, source: String?, line: Int, sourceLine: String? = null
    ) {
        // Checked before incrementing, so the counter can reach MAX_TRACK_COUNT + 1 and no further
        // error is sent.
        if (counter.get() > MAX_TRACK_COUNT) {
            return
        }
        counter.incrementAndGet()
        val extras = Bundle().apply {
            putString("appId", app.appId)
            putString("appVersion", app.appInfo?.appVersion ?: "")
            putString("appName", app.appInfo?.appName ?: "")
            putString("error", error)
            putString("page", page ?: "")
            putString("md5", app.resource?.appMd5 ?: "")
            putString("frameworkMd5", app.resource?.frameworkMd5 ?: "")
            putString("source", source ?: "")
            putIntString("line", line)
            putString("sourceLine", sourceLine ?: ((source ?: "") + ":" + line))
        }

        // Unlike stage events, JS errors do not require a live activity.
        if (enabled) {
            MiniServices.analytics.value?.logEvent("miniAppJsError", extras)
        }
        if (MiniSDK.isDebug() == true) {
            MiniSDK.d(TAG, "onAppJsError: $extras")
        }
    }

    fun onV8ServiceJsError(error: String, source: String?, line: Int) {
        // The prefix keeps V8 errors apart from other service errors in the same event.
        onAppJsError(null, "V8: $error", source, line)
    }

    /**
     * Neither raises the counter nor calls analytics; the bundle is only logged in debug builds.
     * cost and renderCost subtract timeline values from SystemClock.elapsedRealtime, so they hold
     * only if the timeline uses that clock.
     */
    fun onHomeRenderComplete(timeout: Boolean) {
        val now = SystemClock.elapsedRealtime()
        val extras = Bundle().apply {
            putString("appId", app.appId)
            putString("appVersion", app.appInfo?.appVersion ?: "")
            putString("appName", app.appInfo?.appName ?: "")
            putBoolString("timeout", timeout)
            putString("md5", app.resource?.appMd5 ?: "")
            putString("frameworkMd5", app.resource?.frameworkMd5 ?: "")
            putLong("cost", now - timeline.appHomeBegin)
            putLong("appInfoCost", timeline.appInfoEnd - timeline.appInfoBegin)
            putLong("appZipCost", timeline.appZipEnd - timeline.appZipBegin)
            putLong("launchCost", timeline.appHomeEnd - timeline.appStart)
            if (MiniSDK.isDebug() == true && timeline.appServiceEnd >= timeline.appServiceBegin) {
                putLong("serviceCost", timeline.appServiceEnd - timeline.appServiceBegin)
            }
            // engine type: 1 = web, 2 = webPlus
            when (app.engine?.engineType ?: 1) {
                1 -> putString("appEngine", "web")
                2 -> putString("appEngine", "webPlus")
            }
            putLong("renderCost", now - timeline.appStart)
        }
        if (MiniSDK.isDebug() == true) {
            MiniSDK.d(TAG, "onHomeRenderComplete: $extras")
        }
    }

}
