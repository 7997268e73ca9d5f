/*
 * Hosts four BloodPressureFragment pages in a ViewPager driven by a flyco tab layout. Each page
 * gets the same lastTime, and its index as "type". The title bar menu can share the current page,
 * open the totals screen or open the info screen; the last two both use type 10002. The expand
 * button opens the current page's calendar. Ad items from the view model fill a list below the
 * pager. initViews uses lastTime, so it relies on initData running first. Page start and end
 * events are paired in onResume and onPause.
 */
package com.tormeria.feature.health.bloodPressure

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import com.flyco.tablayout.listener.OnTabSelectListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.other.AdMultiItemEntity
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.ad.ListAdAdapter
import com.tormeria.commonui.dialog.HomeTopDialog
import com.tormeria.commonui.utils.ViewUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.health.AiAnalysisFab
import com.tormeria.feature.health.databinding.ActivityBloodPressureBinding
import com.tormeria.feature.health.info.HealthInfoActivity
import com.tormeria.feature.health.total.HealthTotalActivity
import com.tormeria.feature.health.viewmodel.BloodPressureViewModel

// 血压
class BloodPressureActivity :
    BaseActivity<BloodPressureViewModel, ActivityBloodPressureBinding>() {

    /**
     * This adapter is created up front but is attached to rvAdv only when ad data first arrives.
     */
    private val mAdAdapter = ListAdAdapter()
    /**
     * The array is filled in initViews, so any callback that reads it earlier would throw. Its
     * index equals both the tab position and each fragment's "type" argument.
     */
    private lateinit var fragments: Array<BloodPressureFragment>
    /**
     * Holds seconds, not milliseconds. For example, 1700000000000 ms becomes 1700000000.
     */
    private var lastTime: Long = 0L

    private val titles: Array<String> by lazy {
        arrayOf(
            getString(R.string.pilao_ri),
            getString(R.string.pilao_zhou),
            getString(R.string.pilao_yue),
            getString(R.string.pilao_nian)
        )
    }

    override fun initData() {
        super.initData()
        // When the caller passes no extra, the current time in seconds is used.
        lastTime = intent.getLongExtra(
            "lastTime",
            System.currentTimeMillis() / 1000
        )
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickMenu() {
                val menus = listOf(
                    HomeTopDialog.MenuBean(getString(R.string.fenxiang), 0),
                    HomeTopDialog.MenuBean(getString(R.string.heart_data_total), 0),
                    HomeTopDialog.MenuBean(getString(R.string.explain), 0),
                )
                HomeTopDialog(context, menus) {
                    when (it) {
                        0 -> {
                            // The current tab index is passed along, so the fragment is told which
                            // period it shows.
                            fragments[mBinding.tabLayout.currentTab].share(mBinding.tabLayout.currentTab)
                        }

                        1 -> HealthTotalActivity.startHealthTotalActivity(
                            context,
                            10002
                        )

                        2 -> {
                            val mBundle = Bundle()
                            mBundle.putInt("type", 10002)
                            Navigator.start(context, HealthInfoActivity::class.java, mBundle)
                        }
                    }
                }.showMenuDialog()
            }

            override fun onClickBack() {
                finish()
            }

            override fun onClickExpand() {
                val fragment = fragments[mBinding.tabLayout.currentTab]
                // A fragment that is not attached is skipped, so the calendar dialog is never
                // shown from a detached page.
                if (!fragment.isAdded) return

                fragment.showCalendarDialog()
            }
        })

        val fragment0 = BloodPressureFragment()
        fragment0.arguments = createBundle(lastTime, 0)
        val fragment1 = BloodPressureFragment()
        fragment1.arguments = createBundle(lastTime, 1)
        val fragment2 = BloodPressureFragment()
        fragment2.arguments = createBundle(lastTime, 2)
        val fragment3 = BloodPressureFragment()
        fragment3.arguments = createBundle(lastTime, 3)
        fragments = arrayOf(fragment0, fragment1, fragment2, fragment3)

        // A limit of 4 keeps all four pages alive, so the views read for height fitting stay
        // created.
        mBinding.viewPage.offscreenPageLimit = 4
        mBinding.viewPage.adapter = object : FragmentPagerAdapter(mFragmentManager) {
            override fun getCount(): Int = fragments.size

            override fun getItem(position: Int): BloodPressureFragment = fragments[position]

            // After the activity is recreated, the FragmentManager can return a fragment it
            // already holds instead of calling getItem. Writing that fragment back keeps share,
            // calendar and height code talking to the attached instance.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as BloodPressureFragment
                fragments[position] = fragment
                return fragment
            }
        }

        mBinding.tabLayout.setViewPager(mBinding.viewPage, titles)
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Passing false jumps to the page without smooth scrolling. The pager is then
                // resized to fit the selected page's view.
                mBinding.viewPage.setCurrentItem(position, false)
                val view = fragments[position].view
                ViewUtils.updatePagerHeightForChild(view, mBinding.viewPage)
            }

            override fun onTabReselect(position: Int) {

            }

        })
        mAdAdapter.setOnItemClickListener { adapter, view, position ->
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_BLOOD_ARTICLE_DETAIL)
            val bundle = Bundle()
            // The cast expects every adapter item to be an AdMultiItemEntity. Its jumpVo is passed
            // under "model" to the transfer route.
            bundle.putSerializable("model", (mAdAdapter.data[position] as AdMultiItemEntity).data.jumpVo)
            Navigator.start(this,"/appPage/transfer",bundle)
        }
        mBinding.tvAdd.setOnClickListener {
            Navigator.start(context, BloodPressureAddActivity::class.java)
        }
        // This listener runs on every layout pass, so the pager height keeps following the current
        // page as its content changes.
        mBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener {
            val view = fragments[mBinding.viewPage.currentItem].view
            ViewUtils.updatePagerHeightForChild(view, mBinding.viewPage)
        }

    }

    private fun createBundle(lastTime: Long, type: Int): Bundle {
        val bundle = Bundle()
        bundle.putLong("lastTime", lastTime)
        bundle.putInt("type", type)
        return bundle
    }

    override fun addObserve() {
        super.addObserve()
        // The ad title and list stay hidden until the first emission. Each emission reattaches a
        // new layout manager and replaces the adapter data with a copy of the list.
        mViewModel.adListData.observe(this) {
            mBinding.tvAdv.visibility=View.VISIBLE
            mBinding.rvAdv.visibility=View.VISIBLE
            mBinding.rvAdv.layoutManager=LinearLayoutManager(context)
            mBinding.rvAdv.adapter=mAdAdapter
            mAdAdapter.setNewInstance(it.toMutableList())
        }
    }

    override fun loadData() {
        // Ads are requested with the code "6", and the floating AI analysis button is attached
        // with the label "血压".
        mViewModel.queryAd("6")
        AiAnalysisFab.attach(this, "血压")
    }

    override fun onResume() {
        super.onResume()
        // This start event is balanced by the end event in onPause, so the page is tracked only
        // while it is in the foreground.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_HOME_BLOOD)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_HOME_BLOOD)
    }
}
