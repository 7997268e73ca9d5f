/*
 * Hosts a media session around the player handed out by AiMusicPlayerManager so that system
 * notifications, Bluetooth and media keys can control playback. onCreate sets the notification
 * provider, builds the session with a tap intent that opens the feed screen, and starts a
 * MediaController on the service's own token. It then gives the manager a callback that tears
 * everything down and stops the service. The session and controller future stay in fields until
 * releaseSession clears them, whether it is called from that callback or from onDestroy. Any setup
 * exception is logged and makes the service stop itself.
 */
package com.tormeria.feature.aimusic.player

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
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.ui.feed.AiMusicFeedActivity

/**
 * 由 [MediaSession] 串起 [AiMusicPlayerManager] 提供的播放器，
 * 供系统通知 / 蓝牙 / 媒体键控制。
 */
class AiMusicPlaybackService : MediaSessionService() {

    /**
     * Stays null if onCreate failed or after releaseSession, and onGetSession returns it
     * unchanged, so a controller connecting then gets no session.
     */
    private var mediaSession: MediaSession? = null
    /**
     * Kept so that releaseSession can release the controller whether or not its connection has
     * completed.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null

    override fun onCreate() {
        super.onCreate()
        try {
            setMediaNotificationProvider(
                DefaultMediaNotificationProvider.Builder(this)
                    .setChannelId(NOTIFICATION_CHANNEL_ID)
                    .setChannelName(R.string.aim_notif_channel)
                    .setNotificationId(20260709)
                    .build()
            )
            val player = AiMusicPlayerManager.obtainPlayer()
            mediaSession = MediaSession.Builder(this, player)
                .setSessionActivity(buildSessionActivity())
                .build()

            val token = SessionToken(
                this,
                ComponentName(this, AiMusicPlaybackService::class.java)
            )
            // The future is stored rather than awaited, so onCreate does not block on the
            // connection.
            controllerFuture =
                MediaController.Builder(this, token).buildAsync()
            // 引用一直持有到 [releaseSession] 为止

            // 交给 Manager 的回调：释放会话并停止 Service
            AiMusicPlayerManager.bindServiceReleaser {
                // Releasing before stopSelf means the session is already gone when the manager's
                // callback returns.
                releaseSession()
                stopSelf()
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "onCreate build MediaSession fail: ${e.message}")
            stopSelf()
        }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    /**
     * Runs when the app's task is removed; the player release is guarded so that a failure there
     * still reaches stopSelf.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        try {
            AiMusicPlayerManager.release()
        } catch (e: Exception) {
            LogUtils.e(TAG, "onTaskRemoved release fail: ${e.message}")
        }
        stopSelf()
    }

    override fun onDestroy() {
        // Unbinding first keeps the manager from invoking a releaser that belongs to a destroyed
        // service.
        AiMusicPlayerManager.bindServiceReleaser(null)
        releaseSession()
        super.onDestroy()
    }

    private fun buildSessionActivity(): PendingIntent {
        val intent = Intent(this, AiMusicFeedActivity::class.java).apply {
            // SINGLE_TOP delivers the intent to an existing feed activity on top of the stack
            // instead of stacking a new one.
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("aim_resume_session", true)
        }
        return PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun releaseSession() {
        // releaseFuture releases a connected controller or cancels a pending connection.
        controllerFuture?.let(MediaController::releaseFuture)
        controllerFuture = null
        mediaSession?.release()
        // Nulling both fields makes a second call, such as onDestroy after the releaser callback,
        // do nothing.
        mediaSession = null
    }

    companion object {
        private const val TAG = "AiMusicPlaybackService"
        private const val NOTIFICATION_CHANNEL_ID = "ai_music_playback"
    }
}
