/*
 * Backs the friend address book screen. friendList posts any cached list from a per-user file at
 * once, then fetches from the network. It tags each friend with an uppercase initial from
 * PinyinUtils, sorts by it, rewrites the cache and posts again, so observers may receive two
 * emissions. updateSingle sends a friend update with isConcern and closes the loading dialog
 * whether the call succeeds or fails.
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
import com.tormeria.commonui.dialog.LoadingDialog
import java.util.Locale

class FriendAddressBookViewModel : BaseViewModel() {

    val friendListData = MutableLiveData<BasicResponse.FriendBean>()

    /**
     * Lazy, so the uid is read on first use and kept for this ViewModel's lifetime; a different
     * user's cache file is only picked up by a new instance.
     */
    val fileName by lazy { "cache_friend_" + UserDao.getUid().toString() }

    fun friendList() {
        launchOnlyResult(
            block = {
                // Show the cached list first, then refresh from the network
                val list = SerializableUtil.readSerializable(
                    context = Utils.getApp(),
                    fileName = fileName
                ) as BasicResponse.FriendBean?
                if (list != null) {
                    // postValue because the block may run off the main thread; on a cache hit,
                    // observers see the stored list first and the fresh one later.
                    friendListData.postValue(list)
                }
                RetrofitManager.getInstance().apiFriend.friendList()
            },
            success = {
                launchIO {
                    // The letter is set here on every fetch, and both the sort and the saved cache
                    // depend on it being filled first.
                    it.friendList.forEach { friend ->
                        friend.letter =
                            PinyinUtils.getPinyinFirstLetter(friend.displayName)
                                .uppercase(Locale.ROOT)
                    }
                    if (it.friendList.size > 1) {
                        // sortBy is stable, so friends sharing an initial keep the order the
                        // server returned.
                        it.friendList.sortBy { friend -> friend.letter }
                    }
                    // Saving after sorting means the next cache read is already in display order.
                    SerializableUtil.saveSerializable(Utils.getApp(), it, fileName)
                    friendListData.postValue(it)
                }
            }
        )
    }


    val updateSingleData = MutableLiveData<String>()

    fun updateSingle(friendUserID: Long, isConcern: Int) {
        launchOnlyResult(
            block = {
                val req = BasicRequest.UpdateSingleReq(friendUserID, 1, isConcern)
                RetrofitManager.getInstance().apiFriend.updateSingle(req)
            },
            success = {
                LoadingDialog.dismissLoading()
                updateSingleData.value = it
            },
            error = {
                LoadingDialog.dismissLoading()
            }
        )
    }

}
