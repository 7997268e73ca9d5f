/*
 * Shows a full-screen WebView that loads an HTML page bundled in the app's assets and exposes a
 * BlindBoxJsApi object to the page's scripts under the name blindBox. onCreate can finish early,
 * before webView is assigned, so onBackPressed and onDestroy check isInitialized before touching
 * it. On teardown the script interface is removed first and then the view is destroyed.
 */
package com.tormeria.feature.device.dial

import android.graphics.Color
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.tormeria.feature.device.dial.js.BlindBoxJsApi

class BlindBoxWebActivity : AppCompatActivity() {
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity finishes before setContentView when the device is not ready, which leaves
        // webView unassigned for the later callbacks.
        if (!BlindBoxConfigHelper.isDeviceReady()) {
            finish()
            return
        }

        window.decorView.setBackgroundColor(Color.parseColor("#060612"))

        webView = WebView(this)
        webView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // A transparent view lets the dark window background set above show behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT)
        setContentView(webView)

        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            allowContentAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
        }

        // Only pages bundled in the app's assets may be loaded inside this WebView
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request or URL makes the comparison not true, so it is blocked as well;
                // for example an https link returns true and the WebView stays on the current
                // page.
                return request?.url?.toString()?.startsWith("file:///android_asset/") != true
            }
        }
        webView.webChromeClient = object : WebChromeClient() {}
        // The name blindBox must match the one removed in onDestroy.
        webView.addJavascriptInterface(BlindBoxJsApi(), "blindBox")
        webView.loadUrl("file:///android_asset/h5/blind_box/blind_box_ui.html")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first walks the WebView's own page history and only then leaves the activity.
        if (::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (::webView.isInitialized) {
            webView.removeJavascriptInterface("blindBox")
            webView.destroy()
        }
        super.onDestroy()
    }
}
