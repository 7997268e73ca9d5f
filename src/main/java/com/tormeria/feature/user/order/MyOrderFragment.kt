/*
 * Shows one paged order list whose data source is chosen by the "type" argument and an A/B switch.
 * Pull-to-refresh resets pageNum to 1, and load-more increments it before asking the view model.
 * Three LiveData streams deliver results: the generic stream fills the adapter created here, and
 * the dial and overseas streams each build and attach a new adapter. Type 2 skips the default
 * adapter setup, so its list appears only once dial data arrives.
 */
package com.tormeria.feature.user.order

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.commponent.Navigator
import com.tormeria.feature.user.databinding.FragmentOrderBinding
import com.tormeria.feature.user.viewmodel.OrderViewModel

open class MyOrderFragment : BaseFragment<OrderViewModel, FragmentOrderBinding>() {

    private val mAdapter: MyOrderAdapter = MyOrderAdapter()

    /**
     * pageNum is shared by refresh, load-more and the observers, which reset it to 1 whenever a
     * result is empty.
     */
    private var pageNum = 1
    private var type = 1

    override fun initData() {
        super.initData()
        // A missing "type" argument defaults to 1, which falls through to the A/B-switched generic
        // branch in loadData.
        type = arguments?.getInt("type", 1) ?: 1
        pageNum = 1
    }

    override fun initViews() {
        super.initViews()
        mBinding.mPullToRefreshLayout.setRefreshListener(object : BaseRefreshListener{
            override fun refresh() {
                pageNum = 1
                loadData(true)
            }

            override fun loadMore() {
                pageNum ++
                loadData(false)
            }

        })
        // 表盘订单的列表在数据返回后再设置适配器
        if (type == 2) {
            // Returning here leaves the type-2 fragment with no layout manager or adapter until
            // the dial observer sets both.
            return
        }

        // Opens details by numeric orderId; the dial and overseas lists pass the string orderNo
        // instead.
        mAdapter.setOnItemClickListener { _, _, p ->
            val mOrder = mAdapter.data[p]
            val bundle = Bundle()
            bundle.putLong("orderId", mOrder.orderId)
            bundle.putInt("orderType", type)
            Navigator.start(
                mContext, OrderDetailsActivity::class.java, bundle)
        }
        mBinding.mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mBinding.mRecyclerView.adapter = mAdapter
    }

    /**
     * The base class's load entry point always starts from the first page.
     */
    override fun loadData() {
        loadData(true)
    }

    /**
     * firstPage tells the view model whether this call is a refresh or a continuation. The AI VIP
     * branch takes no paging arguments.
     */
    private fun loadData(firstPage:Boolean){
        if (type == OrderType.WALL_PAPER.type) {
            mViewModel.getRingOrderList(firstPage,pageNum)
        } else if (type == OrderType.WARNING.type) {
            mViewModel.getMenuOrderList(firstPage, type,pageNum)
        } else if (type == OrderType.AI_VIP.type) {
            mViewModel.getAIVipOrderList()
        } else if (type == 2) {
            mViewModel.getOverseasDialOrderList(firstPage, type,pageNum)
        } else if (NorthStarABManager.getABTestBoolean("superAppOtherPageConfig/overseasmembers", false)) {
            mViewModel.getOverseasOrderList(firstPage,pageNum)
        } else {
            mViewModel.getOrderList(firstPage,type,pageNum)
        }
    }

    override fun addObserve() {
        super.addObserve()
        // Both spinners are stopped before the empty check, so an empty result still ends the
        // refresh or load-more.
        mViewModel.orderListData.observe(this, Observer {
            mBinding.mPullToRefreshLayout.finishRefresh()
            mBinding.mPullToRefreshLayout.finishLoadMore()
            if (CollectionUtils.isEmpty(it)) {
                mBinding.ivEmptyData.visibility = View.VISIBLE
                pageNum = 1
                return@Observer
            }
            mBinding.ivEmptyData.visibility = View.GONE
            // setNewInstance replaces the whole adapter list with the emitted one rather than
            // appending to it.
            mAdapter.setNewInstance(it!!.toMutableList())
        })

        mViewModel.orderOverseasDialListData.observe(this, Observer {
            mBinding.mPullToRefreshLayout.finishRefresh()
            mBinding.mPullToRefreshLayout.finishLoadMore()
            if (CollectionUtils.isEmpty(it)) {
                mBinding.ivEmptyData.visibility = View.VISIBLE
                pageNum = 1
                return@Observer
            }
            mBinding.ivEmptyData.visibility = View.GONE
            // A fresh adapter and layout manager are attached on each emission, so earlier scroll
            // position and adapter state are discarded.
            var myDialAdapter = MyDialAdapter()
            myDialAdapter.setOnItemClickListener { _, _, p ->
                val mOrder = myDialAdapter.data[p]
                val bundle = Bundle()
                bundle.putString("orderNo", mOrder.orderNo)
                bundle.putInt("orderType", type)
                Navigator.start(
                    mContext, DialOverseasOrderDetailActivity::class.java, bundle)
            }
            myDialAdapter.setList(it!!.toMutableList())
            mBinding.mRecyclerView.layoutManager = LinearLayoutManager(mContext)
            mBinding.mRecyclerView.adapter = myDialAdapter
        })

        mViewModel.orderOverseasListData.observe(this, Observer {
            mBinding.mPullToRefreshLayout.finishRefresh()
            mBinding.mPullToRefreshLayout.finishLoadMore()
            if (CollectionUtils.isEmpty(it)) {
                mBinding.ivEmptyData.visibility = View.VISIBLE
                pageNum = 1
                return@Observer
            }
            mBinding.ivEmptyData.visibility = View.GONE
            // This list keeps no orderType in the details bundle, unlike the dial list.
            var myOverseasOrderAdapter = MyOverseasOrderAdapter()
            myOverseasOrderAdapter.setOnItemClickListener { _, _, p ->
                val mOrder = myOverseasOrderAdapter.data[p]
                val bundle = Bundle()
                bundle.putString("orderNo", mOrder.orderNo)
                Navigator.start(
                    mContext, MyOverseasOrderDetailActivity::class.java, bundle)
            }
            myOverseasOrderAdapter.setList(it!!.toMutableList())
            mBinding.mRecyclerView.layoutManager = LinearLayoutManager(mContext)
            mBinding.mRecyclerView.adapter = myOverseasOrderAdapter
        })
    }
}
