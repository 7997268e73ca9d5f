/*
 * Wraps MiniSDK calls as static methods for Java callers. init starts the SDK,
 * interceptMiniAppScheme hands a matching scheme string to the SDK as a Uri, and onLogout forwards
 * logout.
 */
package com.tormeria.commponent.module.mini

import android.content.Context
import android.net.Uri

import com.prinora.mini.MiniSDK
import com.prinora.mini.utils.toActivity

/**
 * MiniSDK 接入层
 * 功能：
 * 1. 小程序SDK初始化
 * 2. 拦截miniapp URL Scheme
 * 3. 用户登出时通知小程序SDK
 */
object MiniSDKCompat {

    @JvmStatic
    fun init(context: Context) {
        MiniSDK.init(context)
    }

    @JvmStatic
    fun interceptMiniAppScheme(context: Context, content: String): Boolean {
        // A matching scheme returns true even when no Activity is found or startApp throws, so the
        // caller treats the string as handled.
        if (MiniSDK.isStartAppScheme(content)) {
            try {
                val activity = context.toActivity()
                activity?.let { MiniSDK.startApp(it, Uri.parse(content)) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
        return false
    }

    @JvmStatic
    fun onLogout(context: Context) {
        MiniSDK.onLogout(context)
    }
}
