/*
 * Loads the friend list once and then filters it in memory on each search instead of calling the
 * server again. friendList stores the response in a private LiveData, and search reads its current
 * value, so a search yields nothing until a friend list has been stored.
 */
package com.tormeria.feature.friend.viewmodel

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse

class FriendSearchViewModel : BaseViewModel() {
    private val friendListData = MutableLiveData<BasicResponse.FriendBean>()
    val searchData = MutableLiveData<List<BasicResponse.FriendList>>()

    fun friendList() {
        launchOnlyResult({
            RetrofitManager.instance.apiFriend.friendList()
        }, {
            // postValue applies the value later on the main thread, so a search started right away
            // may still see no list.
            friendListData.postValue(it)
        })
    }

    fun search(key: String) {
        launchIO {
            friendListData.value?.also {
                val result = mutableListOf<BasicResponse.FriendList>()
                // The match is a case-sensitive substring test on the userId digits, nickname,
                // remark or imUserName; null fields never match. For example, key "12" matches
                // userId 5123, and an empty key matches everyone.
                it.concernFriendList.filter { friend ->
                    friend.userId.toString().contains(key) || friend.nickname?.contains(key) == true || friend.remark?.contains(key) == true || friend.imUserName?.contains(
                        key
                    ) == true
                }.also { list ->
                    result.addAll(list)
                }
                // Results keep this order: matches from concernFriendList, then matches from
                // friendList. A friend in both lists appears twice.
                it.friendList.filter { friend ->
                    friend.userId.toString().contains(key) || friend.nickname?.contains(key) == true || friend.remark?.contains(key) == true || friend.imUserName?.contains(
                        key
                    ) == true
                }.also { list ->
                    result.addAll(list)
                }

                searchData.postValue(result)
            }
        }
    }
}
