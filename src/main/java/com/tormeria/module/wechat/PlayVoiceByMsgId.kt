/*
 * Toggles voice playback by message id, with tempMsgId holding the id now playing and 0 meaning
 * none. Repeating the playing id stops it and reports play state 1. A new id stops current
 * playback and starts the new file.
 */
package com.tormeria.module.wechat

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.wechat.WechatReplyMgr.tempMsgId

fun playVoiceByMsgId(
    msgId: Long
    , path: String
) {
    try {
        LogUtils.i("WechatReplyMgr", "tempMsgId $tempMsgId == msgId$msgId")
        if (tempMsgId == msgId) {
            ServiceManager.getDeviceService().sendData(WechatMsgOrder.sendVoicePlayState(1))
            tempMsgId = 0
            com.hj.silkdecode.SilkCodec.stopPlay()
            return
        } else {
            com.hj.silkdecode.SilkCodec.stopPlay()
            LogUtils.i("WechatReplyMgr", "playVoiceByMsgId  SilkCodec stop (in single thread)")
        }
        tempMsgId = msgId
        com.hj.silkdecode.SilkCodec.playSilk(path) {
            // A player result of -1 resets tempMsgId and reports state 1. Any other result only
            // logs and leaves the id set.
            if (it == -1) {
                ServiceManager.getDeviceService().sendData(WechatMsgOrder.sendVoicePlayState(1))
                tempMsgId = 0
            }
            LogUtils.i("WechatReplyMgr", "playVoiceByMsgId playSilk:  $it")
        }
    } catch (e: Exception) {
        LogUtils.e("WechatReplyMgr", "playVoiceByMsgId playSilk: err ", e)
        tempMsgId = 0
    }
}
