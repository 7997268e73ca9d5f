/*
 * Restarts the app on demand and stores a multi-line context record in CacheManager for each
 * relaunch or suppressed attempt. On the next start, logLastRelaunch prints that record once and
 * deletes it. Throttled relaunches compare against a persisted last-attempt time, so the window
 * survives the restart, and relaunchForCrash uses a one-minute window.
 */
package com.tormeria.common.dfx

import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ProcessUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 统一主动拉起工具。
 */
object AppRelauncher {
    private const val TAG = "AppRelauncher"
    private const val KEY_LAST_RELAUNCH = "dfx_last_relaunch_info"
    private const val KEY_LAST_RELAUNCH_ATTEMPT_TIME = "dfx_last_relaunch_attempt_time"
    private const val CRASH_RELAUNCH_THROTTLE_MS = 60_000L
    /**
     * SimpleDateFormat is not thread-safe, so buildInfo formats under a lock on it.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    @JvmStatic
    fun record(reason: String, detail: String? = null) {
        val info = buildInfo(reason, detail)
        CacheManager.saveString(KEY_LAST_RELAUNCH, info)
        Log.w(TAG, "record relaunch: $info")
        LogUtils.w(TAG, "record relaunch: $info")
    }

    @JvmStatic
    fun logLastRelaunch(tag: String = TAG) {
        val info = CacheManager.getString(KEY_LAST_RELAUNCH, "")
        if (info.isEmpty()) return
        // Deleting the key makes each record print only once.
        CacheManager.remove(KEY_LAST_RELAUNCH)
        Log.w(tag, "last relaunch before this process:\n$info")
        LogUtils.w(tag, "last relaunch before this process:\n$info")
    }

    @JvmStatic
    @JvmOverloads
    fun relaunch(reason: String, detail: String? = null, throttleWindowMs: Long = 0L): Boolean {
        val now = System.currentTimeMillis()
        // A window of zero or less skips throttling and leaves the stored attempt time untouched.
        if (throttleWindowMs > 0L) {
            val last = CacheManager.getLong(KEY_LAST_RELAUNCH_ATTEMPT_TIME)
            // For example, with a 60000 window, a last attempt at 1000 and now at 30000, 29000 is
            // under 60000, so the call returns false without restarting.
            if (now - last < throttleWindowMs) {
                record("suppressed relaunch: $reason", detail)
                Log.e(TAG, "relaunch suppressed in ${throttleWindowMs}ms window: $reason")
                return false
            }
            // The time is saved before restarting so the next process sees it; suppressed calls
            // never refresh it, so the window runs from the last real attempt.
            CacheManager.saveLong(KEY_LAST_RELAUNCH_ATTEMPT_TIME, now)
        }
        record(reason, detail)
        AppUtils.relaunchApp(true)
        return true
    }

    @JvmStatic
    fun relaunchForCrash(reason: String, detail: String? = null): Boolean {
        return relaunch(reason, detail, CRASH_RELAUNCH_THROTTLE_MS)
    }

    private fun buildInfo(reason: String, detail: String?): String {
        // Each lookup is wrapped in runCatching so that a failure leaves an empty field instead of
        // aborting the record.
        val top = runCatching { ActivityUtils.getTopActivity()?.javaClass?.name.orEmpty() }.getOrDefault("")
        val process = runCatching { ProcessUtils.getCurrentProcessName() }.getOrDefault("")
        return buildString {
            append("time=").append(synchronized(timeFormat) { timeFormat.format(Date()) }).append('\n')
            append("pid=").append(android.os.Process.myPid()).append('\n')
            append("process=").append(process).append('\n')
            append("thread=").append(Thread.currentThread().name).append('\n')
            append("topActivity=").append(top).append('\n')
            append("reason=").append(reason)
            if (!detail.isNullOrBlank()) {
                append('\n')
                // Detail is cut to 6000 characters to bound the cached string.
                append("detail=").append(detail.take(6000))
            }
        }
    }
}
