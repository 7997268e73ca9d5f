/*
 * Wraps a single ExoPlayer and reports to one callback using a type code and an integer value:
 * progress gives the position in milliseconds, and state gives 1 for playing, 0 for not playing, 2
 * for ended and -1 for an error. startPlay loads a URI, prepares and plays it, then begins a
 * once-a-second progress poll on the main looper. The poll re-posts itself until destroy cancels
 * it, so destroy must be called last.
 */
package com.tormeria.module.ai

import android.os.Handler
import android.os.Looper

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils

class AudioPort {
    private val TAG = "AudioPort"

    private val handler = Handler(Looper.getMainLooper())
    private val player: ExoPlayer = ExoPlayer.Builder(BaseApplication.getContext()).build()
    /**
     * When this is null, events are dropped, both before setCallback and after destroy.
     */
    private var callback: BaseCallback<Int>? = null


    companion object {
        const val TYPE_PLAY_PROGRESS = 0
        const val TYPE_PLAY_STATE = 1
    }

    init {
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                callback?.callback(TYPE_PLAY_STATE, if (isPlaying) 1 else 0)
            }

            override fun onPlayerError(error: PlaybackException) {
                LogUtils.i(TAG, "onPlayerError: ${error.message}")
                callback?.callback(TYPE_PLAY_STATE, -1)
            }

            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_ENDED) {
                    LogUtils.i(TAG, "play completion")
                    // 2 marks completion, so it can be told apart from a pause, which reports 0.
                    callback?.callback(TYPE_PLAY_STATE, 2)
                }
            }
        })
    }

    fun setCallback(callback: BaseCallback<Int>) {
        this.callback = callback
    }

    fun startPlay(path: String) {
        LogUtils.i(TAG, "start play: $path")
        try {
            player.setMediaItem(MediaItem.fromUri(path))
            player.prepare()
            player.play()
        } catch (e: Exception) {
            LogUtils.e(TAG, "play error: ${e.message}")
            callback?.callback(TYPE_PLAY_STATE, -1)
        }
        // Polling starts even if setup failed in the catch branch.
        updateProgress()
    }

    fun updateProgress() {
        // Position is in milliseconds, cut to Int; for example, 1:05 is reported as 65000.
        callback?.callback(TYPE_PLAY_PROGRESS, player.currentPosition.toInt())
        // Each tick schedules the next one.
        handler.postDelayed({ updateProgress() }, 1000)
    }

    fun getDuration(): Long {
        // This may be an unset sentinel until the media is prepared.
        return player.duration
    }

    fun seek(p: Long) {
        player.seekTo(p)
    }

    fun resumePlay() {
        try {
            // Resumes from the current position without preparing the media again.
            player.playWhenReady = true
        } catch (e: Exception) {
        }
    }

    fun pausePlay() {
        try {
            player.pause()
        } catch (e: Exception) {
        }
    }

    fun isPlaying(): Boolean {
        return player.isPlaying
    }

    fun destroy() {
        LogUtils.i(TAG, "destroy")
        // The callback is cleared before stop, so teardown events are not reported.
        callback = null
        handler.removeCallbacksAndMessages(null)
        player.stop()
        player.release()
    }

}
