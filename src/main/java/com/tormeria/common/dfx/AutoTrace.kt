/*
 * Builds one-line trace records for key app paths and hands each to LogUtils at a level tied to
 * its result. Every public method passes a module tag, a stage and a fixed result word to format,
 * which adds code, cost and message only when they are present. No state is kept.
 */
package com.tormeria.common.dfx

import com.tormeria.common.log.LogUtils

/**
 * 关键路径自动追踪 —— 登录 / 连表 / 支付 / 用户操作 / 钟表 / 健康 / 广告 / 崩溃
 *
 * 输出格式：stage=<stage> result=<result> [code=<code>] [costMs=<costMs>] [msg]
 */
object AutoTrace {
    // 关键路径 tag（按模块划分）
    const val LOGIN = "auto_trace_login"
    const val BLE = "auto_trace_ble"
    const val PAY = "auto_trace_pay"
    const val USER = "auto_trace_user"
    const val DIAL = "auto_trace_dial"
    const val HEALTH = "auto_trace_health"
    const val AD = "auto_trace_ad"
    const val CRASH = "auto_trace_crash"

    /** 普通事件 */
    @JvmStatic
    fun i(tag: String, stage: String, msg: String = "") {
        LogUtils.i(tag, format(stage, "info", msg = msg))
    }

    /** warning */
    @JvmStatic
    fun w(tag: String, stage: String, msg: String = "") {
        LogUtils.w(tag, format(stage, "warn", msg = msg))
    }

    /** error */
    @JvmStatic
    fun e(tag: String, stage: String, msg: String = "") {
        LogUtils.e(tag, format(stage, "error", msg = msg))
    }

    /** 阶段开始：result=start, msg */
    @JvmStatic
    @JvmOverloads
    fun start(tag: String, stage: String, msg: String = "") {
        LogUtils.i(tag, format(stage, "start", msg = msg))
    }

    /** 阶段成功：result=ok, costMs=? */
    @JvmStatic
    @JvmOverloads
    fun ok(tag: String, stage: String, costMs: Long = -1, msg: String = "") {
        LogUtils.i(tag, format(stage, "ok", costMs = costMs, msg = msg))
    }

    /** 阶段失败 */
    @JvmStatic
    @JvmOverloads
    fun fail(tag: String, stage: String, code: String? = null, costMs: Long = -1, msg: String = "") {
        // Failures log at warn, so only e() emits at error level.
        LogUtils.w(tag, format(stage, "fail", code = code, costMs = costMs, msg = msg))
    }

    // 内部格式化
    private fun format(stage: String, result: String, code: String? = null,
                       costMs: Long = -1, msg: String = ""): String {
        val sb = StringBuilder()
        sb.append("stage=").append(stage)
        sb.append(" result=").append(result)
        // A null or empty code is left out; fail(PAY, "order", "E1", 120) gives "stage=order
        // result=fail code=E1 costMs=120".
        if (!code.isNullOrEmpty()) sb.append(" code=").append(code)
        // The -1 default, or any negative cost, is dropped, so ok(BLE, "connect") gives
        // "stage=connect result=ok".
        if (costMs >= 0) sb.append(" costMs=").append(costMs)
        // The message goes last as free text with no key.
        if (msg.isNotEmpty()) sb.append(' ').append(msg)
        return sb.toString()
    }
}
