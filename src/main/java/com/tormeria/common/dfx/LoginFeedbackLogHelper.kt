/*
 * Sends login and registration outcomes to DFX reporting. On success, flushAfterLogin drains the
 * pending feedback queue and then runs the crash-history check. On failure, reportFailIfNeeded
 * always records an AutoTrace failure first. It then drops business and cancel cases and non-P0
 * cases, and sends the rest as a P0 through DomainFeedbackSupport, with a cooldown key built from
 * stage and code. reportForTest drives the same reportP0 path with fixed values, and can first
 * zero the cached cooldown record.
 */
package com.tormeria.common.dfx

import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager

/**
 * 登录注册 DFX 公共上报
 * 成功：flush 旧队列 + 历史崩溃检查；失败：[AutoTrace] 记录 + P0 上报
 */
object LoginFeedbackLogHelper {

    private const val TAG = "LoginFeedbackLogHelper"

    /** 业务码/用户取消，不上报 P0 */
    private val BUSINESS_SKIP_CODES = setOf(
        "10000", "10003", "10004", "10010", "10015",
        "cancel", "user_cancel", "USER_CANCEL"
    )

    /** 网络类错误码，按 P0 上报 */
    private val NET_CODES = setOf("-1", "-200", "-122", "-10005", "-100", "timeout")

    /**
     * 登录成功：flush 旧队列 + 历史崩溃检查
     */
    @JvmStatic
    @JvmOverloads
    fun flushAfterLogin(forceIgnoreAb: Boolean = false) {
        FeedbackPendingQueue.flushAfterLogin(forceIgnoreAb)
        CrashFeedbackLogHelper.checkAndReportIfNeeded()
    }

    /**
     * 登录注册失败：始终记录 trace；取消类跳过，仅 P0（网络码、token/all_info/sdk 阶段、负数码）上报
     */
    @JvmStatic
    @JvmOverloads
    fun reportFailIfNeeded(
        stage: String,
        code: String?,
        reason: String?,
        loginType: String? = null
    ) {
        // A null, empty or whitespace-only code becomes "unknown". The trimmed value is what the
        // skip sets, the P0 checks and both keys use.
        val codeStr = code?.trim()?.takeIf { it.isNotEmpty() } ?: "unknown"
        AutoTrace.fail(
            "auto_trace_login",
            stage,
            codeStr,
            msg = "type=${loginType ?: ""} reason=${reason ?: ""}"
        )

        // These returns come after the trace, so skipped failures are still recorded. The English
        // match ignores case, so a reason like "UserCancelled" is also skipped.
        if (codeStr in BUSINESS_SKIP_CODES) return
        if (reason?.contains("取消") == true) return
        if (reason?.contains("cancel", ignoreCase = true) == true) return

        // A code "500" at stage "login_sms" is not P0. The same code at stage "get_token" is P0
        // through the stage match. Any code with a leading minus, such as "-3", is P0.
        val isP0 = codeStr in NET_CODES ||
            stage.contains("token", ignoreCase = true) ||
            stage.contains("all_info", ignoreCase = true) ||
            stage.contains("sdk", ignoreCase = true) ||
            codeStr.startsWith("-")

        if (!isP0) {
            AutoTrace.i("auto_trace_login", stage, "skip non-p0 code=$codeStr")
            return
        }

        val guardMsg = "login_${stage}_$codeStr type=${loginType ?: ""} reason=${reason ?: ""}"
        // The cooldown is shared per stage and code. Stage "login_account_password" with code
        // "-122" gives "login_fb_login_account_password_-122", the record reportForTest clears.
        val guardKey = "login_fb_${stage}_$codeStr"
        DomainFeedbackSupport.reportP0(
            domain = "login",
            stage = stage,
            code = codeStr,
            deviceFault = false,
            detail = guardMsg,
            coolKey = guardKey,
            forceIgnoreAb = true,
            scene = "登录注册异常",
            allowPending = true,
            extra = mapOf("loginType" to loginType, "errorReason" to reason)
        )
    }

    /**
     * devtools 登录异常 P0 测试：验证上报链路，skipCooldown 时先清零冷却记录
     */
    @JvmStatic
    @JvmOverloads
    fun reportForTest(
        forceIgnoreAb: Boolean = true,
        skipCooldown: Boolean = true,
        callback: ((success: Boolean, msg: String?) -> Unit)? = null
    ) {
        if (skipCooldown) {
            // This literal must match the coolKey built below from the same stage and code, or the
            // reset has no effect.
            val guardRecordKey = "login_fb_login_account_password_-122"
            CacheManager.saveLong(guardRecordKey, 0L)
        }
        // The reset above runs before this check, so it happens even when the test is skipped. In
        // that case the callback gets false and nothing is traced.
        if (!forceIgnoreAb && !FeedbackLogReporter.isEnabled()) {
            LogUtils.i(TAG, "reportForTest skipped, ab off")
            callback?.invoke(false, null)
            return
        }
        val type = "ACCOUNT_PASSWORD"
        val code = "-122"
        val reason = "devtools_login_p0_test"
        AutoTrace.fail(
            "auto_trace_login",
            "login_account_password",
            code,
            msg = "type=$type reason=$reason"
        )
        val logMsg = "login_login_account_password_$code type=$type reason=$reason"
        DomainFeedbackSupport.reportP0(
            domain = "login",
            stage = "login_account_password",
            code = code,
            deviceFault = false,
            detail = logMsg,
            coolKey = "login_fb_login_account_password_$code",
            scene = "登录注册异常",
            allowPending = true,
            extra = mapOf(
                "loginType" to type,
                "errorReason" to reason,
                "devtoolsTest" to true
            ),
            forceIgnoreAb = forceIgnoreAb,
            callback = callback
        )
    }
}
