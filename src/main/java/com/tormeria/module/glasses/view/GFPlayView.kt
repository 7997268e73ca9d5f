/*
 * Video view whose option hook reaches into the IjkPlayer wrapper by reflection and sets seek,
 * frame-drop, probing and buffering options on the underlying IjkMediaPlayer. These are applied
 * after the base options. Any failure, such as a player that is not an IjkPlayer, is swallowed, so
 * playback keeps the defaults.
 */
package com.tormeria.module.glasses.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import xyz.doikki.videoplayer.ijk.IjkPlayer
import xyz.doikki.videoplayer.player.AbstractPlayer
import xyz.doikki.videoplayer.player.BaseVideoView

// 调整 ijk 播放参数的视频布局
class GFPlayView<P : AbstractPlayer> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defAttr: Int = -1
) : BaseVideoView<P>(context, attrs, defAttr) {

    override fun setOptions() {
        // The base options run first, so the settings below are applied after them.
        super.setOptions()
        try {
            val ijkPlayer = mMediaPlayer as IjkPlayer
            // The wrapper holds its IjkMediaPlayer in a private field named mMediaPlayer, so it is
            // read by reflection. If the field is not found, the exception skips every option
            // below.
            val mediaPlayerField = ijkPlayer.javaClass.getDeclaredField("mMediaPlayer")
            mediaPlayerField.isAccessible = true
            val ffPlayer = mediaPlayerField[ijkPlayer] as IjkMediaPlayer?
            ffPlayer!!.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "enable-accurate-seek",
                1
            )

            // 帧丢弃阈值
            ffPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "framedrop",
                5
            )

            // 准备完成后自动开始播放
            ffPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "start-on-prepared",
                1
            )

            // 减小检测时长与探测数据大小
            ffPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1)
            // Probing little input, with analyzeduration 1 and probesize 1000 bytes, shortens the
            // wait before the first frame but gives the stream less data for format detection.
            ffPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 1000)

            // 最大缓冲区大小 5MB
            ffPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "max-buffer-size",
                5 * 1024 * 1024
            )

            // 最小起播缓冲
            ffPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "min-start-buffer",
                2 * 1024 * 1024
            )

            // 最大播放延迟
            ffPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "max-playout-delay",
                5000
            )
        } catch (e: Exception) {
            // 非 IjkPlayer 或反射失败时忽略
        }
    }
}
