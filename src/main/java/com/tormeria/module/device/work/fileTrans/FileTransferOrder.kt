/*
 * Builds the packets for the sending side of FileTransferMgr: one head packet that describes the
 * whole file, and block packets that carry its data. Each packet starts with a fixed lead byte,
 * followed by two-byte fields split high-then-low with /256 and %256. The result is wrapped in a
 * BleOrderModel with the MTU stored under "device_mtu" (default 256). The head layout matches what
 * FileTransferMgr's incoming-head parser reads.
 */
package com.tormeria.module.device.work.fileTrans

import com.blankj.utilcode.util.SPUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.ble.BleOrderModel
import java.io.File

/**
 * 文件传输指令收发
 */
object FileTransferOrder {

    /**
     * 生成文件头数据
     */
    fun genFileHead(file: File, type: String, fileType: Int = 0): BleOrderModel {
        val headData = getHeadData(file, type, fileType)
        // For example, a 300-byte head gives len1 = 1 and len2 = 44.
        val len1 = (headData.size / 256).toByte()
        val len2 = (headData.size % 256).toByte()

        val headCrc = BleUtil.crcTable(headData)
        val hc1 = (headCrc / 256).toByte()
        val hc2 = (headCrc % 256).toByte()
        // Nine-byte prefix: the lead byte, four zero start-address bytes, the head length and the
        // head CRC. The CRC covers headData only.
        val headInfo = byteArrayOf(
            0xA0.toByte(),
            0x00, // 起始地址 4Byte
            0x00,
            0x00,
            0x00,
            len1,
            len2,
            hc1,
            hc2
        )

        val mtu: Int = SPUtils.getInstance().getInt("device_mtu", 256)
        val mData = BleUtil.addBytes(headInfo, headData)
        return BleOrderModel("文件传输文件头", mData, false, mtu)
    }

    /**
     * 生成要发送的数据
     */
    private fun getHeadData(file: File, fileDesc: String, fileType: Int = 0): ByteArray {
        // 1. 文件类型 1Byte
        val typeData = byteArrayOf(fileType.toByte())

        // 2. 文件名长度 1Byte
        val fileName = file.name
        // Kotlin's toByteArray defaults to UTF-8, which matches the receiver's decoding. The
        // one-byte prefix can only describe lengths up to 255.
        val fileNameData = fileName.toByteArray().let {
            BleUtil.addBytes(byteArrayOf(it.size.toByte()), it)
        }
        val data1 = BleUtil.addBytes(typeData, fileNameData)

        // 3. 文件描述长度 1Byte
        val fileDescData = fileDesc.toByteArray().let {
            BleUtil.addBytes(byteArrayOf(it.size.toByte()), it)
        }
        val data2 = BleUtil.addBytes(data1, fileDescData)

        // 4. 文件长度 4Byte
        val fileSize = file.length()
        // Writes the size as four bytes, high first: 70 000 (0x11170) gives 00 01 11 70.
        val d4 = ((fileSize shr 24) and 0xFF).toByte()
        val d3 = ((fileSize shr 16) and 0xFF).toByte()
        val d2 = ((fileSize shr 8) and 0xFF).toByte()
        val d1 = (fileSize and 0xFF).toByte()
        val data3 = byteArrayOf(d4, d3, d2, d1).let {
            BleUtil.addBytes(data2, it)
        }

        // 5. 文件 crc 双字节
        val fileCrc = BleUtil.crcFile(file)
        // The file CRC is split into high and low bytes in the same way as the head CRC.
        val crc1 = (fileCrc / 256).toByte()
        val crc2 = (fileCrc % 256).toByte()

        return BleUtil.addBytes(data3, byteArrayOf(crc1, crc2))
    }

    /**
     * 生成文件数据
     */
    fun genFileBlock(block: Int, pkg: Int, blockData: ByteArray, data: ByteArray): BleOrderModel {
        var headInfo = ByteArray(0)
        // The first packet of a block also carries the size and CRC of the whole block, taken from
        // blockData, while each packet's payload is data. Later packets carry only the 5-byte
        // index header.
        if (pkg == 0) {
            // 第一帧编辑块信息
            val blockSize = blockData.size
            val blockSize1 = (blockSize / 256).toByte()
            val blockSize2 = (blockSize % 256).toByte()
            // 块的 crc
            val blockCrc = BleUtil.crcTable(blockData)
            val blockCrc1 = (blockCrc / 256).toByte()
            val blockCrc2 = (blockCrc % 256).toByte()

            headInfo = byteArrayOf(
                0xA1.toByte(),
                (block / 256).toByte(),
                (block % 256).toByte(),
                (pkg / 256).toByte(),
                (pkg % 256).toByte(),
                blockSize1,
                blockSize2,
                blockCrc1,
                blockCrc2
            )
        } else {
            headInfo = byteArrayOf(
                0xA1.toByte(),
                (block / 256).toByte(),
                (block % 256).toByte(),
                (pkg / 256).toByte(),
                (pkg % 256).toByte()
            )
        }

        val mtu: Int = SPUtils.getInstance().getInt("device_mtu", 256)
        val mData = BleUtil.addBytes(headInfo, data)
        return BleOrderModel("文件传输文件数据", mData, false, mtu)
    }
}
