/*
 * Runs the account-verification requests for the login and phone screens and reports results
 * through LiveData fields or toasts. sendCode and verification build their requests inline. They
 * pass launchOnlyResult a request block, a success handler and an error handler, and ask for a
 * loading dialog. The phone-binding, phone-change, captcha and phone-check methods instead pass
 * the view model itself to top-level request functions on the IO dispatcher. The last four
 * LiveData fields are not assigned anywhere in this class.
 */
package com.tormeria.howear.view.user.login.viewmodel

import android.graphics.Bitmap
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.StringUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.utils.NetSingUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SmsCodeViewModel : BaseViewModel() {
    val sendCodeResult = MutableLiveData<String>()
    val verificationResult = MutableLiveData<String>()
    val platformBindPhoneResult = MutableLiveData<BasicResponse.ResultData>()
    val modifyPhoneResult = MutableLiveData<BasicResponse.ResultData>()
    val captchaResult = MutableLiveData<Bitmap>()
    val verityPhoneResult = MutableLiveData<BasicResponse.ResultData>()


    fun sendCode(account: String, type: String) {
        launchOnlyResult({
            // Request parameters are signed; insertion order is kept
            val map: MutableMap<String, Any> = mutableMapOf()
            map["type"] = type
            map["account"] = account
            map["accessKey"] = "YOUR_ACCESS_KEY"
            map["appTime"] = System.currentTimeMillis().toString()
            // The signature is computed before "sign" is added, so it covers only type, account,
            // accessKey and appTime and never itself.
            val sing: String = NetSingUtils.getSing(map)
            map["sign"] = sing
            RetrofitManager.getInstance()
                .apiAccount.sendcode2(map)
        }, {
            // An empty reply counts as success: a success toast is shown and "" is emitted. Any
            // other text is shown as the toast, and sendCodeResult is left unchanged.
            if (TextUtils.isEmpty(it)) {
                ToastUtils.showToast(StringUtils.getString(R.string.code_send_success))
                sendCodeResult.value = ""
            } else {
                ToastUtils.showToast(it)
            }
        }, {
            // The failure path ignores the error details and always shows the same fixed message.
            ToastUtils.showToast(StringUtils.getString(R.string.code_send_fail))
        }, isShowDialog = true)
    }

    fun verification(account: String, code: String, type: String) {
        launchOnlyResult({
            RetrofitManager.getInstance()
                .apiAccount.verification(BasicRequest.Verification(account, code, type))
        }, {
            verificationResult.value = it
        }, {
            // The success handler passes the reply string through with no toast, while failures
            // show the error object's errMsg.
            ToastUtils.showToast(it.errMsg)
        }, isShowDialog = true)
    }


    fun platformBindPhone(
        openId: String,
        platform: Int,
        youmengToken: String,
        phone: String,
        code: String
    ) {
        // This runs on the IO dispatcher, off the main thread, so any LiveData update made from
        // there must use postValue rather than setting value.
        viewModelScope.launch(Dispatchers.IO) {
            platformBindPhoneRequest(openId, platform, youmengToken, phone, code, this@SmsCodeViewModel)
        }
    }


    fun modifyPhone(
        oldPhone: String,
        newPhone: String,
        captcha: String,
        code: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            modifyPhoneRequest(oldPhone, newPhone, captcha, code, this@SmsCodeViewModel)
        }
    }

    fun getCaptcha(account: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getCaptchaRequest(account, this@SmsCodeViewModel)
        }
    }


    fun verityPhone(phone: String, captcha: String, code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            verityPhoneRequest(phone, captcha, code, this@SmsCodeViewModel)
        }
    }

}
