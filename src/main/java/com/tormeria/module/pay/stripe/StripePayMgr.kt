/*
 * Runs Stripe purchases for dial, menu, ring and AI energy products. Each public method starts a
 * coroutine on the IO dispatcher and creates a server order. If that fails, it reports through
 * doWhenPayFail and stops. Otherwise startPay registers a result callback with the pay service and
 * opens WebPayVerifyActivity with the order's URL, order number and product type. When the page
 * reports back, a failure goes to doWhenPayFail and a success goes to doWhenPaySuccess, so the
 * caller's callback is reached only through those two methods.
 */
package com.tormeria.module.pay.stripe

import android.app.Activity
import android.os.Bundle

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.pay.PayResultEnum
import com.tormeria.commponent.module.pay.PayWayEnum
import com.tormeria.module.pay.BasePayMgr
import com.tormeria.module.pay.activity.WebPayVerifyActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Stripe 支付
 *
 */
class StripePayMgr : BasePayMgr() {


    /**
     * Buys a dial. The pay URL comes from payUrl, while menu and ring orders read paySign. A null
     * extend is sent to the server as an empty string.
     */
    fun dialPay(
        activity: Activity,
        dialId: Int,
        extend: String?,
        callback: ((BaseResult<String>) -> Unit)
    ) {


        GlobalScope.launch(Dispatchers.IO) {
            val payWayEnum = PayWayEnum.STRIPE
            val result = createDialOrder(dialId, extend)
            // A failed order stops here, so no callback is registered and no payment page opens.
            if (!result.isSuccess) {
                doWhenPayFail(
                    result.code, result.msg, payWayEnum, callback
                )
                return@launch
            }
            // A successful result is expected to carry data; if it is null, the !! throws inside
            // the coroutine instead of reaching the callback.
            val orderNo = result.data!!.orderNo
            val url = result.data!!.payUrl
            startPay(activity, orderNo, url, "product_type_dial") {
                if (!it.isSuccess) {
                    doWhenPayFail(it.code, it.msg, payWayEnum, callback)
                } else {
                    // The pay-service lambda is not a suspending context, so the success step is
                    // launched in a fresh IO coroutine with the order number from the creation
                    // result.
                    GlobalScope.launch(Dispatchers.IO) {
                        doWhenPaySuccess(result.data!!.orderNo, it, payWayEnum, callback)
                    }
                }
            }
        }
    }


    /**
     * Returns the API result as it is. Any exception becomes a failed BaseResult carrying
     * P_FAIL_GENERATE_ORDERS, so callers only need to check isSuccess.
     */
    private suspend fun createDialOrder(
        dialId: Int,
        extend: String?
    ): BaseResult<out BasicResponse.StripeResponse?> {
        try {
            LogUtils.i(TAG, "createDialOrder")
            // the second parameter of stripePay keeps its default value
            val result = RetrofitManager.instance.apiWake.stripePay(dialId, extend = extend ?: "")
            if (result.isSuccess) {
                LogUtils.i(TAG, "createDialOrder success")
            }
            return result
        } catch (e: Exception) {
            LogUtils.e(TAG, "创建表盘订单发生异常:${e.message}")
            LogUtils.i(TAG, "createDialOrder fail")
            // BaseResult takes the message first, then the code, then null data.
            return BaseResult(
                PayResultEnum.P_FAIL_GENERATE_ORDERS.errMsg,
                PayResultEnum.P_FAIL_GENERATE_ORDERS.code,
                null
            )
        }
    }

    /**
     * The callback is handed to the pay service before the activity starts, so the verification
     * page has somewhere to deliver its result. typeStr tells the page which product kind is being
     * paid.
     */
    private fun startPay(activity: Activity, orderNo: String, url: String, typeStr: String, callback: (BaseResult<String>) -> Unit) {
        val payCallback: (BaseResult<String>) -> Unit = { callback(it) }
        ServiceManager.getPayService().setCurrentCallBack(payCallback)
        val bundle = Bundle()
        // The keys url, orderNo and productType are what the verification activity receives in its
        // extras.
        bundle.putString("url", url)
        bundle.putString("orderNo", orderNo)
        bundle.putString("productType", typeStr)
        Navigator.start(activity, WebPayVerifyActivity::class.java, bundle)
    }


    /**
     * Buys a menu item, tagged as a wallpaper product, using the order's paySign as the page URL.
     */
    fun menuPay(activity: Activity, menuId: Long, equipmentId: Long, callback: (BaseResult<String>) -> Unit) {

        GlobalScope.launch(Dispatchers.IO) {
            val payWayEnum = PayWayEnum.STRIPE
            val result = createMenuOrder(menuId, equipmentId, payWayEnum)
            if (!result.isSuccess) {
                doWhenPayFail(
                    result.code, result.msg, payWayEnum, callback
                )
                return@launch
            }
            val orderNo = result.data!!.orderNo
            val url = result.data!!.paySign
            startPay(activity, orderNo, url, "product_type_wallpaper") {
                if (!it.isSuccess) {
                    doWhenPayFail(it.code, it.msg, payWayEnum, callback)
                } else {
                    GlobalScope.launch(Dispatchers.IO) {
                        doWhenPaySuccess(result.data!!.orderNo, it, payWayEnum, callback)
                    }
                }
            }
        }

    }


    /**
     * Buys a ring item identified by musicId and uses the order's paySign as the page URL.
     */
    fun ringPay(activity: Activity, musicId: Long, callback: (BaseResult<String>) -> Unit) {

        GlobalScope.launch(Dispatchers.IO) {
            val payWayEnum = PayWayEnum.STRIPE
            val result = createRingOrder(musicId, payWayEnum)
            if (!result.isSuccess) {
                doWhenPayFail(
                    result.code, result.msg, payWayEnum, callback
                )
                return@launch
            }
            val orderNo = result.data!!.orderNo
            val url = result.data!!.paySign
            startPay(activity, orderNo, url, "product_type_ring") {
                if (!it.isSuccess) {
                    doWhenPayFail(it.code, it.msg, payWayEnum, callback)
                } else {
                    GlobalScope.launch(Dispatchers.IO) {
                        doWhenPaySuccess(result.data!!.orderNo, it, payWayEnum, callback)
                    }
                }
            }
        }

    }

    /**
     * Buys an AI energy package; this order type supplies its page address in body.
     */
    fun aiEnergyPay(activity: Activity, packageId: Int, callback: (BaseResult<String>) -> Unit) {

        GlobalScope.launch(Dispatchers.IO) {
            val payWayEnum = PayWayEnum.STRIPE
            val result = createAiEnergyOrder(packageId, payWayEnum)
            if (!result.isSuccess) {
                doWhenPayFail(
                    result.code, result.msg, payWayEnum, callback
                )
                return@launch
            }
            val orderNo = result.data!!.orderNo
            // If body is null, an empty URL is still passed on, and the page opens without an
            // address.
            val url = result.data!!.body ?: ""
            startPay(activity, orderNo, url, "product_type_ai_energy") {
                if (!it.isSuccess) {
                    doWhenPayFail(it.code, it.msg, payWayEnum, callback)
                } else {
                    GlobalScope.launch(Dispatchers.IO) {
                        doWhenPaySuccess(result.data!!.orderNo, it, payWayEnum, callback)
                    }
                }
            }
        }
    }


}
