/*
 * Sends an image or emoji by numeric id straight to a known wxid and reports with the flag true.
 * Unlike the by-name variant, it skips the login check and cache lookup, and on success it passes
 * back the returned message id.
 */
package com.tormeria.module.wechat

import android.text.TextUtils

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.device.DeviceManagerService

/**
 * 发表情包
 */
suspend fun WechatReplyMgr.sendWsImg(
    toWxId: String,
    deviceService: DeviceManagerService,
    imgEmoId: String
) {
    try {
        if (TextUtils.isEmpty(toWxId)) {
            isSendIng = false //发完解锁
            LogUtils.w("WechatReplyMgr", "sendWsImg wxId is null")
            sendWsMsgResult(0, false, true, deviceService)
            return
        }
        // A non-numeric imgEmoId throws here, and the catch reports that as a failure.
        val resultPair = weChatApi.sendImgMessage(toWxId, imgEmoId.toInt())
        val first = resultPair.first.toInt()
        isSendIng = false //发完解锁
        if (first == weChatApi.RESULT_CODE_LOGOUT) {
            sendLogout("发送文本消息时，微信端已退出")
        } else if (first == weChatApi.RESULT_CODE_OK) {
            sendWsMsgResult(resultPair.second.toLong(), true, true, deviceService)
        } else {
            sendWsMsgResult(0, false, true, deviceService)
        }
    } catch (e: Exception) {
        LogUtils.e("WechatReplyMgr", "sendWsImg error", e)
        sendWsMsgResult(0, false, true, deviceService)
        isSendIng = false
    }
}
