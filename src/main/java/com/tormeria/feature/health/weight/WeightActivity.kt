/*
 * Shows four pages built from one start time: a day page and three statistics pages for week,
 * month and year, switched by a tab bar bound to a ViewPager. The menu's share action and the
 * calendar action are passed to whichever page is under the selected tab. Alongside, it shows
 * today's step count against the user's goal with an animated progress bar, and an ad list that
 * appears only once the view model delivers items. lastTime must be read before initViews builds
 * the pages, since each page takes it in its arguments.
 */
package com.tormeria.feature.health.weight

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.other.AdMultiItemEntity
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.ad.ListAdAdapter
import com.tormeria.commonui.dialog.HomeTopDialog
import com.tormeria.commonui.utils.ViewUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.course.HomeCourseFragment
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.health.StepHelp
import com.tormeria.feature.health.databinding.ActivityWeightBinding
import com.tormeria.feature.health.info.HealthInfoActivity
import com.tormeria.feature.health.total.HealthTotalActivity
import com.tormeria.feature.health.viewmodel.WeightViewModel

class WeightActivity : BaseActivity<WeightViewModel, ActivityWeightBinding>() {

    /**
     * Start time in seconds, handed to every page; when the intent has no lastTime extra it falls
     * back to the current time.
     */
    private var lastTime = 0L
    private val mAdAdapter = ListAdAdapter()
    /**
     * Filled in initViews in tab order day, week, month, year; an index here must match the tab
     * index, and every handler below reads it after it has been set.
     */
    private lateinit var fragments: Array<Fragment>
    /**
     * Whatever the target screen returns, every attached statistics page redraws its axis range;
     * the result code and data are not read.
     */
    private val mLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        fragments.forEach {
            when (it) {
                is WeightStatisticsFragment -> {
                    if (it.isAdded) {
                        it.refreshAxisRange()
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        lastTime = intent.getLongExtra("lastTime", System.currentTimeMillis() / 1000)
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                // Menu positions map to share, the totals screen and the explanation screen in
                // this order, matching the when branches below.
                val list = listOf(
                    HomeTopDialog.MenuBean(getString(R.string.fenxiang), 0),
                    HomeTopDialog.MenuBean(getString(R.string.heart_data_total), 0),
                    HomeTopDialog.MenuBean(getString(R.string.explain), 0)
                )
                HomeTopDialog(getContext(), list) { position ->
                    when (position) {
                        0 -> {
                            // Share acts on the page under the selected tab and only once that
                            // fragment is attached, so a tap before the page exists does nothing.
                            val fragment = fragments[mBinding.tabLayout.currentTab]
                            if (fragment.isAdded) {
                                when (fragment) {
                                    is WeightDayFragment -> fragment.share(mBinding.tabLayout.currentTab)
                                    is WeightStatisticsFragment -> fragment.share(mBinding.tabLayout.currentTab)
                                }
                            }
                        }

                        1 -> {
                            HealthTotalActivity.startHealthTotalActivity(getContext(), 10011)
                        }

                        2 -> {
                            val bundle = Bundle()
                            bundle.putInt("type", 10011)
                            Navigator.start(getContext(), HealthInfoActivity::class.java, bundle)
                        }
                    }
                }.showMenuDialog()
            }

            override fun onClickExpand() {
                val fragment = fragments[mBinding.tabLayout.currentTab]
                if (fragment.isAdded) {
                    when (fragment) {
                        is WeightDayFragment -> fragment.showCalendarDialog()
                        is WeightStatisticsFragment -> fragment.showCalendarDialog()
                    }
                }
            }
        })

        // Each page gets the same start time and a type from 0 to 3; the day page is its own
        // class, the other three share one class told apart by type.
        val dayStatFragment = WeightDayFragment().apply { arguments = createBundle(lastTime, 0) }
        val weekStatFragment = WeightStatisticsFragment().apply { arguments = createBundle(lastTime, 1) }
        val monthStatFragment = WeightStatisticsFragment().apply { arguments = createBundle(lastTime, 2) }
        val yearStatFragment = WeightStatisticsFragment().apply { arguments = createBundle(lastTime, 3) }
        fragments = arrayOf(dayStatFragment, weekStatFragment, monthStatFragment, yearStatFragment)

        // A limit equal to the page count keeps all four fragments alive while swiping, so the
        // calls on them from the menu and the result callback reach live pages.
        mBinding.viewPage.offscreenPageLimit = fragments.size
        mBinding.viewPage.adapter = object : FragmentPagerAdapter(mFragmentManager) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int) = fragments[position]

