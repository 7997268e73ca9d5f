/*
 * Routes each kind of in-app purchase to a payment manager chosen by the pay way, and builds a new
 * manager object for every call. Routes that reach a manager first pass the caller's callback
 * through wrapPay. The start of the payment and each result are then logged under a product label
 * and a pay way label before the caller sees the result. payWayName turns either pay way enum into
 * that label. The single stored callback is state shared with PayPalVerifyActivity, which reads it
 * through the pay service when the user returns from the PayPal page.
 */
package com.tormeria.module.pay

import android.app.Activity
import android.content.Context
import com.tormeria.common.dfx.PayFeedbackLogHelper
import com.tormeria.common.network.BaseResult
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.api.PayService
import com.tormeria.commponent.module.pay.NewPayWayEnum
import com.tormeria.commponent.module.pay.PayResultEnum
import com.tormeria.commponent.module.pay.PayWayEnum
import com.tormeria.module.pay.aipay.AIPayManager
import com.tormeria.module.pay.aliPay.AliPayMgr
import com.tormeria.module.pay.paypal.PaypalPayMgr
import com.tormeria.module.pay.stripe.StripePayMgr
import com.tormeria.module.pay.wxpay.WeChatPayMgr

class PayServiceImpl:PayService {

    override fun init(context: Context) {

    }

    /**
     * Holds one callback for the whole service. Setting a new one replaces the old one, and
     * nothing in this class clears it on its own.
     */
    private var payCallback: ((BaseResult<String>) -> Unit)? = null

    override fun getCurrentCallBack(): ((BaseResult<String>) -> Unit)? = payCallback

    override fun setCurrentCallBack(payCallback: ((BaseResult<String>) -> Unit)?) {
        this.payCallback = payCallback
    }

    /**
     * Gives the log label for a pay way: WECAHT becomes "wechat", ALI becomes "alipay", and any
     * other value becomes its enum name in lower case, so PAYPAL becomes "paypal".
     */
    private fun payWayName(payWayEnum: PayWayEnum): String = when (payWayEnum) {
        PayWayEnum.WECAHT -> "wechat"
        PayWayEnum.ALI -> "alipay"
        else -> payWayEnum.name.lowercase()
    }

    /**
     * Gives the same labels for the newer enum, which only aiVipPay uses.
     */
    private fun payWayName(payWayEnum: NewPayWayEnum): String = when (payWayEnum) {
        NewPayWayEnum.WECAHT -> "wechat"
        NewPayWayEnum.ALI -> "alipay"
        else -> payWayEnum.name.lowercase()
    }

    /**
     * Logs the start of this payment via [PayFeedbackLogHelper.begin] and wraps
     * [cb] so that every result is first passed to [PayFeedbackLogHelper.onResult]
     * before it reaches the caller.
     */
    private fun wrapPay(
        biz: String,
        payWay: String,
        cb: (BaseResult<String>) -> Unit,
    ): (BaseResult<String>) -> Unit {
        // The start is logged when the wrapper is built, before any manager is chosen. Routes that
        // build it up front therefore log a start even for a way they then do not handle.
        PayFeedbackLogHelper.begin(biz, payWay)
        // biz and payWay are captured here, so every result is logged under the same labels as its
        // start.
        return { result ->
            PayFeedbackLogHelper.onResult(biz, payWay, result)
            cb(result)
        }
    }

    override fun aiVipPay(activity: Activity, orderFrom: String, period: Int, aiMemberType: String, payWayEnum: NewPayWayEnum, callback: (BaseResult<String>) -> Unit) {
        // A period of 5 or more goes to aiPayAuto, which gets no orderFrom; a smaller period goes
        // to aiPay. For example, period 4 calls aiPay and period 5 calls aiPayAuto, and both get
        // the same wrapped callback.
        if(period >= 5){
            AIPayManager().aiPayAuto(activity,period = period, aiMemberType = aiMemberType, payWayEnum, wrapPay("ai_vip", payWayName(payWayEnum), callback))
        } else {
            AIPayManager().aiPay(activity,orderFrom = orderFrom, period = period, aiMemberType = aiMemberType, payWayEnum, wrapPay("ai_vip", payWayName(payWayEnum), callback))
        }
    }

    override fun vipPay(
        activity: Activity,
        membersKindId: Int,
        membersTypeId: Int,
        payWayEnum: PayWayEnum,
        extend: String?,
        callback: (BaseResult<String>) -> Unit
    ) {
        val wrapped = wrapPay("vip", payWayName(payWayEnum), callback)
        // Only Alipay, WeChat and PayPal are handled. Any other way, STRIPE included, does nothing
        // after the start has been logged.
        if(payWayEnum == PayWayEnum.ALI){
            AliPayMgr().vipPay(activity, membersKindId, membersTypeId, extend, wrapped)
        }else if(payWayEnum == PayWayEnum.WECAHT){
            WeChatPayMgr().vipPay(activity, membersKindId, membersTypeId, extend, wrapped)
        }else if(payWayEnum == PayWayEnum.PAYPAL){
            PaypalPayMgr().vipPay(activity, membersKindId, membersTypeId, extend, wrapped)
        }
    }

    override fun vipSignPay(activity: Activity, membersKindId: Int, membersTypeId: Int, payWayEnum: PayWayEnum, extend: String?, callback: (BaseResult<String>) -> Unit) {
        // Only Alipay supports this signed purchase. Any other way shows a toast and neither logs
        // a start nor calls the callback.
        if(payWayEnum == PayWayEnum.ALI){
            AliPayMgr().vipSignPay(activity, membersKindId, membersTypeId, extend, wrapPay("vip_sign", payWayName(payWayEnum), callback))
        }else{
            ToastUtils.showToast("暂不支持该支付方式")
        }
    }

