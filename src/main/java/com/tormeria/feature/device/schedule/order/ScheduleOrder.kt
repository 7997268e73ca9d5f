/*
 * Builds a device order that adds, changes or deletes a schedule entry. scheduleOp lays out a
 * 20-byte header holding op, an 8-byte id and a 4-byte time, then appends the UTF-8 title. It
 * patches in the length and wraps the output of BleUtil.handleMessageBytes in a BleOrderModel
 * labelled by op.
 */
package com.tormeria.feature.device.schedule.order

import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.ble.BleOrderModel

object ScheduleOrder {

    @JvmStatic
    fun scheduleOp(
        op: Int,
        time: Long,
        content: String,
        scheduleId: Long = 0
    ): BleOrderModel {
        val titleByte = content.toByteArray(charset = Charsets.UTF_8)
        var returns = ByteArray(20)
        //头部数据
        returns[0] = 0xea.toByte()
        returns[1] = 0x0.toByte()
        returns[2] = 0x0.toByte()
        returns[3] = 0x0.toByte()
        returns[4] = 54.toByte()
        returns[5] = 1.toByte()
        returns[6] = op.toByte()
        // scheduleId is written big-endian across bytes 7 to 14, most significant byte first.
        returns[7] = ((scheduleId shr 56) and 0xff).toByte()
        returns[8] = ((scheduleId shr 48) and 0xff).toByte()
        returns[9] = ((scheduleId shr 40) and 0xff).toByte()
        returns[10] = ((scheduleId shr 32) and 0xff).toByte()
        returns[11] = ((scheduleId shr 24) and 0xff).toByte()
        returns[12] = ((scheduleId shr 16) and 0xff).toByte()
        returns[13] = ((scheduleId shr 8) and 0xff).toByte()
        returns[14] = (scheduleId and 0xff).toByte()
        //时间戳 4 byte
        returns[15] = ((time shr 24) and 0xff).toByte()
        // Only the low 32 bits of time are kept, big-endian across bytes 15 to 18.
        returns[16] = ((time shr 16) and 0xff).toByte()
        returns[17] = ((time shr 8) and 0xff).toByte()
        returns[18] = (time and 0xff).toByte()
        //标题长度
        returns[19] = titleByte.size.toByte()
        //标题内容
        returns = BleUtil.addBytes(returns, titleByte)
        // The length counts everything after the first three bytes and is split big-endian over
        // bytes 1 and 2. A 3-byte title gives size 23, so 0 and 20. Byte 19 keeps only the low 8
        // bits of the title's byte count.
        returns[1] = (((returns.size - 3) / 256).toByte())//长度
        returns[2] = (((returns.size - 3) % 256).toByte())//长度2
        val messageBytes = BleUtil.handleMessageBytes(returns)
        var orderName = "App新日程 "
        orderName += when (op) {
            1 -> {
                "新增"
            }

            2 -> {
                "修改"
            }

            else -> {
                "删除"
            }
        }
        // !! throws a NullPointerException if handleMessageBytes returned null.
        return BleOrderModel(orderName, messageBytes!!)
    }


}
