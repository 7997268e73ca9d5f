/*
 * Reports once whether the home page became ready before a timeout, stamping appHomeEnd in the
 * track timeline. start arms a 6-second timeout on the main handler, onServiceReady restarts it at
 * 12 seconds, and onHomeReady cancels it and reports success.
 */
package com.prinora.mini.core.app.status.monitor

import android.os.SystemClock
import com.prinora.mini.core.app.MiniApp

/**
 * 首页打开监视器
 */
class HomeReadyMonitor(val app: MiniApp) {

    private val homeTimeoutAction by lazy {
        Runnable {
            if (app.track.timeline.appHomeEnd == 0L) {
                app.track.timeline.appHomeEnd = SystemClock.elapsedRealtime()
                app.track.onAppHomeComplete(false)
            }
        }
    }

    /**
     * 启动监视
     */
    fun start() {
        app.window.mainHandler.postDelayed(homeTimeoutAction, 6000)
    }

    /**
     * 后台服务线程就绪
     */
    fun onServiceReady() {
        app.window.mainHandler.removeCallbacks(homeTimeoutAction)
        app.window.mainHandler.postDelayed(homeTimeoutAction, 12000)
    }

    fun onHomeReady() {
        app.window.mainHandler.removeCallbacks(homeTimeoutAction)
        // A non-zero appHomeEnd means the timeout already reported failure, so the outcome is
        // never reported twice.
        if (app.track.timeline.appHomeEnd == 0L) {
            app.track.timeline.appHomeEnd = SystemClock.elapsedRealtime()
            app.track.onAppHomeComplete(true)
        }
    }
}
