/*
 * Drives a firmware update through the Nordic DFU library and reports it to one `BaseCallback` on
 * the main thread. `start` registers the progress and log listeners, configures a
 * `DfuServiceInitiator` with the zip at `filePath`, and launches `NordicDfuService`. The progress
 * listener then forwards rising percentages as code 1, completion as code 2, and abort or error as
 * code -1. `installing` is the shared flag that blocks a second `start` until one of those final
 * events clears it, after which `cancelNotification` tears down the callback, the listener and the
 * notification.
 */
package com.tormeria.module.device.ota

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils

import java.io.File

import kotlin.jvm.JvmStatic

import no.nordicsemi.android.dfu.DfuLogListener
import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

/**
 * NordicOta升级
 */
object NordicOtaMgr {
    private const val TAG = "NordicOtaMgr"

    /**
     * Set only after the service has been started and cleared by completion, abort or error; while
     * it is true, `start` returns without touching the callback.
     */
    @JvmStatic
    var installing = false


    @JvmStatic
    fun start(
        address: String,
        name: String,
        filePath: String,
        callback: BaseCallback<Pair<Int, String>>
    ) {
        LogUtils.i(TAG, "start")
        if (installing) {
            LogUtils.w(TAG, "start installing")
            return
        }
        // The callback is stored before the context check, so a null context returns with no
        // callback fired and `installing` left false.
        mCallback = callback

        val context: Context = BaseApplication.getContext() ?: return
        //注册监听
        DfuServiceListenerHelper.registerProgressListener(
            context,
            listener as DfuProgressListener
        )
        DfuServiceListenerHelper.registerLogListener(context, logListener)

        // Packet receipt notifications every 12 packets, a 400 ms prepare-object delay and an MTU
        // of 512 are passed to the initiator; the bond is kept and DFU is not forced.
        val starter = DfuServiceInitiator(address)
            .setDeviceName(name)
            .setKeepBond(true)
            .setForceDfu(false)
            .setPacketsReceiptNotificationsEnabled(true)
            .setPacketsReceiptNotificationsValue(12)
            .setPrepareDataObjectDelay(400)
            .setCurrentMtu(512)
            .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
        // The notification channel must exist before the DFU service posts its foreground
        // notification on Android O and later.
        DfuServiceInitiator.createDfuNotificationChannel(context)

        val file = File(filePath)
        val uri = Uri.fromFile(file)
        starter.setZip(uri, filePath)
        starter.start(context, NordicDfuService::class.java)

        installing = true
        mHandler.post {
            mCallback?.callback(0, Pair(0, ""))
        }

    }

    /**
     * Last percent received, compared against each new one so that only increases reach the
     * callback.
     */
    private var progress = 0

    var mCallback: BaseCallback<Pair<Int, String>>? = null


    private val mHandler = Handler(Looper.getMainLooper())

    private val logListener = DfuLogListener { deviceAddress, level, message ->
        LogUtils.i(
            TAG,
            "$deviceAddress $message"
        )
    }


    /**
     * Library callbacks only change state here and post the callback work to `mHandler`, so the
     * caller always hears from the main thread.
     */
    private val listener: DfuProgressListenerAdapter = object : DfuProgressListenerAdapter() {
        override fun onProgressChanged(
            deviceAddress: String,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int
        ) {
            // With percentages 10, 10 and 12, callbacks fire for 10 and 12 only; the stored value
            // follows every report, including lower ones.
            if (percent > progress) {
                LogUtils.i(TAG, "progress = $percent")
                mHandler.post {
                    mCallback?.callback(1, Pair(percent, ""))
                }
            }
            progress = percent
        }

        override fun onDfuCompleted(deviceAddress: String) {
            LogUtils.i(TAG, "onDfuCompleted")
            // The flag is cleared right away on the listener's thread, before the posted callback
            // runs.
            installing = false
            mHandler.post {
                mCallback?.callback(2, Pair(100, ""))
                cancelNotification()
            }
        }

        override fun onDfuAborted(deviceAddress: String) {
            LogUtils.i(TAG, "onDfuAborted")
            installing = false
            mHandler.post {
                mCallback?.callback(-1, Pair(0, "OTA中止"))
                cancelNotification()
            }
        }

        override fun onError(
            deviceAddress: String,
            error: Int,
            errorType: Int,
            message: String
        ) {
            LogUtils.i(
                TAG,
                "onError $deviceAddress, error: $error, errorType: $errorType, message: $message"
            )
            installing = false
            mHandler.post {
                mCallback?.callback(-1, Pair(0, message))
                cancelNotification()
            }
        }
    }

    /**
     * Nulling `mCallback` at once makes any runnable posted after this point skip the callback;
     * unregistering waits 200 ms after the final callback.
     */
    private fun cancelNotification() {
        mCallback = null
        mHandler.postDelayed({
            val context = BaseApplication.getContext()
            DfuServiceListenerHelper.unregisterProgressListener(
                context,
                listener as DfuProgressListener
            )
            val manager =
                context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(283)
        }, 200)
    }

}
