/*
 * Lists e-books page by page and opens the detail screen for a tapped item. The adapter's
 * load-more module advances mPageNum, and pull-to-refresh resets it to 1. The eBookListLiveData
 * observer then replaces the adapter's data for page 1 or appends to it for later pages, and stops
 * load-more once the view model flags the end.
 */
package com.tormeria.feature.device.book

import android.os.Bundle
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.feature.device.databinding.ActivityEbookListBinding

class EBookListActivity : BaseEBookActivity<EBookViewModel, ActivityEbookListBinding>() {
    private val mAdapter = EBookListAdapter()
    /**
     * The page number decides in the observer whether a result replaces the list or is appended to
     * it.
     */
    private var mPageNum = 1

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack {
            finish()
        }
        mBinding.mRecyclerView.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        mBinding.mRecyclerView.adapter = mAdapter
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        // Only the current value is copied here, so preLoadNumber stays at 1 even after mPageNum
        // changes.
        mAdapter.loadMoreModule.preLoadNumber = mPageNum

        mAdapter.setOnItemClickListener { _, _, position ->
            mCurrentPosition = position
            val bundle = Bundle()
            // Uses the same "param_1" key that EBookDetailActivity reads in initData.
            bundle.putLong("param_1", mAdapter.data[position].id)
            Navigator.start(this, EBookDetailActivity::class.java, bundle)
        }
        mBinding.addTv.setOnClickListener {
            startEBook()
            mCurrentPosition = -1
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mPageNum += 1
            loadData()
        }
        // Paging runs only through the adapter's load-more module, so the refresh layout's
        // loadMore callback is left empty.
        mBinding.mPullToRefreshLayout.setCanLoadMore(false)
        mBinding.mPullToRefreshLayout.setRefreshListener(object : BaseRefreshListener {
            override fun refresh() {
                mPageNum = 1;
                loadData()
            }

            override fun loadMore() {

            }
        })
    }

    override fun loadData() {
        super.loadData()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.eBookListLiveData.observe(this) {
            mBinding.mPullToRefreshLayout.finishRefresh()
            mAdapter.loadMoreModule.loadMoreComplete()
            // An end flag from the view model, which includes any failed request, stops further
            // automatic loading.
            if (it.first) mAdapter.loadMoreModule.loadMoreEnd(true)
            // After a refresh sets mPageNum to 1, the new result replaces the list. After two
            // load-more calls (mPageNum 3), it is appended.
            if (mPageNum == 1) {
                mAdapter.setList(it.second)
            } else {
                mAdapter.addData(it.second)
            }
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }
}
