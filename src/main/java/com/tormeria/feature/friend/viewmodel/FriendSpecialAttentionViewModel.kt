/*
 * Loads the focus friends list and each friend's health data. Both results are kept in the shared
 * FriendTypeCastTool as well as here. The health result is merged there by friend id, and only
 * that id is posted, so observers must read the data back from FriendTypeCastTool.
 */
package com.tormeria.feature.friend.viewmodel

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.friend.FriendHomeBean
import com.tormeria.common.network.entity.friend.FriendUserHealthData
import com.tormeria.common.work.FriendTypeCastTool

open class FriendSpecialAttentionViewModel : BaseViewModel() {
    val focusFriendsData = MutableLiveData<FriendHomeBean>()
    /**
     * Holds the id of the friend whose health data was just stored, not the data itself.
     */
    val friendsHealthData = MutableLiveData<Long>()

    fun loadFocusFriendsList() {
        launchOnlyResult({
            RetrofitManager.instance.apiFriend.focusFriendsList()
        }, { friends ->
            FriendTypeCastTool.friendHomeBean = friends
            focusFriendsData.value = friends
        })
    }

    fun loadFriendsHealthy(friendUserId: Long) {
        launchOnlyResult({
            // The timestamp is sent in seconds, e.g. 1700000000123 ms becomes 1700000000.
            RetrofitManager.instance.apiFriend
                .getUserHealthData(friendUserId, System.currentTimeMillis() / 1000)
        }, {
            launchIO {
                FriendTypeCastTool.addOrChangeFriendUserAllData(friendUserId, it)
                // Posted only after the store above, so an observer reading by this id finds the
                // new data.
                friendsHealthData.postValue(friendUserId)
            }
        })
    }
}
