/*
 * Runs friend and follow actions (editing a followed person's name and permissions, following
 * someone, deleting, answering a friend request) through network calls. While a request runs it
 * shows a loading dialog, and it reports the result through the caller's callback and toasts. For
 * edit, delete and accept, a successful request also patches the shared cached lists in
 * FriendTypeCastTool through notifyFriendHomeBean, using code 335, 334 or 333. It then posts a
 * FriendStateChangeEvent with the same code, so subscribers read already-updated cached data.
 */
package com.tormeria.howear.module.friend.tool

import android.app.Activity
import com.tormeria.common.work.FriendTypeCastTool
import com.tormeria.howear.dao.StringDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.network.entity.friend.FamilyMemberModel
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean
import com.tormeria.howear.model.event.FriendStateChangeEvent
import com.tormeria.common.work.FriendTypeCastTool.friendAllDataArray
import com.tormeria.common.work.FriendTypeCastTool.friendHomeBean
import com.tormeria.common.work.FriendTypeCastTool.idFindFriendUserAllData
import com.tormeria.common.work.FriendTypeCastTool.idFindHomeBeanBasicInfo
import com.tormeria.common.work.FriendTypeCastTool.idFindHomeBeanLocationVo
import com.tormeria.common.work.FriendTypeCastTool.memberModel2FriendInfo
import com.tormeria.howear.net.FriendNet
import com.tormeria.howear.net.UserNet
import com.tormeria.commonui.dialog.LoadingDialog
import leo.work.support.support.common.LogUtil
import leo.work.support.support.common.Talk
import org.greenrobot.eventbus.EventBus

/**
 * 主要作用：操作好友，不管是好友还是我关注的人，都可以操作。
 * 添加新关注，删除好友，修改好友名称等操作
 */
object FriendEditTool {


    fun editAttentionMe(
        nickName: String?,
        dataFunctionIds: String,
        userId: Long,
        activity: Activity,
        invoker: (isSuccess: Boolean, errMsg: String) -> Unit
    ) {
        // The loading dialog opened here is dismissed in both callbacks, so it stays up only for
        // the length of the request.
        LoadingDialog.showLoading(activity)
        UserNet().editPermission(
            dataFunctionIds,
            nickName,
            userId,
            object : UserNet.OnEditPermissionCallBack {
                override fun onFail(code: Int, msg: String) {
                    LoadingDialog.dismissLoading()
                    Talk.showToast(msg)
                    invoker.invoke(false, msg)
                }

                override fun onSuccess() {
                    //更新 friendHomeBean列表
                    if (!activity.isDestroyed) LoadingDialog.dismissLoading()
                    // The invoker runs before the cache patch below, so code inside it that reads
                    // the cached lists still sees the old name and permissions.
                    invoker.invoke(true, "")
                    Talk.showToast(StringDao.getString("tip8"))
                    // Only userId, nickname and dataFunctionIds are filled in; branch 335 of
                    // notifyFriendHomeBean reads only these three.
                    notifyFriendHomeBean(335, FamilyMemberModel(
                        userId,
                        nickName,
                        dataFunctionIds = dataFunctionIds
                    ))
                    // The event is posted after the cache patch, so its listeners find the new
                    // values.
                    EventBus.getDefault().post(FriendStateChangeEvent(335,userId))
                }
            }
        )
    }


    fun addAttention(
        familyMemberModel: FamilyMemberModel,
        activity: Activity,
        invoker: (isSuccess: Boolean, errMsg: String) -> Unit
    ) {
        val uid = UserDao.getUid()
        // Following yourself is refused locally: the uid is converted to Long and compared with
        // the target id. The method then returns without a request and without calling the
        // invoker.
        if (uid.toLong() == familyMemberModel.userId) {
            Talk.showToast(StringDao.getString("tip_21_0714_0"))
            return
        }
        LoadingDialog.showLoading(activity)
        // On success nothing here touches the cached lists or posts an event, unlike the edit,
        // delete and accept paths.
        UserNet().addNewMember(familyMemberModel.dataFunctionIds,
            familyMemberModel.nickname,
            familyMemberModel.userId,
            object : UserNet.OnAddNewMemberCallBack {
                override fun onFail(code: Int, msg: String) {
                    if (!activity.isDestroyed) LoadingDialog.dismissLoading()
                    Talk.showToast(msg)
                    invoker.invoke(false, msg)
                }

                override fun onSuccess() {
                    if (!activity.isDestroyed) LoadingDialog.dismissLoading()
                    invoker.invoke(true, "")
                    Talk.showToast(StringDao.getString("tip_21_0427_04"))
                }
            })
    }

