/*
 * Lets the user pick members of a JMessage group and remove them from it. initData asks the view
 * model for the friend list; when it arrives, the observer reads the group's members from the
 * local group conversation, drops the current user, and splits the rest between two adapters:
 * members whose user name matches an imUserName in concernFriendList, and everyone else.
 * Selections come from tapping ivSelected in either list or from user IDs returned by the search
 * screen. The title-bar menu then sends the selected user names from both adapters in one
 * removeGroupMembers call, and mGroupInfo is assigned only in the observer.
 */
package com.tormeria.feature.friend.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.GroupInfo
import cn.jpush.im.android.api.model.GroupMemberInfo
import cn.jpush.im.api.BasicCallback
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.MyTitleBar
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.adapter.RemoveGroupMemberFriendAdapter
import com.tormeria.feature.friend.adapter.RemoveGroupSpecialFriendAdapter
import com.tormeria.feature.friend.databinding.ActivityRemoveGroupMemberBinding
import com.tormeria.feature.friend.viewmodel.RemoveGroupMemberViewModel

/**
 * 删除群成员
 */
class RemoveGroupMemberActivity : BaseActivity<RemoveGroupMemberViewModel, ActivityRemoveGroupMemberBinding>() {

    /**
     * Read lazily from the launching intent; it is 0 when no "groupId" extra was passed.
     */
    private val mGroupId: Long by lazy {
        intent.getLongExtra("groupId", 0)
    }

    private val mSpecialAdapter = RemoveGroupSpecialFriendAdapter()
    private val mFriendAdapter = RemoveGroupMemberFriendAdapter()
    private lateinit var mGroupInfo: GroupInfo

    private val searchActivityLauncher: ActivityResultLauncher<Intent> =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The search screen returns IDs as a serializable list of Number, so each is
                // converted with toLong() before it is compared with userID.
                val data: ArrayList<Number> =
                    result.data!!.getSerializableExtra("data") as ArrayList<Number>
                data.forEach { id ->
                    val longId = id.toLong()
                    // Each returned ID is looked up in both adapters. An ID found in neither is
                    // ignored, and since the split puts each member in one list, at most one
                    // adapter normally matches.
                    mSpecialAdapter.data.firstOrNull {
                        it.userInfo.userID == longId
                    }?.let {
                        mSpecialAdapter.addSelected(it)
                    }
                    mFriendAdapter.data.firstOrNull {
                        it.userInfo.userID == longId
                    }?.let {
                        mFriendAdapter.addSelected(it)
                    }
                }
                // Both lists are refreshed once, after every returned ID has been applied.
                mSpecialAdapter.notifyDataSetChanged()
                mFriendAdapter.notifyDataSetChanged()
            }
        }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                removeMember()
            }
        })
        mBinding.recyclerView01.adapter = mSpecialAdapter
        mBinding.recyclerView02.adapter = mFriendAdapter

        // Selection changes only through the ivSelected child view, by position within this
        // adapter's own data.
        mSpecialAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.ivSelected -> {
                    mSpecialAdapter.updateSelect(position)
                }
            }
        }

        mFriendAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.ivSelected -> {
                    mFriendAdapter.updateSelect(position)
                }
            }
        }

        // The search screen receives the same groupId, and its RESULT_OK result is handled by
        // searchActivityLauncher.
        mBinding.tvSearch.setOnClickListener {
            searchActivityLauncher.launch(
                Intent(this, SearchRemoveGroupMemberActivity::class.java)
                .putExtra("groupId", mGroupId))
        }
    }

    override fun initData() {
        mViewModel.friendList()
    }

    override fun addObserve() {
        mViewModel.friendListData.observe(this) {
            // Group info is re-read from the group conversation each time friendListData emits, so
            // the member lists are rebuilt on every emission.
            mGroupInfo =
                JMessageClient.getGroupConversation(mGroupId).targetInfo as GroupInfo
            val list = mGroupInfo.groupMemberInfos
            val specialFriends = ArrayList<GroupMemberInfo>()
            val friends = ArrayList<GroupMemberInfo>()
            // For example, with members [me, A, B] and concernFriendList holding A's imUserName, A
            // goes to specialFriends, B to friends and me to neither. Names are compared with
            // contentEquals.
            list.forEach { member ->
                if (member.userInfo.userID == JMessageClient.getMyInfo().userID) {
                    //过滤自己
                } else if(it.concernFriendList.lastOrNull {f->
                    member.userInfo.userName!!.contentEquals(f.imUserName)
                } != null) {
                    //重点好友
                    specialFriends.add(member)
                }else {
                    //普通好友
                    friends.add(member)
                }
            }
            mSpecialAdapter.setList(specialFriends)
            // The special-friends tip is hidden when no group member matched concernFriendList.
            mBinding.tvTip01.visibility = if(specialFriends.isEmpty()) View.GONE else View.VISIBLE

            mFriendAdapter.setList(friends)
        }
    }

    /**
     * Collects user names rather than IDs, because removeGroupMembers is called with names.
     * Selections from both adapters go in a single request.
     */
    private fun removeMember() {
        val deleteUserNames = ArrayList<String>()

        mSpecialAdapter.setSelected.forEach {
            deleteUserNames.add(it.userInfo.userName)
        }
        mFriendAdapter.setSelected.forEach {
            deleteUserNames.add(it.userInfo.userName)
        }

        JMessageClient.removeGroupMembers(mGroupId, deleteUserNames, object : BasicCallback() {
            override fun gotResult(p0: Int, p1: String?) {
                // A status of 0 means success: RESULT_OK is reported to the launching screen and
                // this screen closes. Otherwise a toast shows the tip text followed by the SDK's
                // response message.
                if (p0 == 0) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showShort(getString(R.string.j_friend_tip_96) + ":" + p1)
                }
            }
        })
    }
}
