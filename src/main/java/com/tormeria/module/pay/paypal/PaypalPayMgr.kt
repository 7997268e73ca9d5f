/*
 * Runs PayPal purchases for VIP memberships, dials, guard products, menu wallpapers and ringtones.
 * Each public entry point launches a GlobalScope coroutine on Dispatchers.IO, creates a server
 * order, pulls out the order number and payment URL, then hands both to one of two private
 * launchers. Each launcher first registers a callback with ServiceManager.payService and only then
 * starts a verification activity. Order-creation failures and failed callback results go to
 * doWhenPayFail, and successful callback results go to doWhenVipPaySuccess or doWhenPaySuccess.
 */
package com.tormeria.module.pay.paypal

import android.app.Activity
import android.os.Bundle

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.network.entity.healthwarning.GuardianOrderModel
import com.tormeria.common.network.entity.menubg.MenuWallpaperOrder
import com.tormeria.common.network.entity.ring.RingOrder
import com.tormeria.common.network.entity.user.VipPayModel
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.pay.PayResultEnum
import com.tormeria.commponent.module.pay.PayWayEnum
import com.tormeria.module.pay.BasePayMgr
import com.tormeria.module.pay.activity.PayPalVerifyActivity
import com.tormeria.module.pay.activity.WebPayVerifyActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Describe: PayPal支付管理类
 */
class PaypalPayMgr : BasePayMgr() {

    /**
     * Opens WebPayVerifyActivity and forwards whatever result it reports, unchanged, to the
     * caller; productType travels in the bundle alongside the URL and order number.
     */
    private fun startPaypalNew(
        activity: Activity,
        orderNo: String,
        payUrl: String,
        productType: String,
        callback: (BaseResult<String>) -> Unit
    ) {
        // The wrapper clears the registered callback only after the caller's callback has
        // returned, so it does not stay registered once this payment has been reported.
        val payCallback: (BaseResult<String>) -> Unit = {
            callback(it)
            releaseCurrentCallBack()
        }
        // Registration comes before Navigator.start so the callback is already set by the time the
        // activity can report a result.
        ServiceManager.payService.setCurrentCallBack(payCallback)

        val bundle = Bundle()
        bundle.putString("url", payUrl)
        bundle.putString("orderNo", orderNo)
        bundle.putString("productType", productType)
        Navigator.start(activity, WebPayVerifyActivity::class.java, bundle)
    }

    /**
     * Opens PayPalVerifyActivity; unlike startPaypalNew, the result the activity reports is
     * ignored and the order status is fetched again from the server according to payType.
     */
    private fun startPayPalPay(
        activity: Activity,
        orderNo: String,
        payHref: String,
        payType: String,
        callback: (BaseResult<String>) -> Unit
    ) {
        // 支付页返回后按支付类型同步订单状态
        val payCallback: (BaseResult<String>) -> Unit = {
            GlobalScope.launch(Dispatchers.IO) {
                // invokePayCallback is a suspend function, so it runs in a new IO coroutine; it
                // calls the caller's callback with P_SUCCESS or P_FAIL and releases the registered
                // callback itself.
                invokePayCallback(this@PaypalPayMgr, payType, orderNo, callback)
            }
        }
        ServiceManager.payService.setCurrentCallBack(payCallback)

        val bundle = Bundle()
        bundle.putString("url", payHref)
        bundle.putString("orderNo", orderNo)
        Navigator.start(activity, PayPalVerifyActivity::class.java, bundle)
    }

