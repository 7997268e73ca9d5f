/*
 * Vivo PushHelper. initPush initializes PushClient with the privacy agreement set, then turns push
 * on, and runs getVivoRegId only when the turn-on state is 0. That method returns if PushManager
 * reports registration, resends a non-empty cached id, or else queries the regId from PushClient.
 * A queried regId is cached and passed to PushManager.pushRegister with the VIVO type.
 */
package com.tormeria.howear.push.helper

import android.content.Context
import android.util.Log
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.listener.IPushQueryActionListener
import com.vivo.push.util.VivoPushException
import com.tormeria.common.storage.CacheManager
import com.tormeria.howear.push.PushManager
import com.tormeria.howear.push.constant.PushDeviceType
import com.tormeria.howear.push.contract.PushHelper
import com.tormeria.howear.push.util.NotificationUtil

/**
 * @description: VIVO设备推送封装类
 *
 */
object VivoPushHelper :PushHelper{

    private val tag = VivoPushHelper::class.java.simpleName
    private const val REG_ID_KEY = "VivoPushRegId"

    override fun isSupportPush(context: Context): Boolean {
        return PushClient.getInstance(context).isSupport
    }

    override fun initPush(context: Context) {
        try {
            val config = PushConfig.Builder().agreePrivacyStatement(true).build()
            PushClient.getInstance(context).initialize(config)
        } catch (e: VivoPushException) {
            Log.e(tag, "vivo push error")
        }
        PushClient.getInstance(context).turnOnPush {
            Log.i(tag, "vivo push state: $it")
            // Any state other than 0 is only logged, so no regId is requested.
            if (it == 0) {
                getVivoRegId(context)
            }
        }
    }

    override fun getCurrentRegId(): String {
        return CacheManager.getString(REG_ID_KEY)
    }

    override fun saveRegId(regId: String) {
        CacheManager.saveString(REG_ID_KEY,regId)
    }

    private fun getVivoRegId(context: Context) {

        // This is checked after turn-on, so a registered device still turns push on at each
        // initPush.
        if (PushManager.isPushRegistered()) {
            Log.i(tag,"vivo push is already registered, no need to get regId again")
            return
        }

        if (getCurrentRegId().isNotEmpty()) {
            Log.i(tag,"vivo push not registered, but already have regId, try register again")
            PushManager.pushRegister(PushDeviceType.VIVO,getCurrentRegId())
            return
        }

        PushClient.getInstance(context).getRegId(object: IPushQueryActionListener {
            override fun onSuccess(regId: String) {
                Log.d(tag, "vivo push get regId success :$regId")
                saveRegId(regId)
                PushManager.pushRegister(PushDeviceType.VIVO,regId)
            }

            // Failure is only logged. With nothing cached, the next initPush queries the regId
            // again.
            override fun onFail(errorCode: Int) {
                Log.e(tag, "vivo getVivoRegId error:$errorCode")
            }
        })
    }

    fun clearNotification(context: Context) {
        NotificationUtil.clearNotification(context)
    }
}
