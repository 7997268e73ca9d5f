/*
 * PushHelper built on Huawei Mobile Services. initPush returns at once if PushManager reports
 * registration, and resends a non-empty cached id if one exists. Otherwise it fetches the AAID
 * and, only on success, starts a background thread that requests a token with APP_ID. A non-empty
 * token is cached and push is turned on. PushManager.pushRegister with the HUAWEI type runs only
 * after turnOnPush completes successfully, so a failed turn-on leaves the id cached but
 * unregistered. Support depends on isHuaweiMobileServicesAvailable returning SUCCESS.
 */
package com.tormeria.howear.push.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.push.HmsMessaging
import com.tormeria.common.storage.CacheManager
import com.tormeria.howear.push.PushManager
import com.tormeria.howear.push.constant.PushDeviceType
import com.tormeria.howear.push.contract.PushHelper
import com.tormeria.howear.push.util.NotificationUtil

/**
 * @description: 华为设备推送封装类
 *
 */
object HuaweiPushHelper :PushHelper{

    private val tag = HuaweiPushHelper::class.java.simpleName
    private const val REG_ID_KEY = "HuaweiPushRegId"
    // FIXME 这里的APP_ID注意替换成各自申请的id
    private const val APP_ID = "YOUR_HUAWEI_APP_ID"

    /**
     * 检查华为push是否可用
     */
    override fun isSupportPush(context: Context): Boolean {
        // 检查华为移动服务是否可用，不可用时返回错误码
        val resultCode = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context)
        // Any result other than SUCCESS is logged with its code and reported as unsupported.
        if (resultCode == ConnectionResult.SUCCESS) {
            Log.i(tag,"huawei api availability result: success")
            return true
        }
        Log.e(tag,"huawei push service is not availability: $resultCode")
        return false
    }

    /**
     * 初始化华为push
     */
    override fun initPush(context: Context) {

        // 判断是否已经注册成功
        if (PushManager.isPushRegistered()) {
            // Unlike the Google and Honor helpers, this check runs before any SDK call, so a
            // registered device makes no HMS call here.
            Log.i(tag,"huawei push is already registered, no need to init")
            return
        }

        // 未注册但已有regId，重新尝试注册
        if (getCurrentRegId().isNotEmpty()) {
            Log.i(tag,"huawei push not registered , but already have regId, try to register again")
            PushManager.pushRegister(PushDeviceType.HUAWEI,getCurrentRegId())
            return
        }

        // 获取AAID，成功后再获取token
        try {
            // The AAID value is only logged; its success just gates getToken. The try catches only
            // exceptions thrown while setting up the task, and asynchronous failures arrive in the
            // failure listener.
            val pushClient = HmsInstanceId.getInstance(context)
            pushClient.aaid
                .addOnSuccessListener {
                    val aaId = it.id
                    Log.i(tag, "get aaId success: $aaId")
                    getToken(context)
                }
                .addOnFailureListener {
                    Log.e(tag, "get aaId failed: $it")
                }
        } catch (e: Exception) {
            Log.e(tag, "get aaId: $e")
        }
    }

    /**
     * 获取当前华为RegId
     */
    override fun getCurrentRegId(): String {
        return CacheManager.getString(REG_ID_KEY)
    }

    /**
     * 保存当前华为RegId
     */
    override fun saveRegId(regId: String) {
        CacheManager.saveString(REG_ID_KEY,regId)
    }

    /**
     * 从华为获取Token
     */
    private fun getToken(context: Context) {
        // getToken is a blocking call, so it runs on a new thread. Its errors are caught inside
        // that thread and only logged.
        Thread(Runnable {
            try {
                val token = HmsInstanceId.getInstance(context).getToken(APP_ID, "HCM")
                Log.i(tag, "huawei push regId: $token")
                // A null token is skipped silently and an empty one is logged. Only a non-empty
                // token turns push on and is cached.
                if (token != null) {
                    if (token.isNotEmpty()) {
                        turnOnPush(context)
                        saveRegId(token)
                    } else {
                        Log.e(tag, "huawei push get token failed, regId is empty")
                    }
                }
            } catch (e: Exception) {
                Log.e(tag, "huawei push get token failed: ${e.message}")
            }
        }).start()
    }

    /**
     * 打开华为推送服务
     */
    private fun turnOnPush(context: Context) {
        Log.i(tag,"huawei push turn on push")
        try {
            HmsMessaging.getInstance(context).turnOnPush().addOnCompleteListener {
                if (it.isSuccessful) {
                    Log.i(tag,"huawei push turn on push success")
                    // The id is read back from CacheManager, where getToken saves the token,
                    // rather than being passed in.
                    PushManager.pushRegister(PushDeviceType.HUAWEI,getCurrentRegId())
                } else {
                    Log.e(tag,"huawei push turn on push failed ${it.exception.message}")
                }
            }
        } catch (e: Exception) {
            Log.e(tag,"huawei push turn on push error: ${e.message}")
        }
    }

    fun clearNotification(context: Context) {
        NotificationUtil.clearNotification(context)
    }

    /**
     * 生成H5跳转Uri
     */
    private fun generateIntentUri(){
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("wearfitpro://com.tormeria.howear/push_h5?pushId=1&webUrl=https://www.baidu.com")
        }
        val intentUri = intent.toUri(Intent.URI_INTENT_SCHEME)
        Log.i(tag,"huawei push $intentUri")
    }
}
