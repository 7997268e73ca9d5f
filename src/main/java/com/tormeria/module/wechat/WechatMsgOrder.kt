/*
 * Builds BLE command payloads for the WeChat feature, and every builder returns them wrapped in a
 * BleOrderModel with a label. Frames with variable content are assembled in a
 * ByteArrayOutputStream, then bytes 1 and 2 are overwritten with the total size minus three, high
 * byte first. The WS message frames, the text tip and the WS branch of sendState read the saved
 * "device_mtu" preference and hand the split chunks plus that mtu to the model. sendWsMsg and
 * sendWsSelfSyncMsg each defer to the other according to WechatCache.supportsMessageSync(), so
 * callers may invoke either one.
 */
package com.tormeria.module.wechat

import android.text.TextUtils
import com.blankj.utilcode.util.CloseUtils
import com.blankj.utilcode.util.SPUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.split
import com.tormeria.commponent.module.ble.BleOrderModel
import com.tormeria.commponent.module.device.wechat.WechatCache
import java.io.ByteArrayOutputStream

object WechatMsgOrder {

    /**
     * 发送微信是否登录状态
     *
     * @param state 微信登录状态
     */
    @JvmStatic
    fun sendState(state: Int, isWs: Boolean = false, wxId: String? = ""): BleOrderModel {
        val orders = byteArrayOf()

        // WS 版且状态为 0 时，附带 wxId（长度 1 字节 + 内容），按 mtu 分包
        if (isWs && state == 0 && !TextUtils.isEmpty(wxId)) {
            val buffer = ByteArrayOutputStream()
            buffer.write(orders) // 先写放到前面


            // The isEmpty check above guarantees wxId is non-empty, so the assertion holds; its
            // UTF-8 size is written as a single byte ahead of the bytes themselves.
            val byteArray = wxId!!.toByteArray()
            buffer.write(byteArray.size)
            buffer.write(byteArray)

            val bytes = buffer.toByteArray()

            // The length field counts everything after the first three bytes, e.g. a 20-byte frame
            // gets 17, stored as 0 and 17.
            bytes[1] = ((bytes.size - 3) / 256).toByte()
            bytes[2] = ((bytes.size - 3) % 256).toByte()


            val mtu = SPUtils.getInstance().getInt("device_mtu")

            val split = bytes.split(mtu)
            return BleOrderModel("", split, isWs, mtu)
        }


        // Non-WS calls, non-zero states and empty wxId values all fall through to an unsplit
        // payload.
        return BleOrderModel("", orders)


    }


    /**
     * 同步消息
     *
     * @param time
     * @param name
     * @param content
     */
    @JvmStatic
    fun sendMessage(time: Long, name: String, content: String): BleOrderModel {

        val nameBytes = name.toByteArray()
        val orders = byteArrayOf()

        // 内容超过 900 字节时截取
        val data = if (content.toByteArray().size > 900) {
            // IntRange is inclusive, so 1000 bytes of content are cut down to 901 bytes, indexes 0
            // through 900.
            content.toByteArray().slice(IntRange(0, 900)).toByteArray()
        } else {
            content.toByteArray()
        }
        // Big-endian two-byte length, e.g. 600 bytes become 2 and 88.
        val mLength = byteArrayOf((data.size / 256).toByte(), (data.size % 256).toByte()) // 内容长度，共两个字节
        var orderBytes = BleUtil.addBytes(orders, nameBytes) // 微信名
        orderBytes = BleUtil.addBytes(orderBytes, mLength)
        orderBytes = BleUtil.addBytes(orderBytes, data)//text



        // The length is written only after name, length and text are appended, so it covers the
        // whole frame.
        orderBytes[1] = ((orderBytes.size - 3) / 256).toByte()
        orderBytes[2] = ((orderBytes.size - 3) % 256).toByte()


        // The array returned by handleMessageBytes is what gets sent, and its length bytes were
        // set before this step.
        val remove0D0A = BleUtil.handleMessageBytes(orderBytes)

        return BleOrderModel("", remove0D0A)
    }

