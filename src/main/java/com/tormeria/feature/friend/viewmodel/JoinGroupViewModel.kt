/*
 * Wraps the requests used when joining a group: checking that the group exists, checking whether
 * the logged-in IM user already belongs to it, and adding a user. Each method runs its request
 * through launchOnlyResult and writes the result into its own LiveData field, so the calls share
 * no state and need no set order.
 */
package com.tormeria.feature.friend.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.jpush.im.android.api.JMessageClient
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest

class JoinGroupViewModel : BaseViewModel() {

    val isGroupExitData = MutableLiveData<Boolean>()

    val isGroupMemberData = MutableLiveData<Boolean>()

    val joinGroupData = MutableLiveData<Boolean>()

    fun isGroupExit(
        groupId: Long
    ) {
        launchOnlyResult(
            block = {
                RetrofitManager.instance.apiFriend.checkGroup(groupId)
            },
            success = {
                isGroupExitData.value = it
            },
        )
    }

    // Posts whether the logged-in IM user is among the group's members
    fun groupInfo(
        groupId: Long
    ) {
        // findLast compares each member's imUserName with the current IM user's name; any match
        // posts true, none posts false.
        launchOnlyResult(
            block = {
                RetrofitManager.instance.apiFriend.groupMemberInfos(groupId)
            },
            success = {
                val list =
                    it.imUserInfoGroupVoList.findLast { member ->
                        member.imUserName.contentEquals(
                            JMessageClient.getMyInfo().userName
                        )
                    }
                isGroupMemberData.value = list != null
            },
        )
    }

    fun joinGroup(groupId: Long, imUserName: String) {
        // The request carries the given user name as the only entry of the first list, with an
        // empty second list; the boolean reply goes to joinGroupData.
        launchOnlyResult(
            block = {
                val req =
                    BasicRequest.GroupMemberOp(groupId, listOf(imUserName), listOf())
                RetrofitManager.instance.apiFriend.groupMemberOp(req)
            },
            success = {
                joinGroupData.value = it
            }
        )
    }
}
