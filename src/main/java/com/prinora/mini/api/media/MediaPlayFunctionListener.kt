/*
 * Callback contract for playback state changes: prepared, start, pause, stop and reset, each
 * taking no arguments.
 */
package com.prinora.mini.api.media

interface MediaPlayFunctionListener {

    /**
     * 数据已经装载完毕
     */
    fun prepared()

    /**
     * 开始播放
     */
    fun start()

    /**
     * 暂停播放
     */
    fun pause()

    /**
     * 停止播放
     */
    fun stop()

    /**
     * 重置播放
     */
    fun reset()
}
