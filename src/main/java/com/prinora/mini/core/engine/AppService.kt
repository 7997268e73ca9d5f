/*
 * Base FrameLayout that hosts the mini app's service script runtime. Subclasses supply
 * onLoadService, onDestroyService and the three-argument evaluateJavascript. Attaching to a window
 * notifies the app, records the service start time and loads the service, unless app.resource is
 * null. Detaching notifies the app, clears child views, marks the service destroyed and then tears
 * it down. evaluateServiceHtmlJavaScript reads the service HTML, extracts its script elements and
 * evaluates them in document order, using the shared AppCodeCache per app key for both element
 * lists and script texts.
 */
package com.prinora.mini.core.engine

import android.os.SystemClock
import android.webkit.ValueCallback
import android.widget.FrameLayout
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IAppService
import com.prinora.mini.core.api.ApiManager
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.engine.code.AppCodeCache
import com.prinora.mini.core.engine.code.AppCodeFile
import com.prinora.mini.core.engine.code.ScriptElement

abstract class AppService(
        val app: MiniApp,
        val apiManager: ApiManager
) : FrameLayout(app.context), IAppService {

    private var destroyed = false

    override val appServiceLayout: FrameLayout
        get() = this

    /**
     * 执行service脚本，由子类实现
     */
    open fun evaluateJavascript(src: String, script: String, callback: ValueCallback<String>?) {
        // The base version throws, so every concrete service must override it.
        throw NotImplementedError()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        app.onServiceAttached()

        // With no resource the app has already been told the service is attached, but no start
        // time is recorded and nothing is loaded.
        if (null == app.resource) {
            MiniSDK.e(TAG, "load service error with null resource")
            return
        }

        app.track.timeline.appServiceBegin = SystemClock.elapsedRealtime()
        onLoadService()
    }

    override fun onDetachedFromWindow() {
        app.onServiceDetached()

        removeAllViews()

        // The flag is set before teardown, so subscribeHandler calls that arrive during or after
        // onDestroyService are dropped.
        destroyed = true
        onDestroyService()

        super.onDetachedFromWindow()
    }

    abstract fun onLoadService()

    abstract fun onDestroyService()

    override fun subscribeHandler(event: String, params: String?, viewId: Int) {
        MiniSDK.d(TAG, "subscribeHandler: $event $viewId $params")
        // Values are inserted as raw script text. For example, event "tap", params {"a":1} and
        // viewId 3 give subscribeHandler('tap',{"a":1},3), and a null params becomes the literal
        // null. The try/catch discards any script error.
        val text = "javascript:try{P4JSBridge.subscribeHandler('%s',%s,%s)}catch(e){}".format(event, params, viewId)
        if (!destroyed) {
            evaluateJavascript(text, null)
        }
    }

    protected fun evaluateServiceHtmlJavaScript() {
        // 本地缓存key
        val cacheKey = AppCodeCache.createCacheKey(app)

        // 1. 命中本地缓存
        if (cacheKey.isNotEmpty()) {
            // On a cache hit the stored scripts are replayed in order, and the HTML is not fetched
            // again.
            val scripts = AppCodeCache.serviceScripts[cacheKey]
            if (scripts != null) {
                // 命中本地缓存
                MiniSDK.d(TAG, "load service: hit cache $cacheKey")
                for (file in scripts) {
                    evaluateJavascript(file.src, file.script, null)
                }
                return
            }
        }

        // 2. 加载service html
        val path = app.serviceUrl
        val html = app.resource?.requestText(path)

        if (null == html) {
            MiniSDK.e(TAG, "load html text error: $path")
            return
        }

        MiniSDK.d(TAG, "load service: $path ${html.length}bytes")

        var elements: List<ScriptElement>? = null

        // 3. 算出script路径
        if (cacheKey.isNotEmpty()) {
            // 3.1 命中本地缓存
            elements = AppCodeCache.serviceElements[cacheKey]
            if (elements != null) {
                // 命中本地缓存
                if (MiniSDK.isDebug() == true) {
                    MiniSDK.d(TAG, "hit elements cache: $elements")
                }
            }
        }

        // 3.2 没有命中缓存
        if (elements == null) {
            // Parsing happens only on a cache miss, and the result is stored so later loads for
            // the same key skip it.
            elements = AppCodeCache.buildElements(html)
            AppCodeCache.serviceElements.put(cacheKey, elements)
        }

        // 缓存的script代码
        val scripts = ArrayList<AppCodeFile>()
        var complete = true
        // 4. 加载所有的script代码
        for (element in elements) {
            var url = element.src
            val script = if (url.isNotEmpty()) {
                // 下载远程script代码
                if (!url.startsWith("https://") && !url.startsWith("http://")) {
                    // Relative src values are resolved against the resource root, so "app.js"
                    // becomes rootUrl + "app.js".
                    url = app.resource?.rootUrl + url
                }
                // A failed download leaves script null, so that element is skipped and the script
                // list is marked incomplete.
                app.resource?.requestText(url).also { if (it == null) complete = false }
            } else {
                element.html
            }
            if (script != null && script.isNotEmpty()) {
                // Inline scripts have no URL, so the service HTML path is used as their source
                // name.
                val src = if (url.isEmpty()) path else url
                if (MiniSDK.isDebug() == true) {
                    MiniSDK.d(TAG, "script: $src $script")
                }
                scripts.add(AppCodeFile(src, script))
                evaluateJavascript(src, script, null)
            }
        }

        // Scripts are cached only when every remote fetch succeeded, so an incomplete list is
        // never replayed from the cache.
        if (cacheKey.isNotEmpty() && complete) {
            // 加入本地缓存
            AppCodeCache.serviceScripts.put(cacheKey, scripts)
        }
    }

    companion object {
        private const val TAG = "AppService"
    }
}
