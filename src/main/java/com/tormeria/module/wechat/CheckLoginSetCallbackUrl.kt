/*
 * Asks the shared API to set the callback URL with the given flag, and starts the device socket
 * only when the result is 0.
 */
package com.tormeria.module.wechat

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.wechat.WechatReplyMgr.weChatApi

suspend fun checkLoginSetCallbackUrl(isWs: Boolean) {
    val result = weChatApi.setCallbackUrl(isWs)
    LogUtils.i("WechatReplyMgr", "setCallbackUrl subState = $result")
    if (result == 0) {
        ServiceManager.getDeviceService().startWechatSocket()
    }
}
