/*
 * Fetches the languages supported for a product id while a loading dialog is shown. The result is
 * delivered through languageListLiveData with postValue, which is allowed from any thread, and the
 * dialog is then dismissed.
 */
package com.tormeria.module.ai.subtitles

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.commponent.ServiceManager

class AiSubtitlesViewModel: BaseViewModel() {
    val languageListLiveData = MutableLiveData<List<AiLanguage>>()

    fun requestLangList(productId: Int) {
        defUI.showDialog.call()
        ServiceManager.getAiService().requestSupportLan(productId, object: BaseCallback<List<AiLanguage>>(){
            override fun callback(code: Int, t: List<AiLanguage>) {
                languageListLiveData.postValue(t)
                defUI.dismissDialog.call()
            }
        })
    }
}
