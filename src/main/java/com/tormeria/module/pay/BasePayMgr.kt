/*
 * Creates server-side orders for several kinds of paid products, confirms paid orders with the
 * server, and reports payment outcomes to callers. Each create or sync method builds a parameter
 * map, calls one Retrofit API from RetrofitManager and catches any exception. Depending on the
 * method, a failure returns null, the server's own result, or a BaseResult built from a
 * PayResultEnum code with placeholder data. VIP syncing also stores the returned user through
 * UserDao. The success and failure helpers log on an IO coroutine and then invoke the caller's
 * callback on the main thread with the order number as data.
 */
package com.tormeria.module.pay

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.aipay.AiEnergyPay
import com.tormeria.common.network.entity.healthwarning.GuardianOrderModel
import com.tormeria.common.network.entity.menubg.MenuWallpaperOrder
import com.tormeria.common.network.entity.ring.RingOrder
import com.tormeria.common.network.entity.user.AIVipPayLink
import com.tormeria.common.network.entity.user.UserSigningResp
import com.tormeria.common.network.entity.user.VipPayModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_VIP
import com.tormeria.commponent.module.pay.PayResultEnum
import com.tormeria.commponent.module.pay.PayWayEnum
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Open base class: subclasses reach the order-creation methods through protected access and share
 * the sync and callback helpers.
 */
open class BasePayMgr {
    /**
     * Tag used by every log line in this class.
     */
    val TAG = "PayService"

    /**
     * Clears the callback registered on the shared payService, so it no longer holds a reference
     * to the current listener.
     */
    fun releaseCurrentCallBack() {
        ServiceManager.payService.setCurrentCallBack(null)
    }


    //创建订阅会员支付
    protected suspend fun createAIVipAutoSignPay(
        payType: Int,
        period: Int,
        aiMemberType: String = "erji"
    ): BaseResult<UserSigningResp>?{
        // Creates a subscription-signing order with orderType 4 and agreeSource 1. The member type
        // goes under the key "aiMemType" here, unlike "aiMemberType" in createAIVipOrder.
        LogUtils.i(TAG, "createAIVipAutoSignPay")
        try {
            //创建一个Map，存放创建订单需要的参数
            val createOrderParams = HashMap<String, Any>()
            createOrderParams["payCurrency"] = 1
            createOrderParams["paySource"] = 2
            createOrderParams["payType"] = payType
            createOrderParams["aiMemType"] = aiMemberType
            createOrderParams["agreeSource"] = 1
            createOrderParams["period"] = period
            createOrderParams["orderType"] = 4
            //通过Retrofit调用接口
            val apiUser = RetrofitManager.getInstance().aiVipPay
            val result = apiUser.startSignAutoPay(createOrderParams)
            LogUtils.i(TAG, "createAIVipAutoSignPay success")
            // The server result is passed back whether or not it reports success; the caller must
            // check it.
            return result
        } catch (e: Exception) {
            LogUtils.e(TAG, "创建会员订单发生异常:" + e.message)
        }
        // Reached only when the request threw, so null means an exception and not a server-side
        // failure.
        LogUtils.w(TAG, "createAIVipAutoSignPay fail")
        return null
    }


    /**
     * Requests a pay link for an AI VIP purchase. It takes orderFrom and period but sends no
     * orderType or agreeSource. The result is returned as the server sent it, or null if the call
     * throws.
     */
    protected suspend fun createAIVipOrder(
        payType: Int,
        orderFrom: String,
        period: Int,
        aiMemberType: String = "erji"
    ): BaseResult<AIVipPayLink>? {
        LogUtils.i(TAG, "createVipOrder")
        try {
            //创建一个Map，存放创建订单需要的参数
            val createOrderParams = HashMap<String, Any>()
            createOrderParams["payCurrency"] = 1
            createOrderParams["paySource"] = 2
            createOrderParams["payType"] = payType
            createOrderParams["aiMemberType"] = aiMemberType
            createOrderParams["orderFrom"] = orderFrom
            createOrderParams["period"] = period
            //通过Retrofit调用接口
            val apiUser = RetrofitManager.getInstance().aiVipPay
            val result = apiUser.getPayLink(createOrderParams)
            LogUtils.i(TAG, "createAIVipOrder success")
            return result
        } catch (e: Exception) {
            LogUtils.e(TAG, "创建会员订单发生异常:" + e.message)
        }
        LogUtils.w(TAG, "createAIVipOrder fail")
        return null
    }

