/*
 * Starts AI membership payments and reports their outcome to the server. Each public entry point
 * runs on an IO coroutine: it asks for an order or auto-renewal signing, hands the returned pay
 * parameters to Alipay or WeChat, and wraps the caller's callback so every result from the SDK
 * step is also reported with the order and agreement numbers. Alipay results come back
 * synchronously from a blocking call. WeChat and web payments are instead delivered later through
 * the pay service's current callback, which clears itself after one use.
 */
package com.tormeria.module.pay.aipay

import android.app.Activity
import android.os.Bundle
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tormeria.common.Constants
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.pay.NewPayWayEnum
import com.tormeria.commponent.module.pay.PayResultEnum
import com.tormeria.module.pay.BasePayMgr
import com.tormeria.module.pay.activity.WebPayVerifyActivity
import com.tormeria.module.pay.aliPay.AliPayResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Order creation and the Alipay call block, so both public entry points move off the main thread
 * before doing either.
 */
class AIPayManager : BasePayMgr() {
    //ai自动续费支付
    fun aiPayAuto(
        activity: Activity,
        period: Int,
        aiMemberType: String = "erji",
        payWayEnum: NewPayWayEnum,
        mainCallback: (BaseResult<String>) -> Unit
    ) {
        // Callbacks from this path run on an IO worker thread, not the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            val result =
                createAIVipAutoSignPay(payWayEnum.payType, period, aiMemberType)
            // A null result or null data both end in the order-generation failure result, with no
            // report sent, since there is no order number to report.
            val payLink = result?.data
            if (payLink == null) {
                mainCallback.invoke(
                    BaseResult(
                        PayResultEnum.P_FAIL_GENERATE_ORDERS.errMsg,
                        PayResultEnum.P_FAIL_GENERATE_ORDERS.code,
                        ""
                    )
                )
            } else {
                // Wraps the caller's callback so the result is delivered first and then reported
                // as success only when its code equals P_SUCCESS.
                val payResultCallBack: ((BaseResult<String>) -> Unit) = {
                    mainCallback.invoke(it)
                    //上报结果
                    reportAIPayResult(
                        payLink.orderNo,
                        it.code == PayResultEnum.P_SUCCESS.code,
                        payLink.agreeNo
                    )
                }
                // Only Alipay is called here, whatever payWayEnum is; payWayEnum only supplies the
                // pay type for signing.
                try {
                    //调支付宝
                    startAliPay(
                        activity,
                        payLink.thirdPartyCallPayParam,
                        payResultCallBack
                    )
                } catch (e: Exception) {
                    // A thrown exception is turned into a P_FAIL result through the wrapper, so it
                    // is both delivered and reported as a failure.
                    payResultCallBack.invoke(
                        BaseResult(
                            e.message.toString(),
                            PayResultEnum.P_FAIL.code,
                            ""
                        )
                    )
                    LogUtils.e(TAG, " $e")
                }
            }
        }


    }

    //ai支付
    fun aiPay(
        activity: Activity,
        orderFrom: String,
        period: Int,
        aiMemberType: String = "erji",
        payWayEnum: NewPayWayEnum,
        mainCallback: (BaseResult<String>) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {

            val result =
                createAIVipOrder(payWayEnum.payType, orderFrom, period, aiMemberType)
            // Unlike the auto-renew path, the server's own message and code are passed on when a
            // result exists but carries no data.
            if (result == null || result.data == null) {
                mainCallback.invoke(
                    BaseResult(
                        result?.msg ?: PayResultEnum.P_FAIL_GENERATE_ORDERS.errMsg,
                        result?.code ?: PayResultEnum.P_FAIL_GENERATE_ORDERS.code,
                        ""
                    )
                )
            } else {
                // The check above already rejected null data, so this only re-asserts it.
                val payLink = result.data!!
                val payResultCallBack: ((BaseResult<String>) -> Unit) = {
                    mainCallback.invoke(it)
                    //上报结果
                    reportAIPayResult(
                        payLink.orderNo,
                        it.code == PayResultEnum.P_SUCCESS.code,
                        payLink.agreeNo
                    )
                }
                when (payWayEnum) {

                    // paySign is parsed as a JSON object here; for Alipay the same field is passed
                    // as a raw order string.
                    NewPayWayEnum.WECAHT -> {
                        //调微信
                        startWeChatPay(
                            activity,
                            JSONObject(payLink.paySign),
                            payResultCallBack
                        )
                    }

                    NewPayWayEnum.ALI -> {
                        //调支付宝
                        startAliPay(activity, payLink.paySign, payResultCallBack)
                    }

                    // These ways reach the caller directly, bypassing the wrapper, so no result is
                    // reported for them.
                    NewPayWayEnum.PAYPAL,
                    NewPayWayEnum.STRIPE,
                    NewPayWayEnum.APPLE -> {
                        mainCallback.invoke(BaseResult("暂不支持该支付方式", PayResultEnum.P_FAIL.code, ""))
                    }
                }
            }
        }
    }

    //上报结果
    fun reportAIPayResult(orderNo: String, isSuccess: Boolean, agreeNo: String) {
        // Fire-and-forget: the caller is not told whether the report succeeded, and any failure is
        // only logged.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // action is 1 for success and 2 for every other outcome, including cancel.
                val map = mapOf(
                    Pair("orderNo", orderNo),
                    Pair("action", if (isSuccess) 1 else 2),
                    Pair("agreeNo", agreeNo)
                )
                RetrofitManager.getInstance().aiVipPay.reportPayAction(map)
            } catch (e: Exception) {
                LogUtils.e(TAG, " aiPay $e")
            }
        }
    }

    //网页支付
    private fun startPaypalPay(
        activity: Activity,
        orderNo: String,
        payUrl: String,
        productType: String,
        callback: ((BaseResult<String>) -> Unit)
    ) {
        // The callback is registered before the web page opens; its wrapper calls
        // releaseCurrentCallBack after the first result, so a later result is not delivered
        // through it.
        ServiceManager.getPayService().setCurrentCallBack {
            callback.invoke(it)
            releaseCurrentCallBack()
        }
        val bundle = Bundle()
        bundle.putString("url", payUrl)
        bundle.putString("orderNo", orderNo)
        bundle.putString("productType", productType)
        Navigator.start(activity,
            WebPayVerifyActivity::class.java, bundle)
    }

    //网页支付
    private fun startPaypalNew(
        activity: Activity,
        orderNo: String,
        payUrl: String,
        productType: String,
        callback: ((BaseResult<String>) -> Unit)
    ) {
        ServiceManager.getPayService().setCurrentCallBack {
            callback.invoke(it)
            releaseCurrentCallBack()
        }
        val bundle = Bundle()
        bundle.putString("url", payUrl)
        bundle.putString("orderNo", orderNo)
        bundle.putString("productType", productType)
        Navigator.start(activity,
            WebPayVerifyActivity::class.java, bundle)

    }

    /**
     * The callback must be registered before sendReq, because the payment outcome arrives later
     * through the pay service, not from this call.
     */
    private fun startWeChatPay(
        activity: Activity,
        job: JSONObject,
        callback: (BaseResult<String>) -> Unit
    ) {
        ServiceManager.getPayService().setCurrentCallBack {
            callback.invoke(it)
            releaseCurrentCallBack()
        }
        val api = WXAPIFactory.createWXAPI(activity, Constants.APP_ID_WX)
        api.registerApp(Constants.APP_ID_WX)
        val req = PayReq()
        req.apply {
            // Each getString throws a JSONException if its key is missing from the server's JSON.
            appId = job.getString("appid")
            partnerId = job.getString("partnerid")
            prepayId = job.getString("prepay_id")
            nonceStr = job.getString("nonceStr")
            timeStamp = job.getString("timeStamp")
            // packageValue is always the fixed string the WeChat app-pay request expects, not a
            // server value.
            packageValue = "Sign=WXPay"
            sign = job.getString("paySign")
        }
        api.sendReq(req)
    }

    private fun startAliPay(
        activity: Activity,
        paySign: String,
        callback: (BaseResult<String>) -> Unit
    ) {
        val aliPay = PayTask(activity)
        // payV2 blocks until the Alipay flow finishes; the second argument asks the SDK to show
        // its loading view.
        val result: MutableMap<String, String> = aliPay.payV2(paySign, true)
        val aliPayResult = AliPayResult(result)
        val resultInfo: String = aliPayResult.result
        val resultStatus: String = aliPayResult.resultStatus
        LogUtils.i(TAG, "startAliPay  result resultInfo = $resultInfo  resultStatus = $resultStatus")
        //根据resultStatus判断支付结果
        when (resultStatus) {
            // The SDK status is text, so it is compared with the enum code's decimal string.
            PayResultEnum.P_ALI_SUCCESS.code.toString() -> { //支付成功
                callback.invoke(
                    BaseResult(
                        PayResultEnum.P_SUCCESS.errMsg,
                        PayResultEnum.P_SUCCESS.code,
                        ""
                    )
                )
            }

            // A cancel passes Alipay's memo text as the message and maps to P_CANCEL.
            PayResultEnum.P_ALI_CANCEL.code.toString() -> {  //支付取消
                callback.invoke(
                    BaseResult(
                        aliPayResult.memo,
                        PayResultEnum.P_CANCEL.code,
                        ""
                    )
                )
            }

            else -> {
                //支付失败
                callback.invoke(BaseResult(aliPayResult.toString(), PayResultEnum.P_FAIL.code, ""))
            }
        }
    }
}
