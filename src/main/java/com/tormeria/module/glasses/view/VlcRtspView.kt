/*
 * Shows a live RTSP video stream through libVLC inside a VLC video layout, and can grab still
 * frames from it. Callers run initPlayer first, then setRtspUrl, then startPlay. The mediaPlayer,
 * libVLC and isPlay fields are shared state: stopPlay, onPause, onResume and releasePlayer change
 * them, and the other methods check them before acting. Player events pass through a single
 * listener, which turns them into integer codes on the registered BaseCallback. captureFrame
 * copies pixels from the inner SurfaceView, and uses a view-drawing fallback when that is not
 * possible.
 */
package com.tormeria.module.glasses.view

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.utils.ImageUtils
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

class VlcRtspView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = -1) :
    VLCVideoLayout(context, attrs, style) {
    private val TAG = "VlcRtspView"
    private var libVLC: LibVLC? = null
    private var mediaPlayer: MediaPlayer? = null
    private var isPlay = false // 是否正在播放
    private var callback: BaseCallback<Int>? = null
    private var type = 1

    fun initPlayer(context: Context) {
        try {
            val options = arrayListOf<String>().apply {
                add("--rtsp-tcp")
                add("--network-caching=150")
                add("--live-caching=150")
                add("--rtsp-frame-buffer-size=100000")
                add("--clock-jitter=0")
                add("--clock-synchro=1")
                add("--codec=mediacodec_ndk,mediacodec,iomx,all")
                add("--avcodec-hw=any")
                add("--drop-late-frames")
                add("--skip-frames")
            }
            // The options ask libVLC for RTSP over TCP, 150 ms of network and live caching, and
            // hardware decoding first. They also let it drop late frames and skip frames instead
            // of buffering.
            libVLC = LibVLC(context, options)
            mediaPlayer = MediaPlayer(libVLC).apply {
                setEventListener(proxyCallback)
            }
            // With subtitles and the texture view both off, libVLC draws into a SurfaceView inside
            // this layout, and captureFrame searches for that SurfaceView.
            mediaPlayer?.attachViews(this@VlcRtspView, null, false, false)
            LogUtils.i(TAG, "播放器初始化成功")
        } catch (e: java.lang.Exception) {
            LogUtils.e(TAG, "播放器初始化失败: ", e)
        }
    }


    /**
     * 设置视频流地址
     */
    fun setRtspUrl(ip: String, type: Int = 1) {
        LogUtils.i(TAG, "setRtspUrl: $ip")
        this.type = type
        val url = "rtsp://$ip:554/vs0?aspect_ratio=16_9&type=$type"
        val media = Media(libVLC, Uri.parse(url))
        mediaPlayer?.setMedia(media)
        // libVLC's setMedia keeps its own reference to the media, so releasing it here drops only
        // this method's hold.
        media.release()
    }

    fun setVlcRtspCallback(callback: BaseCallback<Int>) {
        if (this.callback != null)
            this.callback = null
        this.callback = callback
    }

    fun captureFrame(callback: (Bitmap?) -> Unit) {
        // isPlay follows only the startPlay and stopPlay calls, not the player events, so a
        // capture can start before the first Playing event arrives.
        if (!isPlay || mediaPlayer == null) {
            LogUtils.w(TAG, "captureFrame 失败：未在播放")
            callback.invoke(null)
            return
        }
        val viewWidth = width
        val viewHeight = height
        if (viewWidth <= 0 || viewHeight <= 0) {
            LogUtils.w(TAG, "captureFrame 失败：view size = ${viewWidth}x${viewHeight}")
            callback.invoke(null)
            return
        }
        val surfaceView = findChildView(this, SurfaceView::class.java)
        val surface = surfaceView?.holder?.surface
        // PixelCopy needs a valid surface. If it has none, or the request throws, control falls
        // through to the view-drawing fallback.
        if (surfaceView != null && surface != null && surface.isValid) {
            try {
                val surfaceBitmap = Bitmap.createBitmap(
                    surfaceView.width.coerceAtLeast(1),
                    surfaceView.height.coerceAtLeast(1),
                    Bitmap.Config.ARGB_8888
                )
                // The result comes back asynchronously on the main looper. The return after the
                // request stops the fallback from calling the callback a second time.
                PixelCopy.request(surfaceView, surfaceBitmap, { result ->
                    if (result == PixelCopy.SUCCESS) {
                        LogUtils.i(TAG, "captureFrame 成功 (PixelCopy)")
                        callback.invoke(surfaceBitmap)
                    } else {
                        LogUtils.e(TAG, "captureFrame PixelCopy 失败 result=$result")
                        callback.invoke(null)
                    }
                }, Handler(Looper.getMainLooper()))
                return
            } catch (e: Exception) {
                LogUtils.e(TAG, "captureFrame PixelCopy 异常: ${e.message}")
            }
        }
        val fallbackBitmap = ImageUtils.getBitmapFromView(this)
        callback.invoke(fallbackBitmap)
    }

    /**
     * Searches depth-first in child order and returns the first match at any depth, or null when
     * no child matches.
     */
    private fun <T : View> findChildView(parent: ViewGroup, viewClass: Class<T>): T? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (viewClass.isInstance(child)) {
                @Suppress("UNCHECKED_CAST")
                return child as T
            }
            if (child is ViewGroup) {
                val result = findChildView(child, viewClass)
                if (result != null) return result
            }
        }
        return null
    }

    fun setMute(mute: Boolean) {
        // 100 is libVLC's normal volume and 0 silences the audio, so unmuting always goes back to
        // 100 and not to any earlier level.
        mediaPlayer?.setVolume(if (mute) 0 else 100)
    }


    /**
     * 开始播放
     */
    fun startPlay() {
        LogUtils.i(TAG, "startPlay")
        mediaPlayer?.play()
        // The flag is set even when mediaPlayer is null, or before play has actually started.
        isPlay = true
    }

    /**
     * 停止播放
     */
    fun stopPlay() {
        mediaPlayer?.stop()
        isPlay = false
    }

    /**
     * Activity 暂停时调用
     */
    fun onPause() {
        // isPlay stays true after a pause, so onResume can tell that playback should start again.
        if (isPlay) {
            mediaPlayer?.stop()
            mediaPlayer?.detachViews()
        }
    }

    /**
     * Activity 恢复时调用
     */
    fun onResume() {
        if (mediaPlayer == null && isPlay) {
            return
        }
        // The views detached in onPause are attached again first, and only when libVLC reports
        // that none are attached.
        if (isPlay && mediaPlayer?.isPlaying == false) {
            // Views detached in onPause must be attached again before play.
            if (mediaPlayer?.vlcVout?.areViewsAttached() == false) {
                mediaPlayer?.attachViews(this@VlcRtspView, null, false, false)
            }
            mediaPlayer?.play()
        }
    }

    /**
     * 释放播放器资源
     */
    fun releasePlayer() {
        LogUtils.i(TAG, "releasePlayer")
        // The player is stopped, detached and released before libVLC, because it was created from
        // that libVLC instance.
        isPlay = false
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
        if (callback != null) {
            callback = null
        }
    }


    /**
     * Opening sends code 0, Playing 1, EndReached 2 and EncounteredError 3, always with 0 as the
     * first argument. Paused and Stopped are only logged.
     */
    private val proxyCallback = MediaPlayer.EventListener { event ->
        when (event.type) {
            MediaPlayer.Event.Opening -> {
                LogUtils.i(TAG, "打开流")
                callback?.callback(0, 0)
            }

            MediaPlayer.Event.Playing -> {
                LogUtils.i(TAG, "播放中")
                callback?.callback(0, 1)
            }

            MediaPlayer.Event.Paused -> LogUtils.i(TAG, "暂停")

            MediaPlayer.Event.Stopped -> LogUtils.i(TAG, "停止")

            MediaPlayer.Event.EndReached -> {
                LogUtils.i(TAG, "播放结束")
                callback?.callback(0, 2)
            }

            MediaPlayer.Event.EncounteredError -> {
                callback?.callback(0, 3)
                LogUtils.i(TAG, "播放错误: ${event.type}")
            }

            else -> {}
        }
    }

}
