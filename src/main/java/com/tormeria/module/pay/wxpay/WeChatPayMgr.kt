/*
 * Runs WeChat in-app payments for VIP, creative dial, guard product, menu, ringtone and AI energy
 * pack purchases. Each public pay method starts a GlobalScope coroutine on the IO dispatcher,
 * creates a server order through BasePayMgr helpers and gets the order's signing data as a JSON
 * object. It hands that JSON to startWeChatPay, which registers a result callback with the pay
 * service and sends a PayReq to the WeChat app. Failures in order creation, request building or
 * the payment go through doWhenPayFail. A successful payment launches a second IO coroutine; for
 * VIP, dial and guard orders it syncs the order before reporting success.
 */
package com.tormeria.module.pay.wxpay

import android.app.Activity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tormeria.common.Constants
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.pay.PayResultEnum
import com.tormeria.commponent.module.pay.PayWayEnum
import com.tormeria.module.pay.BasePayMgr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 微信支付管理类
 */
class WeChatPayMgr : BasePayMgr() {

    /**
     * Builds and sends one WeChat pay request from the order's signing JSON. The payment outcome
     * reaches the caller through the registered callback, not through a return value. Every key
     * read with getString must be present; otherwise a JSONException escapes to the caller's catch
     * block before sendReq runs, even though the callback is already registered by then.
     */
    private fun startWeChatPay(
        activity: Activity,
        job: JSONObject,
        callback: (BaseResult<String>) -> Unit
    ) {
        //设置微信支付结果监听
        val payCallback: (BaseResult<String>) -> Unit = { payResult -> callback(payResult) }
        // Registered before sendReq, so the pay service already holds the callback for this
        // purchase when WeChat reports the result.
        ServiceManager.payService.setCurrentCallBack(payCallback)

        val msgApi = WXAPIFactory.createWXAPI(activity, Constants.APP_ID_WX)
        msgApi.registerApp(Constants.APP_ID_WX)
        val req = PayReq()
        // Key spellings mix styles ("prepay_id" beside "nonceStr", "timeStamp" and "paySign"), so
        // the order JSON must use exactly these names.
        req.appId = job.getString("appid")
        req.partnerId = job.getString("partnerid")
        req.prepayId = job.getString("prepay_id")
        req.nonceStr = job.getString("nonceStr")
        req.timeStamp = job.getString("timeStamp")
        // A fixed value set here rather than read from the order JSON.
        req.packageValue = "Sign=WXPay"
        req.sign = job.getString("paySign")
        // Hands the request to the WeChat app and returns at once, without waiting for the payment
        // result.
        msgApi.sendReq(req)
    }

