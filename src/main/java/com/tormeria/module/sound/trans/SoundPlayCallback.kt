/*
 * Lets playback code tell a listener when sound starts, stops, pauses or resumes.
 */
package com.tormeria.module.sound.trans

/**
 * 转录声音相关接口回调
 */
interface SoundPlayCallback {
    fun onSoundStart()
    fun onSoundStop()
    fun onSoundPause()
    fun onSoundResume()
}