            // FragmentPagerAdapter may hand back a fragment the FragmentManager already holds, for
            // example after the activity is recreated, instead of calling getItem; writing it back
            // keeps the array pointing at the attached instances.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as Fragment
                fragments[position] = fragment
                return fragment
            }
        }

        mBinding.tabLayout.setViewPager(
            mBinding.viewPage, arrayOf<String>(
                getString(R.string.pilao_ri),
                getString(R.string.pilao_zhou),
                getString(R.string.pilao_yue),
                getString(R.string.pilao_nian)
            )
        )

        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mBinding.viewPage.setCurrentItem(position, false)
                ViewUtils.updatePagerHeightForChild(fragments[position].view, mBinding.viewPage)
            }

            override fun onTabReselect(position: Int) {

            }
        })

        mBinding.tvAdd.setOnClickListener {
            Navigator.start(getContext(), WeightAddActivity::class.java)
        }

        val user = UserDao.getUser()
        // The goal shown is the user's goalNum when above zero; with no user, or a goal of zero or
        // less, it is 10000.
        mBinding.tvTargetStep.text = (user?.let { if (it.goalNum > 0) it.goalNum else 10000 } ?: 10000).toString()

        // Closes this screen after opening the sport route, so going back does not return here.
        mBinding.stepGo.setOnClickListener {
            Navigator.start(getContext(), "/appPage/sportHome")
            finish()
        }

        // Runs on every layout pass, so the pager height follows the current page's view as its
        // content changes size.
        mBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener {
            ViewUtils.updatePagerHeightForChild(fragments[mBinding.viewPage.currentItem].view, mBinding.viewPage)
        }

        // Every item in the adapter must be an AdMultiItemEntity, or the cast fails; its jumpVo is
        // passed on under the key model.
        mAdAdapter.setOnItemClickListener { adapter, view, position ->
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_WEIGHT_ARTICLE_DETAIL)
            Navigator.start(getContext(), "/appPage/transfer", Bundle().apply {
                putSerializable("model", (mAdAdapter.data[position] as AdMultiItemEntity).data.jumpVo)
            })
        }
    }

    private fun createBundle(lastTime: Long, type: Int): Bundle {
        return Bundle().apply {
            putLong("lastTime", lastTime)
            putInt("type", type)
        }
    }

    override fun addObserve() {
        super.addObserve()
        // The ad views stay hidden until the first emission; each emission replaces the whole
        // list.
        mViewModel.adListData.observe(this) {
            mBinding.tvAdv.visibility = View.VISIBLE
            mBinding.rvAdv.visibility = View.VISIBLE
            mBinding.rvAdv.layoutManager = LinearLayoutManager(getContext())
            mBinding.rvAdv.adapter = mAdAdapter
            mAdAdapter.setNewInstance(it.toMutableList())
        }

        // An empty or null list leaves the step and calorie views as they were.
        mViewModel.getStepData().observe(this) {
            if (CollectionUtils.isEmpty(it)) {
                return@observe
            }
            showStep(it)
        }
    }

    /**
     * Step and calorie totals come from StepHelp as a pair; progress is steps as a percent of the
     * goal, using the same goal rule as the target label. For 50 steps toward 10000 the raw value
     * is 0.5, raised to 1 by the check below, while 0 steps stays 0.
     */
    private fun showStep(healthData: List<HealthData>) {
        val stepAllData = StepHelp.getStepAllData(healthData)
        val step = stepAllData.first
        val kcal = stepAllData.second

        mBinding.tvDayStep.text = step.toString()
        mBinding.tvKcal.text = kcal.toString()

        val user = UserDao.getUser()
        val target = (user?.let { if (it.goalNum > 0) it.goalNum else 10000 } ?: 10000).toFloat()
        var progress = step.toFloat() * 100 / target
        // Any non-zero progress below 1% still shows as 1%
        if (progress > 0f && progress < 1f) {
            progress = 1f
        }
        setProcess(progress.toInt())
    }

    /**
     * Each call animates from 0 up to the new value over 500 ms, so every refresh replays the fill
     * from empty.
     */
    private fun setProcess(process: Int) {
        val animator = ValueAnimator.ofInt(0, process)
        animator.duration = 500
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            mBinding.progress.setProgress(value)
        }
        animator.start()
    }

    override fun loadData() {
        // Ad and step results arrive later through the observers in addObserve; the course
        // fragment is refreshed only if the layout holds one.
        mViewModel.queryAd("16")
        val homeCourseFragment = mFragmentManager.findFragmentById(com.tormeria.feature.health.R.id.homeCourseFragment) as HomeCourseFragment?
        homeCourseFragment?.refresh("2")

        // Steps are requested for today only, from the day's start to its end.
        val dayStartTime = DateUtil.getDayStartTime()
        val dayEndTime = DateUtil.getDayEndTime()
        mViewModel.requestStep(dayStartTime, dayEndTime)
    }

    override fun onResume() {
        super.onResume()
        // Page start here and page end in onPause pair up each time the screen is resumed and
        // paused.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_HOME_WEIGHT)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_HOME_WEIGHT)
    }

    /**
     * Opens the target screen through mLauncher so the statistics pages redraw their axis range on
     * return.
     */
    fun startSetTarget() {
        mLauncher.launch(Intent(getContext(), WeightTargetActivity::class.java))
    }
}
