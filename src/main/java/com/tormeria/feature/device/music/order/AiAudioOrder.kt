/*
 * Builds outgoing frames for the device's AI audio feature. Each frame starts with 0xEA, a
 * two-byte length, a zero byte, a group byte and a command byte, followed by the payload. Every
 * builder except the search switch fills in the length after appending the payload and passes the
 * frame through BleUtil.handleMessageBytes. Each builder then wraps the result in a BleOrderModel
 * with a description.
 */
package com.tormeria.feature.device.music.order

import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.ble.BleOrderModel
import kotlin.jvm.JvmStatic

object AiAudioOrder {

    /**
     * 发送 "开始"或者"结束"返回
     * @param state 操作类型 1:开始 2:结束并完成
     * @param success 错误码 0:无异常 1:无授权 2:发送环境噪声太大 3:识别音频太长，最多十五秒
     * @param musicName 提示
     */
    fun sendPlayAiAudioState(state: Int, success: Int, musicName: String): BleOrderModel {
        var data =
            byteArrayOf(0xEA.toByte(), 0x00, 0x00, 0x00, 0x05, 0x11, state.toByte(), success.toByte())
        // The flag is 1 when the name has more than 15 characters; the test counts UTF-16
        // characters, not the UTF-8 bytes that are actually sent.
        val byteCode: Byte = if (musicName.length > 15) {
            0x01
        } else {
            0x00
        }
        data = BleUtil.addBytes(data, byteArrayOf(byteCode))
        data = BleUtil.addBytes(data, musicName.toByteArray(Charsets.UTF_8))
        // The length covers everything after the first three bytes, high byte then low: 8 fixed
        // bytes, the flag and a 5-byte name make a 14-byte frame, so bytes 1 and 2 become 0 and
        // 11.
        data[1] = ((data.size - 3) / 256).toByte()
        data[2] = ((data.size - 3) % 256).toByte()
        return BleOrderModel("发送ai返回的音频播放状态", BleUtil.handleMessageBytes(data)!!)
    }

    /**
     * 发送音频语音转换结果给设备
     * @param state 识别结果状态码 0:识别成功 1:没有听到歌名 2:没有网络 3:操作异常，请稍后再试
     * @param audioName 识别后的提示文字
     */
    fun sendAudioResult(state: Int, audioName: String): BleOrderModel {
        var data =
            byteArrayOf(0xEA.toByte(), 0x00, 0x00, 0x00, 0x05, 0x12, state.toByte())
        // Unlike sendPlayAiAudioState, this flag switches on at 30 characters or more.
        val byteCode: Byte = if (audioName.length >= 30) {
            0x01
        } else {
            0x00
        }
        data = BleUtil.addBytes(data, byteArrayOf(byteCode))
        data = BleUtil.addBytes(data, audioName.toByteArray(Charsets.UTF_8))
        data[1] = ((data.size - 3) / 256).toByte()
        data[2] = ((data.size - 3) % 256).toByte()
        return BleOrderModel("Ai 曲库音频转换结果", BleUtil.handleMessageBytes(data)!!)
    }

    /**
     * 发送 "ai 曲库录音 没有权限" 返回
     * @param code 错误码 0:无异常 3:没有声音，请对着话筒说话 4:请靠近话筒
     * @param completeCode 完成状态
     * @param overLength 内容不足 30 个字符时发送的长度标记
     * @param content 返回内容
     */
    @JvmStatic
    fun sendQuestionSteamResult(code: Int, completeCode: Int, overLength: Int, content: String): BleOrderModel {
        var data =
            byteArrayOf(0xEA.toByte(), 0x00, 0x00, 0x00, 0x17, 0x01, code.toByte(), completeCode.toByte())
        // With fewer than 30 characters, the caller's overLength is sent in the flag slot as given
        // instead of 0.
        val byteCode: Byte = if (content.length >= 30) {
            0x01
        } else {
            overLength.toByte()
        }
        data = BleUtil.addBytes(data, byteArrayOf(byteCode))
        val bytes = content.toByteArray(Charsets.UTF_8)
        // The content's UTF-8 byte count precedes it as two bytes, high then low; 300 bytes gives
        // 0x01, 0x2C.
        data = BleUtil.addBytes(
            data, byteArrayOf(((bytes.size / 256).toByte()), ((bytes.size % 256).toByte()))
        )
        data = BleUtil.addBytes(data, bytes)
        data[1] = ((data.size - 3) / 256).toByte()
        data[2] = ((data.size - 3) % 256).toByte()
        return BleOrderModel("ai 曲库录音无权限返回", BleUtil.handleMessageBytes(data)!!)
    }

