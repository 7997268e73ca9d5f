/*
 * Builds and refreshes the ongoing foreground notification for headline playback.
 * createForegroundNotification comes first: it creates the channel, keeps the builder and the
 * play-button PendingIntent in shared fields, puts the service into the foreground and then calls
 * updateNotify. updateNotify rebuilds the custom RemoteViews from the kept builder, sets the title
 * and the play or stop icon, and posts them. When Glide delivers the rounded cover, it posts
 * again. clear cancels by the same notification id.
 */
package com.tormeria.module.play.notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.network.entity.healthGuidelines.HeadLinesBean
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.module.play.HeadLinePlayManager
import com.tormeria.module.play.HeadLinePlayService
import com.tormeria.module.play.R

object HeadlinesNotifyMgr {
    private const val channelId = "1012"
    private val channelName by lazy { "Headlines" }
    /**
     * Set only by createForegroundNotification; while it is null, updateNotify only edits and
     * reposts whatever remoteView and notifyView already hold.
     */
    private var builder: Notification.Builder? = null
    private var playClickIntent: PendingIntent? = null
    /**
     * Shared by updateNotify and its Glide callback, which writes the cover bitmap into whichever
     * instance the field holds when the image arrives.
     */
    internal var remoteView: RemoteViews? = null
    internal val notificationId = 9011
    internal var notifyView: Notification? = null
    /**
     * Fetched once from the application context; updateNotify and clear post through it, while
     * createForegroundNotification looks up its own local manager.
     */
    internal val notifyService = BaseApplication.getContext()
        .getSystemService(Context.NOTIFICATION_SERVICE)
            as NotificationManager

    /**
     * Both builder methods lock on the object, so one call cannot replace the builder, views or
     * notification while another is midway.
     */
    @Synchronized
    fun createForegroundNotification(service: Service) {
        val notifyService = Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationChannel = NotificationChannel(
            channelId, channelName,
            NotificationManager.IMPORTANCE_HIGH
        )

        notificationChannel.enableLights(false)
        notificationChannel.enableVibration(false)
        // Together with lights and vibration off, a null sound leaves the high-importance channel
        // silent.
        notificationChannel.setSound(null, null)
        notificationChannel.importance = NotificationManager.IMPORTANCE_HIGH

        notifyService.createNotificationChannel(notificationChannel)
        val builder = Notification.Builder(Utils.getApp(), channelId)
        val bundle = Bundle()
        bundle.putBoolean("isClear", true)
        this.builder = builder.setExtras(bundle)
            .setSmallIcon(com.tormeria.commonui.R.mipmap.ic_logo_small)
            .setPriority(Notification.PRIORITY_DEFAULT)
            .setOngoing(true)
            .setContentText("Sampleapp")
        remoteView = RemoteViews(
            BaseApplication.getContext().packageName, R.layout.layout_head_lines_notify
        )
        // Kept in a field so that each fresh RemoteViews built by updateNotify can get the same
        // button action attached.
        playClickIntent = getPlayClickPendingIntent(service)
        remoteView?.setOnClickPendingIntent(R.id.iv_head_lines_notify_btn, playClickIntent)
        builder!!.setCustomContentView(remoteView)
        notifyView = builder.setContentIntent(getClickPendingIntent(service)).build()
        // Uses the same notificationId that updateNotify and clear use, so later posts replace
        // this notification instead of adding new ones.
        service.startForeground(notificationId, notifyView!!)
        // Fills the notification with the current headline as playing; if there is none,
        // updateNotify returns at once and the layout stays without a title or cover.
        updateNotify(service, HeadLinePlayManager.getPlayingHeadline(), true)
    }

    @Synchronized
    fun updateNotify(content: Context, bean: HeadLinesBean?, isPlay: Boolean) {
        // A null headline changes nothing, so the last posted notification stays as it is.
        if (bean == null) return
        builder?.let { b ->
            remoteView = RemoteViews(
                BaseApplication.getContext().packageName, R.layout.layout_head_lines_notify
            )
            remoteView?.setOnClickPendingIntent(R.id.iv_head_lines_notify_btn, playClickIntent)
            b.setCustomContentView(remoteView)
            notifyView = b.build()
        }
        remoteView?.setTextViewText(R.id.tv_head_lines_notify_title, bean.title)
        // The cover is requested at 50dp square with 12dp rounded corners.
        val mSize = UIHelper.dp2px(50f)
        val option = RequestOptions().transform(
            RoundedCorners(UIHelper.dp2px(12f))
        )
        // The load is asynchronous: the post at the end of this method shows the title and button
        // at once, and onResourceReady posts a second time once the cover is ready.
        Glide.with(content).asBitmap()
            .load(bean.icon)
            .apply(option)
            .into(object : CustomTarget<Bitmap>(mSize, mSize) {

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    remoteView?.setImageViewBitmap(R.id.iv_head_lines_cover, resource)
                    // Reposts under the same id, so the version with the cover replaces the one
                    // posted without it.
                    notifyView?.let { notifyService.notify(notificationId, it) }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        remoteView?.setImageViewResource(
            R.id.iv_head_lines_notify_btn,
            if (isPlay) R.drawable.ic_health_head_notify_stop else R.drawable.ic_health_head_notify_play
        )
        notifyView?.let {
            notifyService.notify(notificationId, it)
        }
    }

    /**
     * 播放按钮
     */
    private fun getPlayClickPendingIntent(context: Service): PendingIntent {
        val intent = Intent(context, HeadLinePlayService::class.java)
        // Each tap on the notification button starts HeadLinePlayService with this action.
        intent.action = "com.tormeria.module.play.headline.action.PAUSE"
        // 延迟意图
        return PendingIntent.getService(
            context, 0, intent,
            PendingIntent.FLAG_IMMUTABLE or
                    PendingIntent.FLAG_UPDATE_CURRENT
        )

    }

    /**
     * 外部点击进入app
     */
    private fun getClickPendingIntent(context: Context): PendingIntent {
        val intent2 = Intent(Intent.ACTION_VIEW)
        // Tapping the notification body opens whichever activity handles this URI for ACTION_VIEW.
        intent2.data = Uri.parse("sampleapp://app.example/def")
        intent2.addCategory(Intent.CATEGORY_DEFAULT)
        // 延迟意图
        return PendingIntent.getActivity(
            context, 0, intent2,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun clear() {
        notifyService.cancel(notificationId)
    }

}