    /**
     * 购买VIP
     * @param activity      上下文
     * @param membersKindId 选择套餐id
     * @param membersTypeId 购买类型
     * @param extend        扩展参数
     * @param callback      结果回调
     */
    fun vipPay(
        activity: Activity, membersKindId: Int, membersTypeId: Int, extend: String?,
        callback: (BaseResult<String>) -> Unit
    ) {
        // GlobalScope is not tied to the activity's lifecycle, so this work is not cancelled when
        // the activity goes away; the IO dispatcher keeps the network calls off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            val paymentWay = PayWayEnum.WECAHT
            try {
                val orderResult = createVipOrder(membersKindId, membersTypeId, paymentWay, extend)
                // A failed order is reported with the server's code and message, and the coroutine
                // stops, so no payment is started.
                if (!orderResult.isSuccess()) {
                    doWhenPayFail(orderResult.code, orderResult.msg, paymentWay, callback)
                    return@launch
                }
                // paySign holds the signing JSON as a string. Null data, malformed JSON or a
                // missing key throws into the catch below.
                startWeChatPay(activity, JSONObject(orderResult.data!!.paySign)) { startPayResult ->
                    if (!startPayResult.isSuccess()) {
                        doWhenPayFail(startPayResult.code, startPayResult.msg, paymentWay, callback)
                    } else {
                        // Success gets its own IO coroutine, since the outer coroutine's block
                        // finishes as soon as startWeChatPay returns.
                        GlobalScope.launch(Dispatchers.IO) {
                            // The order is synced first, so doWhenVipPaySuccess runs only after
                            // syncVipOrder returns.
                            syncVipOrder(orderResult.data!!.orderNo)   //支付成功，同步订单数据
                            doWhenVipPaySuccess(orderResult.data!!,startPayResult, paymentWay, callback)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from order creation, JSON parsing or request building is reported
                // as P_FAIL_GENERATE_ORDERS with the exception message, or "unknown error" when
                // the message is null.
                doWhenPayFail(PayResultEnum.P_FAIL_GENERATE_ORDERS.code, e.message ?: "unknown error", paymentWay, callback)
            }
        }
    }

    /**
     * 创作盘支付订单
     * @param activity      上下文
     * @param dialId        创作表盘id
     * @param extend        扩展参数
     * @param callback      结果回调
     */
    fun dialPay(
        activity: Activity, dialId: Int, extend: String?,
        fromLadder: Int = 0,
        benefitId: Long? = null,
        callback: (BaseResult<String>) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val paymentWay = PayWayEnum.WECAHT
            //1. 创建订单
            val createOrderResult = createDialOrder(dialId, extend, fromLadder, benefitId)
            var orderNo = ""
            if (!createOrderResult.isSuccess()) {
                doWhenPayFail(createOrderResult.code, createOrderResult.msg, paymentWay, callback)
                return@launch
            } else {
                // optString gives an empty string when "orderNo" is missing, so orderNo is never
                // null. It is passed as is to the failure, sync and success steps.
                orderNo = createOrderResult.data!!.optString("orderNo")
            }
            // The dial order data is the signing JSON itself, not a paySign string inside it. A
            // missing key throws, and the catch below turns that into P_FAIL_GENERATE_ORDERS.
            try {
                startWeChatPay(activity, createOrderResult.data!!) { startPayResult ->
                    if (!startPayResult.isSuccess()) {
                        // Dial failures pass orderNo to doWhenPayFail, which the other pay methods
                        // do not do.
                        doWhenPayFail(startPayResult.code, startPayResult.msg, paymentWay, callback, orderNo)
                    } else {
                        GlobalScope.launch(Dispatchers.IO) {
                            syncDialOrder(orderNo) // 支付成功，同步订单数据
                            doWhenPaySuccess(orderNo, startPayResult, paymentWay, callback)
                        }
                    }
                }
            } catch (e: Exception) {
                // Only reached after a successful order, so orderNo has already been read and goes
                // with the failure report.
                doWhenPayFail(PayResultEnum.P_FAIL_GENERATE_ORDERS.code, e.message ?: "unknown error", paymentWay, callback, orderNo)
            }
        }
    }

    /**
     * 创建创作盘订单 (微信支付)
     * @param dialId 表盘资源id
     * @param extend 扩展参数
     */
    private suspend fun createDialOrder(dialId: Int, extend: String?, fromLadder: Int = 0, benefitId: Long? = null): BaseResult<out JSONObject?> {
        // Returns one of three results. A good response gives the order JSON. A business failure
        // gives the server's message and code with null data. Any exception gives
        // P_FAIL_GENERATE_ORDERS.
        return try {
            LogUtils.i(TAG, "createDialOrder fromLadder=$fromLadder benefitId=$benefitId")
            // fromLadder is sent only as 1 or null. For example, fromLadder 1 sends 1, while 0 or
            // 2 send null. A null extend is sent as an empty string.
            val netResult = RetrofitManager.instance.apiWake.weChatAppPaySync(dialId, extend ?: "", if (fromLadder == 1) 1 else null, benefitId)
            if (netResult.isSuccess()) {
                LogUtils.i(TAG, "createDialOrder success")
                // Parsing happens inside the try, so a body that is not valid JSON ends in the
                // catch branch. The empty message and code 200 are what this method sets on its
                // own successful result.
                BaseResult("", 200, JSONObject(netResult.data))
            } else {
                LogUtils.i(TAG, "createDialOrder business fail code=${netResult.code}")
                BaseResult(netResult.msg, netResult.code, null)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "创建表盘订单发生异常:${e.message}")
            LogUtils.i(TAG, "createDialOrder fail")
            BaseResult(PayResultEnum.P_FAIL_GENERATE_ORDERS.errMsg, PayResultEnum.P_FAIL_GENERATE_ORDERS.code, null)
        }
    }

    /**
     * 守护支付订单
     * @param activity 上下文
     * @param guardProductId 守护产品ID
     * @param callback 结果回调
     */
    fun guardPay(
        activity: Activity, guardProductId: String, callback: (BaseResult<String>) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val paymentWay = PayWayEnum.WECAHT
            try {
                // Unlike the dial flow, this call is inside the try, so an exception from
                // createGuardOrder is reported as P_FAIL_GENERATE_ORDERS.
                val createOrderResult = createGuardOrder(guardProductId, paymentWay)
                if (!createOrderResult.isSuccess()) {
                    doWhenPayFail(createOrderResult.code, createOrderResult.msg, paymentWay, callback)
                    return@launch
                }
                startWeChatPay(activity, JSONObject(createOrderResult.data!!.paySign)) { startPayResult ->
                    if (!startPayResult.isSuccess()) {
                        doWhenPayFail(startPayResult.code, startPayResult.msg, paymentWay, callback)
                        // Leaves only the result lambda, so the success coroutine below is never
                        // launched.
                        return@startWeChatPay
                    }
                    GlobalScope.launch(Dispatchers.IO) {
                        val orderNo = createOrderResult.data!!.orderNo
                        // orderNo must be non-null here. A null value throws inside the success
                        // coroutine, outside the outer try, so neither doWhenPayFail nor
                        // doWhenPaySuccess is called.
                        syncGuardOrder(orderNo!!)
                        doWhenPaySuccess(orderNo, startPayResult, paymentWay, callback)
                    }
                }
            } catch (e: Exception) {
                doWhenPayFail(
                    PayResultEnum.P_FAIL_GENERATE_ORDERS.code, e.message ?: "unknown error", paymentWay, callback
                )
            }
        }
    }

