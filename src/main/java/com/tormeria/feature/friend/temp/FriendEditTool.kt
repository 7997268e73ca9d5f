/*
 * Sends the friend API requests to add, edit and delete friends and to answer friend invitations,
 * and reports each result to the caller's callback. Each request goes through
 * NetworkScheduler.compose and a BaseObserver. After a successful edit, delete or accepted
 * invitation, notifyFriendHomeBean updates the shared friendHomeBean and friendAllDataArray caches
 * in FriendTypeCastTool, and a FriendStateChangeEvent is then posted on the default EventBus. A
 * successful add only shows a toast and calls back.
 */
package com.tormeria.feature.friend.temp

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
import com.tormeria.feature.friend.model.FRIEND_ADD_TYPE
import com.tormeria.feature.friend.model.FRIEND_DELETE_TYPE
import com.tormeria.feature.friend.model.FRIEND_EDIT_TYPE
import com.tormeria.feature.friend.model.FriendStateChangeEvent
import org.greenrobot.eventbus.EventBus

/**
 * @desc   : 编辑和新增朋友的工具类
 */
object FriendEditTool {

    /**
     * 编辑现有好友
     */
    fun editAttentionMe(
        nickName: String?,
        dataFunctionIds: String,
        userId: Long,
        activity: Activity,
        invoker: (Boolean, String) -> Unit
    ) {
        // The user ID is sent as a string, and nickName is passed through even when it is null.
        RetrofitManager.getInstance().apiFriend
            .editFriend(AddOrEditFriend(dataFunctionIds, nickName, userId.toString()))
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(data: String) {
                    super.onSuccess(data)
                    ToastUtils.showToast(StringUtils.getString(R.string.tip8))
                    // The model is built only from the arguments, so the cache update carries just
                    // the nickname and dataFunctionIds.
                    val member = FamilyMemberModel(
                        userId = userId,
                        nickname = nickName,
                        dataFunctionIds = dataFunctionIds
                    )
                    // The caches change before the event is posted, so a subscriber that reads
                    // them gets the edited values.
                    notifyFriendHomeBean(FRIEND_EDIT_TYPE, member)
                    EventBus.getDefault().post(FriendStateChangeEvent(FRIEND_EDIT_TYPE, userId))
                    // On success the callback gets an empty message. On failure it gets the same
                    // text that was shown in the toast.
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
     * 添加关注
     */
    fun addAttention(
        familyMemberModel: FamilyMemberModel,
        activity: Activity,
        invoker: (Boolean, String) -> Unit
    ) {
        // Adding your own user ID is rejected locally with a toast. No request is sent and the
        // invoker is not called on this path.
        if (UserDao.getUid().toLong() == familyMemberModel.userId) {
            ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0714_0))
            return
        }
        RetrofitManager.getInstance().apiFriend
            .addNewFriend(
                AddOrEditFriend(
                    dataFunctionIds = familyMemberModel.dataFunctionIds,
                    nickname = familyMemberModel.nickname,
                    userId = familyMemberModel.userId.toString()
                )
            )
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObserver<String>() {
                // Unlike edit, delete and accepted invitations, a successful add leaves the caches
                // unchanged and posts no event.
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
     * 删除关注的人
     */
    fun deleteAttention(familyMemberModel: FamilyMemberModel, invoker: (Boolean, String) -> Unit) {
        RetrofitManager.getInstance().apiFriend
            .deleteFriend(DeleteFriend(familyMemberModel.userId.toString()))
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(data: String) {
                    super.onSuccess(data)
                    // The friend is removed from the caches before the event is posted. The
                    // server's response data goes to the callback unchanged.
                    notifyFriendHomeBean(FRIEND_DELETE_TYPE, familyMemberModel)
                    EventBus.getDefault()
                        .post(FriendStateChangeEvent(FRIEND_DELETE_TYPE, familyMemberModel.userId))
                    invoker.invoke(true, data)
                }

                override fun onFail(code: Int, msg: String) {
                    super.onFail(code, msg)
                    // This failure path shows no toast and only passes the message to the
                    // callback.
                    invoker.invoke(false, ResponseErrorUtils.getErrorMsg(code, msg))
                }
            })
    }

