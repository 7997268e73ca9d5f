/*
 * Builds a tabbed collection screen. On start it asks the view model for collection tabs, choosing
 * the request argument from the "from" intent extra. When the tab list arrives, it puts one extra
 * tab in front, creates one CollectListFragment per tab keyed by its categoryId, and links them to
 * the view pager and its tab strip.
 */
package com.tormeria.feature.health.fatigue.activity

import android.os.Bundle
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.R
import com.tormeria.commonui.adapter.ViewPagerAdapter
import com.tormeria.feature.health.databinding.ActivityMyCollectTabBinding
import com.tormeria.feature.health.fatigue.fragment.CollectListFragment
import com.tormeria.feature.health.fatigue.viewModel.MyCollectTabViewModel

class MyCollectTabActivity : BaseActivity<MyCollectTabViewModel, ActivityMyCollectTabBinding>() {
    /**
     * Read lazily so the intent is only touched after the activity has one; a missing extra gives
     * 0.
     */
    private val from: Int by lazy { intent.getIntExtra("from", 0) }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        mBinding.titleBar.setCallBack { finish() }
    }

    override fun initData() {
        // A from value of 0 requests 8, and any other value requests 2; for example, from = 3
        // calls collectTab(2).
        mViewModel.collectTab(if (from == 0) 8 else 2)
    }

    override fun addObserve() {
        mViewModel.collectTabLiveData.observe(this) { data ->
            val list = data.toMutableList()
            // Leading tab without a category id
            list.add(
                0,
                BasicResponse.MusicCollectTabType(
                    name = getString(R.string.tip_21_0127_02)
                )
            )
            // Each emission gets a new adapter, so a repeated emission rebuilds every tab and
            // fragment.
            val adapter = ViewPagerAdapter(supportFragmentManager)
            list.forEach {
                // The extra first tab is built with only a name, so its fragment receives whatever
                // categoryId MusicCollectTabType defaults to.
                adapter.addFragment(CollectListFragment(it.categoryId), it.name)
            }
            mBinding.viewpage.adapter = adapter
            mBinding.slidingTabLayout.setViewPager(mBinding.viewpage)
        }
    }
}
