/*
 * Searches a list of group entries passed in as "param_1" and lets the user select results to hand
 * back. The search button sends the typed text and that list to the view model, and results arrive
 * through searchData and replace the adapter's rows. Every change to the rows or to the selection
 * calls refreshFinishCountView, which keeps the empty hint and the finish button's count in step.
 * The finish button returns the selected rows under "data" with RESULT_OK.
 */
package com.tormeria.feature.friend.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.adapter.SearchGroupFriendAdapter
import com.tormeria.feature.friend.databinding.ActivitySearchFriendBinding
import com.tormeria.feature.friend.viewmodel.FriendAddGroupMemberViewModel

/**
 * 搜索添加和删除群成员
 */
class SearchAddDelGroupMemberActivity : BaseActivity<FriendAddGroupMemberViewModel, ActivitySearchFriendBinding>() {

    /**
     * Cast lazily on first search; the launching screen must pass an ArrayList of ConcernGroupList
     * under "param_1".
     */
    private val list: ArrayList<BasicResponse.ConcernGroupList> by lazy {
        intent.getSerializableExtra("param_1")  as ArrayList<BasicResponse.ConcernGroupList>
    }
    private val mAdapter: SearchGroupFriendAdapter by lazy {
        SearchGroupFriendAdapter()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.btnBack.setOnClickListener {
            finish()
        }

        val recyclerView = mBinding.recyclerView
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.ivSelected -> {
                    // The count view is refreshed right after the toggle so the finish button's
                    // label and visibility match the new selection.
                    mAdapter.updateSelected(position)
                    refreshFinishCountView()
                }
            }
        }
        recyclerView.adapter = mAdapter

        mBinding.btnSearch.setOnClickListener {
            doSearch()
        }

        mBinding.btnFinishCount.setOnClickListener {
            callBack()
        }

        refreshFinishCountView()
    }

    private fun doSearch() {
        val searchStr = mBinding.etSearch.text.toString()
        // An empty query clears the results locally without calling the view model and leaves the
        // keyboard open.
        if( TextUtils.isEmpty(searchStr)) {
            mAdapter.setList(null)
            refreshFinishCountView()
            return
        }
        KeyboardUtils.hideSoftInput(this)
        mViewModel.search(searchStr, list)
    }

    override fun addObserve() {
        mViewModel.searchData.observe(this) {
            mAdapter.setList(it)
            refreshFinishCountView()
        }
    }

    private fun refreshFinishCountView() {
        // The empty hint shows only when there is query text and the adapter has no rows, so it
        // stays hidden before the first search.
        if(TextUtils.isEmpty(mBinding.etSearch.text.toString())) {
            mBinding.tvEmpty.visibility = View.GONE
        } else {
            mBinding.tvEmpty.visibility = if(mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
        }

        // The button is made INVISIBLE rather than GONE, so it keeps its layout space. Its label
        // formats the selected count; for example, 2 selected rows put 2 into j_friend_tip_63.
        mBinding.btnFinishCount.visibility = if(mAdapter.getSelectedCount() >= 1) View.VISIBLE else View.INVISIBLE
        mBinding.btnFinishCount.text = getString(R.string.j_friend_tip_63, mAdapter.getSelectedCount())
    }

    private fun callBack() {
        // Only rows in the currently shown results with isSelect set are returned.
        val list = ArrayList(mAdapter.data.filter { it.isSelect })
        if(list.isEmpty()) {
            ToastUtils.showShort(R.string.j_friend_tip_62)
            return
        }
        // The rows are copied into an ArrayList because putExtra needs a Serializable, and
        // filter's List result type does not guarantee one.
        val i = Intent().putExtra("data", list)
        setResult(RESULT_OK, i)
        finish()
    }
}
