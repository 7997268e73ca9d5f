/*
 * Clears the system WebView's stored data and offers helpers used around WebView setup.
 * clearSystemWebViewCache first clears data through the WebView APIs and then deletes the data
 * directories on disk. It creates a WebView, which is why X5Engine.clearAllWebViewCache calls it
 * on the UI thread. The other functions hold no state: they recognise exceptions raised when no
 * WebView provider loads, read the current locale, and format it as language tags.
 */
package com.prinora.mini.core.web

import android.content.Context
import android.os.Build
import android.util.Log
import android.util.Pair
import android.webkit.CookieManager
import android.webkit.WebIconDatabase
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewDatabase

import com.prinora.mini.MiniSDK
import com.prinora.mini.utils.getProcessName

import java.io.File
import java.util.Locale

object MiniWebViewCompat {

    private const val TAG = "MiniWebViewCompat"

    private const val APP_WEB_VIEW = "app_webview"

    fun clearSystemWebViewCache(context: Context, clearCookie: Boolean) {
        MiniSDK.d(TAG, "clearSystemWebViewCache: clearCookie=$clearCookie")
        // Any throwable stops the remaining steps, and it is only printed, so a failure partway
        // through leaves the later data in place.
        try {
            // A temporary WebView exists only to call clearCache(true), and it is destroyed right
            // afterwards.
            val webView = WebView(context)
            webView.removeJavascriptInterface("searchBoxJavaBridge_")
            webView.removeJavascriptInterface("accessibility")
            webView.removeJavascriptInterface("accessibilityTraversal")
            webView.clearCache(true)
            webView.destroy()
            if (clearCookie) {
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
            }
            WebViewDatabase.getInstance(context).clearUsernamePassword()
            WebViewDatabase.getInstance(context).clearHttpAuthUsernamePassword()
            WebViewDatabase.getInstance(context).clearFormData()
            WebStorage.getInstance().deleteAllData()
            WebIconDatabase.getInstance().removeAllIcons()

            val baseDataDirectory = context.filesDir.parent // e.g. /data/data/{package_name}
            /**
             * 结构如下:
             * /data/data/{package_name}
             *       |- /app_webview
             *       |- /app_webview_{process_name}
             */
            clearDirectory(File(baseDataDirectory, APP_WEB_VIEW))
            // On API 28 and above, the directory for the current process is cleared as well. For a
            // process named p, that directory is app_webview_p.
            if (Build.VERSION.SDK_INT >= 28) {
                val webViewDataDirectory = File(
                    baseDataDirectory,
                    APP_WEB_VIEW + "_" + context.getProcessName()
                ) // e.g. app_webview_{process_name}
                clearDirectory(webViewDataDirectory)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun clearDirectory(file: File) {
        if (file.isDirectory) {
            MiniSDK.d(TAG, "clear directory: $file")
            // Bottom-up order deletes files before their parent directories, so each directory is
            // already empty when its turn comes. The root is deleted last. A path that is not a
            // directory is left alone.
            file.walkBottomUp().forEach {
                MiniSDK.d(TAG, "delete ${it.delete()}: $it")
            }
        }
    }

    fun isWebViewPackageException(e: Throwable): Pair<Boolean, String> {
        // The description prefers the cause's text and falls back to the exception itself.
        var des = e.cause?.toString() ?: e.toString()
        // Matches against the full stack trace text, so a marker found in any cause in the chain
        // counts.
        val throwString = Log.getStackTraceString(e)
        if (throwString.contains("android.content.pm.PackageManager\$NameNotFoundException")
            || throwString.contains("java.lang.RuntimeException: Cannot load WebView")
            || throwString.contains("android.webkit.WebViewFactory\$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed")
        ) {
            MiniSDK.e(TAG, "isWebViewPackageException" + e.message)
            des = "WebView load failed, $des"
            // The first value is the match result. The second is the description, prefixed with
            // "WebView load failed, " when there is a match.
            return Pair(true, des)
        }
        return Pair(false, des)
    }

    @Suppress("DEPRECATION")
    fun getLocale(context: Context): Locale {
        // From API 24, the first entry of the LocaleList is used. The deprecated single locale is
        // the fallback for an empty list or an older version.
        val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localeList = context.resources.configuration.locales
            if (!localeList.isEmpty) {
                localeList[0]
            } else {
                context.resources.configuration.locale
            }
        } else {
            context.resources.configuration.locale
        }
        return locale
    }

    const val LANGUAGE_OVERSEAS = "en-US"
    const val LANGUAGE_MAINLAND = "zh-CN"

    /**
     * Locale("en", "US") gives "en-US", the same form as LANGUAGE_OVERSEAS. An empty country
     * leaves a trailing dash, as in "en-".
     */
    fun formatLanguage(locale: Locale): String {
        return "${locale.language}-${locale.country}"
    }

    /**
     * Joins the same fields with an underscore, for example "zh_CN".
     */
    fun formatMiniLanguage(locale: Locale): String {
        return "${locale.language}_${locale.country}"
    }
}
