/*
 * Groups the request bodies for push registration, read-status reporting and paged message-list
 * queries as data classes nested in one object, so callers build them as PushRequest.PushRegister
 * and so on; every field is a mutable var.
 */
package com.tormeria.common.network.entity.push

object PushRequest {

    /**
     * Same five fields as the variant below, which adds optional language and softVersion
     * defaulting to null so they can be omitted.
     */
    data class PushRegister(
        var deviceType: Int,    //设备来源 0:未知 1:android;2:IOS;3:手表;4:web
        var regId: String,      //推送平台注册Id
        var userId: String,     //用户id
        var deviceSn: String,   //设备SN
        var deviceInfo: String  //设备类型
    )

    /**
     *   0:未知
     *   1:android
     *   2:IOS
     *   3:手表
     *   4:web
     */
    data class PushRegisterWithVersionAndLanguage(
        var deviceType: Int,
        var regId: String,
        var userId: String,
        var deviceSn: String,
        var deviceInfo: String,
        var language: String? = null,
        var softVersion: String? = null
    )

    /**
     * 已读-未读上报
     * */
    data class PushReadCallback(
        var deviceType: Int,
        var regId: String,
        var userId: String,
        var msgId: String
    )

    /**
     * 推送-请求消息列表
     * */
    data class PushGetMessageList(
        var userId: String,
        var pageSize: Int,
        var pageNum: Int
    )

}
