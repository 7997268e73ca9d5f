/*
 * Backs the friend profile screens: each public method sends one friend API request through
 * launchOnlyResult and writes the outcome into its own LiveData for observers. The first lambda
 * makes the call, the second receives the result, and the third, where given, handles failure by
 * clearing data, setting a false flag or posting the error message as a toast. The LiveData fields
 * are the only state and do not depend on one another, so calls need no set order.
 */
package com.tormeria.feature.friend.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.GetUserInfoCallback
import cn.jpush.im.android.api.model.UserInfo
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.utils.ToastUtils

class FriendInfoViewModel : BaseViewModel() {

    /**
     * Holds the last fetched detail, or null after a failed lookup, so observers can tell a
     * failure from a result.
     */
    val userDetailData = MutableLiveData<BasicResponse.UserDetail?>()
    /**
     * Set to 1 on a successful add; a failure only shows a toast and leaves this value unchanged.
     */
    val addFriendData = MutableLiveData<Int?>()
    /**
     * Gets true or false for every update attempt, so observers hear about both outcomes.
     */
    val updateFriendInfoData = MutableLiveData<Boolean>()
    val friendDeleteData = MutableLiveData<Long>()
    val updateSingleData = MutableLiveData<String>()

    fun userDetail(imUserName: String?, userId: Long) {
        launchOnlyResult(
            {
                // Without an IM user name the lookup goes by user id, flagged with 1
                val userName = if (TextUtils.isEmpty(imUserName)) {
                    userId.toString()
                } else {
                    imUserName!!
                }
                // Example: imUserName null and userId 42 sends ("42", 1); imUserName "abc" sends
                // ("abc", 0).
                RetrofitManager.instance.apiFriend
                    .userDetail(userName, if (TextUtils.isEmpty(imUserName)) 1 else 0)
            },
            {
                userDetailData.value = it
            },
            error = {
                userDetailData.value = null
            }, isShowDialog = true
        )
    }

    fun addFriend(param: BasicRequest.AddFriendPReq) {
        launchOnlyResult(
            {
                RetrofitManager.instance.apiFriend.add(param)
            },
            {
                addFriendData.value = 1
            },
            {
                ToastUtils.showToast(it.errMsg)
            }
        )
    }

    fun updateFriendInfo(param: BasicResponse.FriendInfo) {
        launchOnlyResult(
            {
                RetrofitManager.instance.apiFriend.updateAll(param)
            },
            {
                updateFriendInfoData.value = true
            },
            error = {
                defUI.toastEvent.postValue(it.errMsg)
                updateFriendInfoData.value = false
            }
        )
    }

    fun friendDelete(friendUserId: Long) {
        launchOnlyResult(
            {
                RetrofitManager.instance.apiFriend
                    .friendDelete(friendUserId)
            },
            {
                // Publishes the id that was passed in, not anything read from the response.
                friendDeleteData.value = friendUserId
            },
            { it ->
                defUI.toastEvent.postValue(it.errMsg)
            }
        )
    }

    /**
     * Sends only the remark, with the second id fixed at 0L; failures have no handler here and
     * never reach updateSingleData.
     */
    fun updateSingle(friendUserID: Long, remark: String) {
        launchOnlyResult(
            {
                RetrofitManager.instance.apiFriend
                    .updateSingle(
                        BasicRequest.UpdateSingleReq(
                            friendUserID,
                            0L,
                            remark = remark
                        )
                    )
            },
            {
                updateSingleData.value = it
            }
        )
    }

    // Drops the locally cached IM avatar files of the given user
    private fun updateImAvatar(response: BasicResponse.UserDetail?) {
        // A null response skips the IM lookup entirely.
        response?.let { userDetail ->
            JMessageClient.getUserInfo(userDetail.imUserName, object : GetUserInfoCallback() {
                override fun gotResult(responseCode: Int, desc: String, userInfo: UserInfo?) {
                    // Files are deleted only when the lookup returns code 0 with a user; any other
                    // result leaves the cache as it was.
                    if (responseCode == 0) {
                        userInfo?.let {
                            FileUtils.delete(userInfo.avatarFile)
                            FileUtils.delete(userInfo.bigAvatarFile)
                        }
                    }
                }
            })
        }
    }
}
