/*
 * Runs a foreground service that hosts capture of system audio playback. start stores the callback
 * in the companion object, marks the service as running and launches it with the screen-capture
 * result code and intent as extras. onStartCommand posts the foreground notification, then hands
 * those extras and the stored callback to CaptureAudioUtil.startRecordAudioCapture. stop halts
 * capture through CaptureAudioUtil before stopping the service, and onDestroy clears the flag, the
 * callback and the notification.
 */
package com.tormeria.module.ai.record

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.blankj.utilcode.util.ActivityUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.R

class CaptureAudioService : Service() {
    companion object {
        const val TAG = "CaptureAudioService"
        const val NOTIFICATION_CHANNEL_ID = "com.bravalia.fit.app"
        const val NOTIFICATION_CHANNEL_NAME = "com.bravalia.fit.app"
        const val NOTIFICATION_ID = 419527

        /**
         * 是否在运行
         */
        var isRunning = false

        /**
         * Held statically because onStartCommand receives only the intent, so it reads the
         * callback from here; onDestroy resets it to null.
         */
        private var callback: BaseCallback<ByteArray>? = null

        /**
         * 启动服务
         */
        fun start (context: Context, resultCode: Int, resultData: Intent,callback: BaseCallback<ByteArray>) {
            // Set before the service has started, so isRunning is already true even if capture
            // later fails to start.
            isRunning = true
            // callback is a non-null parameter, so this let block always runs.
            callback.let {
                this.callback = callback
                val intent = Intent(context, CaptureAudioService::class.java)
                intent.putExtra("EXTRA_RESULT_CODE", resultCode)
                intent.putExtra("EXTRA_RESULT_INTENT", resultData)
                // startForegroundService obliges the service to call startForeground soon after it
                // starts, which onStartCommand does first through createNotification.
                context.startForegroundService(intent)
            }

        }

        /**
         * 停止服务
         */
        fun stop() {
            isRunning = false
            // Capture is stopped, and end code 2 is delivered, before the service itself is
            // stopped.
            CaptureAudioUtil.stop()
            try {
                // The top activity serves only as a context; if the lookup or stopService throws,
                // the error is logged and isRunning stays false.
                val activity = ActivityUtils.getTopActivity()
                activity.stopService(Intent(activity, CaptureAudioService::class.java))
            } catch (err: Exception) {
                LogUtils.e("CaptureAudioService","stop err ", err)
            }

        }

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs first so startForeground is reached even when the intent is null or lacks the
        // result intent; in that case no capture starts, but the service stays in the foreground.
        createNotification()
        // A missing intent or a missing extra gives result code 0.
        val resultCode = intent?.getIntExtra("EXTRA_RESULT_CODE", 0)?:0
        intent?.getParcelableExtra<Intent>("EXTRA_RESULT_INTENT")?.let {
            CaptureAudioUtil.startRecordAudioCapture(this, resultCode, it, callback)
        }
        // Returns the default start mode of Service.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 创建通知栏
     */
    private fun createNotification() {
        val context = this
        createNotificationChannel(context)
        val notificationBuilder = Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
        val notification = notificationBuilder.setSmallIcon(R.mipmap.ic_logo_small)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("录制")
            .setOngoing(true)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setShowWhen(true).build()
        // notify, startForeground and the cancel in onDestroy all use NOTIFICATION_ID, so they
        // address the same notification.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(NOTIFICATION_ID, notification)
        startForeground(NOTIFICATION_ID,notification)

    }

    /**
     * 创建通知栏渠道
     */
    private fun createNotificationChannel(context: Context) {
        // Called on every start; registering a channel whose ID already exists does not create a
        // second one, and IMPORTANCE_LOW posts without sound.
        val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW).apply {
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        }
        val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)


    }

    override fun onDestroy() {
        LogUtils.i(TAG,"onDestroy")
        isRunning = false
        callback = null
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(NOTIFICATION_ID)
        super.onDestroy()
    }
}
