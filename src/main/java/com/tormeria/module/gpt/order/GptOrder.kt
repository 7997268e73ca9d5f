/*
 * Builds the byte frames the app sends to the watch for the GPT features, each wrapped in a
 * BleOrderModel with a label. Every frame starts with 0xEA, two length bytes and 0x00, then 0x05
 * and a sub-command byte, followed by that command's fields. The variable-length builders write
 * bytes 1–2 last, as the count of bytes after the first three in high-then-low order. Only then do
 * they pass the array to BleUtil.handleMessageBytes, so the length must be set before that call.
 * The two fixed seven-byte frames skip that step and carry a literal length.
 */
package com.tormeria.module.gpt.order

import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.module.ble.BleOrderModel

object GptOrder {

    /**
     * 同步剩余免费次数
     */
    @JvmStatic
    fun sendSyncRestFreeNumber(freeNum: Int): BleOrderModel {
        // Seven bytes, so the literal 0x04 at index 2 equals size minus 3, as the other builders
        // compute it. toByte keeps the low eight bits, so the analyzer's 255 goes out as 0xFF.
        val array = byteArrayOf(
            0xEA.toByte(),
            0x00,
            0x04,
            0x00,
            0x05,
            0x01,
            freeNum.toByte()//免费次数
        )
        return BleOrderModel("GPT同步剩余免费次数", array)
    }

    /**
     * 语音转换结果
     */
    @JvmStatic
    fun sendSpeechConversionResult(result: Int, content: String): BleOrderModel {
        var array = byteArrayOf(
            0xEA.toByte(), 0x00, 0x00, 0x00,
            0x05, 0x03,
            result.toByte()//转换结果
        )
        // toByteArray encodes as UTF-8, so the length counts bytes, not characters: a 10-character
        // Chinese text gives 30 bytes, h = 0, l = 30. For sizes of 65536 or more, the high byte
        // wraps modulo 256.
        val cBytes = content.toByteArray()
        val contentSize = cBytes.size
        //长度
        val h: Byte = (contentSize / 256).toByte()
        val l: Byte = (contentSize % 256).toByte()
        //内容
        array = array + byteArrayOf(h, l, (if (content.length >= 30) 0x01 else 0x00).toByte()) + cBytes
        //总长度
        array[1] = ((array.size - 3) / 256).toByte()
        // With 30 content bytes the array is 7 + 3 + 30 = 40 bytes, so 37 is stored as 0x00, 0x25.
        // The flag appended before the content is 0x01 only for 30 or more characters, counted
        // before encoding.
        array[2] = ((array.size - 3) % 256).toByte()
        val array0 = BleUtil.handleMessageBytes(array)//拆包
        return BleOrderModel("语音转换结果", array0)
    }

    /**
     * ChatGpt 回答结果
     */
    @JvmStatic
    fun sendChatGptResult(code: Int, content: String): BleOrderModel {
        // Same layout as the speech result, but the flag threshold is 300 characters.
        var array = byteArrayOf(
            0xEA.toByte(), 0x00, 0x00, 0x00,
            0x05, 0x04,//cmd
            code.toByte()//回答结果
        )
        val cBytes = content.toByteArray()
        val contentSize = cBytes.size
        val h: Byte = (contentSize / 256).toByte()
        val l: Byte = (contentSize % 256).toByte()
        array += byteArrayOf(
            h, l
        )
        // Counts characters: 300 ASCII characters set 0x01, while 100 Chinese characters (300
        // UTF-8 bytes) leave 0x00.
        array += byteArrayOf((if (content.length >= 300) 0x01 else 0x00).toByte())
        array += cBytes
        //总长度
        array[1] = ((array.size - 3) / 256).toByte()
        array[2] = ((array.size - 3) % 256).toByte()
        val array0 = BleUtil.handleMessageBytes(array)
        return BleOrderModel("Chat Gpt回答结果", array0)
    }

