package com.tormeria.common.utils

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao

object XimalayaUtils {

    private const val TAG = "XimalayaUtils"

    /**
     * 直接load，不显示，上报内容
     * @param context
     */
    @JvmStatic
    fun report(context: Context) {
        LogUtils.i(TAG, "loadListener")

        // Runs at most once per calendar day, tracked by the time stored under "listenerBooks".
        val lastTime = CacheManager.getInt("listenerBooks")
        val currentTime = DateUtil.getCurrentTimestamp()
        if (DateUtil.isSameDay(currentTime, lastTime)) return
        // The time is saved before loading, so a failed load still uses up the day.
        CacheManager.saveInt("listenerBooks", DateUtil.getCurrentTimestamp())

        // The WebView is never attached to a view, so the page loads without being shown.
        val webView = WebView(context)
        val phoneNo = UserDao.getUser().getPhone() ?: ""
        val url = if (!TextUtils.isEmpty(phoneNo)) {
            "https://api.ximalaya.com/gatekeeper/iot-cloud-content?appKey=APP_KEY_PLACEHOLDER&phone=${phoneNo}"
        } else {
            "https://api.ximalaya.com/gatekeeper/iot-cloud-content?appKey=APP_KEY_PLACEHOLDER"
        }
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // WebView callbacks run on the UI thread, so Handler() binds there and destroys
                // the view 5 seconds after loading ends.
                LogUtils.i(TAG, "loadListener onPageFinished")
                //延迟5秒销毁
                Handler().postDelayed({ view.destroy() }, 5000)
            }
        }
        webView.loadUrl(url)
    }

}
