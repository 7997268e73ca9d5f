/*
 * Fetches the current member's user info through the user API and publishes it as LiveData for an
 * observing screen.
 */
package com.tormeria.feature.user.exchangeCode

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.model.UserModel

class DialExchangeViewModel : BaseViewModel() {
    /**
     * postValue lets the request callbacks update it from any thread.
     */
    val membersUserInfoData = MutableLiveData<UserModel?>()
    fun getMembersUserInfo() {
        launchOnlyResult({
            RetrofitManager.instance.apiUser.getMembersUserInfo(BasicRequest.MembersUserInfo())
        }, { result ->
            membersUserInfoData.postValue(result)
        }, {
            // The last callback posts null, so observers must handle a missing model.
            membersUserInfoData.postValue(null)
        })
    }
}