    /**
     * Opens a regular VIP order through apiUser.openVip. It never returns null: on an exception it
     * returns P_FAIL_GENERATE_ORDERS with null data.
     */
    protected suspend fun createVipOrder(
        membersKindId: Int,
        membersTypeId: Int,
        payWayEnum: PayWayEnum,
        extend: String?
    ): BaseResult<out VipPayModel?> {
        LogUtils.i(TAG, "createVipOrder")
        try {
            //创建一个Map，存放创建订单需要的参数
            val createOrderParams = HashMap<String, Any>()
            // Seconds since the epoch as a Long; for example, 12_345_678 ms becomes 12_345.
            createOrderParams["appTime"] = System.currentTimeMillis() / 1000
            createOrderParams["clientType"] = 2
            createOrderParams["locale"] = SystemUtils.getLanguage().language
            createOrderParams["membersKindId"] = membersKindId
            createOrderParams["membersTypeId"] = membersTypeId
            // The pay type is sent as a string, so a payType of 3 goes out as "3".
            createOrderParams["payType"] = payWayEnum.payType.toString() + ""
            createOrderParams["userId"] = UserDao.getUid()
            // A null extend is sent as an empty string, so the key is always present.
            createOrderParams["extend"] = extend ?: ""
            //通过Retrofit调用接口
            val apiUser = RetrofitManager.getInstance().apiUser
            val result = apiUser.openVip(createOrderParams)
            LogUtils.i(TAG, "createVipOrder success")
            return result
        } catch (e: Exception) {
            LogUtils.e(TAG, "创建会员订单发生异常:" + e.message)
        }
        LogUtils.w(TAG, "createVipOrder fail")
        return BaseResult(
            PayResultEnum.P_FAIL_GENERATE_ORDERS.errMsg,
            PayResultEnum.P_FAIL_GENERATE_ORDERS.code, null
        )
    }

    //同步订单信息
    suspend fun syncVipOrder(orderNo: String): BaseResult<out UserModel?> {
        // Confirms a paid VIP order. Any server response, successful or not, is returned
        // unchanged. Only an exception is replaced by P_FAIL_SYNC_ORDERS with null data.
        try {
            LogUtils.i(TAG, "syncVipOrder")
            val params: MutableMap<String, Any> = HashMap()
            // Unlike createVipOrder, appTime is sent here as a string of seconds.
            params["appTime"] = (System.currentTimeMillis() / 1000).toString() + ""
            params["locale"] = SystemUtils.getLanguage().getLanguage()
            params["orderNo"] = orderNo
            params["signData"] = ""

            val result =
                RetrofitManager.getInstance().apiUser.membersPayedSync(params)
            // The local user record is replaced only when the server reports success, so a failed
            // sync leaves stored VIP state untouched.
            if (result.isSuccess) {
                //更新用户信息
                UserDao.saveUserByVip(result.data)
                LogUtils.i(TAG, "syncVipOrder success")
            }
            LogUtils.i(TAG, "syncVipOrder fail: " + result.code + " errMsg:" + result.msg)
            return result
        } catch (e: java.lang.Exception) {
            LogUtils.e(TAG, "syncVipOrder error:" + e.message)
        }
        return BaseResult(
            PayResultEnum.P_FAIL_SYNC_ORDERS.errMsg,
            PayResultEnum.P_FAIL_SYNC_ORDERS.code, null
        )
    }

    //同步订单信息
    suspend fun syncVipSignOrder(orderNo: String): BaseResult<String> {
        // Starts at 0 and takes the server code only after the request and the user save finish,
        // so an exception from either leaves the error result with code 0.
        var code = 0
        try {
            LogUtils.i(TAG, "syncVipOrder")
            val params: MutableMap<String, Any> = HashMap()
            params["appTime"] = (System.currentTimeMillis() / 1000).toString() + ""
            params["locale"] = SystemUtils.getLanguage().getLanguage()
            params["orderNo"] = orderNo
            params["signData"] = ""

            val result =
                RetrofitManager.getInstance().apiUser.membersPayedSync(params)
            // Same request and user update as syncVipOrder; only the shape of the returned result
            // differs.
            if (result.isSuccess) {
                //更新用户信息
                UserDao.saveUserByVip(result.data)
                LogUtils.i(TAG, "syncVipOrder success")
            }
            code = result.code
            LogUtils.i(TAG, "syncVipOrder fail: " + result.code + " errMsg:" + result.msg)
            // Keeps only the server message and code and drops the user data, so callers of this
            // variant see just the status.
            return BaseResult(result.msg, code, "")
        } catch (e: java.lang.Exception) {
            LogUtils.e(TAG, "syncVipOrder error:" + e.message)
            return BaseResult(
                "订单查询出错", code, ""
            )
        }

    }

