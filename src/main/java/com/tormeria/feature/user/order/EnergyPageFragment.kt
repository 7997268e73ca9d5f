/*
 * Shows one paged list of energy records whose kind comes from the energyType argument: 1 uses the
 * user order adapter, 2 the receive adapter, and 3, 4 or any other value the expend adapter.
 * loadData makes the matching view model request for pageNum, with 50 items per page. The observed
 * LiveData results flow into one of three show functions. Pull to refresh resets to page 1 and
 * load more advances pageNum. Each show function then closes both indicators, replaces the list on
 * page 1 and appends on later pages.
 */
package com.tormeria.feature.user.order

import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.aipay.AiEnergyOrder
import com.tormeria.common.network.entity.aipay.CardEnergy
import com.tormeria.common.network.entity.aipay.EnergyExpend
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.aipay.EnergyExpendAdapter
import com.tormeria.feature.user.databinding.FragmentPageOrderBinding
import com.tormeria.feature.user.viewmodel.EnergyViewModel

/**
 * 余额订单
 */
class EnergyPageFragment : BaseFragment<EnergyViewModel, FragmentPageOrderBinding>() {
    /**
     * The default 0 selects the expend adapter but matches no request in loadData, so such a page
     * loads nothing.
     */
    private var type = 0
    private val userOrderAdapter: EnergyUserOrderAdapter = EnergyUserOrderAdapter()
    private val receiveAdapter: EnergyReceiveOrderAdapter = EnergyReceiveOrderAdapter()
    private val cardExpendAdapter: EnergyExpendAdapter = EnergyExpendAdapter()
    /**
     * 1-based page index; while it is 1, the next result replaces the list instead of being
     * appended.
     */
    private var pageNum = 1

    override fun initData() {
        super.initData()
        type = arguments?.getInt("energyType", 0) ?: 0
        pageNum = 1
    }

    override fun initViews() {
        super.initViews()
        mBinding.rvOrder.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        when(type) {
            1 -> {
                mBinding.rvOrder.adapter = userOrderAdapter
                userOrderAdapter.setOnItemChildClickListener { _, _, position ->
                    if (userOrderAdapter.getItem(position).orderStatus == 2) {
                        return@setOnItemChildClickListener
                    }
                    Navigator.start(mContext, "/aipay/energy")
                }
            }
            2 -> mBinding.rvOrder.adapter = receiveAdapter
            else -> mBinding.rvOrder.adapter = cardExpendAdapter
        }
        mBinding.layoutRefresh.setRefreshListener(object : BaseRefreshListener{
            override fun refresh() {
                pageNum = 1
                // Re-enabled here because an empty later page turns load more off.
                mBinding.layoutRefresh.setCanLoadMore(true)
                loadData()
            }

            override fun loadMore() {
                // Incremented before the request, e.g. from 1 to 2 asks for the second page of 50.
                pageNum++
                loadData()
            }
        })
    }

    override fun loadData() {
        when(type) {
            1 -> mViewModel.getEnergyOrderList(pageNum, 50)
            2 -> mViewModel.getCardOrderList(pageNum, 50)
            // Types 3 and 4 both feed expendListLiveData and the same adapter, differing only in
            // the request made.
            3 -> mViewModel.getUserExpendList(pageNum, 50)
            4 -> mViewModel.getCardExpendList(pageNum, 50)
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.userOrderListLiveData.observe(this) {
            showUserData(it)
        }
        mViewModel.cardOrderListLiveData.observe(this) {
            showCardData(it)
        }
        mViewModel.expendListLiveData.observe(this) {
            showExpendData(it)
        }
    }

    private fun showUserData(dataList: List<AiEnergyOrder>) {
        mBinding.layoutRefresh.finishRefresh()
        mBinding.layoutRefresh.finishLoadMore()
        // pageNum is read when the result arrives, so a result counts as the first page only if
        // pageNum is still 1 at that moment.
        val isRefresh = pageNum == 1
        if (CollectionUtils.isEmpty(dataList)) {
            if (isRefresh) {
                mBinding.ivEmpty.visibility = View.VISIBLE
                userOrderAdapter.setNewInstance(mutableListOf())
            } else {
                // An empty later page ends paging, e.g. page 3 returning nothing stops load more
                // until a refresh, and pageNum stays at 3.
                mBinding.layoutRefresh.setCanLoadMore(false)
            }
        } else {
            // Unlike the card and expend lists, this hides the empty image on appended pages as
            // well.
            mBinding.ivEmpty.visibility = View.GONE
            if (isRefresh) {
                userOrderAdapter.setNewInstance(dataList.toMutableList())
            } else {
                userOrderAdapter.addData(dataList.toMutableList())
            }
        }
    }

    private fun showCardData(dataList: List<CardEnergy>) {
        mBinding.layoutRefresh.finishRefresh()
        mBinding.layoutRefresh.finishLoadMore()
        val isRefresh = pageNum == 1
        if (CollectionUtils.isEmpty(dataList)) {
            if (isRefresh) {
                mBinding.ivEmpty.visibility = View.VISIBLE
                receiveAdapter.setNewInstance(mutableListOf())
            } else {
                mBinding.layoutRefresh.setCanLoadMore(false)
            }
        } else {
            if (isRefresh) {
                // Here only a first page hides the empty image.
                mBinding.ivEmpty.visibility = View.GONE
                receiveAdapter.setNewInstance(dataList.toMutableList())
            } else {
                receiveAdapter.addData(dataList.toMutableList())
            }
        }
    }

    private fun showExpendData(dataList: List<EnergyExpend>) {
        mBinding.layoutRefresh.finishRefresh()
        mBinding.layoutRefresh.finishLoadMore()
        val isRefresh = pageNum == 1
        if (CollectionUtils.isEmpty(dataList)) {
            if (isRefresh) {
                mBinding.ivEmpty.visibility = View.VISIBLE
                cardExpendAdapter.setNewInstance(mutableListOf())
            } else {
                mBinding.layoutRefresh.setCanLoadMore(false)
            }
        } else {
            if (isRefresh) {
                mBinding.ivEmpty.visibility = View.GONE
                cardExpendAdapter.setNewInstance(dataList.toMutableList())
            } else {
                cardExpendAdapter.addData(dataList.toMutableList())
            }
        }
    }

}
