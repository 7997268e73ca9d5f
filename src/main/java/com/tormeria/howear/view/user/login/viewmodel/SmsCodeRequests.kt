package com.tormeria.howear.view.user.login.viewmodel

import android.graphics.BitmapFactory
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse

/*
 * SmsCodeViewModel's requests, run on its IO coroutine: each posts the server's answer (its code and
 * message) to the view model's LiveData; a request that throws posts nothing.
 */

private const val TAG = "SmsCodeRequests"

internal suspend fun platformBindPhoneRequest(
    openId: String, platform: Int, youmengToken: String, phone: String, code: String, viewModel: SmsCodeViewModel
) {
    try {
        val result = RetrofitManager.getInstance().apiAccount.platformBindPhone(
            BasicRequest.PlatformBindPhone(openId, platform, youmengToken, phone, code)
        )
        viewModel.platformBindPhoneResult.postValue(BasicResponse.ResultData(result.code, result.msg))
    } catch (e: Exception) {
        LogUtils.e(TAG, "platformBindPhone failed: ${e.message}")
    }
}

internal suspend fun modifyPhoneRequest(
    oldPhone: String, newPhone: String, captcha: String, code: String, viewModel: SmsCodeViewModel
) {
    try {
        val result = RetrofitManager.getInstance().apiAccount.modifyPhone(
            BasicRequest.ModifyPhoneRequest(oldPhone, newPhone, captcha, code)
        )
        viewModel.modifyPhoneResult.postValue(BasicResponse.ResultData(result.code, result.msg))
    } catch (e: Exception) {
        LogUtils.e(TAG, "modifyPhone failed: ${e.message}")
    }
}

/** The picture code for this account, decoded from the answer's body. */
internal suspend fun getCaptchaRequest(account: String, viewModel: SmsCodeViewModel) {
    try {
        val response = RetrofitManager.getInstance().apiAccount.getCaptcha2(account)
        val bitmap = response.body()?.byteStream()?.use { BitmapFactory.decodeStream(it) }
        if (bitmap != null) {
            viewModel.captchaResult.postValue(bitmap)
        }
    } catch (e: Exception) {
        LogUtils.e(TAG, "getCaptcha failed: ${e.message}")
    }
}

internal suspend fun verityPhoneRequest(phone: String, captcha: String, code: String, viewModel: SmsCodeViewModel) {
    try {
        val result = RetrofitManager.getInstance().apiAccount.verityPhone(
            BasicRequest.VerityPhone(phone, captcha, code)
        )
        viewModel.verityPhoneResult.postValue(BasicResponse.ResultData(result.code, result.msg))
    } catch (e: Exception) {
        LogUtils.e(TAG, "verityPhone failed: ${e.message}")
    }
}
