/*
 * Reports analytics for a persistent notification. The first syncSessionContext call opens an
 * exposure session. onUserSlide or onServiceDestroy closes it and posts its start and end times.
 * exposureStartMs is 0 while no session is open. Click and exposure events carry the device and
 * connected values from the last sync.
 */
package com.tormeria.module.device.work.notify

import com.google.gson.Gson
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.PersistentNotificationClickExtendInfo
import com.tormeria.common.burypoint.PersistentNotificationExposureExtendInfo
import com.tormeria.common.burypoint.PersistentNotificationSlideExtendInfo
import com.tormeria.common.log.LogUtils

object DeviceForegroundNotifyBury {

    private const val TAG = "DeviceForegroundNotifyBury"
    private const val CANCEL_REASON_USER_SLIDE = "user_slide"

    private val gson: Gson = GsonFactory.getSingletonGson()

    /**
     * Stays "none" until syncSessionContext is first called.
     */
    @Volatile
    private var sessionDevice: String = "none"

    @Volatile
    private var sessionConnected: Boolean = false

    /** 曝光会话起点，0 表示当前没有进行中的曝光会话 */
    @Volatile
    private var exposureStartMs: Long = 0L

    /**
     * Updates device and connection on every call but only opens a session when none is open, so
     * syncs at 1000 and 5000 keep exposureStartMs at 1000.
     */
    fun syncSessionContext(deviceType: String, connected: Boolean) {
        sessionDevice = deviceType
        sessionConnected = connected
        if (exposureStartMs <= 0L) {
            exposureStartMs = System.currentTimeMillis()
            LogUtils.i(
                TAG,
                "exposure session begin device=$sessionDevice connected=$sessionConnected",
            )
        }
    }

    fun onClick() {
        val extend = PersistentNotificationClickExtendInfo(
            sessionDevice,
            sessionConnected,
        )
        post(
            actionType = "click",
            actionName = "notification_click",
            extendInfoJson = gson.toJson(extend),
        )
        LogUtils.i(TAG, "notification_click device=$sessionDevice connected=$sessionConnected")
    }

    /** 用户手动划走：本段曝光 + slide */
    fun onUserSlide() {
        val now = System.currentTimeMillis()
        val start = exposureStartMs
        // With a start of 1000 and now 4000 this is 3000. It is clamped at 0 if the clock moved
        // back, and is 0 when no session was open.
        val slideDurationMs = if (start > 0L) {
            (now - start).coerceAtLeast(0L)
        } else {
            0L
        }
        // Flushing must come before the reset below, because flushExposure reads exposureStartMs.
        if (start > 0L) {
            flushExposure(endTime = now)
        }
        val extend = PersistentNotificationSlideExtendInfo(
            CANCEL_REASON_USER_SLIDE,
            slideDurationMs,
        )
        post(
            actionType = "slide",
            actionName = "notification_slide",
            extendInfoJson = gson.toJson(extend),
        )
        LogUtils.i(
            TAG,
            "notification_slide duration_ms=$slideDurationMs",
        )
        // Resetting lets the next syncSessionContext open a new session.
        exposureStartMs = 0L
    }

    fun onServiceDestroy() {
        // A second call finds 0 and posts no duplicate exposure.
        if (exposureStartMs <= 0L) return
        flushExposure(endTime = System.currentTimeMillis())
        exposureStartMs = 0L
        LogUtils.i(TAG, "exposure session end service_destroy")
    }

    private fun flushExposure(endTime: Long) {
        val start = exposureStartMs
        if (start <= 0L) return
        val extend = PersistentNotificationExposureExtendInfo(
            start,
            endTime,
            sessionDevice,
            sessionConnected,
        )
        post(
            actionType = "exposure",
            actionName = "notification_exposure",
            extendInfoJson = gson.toJson(extend),
        )
        LogUtils.i(
            TAG,
            "notification_exposure start=$start end=$endTime device=$sessionDevice",
        )
    }

    /**
     * Each event is timestamped when posted, under the "notification" page and BuryPointManager's
     * current sourcePageId.
     */
    private fun post(actionType: String, actionName: String, extendInfoJson: String) {
        BuryPointManager.postEvent(
            actionType,
            actionName,
            "notification",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            extendInfoJson,
        )
    }
}
