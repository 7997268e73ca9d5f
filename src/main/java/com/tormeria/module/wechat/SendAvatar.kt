/*
 * Sends the user's head image and QR code to the device through the transfer service. The shared
 * isHeadSending flag keeps a second transfer from starting while one is running.
 */
package com.tormeria.module.wechat

import android.text.TextUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.wechat.LoginCheckBean
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.wechat.WechatReplyMgr.downloadHeadImg
import com.tormeria.module.wechat.WechatReplyMgr.isHeadSending
import com.tormeria.module.wechat.WechatReplyMgr.mHandler
import com.tormeria.module.wechat.WechatReplyMgr.weChatApi

suspend fun sendAvatar(wechatUser: LoginCheckBean) {
    try {
        // Without a cached avatar path, the function requests a fresh download and returns without
        // sending anything.
        if (TextUtils.isEmpty(wechatUser.avatarCachePath)) {
            LogUtils.i("WechatReplyMgr", "sendAvatar avatarCachePath is null")
            // 未成功下载头像，重新下载
            downloadHeadImg(wechatUser)
            return
        }
        // A null loginInfo throws here and is caught below, so nothing is sent.
        val qrBitmap = weChatApi.getUserQrCode(wechatUser.loginInfo!!.wxid)
        val headBitmap = BitmapUtils.getBitmap(wechatUser.avatarCachePath)
        if (isHeadSending) {
            LogUtils.i("WechatReplyMgr", "sendAvatar 头像正在发送中...")
            return
        }
        isHeadSending = true
        ServiceManager.getTransferService().startWxImg(true, headBitmap, qrBitmap, MCallback())
        // The timeout is 20 * 1000 ms, which is 20 s. MCallback clears this handler on codes 1, 3
        // and 1001 to 1003, so the timeout only resets the flag if the transfer stops before any
        // of those codes.
        mHandler.postDelayed({
            LogUtils.i("WechatReplyMgr", "downloadHeadImg post timeout")
            isHeadSending = false
        }, 20 * 1000)
    } catch (e: Exception) {
        LogUtils.e("WechatReplyMgr", "sendAvatar error: ", e)
    }
}
