/*
 * Shows and removes the recording indicators: an ongoing custom-layout notification, a one-off
 * "recording completed" notification, and a small overlay bar drawn over other apps. All of them
 * use the application context from BaseApplication, and all of them open the same view URI when
 * tapped. The overlay's state lives in two fields of this singleton, isShowWindow and windowView.
 * showWindow sets them only after the view is attached, and closeWindow resets them, so calls to
 * the two methods are meant to alternate.
 */
package com.tormeria.module.ai

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RemoteViews
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.utils.UIHelper

object RecordNotifyMgr {
    private const val TAG = "RecordNotifyMgr"
    private const val channelId = "RecordCallChannelId"
    private const val channelName = "RecordCallChannelName"
    /**
     * A fixed ID, so the notification posted by createNotify replaces any earlier one and
     * removeNotify cancels exactly that one.
     */
    private const val notifyId = 8564

    /**
     * Becomes true only after addView succeeds and false after closeWindow runs, so repeated calls
     * to showWindow or closeWindow do nothing.
     */
    private var isShowWindow = false
    private var windowView: View? = null

    fun createNotify() {
        LogUtils.i(TAG, "createNotify")
        val context = BaseApplication.getContext()
        val manager = context.getSystemService(NotificationManager::class.java)
        // Low importance, plus no sound, vibration or lights on the channel, keeps the ongoing
        // recording notice silent.
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
        channel.setSound(null, null); channel.enableVibration(false); channel.enableLights(false)
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
        manager?.createNotificationChannel(channel)
        val views = RemoteViews(context.packageName, R.layout.layout_record_call_notify)
        val notify = Notification.Builder(context,channelId)
            .setSmallIcon(com.tormeria.commonui.R.mipmap.ic_notify)
            .setCustomContentView(views)
            .setOngoing(true)
            .setContentIntent(getClickPendingIntent(context))
            .setPriority(Notification.PRIORITY_HIGH)
            .build()
        // setOngoing(true) keeps the notice from being swiped away, so it stays until removeNotify
        // cancels the same ID.
        manager?.notify(notifyId,notify)
    }

    fun removeNotify(){
        LogUtils.i(TAG, "removeNotify")
        val context = BaseApplication.getContext()
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.cancel(notifyId)
    }

    fun showRecordingCompletedNotify(){
        LogUtils.i(TAG, "showRecordingCompletedNotify")
        val context = BaseApplication.getContext()
        val manager = context.getSystemService(NotificationManager::class.java)
        // Uses the same channel ID as createNotify but asks for default importance.
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        channel.setSound(null, null); channel.enableVibration(false); channel.enableLights(false)
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
        manager?.createNotificationChannel(channel)
        val notify = Notification.Builder(context,channelId)
            .setSmallIcon(com.tormeria.commonui.R.mipmap.ic_notify)
            .setContentTitle(context.getString(com.tormeria.commonui.R.string.call_record_notify))
            .setAutoCancel(true)
            .setContentIntent(getClickPendingIntent(context))
            .setPriority(Notification.PRIORITY_HIGH)
            .build()
        // The remainder falls in 0..2147483646, so toInt never overflows, and each call usually
        // gets a new ID, so completed notices stack instead of replacing each other.
        val id  = (System.currentTimeMillis() % Integer.MAX_VALUE).toInt()
        manager?.notify(id,notify)
    }

    fun showWindow(){
        LogUtils.i(TAG, "showWindows")
        if (isShowWindow) {
            LogUtils.i(TAG, "showWindows showing")
            return
        }
        // Without the overlay permission, addView would be refused, so the method returns early
        // and no state changes.
        if (!checkWindowPermission()) {
            LogUtils.i(TAG, "showWindows not permission")
            return
        }
        val context = BaseApplication.getContext()
        val layoutParams = createWindowLayoutParams(context)
        try{
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowView = LayoutInflater.from(context).inflate(R.layout.view_window_record_call,null)
            // A tap on the bar opens the app through the view URI, reusing an existing activity
            // because of CLEAR_TOP and SINGLE_TOP. NEW_TASK is required because the intent starts
            // from a non-activity context.
            windowView?.setOnClickListener(View.OnClickListener {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://app.example/def"))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    context.startActivity(intent)
                }catch (e:Exception){}
            })
            windowManager.addView(windowView,layoutParams)
            // Set only after the view is attached, so if addView throws, the flag stays false and
            // a later call can retry.
            isShowWindow = true
        }catch (e:Exception){
            LogUtils.e(TAG, "showWindows error: ",e)
        }
    }

    private fun createWindowLayoutParams(context: Context): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        layoutParams.format = PixelFormat.RGBA_8888
        // NOT_FOCUSABLE leaves key input with the app underneath, NOT_TOUCH_MODAL passes touches
        // outside the bar to windows behind it, and LAYOUT_NO_LIMITS lets the bar be placed past
        // the screen edges.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        layoutParams.width = UIHelper.dp2px(216f)
        layoutParams.height = UIHelper.dp2px(38f)
        layoutParams.x = 0
        // This is half the window height minus half the bar height. For example, with a 2000 px
        // window and a 114 px bar, topY = 1000 - 57 = 943, so the bar is shifted up 943 px from
        // its default position.
        val topY = UIHelper.getWindowHeight(context) / 2 - UIHelper.dp2px(38f)/2
        layoutParams.y = -topY
        return layoutParams
    }

    fun closeWindow(){
        LogUtils.i(TAG, "closeWindow")
        if (!isShowWindow) {
            LogUtils.i(TAG, "closeWindow no show")
            return
        }
        val context = BaseApplication.getContext()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // windowView is cleared even when removeView throws, so the next showWindow inflates a
        // fresh view instead of reusing one in an unknown state.
        windowView?.let {
            try {
                windowManager.removeView(it)
                windowView = null
            }catch (e:Exception){
                LogUtils.e(TAG, "closeWindow remove view error: ",e)
                windowView = null
            }
        }
        // The flag is reset whether or not a view existed or was removed.
        isShowWindow = false
    }

    fun checkWindowPermission():Boolean{
        return Settings.canDrawOverlays(BaseApplication.getContext())
    }

    private fun getClickPendingIntent(context: Context): PendingIntent {
        val openIntent = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://app.example/def")).also {
            it.addCategory(Intent.CATEGORY_DEFAULT)
        }
        // Request code 0 and the same URI on every call mean both notifications share one
        // PendingIntent. FLAG_IMMUTABLE keeps the receiver from changing the intent.
        return PendingIntent.getActivity(context, 0, openIntent,PendingIntent.FLAG_IMMUTABLE)
    }
}