    /**
     * 设备信息回复指令
     *
     * @param state 状态
     */
    @JvmStatic
    fun deviceReplyState(state: Int): BleOrderModel {

        val orders = byteArrayOf()

        return BleOrderModel("", orders)
    }


    /**
     * 发送公众号二维码字符串
     *
     * @return
     */
    @JvmStatic
    fun sendQrImage(qrString: String): BleOrderModel {
        val head = byteArrayOf()
        val qrBytes = qrString.toByteArray()
        val orders = BleUtil.addBytes(head, qrBytes)


        // Same size-minus-three rule as sendMessage, applied after the QR string is appended.
        orders[1] = ((orders.size - 3) / 256).toByte()
        orders[2] = ((orders.size - 3) % 256).toByte()

        val remove0D0A = BleUtil.handleMessageBytes(orders)

        return BleOrderModel("微信二维码发送", remove0D0A)
    }


    @JvmStatic
    fun sendUserName(name: String): BleOrderModel {
        val head = byteArrayOf()
        val nameBytes = name.toByteArray()
        val orders = BleUtil.addBytes(head, nameBytes)


        orders[1] = ((orders.size - 3) / 256).toByte()
        orders[2] = ((orders.size - 3) % 256).toByte()

        val remove0D0A = BleUtil.handleMessageBytes(orders)

        return BleOrderModel("微信用户名发送", remove0D0A)
    }

    @JvmStatic
    fun sendUserHead(state: Int): BleOrderModel {
        val orders = byteArrayOf()
        return BleOrderModel("微信用户头像发送", orders)
    }

    /**
     * 发送登录状态
     *
     * @param state 微信登录状态
     * @return
     */
    @JvmStatic
    fun sendLoginState(state: Int): BleOrderModel {

        var desc = ""
        // There is no else branch, so any unlisted state keeps the initial desc.
        when (state) {
            0 -> {
            }
            1 ->
                desc = ""
            2 ->
                desc = ""
            3 ->
                desc = ""
            4 ->
                desc = ""
            5 ->
                desc = ""
        }


        desc = "" + desc
        val orders = byteArrayOf()
        return BleOrderModel(desc, orders)
    }

    /**
     * 退出微信状态
     *
     * @param state 状态
     */
    @JvmStatic
    fun sendLogoutState(state: Int): BleOrderModel {
        val orders = byteArrayOf()
        return BleOrderModel("退出微信状态", orders)
    }

    /**
     * 登录微信收到验证码回复状态指令
     *
     */
    @JvmStatic
    fun verificationCodeState(boo: Boolean): BleOrderModel {


        var orders = byteArrayOf()



        return BleOrderModel("", orders)
    }


    /**
     * WS 版发送微信消息，设备支持消息同步时转到 [sendWsSelfSyncMsg]。
     * EA|长度(2byte)|00 35 0C|联系人微信号长度(1byte)|联系人微信号|类型|发送时间戳(8byte)|
     * 微信昵称长度(1byte)|微信昵称|文本长度(2byte)|文本内容
     */
    @JvmStatic
    fun sendWsMsg(msgId: Long, wxId: String, name: String, time: Long, type: Int, text: String?, messageState: Int = 0): BleOrderModel {
        // The capability check picks the frame type: supporting devices get the 0x13 sync frame
        // with direction 0.
        if (WechatCache.supportsMessageSync()) {
            return sendWsSelfSyncMsg(msgId, wxId, name, time, type, text, 0, messageState)
        } else {
            val empty = byteArrayOf()
            // Indexes 1 and 2 are placeholders for the length field and index 3 stays zero,
            // followed by 0x35 0x0C as in the layout above.
            val head = byteArrayOf(0xEA.toByte(), 0, 0, 0, 0x35, 0x0C)
            val buffer = ByteArrayOutputStream()
            buffer.write(head) // 先写放到前面
            buffer.write(empty)

            // 联系人微信号
            val byteArray = wxId.toByteArray()
            buffer.write(byteArray.size)
            buffer.write(byteArray)


            // 消息类型
            buffer.write(type)
            // The timestamp takes the eight bytes the layout reserves, placed after the type byte.
            buffer.write((BleUtil.longToBytesLittleEndian(time)))


            // 微信昵称
            val nameBytes = name.toByteArray()
            buffer.write(nameBytes.size)
            buffer.write(nameBytes)


            // A null or empty text writes nothing, so the frame ends right after the nickname,
            // with no text-length field.
            if (TextUtils.isEmpty(text)) {
                buffer.write(byteArrayOf())
            } else {
                // 文本长度两个字节 + 文本内容
                val data = text!!.toByteArray()
                // Text length goes high byte first, e.g. 300 bytes become 1 and 44.
                val point = byteArrayOf((data.size / 256).toByte(), (data.size % 256).toByte())
                buffer.write(point)
                buffer.write(data)
            }

            val bytes = buffer.toByteArray()
            // For example, wxId "abc", name "Bo" and text "hi" give 6+1+3+1+8+1+2+2+2 = 26 bytes,
            // so the field holds 23.
            bytes[1] = ((bytes.size - 3) / 256).toByte()
            bytes[2] = ((bytes.size - 3) % 256).toByte()

            // toByteArray already returned a separate array, so closing the stream does not affect
            // bytes.
            CloseUtils.closeIO(buffer)
            val mtu = SPUtils.getInstance().getInt("device_mtu")

            val split = bytes.split(mtu)

            return BleOrderModel("", split, true, mtu)
        }
    }

