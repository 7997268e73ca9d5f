/*
 * Connects login screens to the shared LoginRepository. One-key, account and third-party login and
 * binding go straight to the repository, after the caller's LoginListener is registered so that
 * repository results reach it. Sending an SMS login code is the one flow handled here, in a
 * coroutine: a registration check, then the send, each on the IO dispatcher, with the outcome
 * posted to sendLoginCodeResult as a code and message pair. Listeners stay registered until
 * removeListener is called with the same instance.
 */
package com.tormeria.howear.view.user.login.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.StringUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.ExceptionHandle
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.howear.login.LoginRepository
import com.tormeria.howear.view.user.login.LoginEnum
import com.tormeria.howear.view.user.login.LoginListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel : BaseViewModel() {
    val loginRepository by lazy { LoginRepository.getInstance() }

    /**
     * Holds the code and message of the last send attempt. Success is posted as 200 whatever code
     * the server returned, and failures carry the code from the check, the send or the mapped
     * exception.
     */
    val sendLoginCodeResult = MutableLiveData<Pair<Int, String>>()

    fun addListener(loginListener: LoginListener) {
        loginRepository.registerLoginListener(loginListener)
    }

    fun removeListener(loginListener: LoginListener){
        loginRepository.unRegisterLoginListener(loginListener)
    }

    fun initOneKey(context: Activity, loginListener: LoginListener) {
        addListener(loginListener)
        loginRepository.initOneKey(context)
    }

    fun login(le: LoginEnum, context: Activity,  account:String?, pwd:String?, loginListener: LoginListener) {
        addListener(loginListener)
        loginRepository.login(le, context, account, pwd)
    }

    fun bindThird(le: LoginEnum, context: Activity, loginListener: LoginListener) {
        addListener(loginListener)
        loginRepository.bindThird(le, context)
    }

    fun setBindModel(isBind:Boolean){
        loginRepository.setBindModel(isBind)
    }

    /**
     * Shows the loading dialog, which the finally block dismisses on every path. The send runs
     * only if smsCheckRegister succeeds. Code 10010 from the send, and 10000 or 10003 from the
     * check, skip the toast but are still posted.
     */
    fun sendLoginCode(account:String) {
        defUI.showDialog.call()
        viewModelScope.launch {
            try {
                val ro = withContext(Dispatchers.IO) {
                    loginRepository.dataSource.smsCheckRegister(account)
                }
                if (ro.isSuccess) {
                    val result = withContext(Dispatchers.IO) {
                        loginRepository.dataSource.sendLoginCode(account)
                    }
                    if (result.isSuccess) {
                        ToastUtils.showToast(StringUtils.getString(R.string.code_send_success))
                        sendLoginCodeResult.value = Pair(200, result.msg?:"")
                    } else {
                        if (result.code != 10010) {
                            ToastUtils.showToast(result.msg)
                        }
                        sendLoginCodeResult.value = Pair(result.code, result.msg?:"")
                    }
                }else{
                    if(ro.code != 10000 && ro.code != 10003){
                        ToastUtils.showToast(ro.msg)
                    }
                    sendLoginCodeResult.value = Pair(ro.code, ro.msg?:"")
                }
            } catch (e: Exception) {
                // Exceptions from either call are mapped to a code and message, logged, and posted
                // the same way as server failures.
                val error = ExceptionHandle.handleException(e)
                LogUtils.e(TAG, error.code.toString() + ":" + error.errMsg)
                ToastUtils.showToast(StringUtils.getString(R.string.code_send_fail))
                sendLoginCodeResult.value = Pair(error.code, error.errMsg)
            } finally {
                defUI.dismissDialog.call()
            }
        }
    }

}
