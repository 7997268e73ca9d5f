/*
 * Hosts two tabs, PrayerSceneFragment and MySceneFragment, in a ViewPager2 whose swiping is turned
 * off, so pages change only through the TabLayout. TabLayoutMediator links the tabs to the pager
 * and sets their titles, and a page-change callback reports which tab was chosen. onResume and
 * onPause mark the visible time of the screen for analytics.
 */
package com.tormeria.module.religion.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.commonui.R
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.module.religion.databinding.FragmentReligionSceneBinding

class ReligionPrayerSceneFragment :
    BaseFragment<NoViewModel, FragmentReligionSceneBinding>() {

    /**
     * Built in initViews; the adapter hands out these same instances, so reading it before
     * initViews throws.
     */
    lateinit var fragments: Array<Fragment>

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        fragments = arrayOf(
            PrayerSceneFragment(),
            MySceneFragment(),
        )
        // With only two pages, a limit of 2 keeps both alive once created.
        mBinding.sceneDataViewpager.offscreenPageLimit = 2
        mBinding.sceneDataViewpager.isUserInputEnabled = false
        mBinding.sceneDataViewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        // autoRefresh true rebuilds tabs when the adapter changes; smoothScroll false jumps
        // straight to the chosen page.
        TabLayoutMediator(
            mBinding.sceneDataTitle,
            mBinding.sceneDataViewpager,
            true,
            false
        ) { tab: TabLayout.Tab, position: Int ->
            tab.view.isLongClickable = false
            // Only positions 0 and 1 get a title; any further page would show an empty tab.
            when (position) {
                0 -> {
                    tab.setText(R.string.religion_pray_scene)
                }

                1 -> {
                    tab.setText(R.string.religion_pray_my)
                }
            }
        }.attach()
        mBinding.sceneDataViewpager.setCurrentItem(0)
        mBinding.sceneDataViewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 0 reports the scene event; every other position reports the second
                // event.
                if (position == 0) {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_SCENE_QD)
                } else {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_SCENE_WD)
                }
            }
        })
    }

    /**
     * Paired with onPageEnd in onPause to bracket the visible time of this screen.
     */
    override fun onResume() {
        super.onResume()
        PageEventManager.get().onPageStart(PageEventConstants.EVENT_QIBLA_REMAIN_3)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.EVENT_QIBLA_REMAIN_3)
    }
}
