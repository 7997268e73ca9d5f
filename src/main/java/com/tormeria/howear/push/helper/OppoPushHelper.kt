/*
 * Oppo PushHelper built on HeytapPushManager. initPush initializes the SDK and then calls
 * registerOppoPush. That method returns if PushManager reports registration, resends a non-empty
 * cached id, or else calls HeytapPushManager.register with mPushCallback. The id arrives
 * asynchronously in onRegister, which caches it and passes it to PushManager.pushRegister with the
 * OPPO type. Unlike the other helpers, clearNotification clears through the Heytap SDK and needs
 * no Context.
 */
package com.tormeria.howear.push.helper

import android.content.Context
import android.util.Log
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.tormeria.common.storage.CacheManager
import com.tormeria.howear.push.PushManager
import com.tormeria.howear.push.constant.PushDeviceType
import com.tormeria.howear.push.contract.PushHelper

object OppoPushHelper : PushHelper{

    val tag = OppoPushHelper::class.java.simpleName
    private const val REG_ID_KEY = "OppoPushRegId"
    private const val APP_KEY = "YOUR_OPPO_APP_KEY"
    private const val APP_SECRET = "YOUR_OPPO_APP_SECRET"

    override fun isSupportPush(context: Context): Boolean {
        return HeytapPushManager.isSupportPush(context)
    }

    override fun initPush(context: Context) {
        Log.i(tag, "try to init oppo push")
        HeytapPushManager.init(context, true)
        Log.i(tag, "before register after init oppo push")
        // 初始化完成后调用注册方法
        registerOppoPush(context)
    }

    override fun getCurrentRegId(): String {
        return CacheManager.getString(REG_ID_KEY)
    }

    override fun saveRegId(regId: String) {
        CacheManager.saveString(REG_ID_KEY,regId)
    }

    /**
     * Only onRegister acts; every other callback just logs its arguments.
     */
    private val mPushCallback = object : ICallBackResultService {
        override fun onRegister(responseCode: Int, registerId: String?, packageName: String?, miniProgramPkg: String?) {
            Log.i(tag,"oppo push on register")
            // Only responseCode 0 caches and registers. Any other code is logged and nothing is
            // stored, so the next initPush calls register again.
            if (responseCode == 0) {
                Log.i(tag, "oppo push register success, registerId: $registerId")
                registerId?.let {
                    Log.d(tag, "oppo push 注册成功，registerId: $it")
                    // This writes the same key saveRegId uses, so getCurrentRegId finds the id on
                    // the next run.
                    CacheManager.saveString(REG_ID_KEY, it) // 保存注册的 id
                    PushManager.pushRegister(PushDeviceType.OPPO,it)
                }
            } else {
                Log.e(tag, "oppo push register failed, responseCode: $responseCode")
            }
        }

        override fun onUnRegister(responseCode: Int, packageName: String?, miniProgramPkg: String?) {
            Log.i(tag, "on un register $responseCode $packageName $miniProgramPkg")
        }

        override fun onSetPushTime(responseCode: Int, pushTime: String?) {
            Log.i(tag, "on set push time $responseCode $pushTime")
        }

        override fun onGetPushStatus(responseCode: Int, status: Int) {
            Log.i(tag, "on get push status $responseCode $status")
        }

        override fun onGetNotificationStatus(responseCode: Int, status: Int) {
            Log.i(tag, "on get notification status $responseCode $status")
        }

        override fun onError(errorCode: Int, message: String?, packageName: String?, miniProgramPkg: String?) {
            Log.e(tag, "on error $errorCode $message $packageName $miniProgramPkg")
        }
    }

    /**
     * 注册 oppo push service
     */
    private fun registerOppoPush(context: Context) {
        // 判断是否已经注册成功
        if (PushManager.isPushRegistered()) {
            // This is checked before the cached id, so a registered device makes no further call.
            return
        }
        // 未注册但已有 regId，重新尝试注册
        if (getCurrentRegId().isNotEmpty()) {
            PushManager.pushRegister(PushDeviceType.OPPO,getCurrentRegId())
            return
        }
        // The app key and secret go to the SDK together with the shared callback, which receives
        // the result.
        HeytapPushManager.register(context, APP_KEY, APP_SECRET, mPushCallback)

    }

    fun clearNotification() {
        try {
            // Any exception from the SDK is logged and swallowed, so callers never see a failure.
            HeytapPushManager.clearNotifications()
        } catch (e: Exception) {
            Log.e(tag, "clear notification failed ${e.message}")
        }
    }
}
