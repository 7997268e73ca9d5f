/*
 * Builds and sends the watch-face payment result tracking event. payResult packs the dial, entry,
 * connection, pay method, scene and code into a JSONObject. It fills the result, reason and msg
 * fields through mapResult, mapReason and failMsg, logs the payload, then posts it through
 * BuryPointManager with that manager's launch, session and source page ids. The object keeps only
 * constants and no mutable state.
 */
package com.tormeria.feature.device.dial

import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseResult
import com.tormeria.commponent.module.pay.PayResultEnum
import com.tormeria.commponent.module.pay.PayWayEnum
import org.json.JSONObject

/**
 * 手表表盘付款结果埋点（deviceModule_watch_pay_result）。
 *
 * 失败码映射自 [PayResultEnum]：
 *  - cancel ← P_CANCEL / P_ALI_CANCEL
 *  - create_order_fail ← P_FAIL_GENERATE_ORDERS
 *  - sync_order_fail ← P_FAIL_SYNC_ORDERS
 *  - unknown ← P_FAIL_UNKNOWN_MISTAKE
 *  - network_error ← P_ALI_NET_ERROR
 *  - result_pending ← P_ALI_VERIFY / P_PAYPAL_VERIFY
 *  - repeat ← P_ALI_REPEAT
 *  - ladder_session_invalid ← [LADDER_SESSION_INVALID]
 *  - pay_fail ← P_FAIL
 *  - 其余未映射的 code → other
 */
object DialPayTracker {

    private const val TAG = "DialPayTracker"
    /** `msg` 最大字符数 */
    private const val MSG_MAX_LEN = 200
    /** 梯度订单会话失效的结果码 */
    private const val LADDER_SESSION_INVALID = 60003

    /**
     * Values for the scene field; payResult uses normal when the caller passes none.
     */
    const val SCENE_NORMAL = "normal"
    const val SCENE_LADDER = "ladder"

    /**
     * Coarse outcome for the result field: success wins over any code, both cancel codes become
     * cancel, and every other failure becomes fail. For example, a failed result with the P_FAIL
     * code gives fail here, while mapReason gives pay_fail.
     */
    fun mapResult(result: BaseResult<String>): String {
        return when {
            result.isSuccess -> "success"
            result.code == PayResultEnum.P_CANCEL.code || result.code == PayResultEnum.P_ALI_CANCEL.code -> "cancel"
            else -> "fail"
        }
    }

    /**
     * Returns null on success so that payResult leaves reason out. Otherwise the branches are
     * checked top to bottom and the first equal code wins.
     */
    fun mapReason(result: BaseResult<String>): String? {
        if (result.isSuccess) return null
        return when {
            result.code == PayResultEnum.P_CANCEL.code || result.code == PayResultEnum.P_ALI_CANCEL.code -> "cancel"
            result.code == PayResultEnum.P_FAIL_GENERATE_ORDERS.code -> "create_order_fail"
            result.code == PayResultEnum.P_FAIL_SYNC_ORDERS.code -> "sync_order_fail"
            result.code == PayResultEnum.P_FAIL_UNKNOWN_MISTAKE.code -> "unknown"
            result.code == PayResultEnum.P_ALI_NET_ERROR.code -> "network_error"
            result.code == PayResultEnum.P_ALI_VERIFY.code || result.code == PayResultEnum.P_PAYPAL_VERIFY.code ->
                "result_pending"
            result.code == PayResultEnum.P_ALI_REPEAT.code -> "repeat"
            result.code == LADDER_SESSION_INVALID -> "ladder_session_invalid"
            result.code == PayResultEnum.P_FAIL.code -> "pay_fail"
            else -> "other"
        }
    }

    /**
     * 失败文案：优先取去除首尾空白后的 `BaseResult.msg`（截断至 [MSG_MAX_LEN]），
     * 若为空则用 [PayResultEnum] 中同 code 的 `errMsg`。
     */
    private fun failMsg(result: BaseResult<String>): String {
        // Blank or whitespace-only messages fall through to the enum lookup. For example, "
        // timeout " becomes "timeout", and a 250-character message keeps its first 200.
        val raw = result.msg.trim()
        if (raw.isNotEmpty()) return raw.take(MSG_MAX_LEN)
        // Gives an empty string when no entry shares the code, and payResult then leaves msg out.
        return PayResultEnum.entries.find { it.code == result.code }?.errMsg.orEmpty()
    }

    /**
     * Only the two listed ways get custom names; any other way reports its enum name in lowercase.
     */
    fun payMethodName(payWayEnum: PayWayEnum): String = when (payWayEnum) {
        PayWayEnum.WECAHT -> "wechat"
        PayWayEnum.ALI -> "alipay"
        else -> payWayEnum.name.lowercase()
    }

    fun payResult(
        dialId: Int,
        from: Int,
        connectionStatus: Int,
        payWayEnum: PayWayEnum,
        result: BaseResult<String>,
        price: Any? = null,
        scene: String = SCENE_NORMAL,
    ) {
        // Null or empty data means no order_id key is added.
        val orderId = result.data?.takeIf { it.isNotEmpty() }
        val extendInfo = JSONObject().apply {
            put("dial_id", dialId)
            put("from", from)
            put("connectionStatus", connectionStatus)
            put("result", mapResult(result))
            put("pay_method", payMethodName(payWayEnum))
            put("scene", scene)
            put("code", result.code)
            put("launchId", BuryPointManager.launchId)
            put("sessionId", BuryPointManager.sessionId)
            orderId?.let { put("order_id", it) }
            price?.let { put("price", it) }
            mapReason(result)?.let { put("reason", it) }
            // msg is written only for failures, and only when failMsg returns non-empty text.
            if (!result.isSuccess) {
                val msg = failMsg(result)
                if (msg.isNotEmpty()) {
                    put("msg", msg)
                }
            }
        }
        LogUtils.i(TAG, "pay_result $extendInfo")
        BuryPointManager.postEvent(
            "click",
            "deviceModule_watch_pay_result",
            "deviceModule_watch_old",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            extendInfo.toString(),
        )
    }
}
