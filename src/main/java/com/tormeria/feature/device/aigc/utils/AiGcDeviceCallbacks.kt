package com.tormeria.feature.device.aigc.utils

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.commponent.api.AsrCallback
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.commponent.module.translate.TextEntity
import com.tormeria.feature.device.aigc.order.AigcDialOrder

/**
 * The microphone permission asked when the watch starts an AI dial recording without it. The
 * watch was already told (result 2); it asks again once the user has answered.
 */
class RecordPermissionCallback : PermissionsManager.Callback() {
    override fun onGranted() {
        LogUtils.i("AiGcDeviceHelper", "record permission granted")
    }

    override fun onDenied() {
        LogUtils.i("AiGcDeviceHelper", "record permission denied")
    }
}

/**
 * The recognised question of an AI dial recording: kept as the description, shown on the watch
 * character by character, and translated for the picture prompt. No text or a failure ends the
 * watch's question with result 0.
 */
class ConvertAudioAsrCallback(private val deviceService: DeviceManagerService) : AsrCallback {
    override fun onProcess(text: String) {
    }

    override fun onFail(code: Int, msg: String) {
        LogUtils.i("AiGcDeviceHelper", "audioConvert fail code: $code msg: $msg")
        deviceService.sendData(AigcDialOrder.sendSpeakResult(0, 1, "", 0, AiGcDeviceHelper.mMaxLength))
    }

    override fun onComplete(content: String) {
        if (content.isEmpty()) {
            onFail(0, "empty")
            return
        }
        AiGcDeviceHelper.saveAiGcDes(content)
        AiGcDeviceHelper.sendQuestionFrame(0, content)
        AiGcDeviceHelper.startTranslate(content, "en")
    }
}

/**
 * The translated description becomes the picture prompt; where the translation fails the
 * recognised text itself is used.
 */
class TranslateCallback(private val content: String) : BaseCallback<TextEntity>() {
    override fun callback(code: Int, t: TextEntity?) {
        val translated = t?.afterStr
        AiGcDeviceHelper.saveAiGcConvertDes(if (code == 0 && !translated.isNullOrEmpty()) translated else content)
    }
}
