/*
 * Honor PushHelper with the same three-step order as the Google helper. After
 * HonorPushClient.init, the token path returns if PushManager reports registration, resends a
 * non-empty cached id, or else requests a token from HonorPushClient. A received token is cached
 * under REG_ID_KEY and then passed to PushManager.pushRegister with the HONOR type. Support is
 * decided by checkSupportHonorPush.
 */
package com.tormeria.howear.push.helper

import android.content.Context
import android.util.Log
import com.hihonor.push.sdk.HonorPushCallback
import com.hihonor.push.sdk.HonorPushClient
import com.tormeria.common.storage.CacheManager
import com.tormeria.howear.push.PushManager
import com.tormeria.howear.push.constant.PushDeviceType
import com.tormeria.howear.push.contract.PushHelper
import com.tormeria.howear.push.util.NotificationUtil

/**
 * @description: Honor设备推送封装类
 *
 */
object HonorPushHelper :PushHelper{

    val tag = HonorPushHelper::class.java.simpleName
    private const val REG_ID_KEY = "HonorPushRegId"

    /**
     * 是否支持Honor推送
     */
    override fun isSupportPush(context: Context): Boolean {
        return HonorPushClient.getInstance().checkSupportHonorPush(context)
    }

    /**
     * 初始化Honor推送
     */
    override fun initPush(context: Context) {
        // Initialization comes before the token path, so the client is set up before
        // getHonorPushToken calls it.
        HonorPushClient.getInstance().init(context, true)
        getHonorPushToken()
    }

    /**
     * 获取当前HonorRegId
     */
    override fun getCurrentRegId(): String {
        return CacheManager.getString(REG_ID_KEY)
    }

    /**
     * 保存当前HonorRegId
     */
    override fun saveRegId(regId: String) {
        CacheManager.saveString(REG_ID_KEY,regId)
    }

    /**
     * 获取Honor推送的token
     * 可能为空
     */
    private fun getHonorPushToken(){

        // Returning here skips both the cached-id resend and any new token request.
        if (PushManager.isPushRegistered()) {
            Log.i(tag,"honor push is already registered, no need to get push token")
            return
        }

        if (getCurrentRegId().isNotEmpty()) {
            Log.i(tag,"honor push not registered , but already have regId, try to register again")
            PushManager.pushRegister(PushDeviceType.HONOR,getCurrentRegId())
            return
        }

        HonorPushClient.getInstance().getPushToken(object : HonorPushCallback<String?> {
            override fun onSuccess(token: String?) {
                Log.i(tag,"honor register success: $token")
                // A null token is only logged; nothing is cached or registered.
                token?.let {
                    saveRegId(it)
                    PushManager.pushRegister(PushDeviceType.HONOR,it)
                }
            }
            // Failure is only logged, with no retry. The cache stays empty, so the next initPush
            // requests a token again.
            override fun onFailure(errorCode: Int, errorString: String) {
                Log.e(tag,"honor register failed. $errorCode $errorString")
            }
        })
    }

    fun clearNotification(context: Context) {
        NotificationUtil.clearNotification(context)
    }
}
