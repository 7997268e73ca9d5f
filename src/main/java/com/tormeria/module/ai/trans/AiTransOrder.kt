/*
 * Builds the Bluetooth command models for the watch's one-key translation feature. Language names
 * and text payloads become UTF-8 bytes, and content payloads are first cropped to a byte limit.
 * Bytes 1 and 2 of each message are set to a length, and BleUtil.handleMessageBytes then turns the
 * message into the command. Each command is wrapped in a BleOrderModel along with a label.
 */
package com.tormeria.module.ai.trans

import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.ble.BleOrderModel

object AiTransOrder {

    /**
     * 设置手表翻译原文语言
     */
    fun sendSourceLan(language: String): BleOrderModel {
        val _endByte = byteArrayOf()
        val contentByte = language.toByteArray()
        var _message = BleUtil.addBytes(_endByte, contentByte)
        val ascArray = _message
        // 长度
        ascArray[1] = ((ascArray.size - 3) / 256).toByte()
        ascArray[2] = ((ascArray.size - 3) % 256).toByte()

        val cmd = BleUtil.handleMessageBytes(ascArray)
        return BleOrderModel("一键翻译的原文语种", cmd)
    }

    /**
     * 设置手表翻译语言
     */
    fun sendTransLan(language: String): BleOrderModel {
        val _endByte = byteArrayOf()
        val contentByte = language.toByteArray()
        var _message = BleUtil.addBytes(_endByte, contentByte)
        val ascArray = _message
        // 长度
        ascArray[1] = ((ascArray.size - 3) / 256).toByte()
        ascArray[2] = ((ascArray.size - 3) % 256).toByte()

        // The language-setting commands differ only in their label, so the label is what tells
        // source from target.
        val cmd = BleUtil.handleMessageBytes(ascArray)
        return BleOrderModel("一键翻译的译文语种", cmd)
    }

    /**
     * 同步翻译状态
     */
    fun sendTransState(state: Int): BleOrderModel {
        val cmd = byteArrayOf()
        return BleOrderModel("", cmd)
    }

    /**
     * 同步异常状态
     */
    fun sendTransErrorState(state: Int): BleOrderModel {
        val cmd = byteArrayOf()
        return BleOrderModel("发送异常状态", cmd)
    }

    /**
     * 发送原文数据
     */
    fun sendSourceData(content: String, maxNum: Int = 500): BleOrderModel {
        // The limit counts UTF-8 bytes, not characters, so 500 Chinese characters (3 bytes each)
        // still exceed the default of 500.
        val contentByte = cropData(content, maxNum)
        var _message = BleUtil.addBytes(byteArrayOf(), contentByte)
        val ascArray = _message
        // 长度
        ascArray[1] = ((ascArray.size - 3) / 256).toByte()
        ascArray[2] = ((ascArray.size - 3) % 256).toByte()

        val cmd = BleUtil.handleMessageBytes(ascArray)
        return BleOrderModel("发送原文内容", cmd)
    }

    /**
     * 发送译文数据
     */
    fun sendTransData(content: String, maxNum: Int = 500): BleOrderModel {
        val contentByte = cropData(content, maxNum)
        var _message = BleUtil.addBytes(byteArrayOf(), contentByte)
        val ascArray = _message
        // 长度
        ascArray[1] = ((ascArray.size - 3) / 256).toByte()
        ascArray[2] = ((ascArray.size - 3) % 256).toByte()

        val cmd = BleUtil.handleMessageBytes(ascArray)
        return BleOrderModel("发送译文内容", cmd)
    }

    /**
     * 功能语音播放状态
     */
    fun sendTtsPlayState(deviceType: Int, function: Int, state: Int): BleOrderModel {
        // Bytes 1–2 hold 6, which fits the size-minus-3 length rule for this nine-byte array. Each
        // Int parameter is cut to its low byte.
        val cmd = byteArrayOf(0xea.toByte(), 0x00, 0x06, 0x00, 0x32, 0x03,
            deviceType.toByte(), function.toByte(), state.toByte())
        return BleOrderModel("功能语音播放状态", cmd)
    }

    /**
     * 裁剪数据
     */
    private fun cropData(content: String, maxNum: Int): ByteArray {
        val endString = ""
        val endArray = endString.toByteArray()
        val contentArray = content.toByteArray()
        LogUtils.d("AiTransOrder", "endArray = ${endArray.size} ; contentArray = ${contentArray.size} ; maxNum = $maxNum")
        // Content at or under the limit passes through unchanged, including an empty string.
        val resultArray = if (contentArray.size <= maxNum) {
            // 不需要裁剪
            contentArray
        } else {
            // 需要裁剪
            val maxNumContent = maxNum - endArray.size
            val listByte = mutableListOf<Byte>()
            content.toCharArray().let {
                it.forEach { char ->
                    val charArray = char.toString().toByteArray()
                    // The strict less-than keeps the cropped result at most maxNumContent - 1
                    // bytes, for example 499 with the default 500 and an empty end marker.
                    // Characters are added whole, so a multi-byte character is never split.
                    if ((listByte.size + charArray.size) < maxNumContent) {
                        // 可以继续添加
                        listByte.addAll(charArray.toList())
                    }
                }
            }
            // 添加裁剪后的标注词
            listByte.addAll(endArray.toList())
            listByte.toByteArray()
        }
        return resultArray
    }
}
