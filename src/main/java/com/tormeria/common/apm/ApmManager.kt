/*
 * Watches the app's frame rate and reports sustained drops as an analytics event.
 * setDisplayManager registers a display listener once. startFps builds an FpsAlertProcessor sized
 * to the current refresh rate and starts FpsMonitor, whose per-second readings go both to
 * EventMgr.fpsRefresh and to the processor. An alert reaches uploadFps, which posts the reading
 * and displayRate through BuryPointManager. On a display change the monitor and processor are torn
 * down and rebuilt with the new rate, so startFps must have run before any change arrives, because
 * fpsAlter is lateinit.
 */
package com.tormeria.common.apm

import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.EventMgr
import com.tormeria.common.apm.fps.FpsMonitor
import com.tormeria.common.apm.fps.Processor.FpsAlertData
import com.tormeria.common.apm.fps.Processor.FpsAlertListener
import com.tormeria.common.apm.fps.Processor.FpsAlertProcessor
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils

object ApmManager {

    private const val TAG = "ApmManager"

    private var

            /**
             * Set only by the first setDisplayManager call; later calls are ignored, so the
             * listener is registered once.
             */
            mDisplay: DisplayManager? =null
    internal lateinit var

            fpsAlter: FpsAlertProcessor

    private val fpsAlterListener = object : FpsAlertListener {
        override fun onFpsAlert(data: FpsAlertData) {
            uploadFps(data)

        }
    }

    private val currentFpsListener = object : DisplayManager.DisplayListener {
        override fun onDisplayChanged(displayId: Int) {
            // If the display can no longer be looked up, displayRate becomes 0, and that value
            // flows into the new processor's threshold.
            displayRate = mDisplay?.getDisplay(displayId)?.refreshRate?.toInt() ?: 0
            LogUtils.i(TAG, "当前刷新率切换为: $displayRate")
            // FpsMonitor.start returns early while monitoring, so the monitor is stopped first;
            // otherwise the restart would keep feeding the old processor.
            FpsMonitor.getInstance().stop()
            fpsAlter.removeListener(fpsAlterListener)
            fpsAlter.clear()
            startFps()
        }

        override fun onDisplayAdded(displayId: Int) {}

        override fun onDisplayRemoved(displayId: Int) {}

    }

    /**
     * Refresh rate in Hz, used for the alert threshold and reported as maxFps; it stays 60 until a
     * display change.
     */
    private var displayRate = 60

    fun setDisplayManager(display: DisplayManager) {
        LogUtils.i(TAG, "setDisplay")
        if (this.mDisplay == null) {
            this.mDisplay = display
            display.registerDisplayListener(
                currentFpsListener,
                Handler(Looper.getMainLooper())
            )
        }
    }

    fun startFps() {

        fpsAlter = FpsAlertProcessor(displayRate)
        fpsAlter.addListener(fpsAlterListener)

        FpsMonitor.getInstance().start(object : FpsMonitor.FpsListener {
            override fun onFpsUpdated(fps: Float) {
                EventMgr.fpsRefresh.post(fps.toInt())
                fpsAlter.processFps(fps.toInt())
            }
        })
    }

    private fun uploadFps(data: FpsAlertData) {

        val map = mapOf(
            "currentFps" to data.currentFps, "maxFps" to displayRate
        )
        // Uses the wall-clock upload time rather than data.timestamp, which comes from elapsed
        // realtime.
        val pageInTime = System.currentTimeMillis()
        LogUtils.i(TAG, "uploadFps currentFps $data , param $map")
        // 发送行为轨迹
        BuryPointManager.postEvent(
            "app_stability",
            "appFps",
            ActivityUtils.getTopActivity()?.localClassName ?: "noPage",
            BuryPointManager.sourcePageId,
            pageInTime,
            GsonFactory.getSingletonGson().toJson(map)
        )
    }
}
