/*
 * Decodes incoming BLE frames for a reply/pairing feature and turns them into TYPE_WECHAT_REPLY
 * events sent through DeviceEventMgr. analyzeOrder accepts only frames whose first entry is 0xea
 * and whose entry 4 is 53, then dispatches on entry 5. Simple status sub-commands are debounced
 * through a main-looper Handler, while payload sub-commands are parsed at once from the raw bytes
 * into Bundles keyed "title", "content", "msgType" and so on. Which parser runs, and which version
 * is reported, depends on DeviceDao.isSupport flags 220, 221 and 252. The only state the class
 * holds is the Handler's queue of pending messages.
 */
package com.tormeria.module.device.wechat

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.wechat.WechatCache
import com.tormeria.module.device.work.DeviceEventMgr

class WechatReplyAnalyzer : BleOrderAnalyzer {
    private val TAG ="WechatReplyAnalyzer";
    /**
     * Message what codes for mHandler; each code is queued and cancelled on its own, so different
     * status events never cancel one another.
     */
    private val QR_WHAT = 1001
    private val CANCAL_LOGIN_WAHT = 1002
    private val AVATAR_WHAT = 1003
    private val LOGOUT_WHAT = 1004
    private val LOGIN_STATE = 1005
    /**
     * Debounce window in milliseconds: a status event fires only after this long passes with no
     * repeat of the same sub-command.
     */
    private val WHAT_DELAY_TIME : Long = 500;

