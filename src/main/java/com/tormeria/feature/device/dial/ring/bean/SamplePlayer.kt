package com.tormeria.feature.device.dial.ring.bean

import android.media.MediaPlayer

/** Plays the song of a [SoundFile] from a chosen time (ms), to hear the part being cut. */
class SamplePlayer(soundFile: SoundFile) {
    private val player = MediaPlayer().apply {
        setDataSource(soundFile.path)
        prepare()
    }

    val isPlaying get() = player.isPlaying

    val currentPosition get() = player.currentPosition

    fun seekTo(msec: Long) = player.seekTo(msec.toInt())

    fun start() = player.start()

    fun pause() {
        if (player.isPlaying) player.pause()
    }

    fun release() = player.release()
}
