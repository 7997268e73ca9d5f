/*
 * Shows the groups returned by JMessageClient as a list with a count line, plus an empty view that
 * opens friend invites. initData asks the SDK for the group ID list, then requests each group's
 * info separately and appends it to mAdapter as its callback arrives. The title bar menu opens
 * group creation, and tapping a row opens that group's chat through JChatManager.
 */
package com.tormeria.feature.friend.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.GetGroupIDListCallback
import cn.jpush.im.android.api.callback.GetGroupInfoCallback
import cn.jpush.im.android.api.model.GroupInfo
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.MyTitleBar
import com.tormeria.feature.friend.JChatManager
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.adapter.GroupAdapter
import com.tormeria.feature.friend.databinding.ActivityGroupListBinding
import com.tormeria.feature.friend.databinding.EmptyMemberBinding
import com.tormeria.feature.friend.viewmodel.GroupListViewModel

class GroupListActivity : BaseActivity<GroupListViewModel, ActivityGroupListBinding>() {
    /**
     * Shared by the click handler, the result callback and every async group-info callback; rows
     * are only ever appended, never replaced.
     */
    val mAdapter = GroupAdapter()
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // initData only appends, so without this clear every existing group would show twice
            // after a group is created.
            mAdapter.setList(null)
            initData()
        }
    }
    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                activityLauncher.launch(Intent(context, CreateGroupFirstActivity::class.java))
            }
        })
        val recyclerView = mBinding.recyclerView
        mAdapter.setEmptyView(getEmptyDataView())
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            JChatManager.goToChat(mAdapter.context, item.groupID.toString(), false)
        }
        recyclerView.adapter = mAdapter
    }

    private fun getEmptyDataView(): View {
        val emptyViewBinding = EmptyMemberBinding.inflate(layoutInflater)
        emptyViewBinding.btnInvite.setOnClickListener {
            startActivity(Intent(this, FriendInviteActivity::class.java))
        }
        return emptyViewBinding.root
    }

    override fun initData() {
        mViewModel.groupList()
        JMessageClient.getGroupIDList(object : GetGroupIDListCallback() {
            override fun gotResult(p0: Int, p1: String?, p2: MutableList<Long>?) {
                // A null or empty ID list hides the count and returns, leaving the adapter as it
                // was.
                if (p2.isNullOrEmpty()) {
                    mBinding.tvCount.visibility = View.GONE
                    return
                }
                mBinding.tvCount.visibility = View.VISIBLE
                for (it in p2) {
                    // One request per ID; rows appear in the order responses arrive, not in
                    // ID-list order.
                    JMessageClient.getGroupInfo(it, object : GetGroupInfoCallback() {
                        override fun gotResult(p0: Int, p1: String?, p2: GroupInfo?) {
                            if (p0 == 0) {
                                p2?.apply {
                                    mAdapter.addData(this)
                                    // The count is the number of rows added so far: with five IDs
                                    // it reads 1 up to 5, and stays lower for any request with a
                                    // non-zero status or a null GroupInfo.
                                    mBinding.tvCount.text = getString(
                                        R.string.j_friend_tip_41,
                                        mAdapter.data.size
                                    )
                                }
                            }
                        }

                    })
                }
            }
        })
    }

}
