/*
 * Requests a download link from the server, passing the system language code. The returned string
 * is then published through downloadUrlResult for observers.
 */
package com.tormeria.feature.friend.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LanguageUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager

class FriendsHomeShareViewModel : BaseViewModel() {
    val downloadUrlResult = MutableLiveData<String>()

    fun downloadUrl() {
        launchOnlyResult({
            // Language code of the system locale, such as "en", not the app's own locale.
            val language = LanguageUtils.getSystemLanguage().language
            RetrofitManager.getInstance().apiWake.downloadUrl(language)
        }, {
            downloadUrlResult.value = it
        })
    }

}
