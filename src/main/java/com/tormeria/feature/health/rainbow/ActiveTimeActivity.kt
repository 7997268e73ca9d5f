/*
 * Shows four ActiveTimeFragment pages, built with arguments 0 to 3, in a ViewPager linked to a tab
 * strip with four string-resource titles. The title bar's back button closes the screen with its
 * transition, and its expand button opens the calendar dialog of the page for the current tab. Its
 * menu button first checks file permission, then offers a one-entry menu that opens
 * HealthTotalActivity. The fragments array is the shared state: the title-bar callback, the tab
 * listener and the layout listener all index it by position. So none of them may run before
 * initData assigns it.
 */
package com.tormeria.feature.health.rainbow

import android.view.ViewGroup
import androidx.fragment.app.FragmentPagerAdapter
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.HomeTopDialog
import com.tormeria.commonui.utils.ViewUtils
import com.tormeria.feature.health.databinding.ActivityActiveTimeBinding
import com.tormeria.feature.health.total.HealthTotalActivity
import com.tormeria.feature.health.viewmodel.HealthBaseViewModel

class ActiveTimeActivity : BaseActivity<HealthBaseViewModel, ActivityActiveTimeBinding>() {

    /**
     * Holds one fragment per tab position. instantiateItem may replace entries with the instances
     * the pager restored.
     */
    private lateinit var fragments: Array<ActiveTimeFragment>

    override fun initViews() {
        mBinding.mTopBar.setStatusBarColor(resources.getColor(R.color.transp))
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finishAfterTransition()
            }

            override fun onClickExpand() {
                val fragment =
                    fragments[mBinding.tabLayout.currentTab]
                // A fragment that is not attached is skipped, so the dialog is only requested from
                // an added fragment.
                if (!fragment.isAdded) {
                    return
                }
                fragment.showCalendarDialog()
            }

            override fun onClickMenu() {
                share()
            }
        })
    }

    private fun share() {
        // The menu appears only after the permission is granted. A denial shows a permission tip
        // instead.
        PermissionsManager.queryFilePermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                val menuBeanList: ArrayList<HomeTopDialog.MenuBean> =
                    ArrayList<HomeTopDialog.MenuBean>()
                // This is the only entry, at index 0. The click lambda below acts on that index
                // alone and passes the fixed value 20013.
                menuBeanList.add(HomeTopDialog.MenuBean(getString(R.string.all_data), 0))
                HomeTopDialog(
                    context, menuBeanList
                ) { i ->
                    if (i == 0) {
                        //all data.
                        HealthTotalActivity.startHealthTotalActivity(context, 20013)
                    }
                }.showMenuDialog()
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }
        })

    }

    override fun loadData() {
    }

    override fun initData() {
        fragments = arrayOf(
            ActiveTimeFragment.newInstance(0),
            ActiveTimeFragment.newInstance(1),
            ActiveTimeFragment.newInstance(2),
            ActiveTimeFragment.newInstance(3)
        )
        // A limit of 4 keeps every created page alive instead of destroying pages that leave the
        // offscreen range.
        mBinding.viewPage.offscreenPageLimit = fragments.size
        mBinding.viewPage.adapter = object : FragmentPagerAdapter(mFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            // This is only reached when the pager has no existing fragment for the position, so it
            // hands out the prebuilt instance.
            override fun getItem(position: Int): ActiveTimeFragment {
                return fragments[position]
            }

            // A restored fragment is returned here instead of the prebuilt one, so keep the array
            // pointing at the instance the pager actually shows.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as ActiveTimeFragment
                fragments[position] = fragment
                return fragment
            }
        }
        // The four titles match the four fragments, and tab i maps to page i.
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
                // Passing false jumps straight to the page without a scroll animation.
                mBinding.viewPage.setCurrentItem(position, false)
                // The pager height is set from the newly selected page's view, so pages of
                // different heights fit.
                ViewUtils.updatePagerHeightForChild(
                    fragments[position].getView(),
                    mBinding.viewPage
                )
            }

            override fun onTabReselect(position: Int) {
            }
        })

        // The listener is never removed, so the height is reapplied on every layout pass, not only
        // the first.
        mBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener {
            //界面布局完成后，按当前页 fragment 的高度再更新一次 ViewPager 高度。
            ViewUtils.updatePagerHeightForChild(
                fragments[mBinding.viewPage.currentItem].getView(),
                mBinding.viewPage
            )
        }
    }

}
