/*
 * Shows step statistics as four StepNormalFragment pages (day, week, month and year) in a
 * ViewPager linked to a tab layout. The pager's height is reset to the current page's view
 * whenever a tab is selected and on every global layout pass. An ad list loaded with queryAd("10")
 * fills a recycler view, and tapping an item opens the transfer route with that item's jump data.
 * The top bar's expand button opens the current page's calendar dialog. The menu button first
 * checks file permission and then shows a menu whose entries depend on which tab is current.
 */
package com.tormeria.feature.health.step

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.other.AdMultiItemEntity
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.ad.ListAdAdapter
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.HomeTopDialog
import com.tormeria.commonui.utils.ViewUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.health.databinding.ActivityStepBinding
import com.tormeria.feature.health.info.HealthInfoActivity
import com.tormeria.feature.health.total.HealthTotalActivity
import com.tormeria.feature.health.viewmodel.HealthBaseViewModel
import java.io.Serializable

class StepActivity : BaseActivity<HealthBaseViewModel, ActivityStepBinding>() {
    /**
     * Index i is the page for tab i (0 day, 1 week, 2 month, 3 year); it is filled in initData
     * before any listener reads it.
     */
    private lateinit var fragments: Array<StepNormalFragment>
    /**
     * The adapter stays empty until adListData emits.
     */
    private val adapter = ListAdAdapter()

    override fun initData() {
        // FragmentPagerAdapter tags its fragments as "android:switcher:<pager id>:<position>", so
        // after recreation the restored fragments are reused rather than replaced by new,
        // unattached instances.
        fragments = Array(4) { i ->
            (mFragmentManager.findFragmentByTag("android:switcher:${mBinding.viewPage.id}:$i") as? StepNormalFragment)
                ?: StepNormalFragment.newInstance(i)
        }
        // A limit equal to the page count keeps every page's fragment alive, so getView on the
        // page being switched to returns its existing view.
        mBinding.viewPage.setOffscreenPageLimit(fragments.size)
        mBinding.viewPage.adapter = object : FragmentPagerAdapter(mFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): StepNormalFragment {
                return fragments[position]
            }
        }

        // The title order must match the fragment indices, because tab position is used directly
        // as an index into fragments.
        val mTitles = arrayOf<String?>(
            getString(com.tormeria.commonui.R.string.pilao_ri),
            getString(com.tormeria.commonui.R.string.pilao_zhou),
            getString(com.tormeria.commonui.R.string.pilao_yue),
            getString(com.tormeria.commonui.R.string.pilao_nian)
        )
        mBinding.tabLayout.setViewPager(mBinding.viewPage, mTitles)
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // The switch is made without animation so the height update below measures the new
                // page at once.
                mBinding.viewPage.setCurrentItem(position, false)
                val currentFragment = fragments[position]
                val view = currentFragment!!.getView()
                ViewUtils.updatePagerHeightForChild(view, mBinding.viewPage)
                // Only the week, month and year tabs report an analytics event; the day tab sends
                // none.
                when (position) {
                    0 -> {
                    }

                    1 -> {
                        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_STEP_WEEK)
                    }

                    2 -> {
                        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_STEP_MONTH)
                    }

                    3 -> {
                        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_STEP_YEAR)
                    }
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })

        val viewTreeObserver = mBinding.viewPage.viewTreeObserver
        // The pager keeps no height of its own; this runs after every layout pass, so the height
        // follows content that the current page loads later.
        viewTreeObserver.addOnGlobalLayoutListener {
            val currentFragment = fragments[mBinding.viewPage.currentItem]
            val view = currentFragment!!.getView()
            ViewUtils.updatePagerHeightForChild(view, mBinding.viewPage)
        }

        mBinding.mRecyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.mRecyclerView.adapter = adapter
        // Each item is cast to AdMultiItemEntity, and its data.jumpVo is passed as "model" to the
        // "/appPage/transfer" route.
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_STEP_ARTICLE_DETAIL)
            Navigator.start(this, "/appPage/transfer", Bundle().apply{
                putSerializable("model",
                    (adapter.data.get(position) as AdMultiItemEntity).data.jumpVo as Serializable?
                )
            })
        }
    }

    override fun initViews() {
        mBinding.mTopBar.setStatusBarColor(resources.getColor(com.tormeria.commonui.R.color.transp))
        initListener()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.adListData.observe(this, {
            // The first emission makes the tv6 heading and the list visible; each emission then
            // replaces the list contents.
            mBinding.tv6.setVisibility(View.VISIBLE)
            mBinding.mRecyclerView.setVisibility(View.VISIBLE)
            adapter.setNewInstance(it.toMutableList()) }
        )
    }

    override fun loadData() {
       mViewModel.queryAd("10")
    }

    protected fun initListener() {
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finishAfterTransition()
            }

            override fun onClickMenu() {
                share()
            }

            override fun onClickExpand() {
                val index: Int = mBinding.tabLayout.getCurrentTab()
                val fragment = fragments[index]
                // Guards against a page that has not been attached yet, such as one created again
                // in initData but not yet added by the pager.
                if (!fragment.isAdded()) {
                    return
                }
                fragment.showCalendarDialog()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so each visible period is logged as one page session.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_HOME_STEP)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_HOME_STEP)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun share() {
        // The menu is built only after file permission is granted; if it is denied, a tip dialog
        // is shown instead.
        PermissionsManager.queryFilePermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                val list = ArrayList<HomeTopDialog.MenuBean>()
                // The share entry is only offered on the day tab
                if (mBinding.tabLayout.getCurrentTab() == 0) {
                    list.add(
                        HomeTopDialog.MenuBean(
                            getString(com.tormeria.commonui.R.string.fenxiang),
                            0
                        )
                    )
                }
                list.add(
                    HomeTopDialog.MenuBean(
                        getString(com.tormeria.commonui.R.string.all_data),
                        0
                    )
                )
                list.add(
                    HomeTopDialog.MenuBean(getString(com.tormeria.commonui.R.string.explain), 0)
                )

                val activity = this@StepActivity
                // The dialog reports a position, and list.size tells which menu was built. With
                // three items (day tab), 0 shares, 1 opens all data and 2 opens the explanation.
                // With two items, 0 opens all data and 1 opens the explanation.
                HomeTopDialog(context, list
                ) { index ->
                    if (index == 0) {
                        if (list.size > 2) {
                            // The share action is delegated to the fragment of the current tab,
                            // which is always the day page here, since only that tab adds the
                            // share entry.
                            activity.fragments[activity.mBinding.tabLayout.getCurrentTab()].share()
                        } else {
                            HealthTotalActivity.startHealthTotalActivity(activity.context, 10000)
                        }
                    } else if (index == 1) {
                        if (list.size > 2) {
                            HealthTotalActivity.startHealthTotalActivity(activity.context, 10000)
                        } else {
                            Navigator.start(activity.context,HealthInfoActivity::class.java, Bundle().apply {
                                putInt("type", 10000)
                            })
                        }
                    } else if (index == 2) {
                        Navigator.start(activity.context,HealthInfoActivity::class.java,  Bundle().apply {
                            putInt("type", 10000)
                        })
                    }
                }.showMenuDialog()
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(this@StepActivity.context, null)
            }
        })
    }
}
