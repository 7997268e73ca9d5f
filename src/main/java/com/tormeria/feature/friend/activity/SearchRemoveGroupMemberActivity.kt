/*
 * Lets the user pick members of one group to remove, found by search. The group's members are
 * fetched once from JMessageClient into mList. Each search sends the typed text together with
 * mList to the view model, and results come back through searchData into the adapter. Ticking rows
 * updates the finish button. callBack returns the user IDs of the ticked members as a list of Long
 * under "data" with RESULT_OK.
 */
package com.tormeria.feature.friend.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.RequestCallback
import cn.jpush.im.android.api.model.GroupMemberInfo
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.adapter.SearchRemoveGroupMemberAdapter
import com.tormeria.feature.friend.databinding.ActivitySearchFriendBinding
import com.tormeria.feature.friend.viewmodel.SearchRemoveGroupMemberViewModel
import java.io.Serializable

class SearchRemoveGroupMemberActivity :
    BaseActivity<SearchRemoveGroupMemberViewModel, ActivitySearchFriendBinding>() {

    /**
     * This stays null until getGroupMembers succeeds, so a search run before then passes null to
     * search.
     */
    private var mList: List<GroupMemberInfo>? = null
    private val mGroupId by lazy {
        // Falls back to 0 when the caller did not supply a groupId extra.
        intent.getLongExtra("groupId", 0)
    }
    /**
     * Created on first access, which happens in initViews when it is attached to the RecyclerView.
     */
    private val mAdapter: SearchRemoveGroupMemberAdapter by lazy {
        SearchRemoveGroupMemberAdapter()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.btnBack.setOnClickListener { finish() }

        mBinding.recyclerView.run {
            adapter = mAdapter
        }
        mBinding.btnSearch.setOnClickListener { onSearch() }
        mBinding.btnFinishCount.setOnClickListener { callBack() }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivSelected) {
                mAdapter.updateSelected(position)
                refreshFinishCountView()
            }
        }

        // Load the group's members once; searches are run over this list
        val callback: RequestCallback<List<GroupMemberInfo>> = object :
            RequestCallback<List<GroupMemberInfo>>() {
            override fun gotResult(
                responseCode: Int,
                responseDesc: String?,
                groupMembers: List<GroupMemberInfo>?
            ) {
                // Only a response code of 0 with a non-null list is stored. Any other outcome
                // leaves mList unchanged.
                if (responseCode == 0 && groupMembers != null) {
                    mList = groupMembers
                }
            }
        }
        JMessageClient.getGroupMembers(mGroupId, callback)
        // At this point the input is blank and nothing is selected, so tvEmpty is hidden and the
        // finish button is invisible.
        refreshFinishCountView()
    }

    private fun onSearch() {
        val userName = mBinding.etSearch.text.toString()
        // Selections are cleared on every search, including a blank one, so ticks from earlier
        // results never carry over into the returned IDs.
        mAdapter.clearSelected()
        if (TextUtils.isEmpty(userName)) {
            mAdapter.setList(null)
            refreshFinishCountView()
            return
        }
        KeyboardUtils.hideSoftInput(this@SearchRemoveGroupMemberActivity)
        mViewModel.search(userName, mList)
    }

    override fun addObserve() {
        mViewModel.searchData.observe(this) {
            mAdapter.setList(it)
            refreshFinishCountView()
        }
    }

    private fun refreshFinishCountView() {
        if (TextUtils.isEmpty(mBinding.etSearch.text.toString())) {
            mBinding.tvEmpty.visibility = View.GONE
        } else {
            mBinding.tvEmpty.visibility = if (mAdapter.data.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // The same count drives both the button's visibility and the number in its label, e.g. 3
        // selected shows the button with 3.
        val selectedCount = mAdapter.getSelected().size
        mBinding.btnFinishCount.run {
            visibility = if (selectedCount >= 1) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            text = getString(R.string.j_friend_tip_63, selectedCount)
        }
    }

    private fun callBack() {
        val list = mAdapter.getSelected()
        // An empty selection shows the j_friend_tip_62 toast and leaves the activity open without
        // setting a result.
        if (list.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.j_friend_tip_62)
            return
        }
        // Keeps only each member's userInfo.userID, in the order getSelected returns them. For
        // example, two ticked members give a list of two Longs.
        val resultList = mutableListOf<Long>()
        list.forEach {
            resultList.add(it.userInfo.userID)
        }
        // mutableListOf builds an ArrayList of Long, which is what makes the Serializable cast
        // valid.
        val intent = Intent().putExtra("data", resultList as Serializable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


}
