/*
 * Tracks the runtime state of one MiniApp and sends update events to its service layer. Lifecycle
 * callbacks set showing and destroyed, and the load callbacks set serviceReady and homeReady.
 * onStartLoadHome records the home start time on the app's timeline and starts the monitor that
 * onHomeReady later notifies. The stashed flag timestamps itself so that isStashedStateExpired can
 * compare the elapsed time against a switch-configured limit.
 */
package com.prinora.mini.core.app.status

import android.content.Intent
import android.os.SystemClock
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IAppLoader
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.app.status.monitor.HomeReadyMonitor
import com.prinora.mini.utils.MiniSwitch

class AppStatus(val app: MiniApp) {
    var stashed = false
        set(value) {
            // Returning on an unchanged value keeps the first timestamp, so setting true twice
            // does not restart the expiry clock.
            if (field == value) return
            field = value
            // elapsedRealtime is monotonic and keeps counting during deep sleep, so wall-clock
            // changes cannot shift the expiry check.
            stashedTime = if (value) {
                SystemClock.elapsedRealtime()
            } else {
                0
            }
        }
    var stashedTime: Long = 0//暂存时先记录时间
        private set
    var hasUpdate: Boolean = false
    var appUpdateStatus: Boolean? = null //null不需要应用更新，false应用更新失败，true应用更新成功
    var showing = false//是否在前台显示
        private set
    var destroyed = false//destroy后，即销毁
        private set
    var serviceReady = false
        private set
    var homeReady = false
        private set
    var homeDOMContentLoaded = false//home的WebView准备就绪
    /**
     * Created on first access, which may come from onStartLoadHome or from onHomeReady.
     */
    val homeReadyMonitor: HomeReadyMonitor by lazy {
        HomeReadyMonitor(app)
    }
    var appLoader: IAppLoader? = null
        private set

    /**
     * Kept so that onHomeReady can hide the loader once home is ready.
     */
    fun onLoadResource(loader: IAppLoader) {
        appLoader = loader
    }

    fun onResume() {
        showing = true
    }

    fun onPause() {
        showing = false
    }

    fun onDestroy() {
        destroyed = true
    }

    /**
     * 发送应用信息更新事件
     */
    fun notifyAppInfoUpdateEvent() {
        // Nothing is sent until the home DOM has loaded. A null
        // appUpdateStatus sends only the check event.
        if (homeDOMContentLoaded) {
            val param = JSONObject()
            param["hasUpdate"] = hasUpdate
            app.notifyServiceSubscribeHandler(ON_CHECK_FOR_UPDATE, param)
            when (appUpdateStatus) {
                true -> {
                    notifyAppUpdateReady()
                }
                false -> {
                    notifyAppUpdateFailed()
                }
                else -> {
                    //不需回调
                }
            }
        }
    }

    /**
     * 应用更新成功
     */
    fun notifyAppUpdateReady() {
        if (!homeDOMContentLoaded) return
        MiniSDK.runOnUiThread({
            app.notifyServiceSubscribeHandler(ON_UPDATE_READY)
        }, 500)//延迟500ms
    }

    /**
     * 应用更新失败
     */
    fun notifyAppUpdateFailed() {
        if (!homeDOMContentLoaded) return
        MiniSDK.runOnUiThread({
            app.notifyServiceSubscribeHandler(ON_UPDATE_FAILED)
        }, 500)//延迟500ms
    }

    /**
     * 开始加载home，记录开始时间并开启监控
     */
    fun onStartLoadHome() {
        app.track.timeline.appHomeBegin = SystemClock.elapsedRealtime()
        homeReadyMonitor.start()
    }

    /**
     * serve就绪
     */
    fun onServiceReady() {
        serviceReady = true
    }

    /**
     * home就绪
     */
    fun onHomeReady() {
        homeReady = true
        homeReadyMonitor.onHomeReady()
        // If onLoadResource was never called, there is no loader to hide.
        appLoader?.hide()
    }

    /**
     * 暂存状态是否过期
     * 暂存超过最大时间即过期；最大时间不大于0时总是过期
     */
    fun isStashedStateExpired(): Boolean {
        if (stashed) {
            val expired =
                MiniSwitch.getLong("MINI_STASHED_APP_EXPIRED_TIME", 10 * 60 * 1000)
            return if (expired > 0) {
                SystemClock.elapsedRealtime() - stashedTime > expired
            } else {
                true
            }
        }
        // An app that is not stashed never counts as expired.
        return false
    }

    fun onRestart(intent: Intent) {
        MiniSDK.d(TAG, "onRestart: ${app.appId}")
        // A foreground app gets the intent directly. Otherwise the same activity class is
        // relaunched with the intent's data and extras copied over.
        if (showing) {
            app.onNewIntent(intent)
        } else {
            app.activity?.apply {
                val context = applicationContext
                val i = Intent(context, javaClass)
                i.data = intent.data
                i.putExtras(intent)
                // NEW_TASK is needed because the start comes from the application context.
                // CLEAR_TOP drops any activities above an existing instance.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context?.startActivity(i)
            }
        }
    }

    companion object {
        private const val TAG = "AppStatus"

        /**
         * These event names are passed to notifyServiceSubscribeHandler.
         */
        const val ON_CHECK_FOR_UPDATE = "UpdateManager.onCheckForUpdate"
        const val ON_UPDATE_READY = "UpdateManager.onUpdateReady"
        const val ON_UPDATE_FAILED = "UpdateManager.onUpdateFailed"
    }
}
