/*
 * Re-syncs a PayPal order with the server by pay type, reports P_SUCCESS or P_FAIL to the caller,
 * then clears the registered callback.
 */
package com.tormeria.module.pay.paypal

import com.tormeria.common.network.BaseResult
import com.tormeria.commponent.module.pay.PayResultEnum

/**
 * Describe: PayPal 支付回调，根据支付类型调用不同同步接口。
 */
internal suspend fun invokePayCallback(
    mgr: PaypalPayMgr, payType: String, orderNo: String,
    callback: (BaseResult<String>) -> Unit
) {
    // An unrecognised payType yields null, so callback is never called.
    val result: BaseResult<*>? = when (payType) {
        "product_type_vip" -> mgr.syncVipOrder(orderNo)
        "product_type_dial" ->  mgr.syncDialOrder(orderNo)
        "product_type_guard" -> mgr.syncGuardOrder(orderNo)
        else -> null
    }
    result?.let {
        val code = if (it.isSuccess) PayResultEnum.P_SUCCESS.code else PayResultEnum.P_FAIL.code
        val errMsg = if (it.isSuccess) PayResultEnum.P_SUCCESS.errMsg else PayResultEnum.P_FAIL.errMsg
        callback(BaseResult(errMsg, code, ""))
    }
    // Runs after the callback whatever the outcome, and also when payType was unrecognised.
    mgr.releaseCurrentCallBack()
}
