/*
 * Traces user-info requests and raises one combined P0 when members and device_list both fail
 * close together. The members and device_list failure handlers each record a trace, save their own
 * failure time in CacheManager, and then call maybeReportColdInitStreak. That method reads both
 * times, reports if both fall in the last five minutes, and then zeroes both. Profile update
 * failures are only traced.
 */
package com.tormeria.common.dfx

import com.tormeria.common.storage.CacheManager

/**
 * 用户信息 DFX 公共上报
 * - members 失败：记录 trace 与失败时间
 * - device_list 失败：记录 trace 与失败时间
 * - profile_update 失败：仅记录 trace
 * - members + device_list 在 5 分钟内均失败：聚合 P0（guardKey user_fb_cold_init_dual）
 */
object UserFeedbackLogHelper {

    private const val KEY_MEMBERS_FAIL_TS = "user_fb_members_fail_ts"
    private const val KEY_DEVICE_LIST_FAIL_TS = "user_fb_device_list_fail_ts"
    /**
     * The window is 300,000 ms, measured back from the current failure for each timestamp
     * separately.
     */
    private const val STREAK_WINDOW_MS = 5 * 60 * 1000L

    @JvmStatic
    fun traceStart(stage: String, msg: String = "") {
        AutoTrace.start("auto_trace_user", stage, msg)
    }

    @JvmStatic
    fun traceOk(stage: String, msg: String = "") {
        AutoTrace.ok("auto_trace_user", stage, msg = msg)
    }

    @JvmStatic
    fun onMembersFail(code: String?, reason: String?) {
        AutoTrace.fail("auto_trace_user", "members", code, msg = reason ?: "")
        CacheManager.saveLong(KEY_MEMBERS_FAIL_TS, System.currentTimeMillis())
        maybeReportColdInitStreak(code, reason)
    }

    @JvmStatic
    fun onDeviceListFail(code: String?, reason: String?) {
        AutoTrace.fail("auto_trace_user", "device_list", code, msg = reason ?: "")
        CacheManager.saveLong(KEY_DEVICE_LIST_FAIL_TS, System.currentTimeMillis())
        maybeReportColdInitStreak(code, reason)
    }

    @JvmStatic
    fun onProfileUpdateFail(code: String?, reason: String?) {
        AutoTrace.fail("auto_trace_user", "profile_update", code, msg = reason ?: "")
    }

    private fun maybeReportColdInitStreak(code: String?, reason: String?) {
        val now = System.currentTimeMillis()
        val membersTs = CacheManager.getLong(KEY_MEMBERS_FAIL_TS)
        val deviceTs = CacheManager.getLong(KEY_DEVICE_LIST_FAIL_TS)
        // A value of zero or below means no failure has been stored since the last combined
        // report.
        if (membersTs <= 0 || deviceTs <= 0) return
        // If members failed at t and device_list at t+4 min, the gaps are 240,000 and 0 ms, so a
        // report is sent. If device_list fails at t+6 min, members is stale and no report is sent,
        // but both timestamps stay stored.
        val inWindow = now - membersTs <= STREAK_WINDOW_MS &&
            now - deviceTs <= STREAK_WINDOW_MS
        if (!inWindow) return

        // The code comes from whichever failure completed the pair. A null or empty code becomes
        // "dual_fail".
        val c = code?.takeIf { it.isNotEmpty() } ?: "dual_fail"
        val logMsg = "user_cold_init_dual_fail members+device_list reason=${reason ?: ""}"
        DomainFeedbackSupport.reportP0(
            domain = "user",
            stage = "cold_init",
            code = c,
            deviceFault = false,
            detail = logMsg,
            coolKey = "user_fb_cold_init_dual",
            forceIgnoreAb = true,
            scene = "用户信息异常",
            allowPending = false,
            extra = mapOf("errorReason" to reason)
        )
        // Clearing both times means the next combined P0 needs two new failures, not just one
        // more.
        CacheManager.saveLong(KEY_MEMBERS_FAIL_TS, 0L)
        CacheManager.saveLong(KEY_DEVICE_LIST_FAIL_TS, 0L)
    }
}
