/*
 * Builds the frames the app sends back to the device for AIGC dial commands. Each frame is 0xEA,
 * then a two-byte big-endian count of the bytes after the first three, then 0x00, the 0x11 group
 * and a sub-command byte. The sub-commands are 2 for a speech result, 4 for a style, 5 for a
 * create result and 6 for a send result. The two variable-length frames recompute the count after
 * appending and pass through BleUtil.handleMessageBytes, while the fixed frames hard-code it.
 */
package com.tormeria.feature.device.aigc.order

import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.ble.BleOrderModel

object AigcDialOrder {

    @JvmStatic
    fun sendSpeakResult(
        resultCode: Int,
        runCode: Int,
        result: String,
        overLength: Int,
        max: Int,
    ): BleOrderModel {
        // After the header come resultCode, runCode and a flag byte. The flag is 1 when the result
        // has at least max characters, otherwise overLength. The check counts characters, not
        // encoded bytes.
        var resultBytes = byteArrayOf(
            0xEA.toByte(),
            0x00,
            0x00,
            0x00,
            0x11,
            2,
            resultCode.toByte(),
            runCode.toByte(),
            if (result.length >= max) 1.toByte() else overLength.toByte()
        )
        val targetBuffer = result.toByteArray()
        val finalLength = targetBuffer.size
        // The encoded byte length is split high byte first, so 300 bytes becomes 0x01, 0x2C.
        val lengthBuffer = byteArrayOf(
            (finalLength / 256).toByte(),
            (finalLength % 256).toByte()
        )
        // For a 5-byte result the frame is 9 + 2 + 5 = 16 bytes, so index 1 gets 0x00 and index 2
        // gets 0x0D (13).
        resultBytes = BleUtil.addBytes(
            resultBytes, BleUtil.addBytes(
                lengthBuffer,
                targetBuffer
            )
        )
        //重新计算长度
        resultBytes[1] = ((resultBytes.size - 3) / 256).toByte()
        resultBytes[2] = ((resultBytes.size - 3) % 256).toByte()

        // The !! throws if handleMessageBytes returns null.
        resultBytes = BleUtil.handleMessageBytes(resultBytes)!!
        return BleOrderModel(
            type = "语音转换结果",
            bytes = resultBytes
        )
    }

    @JvmStatic
    fun sendStyleResult(styleName: String, clearOld: Int = 0): BleOrderModel {
        var typeByte: ByteArray = byteArrayOf(
            0xEA.toByte(),
            0x00,
            0x00,
            0x00,
            0x11,
            4,
            clearOld.toByte()
        )
        typeByte = BleUtil.addBytes(typeByte, styleName.toByteArray())

        // A 6-byte name gives 7 + 6 = 13 bytes, so the count is 10.
        typeByte[1] = ((typeByte.size - 3) / 256).toByte()
        typeByte[2] = ((typeByte.size - 3) % 256).toByte()

        typeByte = BleUtil.handleMessageBytes(typeByte)!!

        return BleOrderModel(
            type = "发送aigc绘图当前风格",
            bytes = typeByte
        )
    }

    @JvmStatic
    fun sendResult(state: Int, errorCode: Int): BleOrderModel {
        // The fixed count 5 equals the 8 bytes minus 3; this frame skips handleMessageBytes.
        return BleOrderModel(
            type = "发送aigc表盘图片",
            bytes = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x05,
                0x00,
                0x11,
                0x06,
                state.toByte(),
                errorCode.toByte()
            )
        )
    }

    @JvmStatic
    fun sendCreateResult(result: Int): BleOrderModel {
        // The fixed count 4 equals these 7 bytes minus 3.
        return BleOrderModel(
            type = "发送aigc表盘图片生成结果",
            bytes = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x04,
                0x00,
                0x11, 5, result.toByte()
            )
        )
    }
}
