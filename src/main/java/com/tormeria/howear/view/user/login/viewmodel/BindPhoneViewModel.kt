package com.tormeria.howear.view.user.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.utils.ToastUtils

/**
 * The password step of binding a phone (BindPhoneSecondActivity): binds the account, or after a
 * forced bind sets its password.
 */
class BindPhoneViewModel : BaseViewModel() {

    val bindAccountResult: MutableLiveData<String> = MutableLiveData()
    val setPasswordResult: MutableLiveData<String> = MutableLiveData()

    fun bindAccount(account: String, code: String, password: String) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiAccount.bindAccount(BasicRequest.BindAccount(account, code, password))
        }, {
            bindAccountResult.value = it
        }, {
            ToastUtils.showToast(it.errMsg)
        })
    }

    fun setPassword(account: String, code: String, password: String) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiAccount.setPassword(BasicRequest.setPasswordRequest(account, code, password))
        }, {
            setPasswordResult.value = it
        }, {
            ToastUtils.showToast(it.errMsg)
        })
    }
}
