/*
 * Fetches the friend group list from the friend API and publishes it through groupListData; each
 * groupList call sends a new request.
 */
package com.tormeria.feature.friend.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse

class GroupListViewModel : BaseViewModel() {
    val groupListData = MutableLiveData<List<BasicResponse.GroupList>>()

    fun groupList() {
        launchOnlyResult({
            RetrofitManager.instance.apiFriend.groupList()
        }, {
            groupListData.value = it
        })
    }
}
