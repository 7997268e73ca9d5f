/*
 * Hosts a three-page tab screen (training plan, courses, sport) in a ViewPager2 whose pages can
 * only be changed through the tabs or the check methods, never by swiping. Selecting a tab records
 * the position, restores the status-bar colour from that page's saved scroll offset, logs a page
 * event through the view model, restyles the tab, and swaps the background image. The plan and
 * course pages report scroll offsets through a shared callback, and the sport page reports which
 * of its pages is showing. The overflow menu either drives the current training plan or falls back
 * to the host activity's menu, and each resume may show a full-screen ad.
 */
package com.tormeria.howear.view.sport

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.opt.AdvDialogHelper
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.ad.AdFullDialog
import com.tormeria.commonui.adapter.ViewPager2Adapter
import com.tormeria.commonui.dialog.HomeTopDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.course.fragment.CourseMainFragment
import com.tormeria.feature.course.fragment.TrainingPlanFragment
import com.tormeria.howear.databinding.FragmentTabSportBinding
import com.tormeria.howear.view.MainUIActivity

class TabSportFragment : BaseFragment<TabSportViewModel, FragmentTabSportBinding>() {

    /**
     * Holds the last selected tab index; it is only written by the tab-selected listener through
     * setTabPosition.
     */
    private var tabPosition = 0

    fun getTabPosition() = tabPosition

    fun setTabPosition(tabPosition: Int) {
        this.tabPosition = tabPosition
    }

    /**
     * Lazy because requireActivity() throws until the fragment is attached; the first use is in
     * initViews.
     */
    private val adapter: ViewPager2Adapter by lazy {
        ViewPager2Adapter(requireActivity())
    }

    /**
     * Receives scroll offsets from the plan and course pages and ignores them unless this fragment
     * is resumed, so a hidden tab screen cannot recolour the status bar.
     */
    private val mScrollCallback = object : BaseCallback<Int>() {
        override fun callback(code: Int, argInt: Int) {
            if (isResumed) {
                refreshStatusBar(argInt)
            }
        }
    }

