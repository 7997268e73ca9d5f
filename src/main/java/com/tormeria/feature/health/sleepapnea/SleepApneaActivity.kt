/*
 * Shows a sleep apnea screen with three SleepApneaFragment pages (day, week and month), all built
 * from the same lastTime. The tab layout drives the pager, and the title bar's expand button opens
 * the calendar dialog of the current page. The pager height is reset to the current page's view on
 * each tab select and on every global layout pass. initViews builds the page arguments from
 * lastTime, so initData must have run before it.
 */
package com.tormeria.feature.health.sleepapnea

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.expand.NoScrollViewPager
import com.tormeria.commonui.utils.ViewUtils
import com.tormeria.feature.health.databinding.ActivitySleepApneaBinding

class SleepApneaActivity :
    BaseActivity<BaseViewModel, ActivitySleepApneaBinding>() {
    /**
     * A time value; when the intent has no extra, initData defaults it to the current time in
     * seconds.
     */
    private var lastTime: Long = 0
    private val titles: Array<String> by lazy {
        arrayOf(
            getString(R.string.pilao_ri),
            getString(R.string.pilao_zhou),
            getString(R.string.pilao_yue)
        )
    }
    /**
     * Index order matches titles: 0 is day, 1 is week, 2 is month. Reading this before initViews
     * runs throws, because it is lateinit.
     */
    private lateinit var fragments: Array<SleepApneaFragment>

    override fun initData() {
        super.initData()
        // The default divides milliseconds by 1000, so 1,234,567 ms becomes 1,234 seconds.
        lastTime = intent.getLongExtra("lastTime", System.currentTimeMillis() / 1000)
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickExpand() {
                val currentTab = mBinding.tabLayout.currentTab
                val fragment = fragments[currentTab]
                // Skips the dialog when the page fragment is not attached yet.
                if (!fragment.isAdded) {
                    return
                }
                fragment.showCalendarDialog()
            }
        })
        // The type argument is 0, 1 or 2, in the same order as the tab titles.
        val day = SleepApneaFragment().apply {
            arguments = createBundle(lastTime, 0)
        }
        val week = SleepApneaFragment().apply {
            arguments = createBundle(lastTime, 1)
        }
        val month = SleepApneaFragment().apply {
            arguments = createBundle(lastTime, 2)
        }
        fragments = arrayOf(day, week, month)
        //初始化tab
        mBinding.viewPage.offscreenPageLimit = 4
        // The offscreen limit is higher than the page count, so all three pages are kept alive.
        mBinding.viewPage.adapter = object : FragmentPagerAdapter(mFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            // FragmentPagerAdapter returns the fragment the FragmentManager already holds when
            // there is one, for example after the activity is recreated. Storing it back keeps
            // fragments pointing at the live instances rather than the unused new ones.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as SleepApneaFragment
                fragments[position] = fragment
                return fragment
            }
        }
        mBinding.tabLayout.setViewPager(mBinding.viewPage, titles)
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Jumps to the page without the smooth scroll animation.
                mBinding.viewPage.setCurrentItem(position, false)
                ViewUtils.updatePagerHeightForChild(
                    fragments[position].view,
                    mBinding.viewPage
                )
            }

            override fun onTabReselect(position: Int) {

            }

        })
        //自适应高度
        mBinding.viewPage.getViewTreeObserver()
            .addOnGlobalLayoutListener {
                // Runs after every layout pass and resizes the pager to whichever page is current.
                ViewUtils.updatePagerHeightForChild(
                    fragments[mBinding.viewPage.getCurrentItem()].view,
                    mBinding.viewPage
                )
            }

    }

    /**
     * Packs the time under the key lastTime and the page type under the key type.
     */
    private fun createBundle(cur: Long, type: Int): Bundle {
        val bundle = Bundle()
        bundle.putLong("lastTime", cur)
        bundle.putInt("type", type)
        return bundle
    }

}
