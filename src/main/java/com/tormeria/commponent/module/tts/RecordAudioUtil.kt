/*
 * Forwards recording control to the device service from ServiceManager. startRecord reuses one
 * fixed PCM path under the voice directory and reports only completion or failure. Stop, reset,
 * type and working-state calls pass straight through.
 */
package com.tormeria.commponent.module.tts

import android.content.Context

import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.AppPath
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.tts.record.RecordListener

object RecordAudioUtil {
    private const val TAG = "RecordAudioUtil"

    @JvmStatic
    fun startRecord(recordType: Int, context: Context, callback: BaseCallback<Boolean>) {
        LogUtils.d(TAG, "startRecord recordType = $recordType")
        // Every call writes to the same path, so the previous recording is discarded before a new
        // one starts.
        FileUtils.delete(AppPath.getVoicePath() + "/record/encode.pcm")
        ServiceManager.getDeviceService().startRecord(recordType, AppPath.getVoicePath() + "/record/encode.pcm"
            , object : RecordListener {
                override fun onRecordData(data: ByteArray, size: Int, volume: Int) {}
                override fun onRecordStart() {}
                // Completion maps to code 0 with true, and an error maps to -1 with false. The
                // error message is dropped, and data and start events are ignored.
                override fun onRecordSComplete() {
                    callback.callback(0, true)
                }

                override fun onRecordSErr(message: String) {
                    callback.callback(-1, false)
                }
            })
    }

    @JvmStatic
    fun stopRecord() {
        ServiceManager.getDeviceService().stopRecord()
    }

    @JvmStatic
    fun resetRecord() {
        ServiceManager.getDeviceService().resetRecord()
    }

    /**
     * @return recordType
     */
    @JvmStatic
    fun getRecordType(): Int {
        return ServiceManager.getDeviceService().getRecordType()
    }

    /**
     * @return 是否在录音
     */
    @JvmStatic
    fun isWorking(): Boolean {
        return ServiceManager.getDeviceService().recordIsWorking()
    }
}
