/*
 * Shows one chat user's profile and lets the viewer edit a remark and four toggles, send a friend
 * request, open a chat or delete the friend. initData asks FriendInfoViewModel for the details,
 * and the userDetailData observer stores them in bean and fills the views. Most later actions read
 * bean, several through bean!!, so they depend on that load having finished. Server changes go
 * through the view model first, and only when its LiveData fires do the observers call the
 * JMessage SDK. Deletion runs popup, confirm dialog, friendDelete, SDK removal, then local cleanup
 * in doWithDealSuccess.
 */
package com.tormeria.feature.friend.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import cn.jpush.im.android.api.ContactManager
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.GetUserInfoCallback
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.api.BasicCallback
import com.blankj.utilcode.util.SPUtils
import com.tormeria.common.GlobalLiveDataManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseDialogFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.SerializableUtil
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.friend.JChatManager
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ActivityJFriendInfoBinding
import com.tormeria.feature.friend.pop.FriendDelPop
import com.tormeria.feature.friend.viewmodel.FriendInfoViewModel
import jiguang.chat.activity.fragment.DialogUpgradeTipFragment
import jiguang.chat.activity.fragment.FriendDelDialogFragment
import jiguang.chat.entity.Event
import jiguang.chat.entity.EventType
import org.greenrobot.eventbus.EventBus

/**
 * 好友详细
 */
class FriendJInfoActivity : BaseActivity<FriendInfoViewModel, ActivityJFriendInfoBinding>() {
    /**
     * Falls back to 0 when the extra is absent; sent together with targetId to userDetail.
     */
    private val userId: Long by lazy { intent.getLongExtra("userId", 0) }
    /**
     * Only compared with 6 in showViewData, where it decides whether a non-friend's remark row can
     * be edited.
     */
    private val from: Int by lazy { intent.getIntExtra("from", 0) }
    /**
     * Null until userDetailData delivers a non-null detail; friendStatus 1 is treated as "already
     * friends" everywhere below.
     */
    private var bean: BasicResponse.UserDetail? = null

    override fun showLoading() {
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        LoadingDialog.dismissLoading()
    }

    override fun onBackPressed() {
        // Result code 15 with the shown remark as conv_title is set only when the remark on screen
        // no longer matches the loaded displayName. While bean is null the comparison is against
        // null and does not match, so the result is set.
        if (!bean?.displayName.contentEquals(mBinding.tvRemark.text)) {
            val intent = Intent()
            intent.putExtra(
                "conv_title",
                mBinding.tvRemark.text
            )
            setResult(15, intent)
        }
        finish()
    }

