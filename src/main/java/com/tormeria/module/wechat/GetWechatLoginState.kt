/*
 * Polls the login state and reacts to it. State 0 starts the socket, reports state 0 to the
 * device, and caches the user info if none is stored. State 2 stops the socket and reports state
 * 2.
 */
package com.tormeria.module.wechat

import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.wechat.WechatReplyMgr.stopWechatSocket
import com.tormeria.module.wechat.WechatReplyMgr.weChatApi

suspend fun getWechatLoginState() {
    val state = weChatApi.getLoginState()
    // State 1 needs no action, so the function returns before fetching the device service.
    // Unlisted states fall to the empty else branch.
    if (state == 1) {
        return
    }

    val deviceService = ServiceManager.getDeviceService()
    when (state) {
        0 -> {
            deviceService.startWechatSocket()
            val support = DeviceDao.isSupport(252)
            // When no user is cached yet, the wxid sent here is null, because saving happens only
            // afterward.
            deviceService.sendData(WechatMsgOrder.sendState(0, support, weChatApi.getUser()?.loginInfo?.wxid))
            if (weChatApi.getUser() == null) {
                // 保存wxuser数据
                val loginInfo = weChatApi.getWxUserInfo()
                // Without user info, nothing is saved and the function only logs and returns.
                if (loginInfo == null) {
                    LogUtils.w("WechatReplyMgr", "getWechatLoginState loginInfo is null")
                    return
                }
                weChatApi.saveUser(loginInfo)
            }
        }

        2 -> {
            stopWechatSocket()
            deviceService.sendData(WechatMsgOrder.sendState(2))
        }

        else -> {
        }
    }
}
