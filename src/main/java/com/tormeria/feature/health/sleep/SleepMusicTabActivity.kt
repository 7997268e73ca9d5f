/*
 * Hosts a tabbed set of sleep-music list pages whose mode comes from the "from" intent extra. The
 * mode gives a category id; the activity asks the view model for that category's tabs and builds
 * one SleepMusicListFragment per tab when they arrive. A fixed first tab for the whole category
 * always comes before the fetched tabs, so fetched tab n sits at pager position n+1. Page
 * selections, resume and pause report analytics events whose names are picked by the same mode.
 */
package com.tormeria.feature.health.sleep

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.adapter.ViewPagerAdapter
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_SLEEP_MUSIC
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.ActivitySleepMusicTabBinding
import com.tormeria.feature.health.sleep.viewModel.SleepMusicTabViewModel

/**
 * 白噪音-疏解音乐
 */
class SleepMusicTabActivity : BaseActivity<SleepMusicTabViewModel, ActivitySleepMusicTabBinding>() {

    //0-疏解音乐 其他-白噪音
    private val from: Int by lazy { intent.getIntExtra("from", 0) }
    /**
     * Sent both to the tab request and to the fixed first tab; any non-zero "from" gives 4, e.g.
     * from=2 gives 4.
     */
    private val categoryId: Int by lazy { if (from == 0) 3 else 4 }

    override fun addObserve() {
        // Runs on every tab-list emission and replaces the whole adapter, so the pager is rebuilt
        // rather than updated.
        mViewModel.tabLiveData.observe(this) {
            // The prepended tab carries only a category id, so its typeId stays null and reaches
            // the fragment as -1.
            val tabs = listOf(BasicResponse.MusicCollectTabType(name = getString(R.string.tip_21_0127_02), categoryId = categoryId)) + it
            mBinding.viewpage.adapter =
                ViewPagerAdapter(supportFragmentManager).apply {
                    tabs.forEach { data ->
                        val bundle = Bundle().apply {
                            // Null ids become -1 because a Bundle int cannot hold null; the list
                            // fragment reads these two keys.
                            putInt("musicCategoryId", data.categoryId ?: -1)
                            putInt("typeId", data.typeId ?: -1)
                        }
                        val fragment = SleepMusicListFragment().apply { arguments = bundle }
                        addFragment(fragment, data.name)
                    }
                }
            // Bound after the new adapter is set so the tab strip shows the new page titles.
            mBinding.slidingTabLayout.setViewPager(mBinding.viewpage)
        }
    }

    override fun initData() {
        ServiceManager.getApService().completeTask(AP_TASK_FIRST_SLEEP_MUSIC)
        // Only starts the request; the pager stays empty until tabLiveData emits and addObserve
        // builds it.
        mViewModel.tabData(categoryId)
        mBinding.viewpage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Position 0 is the prepended category tab and logs nothing. Positions 1 to 5 log
                // a mode-specific event, 6 and 7 log white-noise events in either mode, and higher
                // positions log nothing.
                when (position) {
                    1 -> {
                        PageEventManager.get()
                            .onEventMessage(
                                if (from == 0) PageEventConstants.EVENT_HOME_SOOTHING_MUSIC_VIP else PageEventConstants.EVENT_HOME_WHITE_NOISE_VIP
                            )
                    }

                    2 -> {
                        PageEventManager.get()
                            .onEventMessage(if (from == 0) PageEventConstants.EVENT_HOME_SOOTHING_MUSIC_1 else PageEventConstants.EVENT_HOME_WHITE_NOISE_1)
                    }

                    3 -> {
                        PageEventManager.get()
                            .onEventMessage(if (from == 0) PageEventConstants.EVENT_HOME_SOOTHING_MUSIC_2 else PageEventConstants.EVENT_HOME_WHITE_NOISE_2)
                    }

                    4 -> {
                        PageEventManager.get()
                            .onEventMessage(if (from == 0) PageEventConstants.EVENT_HOME_SOOTHING_MUSIC_3 else PageEventConstants.EVENT_HOME_WHITE_NOISE_3)
                    }

                    5 -> {
                        PageEventManager.get()
                            .onEventMessage(if (from == 0) PageEventConstants.EVENT_HOME_SOOTHING_MUSIC_4 else PageEventConstants.EVENT_HOME_WHITE_NOISE_4)
                    }

                    6 -> {
                        PageEventManager.get()
                            .onEventMessage(PageEventConstants.EVENT_HOME_WHITE_NOISE_5)
                    }

                    7 -> {
                        PageEventManager.get()
                            .onEventMessage(PageEventConstants.EVENT_HOME_WHITE_NOISE_6)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.titleBar.apply {
            setCallBack { finish() }
            setTitleText(if (from == 0) getString(R.string.fatigue_tip_31) else getString(R.string.fatigue_tip_32))
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onPageStart in onResume, so each visible stretch of the page is reported as
        // one start and one end under the same mode-chosen page name.
        PageEventManager.get()
            .onPageEnd(if (from == 0) PageEventConstants.PAGE_HOME_SOOTHING_MUSIC else PageEventConstants.PAGE_HOME_WHITE_NOISE)
    }

    override fun onResume() {
        super.onResume()
        PageEventManager.get()
            .onPageStart(if (from == 0) PageEventConstants.PAGE_HOME_SOOTHING_MUSIC else PageEventConstants.PAGE_HOME_WHITE_NOISE)
    }

}
