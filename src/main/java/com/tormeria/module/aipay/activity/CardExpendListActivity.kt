/*
 * Shows a card's energy-expense records in a pull-to-refresh list, loaded in pages of 50. The card
 * id and title come from the intent, and each refresh or load-more asks the view model for the
 * page in pageNum. Results arrive through cardExpendListLiveData, and showData either replaces the
 * list or appends to it based on that same page counter.
 */
package com.tormeria.module.aipay.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.aipay.EnergyExpend
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.module.aipay.EnergyExpendAdapter
import com.tormeria.module.aipay.AiEnergyViewModel
import com.tormeria.module.aipay.databinding.ActivityCardExpendListBinding

class CardExpendListActivity : BaseActivity<AiEnergyViewModel, ActivityCardExpendListBinding>() {
    private var title: String = ""
    /**
     * Falls back to -1 when the intent has no "cardId", and that value is still sent to the view
     * model.
     */
    private var cardId: Int = -1

    private val mAdapter = EnergyExpendAdapter()
    /**
     * Page numbers start at 1, and showData reads this counter to decide whether results replace
     * the list or are appended.
     */
    private var pageNum = 1
    override fun initData() {
        super.initData()
        title = intent.getStringExtra("title") ?: ""
        cardId = intent.getIntExtra("cardId", -1)
    }

    override fun initViews() {
        super.initViews()
        mBinding.topBar.setTitle(title)
        mBinding.topBar.callBack = MyTitleBar.OnTopBarCallBack {
            finish()
        }
        mBinding.rvReceiveDetail.layoutManager = LinearLayoutManager(context)
        mBinding.rvReceiveDetail.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        mBinding.rvReceiveDetail.adapter = mAdapter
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
        // Page size is fixed at 50 per request.
        mViewModel.getExpendById(cardId, pageNum, 50)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.cardExpendListLiveData.observe(this) { list ->
            showData(list)
        }
    }

    private fun showData(dataList: List<EnergyExpend>) {
        // Both indicators are stopped because the result could come from either a refresh or a
        // load-more.
        mBinding.layoutRefresh.finishRefresh()
        mBinding.layoutRefresh.finishLoadMore()
        val isFirstPage = pageNum == 1
        // With no results, the empty image shows on page 1, and on any later page further
        // load-more is turned off. For example, pageNum 3 with no rows stops loading more.
        if (CollectionUtils.isEmpty(dataList)) {
            if (isFirstPage) {
                mBinding.ivEmpty.visibility = View.VISIBLE
            } else {
                mBinding.layoutRefresh.setCanLoadMore(false)
            }
        } else {
            if (isFirstPage) {
                mBinding.ivEmpty.visibility = View.GONE
                // Page 1 replaces the adapter contents, and later pages are appended to the end.
                mAdapter.setNewInstance(dataList.toMutableList())
            } else {
                mAdapter.addData(dataList.toMutableList())
            }
        }
    }
}
