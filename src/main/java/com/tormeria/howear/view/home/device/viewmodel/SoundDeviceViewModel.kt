/*
 * Asks the AI service which languages a product supports and publishes the list through
 * languageListLiveData, with the shared loading dialog shown until the answer arrives.
 */
package com.tormeria.howear.view.home.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.commponent.ServiceManager

class SoundDeviceViewModel : BaseDeviceViewModel() {

    val languageListLiveData = MutableLiveData<List<AiLanguage>>()

    /**
     * The dialog is closed only inside the callback, and postValue lets that callback deliver the
     * list from whatever thread the service answers on.
     */
    fun requestLangList(productId: Int) {
        defUI.showDialog.call()
        ServiceManager.getAiService().requestSupportLan(
            productId,
            object : BaseCallback<List<AiLanguage>>() {
                override fun callback(code: Int, t: List<AiLanguage>) {
                    languageListLiveData.postValue(t)
                    defUI.dismissDialog.call()
                }
            })
    }
}
