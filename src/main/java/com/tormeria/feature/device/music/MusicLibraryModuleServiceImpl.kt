/*
 * Implements the music library module service: init only logs, and clearPlay stops playback
 * through the shared AudioPlayManager when audio is playing.
 */
package com.tormeria.feature.device.music

import android.content.Context
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.device.music.MusicLibraryModuleService
import com.tormeria.module.play.AudioPlayManager

class MusicLibraryModuleServiceImpl : MusicLibraryModuleService {
    val TAG = "MusicLibraryModuleServiceImpl"
    override fun init(context: Context?) {
        LogUtils.i(TAG, "init")
    }

    /**
     * 关闭播放
     */
    override fun clearPlay() {
        LogUtils.i(TAG, "clearPlay")
        // finishPlay is called only while something is playing; otherwise clearPlay just logs.
        if (AudioPlayManager.isPlaying()) {
            AudioPlayManager.finishPlay() //停止播放
        }
    }

}
