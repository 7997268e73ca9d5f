/*
 * Builds the Bluetooth command packets for simultaneous interpretation, each with a 0xEA header,
 * two length bytes, a zero byte, function 0x46, a command byte and a payload. Text content is
 * split into chunks by the stored MTU, while the state packets go out as fixed seven-byte arrays.
 */
package com.tormeria.module.ai.simInter.order

import com.blankj.utilcode.util.SPUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.ble.BleOrderModel

object DeviceSimInterOrder {


    /**
     * 发送同传内容
     * @param isStream 是否流式ASR内容
     * @param content 具体内容
     */
    fun sendDeviceSimInterContent(isStream: Boolean, isAsr: Boolean, content: String): BleOrderModel {
        val order =
            byteArrayOf(
                0xEA.toByte(), //固定0xEA
                0x00,  //内容长度，大于256的包，这里存储数据的高字节
                0x00,  //内容长度，大于256的包，这里存储数据的底字节
                0x00,  //固定0
                0x46,  //同传相关的功能是0x46
                0x03,  //具体命令是0x03
                when {
                    // isStream is checked first, so a stream send stays type 0 even when isAsr is
                    // also true.
                    isStream -> 0x00
                    isAsr -> 0x01
                    else -> 0x02
                }.toByte()  //内容类型 0：流式识别内容；1：ASR结果的完整句子；2：内容为翻译结果
            )
        // Kotlin encodes the text as UTF-8, so each Chinese character adds three bytes.
        val data = content.toByteArray()
        val eaData = order + data
        // The length counts every byte after the first three: a 10-byte text gives 17 bytes in
        // total, so the length is 14 (high 0, low 14), and 304 would give high 1, low 48.
        eaData[1] = ((eaData.size - 3) / 256).toByte()
        eaData[2] = ((eaData.size - 3) % 256).toByte()
        // Falls back to 20 when no MTU is stored or the stored value is 1 or less.
        var mtu = SPUtils.getInstance().getInt("device_mtu", 20).takeIf { it > 1 } ?: 20
        return BleOrderModel(
            "发送同传${if (isStream) "流式ASR" else if (isAsr) "ASR" else "翻译"}",
            BleUtil.handleMessageBytes(eaData, mtu),
            true,
            mtu
        )
    }

    /**
     * 发送同传状态
     * @param state 1：asr语音播报朗读中;2:asr语音播报空闲;5:翻译语音播报朗读中;6:翻译语音播报空闲;
     */
    fun sendDeviceSimInterState(state: Int): BleOrderModel {
        val order = byteArrayOf(
            0xEA.toByte(),  //固定0xEA
            0x00,  //内容长度，大于256的包，这里存储数据的高字节
            0x04,  //内容长度，大于256的包，这里存储数据的底字节
            0x00,  //固定0
            0x46,  //同传相关的功能是0x46
            0x06,
            state.toByte()//话筒状态:  高4位asr状态：0x1-朗读中；0x2-朗读完成 ；低4位翻译状态: 0x5-朗读中； 0x6-朗读完成
        )
        return BleOrderModel("发送同传状态", order)
    }

    /**
     * 端侧TTS播报状态的同步
     * isEnd 是否是朗读结束。true结束朗读，false开始朗读
     */
    fun sendDeviceSimInterTtsState(isEnd: Boolean): BleOrderModel {
        // 0x01 marks the start of reading and 0x02 marks its end.
        val state = if (isEnd)0x02.toByte() else 0x01.toByte()
        val order = byteArrayOf(
            0xEA.toByte(),  //固定0xEA
            0x00,  //内容长度，大于256的包，这里存储数据的高字节
            0x04,  //内容长度，大于256的包，这里存储数据的底字节
            0x00,  //固定0
            0x46,  //同传相关的功能是0x46
            0x05,
            state
        )
        return BleOrderModel("发送同传TTS播报状态", order)
    }

}
