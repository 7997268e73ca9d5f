/*
 * Hosts the blood glucose screen as three pages (day, week, month) in a view pager linked to a tab
 * layout, plus an article ad list fed by the view model. The top bar menu and the expand button
 * act on whichever fragment the pager shows for the current tab, looked up by the pager's fragment
 * tag. The fragments array is built in initViews and later re-synced from the FragmentManager, so
 * code can reach the attached instances. Because pages differ in height, the pager height is
 * recomputed on tab switches, layout passes and resume.
 */
package com.tormeria.feature.health.bloodGlucose

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tormeria.common.ab.NorthStarABManager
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
import com.tormeria.feature.health.databinding.ActivityBloodGlucoseBinding
import com.tormeria.feature.health.info.HealthInfoActivity
import com.tormeria.feature.health.total.HealthTotalActivity
import com.tormeria.feature.health.viewmodel.BloodGlucoseViewModel

class BloodGlucoseActivity :
    BaseActivity<BloodGlucoseViewModel, ActivityBloodGlucoseBinding> () {

    /**
     * Timestamp in seconds, because the fallback is the current millis divided by 1000, and it is
     * handed unchanged to every page's arguments.
     */
    private var lastTime: Long = 0

    // 日、周、月头部切换
    private val titles by lazy {
        arrayOf(
            getString(R.string.pilao_ri),
            getString(R.string.pilao_zhou),
            getString(R.string.pilao_yue)
        )
    }

    private val mAdAdapter = ListAdAdapter()
    /**
     * Assigned in initViews before the pager adapter reads it, then replaced by
     * syncFragmentRefsFromPager with whatever instances the FragmentManager holds.
     */
    private lateinit var fragments: Array<Fragment>

    override fun initData() {
        super.initData()
        lastTime =
            intent.getLongExtra("lastTime", System.currentTimeMillis() / 1000)
    }

    override fun initViews() {
        super.initViews()
        // 头部
        mBinding.mTopBar.setCallBack(object :
            MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                val list = listOf(
                    HomeTopDialog.MenuBean(getString(R.string.fenxiang), 0),
                    HomeTopDialog.MenuBean(getString(R.string.heart_data_total), 0),
                    HomeTopDialog.MenuBean(getString(R.string.explain), 0)
                )
                // The callback index follows the list order above: 0 shares the current page, 1
                // opens the totals screen, 2 opens the explanation screen.
                HomeTopDialog(context, list) { index ->
                    when (index) {
                        0 -> {
                            // The fragment is looked up by pager tag rather than taken from the
                            // array, so the attached instance is used even if the array entry is
                            // stale.
                            val fragment = fragmentAt(mBinding.tabLayout.currentTab)
                            if (fragment != null) {
                                val currentTab = mBinding.tabLayout.currentTab
                                when (fragment) {
                                    is BloodGlucoseFragment -> fragment.share(currentTab)
                                    is BloodGlucoseDayFragment -> fragment.share(currentTab)
                                }
                            }
                        }

                        // Both the totals and the info screen receive 10004 as their type.
                        1 -> HealthTotalActivity.startHealthTotalActivity(context, 10004)
                        2 -> {
                            val bundle = Bundle()
                            bundle.putInt("type", 10004)
                            Navigator.start(context, HealthInfoActivity::class.java, bundle)
                        }
                    }
                }.showMenuDialog()
            }

            override fun onClickExpand() {
                val fragment = fragmentAt(mBinding.tabLayout.currentTab)
                // The isAdded check keeps the calendar dialog from being shown by a fragment that
                // is not attached to this activity.
                if (fragment != null && fragment.isAdded) {
                    when (fragment) {
                        is BloodGlucoseFragment -> fragment.showCalendarDialog()
                        is BloodGlucoseDayFragment -> fragment.showCalendarDialog()
                    }
                }
            }
        })
        mBinding.tvAdd.setOnClickListener {
            Navigator.start(context, BloodGlucoseAddActivity::class.java)
        }
        applyDiabetesExperimentUi()

        // This builds one fragment per title, so there are three pages.
        fragments = Array(titles.size) { createFragment(it) }
        // A limit of 4 exceeds the three pages, so every page stays alive and fragmentAt can find
        // each one by tag.
        mBinding.viewPage.offscreenPageLimit = 4
        mBinding.viewPage.adapter = object : FragmentPagerAdapter(mFragmentManager) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
        }

        mBinding.tabLayout.setViewPager(mBinding.viewPage, titles)
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Switching happens without animation, and the height is updated right away for
                // the newly selected page.
                mBinding.viewPage.setCurrentItem(position, false)
                updatePagerHeight(position)
            }

            override fun onTabReselect(position: Int) {

            }
        })
        mAdAdapter.setOnItemClickListener { _, _, position ->
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_BLOOD_SUGAR_ARTICLE_DETAIL)
            Navigator.start(this@BloodGlucoseActivity, "/appPage/transfer", Bundle().apply {
                // The clicked item is cast to AdMultiItemEntity, and its jumpVo is passed to the
                // transfer route.
                putSerializable("model", (mAdAdapter.data[position] as AdMultiItemEntity).data.jumpVo)
            })
        }
        // This runs on every layout pass of the pager, so the height keeps matching the current
        // page as its content loads or changes.
        mBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener {
            updatePagerHeight(mBinding.viewPage.currentItem)
        }
        // Posting defers the work until the pager has attached its fragments, so the tag lookups
        // can resolve.
        mBinding.viewPage.post {
            syncFragmentRefsFromPager()
            updatePagerHeight(mBinding.viewPage.currentItem)
        }
    }

    private fun createFragment(position: Int): Fragment {
        return when (position) {
            // Only position 0 uses the day fragment. Positions 1 and 2 share BloodGlucoseFragment
            // and differ by type, and any position above 1 gets type 2.
            0 -> BloodGlucoseDayFragment().apply { arguments = createBundle(lastTime, 0) }
            1 -> BloodGlucoseFragment().apply { arguments = createBundle(lastTime, 1) }
            else -> BloodGlucoseFragment().apply { arguments = createBundle(lastTime, 2) }
        }
    }

    private fun syncFragmentRefsFromPager() {
        // Each slot takes the tagged fragment if one exists, otherwise it keeps the entry already
        // in the array.
        fragments = Array(fragments.size) { index ->
            fragmentAt(index) ?: fragments[index]
        }
    }

    private fun fragmentAt(position: Int): Fragment? {
        // This matches the tag FragmentPagerAdapter gives its items; for example, pager id 123 at
        // position 1 gives "android:switcher:123:1".
        val tag = "android:switcher:${mBinding.viewPage.id}:$position"
        return mFragmentManager.findFragmentByTag(tag)
    }

    /**
     * The attached fragment's view is preferred, with the array entry's view as the fallback; if
     * neither has a view yet, null is passed on.
     */
    private fun updatePagerHeight(position: Int) {
        ViewUtils.updatePagerHeightForChild(
            fragmentAt(position)?.view ?: fragments.getOrNull(position)?.view,
            mBinding.viewPage
        )
    }

    /**
     * Scrolls the nested scroll view to its bottom, then opens the add screen 200 ms later. If the
     * scroll view is not found, only the navigation happens.
     */
    fun openManualGlucoseRecord() {
        val scrollView = mBinding.root.findViewById<NestedScrollView>(com.tormeria.feature.health.R.id.nested_scroll)
        scrollView?.post {
            scrollView.fullScroll(View.FOCUS_DOWN)
        }
        mBinding.tvAdd.postDelayed({
            Navigator.start(context, BloodGlucoseAddActivity::class.java)
        }, 200L)
    }

    /**
     * Hides the add button when the diabetes experiment flag is enabled.
     */
    private fun applyDiabetesExperimentUi() {
        val hideAddButton = NorthStarABManager.getABTestBoolean(
            "superAppOtherPageConfig/enableDiabetesMoeAgi",
            false
        )
        // With the flag's passed default of false, the add button stays visible.
        mBinding.tvAdd.visibility = if (hideAddButton) View.GONE else View.VISIBLE
    }

    /**
     * Every page gets the same lastTime and its own type (0, 1 or 2) under the keys "lastTime" and
     * "type".
     */
    private fun createBundle(lastTime: Long, type: Int): Bundle {
        val bundle = Bundle()
        bundle.putLong("lastTime", lastTime)
        bundle.putInt("type", type)
        return bundle
    }

    override fun addObserve() {
        super.addObserve()
        // Each emission shows the ad header and list, reattaches the layout manager and adapter,
        // and replaces the adapter's data with a copy of the list.
        mViewModel.adListData.observe(this) { list ->
            mBinding.tvAdv.isVisible = true
            mBinding.rvAdv.isVisible = true
            mBinding.rvAdv.layoutManager = LinearLayoutManager(context)
            mBinding.rvAdv.adapter = mAdAdapter
            mAdAdapter.setNewInstance(list!!.toMutableList())
        }
    }

    override fun loadData() {
        // The result is delivered through the adListData observer registered in addObserve.
        mViewModel.queryAd("14")
    }

    override fun onResume() {
        super.onResume()
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_HOME_BLOOD_SUGAR)
        // The post lets the height be recomputed after layout when the screen returns.
        mBinding.viewPage.post {
            updatePagerHeight(mBinding.viewPage.currentItem)
        }
    }

    override fun onPause() {
        super.onPause()
        // This closes the page event that onResume opens, so start and end calls stay paired.
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_HOME_BLOOD_SUGAR)
    }

}
