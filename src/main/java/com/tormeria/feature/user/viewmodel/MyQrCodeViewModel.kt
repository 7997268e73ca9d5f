/*
 * Fetches the user's QR code from the user API when qrCode() is called and publishes it through
 * qrCodeResult.
 */
package com.tormeria.feature.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.QrCodeModel

class MyQrCodeViewModel : BaseViewModel() {

    val qrCodeResult = MutableLiveData<QrCodeModel>()
    //我的二维码
    fun qrCode() {
        launchOnlyResult({
            RetrofitManager.instance.apiUser.userQrCode()
        }, {
            // Assigned with value, which LiveData allows only on the main thread.
            qrCodeResult.value = it
        })
    }
}
