/*
 * Converts device replies during a network FTP OTA upgrade into app events. A message counts only
 * when byte 0 is 0xEA, byte 3 is 0xFF and byte 4 is 0x25. Byte 5 then selects the start, progress,
 * end or confirm handler. Each handler logs byte 6 and posts it unchanged through DeviceEventMgr
 * under its own event type, so the listeners interpret the value. No state is kept between
 * messages.
 */
package com.tormeria.module.device.work.analyzer

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.device.EventType
import com.tormeria.module.device.work.DeviceEventMgr

class NetFtpOtaAnalyzer : BleOrderAnalyzer {

    private val TAG = "NetFtpOtaAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        if (datas.size >= 6) {
            val d0 = datas[0]
            val d3 = datas[3]
            val d4 = datas[4]
            val d5 = datas[5]

            // Other commands, and sub-types outside 1 to 4, fall through without any event.
            if (d0 == 0xEA && d3 == 0xFF && d4 == 0x25) {
                when (d5) {
                    1 -> handlerStart(mac, bytes, datas) // 开始FTP OTA
                    2 -> handlerProgress(mac, bytes, datas) // 进度
                    3 -> handlerEnd(mac, bytes, datas) // 结束FTP OTA
                    4 -> handlerConfirm(mac, bytes, datas) // 确认传输
                }
            }
        }
    }

    private fun handlerStart(mac: String, data: ByteArray, datas: MutableList<Int>) {
        val d6 = datas[6]
        LogUtils.i(TAG, "网络FTP OTA开始 设备回复: $d6")
        // The start status byte is passed on raw; its meaning is left to the
        // TYPE_NET_FTP_OTA_RESULT listener.
        DeviceEventMgr.send(EventType.TYPE_NET_FTP_OTA_RESULT, d6)
    }

    private fun handlerProgress(mac: String, data: ByteArray, datas: MutableList<Int>) {
        val d6 = datas[6]
        LogUtils.i(TAG, "FTP 设备回复进度: $d6")
        // The progress value is forwarded as the raw byte, with no scaling to a percentage.
        DeviceEventMgr.send(EventType.TYPE_NET_FTP_OTA_PROGRESS, d6)
    }

    private fun handlerEnd(mac: String, data: ByteArray, datas: MutableList<Int>) {
        val d6 = datas[6]
        LogUtils.i(TAG, "网络FTP OTA结束 设备回复: $d6")
        DeviceEventMgr.send(EventType.TYPE_NET_FTP_OTA_END_RESULT, d6)
    }

    private fun handlerConfirm(mac: String, data: ByteArray, datas: MutableList<Int>) {
        LogUtils.i(TAG, "网络FTP OTA 设备回复 确认传输")
        val d6 = datas[6]
        // The confirm event carries byte 6 just like the other three sub-types.
        DeviceEventMgr.send(EventType.TYPE_NET_FTP_OTA_CONFIRM, d6)
    }

}
