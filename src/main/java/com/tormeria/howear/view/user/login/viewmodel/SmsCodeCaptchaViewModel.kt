/*
 * Drives the captcha step of the SMS code flow. getCaptcha fetches an image on the IO dispatcher
 * and publishes it as a Bitmap. logoutSendCode then sends the entered verify code in a signed
 * parameter map, and publishes the result string or shows the error.
 */
package com.tormeria.howear.view.user.login.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.utils.NetSingUtils
import com.tormeria.common.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SmsCodeCaptchaViewModel : BaseViewModel() {

    val captchaResult: MutableLiveData<Bitmap> = MutableLiveData()
    val logoutSendCodeResult: MutableLiveData<String> = MutableLiveData()

    fun getCaptcha() {
        // The call runs off the main thread, so results are published with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val captchaResponse = RetrofitManager.getInstance().apiAccount.getCaptcha()
                // Only status 200 is decoded. Other statuses and any thrown exception post
                // nothing, and exceptions are only logged.
                if (captchaResponse.code() == 200) {
                    val bitmap = BitmapFactory.decodeStream(captchaResponse.body()!!.byteStream())
                    captchaResult.postValue(bitmap)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "getCaptcha error")
            }
        }
    }

    fun logoutSendCode(verifyCode: String) {
        // The sign must be computed last, over the map that already holds type, verifyCode,
        // accessKey and appTime (in milliseconds). Any later change to the map would no longer
        // match the sign.
        launchOnlyResult({
            mutableMapOf("type" to "4", "verifyCode" to verifyCode)
                .apply {
                    put("accessKey", "YOUR_ACCESS_KEY")
                    put("appTime", System.currentTimeMillis().toString())
                    put("sign",NetSingUtils.getSing(this))
                }
                .let {
                    RetrofitManager.getInstance().apiAccount.logoutSendCode(it)
                }
        },{
            logoutSendCodeResult.value = it
        },{
            ToastUtils.showToast(it.errMsg)
        })
    }

}
