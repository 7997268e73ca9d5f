/*
 * Loads the friend list, either on its own sorted by display name or reduced to the people who are
 * not members of a given group. The group path chains two requests: groupMemberInfos passes its
 * member list to the private friendList, which hands that list and the friend response to filter,
 * which publishes the two reduced lists.
 */
package com.tormeria.feature.friend.viewmodel

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse.FriendBean
import com.tormeria.common.network.entity.BasicResponse.FriendList
import com.tormeria.common.network.entity.BasicResponse.IMUserInfoGroupVoList

class RemoveGroupMemberViewModel : BaseViewModel() {

    val friendListData = MutableLiveData<FriendBean>()
    /**
     * Concern-list entries whose imUserName matches no group member; only filter sets this.
     */
    val concernListData = MutableLiveData<List<FriendList>>()
    /**
     * The same reduction applied to the ordinary friend list; filter posts it after
     * concernListData.
     */
    val commonListData = MutableLiveData<List<FriendList>>()

    /**
     * 获取好友列表
     */
    fun friendList() {
        launchOnlyResult({
            RetrofitManager.getInstance().apiFriend.friendList()
        }, {
            // Sorts the returned bean's list in place before publishing, so observers see
            // friendList ordered by displayName.
            if (it.friendList.size > 1) {
                it.friendList.sortBy { sort ->
                    sort.displayName
                }
            }
            friendListData.value = it
        })
    }

    /**
     * 拉取群成员
     */
    fun groupMemberInfos(groupId: Long) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiFriend.groupMemberInfos(groupId)
        }, {
            friendList(it.imUserInfoGroupVoList)
        })
    }

    private fun friendList(list: MutableList<IMUserInfoGroupVoList>) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiFriend.friendList()
        }, {
            filter(it, list)
        })
    }

    fun filter(friendBean: FriendBean, list: MutableList<IMUserInfoGroupVoList>) {
        launchIO {
            val concernList = mutableListOf<FriendList>()
            friendBean.concernFriendList.forEach { list1 ->
                val filter = list.filter {
                    // A friend is dropped when any group member has an equal imUserName; with an
                    // empty member list every friend is kept.
                    list1.imUserName.contentEquals(it.imUserName)
                }
                if (filter.isEmpty()) {
                    concernList.add(list1)
                }
            }
            concernListData.postValue(concernList)

            val friendList = mutableListOf<FriendList>()
            friendBean.friendList.forEach { list1 ->
                val filter = list.filter {
                    list1.imUserName.contentEquals(it.imUserName)
                }
                if (filter.isEmpty()) {
                    friendList.add(list1)
                }
            }
            commonListData.postValue(friendList)
        }
    }
}
