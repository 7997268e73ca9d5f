package com.tormeria.module.pay.aliPay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager
import com.tormeria.commponent.module.pay.PayResultEnum
import com.tormeria.commponent.module.pay.PayWayEnum
import com.tormeria.module.pay.BasePayMgr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 支付宝支付管理类: creates each order as the other pay ways do, pays its signed order string with
 * the Alipay SDK, syncs the order once paid and reports through the shared success/fail paths.
 */
class AliPayMgr : BasePayMgr() {

    private val paymentWay = PayWayEnum.ALI

    /**
     * Pays one signed order. payV2 blocks until Alipay answers, so this runs off the main thread.
     * 9000 is paid, 6001 cancelled, anything else failed.
     */
    private fun startAliPay(activity: Activity, paySign: String, callback: (BaseResult<String>) -> Unit) {
        val aliPayResult = AliPayResult(PayTask(activity).payV2(paySign, true))
        LogUtils.i(TAG, "startAliPay result $aliPayResult")
        when (aliPayResult.resultStatus) {
            PayResultEnum.P_ALI_SUCCESS.code.toString() ->
                callback(BaseResult(PayResultEnum.P_SUCCESS.errMsg, PayResultEnum.P_SUCCESS.code, aliPayResult.result))
            PayResultEnum.P_ALI_CANCEL.code.toString() ->
                callback(BaseResult(aliPayResult.memo, PayResultEnum.P_CANCEL.code, ""))
            else -> callback(BaseResult(aliPayResult.toString(), PayResultEnum.P_FAIL.code, ""))
        }
    }

    fun vipPay(activity: Activity, membersKindId: Int, membersTypeId: Int, extend: String?, callback: (BaseResult<String>) -> Unit) {
        payVip(activity, membersKindId, membersTypeId, extend, false, callback)
    }

    /** The signing (renewing) VIP: the same order, synced as a signed one. */
    fun vipSignPay(activity: Activity, membersKindId: Int, membersTypeId: Int, extend: String?, callback: (BaseResult<String>) -> Unit) {
        payVip(activity, membersKindId, membersTypeId, extend, true, callback)
    }

