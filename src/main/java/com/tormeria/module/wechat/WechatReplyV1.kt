/*
 * Bridges WeChat notifications and device replies through Android's car-notification reply
 * mechanism. `sendToDevice` reads a notification's `CarExtender` unread conversation, keeps its
 * reply `PendingIntent` per sender name along with the `RemoteInput` result key, and forwards the
 * message to the device. `sendToWeChat` later looks up that sender's intent, attaches the reply
 * text as a `RemoteInput` result, and fires it. Every outcome is reported with `deviceReplyState`,
 * using 1 for sent and 0 otherwise. A reply only works for a name whose notification already
 * passed through `sendToDevice`.
 */
package com.tormeria.module.wechat

import android.app.Notification
import android.app.PendingIntent
import android.app.RemoteInput
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.ServiceManager

import java.util.LinkedHashMap

class WechatReplyV1 : WechatMsgCallback {
    /**
     * Starts with a default, then is overwritten by each captured notification's result key, so
     * one key is shared by all senders and the latest notification wins.
     */
    private var wechatReplyKey = "key_voice_reply_text"
    private val TAG = "WechatReplyV1"
    /**
     * Keyed by sender name: a newer notification from the same name replaces the entry, and this
     * class never removes entries.
     */
    private val pendingIntentMap = LinkedHashMap<String, PendingIntent>()

    override fun sendToWeChat(msgType: Int, name: String, txt: String, toWxId: String) {
        val deviceService = ServiceManager.deviceService
        // Each early return below reports reply state 0 to the device before leaving.
        if (!DeviceDao.isSupport(220)) {
            LogUtils.w(TAG, "sendWechatReply not support WATCH_WECHAT_REPLY_SCAN")
            var pair = WechatMsgOrder.deviceReplyState(0)
            deviceService.sendData(pair)
            return
        }
        // Replies are only sent while the phone's UI mode type is `UI_MODE_TYPE_CAR`;
        // `getCarModel` returns false on any error.
        if (!getCarModel()) { //不是车机模式
            LogUtils.i(TAG, "getCarModel 未开启驾驶模式")
            var pair = WechatMsgOrder.deviceReplyState(0)
            deviceService.sendData(pair)
            return
        }
        if (!pendingIntentMap.containsKey(name)) {
            LogUtils.w(TAG, "sendWechatReply pendingIntentMap not contains key")
            val pair = WechatMsgOrder.deviceReplyState(0)
            deviceService.sendData(pair)
            return
        }
        val intent = Intent()
        val bundle = Bundle()
        bundle.putString(wechatReplyKey, txt)
        // `addResultsToIntent` stores the bundle's value under `wechatReplyKey`, so the receiving
        // app reads `txt` as typed reply input.
        RemoteInput.addResultsToIntent(
            arrayOf(
                RemoteInput.Builder(wechatReplyKey).build()
            ), intent, bundle
        )
        // `b` is true when `send` returns normally; only `CanceledException` is caught and turned
        // into state 0.
        val b = try {
            pendingIntentMap[name]!!.send(BaseApplication.getContext(), 0, intent)
            true
        } catch (e: PendingIntent.CanceledException) {
            LogUtils.e(TAG, "sendWechatReply error ", e)
            false
        }
        val pair = WechatMsgOrder.deviceReplyState(if (b) 1 else 0)
        deviceService.sendData(pair)
    }

    /**
     * 转发消息到设备
     */
    override fun sendToDevice(name: String, content: String, notification: Notification) {
        if (notification == null) return
        // Forwarding is gated by the cached "isWechatReply" flag, which defaults to false, so
        // nothing is forwarded until it is set.
        if (!CacheManager.getBoolean("isWechatReply", false)) {
            LogUtils.i(TAG, "wechatReplay isWechatReply is false")
            return
        }

        // `unreadConversation` is null for notifications without a car extension; such
        // notifications are dropped without reaching the device.
        val carExtender = Notification.CarExtender(notification)
        val unread = carExtender.unreadConversation
        if (unread == null) {
            LogUtils.i(TAG, "wechatReplay unread is null")
            return
        }
        val pendingIntent = unread.replyPendingIntent
        if (pendingIntent == null) {
            LogUtils.i(TAG, "wechatReplay pendingIntent is null")
            return
        }
        wechatReplyKey = unread.remoteInput.resultKey
        LogUtils.i(TAG, "wechatReplay wechatReplyKey: $wechatReplyKey")
        pendingIntentMap[name] = pendingIntent
        val deviceService = ServiceManager.deviceService
        // The device frame carries the time in whole seconds; for example 1700000000123 ms becomes
        // 1700000000.
        val timeStamp = System.currentTimeMillis() / 1000
        val pair = WechatMsgOrder.sendMessage(
            timeStamp, name, content
        )
        deviceService.sendData(pair)
    }

    /**
     * Queries `UiModeManager` on each call rather than caching the mode, so a change of driving
     * mode takes effect on the next reply.
     */
    private fun getCarModel(): Boolean {
        try {
            val systemService =
                com.tormeria.common.base.BaseApplication.getContext()
                    .getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            val currentModeType = systemService.currentModeType
            return currentModeType == Configuration.UI_MODE_TYPE_CAR
        } catch (e: java.lang.Exception) {
            LogUtils.e(TAG, "getCarModel error:", e)
        }
        return false
    }
}
