/*
 * Hosts four sport pages in a ViewPager2 with swiping turned off, linked to a TabLayout whose tabs
 * each use an inflated custom view that restyles its title and underline on selection. initViews
 * must run first: it fills the adapter in a fixed order (run, indoor run, step, cycling), and both
 * the tab title list and the page indices in startSport depend on that order. startSport moves to
 * a page by type code. When asked, it also finds the BaseSportFragment whose sportType equals that
 * code and tells it to start.
 */
package com.tormeria.howear.view.newui.sport

import android.os.Bundle
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commonui.adapter.ViewPager2Adapter
import com.tormeria.howear.R
import com.tormeria.howear.databinding.ActivityNewSportBinding
import com.tormeria.howear.view.sport.BaseSportFragment
import com.tormeria.howear.view.sport.CyclingFragment
import com.tormeria.howear.view.sport.IndoorRunFragment
import com.tormeria.howear.view.sport.RunFragment
import com.tormeria.howear.view.sport.StepFragment

class NewSportActivity : BaseActivity<BaseViewModel, ActivityNewSportBinding>() {

    var callback: BaseCallback<Int>? = null

    /**
     * Created on first use with this activity as host, so initViews and startSport work on the
     * same instance and the same fragment list.
     */
    private val adapter by lazy {
        ViewPager2Adapter(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The mediator below sets customView before it adds each tab, so the view is
                // present whenever these callbacks fire for these tabs.
                val customView = tab.customView!!
                val tvTitle = customView.findViewById<AppCompatTextView>(R.id.tv_title)
                // The selected tab shows its underline and the unselected ones hide it, so only
                // one underline is visible at a time.
                val line = customView.findViewById<View>(R.id.sport_line)
                tvTitle.setTextColor(Color.parseColor("#333333"))
                line.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView!!
                val tvTitle = customView.findViewById<AppCompatTextView>(R.id.tv_title)
                val line = customView.findViewById<View>(R.id.sport_line)
                tvTitle.setTextColor(Color.parseColor("#666666"))
                line.visibility = View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })

        adapter
            .addFragment(RunFragment())
            .addFragment(IndoorRunFragment())
            .addFragment(StepFragment())
            .addFragment(CyclingFragment())
        mBinding.viewPager2.adapter = adapter
        // Leaves page retention to the default, so neighbouring pages are not explicitly kept
        // alive.
        mBinding.viewPager2.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // With swiping off, the page changes only through tab taps or startSport.
        mBinding.viewPager2.isUserInputEnabled = false
        mBinding.viewPager2.currentItem = 0
        // Titles are matched to pages by position, so this list must follow the addFragment order
        // above, and a position past its end would throw.
        val list = arrayListOf(
            getString(com.tormeria.commonui.R.string.outdoor_run),
            getString(com.tormeria.commonui.R.string.indoor_run),
            getString(com.tormeria.commonui.R.string.sport_buxing),
            getString(com.tormeria.commonui.R.string.sport_qixing)
        )
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager2) { tab, position ->
            val tvTitle = list[position]
            // Inflating with a null parent drops the layout params declared on the layout's root.
            val view = LayoutInflater.from(context).inflate(R.layout.view_sport_tab_item, null)
            val textView = view.findViewById<AppCompatTextView>(R.id.tv_title)
            textView.text = tvTitle
            tab.customView = view
        }.attach()
        // The top bar's back action closes the activity.
        mBinding.mTopBar.setCallBack {
            finish()
        }
    }

    /**
     * The page switch always happens, but the start request is sent only when isStart is true.
     */
    fun startSport(type: Int, isStart: Boolean, isFromApp: Boolean) {
        // Sport type codes select the matching tab; anything else shows the first tab.
        when (type) {
            257 -> {
                mBinding.viewPager2.setCurrentItem(1)
            }

            258 -> {
                mBinding.viewPager2.setCurrentItem(3)
            }

            259 -> {
                mBinding.viewPager2.setCurrentItem(2)
            }

            else -> {
                mBinding.viewPager2.setCurrentItem(0)
            }
        }

        if (isStart) {
            // Only the first fragment whose sportType equals type is started; if none matches, the
            // page still changes but nothing starts.
            for (i in adapter.fragments) {
                if (i is BaseSportFragment) {
                    if (i.sportType == type) {
                        i.requestSportToGo(isFromApp)
                        break
                    }
                }
            }
        }

    }
}