    /**
     * Confirms a dial order by wrapping the order number in BasicRequest.SyncOrder with "1" as the
     * second argument. The server result is returned as is; an exception yields P_FAIL_SYNC_ORDERS
     * with empty-string data.
     */
    suspend fun syncDialOrder(orderNo: String): BaseResult<String> {
        LogUtils.i(TAG, "syncDialOrder")
        try {
            val order = BasicRequest.SyncOrder(orderNo, "1")

            return RetrofitManager.getInstance().apiWake.syncDialOrder(order)
        } catch (e: java.lang.Exception) {
            LogUtils.e(TAG, "syncDialOrder fail:" + e.message)
        }
        return BaseResult(
            PayResultEnum.P_FAIL_SYNC_ORDERS.errMsg,
            PayResultEnum.P_FAIL_SYNC_ORDERS.code, ""
        )
    }


    /**
     * Marks AP_TASK_FIRST_VIP complete on every call, then reports success using the order number
     * taken from the VIP model.
     */
    fun doWhenVipPaySuccess(
        vipPayModel: VipPayModel,
        result: BaseResult<String>,
        payWayEnum: PayWayEnum,
        callback: (result: BaseResult<String>) -> Unit
    ) {
        ServiceManager.apService.completeTask(AP_TASK_FIRST_VIP)
        val orderNo = vipPayModel.orderNo
        doWhenPaySuccess(orderNo, result, payWayEnum, callback)
    }

