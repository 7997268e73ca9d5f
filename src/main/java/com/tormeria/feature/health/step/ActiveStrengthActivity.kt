/*
 * Shows four fixed ActiveStrengthFragment pages switched only by tab taps, an ad list that appears
 * once ad data arrives, and an embedded course fragment. initData builds the fragments array,
 * which the pager adapter, the layout listener and the title-bar callbacks all index by tab
 * position, so it must run before any of those are used. loadData starts the ad request, and
 * addObserve pushes its result into the list adapter.
 */
package com.tormeria.feature.health.step

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.ad.ListAdAdapter
import com.tormeria.commonui.utils.ViewUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.course.HomeCourseFragment
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.ActivityActiveStrengthBinding
import com.tormeria.feature.health.info.HealthInfoActivity
import com.tormeria.feature.health.viewmodel.HealthBaseViewModel

class ActiveStrengthActivity :
    BaseActivity<HealthBaseViewModel, ActivityActiveStrengthBinding>() {
    /**
     * Shared by the RecyclerView and the click handler, which reads items from it by position.
     */
    private var adapter: ListAdAdapter = ListAdAdapter()

    override fun addObserve() {
        super.addObserve()
        // The heading and list stay hidden until the first ad result; each result replaces the
        // whole item list.
        mViewModel.adListData.observe(this) { data ->
            mBinding.tv6.visibility = View.VISIBLE
            mBinding.mRecyclerView.visibility = View.VISIBLE
            adapter.setNewInstance(data.toMutableList())
        }
    }

    override fun initData() {
        // Reuses fragments the FragmentManager restored under ViewPager2's default "f"+position
        // tags, so after recreation the array points at the live instances rather than new,
        // unattached ones.
        fragments = Array(4) { i ->
            (supportFragmentManager.findFragmentByTag("f$i") as? ActiveStrengthFragment)
                ?: ActiveStrengthFragment.newInstance(i)
        }
        // Keeps all four pages created, so every array entry can get a view once laid out.
        mBinding.viewPage.offscreenPageLimit = 4
        mBinding.viewPage.isUserInputEnabled = false
        // createFragment returns the prebuilt array entry for each position instead of making a
        // new fragment.
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this@ActiveStrengthActivity) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // Labels follow page order 0 to 3. Because swiping is off, tab clicks are the only way to
        // change page, and with smooth scroll off the pager jumps straight there.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPage, true, false) { tab, position ->
            when (position) {
                0 -> tab.setText(R.string.pilao_ri)
                1 -> tab.setText(R.string.pilao_zhou)
                2 -> tab.setText(R.string.pilao_yue)
                3 -> tab.setText(R.string.pilao_nian)
            }
        }.attach()
        mBinding.tabLayout.tabRippleColor =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.transparent))
        // 设置高度
        mBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener {
            // Runs on every layout pass and sizes the pager to the current page's view, which may
            // still be null if that page has not been created yet.
            val view = fragments[mBinding.viewPage.currentItem].view
            ViewUtils.updatePagerHeightForChild(view, mBinding.viewPage)
        }
        mBinding.mRecyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.mRecyclerView.adapter = adapter
        //绑定列表点击事件
        adapter.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, position: Int ->
            //跳转对应的页面
            val data = adapter.getItem(position)
            ServiceManager.getH5Service().open(context,
                    H5Config.Builder().setTitle(data.infoTitle).setUrl(data.infoUrl).build())
        }
    }

    lateinit var fragments: Array<ActiveStrengthFragment>
    protected fun initListener() {
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finishAfterTransition()
            }

            override fun onClickExpand() {
                // Tab index doubles as array index because tabs and pages share the same 0 to 3
                // order; a fragment not yet added is skipped.
                val fragment = fragments[mBinding.tabLayout.selectedTabPosition]
                if (!fragment.isAdded) return
                fragment.showCalendarDialog()
            }

            override fun onClickMenu() {
                share()
            }
        })
    }

    private fun share() {
        val bundle = Bundle()
        bundle.putInt("type", 20014)
        Navigator.start(context, HealthInfoActivity::class.java, bundle)
    }

    override fun initViews() {
        mBinding.mTopBar.setStatusBarColor(resources.getColor(R.color.transp))
        initListener()
    }

    override fun loadData() {
        mViewModel.queryAd("25")
        val homeCourseFragment =
            mFragmentManager.findFragmentById(R.id.homeCourseFragment) as HomeCourseFragment?
        homeCourseFragment?.refresh("4")
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
