/*
 * Builds the byte commands for managing white-noise files on the device: requesting file info,
 * deleting one or all files, playing one or all, and pausing. Fixed commands are returned as
 * literal six-byte arrays. Commands naming a file append its bytes, rewrite bytes 1 and 2 from the
 * array size, and pass the result through BleUtil.handleMessageBytes.
 */
package com.tormeria.feature.device.white.order

import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.ble.BleOrderModel

object LNMusicOrder {

    /**
     * 白噪音文件信息
     */
    fun deviceWhileNoise(): BleOrderModel {
        val bleWriteBytes = byteArrayOf(0xea.toByte(), 0x00, 0x03, 0x00, 0x43, 0x02)
        return BleOrderModel(
            type = "白噪音文件信息",
            bytes = bleWriteBytes
        )
    }

    /**
     * 白噪音文件操作  删除单个文件
     * @param fileName 文件名称
     */
    fun delWhileNoise(fileName: String): BleOrderModel {
        val orderData = byteArrayOf(0xea.toByte(), 0x00, 0x04, 0x00, 0x43, 0x03)
        // fileName.toByteArray() encodes with UTF-8, so a non-ASCII name takes more bytes than it
        // has characters.
        val bleWriteBytes = BleUtil.addBytes(orderData, fileName.toByteArray())
        // Bytes 1 and 2 hold the total size minus 3, high byte then low byte. For an 11-byte array
        // they become 0 and 8, and the template's values at those positions are overwritten.
        bleWriteBytes[1] = ((bleWriteBytes.size - 3) / 256).toByte()
        bleWriteBytes[2] = ((bleWriteBytes.size - 3) % 256).toByte()
        // The !! throws if handleMessageBytes returns null.
        val bleWriteBytes2 = BleUtil.handleMessageBytes(bleWriteBytes)!!
        return BleOrderModel(
            type = "白噪音文件操作，删除单个文件",
            bytes = bleWriteBytes2
        )
    }

    /**
     * 白噪音文件操作  删除所有文件
     */
    fun delAllWhileNoise(): BleOrderModel {
        val bleWriteBytes = byteArrayOf(0xea.toByte(), 0x00, 0x03, 0x00, 0x43, 0x04)
        return BleOrderModel(
            type = "白噪音文件操作，删除所有文件",
            bytes = bleWriteBytes
        )
    }

    /**
     * 白噪音播放指定文件
     * @param fileName 文件名称
     */
    fun playMusicByName(fileName: String): BleOrderModel {
        // Built the same way as delWhileNoise; only the last template byte differs.
        val orderData = byteArrayOf(0xea.toByte(), 0x00, 0x04, 0x00, 0x43, 0x05)
        val bleWriteBytes = BleUtil.addBytes(orderData, fileName.toByteArray())
        bleWriteBytes[1] = ((bleWriteBytes.size - 3) / 256).toByte()
        bleWriteBytes[2] = ((bleWriteBytes.size - 3) % 256).toByte()
        val bleWriteBytes2 = BleUtil.handleMessageBytes(bleWriteBytes)!!
        return BleOrderModel(
            type = "白噪音播放指定文件",
            bytes = bleWriteBytes2
        )
    }

    /**
     * 白噪音播放所有文件
     */
    fun playMusic(): BleOrderModel {
        val bleWriteBytes = byteArrayOf(0xea.toByte(), 0x00, 0x03, 0x00, 0x43, 0x06)
        return BleOrderModel(
            type = "白噪音播放所有文件",
            bytes = bleWriteBytes
        )
    }

    /**
     * 白噪音暂停播放
     */
    fun stopMusic(): BleOrderModel {
        val bleWriteBytes = byteArrayOf(0xea.toByte(), 0x00, 0x03, 0x00, 0x43, 0x07)
        return BleOrderModel(
            type = "白噪音暂停播放",
            bytes = bleWriteBytes
        )
    }
}
