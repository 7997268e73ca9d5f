/*
 * Fetches the languages the product supports from the AI service and posts them as a mutable list,
 * with the default dialog shown until the callback arrives.
 */
package com.tormeria.module.jacket.oneTrans

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.commponent.ServiceManager

class OneTransViewModel : BaseViewModel() {

    val languageListLiveData = MutableLiveData<MutableList<AiLanguage>>()

    fun requestLangList(productId: Int) {
        defUI.showDialog.call()
        ServiceManager.aiService.requestSupportLan(productId, object : BaseCallback<List<AiLanguage>>() {
            override fun callback(code: Int, t: List<AiLanguage>) {
                // The dialog is dismissed only here, so it stays up until the service calls back.
                languageListLiveData.postValue(t.toMutableList())
                defUI.dismissDialog.call()
            }
        })
    }
}
