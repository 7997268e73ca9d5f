/*
 * Pauses the audio, music and headline players when each reports it is playing, then posts true to
 * the record event even when nothing was playing.
 */
package com.tormeria.module.play

import com.tormeria.common.EventMgr

object AllPlayManager {

    fun onPause() {
        if (AudioPlayManager.isPlaying()) {
            AudioPlayManager.playPause()
        }
        if (MusicPlayManager.isPlaying()) {
            MusicPlayManager.pause()
        }
        if (HeadLinePlayManager.isPlaying()) {
            HeadLinePlayManager.playPause()
        }
        EventMgr.getRecordEvent().post(true)
    }

}
