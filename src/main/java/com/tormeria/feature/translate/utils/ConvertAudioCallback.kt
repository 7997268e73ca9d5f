package com.tormeria.feature.translate.utils

import android.text.TextUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.api.AsrCallback
import com.tormeria.commponent.module.device.DeviceManagerService
import unnamed.TranslateOrder

/**
 * The recognition of what the watch recorded: the text goes to the watch a piece at a time and is then
 * translated; no text or a failure tells the watch the recording failed.
 */
class ConvertAudioCallback(private val deviceService: DeviceManagerService) : AsrCallback {

    override fun onProcess(text: String) {}

    override fun onFail(code: Int, msg: String) {
        LogUtils.i(TAG, "convert audio fail $code $msg")
        deviceService.sendData(TranslateOrder.sendQuestionSteamResult(0, 0, 0, ""))
    }

    override fun onComplete(content: String) {
        LogUtils.i(TAG, "convert audio result: $content")
        if (TextUtils.isEmpty(content)) {
            deviceService.sendData(TranslateOrder.sendQuestionSteamResult(0, 0, 0, ""))
            return
        }
        TranslateDeviceHelper.sendQuestionFrame(0, content)
    }

    private companion object {
        const val TAG = "ConvertAudioCallback"
    }
}
