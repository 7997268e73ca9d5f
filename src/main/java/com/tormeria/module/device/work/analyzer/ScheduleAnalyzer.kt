/*
 * Turns watch schedule messages (header 0xEA, command 0x36) into Bundles posted as
 * TYPE_DEVICE_SCHEDULE events. Each Bundle's "type" key equals the sub-type and its "mac" key
 * names the device. Sub-type 1 reports a state and an 8-byte schedule id. Sub-type 2 reports a
 * count. Sub-type 3 reports an edit made on the watch: the operation, the id and, except for
 * deletes, a 4-byte time and length-prefixed UTF-8 content. Listeners tell the cases apart by
 * "type".
 */
package com.tormeria.module.device.work.analyzer

import android.os.Bundle
import androidx.core.os.bundleOf
import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.device.EventType
import com.tormeria.module.device.work.DeviceEventMgr

/**
 *description: 手表日程表
 **/
class ScheduleAnalyzer : BleOrderAnalyzer {
    private val TAG = "ScheduleAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        val temp = datas[0]
        val dat4 = datas[4]
        if (temp == 0xea && datas.size >= 6 && dat4 == 0x36) {
            val dat5 = datas[5]
            // Every sub-type reads byte 6, so messages with fewer than 7 entries are ignored.
            if (datas.size >= 7) {
                when (dat5) {
                    1 -> {
                        try {
                            handlerSendRep(mac, bytes, datas)
                        } catch (e: Exception) {
                            LogUtils.e(TAG, "handlerSendRep error: ", e)
                        }
                    }
                    2 -> {
                        val dat6 = datas[6]
                        LogUtils.i(TAG, "日程 0x02, sum: $dat6")
                        // Sub-type 2 sends only the count, with no id.
                        val args = bundleOf("type" to 2, "sum" to dat6, "mac" to mac)
                        DeviceEventMgr.send(EventType.TYPE_DEVICE_SCHEDULE, data = args)
                    }
                    3 -> {
                        try {
                            handlerDevEdit(mac, bytes, datas)
                        } catch (e: Exception) {
                            LogUtils.e(TAG, "handlerDevEdit error: ", e)
                        }
                    }
                }
            }
        }
    }


    private fun handlerSendRep(mac: String, data: ByteArray, datas: MutableList<Int>) {
        val dat6 = datas[6]
        val index = dat6
        // The id starts at offset 7, right after the state byte, and spans 8 bytes (7 to 14).
        val sdata = BleUtil.subBytes(data, 6 + 1, 8)
        val schIndex = BleUtil.byte2Long(sdata)
        LogUtils.i(TAG, "日程 0x01, state: $index, scheduleId: $schIndex")
        DeviceEventMgr.send(
            EventType.TYPE_DEVICE_SCHEDULE,
            data = bundleOf("type" to 1, "scheduleId" to schIndex, "state" to index, "mac" to mac)
        )
    }

    /**
     * Layout for sub-type 3: byte 6 is the op, bytes 7 to 14 the id, 15 to 18 the time, byte 19
     * the content length, and content from byte 20.
     */
    private fun handlerDevEdit(mac: String, data: ByteArray, datas: MutableList<Int>) {
        val dat6 = datas[6]
        val op = dat6
        val sdata = BleUtil.subBytes(data, 6 + 1, 8)
        val schIndex = BleUtil.byte2Long(sdata)

        val args = Bundle()
        args.putInt("type", 3)
        args.putInt("op", op)
        args.putLong("scheduleId", schIndex)
        args.putString("mac", mac)
        when (op) {
            // This when serves only to pick a log label; an unknown op is logged as "异常" but still
            // processed like an add or edit.
            0 -> "同步"
            1 -> "新增"
            2 -> "修改"
            3 -> "删除"
            else -> "异常"
        }.also { LogUtils.i(TAG, "日程 0x03, op: $it, scheduleId: $schIndex") }

        // A delete is sent with only op, id and mac, with no time or content keys.
        if (op == 3) {
            DeviceEventMgr.send(EventType.TYPE_DEVICE_SCHEDULE, data = args)
            return
        }

        // Requires more than 18 bytes so that byte 18, the last time byte, exists; otherwise time
        // is 0.
        val time = if (data.size > 18) {
            val sdata = BleUtil.subBytes(data, 6 + 1 + 8, 4)
            BleUtil.byte2Long(sdata)
        } else {
            0L
        }
        val len = if (datas.size > 19) {
            val dat4 = datas[19]
            dat4
        } else {
            0
        }
        LogUtils.i(TAG, "contentLen, $len")
        // Requires 20 + len bytes. For example, len 5 needs at least 25 bytes and reads content
        // from 20 to 24; a shorter message gives an empty string.
        val content = if (len > 0 && data.size >= (19 + len + 1)) {
            val sdata = BleUtil.subBytes(data, 6 + 1 + 8 + 4 + 1, len)
            String(sdata, Charsets.UTF_8)
        } else {
            ""
        }
        LogUtils.i(TAG, " content: $content ,time: $time")
        // Time and content are always put for non-delete ops, defaulting to 0 and "" when absent.
        args.putLong("time", time)
        args.putString("content", content)

        DeviceEventMgr.send(EventType.TYPE_DEVICE_SCHEDULE, data = args)
    }

}
