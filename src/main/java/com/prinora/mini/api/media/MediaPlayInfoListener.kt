/*
 * Callback contract for player status: errors, completion, buffering, seek start and end, and
 * seek-bar progress. Each method passes either the MediaPlayer or a number to the implementer.
 */
package com.prinora.mini.api.media

import android.media.MediaPlayer

interface MediaPlayInfoListener {
    /**
     * 播放错误
     */
    fun onError(mediaPlayer: MediaPlayer, what: Int, extra: Int)

    /**
     * 播放完成
     */
    fun onCompletion(mediaPlayer: MediaPlayer)

    /**
     * 缓冲进度
     */
    fun onBufferingUpdate(mediaPlayer: MediaPlayer, i: Int)

    /**
     * seek调整进度开始
     */
    fun onSeekToStart(mediaPlayer: MediaPlayer)

    /**
     * 调整播放进度
     */
    fun onSeekComplete(mediaPlayer: MediaPlayer)

    /**
     * seek播放进度
     */
    fun onSeekBarProgress(progress: Int)
}
