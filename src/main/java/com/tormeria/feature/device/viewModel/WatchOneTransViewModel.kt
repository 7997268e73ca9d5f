package com.tormeria.feature.device.viewModel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.commponent.ServiceManager

/**
 * The watch's one-tap translation page: the languages the AI service offers for the watch's
 * project, asked once the user opens a language picker with none loaded.
 */
class WatchOneTransViewModel : BaseViewModel() {

    val languageListLiveData = MutableLiveData<List<AiLanguage>>()

    fun requestLangList(projectId: Int) {
        defUI.showDialog.call()
        ServiceManager.getAiService().requestSupportLan(
            projectId,
            object : BaseCallback<List<AiLanguage>>() {
                override fun callback(code: Int, t: List<AiLanguage>) {
                    languageListLiveData.postValue(t)
                    defUI.dismissDialog.call()
                }
            })
    }
}
