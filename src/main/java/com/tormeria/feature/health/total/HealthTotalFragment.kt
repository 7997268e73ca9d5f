/*
 * Shows a health type's statistics as month title rows that expand into per-day content rows. The
 * type comes from the fragment arguments and sets both the adapter mode and the data source:
 * yearly local statistics or a warning list. Refresh resets the view model's request timestamp to
 * the start of today, and load-more moves it back one year. Results arrive through three LiveData
 * observers that fill the adapter and switch between the list and the no-data view. Detail rows
 * are fetched on demand by adapter position and merged into the matching title row when they
 * arrive.
 */
package com.tormeria.feature.health.total

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.utils.DateUtil
import com.tormeria.feature.health.adapter.HealthTotalAdapter
import com.tormeria.feature.health.bean.HealthTotalContentBean
import com.tormeria.feature.health.bean.HealthTotalTitleBean
import com.tormeria.feature.health.databinding.FragmentHealthTotalBinding
import com.tormeria.feature.health.viewmodel.HealthTotalViewModel

class HealthTotalFragment :
    BaseFragment<HealthTotalViewModel, FragmentHealthTotalBinding>() {


    //健康数据类型
    private var healthType: Int = 10000
    private lateinit var adapter: HealthTotalAdapter

    override fun initData() {
        super.initData()
        arguments?.let {
            healthType = it.getInt("type", 10000)
        }
        // The adapter flag is true only for types 10000 and 10005, the same two types whose
        // content clicks open the detail activity.
        adapter = HealthTotalAdapter(healthType == 10005 || healthType == 10000)
        mBinding.recyclerview.setAdapter(adapter);
        mBinding.recyclerview.layoutManager = LinearLayoutManager(context)
    }

    override fun initViews() {
        super.initViews()

        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position] as HealthTotalTitleBean
            // A row with no loaded details requests its month's first-to-last-day range, and the
            // detail observer later fills and expands it. A row with loaded details just toggles
            // open or closed and is rebound.
            if (bean.detailList.isNullOrEmpty()){
                mViewModel.requestStatistDetailLocalData(
                    mContext, position, healthType, DateUtil.getFirstDayOfMonth(bean.timeStamp),
                    DateUtil.getEndDayOfMonth(bean.timeStamp)
                )
            }else{
                bean.isExpanded = !bean.isExpanded
                adapter.setData(position, bean)
            }
        }

        adapter.setOnItemChildClickListener(object :
            HealthTotalAdapter.OnItemChildClickListener {
            override fun onItemClick(bean: HealthTotalContentBean) {
                // Content clicks for any other type do nothing.
                when (healthType) {
                    10000, 10005 -> {
                        HealthTotalDetailActivity.startHealthTotalDetailActivity(mContext,healthType,bean.timeStamp,bean.mac)
                    }
                    else -> {}
                }
            }

        })

        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Step back to the last day of the previous year
                mViewModel.requestTimeStamp = DateUtil.addDay(DateUtil.getFirstDayOfYear(mViewModel.requestTimeStamp) * 1000, -1).div(1000)
                requestData(true)
            }

        })
    }

    override fun loadData() {
        super.loadData()
        // Refresh always restarts from today, so each later load-more walks one more year back
        // from the current year.
        mViewModel.requestTimeStamp = DateUtil.getDayStartTime()
        requestData()
    }

    override fun addObserve() {
        super.addObserve()

        mViewModel.healthStatistLivaData.observe(this){
            // second flags load-more and third holds the rows. A load-more appends that year's
            // rows newest first, and an empty page still ends the loading indicator.
            if (it.second){//加载更多
                mBinding.smartRefreshLayout.finishLoadMore()
                if(it.third.isNotEmpty()){
                    adapter.addData(
                        it.third.sortedByDescending { it.timeStamp }
                    )
                }
            }else{
                mBinding.smartRefreshLayout.finishRefresh()
                mBinding.noDataLayout.visibility = View.GONE

                if (it.third.isNotEmpty()){
                    // On refresh the newest row is expanded at once and its month's details are
                    // requested for position 0, so the top row opens when they arrive.
                    val newList = it.third.sortedByDescending { it.timeStamp }.apply {
                        this[0].isExpanded = true
                    }
                    adapter.setList(
                        newList
                    )
                    mViewModel.requestStatistDetailLocalData(
                        mContext, 0, healthType, DateUtil.getFirstDayOfMonth(newList[0].timeStamp),
                        DateUtil.getEndDayOfMonth(newList[0].timeStamp)
                    )
                }

                // An empty result hides the list and shows the no-data layout instead.
                mBinding.smartRefreshLayout.visibility = if (it.third.isEmpty()){
                    View.GONE
                }else{
                    View.VISIBLE
                }
                mBinding.noDataLayout.visibility = if (it.third.isEmpty()){
                    View.VISIBLE
                }else{
                    View.GONE
                }
            }

        }

        mViewModel.healthStatistDetailLivaData.observe(this){
            // Results for positions past the current list size are dropped, for example after a
            // refresh returned fewer rows. An empty detail list leaves the row unchanged.
            if (it.third.isNotEmpty() && it.second <= adapter.data.size-1) {
                val bean  = adapter.data[it.second] as HealthTotalTitleBean
                bean.detailList = it.third
                bean.isExpanded = true
                adapter.setData(it.second,bean)
            }
        }

        mViewModel.healthWarnStatistLivaData.observe(this){
            mBinding.smartRefreshLayout.finishLoadMore()
            mBinding.smartRefreshLayout.finishRefresh()
            // Warning data replaces the whole list. An empty result keeps the old items in the
            // adapter but hides the list.
            if (it.isNotEmpty()){
                adapter.setList(
                    it.sortedByDescending { it.timeStamp }
                )
            }

            mBinding.smartRefreshLayout.visibility = if (it.isEmpty()){
                View.GONE
            }else{
                View.VISIBLE
            }
            mBinding.noDataLayout.visibility = if (it.isEmpty()){
                View.VISIBLE
            }else{
                View.GONE
            }
        }
    }

    companion object {
        /**
         * Stores the type under "type", which initData reads back.
         */
        fun newInstance(type: Int) = HealthTotalFragment()
            .apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
    }

    fun requestData(isLoadMore: Boolean = false) {
        // Listed types load local statistics for the year that contains requestTimeStamp and keep
        // pull gestures enabled. Any other type loads warning data and disables the refresh
        // layout.
        when (healthType) {
            10000, 10001, 10002, 10003, 10004, 10005, 10006, 10007, 10008,
            10010, 10011, 20013, 20014, 20016 -> {
                mViewModel.requestStatistLocalData(
                    healthType, DateUtil.getFirstDayOfYear(mViewModel.requestTimeStamp),
                    isLoadMore
                )
                mBinding.smartRefreshLayout.isEnabled = true
            }
            else -> {
                mViewModel.requestHealthWarnData(
                    mContext,healthType
                )
                mBinding.smartRefreshLayout.isEnabled = false
            }
        }

    }

}
