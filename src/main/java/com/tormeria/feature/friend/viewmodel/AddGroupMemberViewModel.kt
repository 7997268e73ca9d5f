/*
 * Exposes group-member and friend data to the UI through LiveData fields that each request fills
 * in. Public calls fetch the add/remove candidates for a group, send a member add or delete, or
 * load the friend list. The friend list is shown from a per-user cache first and then from the
 * network; the fresh copy gets first letters, is sorted and is written back to the cache. A
 * private chain fetches the group's members, then the friend list, and splits the friends into
 * concern and common lists that leave out anyone already in the group.
 */
package com.tormeria.feature.friend.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.PinyinUtils
import com.tormeria.common.utils.SerializableUtil

class AddGroupMemberViewModel : BaseViewModel() {

    val groupAddDelListData = MutableLiveData<BasicResponse.GroupAddDel>()
    val groupMemberOpData = MutableLiveData<Boolean>()
    val friendListData = MutableLiveData<BasicResponse.FriendBean>()
    /**
     * Lazy, so the user id is read on first use; each user gets their own cache file.
     */
    val fileName by lazy { "cache_friend_${UserDao.getUid()}" }
    val concernListData = MutableLiveData<List<BasicResponse.FriendList>>()
    val commonListData = MutableLiveData<List<BasicResponse.FriendList>>()

    /**
     * 群组添加/删除列表(可添加成员、可移除成员)
     */
    fun groupAddDelList(groupId: Long, type: Int) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiFriend.groupAddDelList(groupId, type)
        }, { groupAddDelListData.value = it })
    }

    /**
     * 群组 添加/删除成员
     */
    fun groupMemberOp(type: Int, groupId: Long, memList: List<String>) {
        launchOnlyResult({
            // A type of 0 fills only addIds and 1 fills only delIds; any other value sends both
            // lists empty.
            val request = BasicRequest.GroupMemberOp(
                groupId = groupId,
                addIds = if (type == 0) memList else emptyList(),
                delIds = if (type == 1) memList else emptyList()
            )
            RetrofitManager.getInstance().apiFriend.groupMemberOp(request)
        }, { groupMemberOpData.value = it })
    }


    /**
     * 好友列表
     */
    fun friendList() {
        launchOnlyResult({
            // If the cache read returns null, nothing is posted and the UI waits for the network
            // copy.
            val localResult = SerializableUtil.readSerializable(Utils.getApp(), fileName) as BasicResponse.FriendBean?
            localResult?.let { friendListData.postValue(it) }
            RetrofitManager.getInstance().apiFriend.friendList()
        }, { request ->
            launchIO {
                // 转换
                request.friendList.forEach { f ->
                    f.letter = PinyinUtils.getPinyinFirstLetter(f.displayName).uppercase()
                }
                // sortBy sorts the list in place, so it must be mutable; lists of size 0 or 1 skip
                // sorting.
                request.friendList.run {
                    if (this.size > 1) {
                        this.sortBy { f -> f.letter }
                    }
                }
                // Saving after sorting means the next cached read is already lettered and ordered.
                SerializableUtil.saveSerializable(Utils.getApp(), request, fileName)
                friendListData.postValue(request)
            }
        })
    }

    private fun groupMemberInfos(groupId: Long) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiFriend.groupMemberInfos(groupId)
        }, {
            // 这是已加入群成员
            friendList(it.imUserInfoGroupVoList)
        })
    }

    /**
     * This path caches the raw response, without first letters or sorting.
     */
    private fun friendList(list: List<BasicResponse.IMUserInfoGroupVoList>) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiFriend.friendList()
        }, { friendList ->
            SerializableUtil.saveSerializable(Utils.getApp(), friendList, fileName)
            filter(friendList, list)
        })
    }

    private fun filter(friendList: BasicResponse.FriendBean, list: List<BasicResponse.IMUserInfoGroupVoList>) {
        // Keeps only friends whose imUserName matches no member; members [a, b] and concern [a, c]
        // leave [c].
        launchIO {
            // 关注好友
            val removeNInList1 = friendList.concernFriendList.filter { f ->
                list.filter { bg ->
                    f.imUserName.contentEquals(bg.imUserName)
                }.isEmpty()
            }
            concernListData.postValue(removeNInList1)
            // 好友
            val removeNInList2 = friendList.friendList.filter { f ->
                list.filter { bg ->
                    f.imUserName.contentEquals(bg.imUserName)
                }.isEmpty()
            }
            commonListData.postValue(removeNInList2)
        }
    }
}