    override fun dialPay(activity: Activity, dialId: Int, payWayEnum: PayWayEnum, extend: String,fromLadder: Int,benefitId:Long?, callback: (BaseResult<String>
    ) -> Unit) {
        val wrapped = wrapPay("dial", payWayName(payWayEnum), callback)
        // fromLadder and benefitId reach only the Alipay and WeChat managers.
        when(payWayEnum) {
            PayWayEnum.ALI -> {
                AliPayMgr().dialPay(activity = activity, dialId = dialId, extend = extend,fromLadder,benefitId, callback = wrapped)
            }
            PayWayEnum.WECAHT -> {
                WeChatPayMgr().dialPay(activity = activity, dialId = dialId, extend = extend,fromLadder,benefitId, callback = wrapped)
            }
            PayWayEnum.PAYPAL -> {
                PaypalPayMgr().dialPay(activity = activity, dialId = dialId, extend = extend, callback = wrapped)
            }
            PayWayEnum.STRIPE -> {
                StripePayMgr().dialPay(activity = activity, dialId = dialId, extend = extend, callback = wrapped)
            }
            else -> {}
        }
    }

    override fun guardPay(activity: Activity, guardProductId: String?, payWayEnum: PayWayEnum, callback: (BaseResult<String>) -> Unit) {
        val wrapped = wrapPay("guard", payWayName(payWayEnum), callback)
        if(payWayEnum == PayWayEnum.ALI){
            // A null product id is sent as an empty string, so no manager receives null.
            AliPayMgr().guardPay(activity, guardProductId ?: "", wrapped)
        }else if(payWayEnum == PayWayEnum.WECAHT){
            WeChatPayMgr().guardPay(activity, guardProductId ?: "", wrapped)
        }else if(payWayEnum == PayWayEnum.PAYPAL){
            PaypalPayMgr().guardPay(activity, guardProductId ?: "", wrapped)
        }
    }

    override fun menuPay(activity: Activity, menuId: Long, equipmentId:Long, payWayEnum: PayWayEnum, callback: (BaseResult<String>) -> Unit) {
        val wrapped = wrapPay("menu", payWayName(payWayEnum), callback)
        // All four ways are handled here. Any other value does nothing after the start has been
        // logged.
        when(payWayEnum){
            PayWayEnum.ALI -> {
                AliPayMgr().menuPay(activity, menuId, equipmentId, callback = wrapped)
            }
            PayWayEnum.WECAHT -> {
                WeChatPayMgr().menuPay(activity, menuId, equipmentId, callback = wrapped)
            }
            PayWayEnum.PAYPAL -> {
                PaypalPayMgr().menuPay(activity, menuId, equipmentId, callback = wrapped)
            }
            PayWayEnum.STRIPE -> {
                StripePayMgr().menuPay(activity, menuId, equipmentId, callback = wrapped)
            }
            else -> {}
        }
    }

    override fun ringPay(activity: Activity, musicId: Long, payWayEnum: PayWayEnum, callback: (BaseResult<String>) -> Unit) {
        val wrapped = wrapPay("ring", payWayName(payWayEnum), callback)
        when(payWayEnum){
            PayWayEnum.ALI -> {
                AliPayMgr().ringPay(activity, musicId, callback = wrapped)
            }
            PayWayEnum.WECAHT -> {
                WeChatPayMgr().ringPay(activity, musicId, callback = wrapped)
            }
            PayWayEnum.PAYPAL -> {
                PaypalPayMgr().ringPay(activity, musicId, callback = wrapped)
            }
            PayWayEnum.STRIPE -> {
                StripePayMgr().ringPay(activity, musicId, callback = wrapped)
            }
            else -> {}
        }
    }

    /**
     * A story order is made and priced by the story SDK; no call in the app pays one (the order
     * calls only read and sync story orders), so it is answered as an order that could not be
     * paid, and the SDK is told the payment failed.
     */
    override fun xiaoshuoPay(activity: Activity, payType: Int, orderNum: String, callback: (BaseResult<String>) -> Unit) {
        // payType 1 is labelled "alipay" and any other number "wechat"; the label only feeds the
        // log.
        val wrapped = wrapPay("xiaoshuo", if (payType == 1) "alipay" else "wechat", callback)
        // The wrapped callback runs at once on this thread, so the start log, the result log and
        // the caller's callback all finish before this method returns. The order number is handed
        // back as the data.
        wrapped(BaseResult(PayResultEnum.P_FAIL_GENERATE_ORDERS.errMsg, PayResultEnum.P_FAIL_GENERATE_ORDERS.code, orderNum))
    }

    override fun aiEnergyPay(activity: Activity, packageId: Int, payWayEnum: PayWayEnum, callback: (BaseResult<String>) -> Unit) {
        val wrapped = wrapPay("ai_energy", payWayName(payWayEnum), callback)
        // Unlike the menu, ring and dial routes, PayPal is not handled for energy packages and
        // falls to the empty branch.
        when(payWayEnum){
            PayWayEnum.ALI -> {
                AliPayMgr().aiEnergyPay(activity, packageId, callback = wrapped)
            }
            PayWayEnum.WECAHT -> {
                WeChatPayMgr().aiEnergyPay(activity, packageId, callback = wrapped)
            }
            PayWayEnum.STRIPE -> {
                StripePayMgr().aiEnergyPay(activity, packageId, callback = wrapped)
            }
            else -> {}
        }
    }

}
