/*
 * Runs a contact search screen. The typed text goes to the view model's search when the search
 * text is tapped or the keyboard's search action fires. Results come back through the searchData
 * observer, fill the adapter, and then refreshView picks between the list and the empty view.
 * Tapping a result opens FriendJInfoActivity for that contact.
 */
package com.tormeria.feature.friend.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import com.blankj.utilcode.util.KeyboardUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.feature.friend.adapter.SearchContactsAdapter
import com.tormeria.feature.friend.databinding.ActivityJSearchContactsBinding
import com.tormeria.feature.friend.viewmodel.SearchContactsViewModel

class SearchContactsActivity2 : BaseActivity<SearchContactsViewModel, ActivityJSearchContactsBinding>() {

    private val mAdapter = SearchContactsAdapter()

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.btnBack.setOnClickListener { finish() }
        mBinding.tvSearch.setOnClickListener { search() }
        mBinding.recyclerView.run {
            adapter = mAdapter
        }
        // Each click passes the tapped item's imUserName as targetId, its userId, and a fixed from
        // value of 3.
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.getItem(position)
            startActivity(
                Intent(this, FriendJInfoActivity::class.java)
                    .putExtra("targetId", data.imUserName)
                    .putExtra("from", 3)
                    .putExtra("userId", data.userId)
            )
        }
        mBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }
            // Returning false does not mark the editor action as consumed, even when a search was
            // started.
            false
        }
    }

    private fun search() {
        val userName = mBinding.etSearch.text.toString()
        // Blank input clears the adapter and returns without calling the view model or hiding the
        // keyboard.
        if (TextUtils.isEmpty(userName)) {
            mAdapter.setList(null)
            return
        }
        KeyboardUtils.hideSoftInput(this@SearchContactsActivity2)
        mViewModel.search(userName)
    }

    override fun addObserve() {
        mViewModel.searchData.observe(this) {
            mAdapter.setList(it)
            refreshView()
        }
    }

    private fun refreshView() {
        // Reads the adapter data after setList has replaced it, so null and empty results both
        // hide the list and show tvEmpty.
        mBinding.recyclerView.visibility = if (mAdapter.data.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mBinding.tvEmpty.visibility = if (mAdapter.data.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

}
