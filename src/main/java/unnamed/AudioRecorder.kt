package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

/**
 * The microphone recorder module/device's RecordManager drives (its import names this package and
 * class; no file holds it): PCM from an AudioRecord, handed to the listener chunk by chunk on a
 * reading thread, with pause and resume. The format is the app's recording format elsewhere
 * (16 kHz, mono, 16-bit, as PcmUtils writes its wav header); [Config] picks the audio source.
 */
class AudioRecorder {

    data class Config(val audioSource: Int = MediaRecorder.AudioSource.MIC)

    enum class RecordingState { IDLE, RECORDING, PAUSED, STOPPED }

    interface OnRecordDataListener {
        fun onStateChanged(state: RecordingState)
        fun onRecordData(data: ByteArray, size: Int)
        fun onError(message: String)
    }

    @Volatile
    var currentState = RecordingState.IDLE
        private set

    @Volatile
    private var audioRecord: AudioRecord? = null
    private var listener: OnRecordDataListener? = null

    @SuppressLint("MissingPermission")
    fun startRecording(context: Context, config: Config?, listener: OnRecordDataListener) {
        if (currentState == RecordingState.RECORDING || currentState == RecordingState.PAUSED) {
            return
        }
        this.listener = listener
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING)
        val record = try {
            AudioRecord((config ?: Config()).audioSource, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize.coerceAtLeast(3200))
        } catch (e: Exception) {
            listener.onError(e.message ?: "AudioRecord could not be created")
            return
        }
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            listener.onError("AudioRecord is not initialized")
            return
        }
        audioRecord = record
        record.startRecording()
        setState(RecordingState.RECORDING)
        Thread({ readLoop(record, bufferSize.coerceAtLeast(3200)) }, "AudioRecorder").start()
    }

    fun pauseRecording() {
        if (currentState == RecordingState.RECORDING) setState(RecordingState.PAUSED)
    }

    fun resumeRecording() {
        if (currentState == RecordingState.PAUSED) setState(RecordingState.RECORDING)
    }

    fun stopRecording() {
        if (currentState == RecordingState.RECORDING || currentState == RecordingState.PAUSED) {
            setState(RecordingState.STOPPED)
        }
    }

    private fun readLoop(record: AudioRecord, bufferSize: Int) {
        val buffer = ByteArray(bufferSize)
        try {
            while (currentState != RecordingState.STOPPED && audioRecord === record) {
                val read = record.read(buffer, 0, buffer.size)
                if (read < 0) {
                    currentState = RecordingState.STOPPED
                    listener?.onError("AudioRecord read failed: $read")
                    break
                }
                // While paused the microphone is drained but nothing is handed on.
                if (currentState == RecordingState.RECORDING && read > 0 && audioRecord === record) {
                    listener?.onRecordData(buffer, read)
                }
            }
        } finally {
            record.stop()
            record.release()
            if (audioRecord === record) audioRecord = null
        }
    }

    private fun setState(state: RecordingState) {
        currentState = state
        listener?.onStateChanged(state)
    }

    private companion object {
        const val SAMPLE_RATE = 16000
        const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
    }
}
