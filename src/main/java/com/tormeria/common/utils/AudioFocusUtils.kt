package com.tormeria.common.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import com.tormeria.common.base.BaseApplication

/**
 * Asks the system for the audio focus for a player (music, media use) and hands the focus changes
 * to its callback until the player gives the focus back.
 */
object AudioFocusUtils {
    private val requests = HashMap<AudioFocusCallback, Any>()

    private fun audioManager(): AudioManager =
        BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private fun listenerOf(callback: AudioFocusCallback) = AudioManager.OnAudioFocusChangeListener { change ->
        when (change) {
            AudioManager.AUDIOFOCUS_GAIN -> callback.getGainFocus()
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> callback.audioFocusLoss()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> callback.audioFocusLossCanDuck()
        }
    }

    /** Requests the focus for callback's player (again replacing an earlier request of it). */
    @JvmStatic
    @Synchronized
    fun register(callback: AudioFocusCallback) {
        unregister(callback)
        val listener = listenerOf(callback)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .setOnAudioFocusChangeListener(listener)
                .build()
            audioManager().requestAudioFocus(request)
            requests[callback] = request
        } else {
            @Suppress("DEPRECATION")
            audioManager().requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            requests[callback] = listener
        }
    }

    /** Gives back the focus callback's player holds; nothing when it holds none. */
    @JvmStatic
    @Synchronized
    fun unregister(callback: AudioFocusCallback) {
        when (val held = requests.remove(callback)) {
            is AudioFocusRequest -> audioManager().abandonAudioFocusRequest(held)
            is AudioManager.OnAudioFocusChangeListener -> {
                @Suppress("DEPRECATION")
                audioManager().abandonAudioFocus(held)
            }
        }
    }
}
