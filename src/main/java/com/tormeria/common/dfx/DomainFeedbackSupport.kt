/*
 * Decides whether a domain error becomes a feedback report by checking, in order, the AB switch
 * (unless forced), the per-key cooldown and the login state. A key still cooling down, or a
 * logged-out error that allows pending, still emits an error bury point; the logged-out case is
 * also queued in FeedbackPendingQueue. Only a successful report marks the cooldown, so a failed
 * send can be retried at once.
 */
package com.tormeria.common.dfx

import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao

/**
 * 各域异常自动上报：AB 开关、冷却、未登录待上报队列。
 */
object DomainFeedbackSupport {

    private const val TAG = "DomainFeedbackSupport"

    /**
     * 21,600,000 ms is six hours (6 × 3600 × 1000).
     */
    val COOLDOWN_MS: Long get() = 21600000L

    const val SCENE_DIAL = "表盘异常"
    const val SCENE_LOGIN = "登录注册异常"
    const val SCENE_PAY = "支付异常"
    const val SCENE_AD = "广告异常"
    const val SCENE_HEALTH = "健康数据异常"
    const val SCENE_USER = "用户信息异常"

    fun reportP0(
        domain: String,
        stage: String,
        code: String,
        detail: String,
        coolKey: String,
        deviceFault: Boolean,
        scene: String,
        allowPending: Boolean,
        extra: Map<String, Any?>? = null,
        forceIgnoreAb: Boolean = false,
        callback: ((Boolean, String?) -> Unit)? = null
    ) {
        if (!forceIgnoreAb && !FeedbackLogReporter.isEnabled()) {
            LogUtils.i(TAG, "skip ab off domain=$domain stage=$stage")
            callback?.invoke(false, null)
            return
        }
        // The prefix is added at most once, so detail that already carries it is not prefixed
        // twice.
        val text = if (detail.startsWith("[auto_report]")) {
            detail
        } else {
            "[auto_report]$detail"
        }
        // Fixed keys are put first and caller extra is merged after, so a caller key such as
        // "stage" overwrites the value set here.
        val extraMap = linkedMapOf<String, Any?>(
            "domain" to domain,
            "stage" to stage,
            "errorCode" to code,
            "autoReport" to true
        )
        extra?.let { extraMap.putAll(it) }

        // 设备侧故障按类型 3 上报，其余按类型 1
        val problemType = if (deviceFault) 3 else 1

        // While the key is cooling down, only a bury point is recorded and the callback gets false
        // with no message.
        if (FeedbackLogReporter.isCoolingDown(coolKey)) {
            FeedbackLogReporter.reportErrorBuryPoint(scene, problemType, extraMap)
            callback?.invoke(false, null)
            return
        }

        // Logged-out errors go to the queue here with the prefixed text and merged extra; the
        // callback reports true with "queued" even though nothing has been sent yet.
        if (!UserDao.hasLogin() && allowPending) {
            FeedbackLogReporter.reportErrorBuryPoint(scene, problemType, extraMap)
            FeedbackPendingQueue.enqueue(
                FeedbackPendingQueue.PendingItem(
                    scene = scene,
                    content = text,
                    problemType = problemType,
                    coolKey = coolKey,
                    extra = extraMap
                )
            )
            AutoTrace.w(domainTag(domain), stage, "queued pending report code=$code")
            callback?.invoke(true, "queued")
            return
        }

        // Reached only when logged out with allowPending false; nothing is recorded beyond this
        // log line.
        if (!UserDao.hasLogin()) {
            LogUtils.i(TAG, "skip not login domain=$domain")
            callback?.invoke(false, null)
            return
        }

        FeedbackLogReporter.report(
            scene = scene,
            content = text,
            problemType = problemType,
            extra = extraMap,
            forceIgnoreAb = forceIgnoreAb
        ) { success, msg ->
            if (success) {
                FeedbackLogReporter.markCooldown(coolKey)
            }
            callback?.invoke(success, msg)
        }
    }

    /**
     * Gives auto_trace_<domain> for any input, e.g. "pay" gives auto_trace_pay and "wifi" gives
     * auto_trace_wifi.
     */
    private fun domainTag(domain: String): String = when (domain) {
        "health" -> "auto_trace_health"
        "ad" -> "auto_trace_ad"
        "ble" -> "auto_trace_ble"
        "pay" -> "auto_trace_pay"
        "dial" -> "auto_trace_dial"
        "user" -> "auto_trace_user"
        "login" -> "auto_trace_login"
        else -> "auto_trace_$domain"
    }
}