    /**
     * 同步设备消息，设备不支持消息同步时转到 [sendWsMsg]。
     *
     * @param msgId
     * @param type    消息类型
     * @param contacts 联系人
     * @param text
     * @param time
     * @param direction 消息方向
     * @param messageState 消息状态
     */
    @JvmStatic
    fun sendWsSelfSyncMsg(msgId: Long, wxId: String, contacts: String, time: Long, type: Int, text: String?, direction: Int = 1, messageState: Int = 0): BleOrderModel {
        // When forwarding, direction is dropped and messageState is passed as 0, so the 0x0C frame
        // carries neither.
        if (!WechatCache.supportsMessageSync()) {
            // 不支持消息同步直接转到发送消息接口
            return sendWsMsg(msgId, wxId, contacts, time, type, text, 0)
        }

        // EA|长度(2byte)|00 35 13|联系人微信号长度|联系人微信号|类型|方向|消息状态|消息时间戳|
        // 联系人长度|联系人名称|文本长度|文本内容
        val empty = byteArrayOf()
        // The 0x13 frame differs from 0x0C by adding a direction byte and a message-state byte
        // after the type.
        val head = byteArrayOf(0xEA.toByte(), 0, 0, 0, 0x35, 0x13)
        val buffer = ByteArrayOutputStream()
        buffer.write(head) // 先写放到前面
        buffer.write(empty)

        // 联系人微信号
        val byteArray = wxId.toByteArray()
        buffer.write(byteArray.size)
        buffer.write(byteArray)


        // 消息类型
        buffer.write(type)


        // 消息方向
        buffer.write(direction)

        // 消息状态
        buffer.write(messageState)

        // Timestamp bytes come after the state byte, matching the layout comment above.
        buffer.write((BleUtil.longToBytesLittleEndian(time)))


        // 联系人
        val contactBytes = contacts.toByteArray()
        buffer.write(contactBytes.size)
        buffer.write(contactBytes)


        if (TextUtils.isEmpty(text)) {
            buffer.write(byteArrayOf())
        } else {
            // 文本长度两个字节 + 文本内容
            val data = text!!.toByteArray()
            val point = byteArrayOf((data.size / 256).toByte(), (data.size % 256).toByte())
            buffer.write(point)
            buffer.write(data)
        }

        val bytes = buffer.toByteArray()
        bytes[1] = ((bytes.size - 3) / 256).toByte()
        bytes[2] = ((bytes.size - 3) % 256).toByte()

        CloseUtils.closeIO(buffer)
        val mtu = SPUtils.getInstance().getInt("device_mtu")

        val split = bytes.split(mtu)

        // Unlike sendWsMsg, this frame is labelled so that its model can be told apart.
        return BleOrderModel("WS版同步其他设备发送的消息", split, true, mtu)
    }


