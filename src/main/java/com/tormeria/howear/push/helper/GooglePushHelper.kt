/*
 * PushHelper built on Firebase. initPush first initializes Firebase, then runs the token path.
 * That path stops if PushManager already reports registration, resends a non-empty cached id if
 * there is one, and only otherwise asks Firebase Messaging for a new token. A fetched token is
 * cached under REG_ID_KEY before it goes to PushManager.pushRegister with the GOOGLE type, so a
 * later run can resend it without fetching again. isSupportPush returns true unconditionally.
 */
package com.tormeria.howear.push.helper

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.tormeria.common.storage.CacheManager
import com.tormeria.howear.push.PushManager
import com.tormeria.howear.push.constant.PushDeviceType
import com.tormeria.howear.push.contract.PushHelper
import com.tormeria.howear.push.util.NotificationUtil

/**
 * @className:GooglePushHelper
 * @description: 谷歌Push封装类
 *
 */
object GooglePushHelper :PushHelper{

    val tag = GooglePushHelper::class.java.simpleName
    private const val REG_ID_KEY = "GooglePushRegId"

    override fun isSupportPush(context: Context): Boolean {
        // google原生码，都支持
        return true
    }

    /**
     * 初始化Firebase并获取推送token
     */
    override fun initPush(context: Context) {
        // Exceptions thrown synchronously here are logged and dropped, and no token is cached in
        // that case.
        try {
            FirebaseApp.initializeApp(context)
            getGooglePushToken()
        } catch (e : Exception) {
            Log.e(tag,"google push init error: ${e.message}")
        }
    }

    /**
     * 获取当前google RegId
     */
    override fun getCurrentRegId(): String {
        return CacheManager.getString(REG_ID_KEY)
    }

    /**
     * 保存当前google RegId
     */
    override fun saveRegId(regId: String) {
        CacheManager.saveString(REG_ID_KEY,regId)
    }

    /**
     * 获取google的token
     * 可能为空
     */
    private fun getGooglePushToken(){

        if (PushManager.isPushRegistered()) {
            Log.i(tag,"push registered current google regId: ${getCurrentRegId()}")
            return
        }

        // 如果token不为空，需要再次验证是否已经同步回服务端
        if (getCurrentRegId().isNotEmpty()) {
            // An empty string counts as no cached id. A non-empty cached id is resent without
            // asking Firebase again.
            PushManager.pushRegister(PushDeviceType.GOOGLE,getCurrentRegId())
            return
        }

        // 开始获取token
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // A failed task leaves the cache empty, so the next initPush asks Firebase for
                    // a token again.
                    Log.e(tag,"google push token failed, ${task.exception}")
                    return@OnCompleteListener
                }

                // Get new FCM registration token
                val token = task.result

                Log.i(tag, "google push token $token")
                // A null result is only logged; nothing is cached or registered.
                token?.let {
                    saveRegId(it)
                    PushManager.pushRegister(PushDeviceType.GOOGLE,it)
                }
            })
    }

    fun clearNotification(context: Context) {
        NotificationUtil.clearNotification(context)
    }

}
