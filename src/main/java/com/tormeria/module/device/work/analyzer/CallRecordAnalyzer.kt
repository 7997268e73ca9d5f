/*
 * Handles 0xEA call-recording frames whose bytes 3 and 4 are 0x00 and 0x40, branching on the
 * sub-command in byte 5. Sub-command 0x01 reports whether recording is on or off and raises
 * TYPE_GLASSES_CALL_RECORD. Sub-command 0x02 stores whether the device supports recording, under a
 * key that includes the MAC.
 */
package com.tormeria.module.device.work.analyzer

import androidx.core.os.bundleOf
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.device.EventType
import com.tormeria.module.device.work.DeviceEventMgr

/**
 * @Description: 通话录音指令分析。
 */
class CallRecordAnalyzer : BleOrderAnalyzer {
    private val TAG = "CallRecordAnalyzer"
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: List<Int>) {
        if(datas[0] != 0xEA || datas.size < 5) return
        val eventCode1 = datas[3]; val eventCode2 = datas[4]
        if(eventCode1 != 0x00 || eventCode2 != 0x40) return
        when(datas[5]){
            0x01 -> { //开启和关闭通话录音
                try {
                    // Index or decoding errors from a malformed frame are logged and dropped here
                    // instead of reaching the caller.
                    handlerCallRecord(bytes, datas)
                }catch (e : Exception) {
                    LogUtils.e(TAG, "handlerCallRecord err: ",e)
                }
            }
            0x02 -> {
                //是否支持通话录音
                val isEnable = datas[6] == 1
                LogUtils.i(TAG, "设备发送是否支持通话录音: $isEnable")
                CacheManager.saveBoolean("dev_support_call_record_$mac", isEnable)
            }
        }
    }

    private fun handlerCallRecord(bytes: ByteArray, datas: List<Int>) {
        val isEnable = datas[6] == 1
        if(isEnable){
            // copyOfRange has an exclusive end, so bytes 7 to 10 (four bytes) hold the value
            // passed on as time.
            val seconds = BleUtil.byte2Long(bytes.copyOfRange(7, 11))
            // datas[11] is passed as the count for the number bytes starting at offset 12, and
            // String(ByteArray) decodes them as UTF-8.
            val phoneNumber = String(BleUtil.subBytes(bytes, 12, datas[11]))
            LogUtils.i(TAG, "收到通话录音状态 开启 time: $seconds, phone: $phoneNumber")
            // The on state uses sendSync with arg 1 and a bundle keyed time and phone; the off
            // state below uses send with arg 0 and no payload.
            DeviceEventMgr.sendSync(EventType.TYPE_GLASSES_CALL_RECORD, 1, bundleOf("time" to seconds,"phone" to phoneNumber))
        }else {
            LogUtils.i(TAG, "收到通话录音状态 关闭")
            DeviceEventMgr.send(EventType.TYPE_GLASSES_CALL_RECORD, 0)
        }

    }
}
