/*
 * Answers WebView resource requests for one mini app from local content instead of the network.
 * shouldInterceptRequest is the entry point: it calls shouldIntercept, logs the time taken in
 * debug builds and turns any exception into null, which leaves the request unintercepted.
 * shouldIntercept picks a source from the URL: the app bundle under rootUrl, the framework bundle
 * under the framework prefix, a packaged asset for a known URL, or a local file resolved by app
 * storage. Every hit goes through createResponse, which holds the whole body in memory.
 * requestText reuses the same path to read a resource as text, and close closes every pack's
 * bundle.
 */
package com.prinora.mini.core.resource

import android.net.Uri
import android.os.SystemClock
import android.webkit.WebResourceResponse
import android.widget.Toast
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.utils.BufferStream
import com.prinora.mini.utils.closeQuietly
import com.prinora.mini.utils.getMimeType
import java.io.File
import java.io.InputStream

class MiniResource(val app: MiniApp, private val appPacks: Map<String, MiniPack>?) {

    companion object {
        private const val TAG = "MiniResource"

        private const val V_FRAMEWORK_URL = "https://framework.miniapp.example/"
        private const val V_CONSOLE_URL = "https://unpkg.com/vconsole@latest/dist/vconsole.min.js"

        /**
         * Keys must match the requested URL exactly; each value is a path inside the APK's assets.
         */
        private val MINI_ASSETS = hashMapOf(
            V_CONSOLE_URL to "mini/vconsole.min.js"
        )

        private const val HEAD = "<head>"

        private const val CACHE_CONTROL = "Cache-Control"
        private const val NO_STORE = "no-store"

        private const val ACCESS_CONTROL = "Access-Control-Allow-Origin"
        private const val ALLOW_ALL = "*"

        private const val STATUS_CODE_OK = 200
        private const val REASON_PHRASE_OK = "OK"

        /**
         * Closes the bundle of every pack in the map, the framework pack included; a null map does
         * nothing.
         */
        @JvmStatic
        fun close(appId: String, appPacks: Map<String, MiniPack>?) {
            appPacks?.forEach { (key, pack) ->
                MiniSDK.d(TAG, "close bundle: $appId -> $key")
                pack.mainBundle.close()
            }
        }

        /**
         * Reads the whole entry into memory; a failed read gives null, so the request is left to
         * the WebView.
         */
        @JvmStatic
        fun wrapResponse(url: String?, zip: MiniBundle, path: String): WebResourceResponse? {
            try {
                val mimeType = path.getMimeType()
                val response = createResponse(mimeType, zip.readBytes(path))
                MiniSDK.d(TAG, "intercept $url: $mimeType $zip $path")
                return response
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        @JvmStatic
        fun wrapResponse(url: String?, sourceFile: File): WebResourceResponse? {
            try {
                val mimeType = sourceFile.getMimeType()
                val response = createResponse(mimeType, sourceFile.readBytes())
                MiniSDK.d(TAG, "intercept $url: $mimeType $sourceFile")
                return response
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Every response reports UTF-8 and status 200, even for binary data; no-store stops the
         * WebView caching the body, and the wildcard origin header lets pages from other origins
         * fetch it.
         */
        private fun createResponse(mimeType: String, data: ByteArray): WebResourceResponse {
            val response = WebResourceResponse(mimeType, "UTF-8", BufferStream(data))
            response.setResponseHeaders(hashMapOf(
                CACHE_CONTROL to NO_STORE,
                ACCESS_CONTROL to ALLOW_ALL,
            ))
            response.setStatusCodeAndReasonPhrase(STATUS_CODE_OK, REASON_PHRASE_OK)
            return response
        }
    }

    /**
     * Lazy, so app.rootUrl is read only on first use; the favicon URL and the page joining below
     * only form valid URLs when rootUrl ends with a slash.
     */
    val rootUrl by lazy { app.rootUrl }
    private val faviconUrl by lazy { rootUrl + "favicon.ico" }

    /**
     * The framework pack is stored under the key "framework", the same id that
     * MiniPack.mainBuildTime checks; the app pack uses app.appId. Either one may be null.
     */
    val frameworkPack = appPacks?.get("framework")
    val frameworkVersion = frameworkPack?.mainVersion
    private val frameworkBundle = frameworkPack?.mainBundle
    val appPack = appPacks?.get(app.appId)
    val appBundle = appPack?.mainBundle

    val frameworkMd5: String? = frameworkBundle?.md5
    val appMd5: String? = appBundle?.md5

    /**
     * Does nothing outside debug mode or when neither pack is overwritten; otherwise it toasts the
     * build time of each overwritten pack, one per line.
     */
    fun checkOnLoad() {
        val frameworkOverwritten = frameworkPack?.overwrite == true
        val appOverwritten = appPack?.overwrite == true
        if (MiniSDK.isDebug() != true || (!frameworkOverwritten && !appOverwritten)) {
            return
        }

        val builder = StringBuilder()
        if (frameworkOverwritten) {
            builder.append("框架包被强制覆盖: ")
            builder.append(frameworkPack?.mainBuildTime)
        }

        if (appOverwritten) {
            if (frameworkOverwritten) {
                builder.append("\n")
            }
            builder.append("小程序包被强制覆盖: ")
            builder.append(appPack?.mainBuildTime)
        }

        Toast.makeText(app.context, builder.toString(), Toast.LENGTH_LONG).show()
    }

    fun close() {
        close(app.appId, appPacks)
    }

    /**
     * A BufferStream hands over its backing array without being read; the bytes are decoded in the
     * platform's default charset. Gives null when the request is not intercepted, has no data, or
     * fails to read.
     */
    fun requestText(url: String?): String? {
        var content: String? = null
        shouldInterceptRequest(url)?.let {
            try {
                val stream = it.data
                if (stream != null) {
                    content = String(if (stream is BufferStream) stream.buffer else stream.readBytes())
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return content
    }

    fun shouldInterceptRequest(url: String?): WebResourceResponse? {
        try {
            // The start time is only taken in debug mode, which is the only case that logs the
            // cost.
            val start = if (MiniSDK.isDebug() == true) {
                SystemClock.elapsedRealtime()
            } else {
                0L
            }
            shouldIntercept(url)?.let {
                if (MiniSDK.isDebug() == true) {
                    MiniSDK.d(TAG, "request: cost ${SystemClock.elapsedRealtime() - start}ms $url")
                }
                return it
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The branches are tried in order, and the first URL prefix that matches decides the result; a
     * URL under rootUrl whose file is missing gives null without trying the later sources.
     */
    private fun shouldIntercept(url: String?): WebResourceResponse? {
        // 默认路径
        if (url?.startsWith(rootUrl) == true) {
            // 用户小程序资源
            val uri = Uri.parse(url)
            var path = uri.path ?: ""
            // For index.html with a page parameter, the page's path is served in place of
            // index.html itself. For example, if rootUrl has no path of its own,
            // "?page=pages/a.html" and "?page=/pages/a.html" both resolve to "/pages/a.html",
            // while a full http(s) URL contributes its own path.
            if (path == "/index.html") {
                val page = uri.getQueryParameter("page")
                if (page != null) {
                    val scheme = if (page.startsWith("http://") || page.startsWith("https://")) {
                        // 完整 url
                        page
                    } else {
                        if (page.startsWith("/")) {
                            // 带 / 开头
                            rootUrl + page.substring(1)
                        } else {
                            // 相对路径
                            rootUrl + page
                        }
                    }
                    val pageUri = Uri.parse(scheme)
                    path = pageUri.path ?: ""
                    // The notice is sent only when an app bundle exists and lacks the page; the
                    // lookup below then finds nothing and the request is not intercepted.
                    if (appBundle != null && !appBundle.exists(path)) {
                        // 通知 page not found
                        app.onPageNotFound(pageUri)
                    }
                }
            }

            if (appBundle?.exists(path) == true) {
                return wrapResponse(url, appBundle, path)
            }

            // root 目录
            if (url == faviconUrl) {
                // 返回空数据
                return createResponse("image/x-icon", ByteArray(0))
            }
        }else if (url?.startsWith(V_FRAMEWORK_URL) == true) {
            // 框架资源
            val path = Uri.parse(url).path ?: ""
            if (frameworkBundle?.exists(path) == true) {
                return wrapResponse(url, frameworkBundle, path)
            }
        }else if (url != null && MINI_ASSETS.containsKey(url)) {
            // 内置资源
            val asset = MINI_ASSETS[url]
            // The stream is closed in finally on every exit path; a missing mapping, an empty
            // asset or a read error gives null.
            var stream: InputStream? = null
            try {
                stream = if (asset == null) null else app.context.assets.open(asset)
                val mimeType = url.getMimeType()
                val buffer = stream?.readBytes()
                if (buffer?.isNotEmpty() == true) {
                    MiniSDK.d(TAG, "intercept $url: $mimeType $asset")
                    return createResponse(mimeType, buffer)
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }finally {
                stream?.closeQuietly()
            }
        } else if (url != null && app.storage.isP4FileUrl(url)) {
            // p4文件
            app.storage.getLocalFile(url)?.let {
                // Only regular files are served; a missing path or a directory gives null.
                if (it.isFile) {
                    // 执行拦截
                    return wrapResponse(url, it)
                }
            }
        }
        return null
    }
}
