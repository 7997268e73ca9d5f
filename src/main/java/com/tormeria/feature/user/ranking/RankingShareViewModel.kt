/*
 * Requests a download URL in the device's language and posts the returned string to
 * qrCodeUrlResult.
 */
package com.tormeria.feature.user.ranking

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.LanguageUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager

class RankingShareViewModel : BaseViewModel() {

    val qrCodeUrlResult: MutableLiveData<String> = MutableLiveData()

    fun qrCodeUrl() {
        launchOnlyResult({
            val api = RetrofitManager.getInstance().apiWake
            // Only the language part of the system locale is sent, for example "en" for an English
            // locale.
            api.downloadUrl(LanguageUtils.getSystemLanguage().language)
        }, {
            qrCodeUrlResult.value = it
        })
    }

}
