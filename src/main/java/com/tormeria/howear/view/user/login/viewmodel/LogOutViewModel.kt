package com.tormeria.howear.view.user.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.utils.ToastUtils

/** Cancels the signed-in account with the SMS code the user confirmed (LogOutActivity). */
class LogOutViewModel : BaseViewModel() {

    val logoutResult: MutableLiveData<String> = MutableLiveData()

    fun logout(code: String) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiAccount.logout(BasicRequest.Logout(code))
        }, {
            logoutResult.value = it
        }, {
            ToastUtils.showToast(it.errMsg)
        })
    }
}
