/*
 * Fronts the device service's recorder and turns its listener events into one callback taking a
 * state code, a volume and an optional byte array. Every method forwards to
 * ServiceManager.getDeviceService(), and this object keeps no state of its own.
 */
package com.tormeria.commponent.module.ai

import android.content.Context
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.tts.record.RecordListener

 object RecordManger {


        fun startRecord(
            recordType: Int,
            context: Context,
            savePath: String,
            callback: (Int, Int, audioData: ByteArray?) -> Unit
        ) {
            // State 0 with no data is reported before the device is asked to start.
            callback(0, 0, null)
            // Callback codes are 2 on start, 0 with volume and bytes for each chunk, 1 on
            // completion and -1 on error.
            ServiceManager.getDeviceService().startRecord(recordType, savePath,object : RecordListener {
                override fun onRecordStart() {
                    callback(2, 0, null)
                }
                override fun onRecordData(data: ByteArray, size: Int, volume: Int) {
                    callback(0, volume, data)
                }
                override fun onRecordSComplete() {
                    callback(1, 0, null)
                }
                override fun onRecordSErr(message: String) {
                    //异常处理
                    callback(-1, 0, null)
                }

            })
        }

        fun stopRecord() {
            ServiceManager.getDeviceService().stopRecord()
        }

        fun isWorking(): Boolean {
            return ServiceManager.getDeviceService().recordIsWorking()
        }

        fun setPause(isPause: Boolean) {
            ServiceManager.getDeviceService().setRecordPause(isPause)
        }

        fun isPause(): Boolean {
            return ServiceManager.getDeviceService().recordIsPause()
        }

        fun resetRecord() {
            ServiceManager.getDeviceService().resetRecord()
        }

        fun getRecordType():Int{
            return ServiceManager.getDeviceService().recordType
        }

    }
