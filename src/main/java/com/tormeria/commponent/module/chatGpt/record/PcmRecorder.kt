package com.tormeria.commponent.module.chatGpt.record

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import kotlin.math.log10
import kotlin.math.sqrt

/**
 * Records 16-bit mono PCM from the microphone at [sampleRate] and hands it to a
 * [PcmRecordListener] in chunks of [intervalMs] milliseconds, with each chunk's volume (0..100).
 */
class PcmRecorder(private val sampleRate: Int, private val intervalMs: Int) {

    interface PcmRecordListener {
        fun onRecordStarted(success: Boolean)

        fun onError(e: Int)

        fun onRecordReleased()

        fun onRecordBuffer(dataBuffer: ByteArray, offset: Int, length: Int, volume: Int)
    }

    @Volatile
    private var isRecording = false
    @Volatile
    private var thread: Thread? = null

    @SuppressLint("MissingPermission")
    fun startRecording(listener: PcmRecordListener) {
        if (isRecording) return
        val chunk = sampleRate * 2 * intervalMs / 1000
        val minSize = AudioRecord.getMinBufferSize(
            sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
        )
        val audioRecord = try {
            AudioRecord(
                MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, maxOf(minSize, chunk * 4)
            )
        } catch (e: Exception) {
            null
        }
        if (audioRecord == null || audioRecord.state != AudioRecord.STATE_INITIALIZED) {
            audioRecord?.release()
            listener.onRecordStarted(false)
            listener.onError(ERROR_INIT)
            return
        }
        isRecording = true
        val worker = Thread {
            try {
                audioRecord.startRecording()
                listener.onRecordStarted(true)
                while (isRecording && thread === Thread.currentThread()) {
                    val buffer = ByteArray(chunk)
                    val read = audioRecord.read(buffer, 0, chunk)
                    if (read < 0) {
                        listener.onError(read)
                        break
                    }
                    if (read > 0) {
                        listener.onRecordBuffer(buffer, 0, read, volume(buffer, read))
                    }
                }
            } finally {
                if (thread === Thread.currentThread()) isRecording = false
                audioRecord.stop()
                audioRecord.release()
                listener.onRecordReleased()
            }
        }
        thread = worker
        worker.start()
    }

    /**
     * Stops recording; with [wait] the call returns once the recorder is released.
     */
    fun stopRecord(wait: Boolean) {
        isRecording = false
        if (wait && Thread.currentThread() != thread) {
            thread?.join()
        }
        thread = null
    }

    private fun volume(buffer: ByteArray, length: Int): Int {
        var sum = 0.0
        var samples = 0
        var i = 0
        while (i + 1 < length) {
            val sample = (buffer[i].toInt() and 0xFF) or (buffer[i + 1].toInt() shl 8)
            sum += sample.toDouble() * sample
            samples++
            i += 2
        }
        if (samples == 0 || sum == 0.0) return 0
        // 20·log10(rms) spans 0..~90 dB for 16-bit audio.
        val db = 20 * log10(sqrt(sum / samples))
        return db.toInt().coerceIn(0, 100)
    }

    companion object {
        const val ERROR_INIT = -100
    }
}
