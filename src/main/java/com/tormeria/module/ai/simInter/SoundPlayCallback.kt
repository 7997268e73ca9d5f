/*
 * Receives recording level, recording state, recognition and translation results, and playback
 * transitions for an interpretation session; onRecordTimeout and onRefreshLanguage have empty
 * defaults, and every other method must be implemented.
 */
package com.tormeria.module.ai.simInter

import com.tormeria.common.network.entity.ai.AiLanguage

interface SoundPlayCallback {

    /**
     * 分贝值
     */
    fun onDecibel(db: Int)

    fun onRecordState(code: Int)

    /**
     * 录音超时
     */
    fun onRecordTimeout() {

    }

    /**
     * Optional: the empty default lets implementers ignore it.
     */
    fun onRefreshLanguage(sourceLan: AiLanguage, transLan: AiLanguage) {
    }

    fun onResult(code: Int, index: Int, asr: String, trans: String)

    fun onSoundPause()

    fun onSoundResume()

    fun onSoundStart()

    fun onSoundStop()

}
