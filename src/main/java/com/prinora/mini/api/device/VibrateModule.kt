package com.prinora.mini.api.device

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.BaseApi

/**
 * Vibration for scripts: a short (15 ms) and a long (400 ms) buzz.
 */
class VibrateModule(apiContext: ApiContext) : BaseApi(apiContext) {

    @Api
    fun vibrateShort(): JSONObject = vibrate(15L)

    @Api
    fun vibrateLong(): JSONObject = vibrate(400L)

    private fun vibrate(millis: Long): JSONObject {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (vibrator == null || !vibrator.hasVibrator()) return ApiError.NOT_SUPPORTED
        vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
        return ApiError.OK
    }
}
