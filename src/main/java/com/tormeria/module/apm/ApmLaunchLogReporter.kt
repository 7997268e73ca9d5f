/*
 * Sends one automatic launch feedback log for the current uid when that uid is monitored and not
 * in its cooldown. A process-wide flag is claimed before any check. It is released when the uid is
 * not monitored, is empty, or the report fails, so a later refresh can retry. It stays set after a
 * cooldown skip or a success.
 */
package com.tormeria.module.apm

import com.tormeria.common.dfx.FeedbackLogReporter
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import java.util.concurrent.atomic.AtomicBoolean

object ApmLaunchLogReporter {
    private const val TAG = "ApmLaunchLogReporter"

    private val reportedInProcess = AtomicBoolean(false)

    /**
     * 若当前 uid 命中监控且未上报成功：自动上报一条dfx日志。
     */
    fun checkAndReportIfNeeded() {
        // 同一个进程内，只尝试一次，避免重复触发。
        if (reportedInProcess.compareAndSet(false, true).not()) {
            LogUtils.i(TAG, "skip already tried in this process")
            return
        }

        if (!ApmMonitorConfig.isCurrentUidMonitored()) {
            // 未命中时允许后续事件再次尝试（例如登录后uid才生效）
            reportedInProcess.set(false)
            return
        }

        val uid = UserDao.getUid()
        if (uid.isNullOrEmpty()) {
            reportedInProcess.set(false)
            return
        }

        // The cooldown is tracked per user, so uid "42" gives the key "apm_uid_report_42".
        val cacheKey = "${CACHE_KEY_PREFIX}$uid"
        if (FeedbackLogReporter.isCoolingDown(cacheKey)) {
            LogUtils.i(TAG, "skip cooldown uid=$uid")
            // The flag stays set on this path, so later calls in this process skip too.
            return
        }

        LogUtils.i(TAG, "report launch log uid=$uid")
        FeedbackLogReporter.report(
            SCENE_APM_LAUNCH,
            "[auto_report]apm_uid_monitor launch",
            1,
            true,
            mapOf(
                "apmMonitor" to true,
                "trigger" to "app_launch",
                "uid" to uid
            ),
            true
        ) { success, issueNo ->
            if (success) {
                // Cooldown is marked only after a successful report, so a failed attempt does not
                // block retries.
                FeedbackLogReporter.markCooldown(cacheKey)
                LogUtils.i(TAG, "report success issueNo=${issueNo.orEmpty()}")
            } else {
                // 失败可以后续事件再试
                reportedInProcess.set(false)
                LogUtils.w(TAG, "report fail, allow retry")
            }
        }
    }

    const val SCENE_APM_LAUNCH = "APM启动监控"
    private const val CACHE_KEY_PREFIX = "apm_uid_report_"
}
