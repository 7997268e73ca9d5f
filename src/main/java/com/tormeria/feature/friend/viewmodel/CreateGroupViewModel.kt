/*
 * Fetches the friend list through the friend API and, on success, sorts friends by display name,
 * drops friend and concern entries whose imUserName is empty, then publishes that same response
 * object to friendListData.
 */
package com.tormeria.feature.friend.viewmodel

import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse

class CreateGroupViewModel : BaseViewModel() {

    val friendListData = MutableLiveData<BasicResponse.FriendBean>()

    fun friendList(){
        launchOnlyResult({
            RetrofitManager.instance
            .apiFriend
            .friendList()
        },{
            val friendList = it.friendList
            // Sorting only runs with two or more entries, and sortBy reorders the response's own
            // list in place.
            if (friendList.size > 1){
                friendList.sortBy { item -> item.displayName }
            }
            val concernFriendList = it.concernFriendList
            // This is the same list reference as friendList, so the removals below act on the
            // already sorted list.
            val friendList2 = it.friendList
            // Drop entries without an IM account; removeIf needs API 24
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                concernFriendList.removeIf {s -> TextUtils.isEmpty(s.imUserName) }
                friendList2.removeIf {s -> TextUtils.isEmpty(s.imUserName) }
            }else{
                concernFriendList.removeAll(concernFriendList.filter { s -> TextUtils.isEmpty(s.imUserName) })
                friendList2.removeAll(friendList2.filter { s -> TextUtils.isEmpty(s.imUserName) })
            }
            friendListData.value = it
        })

    }

}
