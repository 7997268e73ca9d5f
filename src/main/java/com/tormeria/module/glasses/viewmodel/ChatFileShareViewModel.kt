/*
 * Asks the wake API for a download link in the system's language code and posts it to
 * downloadUrlResult when launchOnlyResult reports success.
 */
package com.tormeria.module.glasses.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LanguageUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager

class ChatFileShareViewModel : BaseViewModel() {
    val downloadUrlResult = MutableLiveData<String?>()
    fun downloadUrl() {
        launchOnlyResult({
            val language = LanguageUtils.getSystemLanguage().language
            RetrofitManager.getInstance().apiWake.downloadUrl(language)
        }, {
            downloadUrlResult.value = it
        })
    }
}
