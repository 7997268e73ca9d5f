/*
 * Plays local audio files through one ExoPlayer and reports to one BaseCallback<String>: code 1
 * when playback reaches the ended state, and -1 on a player error or when starting throws, both
 * with an empty string. Pause, resume, mute and stop all act on that same player. destroy drops
 * the callback and releases the player, so it is the last call for an instance.
 */
package com.tormeria.module.tts

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import java.io.File

class TTSPort {
    private val TAG: String = "TTSPort"

    private val player: ExoPlayer = ExoPlayer.Builder(BaseApplication.getContext()).build()

    private var callback: BaseCallback<String>? = null

    init {
        player.addListener(object: Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                LogUtils.i(TAG, "onPlayerError: ${error.message}")
                callback?.callback(-1, "")
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // Buffering, ready and idle transitions are ignored; only the end of the item is
                // reported.
                if (playbackState == Player.STATE_ENDED) {
                    // 播放完成回调
                    LogUtils.i(TAG, "play completion")
                    callback?.callback(1, "")
                }
            }
        })
    }

    fun startPlay(path: String) {
        LogUtils.i(TAG, "start play: $path")
        try {
            // The path is read as a local file and turned into a file Uri; setMediaItem replaces
            // any item loaded before.
            player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))))
            player.prepare()
            player.play()
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.callback(-1, "")
            LogUtils.e(TAG, "play error: ${e.message}")
        }
    }

    fun setCallback(callback: BaseCallback<String>) {
        this.callback = callback
    }

    fun isPlaying(): Boolean {
        return player.isPlaying
    }

    fun resumePlay() {
        try {
            player.setPlayWhenReady(true)
        } catch (e: Exception) {
        }
    }

    fun pausePlay() {
        try {
            player.pause()
        } catch (e: Exception) {
        }
    }

    fun setMute(isMute: Boolean) {
        if (isMute) {
            player.volume = 0f
        } else {
            player.volume = 1f
        }
    }

    fun stop() {
        try {
            player.stop()
            // Once the items are cleared, resumePlay has nothing to play until startPlay loads an
            // item again.
            player.clearMediaItems()
        } catch (e: Exception) {
        }
    }

    fun destroy() {
        LogUtils.i(TAG, "destroy")
        callback = null
        player.stop()
        player.release()
    }
}
