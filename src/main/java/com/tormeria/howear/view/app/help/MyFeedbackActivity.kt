/*
 * Shows the user's past feedback records as a paged list with pull-to-refresh and load-more.
 * Refresh sets pageNum back to 1 and load-more raises it, and both then call initData, which asks
 * MyFeedbackViewModel for that page. The observer on feedBackListData reads pageNum too, and
 * decides from the refresh layout's loading state whether a result is appended or replaces the
 * list.
 */
package com.tormeria.howear.view.app.help

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.utils.ToastUtils
import com.tormeria.howear.databinding.ActivityMyFeedbackLayoutBinding

class MyFeedbackActivity :
    BaseActivity<MyFeedbackViewModel, ActivityMyFeedbackLayoutBinding>() {

    private val mAdapter = FeedBackRecordAdapter()
    /**
     * The page last asked for. The observer steps it back when a load-more page comes back null,
     * so it stays in step with the list.
     */
    private var pageNum = 1

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        mBinding.mTopBar.setCallBack {
            finish()
        }
        mBinding.recyclerview.apply {
            // A long press copies that record's issueNo to the clipboard and shows a toast.
            // Returning true consumes the event.
            mAdapter.setOnItemLongClickListener { _, _, position ->
                ClipboardUtils.copyText(mAdapter.getItem(position).issueNo)
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.device_tip_2004))
                true
            }
            adapter = mAdapter
        }
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                initData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // It is raised before the request. For example, with pages 1 and 2 shown, this
                // asks for page 3, and a null result sets it back to 2.
                pageNum++
                initData()
            }
        })
    }

    override fun initData() {
        mViewModel.getHistoryFeedback(pageNum)
    }

    override fun addObserve() {
        mViewModel.feedBackListData.observe(this) {
            // A load-more result is appended, and any other result replaces the list.
            if (mBinding.smartRefreshLayout.isLoading) {
                if (!it.isNullOrEmpty()) {
                    mAdapter.addData(it)
                    mBinding.smartRefreshLayout.finishLoadMore()
                } else if (it == null) {
                    // A failed page (null) is asked for again by the next load more.
                    pageNum--
                    mBinding.smartRefreshLayout.finishLoadMore(false)
                } else {
                    // An empty page ends paging, and the footer stops offering more.
                    mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                // An empty or failed first page hides the list and shows the no-data view.
                mBinding.smartRefreshLayout.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                mBinding.noDataLayout.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
                mBinding.smartRefreshLayout.finishRefresh()
                mAdapter.setList(it)
            }
        }
    }
}