    @JvmStatic
    fun handlerWsMsgResult(msgId: Long, isOk: Boolean, type: Int = 0, msg: Int = 0): BleOrderModel {
        val orders = byteArrayOf()


        // A type of 0 returns the bare payload; any other type appends a marker byte 1 and then
        // the low byte of msg.
        if (type == 0) {
            return BleOrderModel("发送 设备发送微信消息结果", orders)
        } else {
            val buffer = ByteArrayOutputStream()
            buffer.write(orders) // 先写放到前面

            buffer.write(1)

            buffer.write(msg)

            val bytes = buffer.toByteArray()

            // Length is computed over the two appended bytes, after the buffer is copied out.
            bytes[1] = ((bytes.size - 3) / 256).toByte()
            bytes[2] = ((bytes.size - 3) % 256).toByte()

            return BleOrderModel("发送 设备发送微信消息结果+附带消息", bytes)
        }
    }


    /**
     * 文字提示
     *
     * @param txt 提示文本
     */
    @JvmStatic
    fun handlerTextTip(type: Int = 0, txt: String): BleOrderModel {
        // The type byte sits inside the head at index 6, so the length byte and text follow at
        // index 7; "ok" gives a 10-byte frame with length 7.
        val head = byteArrayOf(0xEA.toByte(), 0, 0, 0, 0x35, 0x09, type.toByte())
        val buffer = ByteArrayOutputStream()
        buffer.write(head) // 先写放到前面
        val size = txt.toByteArray().size
        buffer.write(size)
        buffer.write(txt.toByteArray())

        val bytes = buffer.toByteArray()
        bytes[1] = ((bytes.size - 3) / 256).toByte()
        bytes[2] = ((bytes.size - 3) % 256).toByte()


        CloseUtils.closeIO(buffer)
        // The tip is split by mtu like the WS message frames, so long texts go out in several
        // chunks.
        val mtu = SPUtils.getInstance().getInt("device_mtu")

        val split = bytes.split(mtu)

        return BleOrderModel("", split, true, mtu)
    }


    /**
     * 是否支持OPUS 编码
     *
     */
    @JvmStatic
    fun sendSupportOpus(): BleOrderModel {
        val orders = byteArrayOf()
        return BleOrderModel("", orders)
    }


    /**
     * 手机 APP 向设备 发送 图片和表情
     */
    @JvmStatic
    fun sendImgEmoInfo(): BleOrderModel {
        val orders = byteArrayOf()

        return BleOrderModel("", orders)
    }


    /**
     * 语音播放状态
     *
     */
    @JvmStatic
    fun sendVoicePlayState(state: Int): BleOrderModel {
        val orders = byteArrayOf()

        return BleOrderModel("", orders)
    }


    /**
     * 发送版本号
     *
     */
    @JvmStatic
    fun sendVersion(isWs: Boolean): BleOrderModel {
        val orders = byteArrayOf()

        return BleOrderModel("微信回复双方确认版本", orders)
    }


    /**
     * 微信用户的ZK图像表情
     *
     * EA|长度（00 04）|00 35 12|状态|错误码|id（2byte）
     */
    @JvmStatic
    fun sendZKEmoImg(state: Int, errCode: Int, id: Int): BleOrderModel {
        // A fixed ten-byte frame whose length bytes are preset to 0 and 4 and are not rewritten;
        // the state and error code keep only their low bytes.
        val orders = byteArrayOf(0xEA.toByte(), 0, 4, 0, 0x35, 0x12, state.toByte(), errCode.toByte(), 0, 0)
        if (id == 0) {
            orders[8] = 0
            orders[9] = 0
        } else {
            // The id goes high byte first, e.g. 300 becomes 1 and 44; bits above the low 16 are
            // lost.
            orders[8] = (id shr 8 and 0xFF).toByte()
            orders[9] = (id and 0xFF).toByte()
        }

        return BleOrderModel("微信用户ZK图像表情发送", orders)
    }
}
