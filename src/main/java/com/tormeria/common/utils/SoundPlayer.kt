package com.tormeria.common.utils

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes

/** Plays short tones (a raw resource each), one player a tone, released when it ends. */
class SoundPlayer(private val context: Context) {

    fun play(@RawRes resId: Int) {
        val player = MediaPlayer.create(context, resId) ?: return
        player.setOnCompletionListener { it.release() }
        player.start()
    }
}
