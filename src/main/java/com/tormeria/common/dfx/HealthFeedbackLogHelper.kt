/*
 * Counts consecutive health-data failures for each stage and escalates only when a run reaches
 * three. Each failure entry point logs a fail trace and then calls bumpAndMaybeReport. That method
 * keeps a counter and a last-failure time in CacheManager for each stage. Below the threshold it
 * sends only an error bury point; at the threshold it files a P0 report and zeroes the counter.
 */
package com.tormeria.common.dfx

import com.tormeria.common.storage.CacheManager

/** 健康数据失败指标：同一阶段连续失败 3 次才上传日志 */
object HealthFeedbackLogHelper {

    private const val STREAK = 3

    /**
     * 同阶段连续失败计数的「有效窗口」（毫秒）：距上次失败路径超过此间隔则从 1 重新计。
     * 0 表示不按时间清零。
     */
    private const val STREAK_WINDOW_MS = 30L * 60 * 1000

    private const val TAG_HEALTH = "auto_trace_health"

    /**
     * Both prefixes get the full stage string appended, so each upload data type keeps its own
     * separate streak.
     */
    private const val KEY_STREAK = "health_fb_streak_"
    private const val KEY_STREAK_TS = "health_fb_streak_ts_"

    private const val ERROR_TITLE_HEALTH = "健康数据异常"

    @JvmStatic
    fun traceStart(stage: String, msg: String = "") {
        AutoTrace.start(TAG_HEALTH, stage, msg)
    }

    @JvmStatic
    fun traceOk(stage: String, msg: String = "") {
        AutoTrace.ok(TAG_HEALTH, stage, msg = msg)
        // A success clears the streak only for upload stages; the ble_sync_write counter is
        // cleared only by reaching the threshold or by the time window.
        if (stage.startsWith("upload_")) {
            CacheManager.saveInt(KEY_STREAK + stage, 0)
        }
    }

    @JvmStatic
    fun onBleSyncWriteFail(reason: String?) {
        AutoTrace.fail(TAG_HEALTH, "ble_sync_write", "write_fail", msg = reason.orEmpty())
        bumpAndMaybeReport("ble_sync_write", "write_fail", reason)
    }

    @JvmStatic
    fun onServerUploadFail(dataType: String, reason: String?) {
        val stage = "upload_server_$dataType"
        AutoTrace.fail(TAG_HEALTH, stage, "server_fail", msg = reason.orEmpty())
        bumpAndMaybeReport(stage, "server_fail", reason)
    }

    @JvmStatic
    fun onOssUploadFail(dataType: String, reason: String?) {
        val stage = "upload_oss_$dataType"
        AutoTrace.fail(TAG_HEALTH, stage, "oss_fail", msg = reason.orEmpty())
        bumpAndMaybeReport(stage, "oss_fail", reason)
    }

    private fun bumpAndMaybeReport(stage: String, errorCode: String, reason: String?) {
        val key = KEY_STREAK + stage
        val tsKey = KEY_STREAK_TS + stage
        val now = System.currentTimeMillis()
        val lastTs = CacheManager.getLong(tsKey)
        var n = CacheManager.getInt(key, 0)
        // A stored timestamp of zero or less skips the window check. Example: failures at 0, 10
        // and 20 minutes count 1, 2 and 3, but a failure 40 minutes after the previous one
        // restarts at 1.
        if (lastTs > 0L && STREAK_WINDOW_MS > 0L && now - lastTs > STREAK_WINDOW_MS) {
            n = 0
        }
        n += 1
        CacheManager.saveInt(key, n)
        CacheManager.saveLong(tsKey, now)
        if (n < STREAK) {
            AutoTrace.i(TAG_HEALTH, stage, "streak=$n/$STREAK skip log report; bury only")
            FeedbackLogReporter.reportErrorBuryPoint(
                ERROR_TITLE_HEALTH,
                1,
                mapOf(
                    "domain" to "health",
                    "stage" to stage,
                    "errorCode" to errorCode,
                    "streak" to n,
                    "errorReason" to reason
                )
            )
            return
        }
        // Clearing the counter before reporting means a fourth failure in a row starts again at 1,
        // so at most one P0 report is sent for every three failures.
        CacheManager.saveInt(key, 0)
        DomainFeedbackSupport.reportP0(
            "health",
            stage,
            errorCode,
            "health_${stage}_streak" + STREAK + " reason=${reason.orEmpty()}",
            "health_fb_$stage",
            false,
            ERROR_TITLE_HEALTH,
            false,
            mapOf("streak" to STREAK, "errorReason" to reason)
        )
    }
}
