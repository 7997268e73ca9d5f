/*
 * Asks the server for a download link in the system locale's language and publishes it through
 * downloadUrlResult for observers, with BaseViewModel's launchOnlyResult running the request.
 */
package com.tormeria.module.ai.appllm

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LanguageUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager

class AppLLMShareViewModel : BaseViewModel() {

    val downloadUrlResult = MutableLiveData<String>()

    fun downloadUrl() {
        launchOnlyResult({
            // Uses only the system locale's language code, such as "en", with no country part.
            val language = LanguageUtils.getSystemLanguage().language
            RetrofitManager.instance.apiWake.downloadUrl(language)
        }, {
            downloadUrlResult.value = it
        })
    }
}
