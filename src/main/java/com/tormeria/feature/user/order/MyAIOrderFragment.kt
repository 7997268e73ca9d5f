/*
 * Shows the user's AI VIP orders in a pull-to-refresh list backed by MyAIOrderAdapter. Refresh and
 * load-more gestures adjust pageNum and call loadData, which asks OrderViewModel for the list.
 * Results come back through the aiVipOrderList observer, which ends both gestures and then updates
 * either the list or the empty image. Tapping a row opens OrderDetailsActivity with that order's
 * number and the fixed AI VIP type.
 */
package com.tormeria.feature.user.order

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.user.AIVipOrder
import com.tormeria.commponent.Navigator
import com.tormeria.feature.user.databinding.FragmentOrderBinding
import com.tormeria.feature.user.viewmodel.OrderViewModel

class MyAIOrderFragment : BaseFragment<OrderViewModel, FragmentOrderBinding>() {
    private val mAdapter = MyAIOrderAdapter()
    private var pageNum = 1

    private var type = OrderType.AI_VIP.type

    override fun initViews() {
        super.initViews()
        mBinding.mPullToRefreshLayout.setRefreshListener(object : BaseRefreshListener {
            override fun refresh() {
                pageNum = 1
                loadData()
            }

            override fun loadMore() {
                pageNum++
                loadData()
            }
        })

        mAdapter.setOnItemClickListener { _, _, position ->
            val item: AIVipOrder = mAdapter.data[position]
            val bundle = Bundle()
            bundle.putString("orderNo", item.orderNo)
            bundle.putInt("orderType", type)
            Navigator.start(mContext, OrderDetailsActivity::class.java, bundle)
        }
        mBinding.mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mBinding.mRecyclerView.adapter = mAdapter
    }

    override fun loadData() {
        mViewModel.getAIVipOrderList()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.aiVipOrderList.observe(this) {
            // Both finish calls run because the observer cannot tell which gesture started the
            // request.
            mBinding.mPullToRefreshLayout.finishRefresh()
            mBinding.mPullToRefreshLayout.finishLoadMore()
            // An empty or null result shows the empty image and resets pageNum to 1; any other
            // result replaces the adapter's whole list.
            if (CollectionUtils.isEmpty(it)) {
                mBinding.ivEmptyData.visibility = View.VISIBLE
                pageNum = 1
            } else {
                mBinding.ivEmptyData.visibility = View.GONE
                mAdapter.setNewInstance(it?.toMutableList())
            }
        }
    }
}