    private fun payVip(activity: Activity, membersKindId: Int, membersTypeId: Int, extend: String?, sign: Boolean, callback: (BaseResult<String>) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val orderResult = createVipOrder(membersKindId, membersTypeId, paymentWay, extend)
                if (!orderResult.isSuccess()) {
                    doWhenPayFail(orderResult.code, orderResult.msg, paymentWay, callback)
                    return@launch
                }
                val order = orderResult.data!!
                startAliPay(activity, order.paySign) { payResult ->
                    if (!payResult.isSuccess()) {
                        doWhenPayFail(payResult.code, payResult.msg, paymentWay, callback, order.orderNo)
                    } else {
                        GlobalScope.launch(Dispatchers.IO) {
                            if (sign) syncVipSignOrder(order.orderNo) else syncVipOrder(order.orderNo)
                            doWhenVipPaySuccess(order, payResult, paymentWay, callback)
                        }
                    }
                }
            } catch (e: Exception) {
                doWhenPayFail(PayResultEnum.P_FAIL_GENERATE_ORDERS.code, e.message ?: "unknown error", paymentWay, callback)
            }
        }
    }

    /**
     * The dial order is the signed order string itself; its order number comes back in Alipay's
     * answer (alipay_trade_app_pay_response.out_trade_no).
     */
    fun dialPay(
        activity: Activity, dialId: Int, extend: String?, fromLadder: Int = 0, benefitId: Long? = null,
        callback: (BaseResult<String>) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val orderResult = RetrofitManager.instance.apiWake.aliAppPaySync(
                    dialId, extend ?: "", if (fromLadder == 1) 1 else null, benefitId
                )
                if (!orderResult.isSuccess() || orderResult.data.isNullOrEmpty()) {
                    doWhenPayFail(orderResult.code, orderResult.msg, paymentWay, callback)
                    return@launch
                }
                startAliPay(activity, orderResult.data!!) { payResult ->
                    if (!payResult.isSuccess()) {
                        doWhenPayFail(payResult.code, payResult.msg, paymentWay, callback)
                    } else {
                        val orderNo = try {
                            JSONObject(payResult.data ?: "").getJSONObject("alipay_trade_app_pay_response")
                                .getString("out_trade_no")
                        } catch (e: Exception) {
                            ""
                        }
                        GlobalScope.launch(Dispatchers.IO) {
                            syncDialOrder(orderNo)
                            doWhenPaySuccess(orderNo, payResult, paymentWay, callback)
                        }
                    }
                }
            } catch (e: Exception) {
                doWhenPayFail(PayResultEnum.P_FAIL_GENERATE_ORDERS.code, e.message ?: "unknown error", paymentWay, callback)
            }
        }
    }

    fun guardPay(activity: Activity, guardProductId: String, callback: (BaseResult<String>) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val orderResult = createGuardOrder(guardProductId, paymentWay)
                if (!orderResult.isSuccess()) {
                    doWhenPayFail(orderResult.code, orderResult.msg, paymentWay, callback)
                    return@launch
                }
                val orderNo = orderResult.data!!.orderNo ?: ""
                startAliPay(activity, orderResult.data!!.paySign) { payResult ->
                    if (!payResult.isSuccess()) {
                        doWhenPayFail(payResult.code, payResult.msg, paymentWay, callback, orderNo)
                    } else {
                        GlobalScope.launch(Dispatchers.IO) {
                            syncGuardOrder(orderNo)
                            doWhenPaySuccess(orderNo, payResult, paymentWay, callback)
                        }
                    }
                }
            } catch (e: Exception) {
                doWhenPayFail(PayResultEnum.P_FAIL_GENERATE_ORDERS.code, e.message ?: "unknown error", paymentWay, callback)
            }
        }
    }

    fun menuPay(activity: Activity, menuId: Long, equipmentId: Long, callback: (BaseResult<String>) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val orderResult = createMenuOrder(menuId, equipmentId, paymentWay)
                if (!orderResult.isSuccess()) {
                    doWhenPayFail(orderResult.code, orderResult.msg, paymentWay, callback)
                    return@launch
                }
                val orderNo = orderResult.data!!.orderNo
                startAliPay(activity, orderResult.data!!.paySign) { payResult ->
                    if (!payResult.isSuccess()) {
                        doWhenPayFail(payResult.code, payResult.msg, paymentWay, callback, orderNo)
                    } else {
                        GlobalScope.launch(Dispatchers.IO) {
                            syncMenuOrder(orderNo)
                            doWhenPaySuccess(orderNo, payResult, paymentWay, callback)
                        }
                    }
                }
            } catch (e: Exception) {
                doWhenPayFail(PayResultEnum.P_FAIL_GENERATE_ORDERS.code, e.message ?: "unknown error", paymentWay, callback)
            }
        }
    }

    fun ringPay(activity: Activity, musicId: Long, callback: (BaseResult<String>) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val orderResult = createRingOrder(musicId, paymentWay)
                if (!orderResult.isSuccess()) {
                    doWhenPayFail(orderResult.code, orderResult.msg, paymentWay, callback)
                    return@launch
                }
                val orderNo = orderResult.data!!.orderNo
                startAliPay(activity, orderResult.data!!.paySign) { payResult ->
                    if (!payResult.isSuccess()) {
                        doWhenPayFail(payResult.code, payResult.msg, paymentWay, callback, orderNo)
                    } else {
                        GlobalScope.launch(Dispatchers.IO) {
                            syncRingOrder(orderNo)
                            doWhenPaySuccess(orderNo, payResult, paymentWay, callback)
                        }
                    }
                }
            } catch (e: Exception) {
                doWhenPayFail(PayResultEnum.P_FAIL_GENERATE_ORDERS.code, e.message ?: "unknown error", paymentWay, callback)
            }
        }
    }

    fun aiEnergyPay(activity: Activity, packageId: Int, callback: (BaseResult<String>) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val orderResult = createAiEnergyOrder(packageId, paymentWay)
                val order = orderResult.data
                if (!orderResult.isSuccess() || order == null) {
                    doWhenPayFail(orderResult.code, orderResult.msg, paymentWay, callback)
                    return@launch
                }
                startAliPay(activity, order.paySign) { payResult ->
                    if (!payResult.isSuccess()) {
                        doWhenPayFail(payResult.code, payResult.msg, paymentWay, callback, order.orderNo)
                    } else {
                        doWhenPaySuccess(order.orderNo, payResult, paymentWay, callback)
                    }
                }
            } catch (e: Exception) {
                doWhenPayFail(PayResultEnum.P_FAIL_GENERATE_ORDERS.code, e.message ?: "unknown error", paymentWay, callback)
            }
        }
    }
}
