/*
 * Plays one audio source at a time through an ExoPlayer and reports to a single BaseCallback: type
 * 0 carries the position in milliseconds, type 1 a state code from the listener set up in init.
 * While playing, a main-looper handler polls the position every 200 ms. Each start, resume, pause,
 * stop or completion clears that handler first, so those calls never leave two polling loops
 * running. stop keeps the player for reuse, while destroy releases it.
 */
package com.tormeria.module.ai.port

import android.os.Handler
import android.os.Looper

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C.AUDIO_CONTENT_TYPE_SPEECH
import androidx.media3.common.C.USAGE_MEDIA
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils

class AudioPort(private val handleAudioFocus: Boolean = false) {
    private val TAG = "AudioPort"
    /**
     * Null until setCallback and again after stop or destroy; every report goes through ?., so
     * events with no callback are dropped.
     */
    private var callback: BaseCallback<Int>? = null
    private val player: ExoPlayer
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 回调类型：0 播放进度，1 播放状态（-1 错误，0 暂停，1 播放，2 完成）
     */
    fun setCallback(callback: BaseCallback<Int>) {
        this.callback = callback
    }

    fun startPlay(path: String) {
        LogUtils.i(TAG, "start play: $path")
        handler.removeCallbacksAndMessages(null)
        try {
            player.setMediaItem(MediaItem.fromUri(path))
            player.prepare()

            player.play()
        } catch (e: Exception) {
            LogUtils.e(TAG, "play error: " + e.message)
            // A failure reports state -1 but still falls through to updateProgress, so polling
            // keeps running.
            callback?.callback(TYPE_PLAY_STATE, -1)
        }
        updateProgress()
    }
    fun seekPlay(path: String,p:Long) {
        LogUtils.i(TAG, "seekPlay play: $path, p: $p")
        handler.removeCallbacksAndMessages(null)
        try {
            player.setMediaItem(MediaItem.fromUri(path))
            // Seeking before prepare makes playback begin at p ms: seekPlay(path, 30000) starts 30
            // s in, and the first progress report reads about 30000.
            player.seekTo(p)
            player.prepare()
            player.play()
        } catch (e: Exception) {
            LogUtils.e(TAG, "play error: " + e.message)
            callback?.callback(TYPE_PLAY_STATE, -1)
        }
        updateProgress()
    }


    /**
     * Clears nothing itself, so calling it while a loop runs adds a second loop; every caller in
     * this class removes pending posts first.
     */
    fun updateProgress() {
        callback?.callback(TYPE_PLAY_PROGRESS, player.currentPosition.toInt())
        handler.postDelayed({ updateProgress() }, 200L)
    }


    val duration: Long
        get() = player.duration

    val currentPosition: Long
        get() = player.currentPosition

    fun seek(p: Long) {
        player.seekTo(p)
    }

    fun resumePlay() {
        handler.removeCallbacksAndMessages(null)
        try {
            // Continues from the current position without re-preparing; errors are swallowed and
            // polling restarts regardless.
            player.playWhenReady = true
        } catch (e: Exception) {
        }
        updateProgress()
    }

    fun pausePlay() {
        handler.removeCallbacksAndMessages(null)
        try {
            player.pause()
        } catch (e: Exception) {
        }
    }

    val isPlaying: Boolean
        get() = player.isPlaying


    fun destroy() {
        LogUtils.i(TAG, "destroy")
        callback = null
        handler.removeCallbacksAndMessages(null)
        player.stop()
        player.release()
    }


    fun stop() {
        LogUtils.d(TAG, "stop")
        try {
            // Nulling callback first means nothing that stopping triggers is delivered; the next
            // play reports only after setCallback is called again.
            callback = null
            handler.removeCallbacksAndMessages(null)
            player.stop()
            player.clearMediaItems()
        } catch (e: Exception) {
            LogUtils.e(TAG, "stop error = " + e.message)
        }
    }

    companion object {
        const val TYPE_PLAY_PROGRESS: Int = 0
        const val TYPE_PLAY_STATE: Int = 1
    }


    init {
        val builder = ExoPlayer.Builder(BaseApplication.context)
        // The true flag makes the player handle audio focus with speech attributes; otherwise
        // default attributes apply and focus is untouched.
        if (handleAudioFocus) {
            builder.setAudioAttributes(
                AudioAttributes.Builder().setUsage(USAGE_MEDIA)
                    .setContentType(AUDIO_CONTENT_TYPE_SPEECH).build(), true

            )
        }
        player = builder.build()
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // Polling stops, then progress is pushed once more as the full duration, then
                // state 2 follows.
                if (state == Player.STATE_ENDED) {
                    LogUtils.i(TAG, "play completion")
                    handler.removeCallbacksAndMessages(null)
                    callback?.callback(
                        TYPE_PLAY_PROGRESS, player.duration.toInt()
                    )
                    // 2：播放完成
                    callback?.callback(
                        TYPE_PLAY_STATE,
                        2
                    )
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                LogUtils.i(TAG, "onPlayerError: " + error.message)
                callback?.callback(
                    TYPE_PLAY_STATE, -1
                )
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // 1：播放，0：暂停
                callback?.callback(
                    TYPE_PLAY_STATE,
                    if (isPlaying) 1 else 0
                )
            }
        })
    }
}
