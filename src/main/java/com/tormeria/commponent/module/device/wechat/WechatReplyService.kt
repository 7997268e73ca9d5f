/*
 * A service contract looked up through ARouter as an IProvider. It covers cached user access,
 * handling of notification messages, socket and NATS connection control, logout and version
 * pairing for the reply feature.
 */
package com.tormeria.commponent.module.device.wechat

import android.app.Notification
import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.common.network.entity.wechat.LoginCheckBean

interface WechatReplyService: IProvider {
    fun getUserCache(): LoginCheckBean
    fun handlerReceiveMsg(noticeTitle:String,content:String,notice:Notification)
    fun supportOpus()
    fun connectNats()
    fun logout(isResetQr: Boolean)

    /**
     * @param websocketPair
     * true 使用websocket重连
     * false socket重连
     */
    fun pairVersion(websocketPair:Boolean)
    fun startWechatSocket()
}
