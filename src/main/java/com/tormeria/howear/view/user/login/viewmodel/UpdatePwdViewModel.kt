/*
 * Sends a password change with the new password and a verification code while showing a loading
 * dialog, then emits the reply string to updatePwdResult. No error handler is passed.
 */
package com.tormeria.howear.view.user.login.viewmodel

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest

class UpdatePwdViewModel : BaseViewModel() {
    val updatePwdResult = MutableLiveData<String>()

    fun updatePwd(newPwd: String, code: String) {
        launchOnlyResult({
            RetrofitManager.getInstance()
                .apiAccount.updatePwd(BasicRequest.UpdatePwd(newPwd, code))
        }, {
            updatePwdResult.value = it
        }, isShowDialog = true)
    }

}
