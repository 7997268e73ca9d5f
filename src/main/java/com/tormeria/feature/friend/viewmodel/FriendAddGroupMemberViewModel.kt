/*
 * Filters a caller-supplied list of concern-group entries by a search key inside launchIO and
 * posts the matches to searchData.
 */
package com.tormeria.feature.friend.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.BasicResponse

class FriendAddGroupMemberViewModel : BaseViewModel() {

    val searchData = MutableLiveData<List<BasicResponse.ConcernGroupList>>()

    fun search(key: String,list:List<BasicResponse.ConcernGroupList>){
        launchIO{
            // Matching is a case-sensitive substring test, a null nickname, remark or imUserName
            // just fails that clause, and an empty key matches every entry.
            val result = list.filter {
                it.userId.toString().contains(key) ||
                        it.nickname?.contains(key) == true ||
                        it.remark?.contains(key) == true ||
                        it.imUserName?.contains(key) == true
            }
            searchData.postValue(result)
        }
    }
}
