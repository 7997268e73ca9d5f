/*
 * Shows four ActiveHeatFragment pages, indexes 0 to 3, in a ViewPager tied to a tab strip,
 * alongside a course fragment, an ad fragment and an ad list. initData builds the fragments array
 * and wires the pager, tabs and list. Every later listener indexes that array by the current page
 * or tab, so it must be assigned before any of them fires. The pager's height is refitted to the
 * visible page on each tab switch and on every global layout pass. The title bar's expand button
 * opens the current page's calendar dialog, and its menu button asks for file permission before
 * showing a menu that opens HealthTotalActivity.
 */
package com.tormeria.feature.health.rainbow

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.ad.ListAdAdapter
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.HomeTopDialog
import com.tormeria.commonui.utils.ViewUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.course.HomeCourseFragment
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.ActivityActiveHeatBinding
import com.tormeria.feature.health.total.HealthTotalActivity
import com.tormeria.feature.health.viewmodel.HealthBaseViewModel

class ActiveHeatActivity : BaseActivity<HealthBaseViewModel, ActivityActiveHeatBinding>() {

    override fun initData() {

        // Index i here, tab title i in titles and page i of the pager line up, so these arrays
        // must keep the same length and order.
        fragments = arrayOf(
            ActiveHeatFragment.newInstance(0),
            ActiveHeatFragment.newInstance(1),
            ActiveHeatFragment.newInstance(2),
            ActiveHeatFragment.newInstance(3))

        // A limit equal to the page count keeps every page alive, so a tab switch never destroys
        // the page view that the height fitting reads.
        mBinding.viewPage.offscreenPageLimit = fragments.size
        mBinding.viewPage.adapter = object : FragmentPagerAdapter(mFragmentManager) {

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): ActiveHeatFragment {
                return fragments[position]
            }

            // After the activity is recreated, FragmentPagerAdapter can return a fragment restored
            // by the FragmentManager instead of calling getItem. Writing it back keeps fragments
            // pointing at the instance actually on screen, which the height fitting and
            // onClickExpand depend on.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as ActiveHeatFragment
                fragments[position] = fragment
                return fragment
            }
        }
        mBinding.tabLayout.setViewPager(mBinding.viewPage, titles)
        mBinding.tabLayout.setOnTabSelectListener(object: OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Passing false switches pages without the slide animation, and the pager is then
                // resized at once to the selected page's view.
                mBinding.viewPage.setCurrentItem(position, false)
                val view = fragments[position].view
                ViewUtils.updatePagerHeightForChild(view, mBinding.viewPage)
            }

            override fun onTabReselect(position: Int) {
            }
        })

        // Runs on every layout pass of the view tree, so the pager height keeps following the
        // current page whenever that page's content changes size.
        mBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener {
            val view = fragments[mBinding.viewPage.currentItem].view
            ViewUtils.updatePagerHeightForChild(view, mBinding.viewPage)
        }

        mBinding.mRecyclerView.layoutManager = LinearLayoutManager(getContext())
        mBinding.mRecyclerView.adapter = adapter
        // A tapped ad row passes its jumpVo under the key "model" to the transfer route.
        adapter.setOnItemClickListener { _, _, i ->
            val bundle = Bundle()
            bundle.putSerializable("model", adapter.getItem(i).data.jumpVo)
            Navigator.start(this, "/appPage/transfer", bundle)
        }
    }

    override fun initViews() {
        mBinding.mTopBar.setStatusBarColor(resources.getColor(com.tormeria.commonui.R.color.transp))
        initListener()
    }

    override fun addObserve() {
        super.addObserve()
        // The header and list are only made visible once ad data arrives, and each emission
        // replaces the whole list.
        mViewModel.adListData.observe(this) {
            mBinding.tv6.visibility = View.VISIBLE
            mBinding.mRecyclerView.visibility = View.VISIBLE
            adapter.setNewInstance(it.toMutableList())
        }
    }

    override fun loadData() {

        // The embedded fragments are looked up by id. If one is absent, the nullable cast yields
        // null and its refresh is skipped. The refresh arguments are passed through unchanged.
        val courseFragment = mFragmentManager.findFragmentById(R.id.homeCourseFragment) as HomeCourseFragment?
        courseFragment?.refresh("10")

        val adFragment = mFragmentManager.findFragmentById(R.id.rainbow_ad) as RainBowAdFragment?
        adFragment?.refresh(34)
    }

    protected fun initListener() {
        mBinding.mTopBar.setCallBack(object: MyTitleBar.OnTopBarCallBack {

            override fun onClickBack() {
                finishAfterTransition()
            }

            override fun onClickExpand() {
                // The tab strip's current tab selects the page. A page not yet added to the
                // FragmentManager is skipped before showCalendarDialog is called.
                val fragment = fragments[mBinding.tabLayout.currentTab]
                if (!fragment.isAdded()) return
                fragment.showCalendarDialog()
            }

            override fun onClickMenu() {
                share()
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun share() {
        PermissionsManager.queryFilePermission(object : PermissionsManager.Callback() {

            override fun onGranted() {
                // The menu has a single entry with id 0, and choosing it starts
                // HealthTotalActivity with 20016.
                val menuList: MutableList<HomeTopDialog.MenuBean> = ArrayList()
                menuList.add(HomeTopDialog.MenuBean(getString(com.tormeria.commonui.R.string.all_data), 0))
                HomeTopDialog(getContext(), menuList) {
                    if (it == 0) {
                        HealthTotalActivity.startHealthTotalActivity(getContext(), 20016)
                    }
                }.showMenuDialog()
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(getContext(), null)
            }
        })
    }

    /**
     * Lazy because getString needs the activity's resources, which are not available while the
     * activity is being constructed.
     */
    private val titles by lazy {
        arrayOf(getString(com.tormeria.commonui.R.string.pilao_ri),
            getString(com.tormeria.commonui.R.string.pilao_zhou),
            getString(com.tormeria.commonui.R.string.pilao_yue),
            getString(com.tormeria.commonui.R.string.pilao_nian))
    }

    private var adapter = ListAdAdapter()
    private lateinit var fragments: Array<ActiveHeatFragment>
}
