/*
 * Sends a JSON string as the user info update body and reports the outcome in
 * userAllInfoUpdateResult: true on success, false on error.
 */
package com.tormeria.howear.view.app.setting

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class UnitViewModel : BaseViewModel() {

    val userAllInfoUpdateResult = MutableLiveData<Boolean>()

    /**
     * param is sent unchanged with a JSON UTF-8 media type and is not parsed here, so the caller
     * must supply the JSON.
     */
    fun userAllInfoUpdate(param: String) {
        launchOnlyResult(
            block = {
                val mBody = param
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                RetrofitManager.instance.apiUser.userAllInfoUpdate(mBody)
            },
            success = {
                userAllInfoUpdateResult.value = true
            },
            error = { userAllInfoUpdateResult.value = false },
            isShowDialog = true
        )
    }
}
