/*
 * Lets the user search their friends, tick results and send the ticked entries back to the caller.
 * Search text goes to the view model, and the searchData observer puts results into the adapter.
 * After every list or selection change, refreshFinishCountView recomputes the empty view and the
 * finish button. callBack collects the entries whose isSelect is set and returns them as the
 * activity result.
 */
package com.tormeria.feature.friend.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.adapter.SearchFriendAdapter
import com.tormeria.feature.friend.databinding.ActivitySearchFriendBinding
import com.tormeria.feature.friend.viewmodel.FriendSearchViewModel
import java.io.Serializable

class SearchFriendActivity : BaseActivity<FriendSearchViewModel, ActivitySearchFriendBinding>() {

    private val mAdapter = SearchFriendAdapter()

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.btnBack.setOnClickListener { finish() }

        mBinding.recyclerView.run {
            adapter = mAdapter
        }
        mBinding.btnSearch.setOnClickListener { search() }
        mBinding.btnFinishCount.setOnClickListener { callBack() }
        // Only taps on the ivSelected child toggle a row. After each toggle the finish button is
        // recounted so its label matches the selection.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivSelected) {
                mAdapter.updateSelected(position)
                refreshFinishCountView()
            }
        }
        mBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }
            false
        }
        // Runs once before any results exist, so the finish button starts invisible.
        refreshFinishCountView()
    }

    override fun initData() {
        mViewModel.friendList()
    }

    private fun search() {
        val userName = mBinding.etSearch.text.toString()
        if (TextUtils.isEmpty(userName)) {
            mAdapter.setList(null)
            refreshFinishCountView()
            return
        }
        KeyboardUtils.hideSoftInput(this@SearchFriendActivity)
        mViewModel.search(userName)
    }

    override fun addObserve() {
        mViewModel.searchData.observe(this) {
            mAdapter.setList(it)
            refreshFinishCountView()
        }
    }

    private fun refreshFinishCountView() {
        // Keeps the "no results" message hidden while the input is blank. It shows only when there
        // is text and the adapter holds nothing.
        if (TextUtils.isEmpty(mBinding.etSearch.text.toString())) {
            mBinding.tvEmpty.visibility = View.GONE
        } else {
            mBinding.tvEmpty.visibility = if (mAdapter.data.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        val selectedCount = mAdapter.getSelectedCount()
        mBinding.btnFinishCount.run {
            // INVISIBLE rather than GONE keeps the button's space in the layout. For example, 0
            // selected hides it, while 2 selected shows it with 2 in the j_friend_tip_63 text.
            visibility = if (selectedCount >= 1) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            text = getString(R.string.j_friend_tip_63, mAdapter.getSelectedCount())
        }
    }

    private fun callBack() {
        // Only rows currently in mAdapter.data are checked, so the result reflects the list on
        // screen.
        val list = mAdapter.data.filter {
            it.isSelect
        }
        if (list.isEmpty()) {
            ToastUtils.showShort(R.string.j_friend_tip_62)
            return
        }
        // filter builds an ArrayList, so the cast to Serializable holds for the list itself.
        val intent = Intent().putExtra("data", list as Serializable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


}
