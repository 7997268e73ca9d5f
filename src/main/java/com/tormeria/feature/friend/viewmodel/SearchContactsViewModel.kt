/*
 * Searches users by key through apiFriend.userSearch and, in launchOnlyResult's result block,
 * publishes the returned list to searchData using value rather than postValue.
 */
package com.tormeria.feature.friend.viewmodel

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse.UserSearchBean

class SearchContactsViewModel : BaseViewModel() {

    val searchData = MutableLiveData<MutableList<UserSearchBean>>()

    fun search(key: String) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiFriend.userSearch(key)
        }, {
            searchData.value = it
        })
    }
}