    /**
     * 充值会员流程
     */
    fun vipPay(
        activity: Activity,
        membersKindId: Int,
        membersTypeId: Int,
        extend: String?,
        callback: (BaseResult<String>) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val pwe = PayWayEnum.PAYPAL
            // The try covers order creation, the cast and the JSON parsing; a failure there
            // reports P_FAIL_GENERATE_ORDERS with the exception message, or "unknown error" when
            // the message is null.
            try {
                // 1. 获取生成的订单信息和支付信息
                val result = createVipOrder(membersKindId, membersTypeId, pwe, extend)
                if (!result.isSuccess) {
                    doWhenPayFail(result.code, result.msg, pwe, callback)
                    return@launch
                }
                // If the result's data is not a VipPayModel, a ClassCastException is thrown here
                // and handled by the catch below.
                val vip = result.data as VipPayModel
                val orderNo = vip.orderNo
                val paySign = vip.paySign
                // paySign is a JSON string; if it is not valid JSON or lacks payHref, a
                // JSONException is thrown and handled by the catch.
                val payHref = JSONObject(paySign).getString("payHref")

                // 2. 发起 PayPal 支付
                startPayPalPay(activity, orderNo, payHref, "product_type_vip") { cbRes ->
                    if (!cbRes.isSuccess) {
                        doWhenPayFail(cbRes.code, cbRes.msg, pwe, callback)
                    } else {
                        // cbRes comes from invokePayCallback, so success here means the
                        // server-side VIP sync succeeded, not the raw result the page reported.
                        doWhenVipPaySuccess(vip, cbRes, pwe, callback)
                    }
                }
            } catch (e: Exception) {
                doWhenPayFail(PayResultEnum.P_FAIL_GENERATE_ORDERS.code, e.message ?: "unknown error", pwe, callback)
            }
        }
    }

    /**
     * 充值表盘流程
     */
    fun dialPay(
        activity: Activity,
        dialId: Int,
        extend: String?,
        callback: (BaseResult<String>) -> Unit
    ) {
        // There is no try/catch here: createDialOrder turns its own exceptions into a failed
        // result, which the isSuccess check below routes to doWhenPayFail.
        GlobalScope.launch(Dispatchers.IO) {
            val pwe = PayWayEnum.PAYPAL
            // 1. 获取生成的订单信息和支付信息
            val result = createDialOrder(dialId, extend)
            if (!result.isSuccess) {
                doWhenPayFail(result.code, result.msg, pwe, callback)
                return@launch
            }
            // The dial API returns orderNo and payHref as separate fields, so no sign string has
            // to be parsed as JSON.
            val orderNo = (result.data as BasicResponse.PaypalResponse).orderNo
            val payHref = (result.data as BasicResponse.PaypalResponse).payHref

            // 2. 发起 PayPal 支付
            startPaypalNew(activity, orderNo, payHref, "product_type_dial") { cbRes ->
                if (!cbRes.isSuccess) {
                    doWhenPayFail(cbRes.code, cbRes.msg, pwe, callback)
                } else {
                    GlobalScope.launch(Dispatchers.IO) {
                        // Success handling is moved onto a fresh IO coroutine instead of running
                        // on whatever thread delivered cbRes.
                        doWhenPaySuccess(result.data!!.orderNo, cbRes, pwe, callback)
                    }
                }
            }
        }
    }

    // ---- Dial 专属：创建订单 ----
    private suspend fun createDialOrder(dialId: Int, extend: String?): BaseResult<out BasicResponse.PaypalResponse?> {
        // The API result is returned as it is, successful or not; only thrown exceptions are
        // converted.
        return try {
            LogUtils.i(TAG, "createDialOrder")
            val result = RetrofitManager.getInstance().apiWake.paypalAppPaySync(dialId, extend ?: "")
            if (result.isSuccess) {
                LogUtils.i(TAG, "createDialOrder success")
            }
            result
        } catch (e: Exception) {
            LogUtils.e(TAG, "创建表盘订单发生异常:${e.message}")
            LogUtils.i(TAG, "createDialOrder fail")
            val code = PayResultEnum.P_FAIL_GENERATE_ORDERS.code
            val errMsg = PayResultEnum.P_FAIL_GENERATE_ORDERS.errMsg
            // An exception becomes a result with the P_FAIL_GENERATE_ORDERS code and message and
            // null data, so dialPay receives a failed result instead of an exception.
            BaseResult(errMsg, code, null)
        }
    }

    /**
     * 充值警守流程
     */
    fun guardPay(
        activity: Activity,
        guardProductId: String,
        callback: (BaseResult<String>) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val pwe = PayWayEnum.PAYPAL
            try {
                // 1. 获取生成的订单信息和支付信息
                val result = createGuardOrder(guardProductId, pwe)
                if (!result.isSuccess) {
                    doWhenPayFail(result.code, result.msg, pwe, callback)
                    return@launch
                }
                val orderNo = (result.data as GuardianOrderModel).orderNo
                // As in vipPay, payHref is read from paySign parsed as JSON, and parse failures
                // are handled by the catch.
                val payHref = JSONObject((result.data as GuardianOrderModel).paySign).getString("payHref")
                // 2. 发起 PayPal 支付
                startPayPalPay(activity, orderNo, payHref, "product_type_guard") { cbRes ->
                    if (!cbRes.isSuccess) {
                        doWhenPayFail(cbRes.code, cbRes.msg, pwe, callback)
                    } else {
                        // The order number is read again from result when the callback runs; it is
                        // the same value used to start the payment.
                        val orderNo = (result.data as GuardianOrderModel).orderNo
                        doWhenPaySuccess(orderNo, cbRes, pwe, callback)
                    }
                }
            } catch (e: Exception) {
                doWhenPayFail(PayResultEnum.P_FAIL_GENERATE_ORDERS.code, e.message ?: "unknown error", pwe, callback)
            }
        }
    }

    /**
     * 充值菜单流程
     */
    fun menuPay(
        activity: Activity,
        menuId: Long,
        equipmentId: Long,
        callback: (BaseResult<String>) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val pwe = PayWayEnum.PAYPAL
            try {
                // 1. 获取生成的订单信息和支付信息
                val result = createMenuOrder(menuId, equipmentId, pwe)
                if (!result.isSuccess) {
                    doWhenPayFail(result.code, result.msg, pwe, callback)
                    return@launch
                }
                val orderNo = (result.data as MenuWallpaperOrder).orderNo
                // For menu orders, paySign is passed unparsed as the page URL, unlike vipPay and
                // guardPay, which extract payHref from it.
                val paySign = (result.data as MenuWallpaperOrder).paySign
                // 2. 发起 PayPal 支付
                startPaypalNew(activity, orderNo, paySign, "product_type_wallpaper") { cbRes: BaseResult<String> ->
                    if (!cbRes.isSuccess) {
                        doWhenPayFail(cbRes.code, cbRes.msg, pwe, callback)
                    } else {
                        val orderNo = (result.data as MenuWallpaperOrder).orderNo
                        doWhenPaySuccess(orderNo, cbRes, pwe, callback)
                    }
                }
            } catch (e: Exception) {
                doWhenPayFail(PayResultEnum.P_FAIL_GENERATE_ORDERS.code, e.message ?: "unknown error", pwe, callback)
            }
        }
    }

    /**
     * 充值铃声流程
     */
    fun ringPay(
        activity: Activity,
        musicId: Long,
        callback: (BaseResult<String>) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val pwe = PayWayEnum.PAYPAL
            try {
                // 1. 获取生成的订单信息和支付信息
                val result = createRingOrder(musicId, pwe)
                if (!result.isSuccess) {
                    doWhenPayFail(result.code, result.msg, pwe, callback)
                    return@launch
                }
                val orderNo = (result.data as RingOrder).orderNo
                // Ring orders likewise pass paySign directly as the page URL.
                val paySign = (result.data as RingOrder).paySign
                // 2. 发起 PayPal 支付
                startPaypalNew(activity, orderNo, paySign, "product_type_ring") { cbRes: BaseResult<String> ->
                    if (!cbRes.isSuccess) {
                        doWhenPayFail(cbRes.code, cbRes.msg, pwe, callback)
                    } else {
                        val orderNo = (result.data as RingOrder).orderNo
                        doWhenPaySuccess(orderNo, cbRes, pwe, callback)
                    }
                }
            } catch (e: Exception) {
                // Only exceptions thrown while creating the order or starting the activity reach
                // here; the payment callback runs later, outside this try.
                doWhenPayFail(PayResultEnum.P_FAIL_GENERATE_ORDERS.code, e.message ?: "unknown error", pwe, callback)
            }
        }
    }
}
