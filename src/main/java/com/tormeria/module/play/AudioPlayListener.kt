/*
 * Callbacks for playback events: prepared, progress against duration, and play-state changes with
 * the current entry.
 */
package com.tormeria.module.play

import com.tormeria.module.play.models.AudioEntity

interface AudioPlayListener {
    fun onPrepared()

    fun onProgressChange(progress:Int,duration:Int)

    fun onMusicPlayStateChange(isPlay:Boolean,entity: AudioEntity?)
}
