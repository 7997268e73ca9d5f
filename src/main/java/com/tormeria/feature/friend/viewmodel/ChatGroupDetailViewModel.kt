/*
 * Sends group requests (member info, do-not-disturb, exit, dissolve, rename) through the friend
 * API using the base class's launchOnlyResult helper, and publishes each outcome to a LiveData
 * field for observers. Calls can come in any order and share no state other than these fields.
 * Exit and dissolve both write groupExitData, so an observer cannot tell which call produced a
 * value.
 */
package com.tormeria.feature.friend.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.utils.ToastUtils
import com.tormeria.feature.friend.R

class ChatGroupDetailViewModel : BaseViewModel() {
    /**
     * Holds the latest group info, and only groupInfo writes it.
     */
    val groupInfoData = MutableLiveData<BasicResponse.GroupInfo>()

    /**
     * 群组信息
     */
    fun groupInfo(groupId: Long) {
        // Only this request passes isShowDialog = true, while the others use the helper's default.
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiFriend.groupMemberInfos(groupId)
            },
            success = {
                groupInfoData.value = it
            },
            isShowDialog = true
        )
    }

    val updateGroupDisturbData = MutableLiveData<Boolean>()

    /**
     * 修改群通知
     */
    fun updateGroupDisturb(groupId: Long, isDisturbing: Int) {
        // Both IDs go as strings in a form map, and the error branch posts false, so observers get
        // a value on failure as well as on success.
        launchOnlyResult(
            block = {
                var map = mapOf(
                    "groupId" to groupId.toString(),
                    "isDisturbing" to isDisturbing.toString()
                )
                RetrofitManager.getInstance().apiFriend.updateGroupDisturb(map)
            },
            success = {
                updateGroupDisturbData.value = true
            },
            error = {
                updateGroupDisturbData.value = false
            }
        )
    }

    /**
     * Shared by groupExit and groupDissolve, and it carries the server's boolean result unchanged.
     */
    val groupExitData = MutableLiveData<Boolean>()


    /**
     * 退群
     */
    fun groupExit(groupId: Long) {
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiFriend.groupExit(groupId)
            },
            success = {
                groupExitData.value = it
            }
        )
    }

    /**
     * 解散
     */
    fun groupDissolve(groupId: Long) {
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiFriend.groupDissolve(groupId)
            },
            success = {
                groupExitData.value = it
            }
        )
    }

    val groupUpdateNameData = MutableLiveData<String>()

    /**
     * 修改群名称
     */
    fun groupUpdateName(groupId: Long, name: String) {
        launchOnlyResult(
            block = {
                var map = mapOf(
                    "groupId" to groupId.toString(),
                    "name" to name
                )
                RetrofitManager.getInstance().apiFriend.groupUpdate(map)
            },
            success = {
                if (it) {
                    // Publishes the name that was sent, not one read back, and only when the
                    // server returns true.
                    groupUpdateNameData.value = name
                } else {
                    // A false result only shows a toast and leaves groupUpdateNameData unchanged.
                    ToastUtils.showToast(Utils.getApp().getString(R.string.j_friend_tip_100))
                }
            }
        )
    }

}
