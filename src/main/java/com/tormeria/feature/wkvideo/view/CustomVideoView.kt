/*
 * Wraps a player view so a clip can be preloaded silently and paused at a start position, then
 * played when the caller asks. preLoad starts the player muted. On prepared, the proxy listener
 * seeks to startPosition and pauses. On buffered, it ends the preload, restores sound and resumes
 * if realStart was called in the meantime. While preloading, the caller's state listener sees only
 * errors, because the proxy filters out other states. setOptions tunes the underlying
 * IjkMediaPlayer through reflection when the player is an IjkPlayer.
 */
package com.tormeria.feature.wkvideo.view

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.util.Log

import com.tormeria.common.log.LogUtils
import com.tormeria.feature.wkvideo.util.WKVideoSettingMgr

import tv.danmaku.ijk.media.player.IjkMediaPlayer

import xyz.doikki.videoplayer.ijk.IjkPlayer
import xyz.doikki.videoplayer.player.AbstractPlayer
import xyz.doikki.videoplayer.player.AndroidMediaPlayer
import xyz.doikki.videoplayer.player.BaseVideoView

class CustomVideoView<P : AbstractPlayer> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : BaseVideoView<P>(context, attrs, defStyleAttr) {
    private val TAG = "CustomVideoView"
    /**
     * 是否预加载
     */
    private var isPreLoad = true
    /**
     * 实际播放时
     */
    private var isRealStart = false
    /**
     * 打印信息tag
     */
    private var printTag = ""
    /**
     * 预加载起始播放位置
     */
    var startPosition: Long = 0L
    /**
     * callback
     */
    private var callback: OnStateChangeListener? = null

    /**
     * setOnStateChangeListener installs this in place of the caller's listener, so it sees every
     * state before deciding what to forward.
     */
    private val proxyCallback = object : OnStateChangeListener {

        override fun onPlayStateChanged(playState: Int) {
            when (playState) {
                BaseVideoView.STATE_PREPARED -> {
                    LogUtils.i(TAG, "prepare success: $printTag")
                    //开始加载
                    this@CustomVideoView.startLoad()
                    LogUtils.i(TAG, "preload start: $printTag")
                }
                BaseVideoView.STATE_BUFFERED -> {
                    //预加载结束
                    this@CustomVideoView.preLoadEnd()
                    LogUtils.i(TAG, "preload success: $printTag")
                }
                else -> {}
            }
            // Example: STATE_PREPARED during preload is not forwarded, while STATE_ERROR always
            // is.
            if (!isPreLoad || BaseVideoView.STATE_ERROR == playState) {
                callback?.onPlayStateChanged(playState)
            }
        }

        override fun onPlayerStateChanged(playerState: Int) {
            callback?.onPlayerStateChanged(playerState)
        }
    }

    override fun initView() {
        super.initView()
        Log.i(TAG, "video view init view")
    }

    override fun setOptions() {
        super.setOptions()
        try {
            val mMediaPlayer = this.mMediaPlayer
            if (mMediaPlayer is IjkPlayer) {
                Log.i(TAG, "IjkMediaPlayer")
            } else if (mMediaPlayer is AndroidMediaPlayer) {
                Log.i(TAG, "AndroidMediaPlayer")
            } else {
                Log.e(TAG, "unknown player " + mMediaPlayer)
            }
            // 非IjkPlayer时抛出异常，由下方catch记录
            val player = this.mMediaPlayer as IjkPlayer
            // 反射获取
            val field = player.javaClass.getDeclaredField("mMediaPlayer")
            field.isAccessible = true
            val ijkPlayer = field[player] as IjkMediaPlayer

            // 精准seek，这个非常重要，上面已经说过seek是根据关键帧来的。不开这里可能会出现前几秒还是之前的画面
            ijkPlayer.setOption(4, "enable-accurate-seek", 1L)
            // 跳帧开启，丢弃过期帧，提升播放速度
            ijkPlayer.setOption(4, "framedrop", 5L)
            // 快速预加载配置
            ijkPlayer.setOption(4, "start-on-prepared", 1L)
            // 减少初始探测时间
            ijkPlayer.setOption(1, "analyzeduration", 1L)
            ijkPlayer.setOption(1, "probesize", 1000L)
            // 优先缓冲控制
            ijkPlayer.setOption(4, "max-buffer-size", 1024 * 1024 * 5L)  // 5MB
            ijkPlayer.setOption(4, "min-start-buffer", 1024 * 1024 * 2L)  // 2MB

            // 降低延迟目标
            ijkPlayer.setOption(4, "max-playout-delay", 5000L)
            // Replaces the native player's error listener, marks each error as handled and sends
            // it to onError.
            ijkPlayer.setOnErrorListener { _, what, extra ->
                LogUtils.e(TAG, "playError what: $what, extra: $extra")
                this@CustomVideoView.onError()
                return@setOnErrorListener true
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "setOptions error: ${e.message}")
        }
    }

    /**
     * 短视频预加载
     * @param tag 视频标识/或者播放路径
     */
    fun preLoad(tag: String) {
        printTag = tag
        LogUtils.i(TAG, "prepare start: $tag")
        if (isPreLoad) {
            setMute(true) //预加载期间静音
        }
        // 开启播放器，准备完成后在startLoad中跳转并暂停
        start()
    }

    /***
     * 预加载第一步
     * 开始加载
     */
    private fun startLoad() {
        // Does nothing once preloading has finished, so later prepared states do not seek back or
        // pause.
        if (!isPreLoad) return
        //跳转到预加载起始位置
        seekTo(startPosition)
        super.pause() //暂停播放
    }

    /***
     * 暂停播放
     */
    override fun pause() {
        LogUtils.i(TAG, "pause: $printTag")
        isRealStart = false  //修改标识，暂停播放
        super.pause()
    }

    /***
     * 预加载成功
     */
    private fun preLoadEnd() {
        if (isPreLoad) {
            //修改预加载状态
            isPreLoad = false
            //根据全局环境设置静音
            setMute(false)  //取消静音
            // mute lowers the system music stream volume rather than muting only this player, so
            // it affects all audio on that stream.
            if (WKVideoSettingMgr.isMute()) {
                mute()
            }
            //继续播放
            if (isRealStart) {
                resume()
            }
        }
    }

    /**
     * 暂停播放
     */
    fun forcePause() {
        if (mMediaPlayer != null) {
            Log.i(TAG, "is playing: mMediaPlayer.isPlaying() = " + mMediaPlayer.isPlaying)
            if (mMediaPlayer is IjkPlayer) {
                Log.i(TAG, "IjkPlayer can not pause")
            }
            // Pauses the media player directly and sets the paused state here, bypassing the
            // overridden pause and leaving isRealStart unchanged.
            mMediaPlayer.pause()
            setPlayState(STATE_PAUSED)
        }
    }

    /**
     * 真实开始播放
     */
    fun realStart() {
        // Before the preload ends, this only records the request; preLoadEnd does the resume.
        if (this.isPreLoad) {
            this.isRealStart = true
            LogUtils.i(TAG, "preload realStart: $printTag")
        } else {
            LogUtils.i(TAG, "realStart: $printTag")
            this.resume()
        }
    }

    /**
     * 静音
     */
    private fun mute() {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
    }

    override fun setOnStateChangeListener(listener: OnStateChangeListener) {
        this.callback = listener
        super.setOnStateChangeListener(proxyCallback)
    }
}
