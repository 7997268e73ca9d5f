/*
 * Records microphone audio into a PCM file and reports the outcome to one callback. startRecord
 * must run first, since it builds the recorder and the file buffer. stopRecord ends normally with
 * result 0 and true once the recorder is released. resetRecord ends the same way but without that
 * callback, and an error gives -1 and false.
 */
package com.tormeria.commponent.module.chatGpt

import android.content.Context
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.AppPath
import com.tormeria.commponent.module.chatGpt.record.PcmBuffer
import com.tormeria.commponent.module.chatGpt.record.PcmRecorder
import java.util.concurrent.ConcurrentLinkedQueue

object AudioUtil {


    /**
     * This is replaced on each startRecord, so stopRecord and resetRecord act only on the most
     * recent recorder.
     */
    private var record: PcmRecorder? = null

    // Set when the recording is stopped via resetRecord, so the release callback is skipped
    var reset = false


    fun startRecord(context: Context, callback: BaseCallback<Boolean>) {
        reset = false
        record = PcmRecorder(16000, 40)
        val buffer = PcmBuffer(
            context,
            16000,
            1,
            AppPath.getVoicePath() + "/record/encode.pcm",
            100
        )
        record?.startRecording(object : PcmRecorder.PcmRecordListener {
            override fun onRecordStarted(success: Boolean) {}
            override fun onError(e: Int) {
                // Clears the flag on error so that a stale reset does not carry into a later
                // recording.
                reset = false
                callback.callback(-1, false)
            }

            override fun onRecordReleased() {
                // The file is renamed on every release, including after a reset, before the flag
                // decides whether the caller is told.
                buffer.renameToLocal("pcm")
                LogUtils.i("AudioUtil ", " onRecordReleased")
                if (reset) {
                    reset = false
                    return
                }
                LogUtils.i("AudioUtil ", " callback")
                callback.callback(0, true)
            }

            override fun onRecordBuffer(dataBuffer: ByteArray, offset: Int, length: Int, volume: Int) {
                // Each chunk is wrapped in its own one-element queue because writeBuffer takes a
                // queue.
                val buffers = ConcurrentLinkedQueue<ByteArray>()
                buffers.add(dataBuffer)
                buffer.writeBuffer(buffers)
            }
        })
    }


    fun stopRecord() {
        record?.stopRecord(true)
    }


    fun resetRecord() {
        LogUtils.i("AudioUtil ", " resetRecord")
        reset = true
        stopRecord()
    }


}
