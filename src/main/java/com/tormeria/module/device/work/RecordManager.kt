/*
 * Wraps a single AudioRecorder in a process-wide object, so one recording runs at a time with one
 * RecordListener. startRecord stores the type and callback and starts recording. The shared
 * listener relays state changes, trimmed PCM chunks with a volume value, and errors to that
 * callback, and can also append the PCM to a file. recordType is reset to -1 when recording stops
 * or fails, and cancel suppresses the completion callback.
 */
package com.tormeria.module.device.work

import android.text.TextUtils

import com.blankj.utilcode.util.FileIOUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.tts.record.RecordListener
import com.tormeria.commponent.module.tts.record.VolumeUtil

import java.io.File
import java.util.Arrays

import kotlin.jvm.JvmStatic

import unnamed.AudioRecorder

object RecordManager {
    private const val TAG = "RecordManager"
    private val record: AudioRecorder
    private var mCallback: RecordListener? = null

    private var mRecordType = -1
    private var cancelFlag = false

    private var saveFile: File? = null

    @JvmStatic
    val recordType: Int
        get() = mRecordType

    init {
        record = AudioRecorder()
    }

    @JvmStatic
    fun startRecord(recordType: Int, savePath: String? = null, callback: RecordListener) {
        mRecordType = recordType
        mCallback = callback
        cancelFlag = false
        // filterConfig reads mRecordType, so the type must be set before this call; type 5 selects
        // audio source 7, and every other type passes null.
        record.startRecording(BaseApplication.getContext(), filterConfig, mListener)
        if (!TextUtils.isEmpty(savePath)) {
            saveFile = File(savePath!!)
        }
    }


    private val filterConfig: AudioRecorder.Config?
        get() = if (mRecordType == 5) {
            AudioRecorder.Config(audioSource = 7)
        } else null

    @JvmStatic
    fun isWorking(): Boolean {
        return record.currentState == AudioRecorder.RecordingState.RECORDING
    }

    @JvmStatic
    fun isPause(): Boolean {
        return record.currentState == AudioRecorder.RecordingState.PAUSED
    }

    @JvmStatic
    fun pause() {
        record.pauseRecording()
    }

    @JvmStatic
    fun resume() {
        record.resumeRecording()
    }

    @JvmStatic
    fun stopRecord() {
        record.stopRecording()
    }

    @JvmStatic
    fun cancel() {
        // The flag is set before stopping so that the STOPPED state callback sees it and skips
        // onRecordSComplete.
        cancelFlag = true
        record.stopRecording()
    }

    private val mListener: AudioRecorder.OnRecordDataListener = object : AudioRecorder.OnRecordDataListener {
        override fun onStateChanged(state: AudioRecorder.RecordingState) {
            LogUtils.i(TAG, "onStateChanged: state $state")
            if (state === AudioRecorder.RecordingState.RECORDING) {
                mCallback?.let {
                    it.onRecordStart()
                }
            } else if (state == AudioRecorder.RecordingState.STOPPED) {
                mRecordType = -1
                if (!cancelFlag) {
                    mCallback?.let {
                        it.onRecordSComplete()
                    }
                }
            }
        }

        // Example: size 1024 in a 2048-byte buffer copies the first 1024 bytes; size 4096 is
        // clamped to 2048 and passes the buffer itself; a size of 0 or less drops the chunk.
        override fun onRecordData(data: ByteArray, size: Int) {
            // 按实际读取字节数截取 PCM 数据
            val clampedSize = size.coerceIn(0, data.size)
            if (clampedSize <= 0) return
            val pcm = if (clampedSize == data.size) data else Arrays.copyOf(data, clampedSize)
            mCallback?.onRecordData(pcm, clampedSize, VolumeUtil.computeVolume(pcm, clampedSize))
            // Each chunk is appended to the file, so a path reused across recordings accumulates
            // data.
            if (saveFile != null) {
                FileIOUtils.writeFileFromBytesByChannel(saveFile, pcm, true, true)
            }
        }

        override fun onError(message: String) {
            LogUtils.e(TAG, "onError: $message")
            mRecordType = -1
            mCallback?.let {
                it.onRecordSErr(message)
            }
        }
    }
}
