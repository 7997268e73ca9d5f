/*
 * Logs out through the shared API and returns its result code unchanged.
 */
package com.tormeria.module.wechat

import com.tormeria.module.wechat.WechatReplyMgr.weChatApi

suspend fun logoutCode(): Int {
    return weChatApi.logout()
}
