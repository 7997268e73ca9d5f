package com.tormeria.module.play

/**
 * 音乐播放Listener，更新UI
 */
interface MusicPlayListener {

    /**
     * 播放进度回调
     */
    fun onProgressChange(progress: Int, duration: Int)

    /**
     * 播放状态改变
     * @param isPlay 是否正在播放
     * @param musicId 当前播放的id
     */
    fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long)

    /**
     * 播放器准备好了
     */
    fun onPrepared()

    /**
     * 播放完成
     */
    fun onCompletion()
}
