/*
 * Shows the details of the chat group whose id came in the launching intent: a member grid, the
 * group name, a mute switch, and exit or dissolve actions. initData asks the view model for group
 * info. The groupInfoData observer fills the grid and shows extra controls when the current
 * messaging user is the member flagged 1. Edits go out through view model calls, and addObserve
 * applies their LiveData results: the mute switch is reverted on failure, a new name is copied to
 * the messaging SDK group, and a successful exit opens FriendTabActivity. Back returns the shown
 * name and the member count with result code 15.
 */
package com.tormeria.feature.friend.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.GetGroupInfoCallback
import cn.jpush.im.android.api.model.GroupInfo
import cn.jpush.im.api.BasicCallback
import com.blankj.utilcode.util.SPUtils
import com.tormeria.common.GlobalLiveDataManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseDialogFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.adapter.GroupMemberAdapter
import com.tormeria.feature.friend.databinding.ActivityChatGroupDetailBinding
import com.tormeria.feature.friend.fragment.DisbandGroupChartDelDialogFragment
import com.tormeria.feature.friend.viewmodel.ChatGroupDetailViewModel
import jiguang.chat.activity.fragment.ExitGroupChatDialogFragment
import java.io.Serializable

class ChatGroupDetailActivity : BaseActivity<ChatGroupDetailViewModel, ActivityChatGroupDetailBinding>() {

    /**
     * Read lazily from the "groupId" extra and 0 when the extra is absent; every request and every
     * screen launched from here uses this value.
     */
    private val mGroupId: Long by lazy {
        intent.getLongExtra("groupId", 0L)
    }

    private val mAdapter by lazy {
        GroupMemberAdapter()
    }

