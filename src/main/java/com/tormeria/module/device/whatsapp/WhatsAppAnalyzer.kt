/*
 * Turns WhatsApp-related frames reported by a BLE device into DeviceEventMgr events of type
 * TYPE_WHATSAPP. analyzeOrder accepts a frame only when datas holds at least six values, datas[0]
 * is 234 and datas[4] is 71, and then branches on the subcommand in datas[5]. Subcommands 3, 4, 6,
 * 7 and 8 are only posted as delayed messages to a main-looper Handler, which later sends a fixed
 * event code for each message. Subcommand 13 is parsed at once by handleWsMsg into a Bundle, and
 * every other subcommand is ignored.
 */
package com.tormeria.module.device.whatsapp

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.device.EventType
import com.tormeria.module.device.work.DeviceEventMgr

import kotlin.text.Charsets

/**
 * 解析设备端上报的 WhatsApp 指令，并通过 [DeviceEventMgr] 转发状态（延时去重）。
 */
class WhatsAppAnalyzer : BleOrderAnalyzer {
    private val TAG = "WhatsAppAnalyzer"

    /**
     * In this class, bytes is sliced for strings and checked for length, while datas is indexed
     * for single values of the same frame.
     */
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        // The size check keeps datas[5] in range; shorter frames, or frames with other header
        // values, are dropped without logging.
        if (datas.size >= 6 && (datas[0] == 234) && (datas[4] == 71)) {

            if (datas[5] == 3) { //设备端上报微信回复状态

                val msg = Message.obtain()
                msg.what = LOGIN_STATE
                // Removing the pending message with the same what before posting debounces
                // repeats: reports of subcommand 3 arriving at 0 ms and 300 ms yield a single
                // event at 800 ms.
                mHandler.removeMessages(LOGIN_STATE)
                mHandler.sendMessageDelayed(msg, WHAT_DELAY_TIME)
                return
            }

            if (datas[5] == 4) { //二维码图片信息
                val msg = Message.obtain()
                msg.what = QR_WHAT
                mHandler.removeMessages(QR_WHAT)
                // Uses the same 500 ms delay as WHAT_DELAY_TIME, written as a literal here and in
                // the avatar branch.
                mHandler.sendMessageDelayed(msg, 500)
                return
            }

            if (datas[5] == 6) { //获取头像
                val msg = Message.obtain()
                msg.what = AVATAR_WHAT
                mHandler.removeMessages(AVATAR_WHAT)
                mHandler.sendMessageDelayed(msg, 500)
                return
            }

            if (datas[5] == 7) { //取消登录

                val msg = Message.obtain()
                msg.what = CANCAL_LOGIN_WAHT
                mHandler.removeMessages(CANCAL_LOGIN_WAHT)
                mHandler.sendMessageDelayed(msg, WHAT_DELAY_TIME)
                return
            }

            if (datas[5] == 8) { //退出登录

                val msg = Message.obtain()
                msg.what = LOGOUT_WHAT
                mHandler.removeMessages(LOGOUT_WHAT)
                mHandler.sendMessageDelayed(msg, WHAT_DELAY_TIME)

                return
            }

            if (datas[5] == 13) {//回复内容
                // Parse failures, such as an index past the end of datas, are logged and swallowed
                // so they do not escape analyzeOrder.
                try {
                    handleWsMsg(bytes,datas)
                } catch (e: Exception) {
                    LogUtils.e(TAG, "handleWsMsg error: ", e)
                }
            }
        }
    }

    /**
     * Runs on the main thread from mHandler for subcommand 3 and sends event code 0.
     */
    private fun deviceWechatReplyState() {
        LogUtils.i(TAG, "deviceWechatReplyState")
        DeviceEventMgr.send(EventType.TYPE_WHATSAPP, 0)
    }

    /**
     * From offset 7 the frame holds the id (its length at index 6), one type value, one name
     * length, the name, and for types 1 and 3 a two-byte length and the content. Example: wxIdLen
     * 3 and nameLen 2 put the id at 7..9, type at 10, nameLen at 11, name at 12..13, length at
     * 14..15 and content from 16.
     */
    private fun handleWsMsg(bytes: ByteArray, datas: MutableList<Int>?) { // 收到的通知消息: 指令13-消息回复内容
        if (bytes.size < 7) {
            LogUtils.e(TAG, "handleWsMsg: bytes 数组长度不足，无法解析 wxIdLen")
            return
        }
        // A null datas gives length 0 here, which produces an empty id.
        val wxIdLen = datas?.get(6) ?: 0
        if (bytes.size < (7 + wxIdLen)) {
            LogUtils.e(TAG, "handleWsMsg: bytes 数组长度不足，无法解析 wxId")
            return
        }
        val wxId = BleUtil.subBytes(bytes, 7, wxIdLen).toString(Charsets.UTF_8)// wxIdLen
        // Uses <= because index 7 + wxIdLen itself must exist, not only the id bytes before it.
        if (bytes.size <= (7 + wxIdLen)) {
            LogUtils.e(TAG, "handleWsMsg: bytes 数组长度不足，无法解析 type")
            return
        }
        // 会话消息类型
        val type = datas?.get(7 + wxIdLen) ?: 0
        if (bytes.size <= (8 + wxIdLen)) {
            LogUtils.e(TAG, "handleWsMsg: bytes 数组长度不足，无法解析 nameLen")
            return
        }
        val nameLen = datas?.get(8 + wxIdLen) ?: 0
        if (bytes.size < (9 + wxIdLen + nameLen)) {
            LogUtils.e(TAG, "handleWsMsg: bytes 数组长度不足，无法解析 name")
            return
        }
        val name = BleUtil.subBytes(bytes, 9 + wxIdLen, nameLen).toString(Charsets.UTF_8)

        val map = Bundle()
        map.putString("title", name) // 联系人昵称
        map.putString("toChatId", wxId) // 回复 id
        map.putInt("msgType", type)
        LogUtils.i(TAG, "获取回复内容:  map = $map ; ")
        // 文本类消息后面跟 2 字节长度 + 内容
        if (type == 1 || type == 3) {
            if (bytes.size < 11 + wxIdLen + nameLen) {
                LogUtils.e(TAG, "handleWsMsg: bytes 数组长度不足，无法解析 msgLen")
                return
            }
            // The two length bytes are decoded by BleUtil.byte2Short and widened to Int.
            val msgLen = BleUtil.byte2Short(BleUtil.subBytes(bytes, 9 + wxIdLen + nameLen, 2)).toInt()
            if (bytes.size < 11 + wxIdLen + nameLen + msgLen) {
                LogUtils.e(TAG, "handleWsMsg: bytes 数组长度不足，无法解析 msg, 预期长度: $msgLen, 实际剩余: ${bytes.size - 11 - wxIdLen - nameLen}")
                return
            }
            val msg = BleUtil.subBytes(bytes, 11 + wxIdLen + nameLen, msgLen).toString(Charsets.UTF_8)
            LogUtils.i(TAG, "handleWsMsg msg: $msg")
            map.putString("content", msg)
        }
        LogUtils.i(TAG, "获取回复内容:  map = $map ; msgType = $type")
        // Event code 2 is the only code in this class that carries a Bundle, and it is sent on the
        // caller's thread without delay or deduplication.
        DeviceEventMgr.send(EventType.TYPE_WHATSAPP, 2, map)
    }

    /**
     * Bound to the main looper, so every event sent from here runs on the main thread regardless
     * of which thread called analyzeOrder.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == QR_WHAT) { //二维码

                DeviceEventMgr.send(EventType.TYPE_WHATSAPP, 1 /*二维码*/)
            }
            if (msg.what == CANCAL_LOGIN_WAHT) {

                DeviceEventMgr.send(EventType.TYPE_WHATSAPP, 3/*取消登录*/)
            }
            if (msg.what == AVATAR_WHAT) {

                DeviceEventMgr.send(EventType.TYPE_WHATSAPP, 4/*获取头像*/)
            }
            if (msg.what == LOGOUT_WHAT) {

                DeviceEventMgr.send(EventType.TYPE_WHATSAPP, 5/*退出登录*/)
            }
            if (msg.what == LOGIN_STATE) {
                deviceWechatReplyState()
            }
        }
    }

    /**
     * Each what value maps to one event code in mHandler: 1001 to 1, 1002 to 3, 1003 to 4, 1004 to
     * 5, and 1005 to 0 through deviceWechatReplyState.
     */
    private val QR_WHAT = 1001 // 二维码
    private val CANCAL_LOGIN_WAHT = 1002 // 取消登录
    private val AVATAR_WHAT = 1003 // 获取头像
    private val LOGOUT_WHAT = 1004 // 退出登录
    private val LOGIN_STATE = 1005 // 回复状态
    private val WHAT_DELAY_TIME = 500L // Handler 延时通知时间
}
