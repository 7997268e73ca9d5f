/*
 * A BaseVideoView subclass that tunes its underlying ijk player for low-latency RTSP. In the
 * setOptions override, it reaches through the IjkPlayer wrapper by reflection to the native
 * IjkMediaPlayer. There it sets UDP transport, tiny probe sizes, minimal buffering and frame
 * dropping, and installs error and prepared listeners. A proxy state listener forwards events to
 * whatever setListener stored. setRtspIp builds the stream URL, and startRtsp notifies DevP2PMgr
 * and then starts playback.
 */
package com.tormeria.module.glasses.view

import android.content.Context
import android.util.AttributeSet

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.device.work.devNet.DevP2PMgr

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

import xyz.doikki.videoplayer.ijk.IjkPlayer
import xyz.doikki.videoplayer.player.AbstractPlayer
import xyz.doikki.videoplayer.player.BaseVideoView

class RtspVideoView<P : AbstractPlayer> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : BaseVideoView<P>(context, attrs, defStyleAttr) {

    private val TAG = "RtspVideoView"

    /**
     * The proxy reads this at each event, so setListener works whether it is called before or
     * after setOptions. When null, events are only logged.
     */
    private var listener: BaseVideoView.OnStateChangeListener? = null

    private val proxyCallback = object : BaseVideoView.OnStateChangeListener {
        override fun onPlayerStateChanged(playerState: Int) {
            listener?.onPlayerStateChanged(playerState)
        }

        override fun onPlayStateChanged(state: Int) {
            LogUtils.i(TAG, "onPlayStateChanged state: $state")
            listener?.onPlayStateChanged(state)
        }

    }

    override fun setOptions() {
        super.setOptions()
        // Logs the real player class, because the tuning below only applies when it is an
        // IjkPlayer.
        LogUtils.i(TAG, "setOptions type: ${mMediaPlayer?.javaClass?.name}")
        try {
            val ijkPlayer = getIjkPlayer()
            // This return leaves setOptions entirely, so when no IjkMediaPlayer is found, the
            // proxy listener at the end is not installed either.
            ijkPlayer ?: return

            // =========================== 关键优化：强制 UDP + 低延迟 ===========================
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "udp")
            // 2 * 1024 * 1024 = 2,097,152 bytes for both the socket buffer and the real-time
            // buffer.
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "buffer_size", 2 * 1024 * 1024L)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtbufsize", 2 * 1024 * 1024L)
            // 5 * 1000000 = 5,000,000, which is five seconds in FFmpeg's microsecond units for
            // these network timeouts.
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 5 * 1000000L)
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "stimeout", 5 * 1000000L)
            // 取消最大延迟限制
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max_delay", 0L)

            // =========================== 基础性能优化参数 ===========================
            // 减少格式探测时间
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 50L)
            // 减小探测大小
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 512L)
            // 一旦有数据立即刷新缓冲区
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L)
            // 在遇到丢包时快速寻找下一个关键帧
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "nobuffer+fastseek")
            // 禁用数据包缓冲
            ijkPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L
            ) // 实时流不需要经过缓冲
            // 直接渲染，不做额外缓冲等待
            ijkPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER, "nobuffer", 1L
            )
            // 禁用无限缓冲区
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 0L)
            // CPU不足时丢帧，避免延迟累积
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 8L)
            // 减小最大缓冲区
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 200 * 1024L)

            // 最少缓存帧数
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 2L)
            // 保留音频
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "an", 0L)

            // =========================== 视频解码优化 ===========================
            // 禁用环路滤波器，提高解码速度
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48L)

            // Logs the codes and hands the error to the view's onError(). Returning true reports
            // the error as handled to the player.
            ijkPlayer.setOnErrorListener { _, what, extra ->
                LogUtils.e(TAG, "playError what: $what, extra: $extra")
                onError()
                true
            }

            // This replaces the prepared listener on the native player, so the wrapper's own
            // handling is forwarded by hand first. That forwarding is skipped if the wrapper does
            // not implement OnPreparedListener.
            ijkPlayer.setOnPreparedListener(object : IMediaPlayer.OnPreparedListener {
                override fun onPrepared(mp: IMediaPlayer) {
                    (mMediaPlayer as? IMediaPlayer.OnPreparedListener)?.onPrepared(mp)
                    // 播放器准备完成后获取信息
                    LogUtils.d(TAG, "播放器准备完成")
                    // mediaInfo and its nested fields may be null, in which case nothing is
                    // logged. Only the audio stream is inspected.
                    val mediaInfo = ijkPlayer.mediaInfo
                    mediaInfo?.mMeta?.mAudioStream?.let { audioInfo ->
                        LogUtils.d(TAG, "AudioInfo index: ${audioInfo.mIndex}")
                        LogUtils.d(TAG, "AudioInfo codec: ${audioInfo.mCodecName}")
                        LogUtils.d(TAG, "AudioInfo sample_rate: ${audioInfo.mSampleRate}")
                        LogUtils.d(TAG, "AudioInfo bitrate: ${audioInfo.mBitrate}")
                    }
                }
            })
        } catch (e: Exception) {
            // A failure while applying options is only logged; the proxy listener below is still
            // installed.
            LogUtils.e(
                TAG, "setOptions error: ${e.message}"
            )
        }
        // Reached after the try block completes or its exception is caught, but not after the
        // early return above.
        setOnStateChangeListener(proxyCallback)
    }

    fun setRtspIp(ip: String) {
        LogUtils.i(TAG, "setRtspIp ip: $ip")
        // The host varies, while the port 554, the path and the query are fixed.
        setUrl("rtsp://$ip:554/vs0?aspect_ratio=16_9&type=1")
    }

    fun startRtsp() {
        // DevP2PMgr is notified before start() is called.
        DevP2PMgr.setShowVideo()
        start()
    }

    fun setListener(listener: BaseVideoView.OnStateChangeListener) {
        this.listener = listener
    }

    // 通过反射取出 IjkPlayer 内部的 IjkMediaPlayer
    private fun getIjkPlayer(): IjkMediaPlayer? {
        // Returns null if the player is not an IjkPlayer, if the wrapper has no field named
        // mMediaPlayer, or if its value is not an IjkMediaPlayer. runCatching also turns
        // reflection exceptions into null.
        return runCatching {
            (mMediaPlayer as? IjkPlayer)?.let { ikjPlayer ->
                ikjPlayer::class.java.getDeclaredField("mMediaPlayer").let {
                    // Required to read a field that Kotlin or Java access rules would otherwise
                    // block.
                    it.isAccessible = true
                    it.get(ikjPlayer) as? IjkMediaPlayer
                }
            }
        }.getOrNull()
    }
}
