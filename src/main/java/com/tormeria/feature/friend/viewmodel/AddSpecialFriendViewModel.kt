/*
 * Loads the friend list for choosing special friends and sends per-friend and ordering changes.
 * friendList fetches the list, gives each entry the uppercase pinyin first letter of its
 * displayName, sorts by that letter, then posts the whole response. updateSingle and concernSort
 * each publish the server's string result through their own LiveData, which observers watch for
 * completion.
 */
package com.tormeria.feature.friend.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.utils.PinyinUtils

class AddSpecialFriendViewModel: BaseViewModel() {
    val friendListData = MutableLiveData<BasicResponse.FriendBean>()
    val updateSingleData = MutableLiveData<String>()
    val concernSortData = MutableLiveData<String>()

    //朋友列表
    fun friendList() {
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiFriend
                    .friendList()
            },
            success = {
                launchIO {
                    // This runs inside launchIO, so letter conversion and sorting stay off the
                    // main thread.
                    for (bean in it.friendList) {
                        bean.letter =
                            PinyinUtils.getPinyinFirstLetter(bean.displayName).uppercase()
                    }
                    // sortBy is stable, so friends sharing a letter keep server order; for
                    // example, letters [B, A, B] become [A, B, B].
                    if (it.friendList.size > 1) {
                        it.friendList.sortBy { item -> item.letter }
                    }
                    // postValue is needed here because this code is in the IO coroutine.
                    friendListData.postValue(it)
                }
            })
    }

    /**
     * Sends one change for one friend, with a fixed 1 as the second request argument.
     */
    fun updateSingle(friendUserID: Long, isConcern: Int) {
        launchOnlyResult(
            block = {
                val body = BasicRequest.UpdateSingleReq(friendUserID, 1, isConcern)
                RetrofitManager.getInstance().apiFriend
                    .updateSingle(body)
            },
            success = {
                updateSingleData.value = it
            })
    }

    /**
     * Sends the user ids in the order given; for example, friends with ids 5 then 9 are sent as
     * [5, 9].
     */
    fun concernSort(list: MutableList<BasicResponse.FriendList>) {
        launchOnlyResult(
            block = {
                val userIds = mutableListOf<Long>()
                for (friend in list) {
                    userIds.add(friend.userId)
                }
                RetrofitManager.getInstance().apiFriend
                    .concernSort(userIds)
            },
            success = {
                concernSortData.value = it
            })
    }
}
