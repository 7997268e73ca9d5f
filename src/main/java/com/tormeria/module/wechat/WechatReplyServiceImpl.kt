/*
 * Implements `WechatReplyService` mostly by delegation: lifecycle, socket, logout and
 * incoming-message calls go to `WeChatDeviceMgr`, `WechatReplyMgr` and `WechatMsgHandler`. The
 * capability and version methods build a device command with `WechatMsgOrder` and push it through
 * `ServiceManager.deviceService.sendData`. No state is held in this class itself.
 */
package com.tormeria.module.wechat

import android.app.Notification
import android.content.Context

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.wechat.LoginCheckBean
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.commponent.module.device.wechat.WechatReplyService

class WechatReplyServiceImpl : WechatReplyService {
    override fun init(context: Context?) {
        LogUtils.i("WechatReplyServiceImpl", "init")
        // `context` is not used; the device manager's own `init` takes no arguments.
        WeChatDeviceMgr.init()
    }

    override fun startWechatSocket() {
        WechatReplyMgr.startWechatSocket()
    }

    override fun connectNats() {}

    override fun logout(isResetQr: Boolean) {
        WechatReplyMgr.logout(isResetQr)
    }

    override fun handlerReceiveMsg(name: String, content: String, notification: Notification) {
        WechatMsgHandler.handlerReceiveMsg(name, content, notification)
    }

    override fun supportOpus() {
        val deviceService = ServiceManager.deviceService
        val pair = WechatMsgOrder.sendSupportOpus()
        deviceService.sendData(pair)
    }

    override fun getUserCache(): LoginCheckBean {
        // When no user is cached, callers get a placeholder bean with 0 and null fields rather
        // than null.
        return WechatReplyMgr.getUser() ?: LoginCheckBean(0, null, null, null, null)
    }

    override fun pairVersion(isWs: Boolean) {
        val service: DeviceManagerService = ServiceManager.deviceService
        // `isWs` is passed straight to `WechatMsgOrder.sendVersion`, which builds the version
        // frame sent to the device.
        val version = WechatMsgOrder.sendVersion(isWs)
        service.sendData(version)
    }
}
