package com.prinora.mini.api.media

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Handler
import android.os.Looper
import java.io.File

/**
 * One audio player of an InnerAudioContext: its settings in [builder], playback on a MediaPlayer,
 * and state and status reported to the two listeners (progress once a second while playing).
 */
class MediaPlayerUtils(private val context: Context) {

    class Builder {
        var src: String = ""
            private set
        var startTime: Int = 0
            private set
        var autoplay: Boolean = false
            private set
        var loop: Boolean = false
            private set
        var obeyMuteSwitch: Boolean = true
            private set
        var volume: Float = 1f
            private set
        var playbackRate: Float = 1f
            private set
        var currentTime: Int = 0
            private set
        var referrerPolicy: String = ""
            private set

        fun src(src: String) = apply { this.src = src }
        fun startTime(startTime: Int) = apply { this.startTime = startTime }
        fun autoplay(autoplay: Boolean) = apply { this.autoplay = autoplay }
        fun loop(loop: Boolean) = apply { this.loop = loop }
        fun obeyMuteSwitch(obeyMuteSwitch: Boolean) = apply { this.obeyMuteSwitch = obeyMuteSwitch }
        fun volume(volume: Float) = apply { this.volume = volume }
        fun playbackRate(playbackRate: Float) = apply { this.playbackRate = playbackRate }
        fun currentTime(currentTime: Int) = apply { this.currentTime = currentTime }
        fun referrerPolicy(referrerPolicy: String) = apply { this.referrerPolicy = referrerPolicy }

        fun toMap(): Map<String, Any> = linkedMapOf(
            "src" to src,
            "startTime" to startTime,
            "autoplay" to autoplay,
            "loop" to loop,
            "obeyMuteSwitch" to obeyMuteSwitch,
            "volume" to volume,
            "playbackRate" to playbackRate,
            "currentTime" to currentTime,
            "referrerPolicy" to referrerPolicy
        )
    }

    val builder = Builder()

    private var player: MediaPlayer? = null
    private var functionListener: MediaPlayFunctionListener? = null
    private var infoListener: MediaPlayInfoListener? = null
    private val handler = Handler(Looper.getMainLooper())
    private val progressTick = object : Runnable {
        override fun run() {
            val p = player ?: return
            if (p.isPlaying) {
                infoListener?.onSeekBarProgress(p.currentPosition)
                handler.postDelayed(this, 1000L)
            }
        }
    }

    val isPlaying: Boolean
        get() = try {
            player?.isPlaying == true
        } catch (e: IllegalStateException) {
            false
        }

    fun setMediaPlayFunctionListener(listener: MediaPlayFunctionListener) {
        functionListener = listener
    }

    fun setMediaPlayInfoListener(listener: MediaPlayInfoListener) {
        infoListener = listener
    }

    fun setFilePlay(file: File) {
        prepare { it.setDataSource(file.absolutePath) }
    }

    fun setNetPath(url: String) {
        prepare { it.setDataSource(context, android.net.Uri.parse(url)) }
    }

    private fun prepare(source: (MediaPlayer) -> Unit) {
        release()
        val p = MediaPlayer()
        p.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
        p.setOnPreparedListener {
            functionListener?.prepared()
            it.seekTo(maxOf(builder.startTime, builder.currentTime))
            startPlayer(it)
        }
        p.setOnCompletionListener { infoListener?.onCompletion(it) }
        p.setOnErrorListener { mp, what, extra ->
            infoListener?.onError(mp, what, extra)
            true
        }
        p.setOnBufferingUpdateListener { mp, percent -> infoListener?.onBufferingUpdate(mp, percent) }
        p.setOnSeekCompleteListener { infoListener?.onSeekComplete(it) }
        try {
            source(p)
            p.isLooping = builder.loop
            p.setVolume(builder.volume, builder.volume)
            player = p
        } catch (e: Exception) {
            e.printStackTrace()
            infoListener?.onError(p, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
            p.release()
        }
    }

    private var prepared = false

    /**
     * Prepares the source set last, or resumes a paused player.
     */
    fun start() {
        val p = player ?: return
        if (prepared) {
            startPlayer(p)
        } else {
            p.prepareAsync()
        }
    }

    private fun startPlayer(p: MediaPlayer) {
        prepared = true
        if (builder.playbackRate != 1f) {
            p.playbackParams = PlaybackParams().setSpeed(builder.playbackRate)
        }
        p.start()
        functionListener?.start()
        handler.removeCallbacks(progressTick)
        handler.post(progressTick)
    }

    fun seekToCurrentTime() {
        val p = player ?: return
        infoListener?.onSeekToStart(p)
        p.seekTo(builder.currentTime)
    }

    fun pause(): Boolean {
        if (!isPlaying) return false
        player?.pause()
        functionListener?.pause()
        return true
    }

    fun stop(): Boolean {
        val p = player ?: return false
        return try {
            p.stop()
            prepared = false
            functionListener?.stop()
            true
        } catch (e: IllegalStateException) {
            false
        }
    }

    private fun release() {
        handler.removeCallbacks(progressTick)
        player?.let {
            it.release()
            functionListener?.reset()
        }
        player = null
        prepared = false
    }

    fun destroy() {
        release()
    }
}
