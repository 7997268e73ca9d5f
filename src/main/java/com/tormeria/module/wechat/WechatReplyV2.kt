/*
 * Second reply path, used through `WechatMsgCallback`. `sendToWeChat` dispatches a device reply by
 * `msgType` to `WechatReplyMgr`'s text, image or voice senders, choosing the WebSocket variants
 * when capability 252 is supported. `sendToDevice` forwards a notification to the device only
 * after the sender name resolves to a WeChat id, either from a cached mapping or a nickname
 * search. Each successful resolution is recorded in `keys`, so the same name within 5 seconds
 * skips the lookup. Lookups run in a `GlobalScope` IO coroutine, so forwarding after a lookup
 * happens asynchronously, and `keys` is written from that thread.
 */
package com.tormeria.module.wechat

import android.app.Notification
import android.text.TextUtils

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.wechat.FindUserInfo
import com.tormeria.common.network.entity.wechat.FriendDetail
import com.tormeria.common.network.entity.wechat.LoginCheckBean
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.ServiceManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Collections

class WechatReplyV2 : WechatMsgCallback {
    private val TAG = "WechatReplyV2"
    /**
     * A separate `WeChatApi` instance from `WechatReplyMgr.weChatApi`, used here only for user,
     * cache and friend lookups.
     */
    private val weChatApi = WeChatApi()
    /**
     * Last successful lookup time in milliseconds, per sender name. The lookup coroutine writes it
     * from an IO thread, so the map is synchronized.
     */
    private val keys: MutableMap<String, Long> = Collections.synchronizedMap(LimitedLinkMap<String, Long>())
    override fun sendToWeChat(msgType: Int, name: String, txt: String, toWxId: String) {
        val deviceService = ServiceManager.deviceService
        LogUtils.i(TAG, "sendWechatReply msgType $msgType ")
        // Without capability 221, the device gets reply state 0 and no message is sent.
        if (!DeviceDao.isSupport(221)) {
            var pair = WechatMsgOrder.deviceReplyState(0)
            deviceService.sendData(pair)
            LogUtils.w(TAG, "sendWechatReply not support WATCH_WECHAT_REPLY_SCAN")
            return
        }
        val isSupport: Boolean = DeviceDao.isSupport(252)
        // msgType 1 sends text, 3 passes `txt` to the image senders, and 2 starts voice step 1
        // without `txt`; any other type is ignored and no reply state is sent.
        when (msgType) {
            1 -> if (isSupport) {
                WechatReplyMgr.sendWsText(name, txt, toWxId)
            } else {
                WechatReplyMgr.sendText(name, txt)
            }

            3 -> if (isSupport) {
                WechatReplyMgr.sendWsImg(toWxId, txt)
            } else {
                WechatReplyMgr.sendImg(name, txt)
            }

            2 -> if (isSupport) {
                WechatReplyMgr.sendWechatVoiceWsStep1(name, toWxId)
            } else {
                WechatReplyMgr.sendWechatVoiceStep1(name)
            }

            else -> {}
        }
    }

    override fun sendToDevice(name: String, content: String, notification: Notification) {
        LogUtils.i(TAG, "sendToDevice name $name, content $content")
        val nowTime = System.currentTimeMillis()
        // Example: a lookup stored 10000 and now is 14000, so 4000 ≤ 5000 and the message is
        // forwarded at once; at 15001 the full lookup runs again. The fast path does not refresh
        // the stored time.
        if (keys.containsKey(name)) {
            keys[name]!!.let {
                if ((nowTime - it) <= 5000) {
                    sendDeviceContent(name, content)
                    return
                }
            }
        }
        try {
            // Blocks the calling thread for one second before the lookup; an interruption is only
            // logged and the lookup still runs.
            Thread.sleep(1000)
        } catch (e: InterruptedException) {
            LogUtils.i(TAG, "sendToDevice e " + e.message)
        }
        getFriendWxidByName(name, content)
    }

    private fun sendDeviceContent(
        name: String,
        content: String
    ) {
        val deviceService = ServiceManager.deviceService
        val timeStamp = System.currentTimeMillis() / 1000
        val pair = WechatMsgOrder.sendMessage(
            timeStamp, name, content
        )
        deviceService.sendData(pair)
    }

    private fun getFriendWxidByName(name: String, content: String) {
        val toWeiXinId = name
        // Captured before the coroutine starts, so `keys` records when the lookup began, not when
        // it finished.
        val lookupTime = System.currentTimeMillis()
        GlobalScope.launch(Dispatchers.IO) {
            // With no cached user or an empty own wxid, nothing is forwarded and `keys` is left
            // unchanged.
            weChatApi.getUser()?.let {
                val user: LoginCheckBean = it
                if (!TextUtils.isEmpty(user.loginInfo?.wxid)) {
                    // A non-empty cached id for this name counts as resolved and skips the network
                    // search.
                    if (!TextUtils.isEmpty(weChatApi.getToWxidByCache(user.loginInfo!!.wxid, toWeiXinId))) { //获取缓存
                        LogUtils.i(TAG, "getFriendWxidByName getToWxidByCache name $name")
                        keys[name] = lookupTime
                        sendDeviceContent(name, content)
                    } else {
                        //再搜索
                        val findUserInfo: FindUserInfo? = weChatApi.getFriendInfoByNickName(
                            user.loginInfo!!.wxid, toWeiXinId, content
                        )
                        // A null search result drops the notification silently; nothing is
                        // forwarded and `keys` is not updated.
                        findUserInfo?.let {
                            LogUtils.i(TAG, "getFriendWxidByName $it")
                            // Adds the found friend to the stored friend list with `notifyName`
                            // set to the notification's sender name, alongside the found wxid,
                            // nickname and remark.
                            weChatApi.updateFriendList(
                                user.loginInfo!!.wxid, FriendDetail(
                                    null, it.getWxId(), it.nickname ?: "", it.remark ?: "", "", null
                                ).apply { notifyName = toWeiXinId }
                            )
                            keys[name] = lookupTime
                            sendDeviceContent(name, content)
                        }
                    }
                }
            }
        }
    }

}
