/*
 * Routes incoming notification messages and outgoing device messages to one of two reply handlers,
 * picked from what the last device supports. Both public entry points pick the handler again on
 * each call, store it in a shared field, and then delegate to it. When there is no last device, or
 * it supports neither feature, nothing is done. Incoming content has a leading "sender: " prefix
 * removed before it is forwarded.
 */
package com.tormeria.module.wechat

import android.app.Notification
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao

object WechatMsgHandler {
    /**
     * This is assigned by each public entry point before it is read, so handlerNotifyMsg must only
     * be reached through handlerReceiveMsg.
     */
    private lateinit var wechatMsgCallback: WechatMsgCallback
    private val wechatV1: WechatReplyV1 = WechatReplyV1()
    private val wechatV2: WechatReplyV2 = WechatReplyV2()

    @JvmStatic
    fun handlerReceiveMsg(name: String, content: String, notification: Notification?) {

        val supportWechat = getSupportWechat()
        if (supportWechat == -1) {
            return
        }
        // The value is never -1 here, so 1 selects V1 and 2 selects V2.
        wechatMsgCallback = if (supportWechat == 1) wechatV1 else wechatV2
        handlerNotifyMsg(name,content,notification)
    }

    private fun handlerNotifyMsg(name: String,content: String, notification: Notification?) {

        if (notification == null) {
            return
        }
        var conTemp = content
        try {
            // Strip the "sender: " prefix of group messages
            if (conTemp.contains(": ")) {
                // This cuts at the first ": " only. For example, "sender: a: b" becomes "a: b".
                conTemp = conTemp.substring(conTemp.indexOf(": ") + 2)
            }
        } catch (e: Exception) {
            LogUtils.e("handlerReceiveMsg", "wechatReplay Exception ", e, "content :" + content)
            // If stripping fails, an empty string is still forwarded to the device.
            conTemp = ""
        }

        wechatMsgCallback.sendToDevice(name, conTemp, notification)
    }

    @JvmStatic
    fun handlerSendMsg(msgType: Int, name: String, content: String, wxId: String) {

        val supportWechat = getSupportWechat()
        if (supportWechat == -1) {
            return
        }
        wechatMsgCallback = if (supportWechat == 1) wechatV1 else wechatV2
        wechatMsgCallback.sendToWeChat(msgType,name,content,wxId)
    }

    private fun getSupportWechat(): Int {
        val lastDevice = DeviceDao.getLastDevice() ?: return -1
        // Support for 220 is checked first, so a device that supports both 220 and 221 gets V1.
        return if (DeviceDao.isSupport(lastDevice, 220)) {
            1
        } else if (DeviceDao.isSupport(lastDevice, 221)) {
            2
        } else {
            -1
        }
    }
}
