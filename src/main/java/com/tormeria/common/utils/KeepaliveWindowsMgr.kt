/*
 * Adds a 1x1 translucent, non-focusable overlay view through the application's WindowManager, as
 * the doc comment below describes. isShowWindow keeps the view from being added twice and is set
 * only after addView succeeds. checkWindowPermission clears it when overlay permission is missing,
 * so a later showWindows tries again.
 */
package com.tormeria.common.utils

import android.content.Context
import android.graphics.PixelFormat
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils

/**
 * 用透明的悬浮窗来提高app存活率
 */
object KeepaliveWindowsMgr {

    private const val TAG = "KeepaliveWindowsMgr"
    private val windowManager  by lazy {
        BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
    private var isShowWindow = false

    @JvmStatic
    fun showWindows() {
        if(!isShowWindow) {
            LogUtils.i(TAG, "showWindows")
            val context = BaseApplication.getContext()
            val params: WindowManager.LayoutParams = WindowManager.LayoutParams(
                /* 小窗宽  */ 1,
                /* 小窗高  */ 1,
                /* 窗口置顶 */ WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                /* 窗口属性 */ WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                /* 窗口透明 */ PixelFormat.TRANSLUCENT
            )
            // If addView throws, for example when overlay permission is missing, the error is
            // logged and the flag stays false, so the next call retries.
            try {
                windowManager.addView(View(context), params)
                isShowWindow = true
            } catch (e: Exception) {
                LogUtils.e(TAG, "showWindows error: ", e)
            }
        }
    }

    @JvmStatic
    fun checkWindowPermission(): Boolean {
        val hasPermission = Settings.canDrawOverlays(BaseApplication.getContext())
        if(!hasPermission) {
            // Resetting here lets showWindows add a fresh view once permission is granted again.
            isShowWindow = false
        }
        return hasPermission
    }
}
