/*
 * Keeps process-wide WebView engine state in atomic flags and wraps a few static WebView calls.
 * initX5 runs its body only once per process, guarded by a compare-and-set. onX5InitComplete
 * answers each callback straight away from the stored flags. Cache clearing and remote debugging
 * are posted to the UI thread through MiniSDK, while the data directory suffix is set on the
 * calling thread.
 */
package com.prinora.mini.core.web

import android.content.Context
import android.os.Build
import android.webkit.WebView

import com.prinora.mini.MiniSDK

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.JvmStatic

object X5Engine {

    private const val TAG = "X5Engine"

    const val INIT_TIMEOUT = 30000L

    private val initX5Tag = AtomicBoolean()

    /**
     * This nullable value is what callbacks receive, and it starts as null.
     */
    private val x5CoreOnComplete = AtomicReference<Boolean?>(null)

    private val initX5Complete = AtomicBoolean(true)

    private val forceSysWebViewTag = AtomicBoolean(false)

    @JvmStatic
    fun initX5(context: Context) {
        // Only the first caller flips the flag. Later calls return without logging.
        if (!initX5Tag.compareAndSet(false, true)) {
            return
        }
        MiniSDK.d(TAG, "initX5: $context")
        initX5Complete.set(true)
    }

    @JvmStatic
    fun isX5InitComplete(): Boolean {
        return initX5Complete.get()
    }

    @JvmStatic
    fun isX5CoreOnComplete(): Boolean? {
        return x5CoreOnComplete.get()
    }

    @JvmStatic
    fun onX5InitComplete(
        callback: InitX5CompleteCallback,
        timeout: Long = INIT_TIMEOUT
    ) {
        // When the flag is set, the callback runs synchronously on the caller's thread. Otherwise
        // false is posted to it through MiniSDK.runOnUiThread.
        if (initX5Complete.get()) {
            callback.onInitComplete(x5CoreOnComplete.get())
        } else {
            MiniSDK.runOnUiThread {
                callback.onInitComplete(false)
            }
        }
    }

    @JvmStatic
    fun offX5InitComplete(callback: InitX5CompleteCallback) {
        MiniSDK.d(TAG, "offX5InitComplete: $callback")
    }

    fun interface InitX5CompleteCallback {
        fun onInitComplete(isX5Core: Boolean?)
    }

    @JvmStatic
    fun reset(context: Context) {
        MiniSDK.d(TAG, "reset: $context")
    }

    /**
     * The flag is only stored here and read back through isForeSysWebView.
     */
    fun forceSysWebView() {
        MiniSDK.d(TAG, "forceSysWebView")
        forceSysWebViewTag.set(true)
    }

    fun unForceSysWebView() {
        MiniSDK.d(TAG, "unForceSysWebView")
        forceSysWebViewTag.set(false)
    }

    fun isForeSysWebView(): Boolean {
        return forceSysWebViewTag.get()
    }

    @JvmStatic
    fun shouldReset(): Boolean {
        return false
    }

    @JvmStatic
    fun clearAllWebViewCache(context: Context, clearCookie: Boolean) {
        MiniSDK.runOnUiThread {
            MiniSDK.d(TAG, "clearAllWebViewCache: clearCookie=$clearCookie")
            MiniWebViewCompat.clearSystemWebViewCache(context, clearCookie)
        }
    }

    @JvmStatic
    fun setWebContentsDebuggingEnabled(enabled: Boolean) {
        MiniSDK.runOnUiThread {
            WebView.setWebContentsDebuggingEnabled(enabled) // enable remote debug
        }
    }

    @JvmStatic
    fun setWebDataDirectorySuffix(suffix: String) {
        // Android allows this call only before the first WebView in the process is created and
        // throws IllegalStateException afterwards, which is caught and printed. Below API 28 the
        // call is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WebView.setDataDirectorySuffix(suffix)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
