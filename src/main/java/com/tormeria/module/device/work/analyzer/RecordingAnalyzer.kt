/*
 * Handles recording commands from the watch with header 0xEA and command 0x17. Sub-type 1 carries
 * a record type, a state and a two-byte maximum count. These are packed into a map and posted as
 * TYPE_RECORDING_OPERATE, unless a different recording type is already active on the phone.
 * Sub-type 2 forwards byte 6 as a stop-stream-text event. getRecordType chooses whether
 * RecordManger or RecordAudioUtil supplies the active type.
 */
package com.tormeria.module.device.work.analyzer

import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.device.work.DeviceEventMgr

class RecordingAnalyzer : BleOrderAnalyzer {

    private val TAG = "RecordingAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        if (datas[0] == 0xEA && datas.size >= 6) {
            if (datas[4] == 0x17) {
                when(datas[5]) {
                    1->{
                        // Bytes 8 and 9 hold the maximum count, so at least 10 entries are needed;
                        // shorter messages are ignored.
                        if (datas.size >= 10) {
                            val type = datas[6]
                            val state = datas[7]
                            val nb2Short = BleUtil.byte2Short(BleUtil.subBytes(bytes, 8, 2))
                            LogUtils.i(TAG, "device : type $type, state $state, max ${nb2Short}")
                            val result = mutableMapOf<String, Int>()
                            result["type"] = type
                            result["state"] = state
                            result["maxNum"] = nb2Short.toInt()
                            // Uses the count read from bytes 8 and 9 to choose which recorder's
                            // current type to compare.
                            val recordType = getRecordType(type, nb2Short.toInt())
                            LogUtils.d(TAG, "current recordType = $recordType")
                            // Drops states 1 and 3 when a different type is active. For example,
                            // active type 3 with incoming type 6 and state 1 is logged and
                            // dropped. Type 5, an active type of -1, or any other state always
                            // passes.
                            if ((recordType != type && recordType != -1) && type != 5 && (state == 1 || state == 3)) {
                                LogUtils.w(TAG, "current recordType :$recordType != type :$type")
                                return
                            }
                            // The map keys "type", "state" and "maxNum" are what listeners of this
                            // event read.
                            DeviceEventMgr.send(EventType.TYPE_RECORDING_OPERATE, data = result)
                        }
                    }
                    2->{
                        if (datas.size >= 7) {
                            val val6 = datas[6]
                            DeviceEventMgr.send(EventType.TYPE_STOP_STREAM_TEXT, data = val6)
                        }
                    }
                }
            }
        }
    }

    /**
     * For example, type 7 with maxNum 0 is looked up in RecordAudioUtil, while type 7 with maxNum
     * 4 goes to RecordManger.
     */
    private fun getRecordType(type: Int, maxNum: Int): Int {
        // 类型 3、6 以及带最大数量的类型 7 由 RecordManger 管理
        return if (
            type == 3 ||
            type == 6 ||
            (maxNum > 0 && type == 7)
        ) {
            RecordManger.getRecordType()
        } else {
            RecordAudioUtil.getRecordType()
        }
    }

}
