/*
 * Fetches one user's profile by uid through the friend API and publishes it to observers through
 * userInfoData.
 */
package com.tormeria.feature.friend.viewmodel

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.friend.FamilyMemberModel

class FriendInviteViewModel : BaseViewModel() {
    val userInfoData = MutableLiveData<FamilyMemberModel>()

    fun findUserInformation(uid: String) {
        launchOnlyResult({
            RetrofitManager.instance.apiFriend.findUserInformation2(uid)
        }, {
            // The value is set directly rather than posted, which LiveData allows only on the main
            // thread.
            userInfoData.value = it
        })
    }
}
