/*
 * Hosts the style list screen. loadData starts the view model's refresh, which feeds
 * stylesLiveData into the adapter, while errorLiveData shows a short load-failure toast. The back
 * button closes the screen, the search bar opens search, and tapping a row opens that style's
 * detail page.
 */
package com.tormeria.feature.aimusic.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.databinding.AimActivityHomeBinding
import com.tormeria.feature.aimusic.ui.AiMusicNav
import com.tormeria.feature.aimusic.vm.AiMusicHomeViewModel

/**
 * AI 音乐风格列表页。
 *
 * 列表点击只负责跳到风格详情（[AiMusicNav.openStyleDetail]）。
 */
class AiMusicHomeActivity : BaseActivity<AiMusicHomeViewModel, AimActivityHomeBinding>() {

    /**
     * Lazy, so the adapter is created on first use in initViews, and that same instance receives
     * every later submit.
     */
    private val adapter by lazy {
        StyleAdapter { style ->
            AiMusicNav.openStyleDetail(context, style.styleId, style.styleName, style.songCount)
        }
    }

    override fun initViews() {
        super.initViews()
        setStatusBarColor(false)
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.searchBar.setOnClickListener { AiMusicNav.openSearch(context) }
        mBinding.rvStyles.layoutManager = LinearLayoutManager(context)
        mBinding.rvStyles.adapter = adapter
    }

    override fun addObserve() {
        super.addObserve()
        // Each emission replaces the whole list rather than appending to it.
        mViewModel.stylesLiveData.observe(this) { adapter.submit(it) }
        mViewModel.errorLiveData.observe(this) {
            ToastUtils.showShort(getString(R.string.aim_load_fail))
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
