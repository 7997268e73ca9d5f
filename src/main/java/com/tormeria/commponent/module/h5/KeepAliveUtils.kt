/*
 * Helps the user keep the app running in the background by opening keep-alive H5 help pages with a
 * KeepAliveJsApi bridge and by prompting them to exempt the app from battery optimization.
 * showBatteryDialog decides whether to prompt, then posts the dialog to a main-thread handler
 * after an optional delay. The callback runs either at once or from the dialog's dismiss listener.
 * A process-wide flag remembers a positive whitelist check, and a stored timestamp throttles
 * prompts that are not forced.
 */
package com.tormeria.commponent.module.h5

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.host.H5HostV2
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commonui.dialog.KeepBatteryDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.api.KeepAliveJsApi

object KeepAliveUtils {

    private val TAG = "KeepAliveUtils"

    // 已加入电池优化白名单后不再重复检测
    private var mTempIsIgnoring: Boolean = false
    /**
     * Main-looper handler, so the delayed dialog is always shown on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * 跳转保活页面
     */
    @JvmStatic
    fun jumpPage(context: Context) {
        val url = H5HostV2.getAliveFaqUrl()
        ServiceManager.h5Service.open(
            context, H5Config.Builder().setUrl(url).addApi(KeepAliveJsApi()).build()
        )
    }

    /**
     * 显示电池白名单弹窗.
     */
    @JvmStatic
    fun showBatteryDialog(
        context: Context,
        callback: () -> Unit,
        delay: Long = 0,
        isForce: Boolean = false
    ) {
        // 221：设备支持电池设置的功能编号
        if (ServiceManager.getDeviceService().isConnected
            && DeviceDao.isSupport(221)
        ) {
            // A prompt is only considered when the app is not yet exempt; devices that are already
            // exempt, disconnected or lacking feature 221 fall through to the immediate callback.
            if (!checkBatteryOptimization(context)) {
                if (isForce) {
                    mHandler.postDelayed({
                        show(context, isForce, callback)
                    }, delay)
                    // Returning here keeps the callback from also running below; the dismiss
                    // listener calls it instead.
                    return
                } else {
                    val lastTime = CacheManager.getLong("battery_optimization")
                    // 3 分钟内不要重复弹框
                    if (lastTime <= 0 || System.currentTimeMillis() - lastTime >= 3 * 60000) {
                        mHandler.postDelayed({
                            show(context, false, callback)
                        }, delay)
                        return
                    }
                }
            }
        }
        callback()
    }

    private fun show(context: Context, isForce: Boolean, callback: () -> Unit) {
        val dialog = KeepBatteryDialog(context, !isForce) {
            jumpBatteryOptimization(context)
        }
        // The timestamp is saved on every dismissal, including forced ones, so a forced dialog
        // also starts the 3-minute quiet period.
        dialog.setOnDismissListener {
            CacheManager.saveLong(
                "battery_optimization", System.currentTimeMillis()
            )
            callback()
        }
        dialog.show()
    }

    /**
     * 检查是否加入电池优化白名单
     */
    private fun checkBatteryOptimization(context: Context): Boolean {
        // 一旦检测为true，就不再检测
        if (mTempIsIgnoring) return true
        try {
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val isIgnoring = pm.isIgnoringBatteryOptimizations(context.packageName)
            LogUtils.i(TAG, "checkBatteryOptimization: isIgnoring $isIgnoring")
            // Only a true result is cached, so a false result is checked again next time and an
            // exemption granted later in settings is noticed.
            if (isIgnoring) mTempIsIgnoring = true
        } catch (e: Exception) {
            mTempIsIgnoring = false
            LogUtils.e(
                TAG, "checkBatteryOptimization: 检查电池优化失败", e
            )
        }
        return mTempIsIgnoring
    }

    /**
     * 跳转电池后台运行白名单
     */
    fun jumpBatteryOptimization(context: Context) {
        try {
            // Asks the system to exempt this package from battery optimization; if the activity
            // cannot start, the failure is only logged.
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:" + context.packageName)
            context.startActivity(intent)
        } catch (e: Exception) {
            LogUtils.e(
                TAG, "jumpBatteryOptimization: 跳转电池优化设置失败", e
            )
        }
    }

    /**
     * 跳转运动保活页面
     */
    fun jumpSportPage(context: Context) {
        // Same flow as jumpPage, but with the sport keep-alive help URL.
        val url = H5HostV2.getSportAliveFaqUrl()
        ServiceManager.h5Service.open(
            context, H5Config.Builder().setUrl(url).addApi(KeepAliveJsApi()).build()
        )
    }
}
