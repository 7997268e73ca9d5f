/*
 * Forces text-to-speech playback onto the built-in speaker and later puts the previous audio route
 * back. It does this at two levels. setForceSpeaker changes the global AudioManager state: mode,
 * speakerphone and Bluetooth SCO. applyPreferredDevice and verifySpeakerRoute pin a single
 * AudioTrack to the speaker device. The snapshot field links enable and disable calls, so each
 * enable must be paired with a disable for the saved route to come back. Every step goes through
 * logRouteState, which writes a one-line dump of the routing state.
 */
package com.tormeria.module.ai.utils

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.AudioTrack

import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils

object TtsAudioRouteController {

    private const val TAG = "TtsAudioRouteController"

    // Audio route captured before forcing the speaker, restored when forcing ends
    private var snapshot: RouteSnapshot? = null

    /**
     * Does nothing when no AudioManager can be obtained. If enable is called twice, the first
     * snapshot is kept, so disable returns to the state from before the first enable.
     */
    fun setForceSpeaker(enable: Boolean, caller: String) {
        val audioManager = audioManager() ?: return
        if (enable) {
            captureSnapshot(audioManager)
            applySpeakerRoute(audioManager, caller)
        } else {
            restoreRoute(audioManager, caller)
        }
    }

    /**
     * Works per track and independently of the global state set by setForceSpeaker. Returns true
     * only when setPreferredDevice reports success. A null track, a missing AudioManager, no
     * built-in speaker or a thrown exception all give false.
     */
    fun applyPreferredDevice(track: AudioTrack?, forceSpeaker: Boolean, caller: String): Boolean {
        if (track == null) return false
        return try {
            if (!forceSpeaker) {
                // A null preference clears any pinned device, so the track follows system routing
                // again.
                val ok = track.setPreferredDevice(null)
                logRouteState(caller, track, forceSpeaker, "clearPreferred success=$ok")
                return ok
            }

            val audioManager = audioManager() ?: return false
            val speaker = getBuiltinSpeaker(audioManager)
            if (speaker == null) {
                LogUtils.w(TAG, "$caller builtin speaker not found")
                logRouteState(caller, track, forceSpeaker, "speakerNotFound")
                return false
            }

            val success = track.setPreferredDevice(speaker)
            logRouteState(caller, track, forceSpeaker, "setPreferred success=$success")
            success
        } catch (e: Exception) {
            LogUtils.e(TAG, "$caller applyPreferredDevice error", e)
            false
        }
    }

    /**
     * A null track, or a track whose routedDevice is still null, counts as not on the speaker.
     * Each call makes at most one retry, and the caller is tagged with a " retry" suffix.
     */
    fun verifySpeakerRoute(track: AudioTrack?, caller: String) {
        val routedDevice = track?.routedDevice
        if (routedDevice?.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
            logRouteState(caller, track, forceSpeaker = true, action = "verifySpeakerRoute")
            return
        }

        LogUtils.w(TAG, "$caller routedDevice not speaker: ${deviceToString(routedDevice)}")
        applyPreferredDevice(track, forceSpeaker = true, caller = "$caller retry")
    }

    fun logRouteState(
        caller: String,
        track: AudioTrack? = null,
        forceSpeaker: Boolean? = null,
        action: String = "state"
    ) {
        // Only reads state. A typical line looks like "tts play forceSpeaker=true mode=3
        // speaker=true sco=false musicVolume=7/15 ...", where mode 3 is MODE_IN_COMMUNICATION.
        val audioManager = audioManager() ?: return
        val musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val musicMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val musicMute = audioManager.isStreamMute(AudioManager.STREAM_MUSIC)

        val preferredDevice = deviceToString(track?.preferredDevice)
        val routedDevice = deviceToString(track?.routedDevice)
        val outputDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            .joinToString { deviceToString(it) }

        LogUtils.i(
            TAG,
            "$caller $action " +
                "forceSpeaker=$forceSpeaker " +
                "mode=${audioManager.mode} " +
                "speaker=${audioManager.isSpeakerphoneOn} " +
                "sco=${audioManager.isBluetoothScoOn} " +
                "musicVolume=$musicVolume/$musicMaxVolume " +
                "mute=$musicMute " +
                "preferred=$preferredDevice " +
                "routed=$routedDevice " +
                "outputs=$outputDevices"
        )
    }

    private fun captureSnapshot(audioManager: AudioManager) {
        // Keeps the earliest snapshot so repeated enables don't overwrite the original route with
        // the forced one.
        if (snapshot != null) return
        snapshot = RouteSnapshot(
            mode = audioManager.mode,
            isSpeakerphoneOn = audioManager.isSpeakerphoneOn,
            isBluetoothScoOn = audioManager.isBluetoothScoOn
        )
    }

    /**
     * Errors are logged and swallowed, so setForceSpeaker cannot report a failed switch.
     */
    private fun applySpeakerRoute(audioManager: AudioManager, caller: String) {
        try {
            if (audioManager.isBluetoothScoOn) {
                audioManager.setBluetoothScoOn(false)
                audioManager.stopBluetoothSco()
            }

            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            audioManager.isSpeakerphoneOn = true
            LogUtils.i(TAG, "$caller applySpeakerRoute")
        } catch (e: Exception) {
            LogUtils.e(TAG, "$caller applySpeakerRoute error", e)
        }
    }

    private fun restoreRoute(audioManager: AudioManager, caller: String) {
        val old = snapshot
        // The snapshot is cleared before restoring, so a failed restore or a second disable won't
        // reapply it, and the next enable captures fresh state.
        snapshot = null

        try {
            if (old != null) {
                audioManager.mode = old.mode
                audioManager.isSpeakerphoneOn = old.isSpeakerphoneOn

                // SCO is restored in both directions: it is restarted if it was on, and stopped if
                // it was off but is on now.
                if (old.isBluetoothScoOn) {
                    audioManager.startBluetoothSco()
                    audioManager.setBluetoothScoOn(true)
                } else if (audioManager.isBluetoothScoOn) {
                    audioManager.setBluetoothScoOn(false)
                    audioManager.stopBluetoothSco()
                }

                LogUtils.i(TAG, "$caller restoreRoute old=$old")
            } else {
                LogUtils.i(TAG, "$caller restoreRoute skipped, no snapshot")
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "$caller restoreRoute error", e)
        }
    }

    private fun getBuiltinSpeaker(audioManager: AudioManager): AudioDeviceInfo? {
        // Returns the first match, or null on devices that list no built-in speaker output.
        return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).firstOrNull {
            it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
        }
    }

    private fun audioManager(): AudioManager? {
        return try {
            // Any exception from the context lookup or the cast is logged and turned into null,
            // which every caller treats as "skip".
            BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        } catch (e: Exception) {
            LogUtils.e(TAG, "get AudioManager error", e)
            null
        }
    }

    private fun deviceToString(device: AudioDeviceInfo?): String {
        if (device == null) return "null"
        return "type=${device.type},name=${device.productName}"
    }

    /**
     * As a data class, its generated toString prints all three fields in the restoreRoute log.
     */
    private data class RouteSnapshot(
        val mode: Int,
        val isSpeakerphoneOn: Boolean,
        val isBluetoothScoOn: Boolean
    )
}
