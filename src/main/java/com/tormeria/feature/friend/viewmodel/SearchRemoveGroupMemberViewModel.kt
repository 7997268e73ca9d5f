/*
 * Filters an already-loaded list of group members by a search key and publishes the matches to
 * observers through searchData. The work runs inside launchIO, and the result is sent back with
 * postValue.
 */
package com.tormeria.feature.friend.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.jpush.im.android.api.model.GroupMemberInfo
import com.tormeria.common.base.BaseViewModel

class SearchRemoveGroupMemberViewModel : BaseViewModel(){
    val searchData = MutableLiveData<List<GroupMemberInfo>>()


    // 无法分页，只能在所有群成员里查询
    fun search(key: String, list: List<GroupMemberInfo>?) {
        launchIO {
            var filterList: List<GroupMemberInfo>? = null
            // A null member list skips filtering, so null is posted rather than an empty list.
            if (list != null) {
                filterList = list.filter {
                    // A member matches if the key appears in its group nickName, or in its user's
                    // nickname, userName or notename. A missing user or field counts as no match,
                    // and contains here is case-sensitive.
                    it.nickName.toString().contains(key) ||
                            it.userInfo?.nickname?.contains(key) ?: false ||
                            it.userInfo?.userName?.contains(key) ?: false ||
                            it.userInfo?.notename?.contains(key) ?:false
                }
            }
            // postValue, unlike assigning value, may be called from a non-main thread.
            searchData.postValue(filterList)
        }
    }


}