    override fun initViews() {
        // Sizes the placeholder view to the status-bar height; -1 is passed as the width.
        val params = UIHelper.getStatusBarHeight()
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, -1, params)
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabPosition(tab.position)
                // tabSwitch runs before the tab is restyled, so the status bar matches the new
                // page's saved scroll offset straight away.
                tabSwitch(getTabPosition())
                mViewModel.onPageEvent(getTabPosition())
                // A fresh custom view is inflated on every selection because onTabUnselected
                // clears it, so only the selected tab carries the custom layout.
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.view_tab_item, null)

                view.findViewById<AppCompatTextView>(R.id.tv_title).text = tab.text
                tab.customView = view
                // Assumes that attaching the custom view gave it LinearLayout params from the tab
                // view; the margins are then cleared.
                val params = tab.customView?.layoutParams as LinearLayout.LayoutParams
                params.marginStart = 0
                params.marginEnd = 0
                tab.customView?.layoutParams = params

                // The overflow menu shows only on the plan page, position 0.
                mBinding.ivMenuMore.visibility = if (getTabPosition() != 0) View.GONE else View.VISIBLE
                notifyBg(getTabPosition())
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The plan and course pages share one scroll callback, which reaches refreshStatusBar only
        // while this fragment is resumed.
        val trainingPlanFragment = TrainingPlanFragment()
        trainingPlanFragment.setCallback(mScrollCallback)

        val courseMainFragment = CourseMainFragment()
        courseMainFragment.setCallback(mScrollCallback)

        val sportFragment = SportFragment()
        // The sport page passes its own page index as t; 1 selects the indoor background and any
        // other value the normal one, but only while page 2 is showing.
        sportFragment.setCallback(object : BaseCallback<Int>() {
            override fun callback(code: Int, t: Int) {
                if (!isAdded) {
                    return
                }
                if (mBinding.viewPager2.currentItem == 2) {
                    if (t == 1) {
                        mBinding.ivBg.setImageResource(R.drawable.ic_sport_indoor_run_bg)
                    } else {
                        mBinding.ivBg.setImageResource(R.drawable.ic_sport_run_normal_bg)
                    }
                }
            }
        })

        // The order of these calls sets the page indices that every other method relies on: plan
        // is 0, course is 1, sport is 2.
        adapter.addFragment(trainingPlanFragment)
            .addFragment(courseMainFragment)
            .addFragment(sportFragment)

        mBinding.viewPager2.adapter = adapter
        // A limit of 3 keeps all three pages alive, so the fragment scans in notifyBg, checkSport
        // and startTrainPlanDialog find every page.
        mBinding.viewPager2.offscreenPageLimit = 3
        mBinding.viewPager2.isUserInputEnabled = false
        // The screen opens on the course page, index 1.
        mBinding.viewPager2.currentItem = 1


        // The mediator takes tab titles from this array by position, so it needs at least three
        // entries.
        val mSportArr = resources.getStringArray(com.tormeria.howear.R.array.sportArr)
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager2) { tab, position ->
            tab.text = mSportArr[position]
        }.attach()
        val tabCount = mBinding.tabLayout.tabCount
        val language = SystemUtils.getLanguage().language
        // For Chinese locales each tab view gets -20 margins on both sides so the tabs sit closer
        // together; the first child of the TabLayout is the strip that holds the tab views.
        if (language.contains("zh")) {
            for (i in 0 until tabCount) {
                val tab = (mBinding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
                val params = tab.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = -20
                params.marginEnd = -20
                tab.requestLayout()
            }
        }
        mBinding.ivMenuMore.setOnClickListener {
            startTrainPlanDialog()
        }
        mBinding.viewPager2.isUserInputEnabled = false
    }

    /**
     * Moves to the course page; does nothing before the fragment is added or while the adapter is
     * empty.
     */
    fun checkCourse() {
        if (!isAdded) {
            return
        }
        if (adapter.getFragments().size <= 0) return
        mBinding.viewPager2.currentItem = 1
    }

    fun checkPlan() {
        if (!isAdded) {
            return
        }
        // Requires all three pages before moving to the plan page at index 0.
        if (adapter.getFragments().size < 3) return
        mBinding.viewPager2.currentItem = 0
    }

    /**
     * Switches to the sport page and forwards the request to every SportFragment in the adapter.
     * isFromApp defaults to true.
     */
    fun checkSport(type: Int, isStart: Boolean, isFromApp: Boolean = true) {
        if (!isAdded) {
            return
        }
        if (adapter.getFragments().size < 2) return
        mBinding.viewPager2.currentItem = 2
        for (i in adapter.getFragments()) {
            if (i is SportFragment) {
                i.startSport(type, isStart, isFromApp)
            }
        }
    }

    /**
     * Positions 0 and 1 share the plan background. For 2, the page index of the last SportFragment
     * found decides: 1 gives the indoor background and anything else, including 0 when none is
     * found, gives the normal one.
     */
    private fun notifyBg(position: Int) {
        when (position) {
            0, 1 -> {
                mBinding.ivBg.setImageResource(R.drawable.ic_plan_normal_bg)
            }

            2 -> {
                var i = 0
                for (f in adapter.getFragments()) {
                    if (f is SportFragment) {
                        i = f.getPageIndex()
                    }
                }
                if (i == 1) {
                    mBinding.ivBg.setImageResource(R.drawable.ic_sport_indoor_run_bg)
                } else {
                    mBinding.ivBg.setImageResource(R.drawable.ic_sport_run_normal_bg)
                }
            }
        }
    }

    private fun startTrainPlanDialog() {
        var trainingPlanFragment: TrainingPlanFragment? = null
        // The plan fragment is only looked up on page 0, so on other pages hasTrainPlan is false
        // and the activity menu is used.
        if (mBinding.viewPager2.currentItem == 0) {
            trainingPlanFragment =
                adapter.getFragments().filterIsInstance<TrainingPlanFragment>().firstOrNull()
        }
        val hasTrainPlan = trainingPlanFragment?.hasTrainPlan() ?: false
        if (hasTrainPlan) {
            val menuList = ArrayList<HomeTopDialog.MenuBean>()
            menuList.add(HomeTopDialog.MenuBean(getString(R.string.course_tip_06) + getString(R.string.sport_details), 0))
            menuList.add(HomeTopDialog.MenuBean(getString(R.string.course_tip_40), 0))
            menuList.add(HomeTopDialog.MenuBean(getString(R.string.course_tip_96), 0))
            menuList.add(HomeTopDialog.MenuBean(getString(R.string.course_tip_69), 0))
            // The dialog returns the index of the tapped item: 0 banner, 1 edit, 2 reschedule, 3
            // delete, matching the order of menuList. The !! is not null here because this branch
            // only runs when the fragment was found and reported a plan.
            HomeTopDialog(mContext, menuList) {
                when (it) {
                    0 -> {
                        trainingPlanFragment!!.onAdBannerClick()
                    }

                    1 -> {
                        trainingPlanFragment!!.editTrainPlan()
                    }

                    2 -> {
                        trainingPlanFragment!!.changeTrainPlanTime()
                    }

                    3 -> {
                        trainingPlanFragment!!.deleteTrainPlan()
                    }
                }
            }.showMenuDialog()
        } else {
            val activity = activity
            if (activity is MainUIActivity) {
                // Falls back to the host activity's menu with both flags false; other host
                // activities get no menu.
                activity.showMenuDialog(false, false)
            }
        }
    }

    /**
     * Reads the saved scroll offset of the plan or course page. Other positions use 0, which gives
     * the transparent style. A failed cast yields null, and then the status bar is left unchanged.
     */
    fun tabSwitch(position: Int) {
        val lastScrollY = when (position) {
            0 -> {
                val fragment = adapter.getFragments()[0] as? TrainingPlanFragment
                fragment?.getMScrollY()
            }

            1 -> {
                val fragment = adapter.getFragments()[1] as? CourseMainFragment
                fragment?.getMScrollY()
            }

            else -> {
                0
            }
        }
        if (lastScrollY != null) {
            refreshStatusBar(lastScrollY)
        }
    }

    /**
     * Offset 0 makes both the container and the status bar transparent; any other value, for
     * example 120 after scrolling the course page, paints both color_f6f6f6. Returns early once
     * the fragment is detached from its activity.
     */
    private fun refreshStatusBar(lastScrollY: Int) {
        val activity = activity ?: return
        if (lastScrollY == 0) {
            mBinding.container.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transp))
            BarUtils.setStatusBarColor(
                activity.window,
                ContextCompat.getColor(mContext, R.color.transp)
            )
        } else {
            mBinding.container.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_f6f6f6
                )
            )
            BarUtils.setStatusBarColor(
                activity.window,
                ContextCompat.getColor(mContext, R.color.color_f6f6f6)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the ad can show again each time the user comes back, if the
        // helper allows it.
        showAdvDialog()
    }

    private fun showAdvDialog() {
        // The helper returns null when the ad with this id should not be shown, and then no dialog
        // is created.
        val adBean = AdvDialogHelper.canAdvDialogShow("49")
        if (adBean != null) {
            val adDialog = AdFullDialog(mContext, adBean, "49")
            adDialog.setCallBack(AdvDialogCallback(adBean, this))
            adDialog.showDialog()
        }
    }
}
