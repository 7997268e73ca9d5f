/*
 * Shows sleep statistics in four tabs (day, week, month, year) plus an ad-fed article list. Each
 * tab is a SleepNormalFragment built from the same start time and a mode from 0 to 3. initViews
 * wires the pager, tabs, title bar and list, addObserve reveals the list when adListData emits,
 * and loadData requests the ads. The fragments array is shared by the pager adapter, the tab
 * listener, the title bar callbacks and the share menu, all indexed by the current tab or page, so
 * it must be filled before any of them fire.
 */
package com.tormeria.feature.health.sleep

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.ad.ListAdAdapter
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.HomeTopDialog
import com.tormeria.commonui.utils.ViewUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.health.AiAnalysisFab
import com.tormeria.feature.health.databinding.ActivitySleepBinding
import com.tormeria.feature.health.total.HealthTotalActivity
import com.tormeria.feature.health.viewmodel.HealthBaseViewModel

/**
 * 睡眠页：TabLayout+NoScrollViewPager，
 * 四个子页用 [SleepNormalFragment]（mode 0=日、1=周、2=月、3=年）。
 */
class SleepActivity : BaseActivity<HealthBaseViewModel, ActivitySleepBinding>() {
    /**
     * Filled in initViews, then overwritten by instantiateItem with the instances the
     * FragmentManager actually attaches.
     */
    private lateinit var fragments: Array<SleepNormalFragment>
    private val adapter = ListAdAdapter()

    override fun initViews() {
        // Falls back to the start of today when no lastTime extra is passed; every tab gets the
        // same time and differs only in mode.
        val lastTime = intent.getLongExtra("lastTime", DateUtil.getDayStartTime())
        mBinding.mTopBar.setStatusBarColor(Color.TRANSPARENT)
        fragments = arrayOf(
            SleepNormalFragment.newInstance(lastTime, 0),
            SleepNormalFragment.newInstance(lastTime, 1),
            SleepNormalFragment.newInstance(lastTime, 2),
            SleepNormalFragment.newInstance(lastTime, 3)
        )
        // A limit equal to the page count (4) keeps every page's fragment alive, so
        // fragments[i].view stays available for the height updates below.
        mBinding.viewPage.offscreenPageLimit = fragments.size
        mBinding.viewPage.adapter = object : FragmentPagerAdapter(mFragmentManager) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): SleepNormalFragment = fragments[position]

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // After recreation the FragmentManager may hand back an already restored fragment
                // instead of calling getItem; storing it keeps the array pointing at the attached
                // instance, not the unused new one.
                val fragment = super.instantiateItem(container, position) as SleepNormalFragment
                fragments[position] = fragment
                return fragment
            }
        }
        mBinding.tabLayout.setViewPager(
            mBinding.viewPage,
            arrayOf(
                getString(R.string.pilao_ri),
                getString(R.string.pilao_zhou),
                getString(R.string.pilao_yue),
                getString(R.string.pilao_nian)
            )
        )
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Switches pages without animation, then sizes the pager against the newly
                // selected page's view.
                mBinding.viewPage.setCurrentItem(position, false)
                ViewUtils.updatePagerHeightForChild(fragments[position].view, mBinding.viewPage)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finishAfterTransition()
            }

            override fun onClickMenu() {
                share()
            }

            override fun onClickExpand() {
                // 当前子页已添加时弹出日历
                val frag = fragments[mBinding.tabLayout.currentTab]
                // The calendar is shown only for an attached fragment; a tap before the page is
                // added does nothing.
                if (!frag.isAdded) return
                frag.showCalendarDialog()
            }
        })
        // Runs after every layout pass and is never removed, so the pager height keeps following
        // the current page as its content changes.
        mBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener {
            ViewUtils.updatePagerHeightForChild(
                fragments[mBinding.viewPage.currentItem].view,
                mBinding.viewPage
            )
        }
        mBinding.mRecyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.mRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_SLEEP_ARTICLE_DETAIL)
            // Opens the transfer route with the tapped item's jumpVo as the serializable "model"
            // argument.
            Navigator.start(
                this@SleepActivity,
                "/appPage/transfer",
                Bundle().apply { putSerializable("model", adapter.data[position].data.jumpVo) })
        }
    }

    override fun addObserve() {
        mViewModel.adListData.observe(this) {
            // The heading and list appear only once ad data arrives, and each emission replaces
            // the whole list.
            mBinding.tv6.visibility = View.VISIBLE
            mBinding.mRecyclerView.visibility = View.VISIBLE
            adapter.setNewInstance(it.toMutableList())
        }
    }

    override fun loadData() {
        super.loadData()
        // The ads requested here reach the list through the adListData observer.
        mViewModel.queryAd("8")
        AiAnalysisFab.attach(this, "睡眠")
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause so each visible period of the page is logged as one start and one
        // end.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_HOME_SLEEP)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_HOME_SLEEP)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun share() {
        // The menu is built only after file permission is granted; a denial shows a permission tip
        // instead.
        PermissionsManager.queryFilePermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                val menuList: MutableList<HomeTopDialog.MenuBean> = ArrayList()

                // Only the day tab (0) gets the share entry, so the menu has three entries there
                // and two on other tabs.
                if (mBinding.tabLayout.currentTab == 0) menuList.add(
                    HomeTopDialog.MenuBean(
                        getString(R.string.fenxiang),
                        0
                    )
                )

                menuList.add(HomeTopDialog.MenuBean(getString(R.string.all_data), 0))
                menuList.add(HomeTopDialog.MenuBean(getString(R.string.explain), 0))

                HomeTopDialog(context, menuList) {
                    when (it) {
                        0 -> {
                            // Menu size shows which layout was used: on the day tab index 0 shares
                            // the current fragment, while on the week tab, with [all data,
                            // explain], index 0 opens the total-data screen.
                            if (menuList.size > 2) {
                                fragments[mBinding.tabLayout.currentTab].share()
                            } else {
                                HealthTotalActivity.startHealthTotalActivity(
                                    context,
                                    10005,
                                )
                            }
                        }

                        1 -> {
                            if (menuList.size > 2) {
                                HealthTotalActivity.startHealthTotalActivity(
                                    context,
                                    10005,
                                )
                            } else {
                                SleepInfoActivity.startSleepInfoActivity(
                                    context,
                                    4,
                                    0
                                )
                            }
                        }

                        // Index 2 exists only in the three-entry day menu, where it is the explain
                        // entry.
                        2 -> {
                            SleepInfoActivity.startSleepInfoActivity(context, 4, 0)
                        }

                        else -> {
                        }
                    }
                }.showMenuDialog()
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }
        })
    }
}
