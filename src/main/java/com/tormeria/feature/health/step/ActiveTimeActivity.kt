/*
 * Shows four ActiveTimeFragment pages in a ViewPager2 that cannot be swiped, so pages change only
 * through the TabLayout linked to it by TabLayoutMediator. initData builds the pages, reusing any
 * the fragment manager restored, then wires the adapter and tab titles, and resizes the pager to
 * the shown page on every layout pass. initViews connects the title bar: back finishes with a
 * transition, the menu runs share(), and expand opens the selected page's calendar dialog.
 * fragments is lateinit, so reading it before initData assigns it throws.
 */
package com.tormeria.feature.health.step

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.HomeTopDialog
import com.tormeria.commonui.dialog.HomeTopDialog.MenuBean
import com.tormeria.commonui.utils.ViewUtils
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.ActivityActiveTimeBinding
import com.tormeria.feature.health.total.HealthTotalActivity
import com.tormeria.feature.health.viewmodel.HealthBaseViewModel

class ActiveTimeActivity : BaseActivity<HealthBaseViewModel, ActivityActiveTimeBinding>() {

    /**
     * Indexed by pager and tab position 0..3; the adapter hands out these same instances.
     */
    lateinit var fragments: Array<ActiveTimeFragment>

    override fun initData() {
        fragments = arrayOf<ActiveTimeFragment>(
            pageAt(0),
            pageAt(1),
            pageAt(2),
            pageAt(3)
        )

        // A limit equal to the page count keeps all four pages created once built, not just the
        // shown one and its neighbours.
        mBinding.viewPage.offscreenPageLimit = fragments.size
        // Swiping is off, so the current item changes only when a tab is selected.
        mBinding.viewPage.isUserInputEnabled = false
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                // Returns the prebuilt instance, so the array and the pager always refer to the
                // same fragment objects.
                return fragments[position]
            }
        }

        // autoRefresh is true, so tabs are rebuilt when the adapter changes; smoothScroll is
        // false, so a tab click jumps without animation.
        TabLayoutMediator(
            mBinding.tabLayout, mBinding.viewPage, true, false
        ) { tab, position ->
            when (position) {
                0 -> tab.setText(R.string.pilao_ri)
                1 -> tab.setText(R.string.pilao_zhou)
                2 -> tab.setText(R.string.pilao_yue)
                3 -> tab.setText(R.string.pilao_nian)
            }
        }.attach()

        // A transparent ripple colour hides the touch ripple on the tabs.
        mBinding.tabLayout.tabRippleColor =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.transparent))

        // Keep the pager height in step with the currently shown page
        mBinding.viewPage.viewTreeObserver
            .addOnGlobalLayoutListener {
                // The page's view is looked up on each layout pass; a page whose view is not
                // created yet passes null.
                ViewUtils.updatePagerHeightForChild(
                    fragments[mBinding.viewPage.currentItem].view, mBinding.viewPage
                )
            }
    }

    override fun initViews() {
        mBinding.mTopBar.setStatusBarColor(resources.getColor(R.color.transp))
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finishAfterTransition()
            }

            override fun onClickMenu() {
                share()
            }

            override fun onClickExpand() {
                // The selected tab position matches the pager item because the mediator keeps them
                // linked; the isAdded check skips a page not yet attached.
                val fragment = fragments[mBinding.tabLayout.selectedTabPosition]
                if (!fragment.isAdded) {
                    return
                }
                fragment.showCalendarDialog()
            }

        })
    }

    override fun loadData() {}

    // Reuses the page the pager restored after recreation; the pager tags each page "f" plus its
    // item id, which equals the position here.
    private fun pageAt(position: Int): ActiveTimeFragment =
        supportFragmentManager.findFragmentByTag("f$position") as? ActiveTimeFragment
            ?: ActiveTimeFragment.newInstance(position)

    /**
     * File permission is requested before the menu is shown, and a refusal shows only a tip
     * dialog.
     */
    private fun share() {
        PermissionsManager.queryFilePermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                val ls: MutableList<MenuBean> = ArrayList<MenuBean>()
                ls.add(MenuBean(getString(R.string.all_data), 0))
                // i is the tapped menu position; only entry 0 exists, so only that case acts.
                val menuDialog = HomeTopDialog(context, ls) { i ->
                    if (i == 0) {
                        HealthTotalActivity.startHealthTotalActivity(context, 20013)
                    }
                }
                menuDialog.showMenuDialog()
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }
        })
    }

}