    /**
     * 朋友邀请接受或取消
     * @param operate 0：同意 1：拒绝
     */
    fun friendDoVerify(
        activity: Activity,
        operate: Int,
        memberModel: FamilyMemberModel,
        verifyInvoker: (Boolean) -> Unit
    ) {
        RetrofitManager.getInstance().apiFriend
            .verifyFriend(
                VerifyFriend(
                    operate = operate.toString(),
                    userId = memberModel.userId.toString()
                )
            )
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(data: String) {
                    super.onSuccess(data)
                    // Only 0 counts as accepting. Every other value takes the reject branch, for
                    // example 1 or 2.
                    if (operate == 0) {
                        // This changes the caller's model object itself, so the accepted friend is
                        // cached with an empty dataFunctionIds whatever it held before.
                        memberModel.dataFunctionIds = ""
                        notifyFriendHomeBean(FRIEND_ADD_TYPE, memberModel)
                        EventBus.getDefault()
                            .post(FriendStateChangeEvent(FRIEND_ADD_TYPE, memberModel.userId))
                        ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0820_03))
                    } else {
                        ToastUtils.showToast(StringUtils.getString(R.string.qinyou_yijujue))
                    }
                    // true means the request succeeded, whether the invitation was accepted or
                    // rejected.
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
     *  根据 Member 改变朋友首页数据
     *
     *  当 type 为 333时 ：通知朋友首页添加成员（添加）
     *  当 type 为 334时 ：通知朋友首页移除成员（解绑）
     *  当 type 为 335时：通知朋友首页修改成员 （编辑）
     *
     */
    private fun notifyFriendHomeBean(type: Int, memberModel: FamilyMemberModel) {
        // Any type other than the three constants matches no branch and leaves the caches
        // unchanged.
        val userId = memberModel.userId
        when (type) {
            FRIEND_ADD_TYPE -> {
                // The friend is appended to both caches without checking for an existing entry, so
                // accepting the same user twice adds it twice. If friendHomeBean or its userInfos
                // is null, only friendAllDataArray gets the entry.
                FriendTypeCastTool.friendHomeBean?.userInfos?.add(
                    FriendTypeCastTool.memberModel2FriendInfo(memberModel)
                )
                // 增加
                FriendTypeCastTool.friendAllDataArray.add(
                    FriendUserAllDataBean(
                        FriendTypeCastTool.memberModel2FriendInfo(memberModel),
                        null, null, null, memberModel.userId
                    )
                )
            }

            FRIEND_DELETE_TYPE -> {
                // The home data's user list and location list are searched separately by ID, and
                // each search removes its own match.
                FriendTypeCastTool.friendHomeBean?.userInfos?.remove(
                    FriendTypeCastTool.idFindHomeBeanBasicInfo(userId)
                )
                FriendTypeCastTool.friendHomeBean?.locationList?.remove(
                    FriendTypeCastTool.idFindHomeBeanLocationVo(userId)
                )
                // 移除
                FriendTypeCastTool.idFindFriendUserAllData(userId)?.let {
                    FriendTypeCastTool.friendAllDataArray.remove(it)
                }
            }
            FRIEND_EDIT_TYPE -> {
                // Edits change the found objects in place rather than replacing them, so any list
                // that holds the same object sees the new values.
                FriendTypeCastTool.friendHomeBean?.let { homeBean ->
                    homeBean.userInfos?.let {
                        val friendBasic = FriendTypeCastTool.idFindHomeBeanBasicInfo(userId)
                        friendBasic?.userName = memberModel.nickname
                        friendBasic?.dataFunctionIds = memberModel.dataFunctionIds
                    }
                }
                FriendTypeCastTool.friendHomeBean?.let { homeBean ->
                    homeBean.locationList?.let {
                        // Location entries get only the new name, not the dataFunctionIds.
                        val locationFriend = FriendTypeCastTool.idFindHomeBeanLocationVo(userId)
                        locationFriend?.userName = memberModel.nickname
                    }
                }

                FriendTypeCastTool.idFindFriendUserAllData(userId)?.let {
                    val userBasic = it.friendUserBasicData
                    // When the all-data entry has no basic data, this returns from the whole
                    // function. It is the last step, so nothing after it is skipped.
                    userBasic?:return
                    userBasic.userName = memberModel.nickname
                }
            }
        }
    }

}
