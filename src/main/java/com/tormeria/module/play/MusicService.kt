package com.tormeria.module.play

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.tormeria.common.log.LogUtils
import com.tormeria.module.play.helps.OreoAudioFocusHandler
import com.tormeria.module.play.models.MusicEntity

/**
 * Plays MusicPlayManager's songs. Commands come as started intents with the manager's actions;
 * each song is found by its musicId. With repeat on, the list goes round; with it off, play stops
 * after the last song and listeners are told it completed. Started from the background as a
 * foreground service, it shows its notification at once.
 */
class MusicService : Service(), MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener {

    private val progressHandler = Handler(Looper.getMainLooper())
    private var focusHandler: OreoAudioFocusHandler? = null

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusHandler = OreoAudioFocusHandler(applicationContext)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showForeground()
        when (intent?.action) {
            "com.tormeria.module.play.action.START" -> {
                musicList.clear()
                musicList.addAll(intent.getParcelableArrayListExtra<MusicEntity>("musicList") ?: arrayListOf())
                albumId = intent.getLongExtra("albumId", -1L)
                isRepeat = intent.getBooleanExtra("isRepeatPlay", true)
                play(musicList.indexOfFirst { it.musicId == intent.getLongExtra("musicId", -1L) })
            }
            "com.tormeria.module.play.action.PLAY_PAUSE" -> if (isPlaying()) pause() else resume()
            "com.tormeria.module.play.action.CONTINUE" -> if (!isPlaying()) resume()
            "com.tormeria.module.play.action.PAUSE" -> pause()
            "com.tormeria.module.play.action.STOP_NO_FINISH" -> {
                progressHandler.removeCallbacks(progressTick)
                player?.stop()
                prepared = false
                MusicPlayManager.notifyPlayStateChange(false, musicId)
            }
            "com.tormeria.module.play.action.SET_PROGRESS" -> {
                if (prepared) player?.seekTo(intent.getIntExtra("progress", 0))
            }
            "com.tormeria.module.play.action.NEXT" -> play(step(1))
            "com.tormeria.module.play.action.PRE" -> play(step(-1))
            "com.tormeria.module.play.action.STOP" -> {
                progressHandler.removeCallbacks(progressTick)
                player?.stop()
                prepared = false
                MusicPlayManager.notifyPlayStateChange(false, musicId)
                musicId = -1L
                albumId = -1L
                stopForeground(true)
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    private fun step(by: Int): Int {
        if (musicList.isEmpty()) return -1
        val index = musicList.indexOfFirst { it.musicId == musicId }
        return (index + by + musicList.size) % musicList.size
    }

    private fun play(index: Int) {
        progressHandler.removeCallbacks(progressTick)
        val entity = musicList.getOrNull(index)
        if (entity == null) {
            LogUtils.w(TAG, "play: no song at $index")
            MusicPlayManager.notifyPlayStateChange(false, musicId)
            return
        }
        musicId = entity.musicId
        showForeground()
        val mediaPlayer = player ?: MediaPlayer().also {
            it.setOnPreparedListener(this)
            it.setOnCompletionListener(this)
            it.setOnErrorListener(this)
            player = it
        }
        prepared = false
        try {
            mediaPlayer.reset()
            mediaPlayer.setDataSource(entity.filePath)
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            LogUtils.e(TAG, "play error: ${e.message}")
            MusicPlayManager.notifyPlayStateChange(false, musicId)
        }
    }

    private fun pause() {
        if (!isPlaying()) return
        player?.pause()
        progressHandler.removeCallbacks(progressTick)
        MusicPlayManager.notifyPlayStateChange(false, musicId)
    }

    private fun resume() {
        val mediaPlayer = player ?: return
        if (!prepared) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) focusHandler?.requestAudioFocus(this)
        mediaPlayer.start()
        progressHandler.post(progressTick)
        MusicPlayManager.notifyPlayStateChange(true, musicId)
    }

    override fun onPrepared(mp: MediaPlayer) {
        prepared = true
        MusicPlayManager.notifyPrepared()
        resume()
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        LogUtils.e(TAG, "player error $what $extra")
        prepared = false
        player?.reset()
        progressHandler.removeCallbacks(progressTick)
        MusicPlayManager.notifyPlayStateChange(false, musicId)
        return true
    }

    override fun onCompletion(mp: MediaPlayer?) {
        progressHandler.removeCallbacks(progressTick)
        MusicPlayManager.notifyProgress(0, mp?.duration ?: 0)
        val index = musicList.indexOfFirst { it.musicId == musicId }
        if (isRepeat) {
            play(step(1))
        } else if (index in 0 until musicList.size - 1) {
            play(index + 1)
        } else {
            MusicPlayManager.notifyPlayStateChange(false, musicId)
            MusicPlayManager.notifyCompletion()
        }
    }

    private val progressTick: Runnable = object : Runnable {
        override fun run() {
            val mediaPlayer = player ?: return
            if (!mediaPlayer.isPlaying) return
            MusicPlayManager.notifyProgress(mediaPlayer.currentPosition, mediaPlayer.duration)
            progressHandler.postDelayed(this, 500L)
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> pause()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> player?.setVolume(0.3f, 0.3f)
            AudioManager.AUDIOFOCUS_GAIN -> player?.setVolume(1f, 1f)
        }
    }

    private fun showForeground() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "Music", NotificationManager.IMPORTANCE_LOW)
        )
        val notification = Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(com.tormeria.commonui.R.mipmap.ic_logo_small)
            .setContentTitle(musicList.firstOrNull { it.musicId == musicId }?.name ?: "")
            .setOngoing(true)
            .build()
        startForeground(NOTIFICATION_ID, notification)
    }

    override fun onDestroy() {
        super.onDestroy()
        progressHandler.removeCallbacks(progressTick)
        player?.release()
        player = null
        prepared = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) focusHandler?.abandonAudioFocus()
    }

    companion object {
        private const val TAG = "MusicService"
        private const val CHANNEL_ID = "1013"
        private const val NOTIFICATION_ID = 9012

        private var player: MediaPlayer? = null
        private var prepared = false
        private val musicList = ArrayList<MusicEntity>()
        private var musicId = -1L
        private var albumId = -1L
        private var isRepeat = true

        fun isPlaying(): Boolean = player?.isPlaying ?: false

        /** True once a song is loaded and can be played or paused. */
        fun isInit(): Boolean = player != null && prepared

        fun setPlayRepeat(repeat: Boolean) {
            isRepeat = repeat
        }

        fun getPlayMusicId(): Long = musicId

        fun getPlayAlbumId(): Long = albumId
    }
}
