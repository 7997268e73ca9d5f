/*
 * Builds the byte frames the phone sends to the watch for WhatsApp features, each wrapped in a
 * BleOrderModel with a log label. Every frame starts with the same six-byte header, and bytes 1
 * and 2 hold the frame size minus three in big-endian order. Fixed-size frames hard-code that
 * length, while variable frames write zeros there, append their payload and then patch the two
 * bytes. Strings are encoded as UTF-8 by toByteArray. The tip and message frames are cut with
 * split using the MTU stored under device_mtu, and message IDs given as hex strings are packed
 * into eight bytes.
 */
package com.tormeria.module.whatsapp

import android.text.TextUtils
import com.blankj.utilcode.util.CloseUtils
import com.blankj.utilcode.util.SPUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.split
import com.tormeria.commponent.module.ble.BleOrderModel
import java.io.ByteArrayOutputStream

object WhatsAppOrder {

    /**
     * whatsapp端手表消息功能可用状态,状态通过组合得到
     * bit0： 引脚配置（1：已连接，0：断开） ,
     * bit1： btstack连接状态（1：已连接；0：断开）
     * bit2： whatsapp程序是否运行 本地功能（whatsapp所有功能）
     * */
    @JvmStatic
    fun sendState(state: Int): BleOrderModel {
        // 0xEA 00 04:消息长度 47 03
        val data = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x04.toByte(),
            0x00.toByte(),
            0x47.toByte(),
            0x03.toByte(),
            state.toByte()
        )
        // The frame is always seven bytes, so the preset length byte 0x04 equals 7 − 3; only the
        // low eight bits of state are kept, so its bit flags must fit in one byte.
        return BleOrderModel("WhatsApp端消息功能可用状态", data)
    }

    /**
     * 二维码发送
     * */

    @JvmStatic
    fun sendQrImage(qrString: String): BleOrderModel {
        // 0xEA 00 04:消息长度 47 04
        var qrBytes = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x47.toByte(),
            0x04.toByte()
        )
        val addBytes: ByteArray = BleUtil.addBytes(qrBytes, qrString.toByteArray())
        // The length excludes the first three bytes: a 10-byte string gives a 16-byte frame, so
        // byte 1 = 0 and byte 2 = 13; handleMessageBytes receives the already patched array.
        addBytes[1] = ((addBytes.size - 3) / 256).toByte()
        addBytes[2] = ((addBytes.size - 3) % 256).toByte()

        qrBytes = BleUtil.handleMessageBytes(addBytes)
        return BleOrderModel("WhatsApp二维码发送", qrBytes)
    }

    /**
     * 手机端00显示的用户名发送
     * */

    @JvmStatic
    fun sendUserName(name: String): BleOrderModel {
        // 0xEA 00 04:消息长度 47 05
        var userNameBytes = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x47.toByte(),
            0x05.toByte()
        )
        val addBytes: ByteArray = BleUtil.addBytes(userNameBytes, name.toByteArray())
        // This uses the same length patch as the QR frame; a 300-byte name gives 306 bytes, so
        // byte 1 = 303 / 256 = 1 and byte 2 = 303 % 256 = 47.
        addBytes[1] = ((addBytes.size - 3) / 256).toByte()
        addBytes[2] = ((addBytes.size - 3) % 256).toByte()

        userNameBytes = BleUtil.handleMessageBytes(addBytes)
        return BleOrderModel("WhatsApp用户名发送", userNameBytes)
    }

    /**
     * 00端用户头像
     * */

    @JvmStatic
    fun sendUserHead(state: Int): BleOrderModel {
        // 0xEA 00 04:消息长度 47 06
        val data = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x04.toByte(),
            0x00.toByte(),
            0x47.toByte(),
            0x06.toByte(),
            state.toByte()
        )
        // This is the same fixed seven-byte layout as sendState; only the trailing state byte
        // varies.
        return BleOrderModel("WhatsApp用户头像发送", data)
    }

    /**
     * 登录结果返回，端上反馈二维码连接登录状态；
     * 端上切换二维码页面时也需要发送
     * state
     * 0:未登陆/扫码中
     * 1:登陆成功
     * 2:登录超时
     * 3:登录失败
     * 4:二维码还未刷新 刷新二维码
     * 5：登陆成功等待提交验证码
     * */

    @JvmStatic
    fun sendLoginState(state: Int): BleOrderModel {
        // 0xEA 00 04:消息长度 47 07
        val data = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x04.toByte(),
            0x00.toByte(),
            0x47.toByte(),
            0x07.toByte(),
            state.toByte()
        )
        // The text only changes the log label; any state outside 0–5 is labelled as failure, but
        // its raw low byte is still sent unchanged.
        val msg = when (state) {
            0 -> "正在扫码"
            1 -> "成功"
            2 -> "超时"
            3 -> "失败"
            4 -> "刷新二维码"
            5 -> "提交验证码"
            else -> "失败"
        }
        return BleOrderModel("WhatsApp登录状态 $msg", data)
    }

    /**
     * 退出登录WhatsApp状态
     * */

    @JvmStatic
    fun sendLogoutState(state: Int): BleOrderModel {
        // 0xEA 00 04:消息长度 47 08
        val data = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x04.toByte(),
            0x00.toByte(),
            0x47.toByte(),
            0x08.toByte(),
            state.toByte()
        )
        // This is the same fixed seven-byte layout as the other single-state frames.
        return BleOrderModel("退出WhatsApp状态", data)
    }

    /**
     * Whatsapp发送Tip消息给手表，目前是只有手表未地址，未授权，断开连接的时候会用到
     * type：表示Tip类型
     * 0：手表未赋地址
     * 1：同步授权码操作手表端
     * 2：手机蓝牙断开
     * txt：tip文本内容
     * */

    @JvmStatic
    fun handlerTextTip(type: Int = 0, txt: String): BleOrderModel {
        // Unlike the other headers, this one already carries the tip type as a seventh byte, so
        // the text length follows it directly.
        val head =
            byteArrayOf(0xEA.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x47.toByte(), 0x09.toByte(), type.toByte())
        val byteArrayOutputStream = ByteArrayOutputStream()
        byteArrayOutputStream.write(head)
        val txtBytes = txt.toByteArray()
        val len = txtBytes.size
        // The text length is a single byte: write(Int) keeps only the low eight bits, and it
        // counts UTF-8 bytes, not characters.
        byteArrayOutputStream.write(len)
        byteArrayOutputStream.write(txtBytes)
        val data: ByteArray = byteArrayOutputStream.toByteArray()
        // The length is patched after the whole frame is assembled: a 5-byte text gives 7 + 1 + 5
        // = 13 bytes, so bytes 1 and 2 become 0 and 10.
        data[1] = ((data.size - 3) / 256).toByte()
        data[2] = ((data.size - 3) % 256).toByte()
        CloseUtils.closeIO(byteArrayOutputStream)
        // The MTU is read from SPUtils on every call, so split uses whatever device_mtu value was
        // stored last.
        val mtu = SPUtils.getInstance().getInt("device_mtu")
        return BleOrderModel("Whatsapp发送Tip消息", data.split(mtu), true, mtu)
    }


    /**
     * whatsapp发送ws消息
     * type：0：文字，1：图片，2：视频，3：声音
     * */
    @JvmStatic
    fun sendWsMsg(
        msgId: String,
        wxId: String,
        name: String,
        time: Long,
        type: Int,
        text: String?
    ): BleOrderModel {
        val headData =
            byteArrayOf(0xEA.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x47.toByte(), 0x0C.toByte())
        val byteArrayOutputStream = ByteArrayOutputStream()
        byteArrayOutputStream.write(headData)
        val msgIdBytes = hexStringToByteArray(msgId)
        // 确保消息ID是8个字节
        val formattedMsgId: ByteArray
        // A longer ID keeps its last eight bytes and a shorter one is left-padded with zeros, so
        // "1A2B" becomes 00 00 00 00 00 00 1A 2B, still big-endian.
        if (msgIdBytes.size >= 8) {
            formattedMsgId = msgIdBytes.copyOfRange(msgIdBytes.size - 8, msgIdBytes.size)
        } else {
            formattedMsgId = ByteArray(8)
            System.arraycopy(msgIdBytes, 0, formattedMsgId, 8 - msgIdBytes.size, msgIdBytes.size)
        }
        byteArrayOutputStream.write(formattedMsgId)

        val wxIdByte = wxId.toByteArray()
        // One length byte precedes the UTF-8 bytes of wxId, and only the low eight bits of that
        // length are written.
        byteArrayOutputStream.write(wxIdByte.size)
        byteArrayOutputStream.write(wxIdByte)

        // Only the low byte of type is written.
        byteArrayOutputStream.write(type)

        // Time is the only little-endian field; every other length here is a single byte or
        // big-endian.
        byteArrayOutputStream.write(BleUtil.longToBytesLittleEndian(time))

        val nameByte = name.toByteArray()
        byteArrayOutputStream.write(nameByte.size)
        byteArrayOutputStream.write(nameByte)

        // Null and empty text are encoded the same way, as a zero two-byte length with no body.
        if (TextUtils.isEmpty(text)) {
            byteArrayOutputStream.write(byteArrayOf(0x00.toByte(), 0x00.toByte()))
        } else {
            // The text is non-empty on this branch, so the !! cannot fail; a 300-byte text gets
            // the length bytes 01 2C.
            val textBytes = text!!.toByteArray()
            val textLength = textBytes.size
            // 使用两个字节表示长度，进行大端排序
            byteArrayOutputStream.write(
                byteArrayOf(
                    (textLength / 256).toByte(),
                    (textLength % 256).toByte()
                )
            )
            byteArrayOutputStream.write(textBytes)
        }

        val data: ByteArray = byteArrayOutputStream.toByteArray()
        // The length is patched only after every variable field is written, because it covers all
        // bytes after byte 2.
        data[1] = ((data.size - 3) / 256).toByte()
        data[2] = ((data.size - 3) % 256).toByte()
        CloseUtils.closeIO(byteArrayOutputStream)
        val mtu = SPUtils.getInstance().getInt("device_mtu")
        return BleOrderModel("whatsapp发送ws消息", data.split(mtu), true, mtu)
    }

    // 将十六进制字符串转换为字节数组
    private fun hexStringToByteArray(hex: String): ByteArray {
        val len = hex.length
        if (len == 0) return ByteArray(0)
        // An odd-length string gets a leading zero, so "ABC" becomes 0A BC instead of losing a
        // digit; toInt(16) throws NumberFormatException on any non-hex pair.
        val cleanHex = if (hex.length % 2 == 1) "0$hex" else hex
        val bytes = ByteArray(cleanHex.length / 2)
        for (i in bytes.indices) {
            val index = i * 2
            val byteString = cleanHex.substring(index, index + 2)
            // A pair above 7F, such as "FF", parses to 255, and toByte stores it as the byte 0xFF
            // (signed −1).
            bytes[i] = byteString.toInt(16).toByte()  // 将16进制字符串转为字节
        }
        return bytes
    }

    /**
     * whatsapp设备返回App消息发送结果
     *
     * 如果是文本则可能会有附带消息
     *
     * msgId：原消息ID 大端模式
     *
     * success：发送结果 1：成功，0：失败
     *
     * type：0：只返回发送结果，1：返回结果+附带消息
     *
     * msgData：附带消息：可能会回复消息/撤回消息
     * */

    @JvmStatic
    fun handlerWsMsgResult(
        msgId: String,
        isOk: Boolean,
        type: Int = 0,
        msg: Int = 0
    ): BleOrderModel {
        // The preset 0x0D is the short-form length: 6 header + 8 ID + result + type = 16 bytes,
        // minus 3 gives 13; it is recomputed below anyway.
        val headData =
            byteArrayOf(0xEA.toByte(), 0x00.toByte(), 0x0D.toByte(), 0x00.toByte(), 0x47.toByte(), 0x0D.toByte())
        val msgIdByte = hexStringToByteArray(msgId)
        // 确保消息ID是8个字节
        val formattedMsgId: ByteArray
        if (msgIdByte.size >= 8) {
            formattedMsgId = msgIdByte.copyOfRange(msgIdByte.size - 8, msgIdByte.size)
        } else {
            formattedMsgId = ByteArray(8)
            System.arraycopy(msgIdByte, 0, formattedMsgId, 8 - msgIdByte.size, msgIdByte.size)
        }

        val byteArrayOutputStream = ByteArrayOutputStream()
        byteArrayOutputStream.write(headData)
        byteArrayOutputStream.write(formattedMsgId)
        byteArrayOutputStream.write(if (isOk) 1 else 0)
        byteArrayOutputStream.write(type)
        // Any non-zero type appends a fixed 1 and then the low byte of msg, which makes the frame
        // 18 bytes and its length 15.
        if (type != 0) {
            byteArrayOutputStream.write(1)
            byteArrayOutputStream.write(msg)
        }
        val data: ByteArray = byteArrayOutputStream.toByteArray()
        data[1] = ((data.size - 3) / 256).toByte()
        data[2] = ((data.size - 3) % 256).toByte()
        CloseUtils.closeIO(byteArrayOutputStream)
        // Unlike sendWsMsg, this frame is returned whole, with no MTU split.
        return BleOrderModel(
            if (type == 0) "发送 设备发送whatsapp消息结果" else "发送 设备发送whatsapp消息结果+附带消息",
            data
        )
    }
}