    /**
     * The edit-name screen returns the new name in the "result" extra, and only RESULT_OK is
     * handled. The name goes to the server first, and the groupUpdateNameData observer then
     * updates the title and the SDK group.
     */
    private val groupNameActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val newGroupName = result.data!!.getStringExtra("result")!!
            mViewModel.groupUpdateName(mGroupId, newGroupName)
        }
    }

    /**
     * After a successful add, the whole group info is fetched again, so the grid and member count
     * show the new list.
     */
    private val addActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            initData()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.titleBar.setCallBack { onBackPressed() }
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // Int items are the trailing action cells added by the groupInfoData observer: 0
            // always, and 1 only for the owner. The tapped value is passed on as the "type" extra.
            if (item is Int) {
                addActivityLauncher.launch(
                    Intent(this, AddGroupMemberActivity::class.java)
                        .putExtra("groupId", mGroupId)
                        .putExtra("type", item)
                )
            } else {
                // Every non-Int item is treated as a member entry and opens that member's profile
                // with "from" set to 6.
                item as BasicResponse.IMUserInfoGroupVoList
                startActivity(
                    Intent(this, FriendJInfoActivity::class.java)
                        .putExtra("targetId", item.imUserName)
                        .putExtra("from", 6)
                )
            }
        }
        mBinding.btnMore.setOnClickListener {
            startActivity(
                Intent(this, GroupMembersListActivity::class.java).putExtra("groupId", mGroupId)
            )
        }

        mBinding.clGroupName.setOnClickListener {
            groupNameActivityLauncher.launch(
                Intent(this, EditGroupChatNameActivity::class.java).putExtra("groupId", mGroupId)
            )
        }

        mBinding.clGroupQrCode.setOnClickListener {
            startActivity(
                Intent(this, GroupQrCodeActivity::class.java).putExtra("groupId", mGroupId)
            )
        }

        // The initial mute state comes from local preferences under "mute_<groupId>", which is
        // written only after the server confirms a change.
        mBinding.switch01.isChecked = SPUtils.getInstance().getBoolean("mute_$mGroupId")
        mBinding.switch01.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                mViewModel.updateGroupDisturb(mGroupId, if (isChecked) 1 else 0)
            }
        }

        mBinding.btnExit.setOnClickListener {
            exitGroup()
        }
        mBinding.btnDissolveGroup.setOnClickListener {
            disbandTheGroupChat()
        }
    }

    override fun initData() {
        mViewModel.groupInfo(mGroupId)
    }

    override fun showLoading() {
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        LoadingDialog.dismissLoading()
    }

    override fun addObserve() {
        // On failure the switch is flipped back, and because that change isn't pressed it sends no
        // new request. On success the current switch state is saved and friendLiveData is posted
        // 1.
        mViewModel.updateGroupDisturbData.observe(this) {
            if (it == false) {
                mBinding.switch01.isChecked = !mBinding.switch01.isChecked
            } else {
                GlobalLiveDataManager.getInstance().friendLiveData.postValue(1)
                SPUtils.getInstance().put("mute_$mGroupId", mBinding.switch01.isChecked)
            }
        }

        mViewModel.groupInfoData.observe(this) {
            it as BasicResponse.GroupInfo
            val list: List<BasicResponse.IMUserInfoGroupVoList> = it.imUserInfoGroupVoList

            // True only when the last member with flag 1 has the logged-in messaging user's name.
            // It is null when no member has flag 1, which counts as not being the owner.
            val flag: Boolean? = list.lastOrNull { l -> l.flag == 1 }?.imUserName?.contentEquals(
                JMessageClient.getMyInfo().userName
            )

            // The owner gets at most 8 members plus two action cells, and others get at most 9
            // plus one, so the grid holds at most 10 cells. For example, 12 members seen by the
            // owner give the first 8 members, then 0 and 1.
            val userInfoList = if (flag == true) {
                // 预留： 群主角色， 前8个。
                if (list.size > 8) {
                    list.subList(0, 8)
                } else {
                    list
                }
            } else {
                if (list.size > 9) {
                    list.subList(0, 9)
                } else {
                    list
                }
            }

            val adapterList = mutableListOf<Any>().apply {
                addAll(userInfoList)
                add(0)
                if (flag == true) {
                    add(1)
                }
            }
            mAdapter.setList(adapterList)

            // The dissolve button is shown only to the owner, using the same check that adds the
            // extra action cell.
            mBinding.btnDissolveGroup.visibility = if (flag == true) View.VISIBLE else View.GONE
            mBinding.tvGroupName.text = it.groupName
        }

        // A failed exit shows a toast and leaves the screen as it is. A successful exit starts
        // FriendTabActivity.
        mViewModel.groupExitData.observe(this) {
            if (it == false) {
                ToastUtils.showToast(getString(R.string.j_friend_tip_100))
            } else {
                toFriendTabActivity()
            }
        }

        mViewModel.groupUpdateNameData.observe(this) {
            mBinding.tvGroupName.text = it

            // After the server rename, the SDK group is fetched and renamed too, and that result
            // is only logged. If a conversation exists for the group, it is then passed to
            // sendRemark.
            JMessageClient.getGroupInfo(mGroupId, object : GetGroupInfoCallback() {
                override fun gotResult(responseCode: Int, responseMessage: String?, groupInfo: GroupInfo?) {
                    if (responseCode == 0 && groupInfo != null) {
                        groupInfo.updateName(it, object : BasicCallback() {
                            override fun gotResult(responseCode: Int, responseMessage: String?) {
                                LogUtils.i(
                                    TAG, "修改群聊名称:" + it + " result:" + responseCode + "  p1:" + responseMessage
                                )
                            }
                        })
                    }
                }
            })

            JMessageClient.getGroupConversation(mGroupId)?.let { conv->
                ServiceManager.getFriendService().sendRemark(conv)
            }
        }
    }

    override fun onBackPressed() {
        val returnIntent = Intent()
        returnIntent.putExtra("conv_title", mBinding.tvGroupName.text.toString())
        // The count is null when group info hasn't loaded yet, and is then put as a null
        // Serializable extra.
        val count: Int? = (mViewModel.groupInfoData.value as? BasicResponse.GroupInfo)?.imUserInfoGroupVoList?.size
        returnIntent.putExtra("membersCount", count as Serializable?)
        returnIntent.putExtra("deleteMsg", false)

        // The custom result code 15 is used instead of RESULT_OK, so the caller must check for 15
        // to read conv_title, membersCount and deleteMsg.
        setResult(15, returnIntent)
        finish()
    }

    /**
     * The exit request is sent only when the dialog's right button is tapped; dismissing the
     * dialog does nothing.
     */
    private fun exitGroup() {
        val dialog = ExitGroupChatDialogFragment()
        dialog.setListener(object : BaseDialogFragment.OnDialogListener {
            override fun onRightClickListener(data: Any?) {
                mViewModel.groupExit(mGroupId)
            }
        })
        dialog.show(supportFragmentManager, "exitDialog")
    }

    /**
     * Dissolving also needs confirmation from the dialog's right button before groupDissolve is
     * called.
     */
    private fun disbandTheGroupChat() {
        val dialog = DisbandGroupChartDelDialogFragment()
        dialog.setListener(object : BaseDialogFragment.OnDialogListener {
            override fun onRightClickListener(data: Any?) {
                mViewModel.groupDissolve(mGroupId)
            }
        })
        dialog.show(supportFragmentManager, "DelDialog")
    }

    private fun toFriendTabActivity() {
        startActivity(
            Intent(this@ChatGroupDetailActivity, FriendTabActivity::class.java)
        )
    }
}
