/*
 * Lists received energy cards in pages of 50. Pull-to-refresh resets pageNum to 1, load-more
 * increments it, and both call loadData, which asks the view model for that page. The LiveData
 * observer wraps each CardEnergy in a type-1 CardBean. A first page replaces the adapter contents
 * and later pages are appended. Tapping a child view of a card opens its expense list.
 */
package com.tormeria.module.aipay.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.aipay.CardEnergy
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.module.aipay.AiEnergyViewModel
import com.tormeria.module.aipay.activity.CardExpendListActivity
import com.tormeria.module.aipay.adapter.CardBean
import com.tormeria.module.aipay.adapter.ReceiveCardAdapter
import com.tormeria.module.aipay.databinding.FragmentReceiveAiEnergyBinding

class ReceiveAiEnergyFragment : BaseFragment<AiEnergyViewModel, FragmentReceiveAiEnergyBinding>() {
    private val mAdapter = ReceiveCardAdapter()
    /**
     * Shared between the refresh listener and the observer. The observer reads it when the
     * response arrives to decide whether to replace or append, so it must still hold the requested
     * page at that point.
     */
    private var pageNum = 1

    override fun initViews() {
        super.initViews()
        mBinding.rvReceive.layoutManager = LinearLayoutManager(context)
        mBinding.rvReceive.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        mBinding.rvReceive.adapter = mAdapter

        mAdapter.setOnItemChildClickListener { _, _, position ->
            val bean = mAdapter.getItem(position)
            // Only type-1 beans are built by the observer, with data set, which is what the
            // non-null assertions below depend on.
            if (bean.itemType != 1) return@setOnItemChildClickListener
            val bundle = Bundle()
            bundle.putString("title", bean.data!!.orderName)
            bundle.putInt("cardId", bean.data!!.couponId)
            Navigator.start(mContext, CardExpendListActivity::class.java, bundle)
        }

        mBinding.layoutRefresh.setRefreshListener(object : BaseRefreshListener {
            override fun refresh() {
                pageNum = 1
                loadData()
            }

            override fun loadMore() {
                pageNum++
                loadData()
            }
        })

    }

    override fun loadData() {
        super.loadData()
        mViewModel.getReceivedEnergy(pageNum, 50)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.cardEnergyListLiveData.observe(this) {
            // Both spinners are stopped on every response, whichever gesture started the request.
            mBinding.layoutRefresh.finishRefresh()
            mBinding.layoutRefresh.finishLoadMore()

            val isFirst = pageNum == 1
            val mList = mutableListOf<CardBean>()
            it.forEach { item: CardEnergy ->
                val bean = CardBean(1)
                bean.data = item
                mList.add(bean)
            }
            // On page 1 the empty view is hidden and the tip shown even when the list comes back
            // empty, and the load-more state is left unchanged.
            if (isFirst) {
                mBinding.llEmpty.visibility = View.GONE
                mBinding.llTip.visibility = View.VISIBLE
                mAdapter.setNewInstance(mList)
            } else {
                mAdapter.addData(mList)
                // Load-more is disabled once an appended page comes back empty; for example, if
                // page 3 returns 0 items, further pulls stop.
                mBinding.layoutRefresh.setCanLoadMore(it.isNotEmpty())
            }

        }
    }

}
