/*
 * Fetches a download URL for the device's system language code and publishes it to
 * qrCodeUrlResult; because no error callback is given, a failed request leaves the value
 * unchanged.
 */
package com.tormeria.feature.course.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LanguageUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager

class PlanShareViewModel : BaseViewModel() {

    val qrCodeUrlResult: MutableLiveData<String?> by lazy { MutableLiveData() }
    fun qrCodeUrl() {
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiWake.downloadUrl(LanguageUtils.getSystemLanguage().language)
            },
            success = {
                qrCodeUrlResult.value = it
            }
        )
    }

}
