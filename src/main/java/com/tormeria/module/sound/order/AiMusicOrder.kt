/*
 * Builds the byte frames sent to a BLE device for the 0x25 music commands, and wraps each one in a
 * BleOrderModel with a Chinese log label. Every frame starts with 0xEA, then a two-byte big-endian
 * length equal to the frame size minus 3, then 0x00, the group byte 0x25, a sub-command byte and
 * the payload. Fixed-size frames hardcode the length. createMusicInfo and playMusicInfo append a
 * string and compute the length afterwards.
 */
package com.tormeria.module.sound.order

import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.ble.BleOrderModel

object AiMusicOrder {

    @JvmStatic
    fun sendMusicListEnd(): BleOrderModel {
        // Seven bytes, so the length field is 7 - 3 = 4, and the final 0x01 is a fixed payload.
        val cmd_content = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x04.toByte(),
            0x00.toByte(),
            0x25.toByte(),
            0x01.toByte(),
            0x01.toByte()
        )
        return BleOrderModel("已发送完歌曲列表指令", cmd_content)
    }

    @JvmStatic
    fun createMusicCount(num: Int): BleOrderModel {
        // toByte keeps only the low 8 bits of num, so counts above 255 wrap; for example, 300 is
        // sent as 44.
        val cmd_content = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x04.toByte(),
            0x00.toByte(),
            0x25.toByte(),
            0x02.toByte(),
            num.toByte()
        )
        return BleOrderModel("发送正在创作的歌曲数量", cmd_content)
    }

    /***
     *
     * @param isNameType  true：歌名 false：歌手名
     */
    @JvmStatic
    fun createMusicInfo(isNameType: Boolean, name: String) : BleOrderModel{
        var cmd_content = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x25.toByte(),
            0x03.toByte(),
            if (isNameType) 0x00.toByte() else 0x01.toByte()
        )
        // The limit counts UTF-16 characters, not bytes, so 64 Chinese characters still become
        // about 192 bytes after the UTF-8 encoding below.
        val maxLen = if (isNameType) 64 else 32
        var data = name
        if (data.length > maxLen){
            data = data.substring(0, maxLen)
        }
        // Kotlin's toByteArray encodes as UTF-8 by default.
        val contentBytes = data.toByteArray()
        cmd_content = BleUtil.addBytes(cmd_content, contentBytes)
        // The length is filled in only after appending. For example, name "abc" gives a 10-byte
        // frame and size 7, so bytes 1 and 2 become 0x00 and 0x07.
        val size = cmd_content.size - 3
        cmd_content[1] = (size/256).toByte()
        cmd_content[2] = (size%256).toByte()
        return BleOrderModel("发送已创作的歌曲信息 " + if (isNameType) "歌名" else "歌手名", cmd_content, false)
    }

    @JvmStatic
    fun createMusicState(state: Int): BleOrderModel {
        val cmd_content = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x04.toByte(),
            0x00.toByte(),
            0x25.toByte(),
            0x04.toByte(),
            state.toByte()
        )
        return BleOrderModel("发送创作音乐指令", cmd_content)
    }

    @JvmStatic
    fun playMusicInfo(code: Int, content: String): BleOrderModel {
        val cmd_content = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x04.toByte(),
            0x00.toByte(),
            0x25.toByte(),
            0x07.toByte(),
            code.toByte()
        )
        val data = BleUtil.addBytes(cmd_content, content.toByteArray())
        val size = data.size - 3
        data[1] = (size/256).toByte()
        data[2] = (size%256).toByte()
        // The length is written before BleUtil.handleMessageBytes runs, and its result, not data,
        // is what gets sent.
        val res = BleUtil.handleMessageBytes(data)
        return BleOrderModel("发送播放歌曲的信息", res)
    }

    @JvmStatic
    fun musicControl(state: Int): BleOrderModel {
        val cmd_content = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x04.toByte(),
            0x00.toByte(),
            0x25.toByte(),
            0x08.toByte(),
            state.toByte()
        )
        return BleOrderModel("发送音乐控制", cmd_content)
    }

    @JvmStatic
    fun playingProgress(total: Int, current: Int) : BleOrderModel{
        // Inputs are milliseconds truncated to whole seconds, and zero or negative values become
        // 0. Example: total 185000 gives 185, which is sent as 0x00 0xB9.
        val allSec = if (total > 0) total/1000 else 0
        val playSec = if (current > 0) current/1000 else 0
        // Each value goes out as 16 bits with the high byte first, so seconds above 65535 lose
        // their upper bits.
        val sh1: Byte = (allSec shr 8 and 0xff).toByte()
        val sl1: Byte = (allSec and 0xff).toByte()
        val sh2: Byte = (playSec shr 8 and 0xff).toByte()
        val sl2: Byte = (playSec and 0xff).toByte()
        val cmd_content = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            (0x07).toByte(),
            (0x00).toByte(),
            0x25.toByte(),
            0x09.toByte(),
            sh1, sl1, sh2, sl2
        )
        return BleOrderModel("发送歌曲进度", cmd_content)
    }

    @JvmStatic
    fun sendPlayMusicOrder(order: Int, type: Int): BleOrderModel {
        // The bytes put type before order, the reverse of the parameter list.
        val cmd_content = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x05.toByte(),
            0x00.toByte(),
            0x25.toByte(),
            0x05.toByte(),
            type.toByte(),
            order.toByte(),
        )
        return BleOrderModel("在播放的歌曲，在列表中的序号", cmd_content)
    }
}
