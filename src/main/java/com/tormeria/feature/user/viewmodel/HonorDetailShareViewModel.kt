/*
 * Fetches a download URL for the system language code and publishes it through downloadUrlResult.
 */
package com.tormeria.feature.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LanguageUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager

class HonorDetailShareViewModel : BaseViewModel() {

    val downloadUrlResult = MutableLiveData<String>()

    fun downloadUrl() {
        launchOnlyResult({
            RetrofitManager.instance.apiWake.downloadUrl(LanguageUtils.getSystemLanguage().language)
        }, {
            // Assigning value directly, unlike postValue, requires this callback to run on the
            // main thread.
            downloadUrlResult.value = it
        })
    }
}