    /**
     * AI备忘录
     */
    @JvmStatic
    fun sendGptTodo(
        memoTime: Long, memoTitle: String,
        memoContent: String,
        id: Int
    ): BleOrderModel {
        val year: Int = DateUtil.getYear(memoTime) - 2000
        val month: Int = DateUtil.getMonth(memoTime) + 1
        val day: Int = DateUtil.getDay(memoTime)
        val hour: Int = DateUtil.getHour(memoTime)
        val min: Int = DateUtil.getMinute(memoTime)
        // The id goes in two bytes, high first: 300 gives 1 and 44.
        val high = (id / 256).toByte()
        val low = (id % 256).toByte()

        var array = byteArrayOf(
            0xEA.toByte(), 0x00, 0x00, 0x00,
            0x05, 0x05,
            high, low,//id
            year.toByte(),
            month.toByte(),
            day.toByte(),
            hour.toByte(),
            min.toByte(),
        )
        val todoBytes = memoTitle.toByteArray()
        val todoBytesSize = todoBytes.size
        val cHigh: Byte = (todoBytesSize / 256).toByte()
        val cLow: Byte = (todoBytesSize % 256).toByte()
        array += byteArrayOf(cHigh, cLow)
        array += (byteArrayOf((if (memoTitle.length >= 30) 0x01 else 0x00).toByte())) + todoBytes


        val replyBytes = memoContent.toByteArray()
        val contentSize = replyBytes.size
        val h: Byte = (contentSize / 256).toByte()
        val l: Byte = (contentSize % 256).toByte()
        array += byteArrayOf(h, l, (if (memoContent.length >= 300) 0x01 else 0x00).toByte())
        array += replyBytes
        //总长度
        array[1] = ((array.size - 3) / 256).toByte()
        // With an empty title and content the frame is 13 + 3 + 3 = 19 bytes, so the length field
        // holds 16. The title flag uses a 30-character threshold and the content flag uses 300.
        array[2] = ((array.size - 3) % 256).toByte()
        val array0 = BleUtil.handleMessageBytes(array)
        return BleOrderModel("Chat Gpt备忘录", array0, true, 20)
    }

    /**
     * 清除AI备忘录
     */
    @JvmStatic
    fun clearGptTodo(): BleOrderModel {
        val array0 = byteArrayOf(
            0xEA.toByte(), 0x00, 0x04, 0x00,
            0x05, 0x06,
            0x00
        )
        return BleOrderModel("Chat Gpt清除备忘录", array0)
    }

    /**
     * ChatGpt 流式回答结果
     */
    @JvmStatic
    fun sendChatGptSteamResult(
        code: Int,
        content: String,
        completeCode: Int,
        overLength: Int,
    ): BleOrderModel {
        // The third field is the caller's overLength unless the content reaches 300 characters,
        // which forces 0x01. No flag sits between the length bytes and the content.
        var array = byteArrayOf(
            0xEA.toByte(),
            0x00, 0x00, 0x00,
            0x05, 0x08,
            code.toByte(),//回答结果
            completeCode.toByte(),
            (if (content.length >= 300) 0x01 else overLength).toByte()
        )
        val cBytes = content.toByteArray()
        val cLen = cBytes.size
        //高位
        val cLenH: Byte = (cLen / 256).toByte()
        //低位
        val cLenL: Byte = (cLen % 256).toByte()
        //内容
        array += byteArrayOf(cLenH, cLenL) + cBytes

        //总长度
        array[1] = ((array.size - 3) / 256).toByte()
        array[2] = ((array.size - 3) % 256).toByte()
        val array0 = BleUtil.handleMessageBytes(array)//拆包
        return BleOrderModel("Chat Gpt流式回答结果", array0)
    }

    /**
     * Chat提问 流式回答结果
     */
    @JvmStatic
    fun sendQuestionSteamResult(
        code: Int,
        content: String,
        completeCode: Int,
        overLength: Int,
    ): BleOrderModel {
        // Same layout as the stream answer, with a 30-character threshold.
        var array = byteArrayOf(
            0xEA.toByte(),
            0x00, 0x00, 0x00,
            0x05, 0x07,
            code.toByte(),//回答结果
            completeCode.toByte(),
            (if (content.length >= 30) 0x01 else overLength).toByte()
        )
        val cBytes = content.toByteArray()
        val cLen = cBytes.size
        //高位
        val cLenH: Byte = (cLen / 256).toByte()
        //低位
        val cLenL: Byte = (cLen % 256).toByte()
        //内容
        array += byteArrayOf(cLenH, cLenL) + cBytes

        //总长度
        array[1] = ((array.size - 3) / 256).toByte()
        array[2] = ((array.size - 3) % 256).toByte()
        val array0 = BleUtil.handleMessageBytes(array)//拆包
        return BleOrderModel("Chat提问流式回答结果", array0)
    }


    /**
     * 发送健康模板问题
     */
    @JvmStatic
    fun sendHealthTemplate(id: Int, content: String): BleOrderModel {
        // The content follows 0x01, the one-byte id and 0x00 with no length prefix of its own, so
        // its size is known only from the total length. Ids above 255 wrap.
        var array = byteArrayOf(
            0xEA.toByte(), 0x00, 0x00, 0x00,
            0x05, 0x0C,
            0x01,
            id.toByte(),//模板id
            0x00
        )
        val cBytes = content.toByteArray()
        //内容
        array += cBytes

        //总长度
        array[1] = ((array.size - 3) / 256).toByte()
        array[2] = ((array.size - 3) % 256).toByte()
        val array0 = BleUtil.handleMessageBytes(array)//拆包
        return BleOrderModel("ChatGpt 发送模板问题", array0)
    }

}
