/*
 * Fetches the languages for the real-time communication channel and publishes them through
 * LiveData, which the activity both observes and reads as a cache.
 */
package com.tormeria.module.jacket.comm

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.DeviceChannel

class SelectCommViewModel : BaseViewModel() {
    val languageListLiveData = MutableLiveData<MutableList<AiLanguage>>()

    fun requestLangList(productId: Int) {
        // The loading dialog is dismissed only inside the callback, after the list has been
        // posted.
        defUI.showDialog.call()
        ServiceManager.aiService.requestLanguageChannelLan(DeviceChannel.LanguageChannel.RTC, productId,object : BaseCallback<List<AiLanguage>>() {
            override fun callback(code: Int, t: List<AiLanguage>) {
                // postValue lets the result be set from any thread; the list is copied into a
                // mutable one because the activity sets check and enable flags on its items.
                languageListLiveData.postValue(t.toMutableList())
                defUI.dismissDialog.call()
            }
        })
    }
}