    /**
     * 回复设备端 本地音频列表
     * @param totalNum 总数量
     * @param pair 音频类型 和 音频名称
     */
    fun sendSongList(totalNum: Int, pair: List<Pair<Int, String>>?): BleOrderModel {
        // totalNum.toByte keeps only the low 8 bits, so a count above 255 wraps.
        var data = byteArrayOf(0xEA.toByte(), 0x00, 0x00, 0x00, 0x05, 0x0F, totalNum.toByte())
        if (pair == null) {
            // With no list the frame is just the 7 fixed bytes, so the length is 4; an empty list
            // reaches the same value through the other branch.
            data[1] = (0).toByte()
            data[2] = (4).toByte()
        } else {
            for (mPair in pair) {
                // Each entry is a two-byte type, high then low, followed directly by its UTF-8
                // name with no separator or length prefix.
                data = BleUtil.addBytes(
                    data,
                    byteArrayOf((mPair.first / 256).toByte(), (mPair.first % 256).toByte())
                )
                data = BleUtil.addBytes(data, mPair.second.toByteArray(Charsets.UTF_8))
            }
            data[1] = ((data.size - 3) / 256).toByte()
            data[2] = ((data.size - 3) % 256).toByte()
        }
        return BleOrderModel("ai曲库本地音频列表生成结果", BleUtil.handleMessageBytes(data)!!)
    }

    /**
     * 发送 "AI曲库开启搜索"
     * @param isOpen 是否开启
     */
    @JvmStatic
    fun sendAudioSearchSwitch(isOpen: Boolean): BleOrderModel {
        // The length is fixed at 4 because this frame is always 7 bytes, and it is returned
        // without going through handleMessageBytes.
        val data = byteArrayOf(
            0xEA.toByte(),
            0x00,
            0x04,
            0x00,
            0x05,
            0x13,
            if (isOpen) {
                0x01
            } else {
                0x00
            }
        )
        return BleOrderModel("Ai曲库 搜索开关", data)
    }

    /**
     * 发送播放音频状态, 发送列表信息到设备
     * @param state 操作类型 0:开始 1:暂停 2:播放 3:播放上一个 4:播放下一个
     * @param mainId 主分类id
     * @param subId 子列表id
     * @param musicId 歌曲Id
     * @param MusicName 歌曲名字
     */
    fun sendPlayAudioState(
        state: Int,
        mainId: Int,
        subId: Int,
        musicId: Int,
        MusicName: String
    ): BleOrderModel {
        // mainId and subId are sent as single bytes, while musicId takes two, high then low, so
        // 300 becomes 0x01, 0x2C; the name follows in UTF-8.
        var data = byteArrayOf(
            0xEA.toByte(),
            0x00,
            0x00,
            0x00,
            0x05,
            0x10,
            state.toByte(),
            mainId.toByte(),
            subId.toByte(),
            (musicId / 256).toByte(),
            (musicId % 256).toByte()
        )
        data = BleUtil.addBytes(data, MusicName.toByteArray(Charsets.UTF_8))
        data[1] = ((data.size - 3) / 256).toByte()
        data[2] = ((data.size - 3) % 256).toByte()
        return BleOrderModel("发送ai曲库配置的音频播放状态", BleUtil.handleMessageBytes(data)!!)
    }

}
