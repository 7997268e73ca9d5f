package com.tormeria.module.wechat

import android.app.Notification

/**
 * Bridge between WeChat notifications and the device; WechatMsgHandler picks the implementation on
 * each call.
 */
interface WechatMsgCallback {

    /**
     * 将接收到的微信消息发送给设备
     * @param name 微信用户昵称
     * @param content 消息体
     * @param notification 微信通知栏消息（用于回复）
     */
    fun sendToDevice(name: String, content: String, notification: Notification)

    /**
     * 将设备消息发送给微信
     * @param msgType 消息类型
     * @param name 微信号
     * @param txt 消息内容
     * @param toWxId 接收方 wxid
     */
    fun sendToWeChat(msgType: Int, name: String, txt: String, toWxId: String)
}
