/*
 * Extends LoginViewModel to read and create third-party account bindings. getBind loads the
 * current bindings into bindResult without a dialog. bind sends one platform and openId pair and
 * emits the Boolean reply to bindData.
 */
package com.tormeria.howear.view.user.login.viewmodel

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BindEntity

class ThirdBindVIewModel : LoginViewModel() {

    val bindResult = MutableLiveData<BindEntity>()
    val bindData=MutableLiveData<Boolean>()
    fun getBind() {
        launchOnlyResult({
            RetrofitManager.getInstance()
                .apiAccount.getBind()
        }, {
            bindResult.value = it
        })
    }

    fun  bind(openId:String,platform:String){
            launchOnlyResult({
                RetrofitManager.getInstance()
                    .apiAccount.bind(BasicRequest.Bind(platform,openId,"1"))
            }, {
                bindData.value=it
            }, isShowDialog = true)
    }
}
