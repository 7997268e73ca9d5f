/*
 * Hosts a full-screen WebView that loads a bundled HTML page from app assets, exposes a JS API
 * object to it, and routes the page's file inputs to a system image chooser. onCreate builds the
 * view, configures settings and clients, and registers the API before loading the page. The chrome
 * client starts the chooser and parks the WebView's callback in filePathCallback, which
 * onActivityResult consumes once. Back presses are handed to the page, and onDestroy unregisters
 * the API before tearing down the WebView.
 */
package com.tormeria.feature.device.dial

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.feature.device.dial.js.AiWatchfaceJsApi

import java.io.File
import java.io.FileOutputStream

/**
 * 自定义表盘 Activity — 加载 ai_watchface.html
 */
class AiWatchfaceWebActivity : AppCompatActivity() {

    /**
     * Created in onCreate; onBackPressed and onDestroy check isInitialized before touching it.
     */
    private lateinit var webView: WebView
    private var jsApi: AiWatchfaceJsApi? = null
    /**
     * Pending file-chooser callback, stored only once the chooser has started and cleared in
     * onActivityResult, so each callback gets exactly one value.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    companion object {
        private const val REQUEST_SELECT_FILE = 101
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before any WebView instance exists, hence before super.onCreate and the WebView
        // constructor; any failure is ignored.
        try { WebView.enableSlowWholeDocumentDraw() } catch (_: Exception) {}
        super.onCreate(savedInstanceState)

        // 页面深色背景
        window.decorView.setBackgroundColor(Color.parseColor("#060612"))

        webView = WebView(this)
        webView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Transparent so the dark decor background shows until the page paints.
        webView.setBackgroundColor(Color.TRANSPARENT)
        setContentView(webView)

        val settings = webView.settings
            settings.apply {
                javaScriptCanOpenWindowsAutomatically = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                displayZoomControls = false
                javaScriptEnabled = true
                domStorageEnabled = true
                loadsImagesAutomatically = true
                loadWithOverviewMode = true
                useWideViewPort = true
                defaultTextEncodingName = "utf-8"
                cacheMode = WebSettings.LOAD_DEFAULT
                setSupportMultipleWindows(false)
                setSupportZoom(false)
                builtInZoomControls = false
                allowFileAccess = true
                allowContentAccess = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = true
            }

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, false)

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A request without a URL is cancelled, since returning true stops the load.
                val url = request?.url?.toString() ?: return true
                // Only bundled asset pages load here; any other URL, e.g. an https link, returns
                // true and is dropped without opening anywhere else.
                return !url.startsWith("file:///android_asset/")
            }
        }

        webView.webChromeClient = createWebChromeClient()

        // 注册 JS 接口
        val api = AiWatchfaceJsApi()
        jsApi = api
        // The API is mounted and registered before loadUrl, because an added interface only
        // becomes visible to pages loaded after it.
        api.onMount(this, H5Config.Builder().build())
        webView.addJavascriptInterface(api, api.getName())

        webView.loadUrl("file:///android_asset/ai_watchface.html")
    }

    private fun createWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                callback: ValueCallback<Array<Uri>>?,
                params: FileChooserParams?
            ): Boolean {
                // With capture requested, the camera is the chooser's main target and the gallery
                // is the extra option; otherwise the roles swap.
                val preferCameraOnly = params?.isCaptureEnabled == true
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val contentIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "image/*"
                }

                val chooser = if (preferCameraOnly) {
                    Intent.createChooser(cameraIntent, "拍照或选择图片").apply {
                        putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(contentIntent))
                    }
                } else {
                    Intent.createChooser(contentIntent, "选择图片").apply {
                        putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(cameraIntent))
                    }
                }

                // The callback is kept only if the chooser launched; with no handler it gets null
                // at once, so the page's input is not left waiting.
                return try {
                    startActivityForResult(chooser, REQUEST_SELECT_FILE)
                    filePathCallback = callback
                    true
                } catch (_: ActivityNotFoundException) {
                    callback?.onReceiveValue(null)
                    false
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SELECT_FILE) {
            // Results with no pending callback are ignored, and clearing it first stops a later
            // result from reusing it.
            val cb = filePathCallback ?: return
            filePathCallback = null

            if (resultCode != Activity.RESULT_OK) {
                cb.onReceiveValue(null)
                return
            }

            // A gallery pick comes back as a Uri in the result data.
            val uri = data?.data
            if (uri != null) {
                cb.onReceiveValue(arrayOf(uri))
                return
            }

            // A camera capture without an output target returns a thumbnail Bitmap in the "data"
            // extra; it is written as JPEG at quality 90 to cacheDir, e.g. camera_<millis>.jpg,
            // and passed on as a file Uri.
            val bmp = data?.extras?.get("data") as? Bitmap
            if (bmp != null) {
                try {
                    val file = File(cacheDir, "camera_${System.currentTimeMillis()}.jpg")
                    FileOutputStream(file).use { out ->
                        bmp.compress(Bitmap.CompressFormat.JPEG, 90, out)
                    }
                    cb.onReceiveValue(arrayOf(Uri.fromFile(file)))
                    return
                } catch (_: Exception) {
                }
            }

            // Reached when there is no Uri, no bitmap, or the file write threw.
            cb.onReceiveValue(null)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (::webView.isInitialized) {
            // The page decides what back does; the typeof guard makes this a no-op when
            // handleNativeBack is not defined, and the activity does not finish itself on this
            // path.
            webView.evaluateJavascript("javascript:typeof handleNativeBack==='function'&&handleNativeBack()", null)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (::webView.isInitialized) {
            // The interface is removed and the API unmounted before destroy, so the page can no
            // longer call into the unmounted object.
            jsApi?.let {
                webView.removeJavascriptInterface(it.getName())
                it.unMount()
            }
            webView.clearCache(true)
            webView.clearHistory()
            webView.removeAllViews()
            webView.destroy()
        }
        super.onDestroy()
    }
}
