/*
 * Shows four sleep-report pages, built from the same fragment type with indices 0 to 3, in a
 * ViewPager driven by a tab strip, and every page gets the same start time from the intent.
 * Choosing a tab switches pages without animation and hides the top bar's expand control on the
 * last tab. It also resizes the pager to the chosen page's view, and a global-layout listener
 * repeats that resize on every layout pass. The top bar's menu opens a permission-gated menu whose
 * entries depend on the current tab. The expand button forwards to the current fragment's calendar
 * dialog, and page start/end events bracket resume and pause.
 */
package com.tormeria.feature.health.sleep.lenovo

import android.graphics.Color
import android.view.ViewGroup
import androidx.fragment.app.FragmentPagerAdapter
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.HomeTopDialog
import com.tormeria.commonui.utils.ViewUtils
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.health.databinding.LenovoActivitySleepBinding
import com.tormeria.feature.health.sleep.SleepInfoActivity
import com.tormeria.feature.health.total.HealthTotalActivity
import com.tormeria.feature.health.viewmodel.HealthBaseViewModel

/**
 * @desc 睡眠
 */
class LenovoSleepActivity : BaseActivity<HealthBaseViewModel, LenovoActivitySleepBinding>() {
    /**
     * instantiateItem overwrites entries here, so the array holds the fragment instances the pager
     * actually shows, including any the FragmentManager restored.
     */
    private lateinit var fragments: Array<LenovoSleepNormalFragment>

    override fun initViews() {
        // Falls back to the start of the current day when no "lastTime" extra is present.
        val currentTime =
            intent.getLongExtra("lastTime", DateUtil.getDayStartTime())
        mBinding.mTopBar.setStatusBarColor(Color.TRANSPARENT)
        fragments = arrayOf(
            LenovoSleepNormalFragment.newInstance(currentTime, 0),
            LenovoSleepNormalFragment.newInstance(currentTime, 1),
            LenovoSleepNormalFragment.newInstance(currentTime, 2),
            LenovoSleepNormalFragment.newInstance(currentTime, 3)
        )
        // With the limit equal to the page count, no page is torn down on tab switches, so every
        // entry keeps a view the height update can measure.
        mBinding.viewPage.offscreenPageLimit = fragments.size
        mBinding.viewPage.adapter = object : FragmentPagerAdapter(mFragmentManager) {
            override fun getItem(position: Int): LenovoSleepNormalFragment {
                return fragments[position]
            }

            // super can return a fragment the FragmentManager already holds instead of the one
            // from getItem. Storing it keeps share and calendar calls aimed at the displayed
            // instance.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as LenovoSleepNormalFragment
                fragments[position] = fragment
                return fragment
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        // The four titles must stay in step with the adapter's count and page order.
        mBinding.tabLayout.setViewPager(
            mBinding.viewPage, arrayOf(
                getString(R.string.pilao_ri),
                getString(R.string.pilao_zhou),
                getString(R.string.pilao_yue),
                getString(R.string.pilao_nian)
            )
        )
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mBinding.viewPage.setCurrentItem(position, false)
                // The expand control is hidden only on the index 3 page, so the button can reach
                // onClickExpand only from pages 0 to 2.
                if (position == 3) {
                    mBinding.mTopBar.isShowMenuExpand(false)
                } else {
                    mBinding.mTopBar.isShowMenuExpand(true)
                }
                // Fits the pager's height to the newly selected page's view.
                ViewUtils.updatePagerHeightForChild(
                    fragments[position].getView(),
                    mBinding.viewPage
                )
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
                // currentTab indexes the same array as the pager because the tab layout is bound
                // to the pager above.
                val fragment = fragments[mBinding.tabLayout.currentTab]
                // A click that arrives before the fragment is attached is ignored.
                if (!fragment.isAdded()) {
                    return
                }
                fragment.showCalendarDialog()
            }
        })
        // Runs on every layout pass, refitting the pager to the current page, so size changes
        // inside a page after it loads are picked up.
        mBinding.viewPage.getViewTreeObserver().addOnGlobalLayoutListener({
            ViewUtils.updatePagerHeightForChild(
                fragments[mBinding.viewPage.currentItem].getView(), mBinding.viewPage
            )
        })
    }

    override fun addObserve() {
    }

    override fun loadData() {
        super.loadData()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so each visible period of this screen is reported
        // once.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_HOME_SLEEP)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_HOME_SLEEP)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Builds the menu only after file permission is granted. On tab 0 the list has three entries
     * (share, all data, explain), and on other tabs it has two, so the same clicked position maps
     * to different actions. Example: on tab 1, position 0 opens HealthTotalActivity with 10005 and
     * position 1 opens SleepInfoActivity with 4, 0.
     */
    private fun share() {
        PermissionsManager.queryFilePermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                val list: MutableList<HomeTopDialog.MenuBean> = ArrayList()
                if (mBinding.tabLayout.currentTab == 0) {
                    list.add(
                        HomeTopDialog.MenuBean(
                            getString(R.string.fenxiang),
                            0
                        )
                    )
                }
                list.add(HomeTopDialog.MenuBean(getString(R.string.all_data), 0))
                list.add(HomeTopDialog.MenuBean(getString(R.string.explain), 0))

                HomeTopDialog(context, list, { position ->
                    when (position) {
                        0 -> {
                            // The size is greater than 2 only on tab 0, where the extra share
                            // entry takes position 0 and shifts the others down.
                            if (list.size > 2) {
                                fragments[mBinding.tabLayout.currentTab].share()
                            } else {
                                HealthTotalActivity.startHealthTotalActivity(
                                    context, 10005
                                )
                            }
                        }
                        1 -> {
                            if (list.size > 2) {
                                HealthTotalActivity.startHealthTotalActivity(
                                    context, 10005
                                )
                            } else {
                                SleepInfoActivity.startSleepInfoActivity(context, 4, 0)
                            }
                        }
                        // Position 2 exists only in the three-entry list built on tab 0.
                        2 -> {
                            SleepInfoActivity.startSleepInfoActivity(context, 4, 0)
                        }
                    }
                }).showMenuDialog()
            }

            override fun onDenied() {
                // On denial only a permission tip appears and no menu opens.
                CommonTipDialog.showPermissionsTip(context, null)
            }
        })
    }
}