    /**
     * 备注修改回调
     **/
    private val remarkActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_OK updates the remark. For non-friends the new text just stays on screen
            // and is later sent by sendInvite.
            if (it.resultCode == Activity.RESULT_OK) {
                val result = it.data?.getStringExtra("result")
                mBinding.tvRemark.text = result
                //同时更新备注信息
                if (bean != null && bean!!.friendStatus == 1) {
                    // Friends get the remark saved on the server at once; updateSingleData then
                    // refreshes the chat conversation.
                    mViewModel.updateSingle(bean!!.userId, result.toString())
                }
            }
        }


    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                onBackPressed()
            }

            override fun onClickMenu() {
                showDelPop()
            }
        })
        mBinding.clRemark.setOnClickListener {
            remarkActivityLauncher.launch(
                Intent(
                    this,
                    InputMemberRemarkActivity::class.java
                )
                    .putExtra("text", mBinding.tvRemark.text.toString())
                    .putExtra("title", getString(R.string.j_friend_tip_25))
            )

        }
        // isPressed filters out the setChecked calls made in showViewData, so only real taps send
        // updates. For non-friends the toggles stay local and are read later by sendInvite.
        mBinding.switch01.setOnCheckedChangeListener { compoundButton, _ ->
            if (compoundButton.isPressed) {
                //好友预览，不给修改
                if (bean != null && bean!!.friendStatus == 1) {
                    // Sends all four switch states and the remark, not just the toggled one.
                    updateFiendInfo()
                }
            }
        }
        mBinding.switch02.setOnCheckedChangeListener { compoundButton, _ ->
            if (compoundButton.isPressed) {
                if (bean != null && bean!!.friendStatus == 1) {
                    updateFiendInfo()
                }
            }
        }
        mBinding.switch03.setOnCheckedChangeListener { compoundButton, _ ->
            if (compoundButton.isPressed) {
                if (bean != null && bean!!.friendStatus == 1) {
                    updateFiendInfo()
                }
            }
        }
        mBinding.switch04.setOnCheckedChangeListener { compoundButton, _ ->
            if (compoundButton.isPressed) {
                if (bean != null && bean!!.friendStatus == 1) {
                    updateFiendInfo()
                }
            }
        }
        // The same button opens the chat for friends and sends a friend request otherwise;
        // showViewData sets its label to match.
        mBinding.btnSend.setOnClickListener {
            if (bean != null && bean!!.friendStatus == 1) {
                //跳转聊天页面
                toChat()
            } else {
                //静默加好友
                sendInvite()
            }
        }
    }

    //跳转到聊天页面
    private fun toChat() {
        // A user without an IM account name cannot be chatted with, so a toast is shown and
        // nothing is opened.
        if (TextUtils.isEmpty(bean?.imUserName)) {
            ToastUtils.showToast(getString(R.string.friend_tip_30))
            return
        }
        JChatManager.goToChat(this, bean!!.imUserName, true)
    }

    override fun initData() {
        // targetId may be null; the view model receives both identifiers and picks the lookup.
        val targetId: String? = intent.getStringExtra("targetId")
        mViewModel.userDetail(targetId, userId)
    }

    override fun addObserve() {
        mViewModel.userDetailData.observe(this) { detail ->
            if (detail == null) {
                ToastUtils.showToast(getString(R.string.j_friend_tip_102))
                finish()
                return@observe
            }
            bean = detail
            showViewData()
        }
        //只表示请求发送成功
        mViewModel.addFriendData.observe(this) {
            // addFriendData fires after the server request. Without an IM name no SDK invitation
            // can be sent, so an upgrade tip is shown instead.
            if (TextUtils.isEmpty(bean?.imUserName)) {
                val mInviteTtpDialog = DialogUpgradeTipFragment()
                mInviteTtpDialog.show(supportFragmentManager, "tip_dialog")
                return@observe
            }
            ContactManager.sendInvitationRequest(
                bean?.imUserName,
                null,
                null,
                object : BasicCallback() {
                    // Logs the SDK status, shows the sent toast and closes the screen.
                    override fun gotResult(p0: Int, p1: String?) {
                        LogUtils.i(TAG, "好友请求发送邀请==p0:$p0 p1:$p1")
                        ToastUtils.showToast(getString(R.string.j_friend_tip_30))
                        finish()
                    }
                })
        }
        //更新好友信息
        mViewModel.updateFriendInfoData.observe(this) {
            // On false the details are reloaded, which resets the switches and remark to the
            // server's values. Otherwise listeners are notified and switch02's state is cached
            // under "mute_" plus the IM name.
            if (it == false) {
                initData()
            } else {
                GlobalLiveDataManager.getInstance().friendLiveData
                    .postValue(1)
                SPUtils.getInstance()
                    .put("mute_${bean?.imUserName}", mBinding.switch02.isChecked)
            }
        }

        //删除好友
        mViewModel.friendDeleteData.observe(this) { friendUserId ->
            //sdk删除好友操作
            JMessageClient.getUserInfo(
                bean?.imUserName,
                object : GetUserInfoCallback() {
                    override fun gotResult(
                        p0: Int,
                        p1: String?,
                        userInfo: UserInfo?
                    ) {
                        LogUtils.i(TAG, "好友信息:p0:$p0 p1:$p1 userInfo:$userInfo")
                        if (p0 == 0) {
                            userInfo?.removeFromFriendList(object : BasicCallback() {
                                override fun gotResult(p0: Int, p1: String?) {
                                    LogUtils.i(TAG, "删除好友:p0:$p0  p1:$p1")
                                    if (p0 == 0){
                                        doWithDealSuccess(friendUserId!!)
                                    }else{
                                        ToastUtils.showToast(p1)
                                    }
                                }
                            })
                        } else {
                            ToastUtils.showToast(p1)
                        }
                    }
                })


        }
        // After a remark is saved on the server, the existing single conversation, if any, is
        // passed to the friend service.
        mViewModel.updateSingleData.observe(this) {
            val conversation =
                JMessageClient.getSingleConversation(bean?.imUserName)
            if (conversation != null) {
                ServiceManager.getFriendService().sendRemark(conversation)
            }
        }
    }

    /**删除好友成功后的操作*/
    private fun doWithDealSuccess(friendUserId: Long) {
        //将会话中的记录删除
        delConversation()
        // The cached member list is stored per logged-in user, for example uid "42" gives file
        // "42_member".
        val fileName = UserDao.getUid() + "_member"
        //删除群成员记录，以便刷新
        var list =
            SerializableUtil.readObjectForList<BasicResponse.Audit>(
                this,
                fileName
            )
        // removeIf needs API 24. On older devices the list is written back unchanged, still
        // holding the deleted friend.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            list.removeIf {
                it.userId == friendUserId
            }
        }
        SerializableUtil.saveSerializable(this, list, fileName)
        GlobalLiveDataManager.getInstance().friendLiveData
            .postValue(1)
        // Opens the friend tab screen without finishing this one.
        startActivity(Intent(getContext(), FriendTabActivity::class.java))
    }

    private fun setNoDisturb() {
        JMessageClient.getUserInfo(bean?.imUserName, object : GetUserInfoCallback() {
            override fun gotResult(p0: Int, p1: String?, userInfo: UserInfo?) {
                if (p0 == 0 && userInfo != null) {
                    userInfo.setNoDisturb(
                        if (mBinding.switch02.isChecked) 1 else 0,
                        object : BasicCallback() {
                            override fun gotResult(p0: Int, p1: String?) {
                                LogUtils.i(TAG, "设置消息免打扰==p0:$p0  p1:$p1")
                            }
                        })
                }
            }
        })
    }

    /**
     * Fills every view from bean. The switch updates here trigger their listeners, but isPressed
     * is false, so no server call follows.
     */
    private fun showViewData() {
        ImageUtil.loadHead(
            mBinding.ivHead,
            bean?.avatar
        )
        mBinding.ivOnLineState.visibility =
            if (bean != null && bean!!.online == 1) View.VISIBLE else View.INVISIBLE
        mBinding.tvUserName.text = bean?.nickname
        mBinding.tvUserId.text = getString(R.string.j_friend_tip_19, bean?.userId.toString())
        // A non-friend reached with from == 6 gets a read-only remark row: the row is disabled and
        // its drawables removed.
        if (bean != null&&bean!!.friendStatus==0&&from==6) {
            mBinding.tvRemark.setCompoundDrawables(null, null, null, null)
            mBinding.clRemark.isEnabled = false
        }
        mBinding.tvRemark.text = bean?.displayName
        mBinding.switch01.isChecked = (bean != null && bean!!.isConcern == 1)
        mBinding.switch02.isChecked = (bean != null && bean!!.isDisturbing == 1)
        mBinding.switch03.isChecked = (bean != null && bean!!.isLocation == 1)
        mBinding.switch04.isChecked = (bean != null && bean!!.isHealthData == 1)
        mBinding.btnSend.text =
            getString(if (bean != null && bean!!.friendStatus == 1) R.string.send_message else R.string.j_friend_tip_29)
        // Non-friends get 0 instead of the more icon, the entry point to the delete popup.
        mBinding.titleBar.setIvMenu(if (bean != null && bean!!.friendStatus == 1) R.drawable.ic_j_friend_more else 0)
    }

    private fun sendInvite() {
        // Arguments are the target id, remark and switch01 to switch04 as 1/0 in that order.
        val request = BasicRequest.AddFriendPReq(
            bean!!.userId,
            mBinding.tvRemark.text.toString(),
            if (mBinding.switch01.isChecked) 1 else 0,
            if (mBinding.switch02.isChecked) 1 else 0,
            if (mBinding.switch03.isChecked) 1 else 0,
            if (mBinding.switch04.isChecked) 1 else 0
        )
        mViewModel.addFriend(request)
    }

    private fun updateFiendInfo() {
        // Unlike sendInvite, switch04 comes before switch03 here; the slots are positional, so
        // keep this order in step with FriendInfo's constructor.
        val request = BasicResponse.FriendInfo(
            null,
            bean!!.userId,
            if (mBinding.switch01.isChecked) 1 else 0,
            if (mBinding.switch02.isChecked) 1 else 0,
            if (mBinding.switch04.isChecked) 1 else 0,
            if (mBinding.switch03.isChecked) 1 else 0,
            null,
            mBinding.tvRemark.text.toString(),
            null
        )
        mViewModel.updateFriendInfo(request)
    }

    //显示删除按钮
    private fun showDelPop() {
        val pop = FriendDelPop(this)
        // Puts the popup's left edge 490 px left of where it would align with the bar's right
        // edge, for example 1080 − 300 − 490 = 290.
        val xOff: Int =
            mBinding.titleBar.width - pop.contentView.measuredWidth - 490
        pop.setListener(object : FriendDelPop.ClickListener {
            override fun onDelListener() {
                showDelDialog()
            }
        })
        pop.showAsDropDown(mBinding.titleBar, xOff, 0, Gravity.START)
    }

    //删除好友弹窗
    private fun showDelDialog() {
        val mDelDialog = FriendDelDialogFragment()
        mDelDialog.setListener(object : BaseDialogFragment.OnDialogListener {
            override fun onRightClickListener(obj: Any?) {
                // Confirming only starts the server delete; SDK removal and cleanup follow in the
                // friendDeleteData observer.
                mViewModel.friendDelete(bean!!.userId)
            }
        })
        mDelDialog.show(supportFragmentManager, "FriendDelDialog")
    }

    private fun delConversation() {
        if (bean != null) {
            //清空单聊会话
            val singleConversation = JMessageClient.getSingleConversation(bean?.imUserName, null)
            JMessageClient.deleteSingleConversation(bean?.imUserName, null)
            EventBus.getDefault().post(
                Event.Builder()
                    .setType(EventType.deleteConversation)
                    .setConversation(singleConversation)
                    .build()
            )
        }
    }
}
