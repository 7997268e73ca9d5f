/*
 * Records dial-flow trace events under one fixed auto_trace_dial tag, and on failure can forward a
 * P0 report to DomainFeedbackSupport. traceStart and traceOk only trace. reportFailIfNeeded always
 * traces the failure first. It then stops if skipReport is set or the reason mentions cancel or
 * abort; otherwise it reports with a cooldown key built from stage, code, MAC and dial ID.
 */
package com.tormeria.common.dfx

import kotlin.jvm.JvmStatic

/**
 * 表盘链路 DFX：统一 autoTrace 标签与失败上报。
 */
object DialFeedbackLogHelper {

    @JvmStatic
    fun traceStart(stage: String, msg: String = "") {
        AutoTrace.start("auto_trace_dial", stage, msg)
    }

    @JvmStatic
    fun traceOk(stage: String, msg: String = "") {
        AutoTrace.ok("auto_trace_dial", stage, msg = msg)
    }

    /**
     * 记录失败 autoTrace，并按需自动上报。
     *
     * @param skipReport 调用方已自行上报时传 true，跳过自动上报
     * @param dialId     表盘 ID
     * @param mac        手表 MAC
     */
    @JvmStatic
    @JvmOverloads
    fun reportFailIfNeeded(
        stage: String,
        code: String?,
        reason: String?,
        dialId: String? = null,
        mac: String? = null,
        skipReport: Boolean = false
    ) {
        // A null or empty code becomes "fail", so the trace, the cooldown key and the detail
        // always carry a non-empty code.
        val failCode = code?.takeIf { it.isNotEmpty() } ?: "fail"
        AutoTrace.fail("auto_trace_dial", stage, failCode, msg = "dialId=${dialId.orEmpty()} mac=${mac.orEmpty()} reason=${reason.orEmpty()}")
        if (skipReport) return
        // 取消或中止不算异常，不上报
        if (reason != null && reason.contains("取消")) {
            return
        }
        if (reason != null && reason.contains("abort", ignoreCase = true)) {
            return
        }
        // Cooldown is kept per stage, code, watch and dial; missing values leave empty segments,
        // e.g. stage "install", code null, mac and dialId null give "dial_fb_install_fail__".
        val coolKey = "dial_fb_${stage}_${failCode}_${mac.orEmpty()}_${dialId.orEmpty()}"
        // With allowPending false, a failure raised while logged out is skipped by reportP0 rather
        // than queued for after login.
        DomainFeedbackSupport.reportP0(
            domain = "dial",
            stage = stage,
            code = failCode,
            detail = "dial_${stage}_${failCode} dialId=${dialId.orEmpty()} mac=${mac.orEmpty()} reason=${reason.orEmpty()}",
            coolKey = coolKey,
            deviceFault = true,
            scene = DomainFeedbackSupport.SCENE_DIAL,
            allowPending = false,
            extra = mapOf(
                "dialId" to dialId,
                "mac" to mac,
                "errorReason" to reason
            )
        )
    }
}
