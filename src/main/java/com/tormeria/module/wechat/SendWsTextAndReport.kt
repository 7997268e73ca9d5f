/*
 * Sends a text reply through `WechatReplyMgr.weChatApi` and reports the outcome to the connected
 * device with `WechatMsgOrder.handlerWsMsgResult`. Every exit path clears the shared
 * `WechatReplyMgr.isSendIng` flag, including the empty-id path and the exception path. A logout
 * result is passed to `sendLogout` instead of being reported to the device.
 */
package com.tormeria.module.wechat

import android.text.TextUtils

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.device.DeviceManagerService

internal suspend fun sendWsTextAndReport(toWxId: String, deviceService: DeviceManagerService, text: String) {
    try {
        if (TextUtils.isEmpty(toWxId)) {
            WechatReplyMgr.isSendIng = false
            LogUtils.w("WechatReplyMgr", "sendWsText wxId is null")
            deviceService.sendData(WechatMsgOrder.handlerWsMsgResult(0, false))
            return
        }
        // `pair.first` is a result code compared with the API's constants, and `pair.second` is
        // forwarded to the device only when the code is OK.
        val pair = WechatReplyMgr.weChatApi.sendTextMessage(toWxId, text)
        WechatReplyMgr.isSendIng = false
        // On logout no result frame is sent from here, and the flag is already cleared above.
        if (pair.first == WechatReplyMgr.weChatApi.RESULT_CODE_LOGOUT) {
            WechatReplyMgr.sendLogout("发送文本消息时，微信端已退出")
            return
        }
        if (pair.first == WechatReplyMgr.weChatApi.RESULT_CODE_OK) {
            deviceService.sendData(
                WechatMsgOrder.handlerWsMsgResult(
                    pair.second,
                    true
                )
            )
        } else {
            // Any code other than OK or LOGOUT is reported as a failure carrying 0.
            deviceService.sendData(WechatMsgOrder.handlerWsMsgResult(0, false))
        }
    } catch (e: Exception) {
        LogUtils.e("WechatReplyMgr", "sendWsText error", e)
        deviceService.sendData(WechatMsgOrder.handlerWsMsgResult(0, false))
        WechatReplyMgr.isSendIng = false
    }
}
