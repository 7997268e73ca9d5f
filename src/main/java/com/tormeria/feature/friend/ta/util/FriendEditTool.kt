/*
 * Sends friend add, edit, delete and verify requests through the old friend API and reports each
 * outcome to a caller-supplied callback. Each request runs through NetworkScheduler.compose() and
 * a BaseObserver whose overrides call super first. After a successful edit, delete or accepted
 * verify, the private notifyFriendHomeBean first patches the cached lists in FriendTypeCastTool.
 * Then a FriendStateChangeEvent with the same status code is posted, so listeners read an already
 * updated cache. Adding a friend touches neither the cache nor the event bus.
 */
package com.tormeria.feature.friend.ta.util

import android.app.Activity
import com.tormeria.common.network.BaseObserver
import com.tormeria.common.network.NetworkScheduler
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.friend.AddOrEditFriend
import com.tormeria.common.network.entity.friend.DeleteFriend
import com.tormeria.common.network.entity.friend.FamilyMemberModel
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean
import com.tormeria.common.network.entity.friend.VerifyFriend
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.common.work.FriendTypeCastTool
import com.tormeria.commonui.utils.ResponseErrorUtils
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.ta.event.FriendStateChangeEvent
import org.greenrobot.eventbus.EventBus

object FriendEditTool {
    /**
     * Saves a new nickname and function id list for userId. On success it shows a toast, applies
     * status 335 to the cache and reports (true, ""). The model built for the cache carries only
     * id, nickname and function ids, which is all the 335 branch reads.
     */
    fun editAttentionMe(
        nickName: String?,
        dataFunctionIds: String,
        userId: Long,
        activity: Activity,
        invoker: (success: Boolean, errMsg: String) -> Unit,
    ) {
        RetrofitManager
            .getInstance()
            .apiOldFriend()
            .editFriend(AddOrEditFriend(dataFunctionIds, nickName, userId.toString()))
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(data: String) {
                    super.onSuccess(data)
                    ToastUtils.showToast(StringUtils.getString(R.string.tip8))
                    notifyFriendHomeBean(
                        335,
                        FamilyMemberModel(
                            userId,
                            nickName,
                            dataFunctionIds = dataFunctionIds
                        )
                    )
                    EventBus.getDefault().post(FriendStateChangeEvent(335, userId))
                    invoker.invoke(true, "")
                }

                override fun onFail(code: Int, msg: String) {
                    super.onFail(code, msg)
                    // The message is built from code and msg twice, once for the toast and once
                    // for the callback, so both carry the same text.
                    ToastUtils.showToast(ResponseErrorUtils.getErrorMsg(code, msg))
                    invoker.invoke(false, ResponseErrorUtils.getErrorMsg(code, msg))
                }
            })
    }

    /**
     * Requests a follow for the model's user. Following oneself is refused locally: a toast shows
     * and the method returns without sending a request and without calling invoker, so a caller
     * waiting on invoker gets no answer.
     */
    fun addAttention(
        familyMemberModel: FamilyMemberModel,
        activity: Activity,
        invoker: (success: Boolean, errMsg: String) -> Unit,
    ) {
        val uid = UserDao.getUid()
        if (uid.toLong() == familyMemberModel.userId) {
            ToastUtils.showToast(StringUtils.getString(com.tormeria.feature.friend.R.string.tip_21_0714_0))
            return
        }
        RetrofitManager
            .getInstance()
            .apiOldFriend()
            .addNewFriend(
                AddOrEditFriend(
                    familyMemberModel.dataFunctionIds,
                    familyMemberModel.nickname,
                    familyMemberModel.userId.toString()
                )
            )
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(data: String) {
                    super.onSuccess(data)
                    ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0427_04))
                    invoker.invoke(true, "")
                }

                override fun onFail(code: Int, msg: String) {
                    super.onFail(code, msg)
                    ToastUtils.showToast(ResponseErrorUtils.getErrorMsg(code, msg))
                    invoker.invoke(false, ResponseErrorUtils.getErrorMsg(code, msg))
                }
            })
    }

    /**
     * On success, status 334 drops the user from both cached lists, and the server's response body
     * is passed to invoker. Neither success nor failure shows a toast here, so callers must show
     * their own message.
     */
    fun deleteAttention(
        familyMemberModel: FamilyMemberModel,
        invoker: (
            success: Boolean,
            errMsg: String,
        ) -> Unit,
    ) {
        RetrofitManager
            .getInstance()
            .apiOldFriend()
            .deleteFriend(DeleteFriend(familyMemberModel.userId.toString()))
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(data: String) {
                    super.onSuccess(data)
                    notifyFriendHomeBean(334, familyMemberModel)
                    EventBus.getDefault().post(
                        FriendStateChangeEvent(
                            334,
                            familyMemberModel.userId
                        )
                    )
                    invoker.invoke(true, data)
                }

                override fun onFail(code: Int, msg: String) {
                    super.onFail(code, msg)
                    invoker.invoke(false, ResponseErrorUtils.getErrorMsg(code, msg))
                }
            })
    }

    /**
     * Only operate 0 takes the accept path. Every other value counts as a refusal and only shows a
     * toast. verifyInvoker receives just the boolean result.
     */
    fun friendDoVerify(
        activity: Activity,
        operate: Int,
        memberModel: FamilyMemberModel,
        verifyInvoker: (Boolean) -> Unit,
    ) {
        RetrofitManager
            .getInstance()
            .apiOldFriend()
            .verifyFriend(VerifyFriend(operate.toString(), memberModel.userId.toString()))
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(data: String) {
                    super.onSuccess(data)
                    if (operate == 0) {
                        // This writes into the caller's model, so the caller's object changes
                        // along with the cached entries built from it.
                        memberModel.dataFunctionIds = ""
                        notifyFriendHomeBean(333, memberModel)
                        EventBus.getDefault().post(FriendStateChangeEvent(333, memberModel.userId))
                        ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0820_03))
                    } else {
                        ToastUtils.showToast(StringUtils.getString(R.string.qinyou_yijujue))
                    }
                    verifyInvoker.invoke(true)
                }

                override fun onFail(code: Int, msg: String) {
                    super.onFail(code, msg)
                    ToastUtils.showToast(ResponseErrorUtils.getErrorMsg(code, msg))
                    verifyInvoker.invoke(false)
                }
            })
    }

    /**
     * Applies a status code to the two caches in FriendTypeCastTool. 333 appends the member to
     * friendHomeBean.userInfos and a new FriendUserAllDataBean to friendAllDataArray. 334 removes
     * the entries found for the user id, and 335 updates name and function ids in place. Any other
     * code does nothing.
     */
    private fun notifyFriendHomeBean(status: Int, memberModel: FamilyMemberModel) {
        val userId = memberModel.userId
        when (status) {
            333 -> {
                // 添加关注
                FriendTypeCastTool.friendHomeBean
                    ?.userInfos
                    ?.add(FriendTypeCastTool.memberModel2FriendInfo(memberModel))
                // Runs even when friendHomeBean is null, so friendAllDataArray can gain an entry
                // the home list lacks.
                FriendTypeCastTool.friendAllDataArray.add(
                    FriendUserAllDataBean(
                        FriendTypeCastTool.memberModel2FriendInfo(memberModel),
                        null,
                        null,
                        null,
                        memberModel.userId
                    )
                )
            }

            334 -> {
                // 取消关注
                FriendTypeCastTool.friendHomeBean
                    ?.userInfos
                    ?.remove(FriendTypeCastTool.idFindHomeBeanBasicInfo(userId))
                // If no all-data entry matches the id, the function returns here, after the home
                // list removal above has already run.
                FriendTypeCastTool.friendAllDataArray
                    .remove(FriendTypeCastTool.idFindFriendUserAllData(userId) ?: return)
            }

            335 -> {
                // 编辑关注
                FriendTypeCastTool.friendHomeBean?.userInfos ?: return
                val idFindHomeBeanBasicInfo = FriendTypeCastTool.idFindHomeBeanBasicInfo(userId)
                idFindHomeBeanBasicInfo?.userName = memberModel.nickname
                idFindHomeBeanBasicInfo ?: return
                idFindHomeBeanBasicInfo.dataFunctionIds = memberModel.dataFunctionIds
            }
        }
    }
}
