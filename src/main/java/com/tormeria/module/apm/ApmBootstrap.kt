/*
 * Starts APM monitoring once per process. The first call subscribes to common event 9 and
 * schedules a forced remote config refresh. Later calls, and each event 9, schedule a non-forced
 * refresh. Each refresh runs on an IO coroutine and then asks ApmLaunchLogReporter to check for a
 * launch report, even when the refresh threw.
 */
package com.tormeria.module.apm

import com.tormeria.common.EventMgr
import com.tormeria.common.log.LogUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object ApmBootstrap {
    private const val TAG = "ApmBootstrap"
    private val inited = AtomicBoolean(false)
    /**
     * SupervisorJob keeps one failed refresh coroutine from cancelling the scope, so later
     * refreshes can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun init() {
        // Only the caller that flips false to true subscribes, so repeated init calls never add
        // duplicate event subscriptions.
        if (!inited.compareAndSet(false, true)) {
            LogUtils.i(TAG, "init already")
            refreshAndCheck(forceRemote = false)
            return
        }
        LogUtils.i(TAG, "init")
        EventMgr.getCommonEvent().subscribe(this) {
            when (it) {
                // AB config refresh event
                9 -> {
                    LogUtils.i(TAG, "ab config refresh")
                    refreshAndCheck(forceRemote = false)
                }
            }
        }
        refreshAndCheck(forceRemote = true)
    }

    private fun refreshAndCheck(forceRemote: Boolean) {
        scope.launch {
            try {
                ApmMonitorConfig.refreshFromRemote(forceRemote)
            } catch (e: Exception) {
                LogUtils.e(TAG, "refreshFromRemote error", e)
            }

            // 启动或AB刷新后，若当前uid命中监控且不在冷却期：
            // - 自动上报一条dfx日志
            ApmLaunchLogReporter.checkAndReportIfNeeded()
        }
    }
}
