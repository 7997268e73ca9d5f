/*
 * Runs news playback in the background as a Media3 session service. onCreate sets a custom
 * notification provider and wraps NewsDailyPlayer's player in a MediaSession that opens
 * NewsPlayerActivity when tapped. It also connects a MediaController to this service and gives
 * NewsDailyPlayer a releaser that ends the session and stops the service.
 */
package com.tormeria.feature.newsdaily.player

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.tormeria.common.log.LogUtils
import com.tormeria.feature.newsdaily.R
import com.tormeria.feature.newsdaily.ui.NewsPlayerActivity

/**
 * 每日早报原生后台播报前台服务。
 *
 * Media3 [MediaSessionService] + [MediaSession] 暴露媒体通道，后台宿主（含通知）+ Controller。
 */
class NewsDailyPlaybackService : MediaSessionService() {

    private var mediaSession: MediaSession? = null
    private var controllerFuture: ListenableFuture<MediaController>? = null

    override fun onCreate() {
        super.onCreate()
        // If building the provider, session or controller fails, the error is logged and the
        // service stops itself.
        try {
            val notificationProvider = DefaultMediaNotificationProvider.Builder(this)
                .setChannelId(NOTIFICATION_CHANNEL_ID)
                .setChannelName(R.string.news_daily_notif_channel)
                .setNotificationId(20_260_709)
                .build()
            setMediaNotificationProvider(notificationProvider)

            val player = NewsDailyPlayer.obtainPlayer()
            val session = MediaSession.Builder(this, player)
                .setSessionActivity(buildSessionActivity())
                .build()
            mediaSession = session

            val token = SessionToken(this, ComponentName(this, NewsDailyPlaybackService::class.java))
            // The controller connects through this service's own token. Its future is kept so that
            // releaseSession can release it.
            controllerFuture = MediaController.Builder(this, token).buildAsync()

            // Lets NewsDailyPlayer end the session and stop the service from outside. onDestroy
            // clears this releaser again.
            NewsDailyPlayer.bindServiceReleaser {
                releaseSession()
                stopSelf()
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "onCreate build MediaSession fail: ${e.message}")
            stopSelf()
        }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    override fun onTaskRemoved(rootIntent: Intent?) {
        try {
            NewsDailyPlayer.release()
        } catch (e: Exception) {
            LogUtils.e(TAG, "onTaskRemoved release fail: ${e.message}")
        }
        stopSelf()
    }

    override fun onDestroy() {
        // The releaser is cleared first so the player cannot call back into a service that is
        // being destroyed.
        NewsDailyPlayer.bindServiceReleaser(null)
        releaseSession()
        super.onDestroy()
    }

    private fun buildSessionActivity(): PendingIntent {
        val episode = NewsDailyPlayer.currentEpisode
        val intent = Intent(this, NewsPlayerActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // A blank or missing date adds no extra. Auto play is always passed as false.
            episode?.date?.takeIf { it.isNotBlank() }?.let { putExtra("news_daily_date", it) }
            putExtra("news_daily_auto_play", false)
        }
        // The date is captured when the session is built. Request code 0 with FLAG_UPDATE_CURRENT
        // reuses one PendingIntent and replaces its extras.
        return PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    private fun releaseSession() {
        // Both fields are set to null, so a second call, for example from the releaser and then
        // onDestroy, does nothing.
        controllerFuture?.let { MediaController.releaseFuture(it) }
        controllerFuture = null
        mediaSession?.release()
        mediaSession = null
    }

    companion object {
        private const val TAG = "NewsDailyPlaybackService"
        private const val NOTIFICATION_CHANNEL_ID = "news_daily_playback"
    }
}
