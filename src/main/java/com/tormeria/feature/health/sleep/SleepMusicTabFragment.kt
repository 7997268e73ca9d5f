/*
 * Shows sleep music as a tab strip over a pager of SleepMusicListFragment pages. initData asks the
 * view model for the tabs of one category, chosen from the launch argument, and addObserve builds
 * the pages and tab titles when the tab list arrives. A layout listener on the pager is added only
 * after the adapter exists; on every layout pass it hands the current page's view and the pager to
 * ViewUtils.updatePagerHeightForChild. Only the selected tab carries a custom view from
 * createCustomView.
 */
package com.tormeria.feature.health.sleep

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.R
import com.tormeria.commonui.adapter.ViewPager2Adapter
import com.tormeria.commonui.databinding.ViewTabItemBinding
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.ViewUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_SLEEP_MUSIC
import com.tormeria.feature.health.databinding.FragmentSleepMusicTabBinding
import com.tormeria.feature.health.sleep.viewModel.SleepMusicTabViewModel

class SleepMusicTabFragment : BaseFragment<SleepMusicTabViewModel, FragmentSleepMusicTabBinding>() {
    /**
     * Missing arguments or a missing key both give 0.
     */
    private val from by lazy { arguments?.getInt("param_1", 0) ?: 0 }

    /**
     * A from of 0 picks category 4; any other value picks 3.
     */
    private val categoryId by lazy { if (from == 0) 4 else 3 }

    private lateinit var adapter: ViewPager2Adapter

    /**
     * Reads adapter, which is lateinit, so this listener is only registered in addObserve after
     * adapter has been assigned.
     */
    private val pagerLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val view = adapter.fragments[mBinding.viewpage.currentItem].view
        ViewUtils.updatePagerHeightForChild(view, mBinding.viewpage)
    }

    override fun initData() {
        ServiceManager.getApService().completeTask(AP_TASK_FIRST_SLEEP_MUSIC)

        mViewModel.tabData(categoryId)

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The selected tab gets a fresh custom view built from its current text, and
                // unselecting sets it back to null, so at most one tab shows a custom view.
                tab.customView = createCustomView(tab)

                // Reports the page position together with from to the view model.
                mViewModel.onPageEvent(tab.position, from)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun addObserve() {
        // A first tab is put in front of a copy of the emitted list, and each emission gets a new
        // adapter. Its typeId is the current categoryId, so its page gets typeId set and, if the
        // entry has no category id, musicCategoryId -1.
        mViewModel.tabLiveData.observe(this) { data ->
            val list = data.toMutableList()
            adapter = ViewPager2Adapter(requireActivity())
            list.add(0, BasicResponse.MusicCollectTabType(name = getString(R.string.tip_21_0127_02), typeId = categoryId))
            val tabTitle = mutableListOf<String?>()

            list.forEach {
                val bundle = Bundle().apply {
                    putInt("musicCategoryId", it.categoryId ?: -1)
                    putInt("typeId", it.typeId ?: -1)
                }
                val fragment = SleepMusicListFragment().apply { arguments = bundle }
                adapter.addFragment(fragment)

                tabTitle.add(it.name)
            }

            mBinding.viewpage.adapter = adapter
            // Keeps up to three pages built on each side of the current one.
            mBinding.viewpage.offscreenPageLimit = 3
            mBinding.viewpage.isUserInputEnabled = true

            // Titles are read by position from tabTitle, which was filled in the same order as the
            // fragments were added.
            TabLayoutMediator(mBinding.tabLayout, mBinding.viewpage) { tab, position ->
                tab.text = tabTitle[position]
            }.attach()

            // Removing before adding keeps a single registration of the listener when the tab list
            // is emitted again.
            mBinding.viewpage.viewTreeObserver.removeOnGlobalLayoutListener(pagerLayoutListener)
            mBinding.viewpage.viewTreeObserver.addOnGlobalLayoutListener(pagerLayoutListener)
        }
    }

    private fun createCustomView(tab: TabLayout.Tab): View {
        val tabItemBinding = ViewTabItemBinding.inflate(layoutInflater)

        tabItemBinding.tvTitle.text = tab.text
        // TextView.textSize takes sp, while the underline width below is converted from 32 dp to
        // pixels.
        tabItemBinding.tvTitle.textSize = 16f

        tabItemBinding.line.layoutParams.width = UIHelper.dp2px(32f)

        return tabItemBinding.root
    }

}
