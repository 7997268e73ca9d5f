package com.tormeria.feature.device.white.record

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.tormeria.commponent.module.chatGpt.record.PcmRecorder
import java.io.FileOutputStream
import java.io.IOException

/**
 * Records the microphone into a PCM file in [PcmAudioUtil]'s form (over commponent's [PcmRecorder]),
 * telling its listener, on the recording thread, when it starts, each chunk's volume, and when the
 * file is complete after [stop]; [cancel] ends it with no word.
 */
class SleepPcmRecorder {

    interface Listener {
        fun onStart()
        fun onVolume(volume: Int)
        fun onComplete()
        fun onError(msg: String)
    }

    @Volatile
    var isWorking = false
        private set

    @Volatile
    private var cancelled = false
    private var recorder: PcmRecorder? = null

    fun start(context: Context, path: String, listener: Listener) {
        if (isWorking) return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            listener.onError("no RECORD_AUDIO permission")
            return
        }
        val out = try {
            FileOutputStream(path)
        } catch (e: IOException) {
            listener.onError("cannot write $path: ${e.message}")
            return
        }
        cancelled = false
        isWorking = true
        val pcm = PcmRecorder(PcmAudioUtil.SAMPLE_RATE, 40)
        recorder = pcm
        pcm.startRecording(object : PcmRecorder.PcmRecordListener {
            private var error: String? = null

            override fun onRecordStarted(success: Boolean) {
                if (success) {
                    listener.onStart()
                } else {
                    // The microphone could not be opened: no thread runs and no release follows.
                    out.close()
                    isWorking = false
                    listener.onError("microphone unavailable")
                }
            }

            override fun onError(e: Int) {
                if (e != PcmRecorder.ERROR_INIT) error = "AudioRecord read error $e"
            }

            override fun onRecordBuffer(dataBuffer: ByteArray, offset: Int, length: Int, volume: Int) {
                try {
                    out.write(dataBuffer, offset, length)
                } catch (e: IOException) {
                    error = "write failed: ${e.message}"
                    pcm.stopRecord(false)
                    return
                }
                // The recorder's volume spans 0..~90 dB; the record wave fills at 30.
                listener.onVolume(volume / 3)
            }

            override fun onRecordReleased() {
                try {
                    out.close()
                } catch (e: IOException) {
                    if (error == null) error = "close failed: ${e.message}"
                }
                isWorking = false
                val failed = error
                when {
                    cancelled -> Unit
                    failed != null -> listener.onError(failed)
                    else -> listener.onComplete()
                }
            }
        })
    }

    fun stop() {
        recorder?.stopRecord(false)
    }

    fun cancel() {
        cancelled = true
        recorder?.stopRecord(false)
    }
}
