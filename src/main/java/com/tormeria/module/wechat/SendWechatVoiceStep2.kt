/*
 * Turns a recorded PCM file into a voice message by wrapping it as WAV, encoding that to SILK at
 * 16000 Hz, uploading it to get a URL, and then sending it to the target held in tempVoiceBean.
 * Any step that fails reports failure through sendWsMsgResult and stops. The finally block clears
 * isSendIng and tempVoiceBean on every path, so tempVoiceBean must be set before this call and is
 * used up by it.
 */
package com.tormeria.module.wechat

import android.text.TextUtils

import com.fulongbin.decoder.Silk
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.PcmUtils
import com.tormeria.commponent.module.device.DeviceManagerService

/**
 * 发送到微信 并判断结果
 * @param path pcm路径
 */
suspend fun WechatReplyMgr.sendWechatVoiceStep2(
    path: String,
    isWs: Boolean,
    deviceService: DeviceManagerService,
    audioTime: Long
) {

        try {
            val time = System.currentTimeMillis()
            // Both files share the same timestamp. For example, third "abc" and time 1000 give
            // abc_1000_w.wav and abc_1000_s.silk. A null tempVoiceBean throws here, and the catch
            // reports that as a failure.
            val wavPath = AppPath.getWxCacheDir() + tempVoiceBean!!.third + "_${time}_w.wav"
            var isSuccess = PcmUtils.pcmToWav(path, wavPath)
            LogUtils.i("WechatReplyMgr", "sendWechatVoiceStep2 wav isSuccess $isSuccess")
            if (!isSuccess) {
                isSendIng = false
                sendWsMsgResult(0, false, isWs, deviceService)
                return
            }
            val silkPath = AppPath.getWxCacheDir() + tempVoiceBean!!.third + "_${time}_s.silk"
            isSuccess = Silk.convertWavToSilk(wavPath, silkPath, 16000)
            LogUtils.i("WechatReplyMgr", "sendWechatVoiceStep2 isSilk $isSuccess ")
            if (!isSuccess) {
                isSendIng = false
                sendWsMsgResult(0, false, isWs, deviceService)
                return
            }
            //上传silk得到url
            val ossName = tempVoiceBean!!.third + "_${time}_s.silk"
            val ossPath = uploadAudioOss(ossName, silkPath)
            if (TextUtils.isEmpty(ossPath)) {
                LogUtils.w("WechatReplyMgr", "sendWechatVoiceStep2 ossPath isEmpty ")
                sendWsMsgResult(0, false, isWs, deviceService)
                isSendIng = false
                return
            }
            LogUtils.i("WechatReplyMgr", "sendWechatVoiceStep2 name ${tempVoiceBean!!.first}")
            val resultPair =
                weChatApi.sendVoiceMessage(audioTime, ossPath, tempVoiceBean!!)
            isSendIng = false
            // On logout only sendLogout runs, so no result is sent and the SILK path is not saved.
            if (resultPair.first.toInt() == weChatApi.RESULT_CODE_LOGOUT) {
                sendLogout("发送语音消息时，微信端已退出")
                return
            }
            // The SILK path is saved under the bean's third value and the returned message id once
            // the send returns, whether or not the result code was OK.
            weChatApi.saveVoicePath(
                tempVoiceBean!!.third,
                resultPair.second.toLong().toString(),
                silkPath
            )
            val isSendSuccess: Boolean = (resultPair.first.toInt() == weChatApi.RESULT_CODE_OK)
            sendWsMsgResult(resultPair.second.toLong(), isSendSuccess, isWs, deviceService, audioTime)
        } catch (e: Exception) {
            sendWsMsgResult(0, false, isWs, deviceService)
            LogUtils.e("WechatReplyMgr", "sendWechatVoiceStep2 err ", e)
        } finally {
            isSendIng = false
            tempVoiceBean = null
        }
}
