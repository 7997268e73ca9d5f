/*
 * Sends an image or emoji, chosen by numeric id, to a contact found by name, then reports the
 * outcome through sendWsMsgResult with message id 0 and the flag false. Every exit path, including
 * the catch, clears isSendIng so that another send can start.
 */
package com.tormeria.module.wechat

import android.text.TextUtils

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.device.DeviceManagerService

/**
 * 发表情包
 */
suspend fun WechatReplyMgr.sendImg(deviceService: DeviceManagerService, name: String, imgEmoId: String) {
    try {
        val wechatUser = weChatApi.getUser()
        if (wechatUser == null || TextUtils.isEmpty(wechatUser.loginInfo?.wxid)) {
            LogUtils.w("WechatReplyMgr", "sendImg wechatUser is null")
            sendWsMsgResult(0, false, false, deviceService)
            isSendIng = false
            return
        }
        // The !! is covered by the login check above, and an empty cached id is treated as a
        // failed send.
        val toWxid = weChatApi.getToWxidByCache(wechatUser.loginInfo!!.wxid, name)
        if (TextUtils.isEmpty(toWxid)) {
            LogUtils.w("WechatReplyMgr", "sendImg toWxid is null")
            sendWsMsgResult(0, false, false, deviceService)
            isSendIng = false
            return
        }
        // A non-numeric imgEmoId makes toInt throw, and the catch reports that as a failure.
        val resultPair = weChatApi.sendImgMessage(toWxid, imgEmoId.toInt())
        val first = resultPair.first.toInt()
        isSendIng = false //发完解锁
        if (first == weChatApi.RESULT_CODE_LOGOUT) {
            sendLogout("发送文本消息时，微信端已退出")
        } else if (first == weChatApi.RESULT_CODE_OK) {
            sendWsMsgResult(0, true, false, deviceService)
        } else {
            sendWsMsgResult(0, false, false, deviceService)
        }
    } catch (e: Exception) {
        LogUtils.e("WechatReplyMgr", "sendImg error", e)
        sendWsMsgResult(0, false, false, deviceService)
        isSendIng = false
    }

}
