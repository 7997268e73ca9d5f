/*
 * Implements the Xiaomi branch of PushHelper. It checks whether Xiaomi push should be used,
 * registers with the Xiaomi SDK, and keeps the registration id in CacheManager under one fixed
 * key. The id arrives asynchronously: after a successful register command,
 * XiaomiPushMessageReceiver calls saveRegId and PushManager.pushRegister, and a later initPush
 * reads the id back through getCurrentRegId. SDK registration runs only in the app's main process.
 */
package com.tormeria.howear.push.helper

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.util.Log
import com.tormeria.common.storage.CacheManager
import com.tormeria.howear.push.PushManager
import com.tormeria.howear.push.contract.PushHelper
import com.xiaomi.channel.commonutils.logger.LoggerInterface
import com.xiaomi.mipush.sdk.Logger
import com.xiaomi.mipush.sdk.MiPushClient

object XiaomiPushHelper : PushHelper {
    private const val REG_ID_KEY = "XiaomiPushRegId"

    private val tag = this.javaClass.simpleName

    override fun isSupportPush(context: Context): Boolean {
        return MiPushClient.shouldUseMIUIPush(context)
    }

    /**
     * If PushManager reports no registration but an id is cached, the id is reported and the
     * method returns early, skipping SDK registration and logger setup. If already registered, it
     * logs and still continues to the process check below.
     */
    override fun initPush(context: Context) {
        if (PushManager.isPushRegistered()) {
            Log.i(tag, "mi push registered, no need register again.")
        } else {
            if (getCurrentRegId().isNotEmpty()) {
                Log.i(tag, "mi push has regId, but not registered to server")
                // 3 identifies the Xiaomi push channel
                PushManager.pushRegister(3, getCurrentRegId())
                return
            }
        }
        if (shouldXiaomiInit(context)) {
            MiPushClient.registerPush(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY")
        }

        // The SDK logger is redirected to Android Log on every path that reaches here, whether or
        // not registerPush ran.
        Logger.setLogger(context, object : LoggerInterface {

            override fun setTag(tagLogger: String) {
                Log.i(tag, "xiaomi push logger set tag $tagLogger")
            }

            override fun log(content: String, t: Throwable) {
                Log.d(tag, "mi push $content", t)
            }

            override fun log(content: String) {
                Log.d(tag, "mi push $content")
            }
        })
    }

    override fun getCurrentRegId(): String {
        return CacheManager.getString(REG_ID_KEY)
    }

    override fun saveRegId(regId: String) {
        CacheManager.saveString(REG_ID_KEY, regId)
    }

    /**
     * Returns true only when a running process entry has this pid and its name equals
     * applicationInfo.processName, which is the main process name by default. An empty list, no
     * match or any exception gives false, so other processes of the app skip registration.
     */
    private fun shouldXiaomiInit(context: Context): Boolean {
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processInfoList = activityManager.runningAppProcesses
            if (!processInfoList.isNullOrEmpty()) {
                val mainProcessName = context.applicationInfo.processName
                val myPid = Process.myPid()
                for (info in processInfoList) {
                    if (info.pid == myPid && mainProcessName == info.processName) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(tag, "mi push should init error: ${e.message}")
        }
        return false
    }

    /**
     * SDK failures are logged and swallowed, so callers never see an exception from this call.
     */
    fun clearNotification(context: Context) {
        try {
            MiPushClient.clearNotification(context)
        } catch (e: Exception) {
            Log.e(tag, "mi push clear notification error: ${e.message}")
        }
    }

    /**
     * Builds two VIEW intents and logs their intent: URI strings. The first carries pushId and
     * webUrl in the URI query; the second puts them in extras, which toUri encodes after the URI's
     * fragment marker.
     */
    private fun generateIntentUri(context: Context) {
        //Huawei push
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("wearfitpro://com.tormeria.howear/push_h5?pushId=1&webUrl=https://www.baidu.com")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val uri = intent.toUri(Intent.URI_INTENT_SCHEME)
        Log.i(tag, "huawei push $uri")

        // Xiaomi push
        val intentMi = Intent(Intent.ACTION_VIEW)
        intentMi.data = Uri.parse("wearfitpro://com.tormeria.howear/push_h5?")
        intentMi.putExtra("pushId", "1")
        intentMi.putExtra("webUrl", "http://www.baidu.com")
        intentMi.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val uriMi = intentMi.toUri(Intent.URI_INTENT_SCHEME)
        Log.i(tag, "xiaomi push $uriMi")
    }
}