    /**
     * Bound to the main looper, so these events are always sent on the main thread. QR maps to
     * event code 1, cancel to 3, avatar to 4 and logout to 5, while LOGIN_STATE goes through
     * deviceWechatReplyState and sends code 0.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == QR_WHAT){
                DeviceEventMgr.send(EventType.TYPE_WECHAT_REPLY, 1);
            } else if (msg.what == CANCAL_LOGIN_WAHT){
                DeviceEventMgr.send(EventType.TYPE_WECHAT_REPLY, 3)
            } else if (msg.what == AVATAR_WHAT){
                DeviceEventMgr.send(EventType.TYPE_WECHAT_REPLY, 4)
            } else if (msg.what == LOGOUT_WHAT){
                DeviceEventMgr.send(EventType.TYPE_WECHAT_REPLY, 5)
            } else if (msg.what == LOGIN_STATE){
                deviceWechatReplyState()
            }
        }
    }

    /**
     * datas is used for the header checks and single-byte fields, and bytes for multi-byte slices
     * and strings. Fewer than six entries, a wrong first entry or a wrong entry 4 drops the frame
     * without logging.
     */
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: List<Int>) {
        if (datas.size < 6){
            return;
        }
        if (datas[0] != 0xea)
            return
        if (datas[4] != 53)
            return;
        // Sub-commands 3, 4, 6, 7 and 8 are deferred through mHandler; all other listed codes run
        // right away on the caller's thread, and unlisted codes are ignored.
        when(datas[5]){
            3 -> {
                val message = Message.obtain()
                message.what = LOGIN_STATE
                // Removing the pending message before posting restarts the 500 ms timer. Three
                // frames of sub-command 3 arriving 100 ms apart therefore produce one event, 500
                // ms after the last frame.
                mHandler.removeMessages(LOGIN_STATE)
                mHandler.sendMessageDelayed(message, WHAT_DELAY_TIME)
            }
            4 -> {
                val message = Message.obtain()
                message.what = QR_WHAT
                mHandler.removeMessages(QR_WHAT)
                mHandler.sendMessageDelayed(message, WHAT_DELAY_TIME)
            }
            6 -> {
                val message = Message.obtain()
                message.what = AVATAR_WHAT
                mHandler.removeMessages(AVATAR_WHAT)
                mHandler.sendMessageDelayed(message, WHAT_DELAY_TIME)
            }
            7 -> {//取消登录
                val message = Message.obtain()
                message.what = CANCAL_LOGIN_WAHT
                mHandler.removeMessages(CANCAL_LOGIN_WAHT)
                mHandler.sendMessageDelayed(message, WHAT_DELAY_TIME)
            }
            8 -> {//注销登录
                val message = Message.obtain()
                message.what = LOGOUT_WHAT
                mHandler.removeMessages(LOGOUT_WHAT)
                mHandler.sendMessageDelayed(message, WHAT_DELAY_TIME)
            }
            2 -> {
                deviceWechatReply(bytes, datas)
            }
            10 -> {
                deviceVerificationCode(bytes, datas)
            }
            11 -> {
                updateCode()
            }
            13 -> {
                // Only sub-command 13 is wrapped, so a parsing exception there is logged instead
                // of reaching analyzeOrder's caller.
                try {
                    handleWsMsg(bytes, datas)
                } catch (e: Exception) {
                    LogUtils.e(TAG, "handleWsMsg error: ", e)
                }
            }
            14 -> {
                ServiceManager.getWechatReplyService().supportOpus()
            }
            15 -> {
                imgEmoInfo(bytes, datas)
            }
            16 -> {
                handleWsVoice(bytes, datas)
            }
            17 -> {
                pairVersion(mac, bytes, datas)
            }
        }
    }

    /**
     * ws语音消息
     */
    private fun handleWsVoice(bytes: ByteArray, data: List<Int>) {
        LogUtils.i(TAG, "handleWsVoice")
        if (bytes.size < 14) {
            LogUtils.e(TAG, "handleWsVoice: bytes 数组长度不足，无法解析 msgId")
            return
        }
        // msgId comes from the eight bytes at offsets 6–13, which is why the check above needs at
        // least 14 bytes.
        val msgId= BleUtil.byte2Long(BleUtil.subBytes(bytes, 6, 8));
        DeviceEventMgr.send(EventType.TYPE_WECHAT_REPLY, 9, bundleOf("msgId" to msgId))
    }

    /**
     * 微信是否配对
     */
    private fun deviceWechatReplyState() {
        LogUtils.i(TAG, "deviceWechatReplyState")
        // Uses the same flag 221 that makes deviceWechatReply pick the V2 parser, so the reported
        // version matches the parser that will run.
        val version = if (DeviceDao.isSupport(221)) 2 else 1
        DeviceEventMgr.send(EventType.TYPE_WECHAT_REPLY, 0, bundleOf("version" to version))
    }

    private fun deviceVerificationCode(bytes: ByteArray, data: List<Int>) {
        LogUtils.i(TAG, "deviceVerificationCode")
        // Entry 6 holds the code length and the code starts at offset 7. With a length of 6, bytes
        // 7–12 must be present, so bytes.size must be at least 13.
        if (data.size < 7 || bytes.size < 7 || bytes.size < 7 + data[6]) {
            LogUtils.e(TAG, "deviceVerificationCode: bytes 数组长度不足，无法解析 code")
            return
        }
        val code = String(BleUtil.subBytes(bytes, 7, data[6]), Charsets.UTF_8)
        // A zero-length code gives an empty string and is dropped without sending event 6.
        if (TextUtils.isEmpty(code)) {
            LogUtils.e(TAG, "deviceVerificationCode:  code = $code")
            return
        }
        val bundle = Bundle()
        bundle.putString("code", code)
        DeviceEventMgr.send(EventType.TYPE_WECHAT_REPLY, 6, bundle)
    }

    /**
     * 更新配对码
     */
    private fun updateCode() {
        LogUtils.i(TAG, "updateCode")
        DeviceEventMgr.send(EventType.TYPE_WECHAT_REPLY, 7, null)
    }

    /**
     * 表情和图片信息解析
     */
    private fun imgEmoInfo(bytes: ByteArray, data: List<Int>) {
        LogUtils.i(TAG, "imgEmoInfo")
        if (bytes.size < 10) {
            LogUtils.e(TAG, "imgEmoInfo: bytes 数组长度不足，无法解析")
            return
        }
        // size is read from the two bytes at offsets 6–7, and the two counts from single entries 8
        // and 9.
        val size = BleUtil.bytesToInt(BleUtil.subBytes(bytes, 6, 2))
        val imageCount = data[8]
        val availableCount = data[9]
        val bundle = Bundle()
        bundle.putInt("size", size)
        bundle.putInt("imageCount", imageCount)
        bundle.putInt("availableCount", availableCount)
        LogUtils.i(TAG, "imgEmoInfo size $size, imageCount $imageCount,availableCount $availableCount")
        DeviceEventMgr.send(EventType.TYPE_WECHAT_REPLY, 8, bundle)
    }

    /**
     * 微信发送消息
     * @param bytes
     * @param data
     */
    private fun deviceWechatReply(bytes: ByteArray, data: List<Int>) {
        // Flag 221 takes priority over 220. If neither flag is supported, the reply frame is
        // dropped silently.
        if (DeviceDao.isSupport(221)) {
            deviceWechatReplyV2(bytes, data)
        } else if (DeviceDao.isSupport(220)) {
            deviceWechatReplyV1(bytes, data)
        }
    }

    private fun pairVersion(mac: String, bytes: ByteArray, data: List<Int>){
        // A short frame still notifies the service, but nothing is written to WechatCache, so any
        // cached protocol version for this mac stays as it was.
        if (data.size < 8) {
            val isWs = DeviceDao.isSupport(252)
            ServiceManager.getWechatReplyService().pairVersion(isWs)
            LogUtils.w(TAG, "pairVersion invalid length: ${data.size} ，isWs $isWs")
            return
        }
        // Masking with 0xFF keeps major and minor in the range 0–255.
        val major = data[6] and 0xFF
        val minor = data[7] and 0xFF
        WechatCache.updateProtocolVersion(mac, major, minor)
        val isWs = DeviceDao.isSupport(252)
        LogUtils.i(TAG, "pairVersion isWs $isWs version=$major.$minor")
        ServiceManager.getWechatReplyService().pairVersion(isWs)
    }

    /**
     * 微信发送内容
     * @param bytes
     * @param data
     */
    private fun deviceWechatReplyV2(bytes: ByteArray, data: List<Int>) {
        LogUtils.i(TAG, "v2 bytes "+ BleUtil.bytesToHexStr(bytes))
        if (data.size < 8 || bytes.size < 8) {
            LogUtils.e(TAG, "deviceWechatReplyV2: bytes 数组长度不足，无法解析 nameLen")
            return
        }
        val msgType = data[6]
        val nameLen = data[7]
        // Layout: msgType at 6, name length at 7, name from 8, then a two-byte content length.
        // With nameLen 4, the name is bytes 8–11 and the length is bytes 12–13, so at least 14
        // bytes are needed.
        if (bytes.size < 8 + nameLen + 2) {
            LogUtils.e(TAG, "deviceWechatReplyV2: bytes 数组长度不足，无法解析 name")
            return
        }
        val bundle = Bundle()
        val name = String(BleUtil.subBytes(bytes, 8, nameLen), Charsets.UTF_8)
        bundle.putInt("msgType", msgType)
        bundle.putString("title", name)
        val byte2Short = BleUtil.byte2Short(BleUtil.subBytes(bytes, 8 + nameLen, 2))
        var text = ""
        // A content length of zero sends event 2 with an empty content string rather than failing.
        if (byte2Short.toInt() != 0) {
            // nameLen + 10 is 8 + nameLen + 2, the byte just after the length field; with nameLen
            // 4, content starts at offset 14.
            val start: Int = nameLen + 10
            // A negative length, as decoded by byte2Short, or content running past the frame end
            // stops parsing, and no event is sent.
            if (byte2Short.toInt() < 0 || bytes.size < start + byte2Short.toInt()) {
                LogUtils.e(TAG, "deviceWechatReplyV2: bytes 数组长度不足，无法解析 content")
                return
            }
            val message = String(BleUtil.subBytes(bytes, start, byte2Short.toInt()), Charsets.UTF_8)
            text = message
        }
        LogUtils.i(TAG, "获取回复内容: " + " name = " + name + " ; content = " + text + " ; msgType = " + msgType)
        bundle.putString("content", text)
        DeviceEventMgr.send(EventType.TYPE_WECHAT_REPLY, 2, bundle)
    }

    /**
     * 微信发送内容
     * @param bytes
     * @param data
     */
    private fun deviceWechatReplyV1(bytes: ByteArray, data: List<Int>) {
        LogUtils.i(TAG, "v1 bytes "+ BleUtil.bytesToHexStr(bytes))
        if (data.size < 7 || bytes.size < 7) {
            LogUtils.e(TAG, "deviceWechatReplyV1: bytes 数组长度不足，无法解析 nameLen")
            return
        }
        val nameLen = data[6]
        // V1 has no msgType byte, so everything sits one byte earlier than in V2: name length at
        // 6, name from 7, content length at 7 + nameLen.
        if (bytes.size < 9 + nameLen) {
            LogUtils.e(TAG, "deviceWechatReplyV1: bytes 数组长度不足，无法解析 name")
            return
        }
        // With nameLen 3, the name is bytes 7–9, the length is bytes 10–11 and the content starts
        // at 12.
        val contentLenByte = BleUtil.subBytes(bytes, 7 + nameLen, 2)
        val contentLen = BleUtil.byte2Short(contentLenByte)
        if (contentLen.toInt() < 0 || bytes.size < 9 + nameLen + contentLen.toInt()) {
            LogUtils.e(TAG, "deviceWechatReplyV1: bytes 数组长度不足，无法解析 content")
            return
        }
        val name = String(BleUtil.subBytes(bytes, 7, nameLen), Charsets.UTF_8)
        val content = String(BleUtil.subBytes(bytes, 9 + nameLen, contentLen.toInt()), Charsets.UTF_8)
        LogUtils.i(TAG, "获取回复内容: " + " name = " + name + " ; content = " + content)
        val bundle = Bundle()
        bundle.putString("title", name)
        bundle.putString("content", content)
        DeviceEventMgr.send(EventType.TYPE_WECHAT_REPLY, 2, bundle)
    }

    /**
     * 处理ws类型消息
     * @param bytes
     * @param data
     */
    private fun handleWsMsg(bytes: ByteArray, data: List<Int>) {
        // Sub-command 13 is only handled when flag 252 is supported; otherwise the frame is logged
        // and ignored.
        if (!DeviceDao.isSupport(252)) {
            LogUtils.i(TAG, "handleWsMsg: 不支持")
            return;
        }
        if (bytes.size < 7) {
            LogUtils.e(TAG, "handleWsMsg: bytes 数组长度不足，无法解析 wxIdLen")
            return
        }
        // Fields are read in sequence, each offset following the previous one. With wxIdLen 5,
        // wxId is bytes 7–11, type is at 12, nameLen is at 13 and the name starts at 14.
        val wxIdLen: Int = data[6]
        val wxIdOffset = 7
        if (bytes.size < wxIdOffset + wxIdLen) {
            LogUtils.e(TAG, "handleWsMsg: bytes 数组长度不足，无法解析 wxId")
            return
        }
        val wxId = String(BleUtil.subBytes(bytes, wxIdOffset, wxIdLen), Charsets.UTF_8)
        val typeOffset = wxIdOffset + wxIdLen
        // These checks use <= because the field is one byte: reading at typeOffset needs size
        // greater than typeOffset.
        if (bytes.size <= typeOffset) {
            LogUtils.e(TAG, "handleWsMsg: bytes 数组长度不足，无法解析 type")
            return
        }
        val msgType: Int = data[typeOffset]
        val nameLenOffset = typeOffset + 1
        if (bytes.size <= nameLenOffset) {
            LogUtils.e(TAG, "handleWsMsg: bytes 数组长度不足，无法解析 nameLen")
            return
        }
        val nameLen: Int = data[nameLenOffset]
        val nameOffset = nameLenOffset + 1
        if (bytes.size < nameOffset + nameLen) {
            LogUtils.e(TAG, "handleWsMsg: bytes 数组长度不足，无法解析 name")
            return
        }
        val name = String(BleUtil.subBytes(bytes, nameOffset, nameLen), Charsets.UTF_8)
        val bundle = Bundle()
        bundle.putString("toWxId", wxId)
        bundle.putInt("msgType", msgType)
        bundle.putString("title", name)
        // Logged before any content is added, so this line shows only toWxId, msgType and title.
        LogUtils.i(TAG, "获取回复内容:  map = $bundle ; ")
        // Only message types 1 and 3 carry a content field
        if(msgType == 1 || msgType == 3){
            // Continuing the example with nameLen 3, the two-byte length sits at 17–18 and the
            // message starts at 19.
            val msgLenOffset = nameOffset + nameLen
            if (bytes.size < msgLenOffset + 2) {
                LogUtils.e(TAG, "handleWsMsg: bytes 数组长度不足，无法解析 msgLen")
                return
            }
            val msgLenBytes = BleUtil.subBytes(bytes, msgLenOffset, 2)
            val msgLen = BleUtil.byte2Short(msgLenBytes).toInt()
            val msgOffset = msgLenOffset + 2
            if (bytes.size < msgOffset + msgLen) {
                LogUtils.e(TAG, "handleWsMsg: bytes 数组长度不足，无法解析 msg, 预期长度: $msgLen, 实际剩余: ${bytes.size - msgOffset}")
                return
            }
            val msgBytes = BleUtil.subBytes(bytes, msgOffset, msgLen)
            val msg = String(msgBytes, Charsets.UTF_8)
            LogUtils.i(TAG, "handleWsMsg msg: $msg")
            bundle.putString("content",msg)
        }
        LogUtils.i(TAG, "获取回复内容:  map = $bundle ; msgType = $msgType")
        // Sent with the same code 2 as the V1 and V2 parsers, but this Bundle also carries toWxId.
        // For types other than 1 and 3 it has no content key.
        DeviceEventMgr.send(EventType.TYPE_WECHAT_REPLY, 2, bundle)
    }
}
