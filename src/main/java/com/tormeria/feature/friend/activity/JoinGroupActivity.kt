/*
 * Shows a group invitation and lets the user join the group through the JMessage IM SDK. The group
 * id and a send time in seconds come from the intent. Invitations older than seven days show an
 * expiry message; otherwise the view model checks that the group still exists and then loads its
 * info. Membership and join results arrive through LiveData observers, and both lead to opening
 * the group chat and closing this screen. For a non-member, the group's name and avatar are
 * fetched directly from JMessageClient.
 */
package com.tormeria.feature.friend.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback
import cn.jpush.im.android.api.callback.GetGroupInfoCallback
import cn.jpush.im.android.api.model.GroupInfo

import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.feature.friend.JChatManager
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ActivityJoinGroupBinding
import com.tormeria.feature.friend.viewmodel.JoinGroupViewModel

class JoinGroupActivity : BaseActivity<JoinGroupViewModel, ActivityJoinGroupBinding>() {
    /**
     * Defaults to 0 when the intent carries no groupID extra.
     */
    private val groupID by lazy {
        intent.getLongExtra("groupID", 0L)
    }
    /**
     * The extra is in seconds and is scaled to milliseconds, so 1,000 becomes 1,000,000; when it
     * is missing, it defaults to the current time, which makes the invitation count as fresh.
     */
    private val timeMillis by lazy {
        intent.getLongExtra("timeMillis", System.currentTimeMillis() / 1000) * 1000
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.titleBar.setCallBack { finish() }
        mBinding.btnJoin.setOnClickListener { joinGroup() }
    }

    override fun initData() {
        // Compares the invitation time with now in whole days; only a span above 7 shows the
        // expiry text instead of running the server check.
        val isExit = TimeUtils.getTimeSpanByNow(timeMillis, TimeConstants.DAY) > 7
        if (isExit) {
            mBinding.tvErrorMsg.text = this.getString(R.string.j_friend_tip_73)
        } else {
            mViewModel.isGroupExit(groupID)
        }
    }

    override fun addObserve() {
        mViewModel.isGroupExitData.observe(this) {
            if (it == false) {
                mBinding.tvErrorMsg.text = this.getString(R.string.delete_group_by_creator)
                mBinding.tvErrorMsg.visibility = View.VISIBLE
                mBinding.llInfo.visibility = View.GONE
            } else {
                mBinding.tvErrorMsg.visibility = View.GONE
                mBinding.llInfo.visibility = View.VISIBLE
                mViewModel.groupInfo(groupID)
            }
        }
        // After a join succeeds, the loading dialog stays up for 4000 ms before it is dismissed
        // and the chat opens.
        mViewModel.getJoinGroupData().observe(this) {
            RxTimerUtil().timer(4000) {
                LoadingDialog.dismissLoading()
                toChatActivity()
            }
        }
        mViewModel.isGroupMemberData.observe(this) {
            if (it == true) {
                toChatActivity()
            } else {
                JMessageClient.getGroupInfo(groupID, object : GetGroupInfoCallback() {
                    override fun gotResult(p0: Int, p1: String?, p2: GroupInfo?) {
                        LogUtils.i(TAG, "p0:$p0  p1:$p1")
                        // The group details are shown only when the status is zero and the info is
                        // non-null; otherwise the SDK status code and message replace them.
                        if (p0 == 0 && p2 != null) {
                            showViewData(p2)
                        } else {
                            mBinding.tvErrorMsg.visibility = View.VISIBLE
                            mBinding.llInfo.visibility = View.GONE
                            mBinding.tvErrorMsg.text = "$p0 : $p1 "
                        }
                    }
                })
            }
        }
    }

    fun showViewData(info: GroupInfo) {
        mBinding.tvErrorMsg.visibility = View.GONE
        mBinding.llInfo.visibility = View.VISIBLE
        info.getAvatarBitmap(object : GetAvatarBitmapCallback() {
            override fun gotResult(p0: Int, p1: String?, p2: Bitmap?) {
                if (p0 == 0) {
                    mBinding.ivHead.setImageBitmap(p2)
                }
            }
        })
        mBinding.tvGroupName.text = info.getGroupName()
    }

    private fun joinGroup() {
        LoadingDialog.showLoading(this)
        val info = JMessageClient.getMyInfo()
        mViewModel.joinGroup(groupID, info.userName)
    }

    private fun toChatActivity() {
        JChatManager.goToChat(this, groupID.toString(), false)
        finish()
    }

}
