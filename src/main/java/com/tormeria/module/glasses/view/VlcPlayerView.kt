/*
 * Plays media through LibVLC inside this VLCVideoLayout. initPlayer must run first to create the
 * LibVLC instance and a MediaPlayer attached to the layout. Before that, and after releasePlayer,
 * calls that go through mediaPlayer do nothing. isPlay records whether playback was requested, so
 * onResume can restart it after onPause has stopped the player and detached its views. Mute maps
 * to volume 0 or 80.
 */
package com.tormeria.module.glasses.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import com.tormeria.common.log.LogUtils

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

class VlcPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : VLCVideoLayout(context, attrs, defStyleAttr) {

    private val TAG = "VlcPlayerView"

    private var libVLC: LibVLC? = null
    private var mediaPlayer: MediaPlayer? = null
    private var windowWidth = 0
    private var windowHeight = 0
    private var isPause = false
    private var isPlay = false
    /**
     * The setter applies the volume immediately, and onResume applies it again.
     */
    var isMute = false
        set(value) {
            field = value
            setPlayMute(value)
        }

    fun initPlayer(context: Context) {
        try {
            val options = arrayListOf(
                "--no-audio-time-stretch",
                "--aout=android_audiotrack",
                "--audio-resampler=soxr",
                "--avcodec-hw=any",
                "--file-caching=1500",
                "--network-caching=1500",
                "--clock-jitter=0",
                "--clock-synchro=0"
            )
            libVLC = LibVLC(context, options)
            mediaPlayer = MediaPlayer(libVLC).apply {
                attachViews(this@VlcPlayerView, null, false, false)
                // 80 is the same value setPlayMute uses for unmuted.
                setVolume(80)
            }
            LogUtils.i(TAG, "播放器初始化成功")
        } catch (e: Exception) {
            LogUtils.e(TAG, "播放器初始化失败: ", e)
        }
    }

    fun setPath(path: String) {
        LogUtils.i(TAG, "setPath: $path")
        val media = Media(libVLC, path)
        // Hardware decoding is enabled but not forced.
        media.setHWDecoderEnabled(true, false)
        media.addOption(":network-caching=1500")
        media.addOption(":file-caching=1500")
        mediaPlayer?.media = media
        // The player holds its own reference to the media, so the local one is released.
        media.release()
    }

    fun setListener(listener: MediaPlayer.EventListener){
        mediaPlayer?.setEventListener(listener)
    }

    fun startPlay() {
        LogUtils.i(TAG, "startPlay")
        mediaPlayer?.play()
        // 每次开始都从0开始播放
        mediaPlayer?.setTime(0)
        isPlay = true
    }

    fun resumPlay() {
        LogUtils.i(TAG, "resumPlay")
        mediaPlayer?.play()
        isPlay = true
    }

    fun stopPlay() {
        // Uses pause, not stop, so resumPlay continues from the current position.
        mediaPlayer?.pause()
        isPlay = false
    }

    fun getTotal(): Long {
        // Returns 0 when no player exists.
        return mediaPlayer?.length ?: 0
    }

    fun seekTo(time: Long) {
        mediaPlayer?.setTime(time)
    }

    fun getCurrent(): Long {
        return mediaPlayer?.time ?: 0
    }

    fun isPlaying() = mediaPlayer?.isPlaying == true

    fun onPause() {
        isPause = true
        // Stops and detaches because the view's surface may not survive the pause; onResume
        // reattaches.
        mediaPlayer?.stop()
        mediaPlayer?.detachViews()
    }

    fun onResume() {
        // Without a prior onPause this does nothing, which avoids attaching the views twice.
        if (!isPause) {
            return
        }
        isPause = false
        mediaPlayer?.attachViews(this, null, false, false)
        // Restarts only if playback was last requested. After stopPlay, isPlay is false, so paused
        // media stays paused.
        if (isPlay && mediaPlayer?.isPlaying != true) {
            mediaPlayer?.play()
        }
        setPlayMute(isMute)
    }

    fun releasePlayer() {
        LogUtils.i(TAG, "releasePlayer")
        isPlay = false
        // The player is released before the LibVLC instance it was created from. Both references
        // are nulled, so later calls are no-ops.
        mediaPlayer?.let {
            it.stop()
            it.detachViews()
            it.release()
            mediaPlayer = null
        }
        libVLC?.let {
            it.release()
            libVLC = null
        }
    }

    private fun setPlayMute(isMute: Boolean) {
        mediaPlayer?.setVolume(if (isMute) 0 else 80)
    }

    fun setSize(width: Int, height: Int) {
        windowWidth = width
        windowHeight = height
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setBackgroundColor(Color.WHITE)
        // Applied only if setSize gave positive sizes before attachment; a later setSize takes
        // effect on the next attach.
        if (windowWidth > 0 && windowHeight > 0) {
            val para = layoutParams
            para.height = windowHeight
            para.width = windowWidth
            layoutParams = para
        }
    }
}
