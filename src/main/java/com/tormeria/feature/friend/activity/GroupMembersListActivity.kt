/*
 * Shows the members of one group, loaded through ChatGroupDetailViewModel.groupInfo with the
 * groupId extra, and opens a member's profile when a row is tapped.
 */
package com.tormeria.feature.friend.activity

import android.content.Intent
import android.os.Bundle
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.feature.friend.adapter.GroupMemberAdapter
import com.tormeria.feature.friend.databinding.ActivityGroupMembersListBinding
import com.tormeria.feature.friend.viewmodel.ChatGroupDetailViewModel

class GroupMembersListActivity : BaseActivity<ChatGroupDetailViewModel, ActivityGroupMembersListBinding>() {
    /**
     * Defaults to 0 when the launching Intent carries no groupId extra; it is read lazily on first
     * use in initData.
     */
    private val mGroupId by lazy { intent.getLongExtra("groupId",0) }
    private val mAdapter = GroupMemberAdapter()
    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.titleBar.setCallBack {
            finish()
        }
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position) as BasicResponse.IMUserInfoGroupVoList
            startActivity( Intent(this, FriendJInfoActivity::class.java).putExtra("targetId",item.imUserName).putExtra("from",6) )
        }
    }

    override fun initData() {
        mViewModel.groupInfo(mGroupId)
    }

    override fun addObserve() {
        mViewModel.groupInfoData.observe(this) {
            // Each emission replaces the whole list, so repeated groupInfo results never
            // accumulate rows.
            mAdapter.setList(it.imUserInfoGroupVoList)
        }
    }
}
