/*
 * Builds the byte commands sent to the device for EQ: a query for the current mode, a preset mode
 * choice, and a custom band list. Every command starts with the same six-byte header, and the
 * custom command rewrites its bytes 1 and 2 to match its final length.
 */
package com.tormeria.feature.device.eq

import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.ble.BleOrderModel

object EQOrder {

    //EQ模式
    //0. 原生
    //1.流行
    //2. 摇滚
    //3.爵士
    //4.古典
    //5.乐器
    //6.自定义eq

    fun requestDeviceEQMode(): BleOrderModel {
        val bytes = byteArrayOf(0xEA.toByte(), 0x00, 0x03, 0x00, 0x1F, 0x03)
        return BleOrderModel("获取设备EQ模式", bytes)
    }

    fun setEQMode(mode:Int): BleOrderModel {
        // The mode keeps only its low 8 bits.
        val bytes = byteArrayOf(0xEA.toByte(), 0x00, 0x04, 0x00, 0x1F, 0x01, mode.toByte())
        return BleOrderModel("设置EQ模式", bytes)
    }

    fun setCustomEQ(dataList:MutableList<Int>):BleOrderModel{
        var bytes = byteArrayOf(0xEA.toByte(), 0x00, 0x03, 0x00, 0x1F, 0x02)
        if (dataList.isNotEmpty()){
            val temp = ByteArray(dataList.size)
            var index =0
            dataList.forEach {
                // Each band value keeps only its low 8 bits.
                temp[index++] = it.toByte()
            }
            bytes = BleUtil.addBytes(bytes, temp)
        }
        // Bytes 1 and 2 hold the count of bytes after the first three, high byte then low byte;
        // five bands give 11 bytes, so 0x00 and 0x08.
        bytes[1] = ((bytes.size-3)/0x100).toByte()
        bytes[2] = ((bytes.size-3)%0x100).toByte()
        return BleOrderModel("设置自定义EQ", bytes)
    }


}
