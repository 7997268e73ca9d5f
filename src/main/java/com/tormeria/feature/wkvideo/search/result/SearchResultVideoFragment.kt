/*
 * Shows video search results in a two-column staggered grid and logs which items were seen. The
 * view model pushes a full new result list through onNewDataLoadCallback and further pages through
 * onLoadModeDataLoadCallback, and the adapter's load-more module asks it for the next page. Each
 * scroll state change runs the exposure check again, which collects visible item ids into a set.
 * That set is sent as log events when a new result list arrives and when the fragment is
 * destroyed.
 */
package com.tormeria.feature.wkvideo.search.result

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.ExposureManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.StaggeredGridSpacingItemDecoration
import com.tormeria.feature.wkvideo.adapter.HomeVideoAdapter
import com.tormeria.feature.wkvideo.databinding.FragmentSearchResultVideoLayoutBinding
import com.tormeria.feature.wkvideo.search.SearchLogReport

class SearchResultVideoFragment : BaseFragment<SearchResultVideoVM, FragmentSearchResultVideoLayoutBinding>() {

    private val mAdapter by lazy { HomeVideoAdapter() }
    /**
     * Item ids seen since the last flush, kept in insertion order; a set, so an id seen many times
     * is logged once per flush.
     */
    private val expCacheList = LinkedHashSet<String>()

    private val onRealVisibleListener = object : ExposureManager.OnRealVisibleListener {
        override fun onRealVisible(children: MutableList<Int>?) {
            if (!children.isNullOrEmpty()) {
                for (e in children) {
                    // Positions outside the current adapter data are ignored, for example when the
                    // list has shrunk since the check ran.
                    if (e in 0 until mAdapter.data.size) {
                        expCacheList.add((mAdapter.data[e] as VideoEntity).itemId ?: "")
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.rv.apply {
            itemAnimator = null
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            val itemDecoration = StaggeredGridSpacingItemDecoration(
                2, UIHelper.dp2px(4f), true
            )
            addItemDecoration(itemDecoration)

            adapter = mAdapter
        }
        // The refresh layout's own refresh and load-more are turned off, and paging is left to the
        // adapter's load-more module, which also fires when the first page does not fill the
        // screen.
        mBinding.smartRefreshLayout.setEnableRefresh(false)
        mBinding.smartRefreshLayout.setEnableLoadMore(false)
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.loadMoreData()
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            if (mBinding.smartRefreshLayout.isRefreshing) {
                return@setOnItemClickListener
            }

            // A tap within 500 ms of the last accepted one under the same key is dropped.
            if (!DebouncingUtils.isValid(TAG, 500)) {
                return@setOnItemClickListener
            }

            mViewModel.goToVideoListPageWhenClick(mContext, position)
        }

        // A new search replaces the whole list and scrolls back to the top when there are results.
        // It then flushes the exposures collected for the earlier results, so they are logged
        // before the empty tip is updated.
        mViewModel.onNewDataLoadCallback = {
            mAdapter.setList(it)
            if (!it.isNullOrEmpty()) {
                mBinding.rv.scrollToPosition(0)
            }
            sendExpLog()
            showEmptyTipIfNeed()
        }

        mViewModel.onLoadModeDataLoadCallback = {
            if (it == null) {
                mAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                mAdapter.addData(it)
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }

        mBinding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Every scroll state change measures exposure again over the rows now on screen.
                addRVExposureListener()
            }
        })
    }

    private fun showEmptyTipIfNeed() {
        if (mAdapter.data.isEmpty()) {
            mBinding.emptyContainer.visibility = View.VISIBLE
        } else {
            mBinding.emptyContainer.visibility = View.GONE
        }
    }

    private fun addRVExposureListener() {
        try {
            ExposureManager.exposure(mBinding.rv, onRealVisibleListener)
        } catch (e: Exception) {
            LogUtils.e("javaClass", e.message ?: "")
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(mContext)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    private fun sendExpLog() {
        if (expCacheList.isEmpty()) return

        expCacheList.forEach {
            SearchLogReport.newReportEventLog("searchResult_exposure", itemID = it)
        }
        // Cleared so an id is reported again only after it is seen again.
        expCacheList.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sends whatever was seen since the last new result list.
        sendExpLog()
    }
}