    /**
     * 创建菜单订单
     * @param activity 上下文
     * @param menuId 菜单壁纸ID
     * @param equipmentId 设备ID
     * @param callback 结果回调
     */
    fun menuPay(
        activity: Activity, menuId: Long, equipmentId: Long, callback: (BaseResult<String>) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val paymentWay = PayWayEnum.WECAHT
            try {
                // The equipment id goes into the order request alongside the menu id and payment
                // way.
                val menuOrderResult = createMenuOrder(menuId, equipmentId, paymentWay)
                if (!menuOrderResult.isSuccess()) {
                    doWhenPayFail(menuOrderResult.code, menuOrderResult.msg, paymentWay, callback)
                    return@launch
                }
                startWeChatPay(activity, JSONObject(menuOrderResult.data!!.paySign)) { payResult ->
                    if (!payResult.isSuccess()) {
                        doWhenPayFail(payResult.code, payResult.msg, paymentWay, callback)
                        return@startWeChatPay
                    }
                    GlobalScope.launch(Dispatchers.IO) {
                        // Menu payments report success directly, with no order sync step, unlike
                        // VIP, dial and guard payments.
                        doWhenPaySuccess(menuOrderResult.data!!.orderNo, payResult, paymentWay, callback)
                    }
                }
            } catch (e: Exception) {
                doWhenPayFail(
                    PayResultEnum.P_FAIL_GENERATE_ORDERS.code, e.message ?: "unknown error", paymentWay, callback
                )
            }
        }
    }

    /**
     * 创建铃声订单
     * @param musicId 音乐ID
     * @param callback 结果回调
     */
    fun ringPay(
        activity: Activity, musicId: Long, callback: (BaseResult<String>) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val paymentWay = PayWayEnum.WECAHT
            try {
                // 创建铃声订单
                val ringOrderResult = createRingOrder(musicId, paymentWay)
                if (!ringOrderResult.isSuccess()) {
                    doWhenPayFail(ringOrderResult.code, ringOrderResult.msg, paymentWay, callback)
                    return@launch
                }
                // 发起微信支付
                val job = JSONObject(ringOrderResult.data!!.paySign)
                startWeChatPay(activity, job) { startPayResult ->
                    if (!startPayResult.isSuccess()) {
                        doWhenPayFail(
                            startPayResult.code, startPayResult.msg, paymentWay, callback
                        )
                        return@startWeChatPay
                    }
                    // 支付成功后，处理铃声支付成功逻辑
                    GlobalScope.launch(Dispatchers.IO) {
                        // Ringtone payments also skip any sync call and report success with the
                        // order number straight away.
                        doWhenPaySuccess(ringOrderResult.data!!.orderNo, startPayResult, paymentWay, callback)
                    }
                }
            } catch (e: Exception) {
                doWhenPayFail(
                    PayResultEnum.P_FAIL_GENERATE_ORDERS.code, e.message ?: "unknown error", paymentWay, callback
                )
            }
        }
    }

    /**
     * 购买 AI 能量包
     * @param activity 上下文
     * @param packageId 套餐ID
     * @param callback 结果回调
     */
    fun aiEnergyPay(
        activity: Activity,
        packageId: Int,
        callback: (BaseResult<String>) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val paymentWay = PayWayEnum.WECAHT
            try {
                // Follows the same create, sign and report flow as the menu and ringtone payments.
                val orderResult = createAiEnergyOrder(packageId, paymentWay)
                if (!orderResult.isSuccess()) {
                    doWhenPayFail(orderResult.code, orderResult.msg, paymentWay, callback)
                    return@launch
                }
                startWeChatPay(activity, JSONObject(orderResult.data!!.paySign)) { startPayResult ->
                    if (!startPayResult.isSuccess()) {
                        doWhenPayFail(startPayResult.code, startPayResult.msg, paymentWay, callback)
                    } else {
                        GlobalScope.launch(Dispatchers.IO) {
                            // No sync call precedes success reporting for AI energy packs.
                            doWhenPaySuccess(orderResult.data!!.orderNo, startPayResult, paymentWay, callback)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from order creation, JSON parsing or request building is reported
                // as P_FAIL_GENERATE_ORDERS with the exception message.
                doWhenPayFail(PayResultEnum.P_FAIL_GENERATE_ORDERS.code, e.message ?: "unknown error", paymentWay, callback)
            }
        }
    }

}
