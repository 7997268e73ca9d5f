/*
 * Shows a paged list of breathing training courses with pull-to-refresh and load-more. Both
 * gestures set pageNum and call initData, which asks the view model for that page. The observer on
 * trainLiveData then either appends the page or replaces the list, depending on whether the
 * refresh layout is loading more. Tapping a course opens the configuration screen with the
 * course's id.
 */
package com.tormeria.feature.health.fatigue.activity

import android.content.Intent
import android.os.Bundle

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.health.databinding.ActivityBreathTrainListBinding
import com.tormeria.feature.health.fatigue.adapter.BreathTrainLAdapter
import com.tormeria.feature.health.fatigue.viewModel.BreathTrainEntranceViewModel

class BreathTrainListActivity : BaseActivity<BreathTrainEntranceViewModel, ActivityBreathTrainListBinding>() {
    /**
     * Page to request next: refresh resets it to 1, and each load-more adds one before the
     * request.
     */
    private var pageNum = 1
    private val mAdapter = BreathTrainLAdapter()
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        mBinding.run {
            titleBar.setCallBack { finish() }
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNum = 1
                    initData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    pageNum++
                    initData()
                }
            })
            recyclerView.adapter = mAdapter
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val it = mAdapter.getItem(position)
            startActivity(Intent(this, BreathTrainConfigActivity::class.java).putExtra("id", it.id))
        }
    }

    override fun initData() {
        mViewModel.getTrainData(pageNum)
    }

    override fun addObserve() {
        // During load-more, a non-empty page is appended, and an empty or null page ends paging
        // with no more data. Any other delivery, such as a refresh, replaces the whole list, and
        // null clears it.
        mViewModel.trainLiveData.observe(this) {
            if (mBinding.smartRefreshLayout.isLoading) {
                if (!it.isNullOrEmpty()) {
                    mAdapter.addData(it)
                    mBinding.smartRefreshLayout.finishLoadMore()
                } else {
                    mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                mAdapter.setNewInstance(it?.toMutableList())
                mBinding.smartRefreshLayout.finishRefresh()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so each time this page is visible it is reported as
        // one page session.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_HOME_BREATHE_TRAIN_COURSE)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_HOME_BREATHE_TRAIN_COURSE)
    }
}