    fun deleteAttention(
        familyMemberModel: FamilyMemberModel,
        invoker: (isSuccess: Boolean, errMsg: String) -> Unit
    ) {
        val userId = familyMemberModel.userId
        // No loading dialog is shown for deletion. A null message from the callback reaches the
        // invoker as an empty string.
        FriendNet.deleteFriend(userId) { aBoolean, s ->
            invoker.invoke(aBoolean, s ?: "")
            if (aBoolean) {
                // The cached entries are removed only after the server confirms the deletion. A
                // failure leaves the cache untouched.
                notifyFriendHomeBean(334, familyMemberModel)
                EventBus.getDefault().post(FriendStateChangeEvent(334,userId))
                Talk.showToast(StringDao.getString("ke_21_8_25_4"))
            } else {
                Talk.showToast(StringDao.getString("ke_21_8_25_7"))
            }
        }
    }

    /**
     * 此方法的作用：加好友中的同意或拒绝
     * @param activity Activity
     * @param operate Int 0 为同意，其他为拒绝
     * @param memberModel FamilyMemberModel 操作的对象
     * @param verifyInvoker Function1<[@kotlin.ParameterName] Boolean, Unit>
     */
    fun friendDoVerify(
        activity: Activity,
        operate: Int,
        memberModel: FamilyMemberModel,
        verifyInvoker: (operatorStatus: Boolean) -> Unit
    ) {
        LoadingDialog.showLoading(activity)
        // operate 0 accepts the request and any other value rejects it. The same code is passed to
        // the server.
        UserNet().goToVerify(operate, memberModel.userId, object : UserNet.OnGoToVerifyCallBack {
            override fun onFail(code: Int, msg: String) {
                LoadingDialog.dismissLoading()
                Talk.showToast(msg)
                verifyInvoker.invoke(false)

            }

            override fun onSuccess() {
                LoadingDialog.dismissLoading()
                if (operate == 0) {
                    //同意后，页面 数据更新，添加好友（此时权限为空）
                    memberModel.dataFunctionIds = ""
                    notifyFriendHomeBean(
                        333, memberModel
                    )
                    EventBus.getDefault().post(FriendStateChangeEvent(333,memberModel.userId))
                    Talk.showToast(StringDao.getString("tip_21_0820_03"))
                } else {
                    //拒绝了好友
                    Talk.showToast(StringDao.getString("qinyou_yijujue"))
                }
                // True means the request succeeded, for both accept and reject. It is false only
                // from onFail.
                verifyInvoker.invoke(true)

            }
        })
    }

    /**
     * 主要作用：一切操作的最后操作，去更新好友列表
     * @param type Int 333 添加，334 删除，335 修改
     * @param memberModel FamilyMemberModel
     */
    internal fun notifyFriendHomeBean(type: Int, memberModel: FamilyMemberModel) {
        // Applies one change to the shared cache. A type other than 333, 334 or 335 matches no
        // branch and changes nothing.
        val userId = memberModel.userId
        when (type) {
            333 -> {

                // The size is logged before and after the add, so the log shows whether userInfos
                // was present and grew by one.
                LogUtil.e("增加数据前的数据长度为${friendHomeBean?.userInfos?.size}")
                //保存新的 个人信息
                friendHomeBean?.userInfos?.add(memberModel2FriendInfo(memberModel))
                // 好友卡片信息 FriendUserAllDataBean
                friendAllDataArray.add(
                    FriendUserAllDataBean(
                        memberModel2FriendInfo(memberModel),
                        null,
                        null,
                        null,
                        memberModel.userId
                    )
                )
                LogUtil.e("增加数据后的数据长度为${friendHomeBean?.userInfos?.size}")

            }

            // Removal works on the objects found by userId in each of the three lists: basic info,
            // location and card data.
            334 -> {
                //去掉此用户的 个人信息
                friendHomeBean?.userInfos?.remove(idFindHomeBeanBasicInfo(userId))
                //去掉此用户的 位置信息
                friendHomeBean?.locationList?.remove(idFindHomeBeanLocationVo(userId))
                //去掉此用户的 卡片信息 userId  =  idFind
                val removeItem = idFindFriendUserAllData(userId)
                // The card list is changed only when a card for this userId exists.
                if (removeItem != null) {
                    friendAllDataArray.remove(removeItem)
                }


            }
            335 -> {
                /*
                 修改相关权限
                 */
                //修改 对应 异常列表中的 数据名字
                if (friendHomeBean?.userInfos != null) {
                    val friendUserInfo = idFindHomeBeanBasicInfo(userId)
                    friendUserInfo?.userName = memberModel.nickname
                    friendUserInfo?.dataFunctionIds = memberModel.dataFunctionIds
                }
                //修改位置 数据中 对应的 名称
                if (friendHomeBean?.locationList != null) {
                    val homeBeanLocationVo = idFindHomeBeanLocationVo(userId)
                    homeBeanLocationVo?.userName = memberModel.nickname
                }
                //修改 我的朋友列表 卡片名称
                idFindFriendUserAllData(userId)?.friendUserBasicData?.userName =
                    memberModel.nickname

            }

        }

    }
}