    /**
     * Passes on the caller's msg and code but replaces the data with orderNo. The callback runs on
     * Dispatchers.Main, so it may touch UI. The launch is on GlobalScope, so it still runs after
     * the caller's scope ends.
     */
    fun doWhenPaySuccess(
        orderNo: String,
        result: BaseResult<String>,
        payWayEnum: PayWayEnum,
        callback: (result: BaseResult<String>) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            LogUtils.i(TAG, "支付成功 :orderNo: $orderNo  支付方式:$payWayEnum")
            withContext(Dispatchers.Main) {
                callback(BaseResult(result.msg, result.code, orderNo))
            }
        }
    }


    /**
     * Mirrors doWhenPaySuccess for failures. A missing orderNo is delivered as an empty string, so
     * callback data is never null.
     */
    protected fun doWhenPayFail(
        errCode: Int,
        errMsg: String,
        payWayEnum: PayWayEnum,
        callback: (result: BaseResult<String>) -> Unit,
        orderNo: String? = null
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            LogUtils.i(TAG, "支付失败:code: $errCode 错误信息:$errMsg 支付方式:$payWayEnum")
            withContext(Dispatchers.Main) {
                callback(BaseResult(errMsg, errCode, orderNo ?: ""))
            }
        }

    }


    /**
     * 创建守护订单
     */
    protected suspend fun createGuardOrder(
        guardProductId: String,
        payWayEnum: PayWayEnum
    ): BaseResult<GuardianOrderModel> {
        // Sends every value as a string. A successful result is returned as is. A non-success
        // response and an exception both become P_FAIL_GENERATE_ORDERS with an empty
        // GuardianOrderModel, so data is never null.
        LogUtils.i(TAG, "createGuardOrder")
        val params = mapOf(
            "appTime" to ((System.currentTimeMillis() / 1_000).toString() + ""),
            "clientType" to "2",
            "guardProductId" to guardProductId,
            "locale" to SystemUtils.getLanguage().getLanguage(),
            "payType" to payWayEnum.payType.toString() + ""
        )
        try {
            val result =
                RetrofitManager.getInstance().apiGuard.createOrderSync(params)
            if (result.isSuccess) {
                LogUtils.i(TAG, "createGuardOrder success")
                return result
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "创建守护订单发生异常:" + e.message)
        }
        LogUtils.i(TAG, "createGuardOrder fail")
        return BaseResult(
            PayResultEnum.P_FAIL_GENERATE_ORDERS.errMsg,
            PayResultEnum.P_FAIL_GENERATE_ORDERS.code,
            GuardianOrderModel()
        )
    }

    /**
     * Only a successful result reaches the caller. Any server failure code is logged, then
     * replaced by P_FAIL_SYNC_ORDERS with empty-string data.
     */
    suspend fun syncGuardOrder(orderNo: String): BaseResult<Any> {
        LogUtils.i(TAG, "syncGuardOrder")
        try {
            val params = mapOf(
                "appTime" to ((System.currentTimeMillis() / 1_000).toString() + ""),
                "locale" to SystemUtils.getLanguage().getLanguage(),
                "orderNo" to orderNo,
                "signData" to ""
            )
            val result =
                RetrofitManager.getInstance().apiGuard.guardPayCallSync(params)
            if (result.isSuccess) {
                LogUtils.i(TAG, "syncGuardOrder success")
                return result
            }
            LogUtils.i(TAG, "syncGuardOrder fail: " + result.code + " errMsg:" + result.msg)
        } catch (e: Exception) {
            LogUtils.e(TAG, "syncGuardOrder fail:" + e.message)
        }
        return BaseResult(
            PayResultEnum.P_FAIL_SYNC_ORDERS.errMsg,
            PayResultEnum.P_FAIL_SYNC_ORDERS.code, ""
        )
    }


    /**
     * 创建菜单表盘订单
     */
    protected suspend fun createMenuOrder(
        wallpaperId: Long,
        equipmentId: Long,
        payWayEnum: PayWayEnum
    ): BaseResult<MenuWallpaperOrder> {
        LogUtils.i(TAG, "createMenuOrder")
        // Maps the pay method to the number this API expects and sends it as a Long. Any other
        // PayWayEnum value sends 0.
        val payType: Long = when (payWayEnum) {
            PayWayEnum.ALI -> 1L
            PayWayEnum.WECAHT -> 2L
            PayWayEnum.PAYPAL -> 3L
            PayWayEnum.STRIPE -> 5L
            else -> 0L
        }
        val params = mapOf(
            "wallpaperId" to wallpaperId,
            "equipmentId" to equipmentId,
            "payType" to payType
        )

        try {
            val result =
                RetrofitManager.getInstance().apiMenuWallpaper.createOrder(params)
            if (result.isSuccess) {
                LogUtils.i(TAG, "createMenuOrder success")
                return result
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "createMenuOrder error:" + e.message)
        }
        LogUtils.i(TAG, "createMenuOrder fail")
        // The placeholder order with empty strings and 0 keeps the data non-null on failure.
        return BaseResult(
            PayResultEnum.P_FAIL_GENERATE_ORDERS.errMsg,
            PayResultEnum.P_FAIL_GENERATE_ORDERS.code, MenuWallpaperOrder("", "", 0)
        )
    }

    /**
     * Confirms a wallpaper order by order number alone. Success is returned unchanged; every other
     * outcome becomes P_FAIL_SYNC_ORDERS.
     */
    suspend fun syncMenuOrder(orderNo: String): BaseResult<Any> {
        LogUtils.i(TAG, "syncMenuOrder")
        try {
            val params = mapOf(
                "orderNo" to orderNo,
            )
            val result =
                RetrofitManager.getInstance().apiMenuWallpaper.syncMenuOrder(params)
            if (result.isSuccess) {
                LogUtils.i(TAG, "syncMenuOrder success")
                return result
            }
            LogUtils.i(TAG, "syncMenuOrder fail: " + result.code + " errMsg:" + result.msg)
        } catch (e: Exception) {
            LogUtils.e(TAG, "syncMenuOrder fail:" + e.message)
        }
        return BaseResult(
            PayResultEnum.P_FAIL_SYNC_ORDERS.errMsg,
            PayResultEnum.P_FAIL_SYNC_ORDERS.code, ""
        )
    }

    /**
     * 创建个人铃声订单
     */
    protected suspend fun createRingOrder(
        musicId: Long,
        payWayEnum: PayWayEnum
    ): BaseResult<RingOrder> {
        LogUtils.i(TAG, "createRingOrder")
        // Device identity from DeviceDao is sent with the order. It is read before the try block,
        // so an exception here propagates to the caller rather than producing the failure result.
        val currentDevice = DeviceDao.getCurrentDevice()
        // Same mapping as createMenuOrder, but sent as an Int.
        val payType: Int = when (payWayEnum) {
            PayWayEnum.ALI -> 1
            PayWayEnum.WECAHT -> 2
            PayWayEnum.PAYPAL -> 3
            PayWayEnum.STRIPE -> 5
            else -> 0
        }
        val params = mapOf(
            "musicId" to musicId,
            "bluetoothName" to currentDevice.bluetoothName,
            "code" to currentDevice.code,
            "payType" to payType
        )

        try {
            val result =
                RetrofitManager.getInstance().apiPersonalRing.synPurchaseRing(params)
            if (result.isSuccess) {
                LogUtils.i(TAG, "createRingOrder success")
                return result
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "createRingOrder error:" + e.message)
        }
        LogUtils.i(TAG, "createRingOrder fail")
        // Non-success responses and exceptions both end here with a placeholder RingOrder, so data
        // stays non-null.
        return BaseResult(
            PayResultEnum.P_FAIL_GENERATE_ORDERS.errMsg,
            PayResultEnum.P_FAIL_GENERATE_ORDERS.code, RingOrder("", "", 0)
        )
    }

    /**
     * Confirms a ring order by order number. As with syncMenuOrder, any non-success response is
     * replaced by P_FAIL_SYNC_ORDERS.
     */
    suspend fun syncRingOrder(orderNo: String): BaseResult<Any> {
        LogUtils.i(TAG, "syncRingOrder")
        try {
            val params = mapOf(
                "orderNo" to orderNo
            )
            val result =
                RetrofitManager.getInstance().apiPersonalRing.syncRingOrder(params)
            if (result.isSuccess) {
                LogUtils.i(TAG, "syncRingOrder success")
                return result
            }
            LogUtils.i(TAG, "syncRingOrder fail: " + result.code + " errMsg:" + result.msg)
        } catch (e: Exception) {
            LogUtils.e(TAG, "syncRingOrder fail:" + e.message)
        }
        return BaseResult(
            PayResultEnum.P_FAIL_SYNC_ORDERS.errMsg,
            PayResultEnum.P_FAIL_SYNC_ORDERS.code, ""
        )
    }

    /**
     * 创建AI点包订单
     */
    protected suspend fun createAiEnergyOrder(
        packageId: Int,
        payWayEnum: PayWayEnum
    ): BaseResult<out AiEnergyPay?> {
        // Runs two requests in order: it creates an energy-package order, then starts payment for
        // the returned orderNo. The same header map from getAiPayHeads is sent with both requests.
        LogUtils.i(TAG, "createAiEnergyOrder")
        try {
            val aiPay =
                RetrofitManager.getInstance().apiAiPay
            val heads = getAiPayHeads()
            val body = mapOf("rechargeRuleId" to packageId)
            val orderRes = aiPay.createAiEnergyOrder(heads, body)
            if (orderRes.isSuccess) {
                val orderData = orderRes.data
                val orderNo = orderData.orderNo
                // This when has no else branch, so adding a new PayWayEnum value stops this from
                // compiling until a branch is added. The numbers here differ from the mapping used
                // for menu and ring orders.
                val payType = when (payWayEnum) {
                    PayWayEnum.ALI -> 1
                    PayWayEnum.WECAHT -> 2
                    PayWayEnum.PAYPAL -> 2
                    PayWayEnum.STRIPE -> 4
                }

                //发起支付
                val payBody = mapOf("orderNo" to orderNo, "payType" to payType)
                val payResult = aiPay.startPayAiEnergy(heads, payBody)
                // When starting the payment fails, control falls through to the generic failure
                // below, and the created order number is not passed back.
                if (payResult.isSuccess) {
                    return payResult
                }
            } else {
                // The create step failed, so no payment is started.
                LogUtils.i(TAG, "createAiEnergyOrder fail")
                return BaseResult(
                    PayResultEnum.P_FAIL_GENERATE_ORDERS.errMsg,
                    PayResultEnum.P_FAIL_GENERATE_ORDERS.code, null
                )
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "createAiEnergyOrder error:" + e.message)
        }
        // Reached when the start-payment step reports failure or either request throws. Both cases
        // return the same P_FAIL_GENERATE_ORDERS result as a failed creation.
        LogUtils.i(TAG, "createAiEnergyOrder start pay fail")
        return BaseResult(
            PayResultEnum.P_FAIL_GENERATE_ORDERS.errMsg,
            PayResultEnum.P_FAIL_GENERATE_ORDERS.code, null
        )
    }

    /**
     * Fixed header values sent with both energy-package requests; they do not depend on the user
     * or the device.
     */
    private fun getAiPayHeads() = mapOf(
        "Channel-Id" to "0", "Product-Id" to "7", "Model-Type" to "2",
        "Client-Type" to "2", "Rule-Content-Type" to "25"
    )
}
