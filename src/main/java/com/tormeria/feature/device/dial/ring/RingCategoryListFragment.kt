/*
 * Shows one ring category as a paged list backed by RingCategoryListViewModel. pageNum is the page
 * to request: pull-to-refresh resets it to 1, the adapter's load-more increments it, and both then
 * call loadData. The observer uses the same pageNum to decide whether a result replaces the list
 * or is appended, and a true flag in the result stops further load-more.
 */
package com.tormeria.feature.device.dial.ring

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.tormeria.common.network.entity.ring.PersonalRingEntity
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.FragmentRingCategoryListBinding
import com.tormeria.feature.device.dial.ring.viewModel.RingCategoryListViewModel

class RingCategoryListFragment() :
    BaseRingFragment<RingCategoryListViewModel, FragmentRingCategoryListBinding>() {

    /**
     * The ids go into the arguments, so the fragment manager can re-create the fragment with them.
     */
    constructor(typeId: Int, categoryId: Int) : this() {
        arguments = Bundle().apply {
            putInt("typeId", typeId)
            putInt("categoryId", categoryId)
        }
    }

    /**
     * requireArguments throws when the fragment has no arguments, as when it is built without the
     * two-argument constructor.
     */
    private val typeId get() = requireArguments().getInt("typeId")
    private val categoryId get() = requireArguments().getInt("categoryId")

    private var pageNum = 1

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        mAdapter.loadMoreModule.apply {
            isEnableLoadMore = true
            isAutoLoadMore = true
            // When the first page is too short to fill the list, no load-more is triggered.
            isEnableLoadMoreIfNotFullPage = false
            preLoadNumber = pageNum
        }

        mBinding.rvList.layoutManager = LinearLayoutManager(mContext)
        mBinding.rvList.adapter = mAdapter

        mAdapter.loadMoreModule.setOnLoadMoreListener {
            pageNum++
            loadData()
        }
        // Paging goes through the adapter's load-more module, so the refresh layout's own
        // load-more stays off.
        mBinding.refreshLayout.setCanLoadMore(false)
        mBinding.refreshLayout.setRefreshListener(object : BaseRefreshListener {
            override fun refresh() {
                pageNum = 1
                loadData()
            }

            override fun loadMore() {
            }

        })

        // Only ring rows (layoutType 0) react to taps here. Category entries are not opened from
        // this list.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as PersonalRingEntity
            when (item.layoutType) {
                0 -> {
                    startMusicPlay(item)
                }
            }
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as PersonalRingEntity
            when (view.id) {
                R.id.right_layout -> startPurchaseRing(position, item)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.loadRingCategoryList(pageNum, typeId, categoryId)
    }

    override fun addObserve() {
        super.addObserve()
        // second holds the rows of the page that was requested. A true first ends paging.
        mViewModel.ringCategoryListLiveData.observe(this) {
            mBinding.refreshLayout.finishRefresh()

            mAdapter.loadMoreModule.loadMoreComplete()
            if (it.first) mAdapter.loadMoreModule.loadMoreEnd(true)

            // pageNum is already advanced before the request. For example, a result that arrives
            // while pageNum is 3 is appended after pages 1 and 2.
            if (pageNum == 1) {
                mAdapter.setList(it.second)

                RingMgr.requestDeviceCurrentRing()
            } else {
                mAdapter.addData(it.second)
            }
        }
    }

}
