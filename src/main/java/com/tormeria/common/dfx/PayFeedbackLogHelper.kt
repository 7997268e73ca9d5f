/*
 * Traces payment attempts and reports failed results. begin logs the start. onResult either traces
 * success or maps the result code to a stage and reason, traces the failure, drops cancellations,
 * and sends the rest as a P0 with a cooldown key per biz, stage, code and payWay. mapStage and
 * failMsg branch on the same code constants, and the BIZ_ values are the biz identifiers callers
 * pass in.
 */
package com.tormeria.common.dfx

import com.tormeria.common.network.BaseResult

/**
 * 充值/订单 DFX 公共上报
 * resultCode：6001 用户取消 | 6002 网络异常 | -201 失败 | -202 用户取消 | -203/-204 后台接口
 */
object PayFeedbackLogHelper {

    const val BIZ_VIP = "vip"
    const val BIZ_VIP_SIGN = "vip_sign"
    const val BIZ_AI_ENERGY = "ai_energy"
    const val BIZ_AI_VIP = "ai_vip"
    const val BIZ_DIAL = "dial"
    const val BIZ_RING = "ring"
    const val BIZ_GUARD = "guard"
    const val BIZ_MENU = "menu"

    private const val CODE_SUCCESS = 200
    private const val CODE_ALI_CANCEL = 6001
    private const val CODE_ALI_NET = 6002
    private const val CODE_CREATE_ORDER = -203
    private const val CODE_SYNC_ORDER = -204
    private const val CODE_FAIL = -201
    private const val CODE_CANCEL = -202
    private const val CODE_LADDER_SESSION = 60003
    /** 失败原因最大长度 */
    private const val MSG_MAX_LEN = 200

    @JvmStatic
    fun begin(biz: String, payWay: String) {
        AutoTrace.start("auto_trace_pay", biz, "payWay=$payWay")
    }

    @JvmStatic
    fun onResult(biz: String, payWay: String, result: BaseResult<String>) {
        // A null or empty data becomes "", and it is turned back into null in the P0 extra map.
        val orderNo = result.data?.takeIf { it.isNotEmpty() } ?: ""
        // Either check counts as success: a matching code or a true isSuccess is enough.
        if (result.code == CODE_SUCCESS || result.isSuccess) {
            AutoTrace.ok("auto_trace_pay", biz, msg = "payWay=$payWay orderNo=$orderNo")
            return
        }

        val stage = mapStage(result.code)
        val code = result.code.toString()
        val reason = failMsg(result)

        AutoTrace.fail(
            "auto_trace_pay",
            stage,
            code,
            msg = "biz=$biz payWay=$payWay orderNo=$orderNo reason=$reason"
        )

        // Codes 6001 and -202 map to "cancel". Any reason containing the Chinese or
        // case-insensitive English cancel text is also treated as a user cancel and gets no P0.
        if (stage == "cancel" || reason.contains("取消") || reason.contains("cancel", ignoreCase = true)) {
            return
        }

        // Unlike login, allowPending is false here. For biz "vip" with code 6002 the cooldown key
        // is "pay_fb_vip_network_6002_" followed by payWay.
        DomainFeedbackSupport.reportP0(
            domain = "pay",
            stage = stage,
            code = code,
            deviceFault = false,
            detail = "pay_${biz}_${stage}_${code} payWay=$payWay orderNo=$orderNo reason=$reason",
            coolKey = "pay_fb_${biz}_${stage}_${code}_$payWay",
            forceIgnoreAb = true,
            scene = "支付异常",
            allowPending = false,
            extra = mapOf(
                "biz" to biz,
                "payWay" to payWay,
                "orderNo" to orderNo.ifEmpty { null },
                "errorReason" to reason
            )
        )
    }

    /**
     * For example, -204 maps to "sync_order". Code -201 has no branch of its own, so it and any
     * unlisted code fall through to "sdk_pay".
     */
    fun mapStage(code: Int): String = when (code) {
        CODE_ALI_CANCEL, CODE_CANCEL -> "cancel"
        CODE_ALI_NET -> "network"
        CODE_CREATE_ORDER -> "create_order"
        CODE_SYNC_ORDER -> "sync_order"
        CODE_LADDER_SESSION -> "ladder_session"
        else -> "sdk_pay"
    }

    private fun failMsg(result: BaseResult<String>): String {
        // A non-blank server message is used first, cut to 200 characters. Otherwise the text
        // comes from the code, and -201 or unlisted codes give "", which the cancel-text check in
        // onResult cannot match.
        val msg = result.msg.trim()
        if (msg.isNotEmpty()) return msg.take(MSG_MAX_LEN)
        return when (result.code) {
            CODE_ALI_CANCEL, CODE_CANCEL -> "支付取消"
            CODE_ALI_NET -> "阿里支付-网络异常"
            CODE_CREATE_ORDER -> "创建订单后台接口异常"
            CODE_SYNC_ORDER -> "同步订单后台接口异常"
            CODE_LADDER_SESSION -> "阶梯折扣会话失效"
            CODE_FAIL -> ""
            else -> ""
        }
    }
}
