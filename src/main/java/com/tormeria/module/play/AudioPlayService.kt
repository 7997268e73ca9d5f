package com.tormeria.module.play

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
import com.tormeria.module.play.models.AudioEntity

/**
 * Plays AudioPlayManager's list. Commands come as started intents with the actions the manager
 * sends; state (current track, mode, position) lives in the companion, where the manager reads it.
 */
class AudioPlayService : Service(), MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener {

    private val progressHandler = Handler(Looper.getMainLooper())
    private var focusHandler: OreoAudioFocusHandler? = null
    private var audioManager: AudioManager? = null

    override fun onCreate() {
        super.onCreate()
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusHandler = OreoAudioFocusHandler(applicationContext)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "com.tormeria.module.play.audio.action.START" -> {
                playList.clear()
                playList.addAll(intent.getParcelableArrayListExtra<AudioEntity>("musicList") ?: arrayListOf())
                model = intent.getIntExtra("playModel", AudioPlayManager.PLAY_MODEL_ORDER)
                play(intent.getIntExtra("index", 0))
            }
            "com.tormeria.module.play.audio.action.ADD_LIST" -> {
                val list = intent.getParcelableArrayListExtra<AudioEntity>("musicList") ?: arrayListOf()
                val position = intent.getIntExtra("curPosition", -1)
                // A position inside the list inserts there; -1 (or past the end) appends.
                if (position in 0..playList.size) {
                    playList.addAll(position, list)
                    if (position <= current) current += list.size
                } else {
                    playList.addAll(list)
                }
            }
            "com.tormeria.module.play.audio.action.PAUSE" -> if (isPlaying()) pause() else resume()
            "com.tormeria.module.play.audio.action.SET_PROGRESS" -> {
                player?.seekTo(intent.getIntExtra("progress", 0))
                if (!isPlaying()) resume()
            }
            "com.tormeria.module.play.audio.action.NEXT" -> play(nextIndex(false))
            "com.tormeria.module.play.audio.action.PRE" -> play(preIndex())
            "com.tormeria.module.play.audio.action.SET_MODE" ->
                model = intent.getIntExtra("playModel", AudioPlayManager.PLAY_MODEL_ORDER)
            "com.tormeria.module.play.audio.action.STOP" -> {
                player?.stop()
                AudioPlayManager.notifyPlayStateChange(false, playModel)
                playModel = null
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    private fun nextIndex(completed: Boolean): Int {
        if (playList.isEmpty()) return -1
        return when (model) {
            AudioPlayManager.PLAY_MODEL_RANDOM -> playList.indices.random()
            AudioPlayManager.PLAY_MODEL_SINGLE -> if (completed) current else (current + 1) % playList.size
            // In order the list ends after its last track once that one finishes.
            else -> if (completed && current >= playList.size - 1) -1 else (current + 1) % playList.size
        }
    }

    private fun preIndex(): Int {
        if (playList.isEmpty()) return -1
        return when (model) {
            AudioPlayManager.PLAY_MODEL_RANDOM -> playList.indices.random()
            else -> if (current <= 0) playList.size - 1 else current - 1
        }
    }

    private fun play(index: Int) {
        progressHandler.removeCallbacks(progressTick)
        prepared = false
        val entity = playList.getOrNull(index)
        if (entity == null) {
            player?.reset()
            AudioPlayManager.notifyPlayStateChange(false, playModel)
            return
        }
        current = index
        playModel = entity
        val mediaPlayer = player ?: MediaPlayer().also {
            it.setOnPreparedListener(this)
            it.setOnCompletionListener(this)
            it.setOnErrorListener(this)
            player = it
        }
        try {
            mediaPlayer.reset()
            mediaPlayer.setDataSource(entity.url)
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            LogUtils.e(TAG, "play error: ${e.message}")
            AudioPlayManager.notifyPlayStateChange(false, entity)
        }
    }

    private fun pause() {
        player?.pause()
        progressHandler.removeCallbacks(progressTick)
        AudioPlayManager.notifyPlayStateChange(false, playModel)
    }

    private fun resume() {
        val mediaPlayer = player ?: return
        if (playModel == null) return
        if (!prepared) {
            play(current)
            return
        }
        requestFocus()
        mediaPlayer.start()
        progressHandler.post(progressTick)
        AudioPlayManager.notifyPlayStateChange(true, playModel)
    }

    override fun onPrepared(mp: MediaPlayer) {
        duration = mp.duration
        prepared = true
        resume()
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        LogUtils.e(TAG, "player error $what $extra")
        prepared = false
        player?.reset()
        progressHandler.removeCallbacks(progressTick)
        AudioPlayManager.notifyPlayStateChange(false, playModel)
        return true
    }

    override fun onCompletion(mp: MediaPlayer?) {
        progressHandler.removeCallbacks(progressTick)
        progress = 0
        AudioPlayManager.notifyProgress(0, duration)
        play(nextIndex(true))
    }

    private val progressTick: Runnable = object : Runnable {
        override fun run() {
            if (!isPlaying()) return
            progress = player!!.currentPosition
            AudioPlayManager.notifyProgress(progress, duration)
            progressHandler.postDelayed(this, 500L)
        }
    }

    private fun requestFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusHandler?.requestAudioFocus(this)
        } else {
            audioManager?.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> if (isPlaying()) pause()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> player?.setVolume(0.3f, 0.3f)
            AudioManager.AUDIOFOCUS_GAIN -> player?.setVolume(1f, 1f)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        progressHandler.removeCallbacks(progressTick)
        player?.release()
        player = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusHandler?.abandonAudioFocus()
        } else {
            audioManager?.abandonAudioFocus(this)
        }
    }

    companion object {
        private const val TAG = "AudioPlayService"

        private var player: MediaPlayer? = null
        private var prepared = false
        private val playList = ArrayList<AudioEntity>()
        private var current = -1

        /** The track playing or paused; null when stopped. */
        var playModel: AudioEntity? = null
            private set

        /** One of AudioPlayManager.PLAY_MODEL_*. */
        var model: Int = AudioPlayManager.PLAY_MODEL_ORDER
            private set

        var duration: Int = 0
            private set

        var progress: Int = 0
            private set

        fun isPlaying(): Boolean = player?.isPlaying ?: false
    }
}
