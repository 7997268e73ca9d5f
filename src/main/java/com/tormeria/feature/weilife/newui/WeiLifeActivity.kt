package com.tormeria.feature.weilife.newui

import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.MyTitleBar
import com.tormeria.feature.weilife.WeiLifeViewModel
import com.tormeria.feature.weilife.databinding.ActivityWeiLifeBinding

/**
 * The life page as a screen of its own: WeiLifeViewModel loads its four sections (a fresh cached answer
 * first, the server otherwise); a pull asks the server again. The sections' answers hold no fields that any
 * file reads, so the page shows no items of them.
 */
class WeiLifeActivity : BaseActivity<WeiLifeViewModel, ActivityWeiLifeBinding>() {

    override fun initViews() {
        mBinding.titleBar.callBack = MyTitleBar.OnTopBarCallBack { finish() }
        mBinding.refreshLayout.setOnRefreshListener { load(false) }
    }

    override fun addObserve() {
        mViewModel.topBean.observe(this) { mBinding.refreshLayout.finishRefresh() }
        mViewModel.exchangeBean.observe(this) { mBinding.refreshLayout.finishRefresh() }
        mViewModel.returnBean.observe(this) { mBinding.refreshLayout.finishRefresh() }
        mViewModel.selectBean.observe(this) { mBinding.refreshLayout.finishRefresh() }
    }

    override fun loadData() {
        load(true)
    }

    private fun load(useCache: Boolean) {
        mViewModel.getHomeTopData(useCache)
        mViewModel.getHomeExchangeData(useCache)
        mViewModel.getHomeReturnData(useCache)
        mViewModel.getSelectData(useCache)
    }
}
