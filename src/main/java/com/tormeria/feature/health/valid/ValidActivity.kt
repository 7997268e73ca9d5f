/*
 * Shows three pages of `ValidNormalFragment`, switched by a tab bar, with an ad list and a
 * title-bar menu. `initData` builds the fragments and wires the pager, tabs and ad clicks.
 * `initViews` sets up the title bar and the transition, and keeps the pager height matched to the
 * current page. `addObserve` reveals the ad section once ad data arrives, and `loadData` requests
 * it. The share, calendar and resize actions all read the `fragments` array, so it must hold the
 * same instances the pager shows.
 */
package com.tormeria.feature.health.valid

import android.os.Bundle
import android.transition.Explode
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.ad.ListAdAdapter
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.HomeTopDialog
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.ViewUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.course.HomeCourseFragment
import com.tormeria.feature.health.databinding.ActivityValidBinding
import com.tormeria.feature.health.info.HealthInfoActivity
import com.tormeria.feature.health.total.HealthTotalActivity
import com.tormeria.feature.health.viewmodel.HealthBaseViewModel

class ValidActivity : BaseActivity<HealthBaseViewModel, ActivityValidBinding>() {
    /**
     * Holds seconds, not milliseconds. It defaults to the current time divided by 1000 when the
     * intent has no "lastTime" extra.
     */
    private var lastTime = 0L
    private val mAdapter = ListAdAdapter()

    lateinit var fragments: Array<ValidNormalFragment>
    override fun initData() {
        lastTime = intent.getLongExtra("lastTime", System.currentTimeMillis() / 1000)
        // The pages take types 1, 2 and 3, in the same order as the three tab titles passed to
        // `setViewPager` below.
        fragments = arrayOf(
            ValidNormalFragment.newInstance(lastTime, 1),
            ValidNormalFragment.newInstance(lastTime, 2),
            ValidNormalFragment.newInstance(lastTime, 3),
        )
        // A limit equal to the page count keeps every page alive, so switching tabs does not have
        // to rebuild a page before its view is used for resizing.
        mBinding.viewPage.offscreenPageLimit = fragments.size
        // Hands out the prebuilt instances and records any restored ones, so the fragments array
        // and the pager always refer to the same objects.
        mBinding.viewPage.adapter = object : FragmentPagerAdapter(mFragmentManager) {
            override fun getCount(): Int = fragments.size

            override fun getItem(position: Int): ValidNormalFragment = fragments[position]

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as ValidNormalFragment
                fragments[position] = fragment
                return fragment
            }

        }

        mBinding.tabLayout.setViewPager(
            mBinding.viewPage,
            arrayOf(
                getString(R.string.pilao_zhou),
                getString(R.string.pilao_yue),
                getString(R.string.pilao_nian)
            )
        )
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // The switch happens without animation. The pager is then resized to the selected
                // fragment's view, which may still be null if that page has not been created yet.
                mBinding.viewPage.setCurrentItem(position, false)
                ViewUtils.updatePagerHeightForChild(fragments[position].view, mBinding.viewPage)
            }

            override fun onTabReselect(position: Int) {
            }
        })

        mBinding.rvAdv.layoutManager = LinearLayoutManager(context)
        mBinding.rvAdv.adapter = mAdapter
        // A tap logs a page event and then passes the tapped item's `jumpVo` under the key "model"
        // to the "/appPage/transfer" route.
        mAdapter.setOnItemClickListener { _, _, position ->
            PageEventManager.get()
                .onEventMessage(PageEventConstants.EVENT_HOME_METRE_ARTICLE_DETAIL)
            val bundle = Bundle()
            bundle.putSerializable("model", mAdapter.data[position].data.jumpVo)
            Navigator.start(this@ValidActivity, "/appPage/transfer", bundle)
        }
    }

    override fun initViews() {
        mBinding.mTopBar.setTitle(getString(R.string.youxiaohuodong))

        mBinding.mTopBar.setStatusBarColor(ContextCompat.getColor(context, R.color.transp))
        mBinding.tvAdv.text = getString(R.string.tip_21_0622_liu_4)

        // The enter transition is a 300 ms explode. The back button's `finishAfterTransition`
        // plays the matching exit.
        val decorViewTransition = Explode()
        decorViewTransition.duration = 300
        window.enterTransition = decorViewTransition
        initListener()
        // This runs on every layout pass and resizes the pager to the current page. `fragments`
        // must already be assigned by then, or the lateinit access throws.
        mBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener {
            ViewUtils.updatePagerHeightForChild(
                fragments[mBinding.viewPage.currentItem].view, mBinding.viewPage
            )
        }
    }

    override fun addObserve() {
        // The ad list and its header text become visible only after the first emission. An empty
        // list still makes both visible.
        mViewModel.adListData.observe(this) {
            mAdapter.setList(it)
            mBinding.rvAdv.visibility = View.VISIBLE
            mBinding.tvAdv.visibility = View.VISIBLE
        }
    }

    override fun loadData() {
        mViewModel.queryAd("17")
        // The course fragment may not be in the layout's fragment manager. The safe call skips the
        // refresh when the lookup returns null.
        val fragment = mFragmentManager
            .findFragmentById(com.tormeria.feature.health.R.id.homeCourseFragment) as HomeCourseFragment?
        fragment?.refresh("1")
    }

    fun initListener() {
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finishAfterTransition()
            }

            override fun onClickMenu() {

                // The menu is built only after the file permission is granted, because the share
                // option writes an image file. If the permission is denied, only a tip dialog
                // appears.
                PermissionsManager.queryFilePermission(object :
                    PermissionsManager.Callback() {
                    override fun onGranted() {
                        val lists = ArrayList<HomeTopDialog.MenuBean>()
                        lists.add(
                            HomeTopDialog.MenuBean(
                                getString(R.string.fenxiang), 0
                            )
                        )
                        lists.add(
                            HomeTopDialog.MenuBean(
                                getString(R.string.all_data), 0
                            )
                        )
                        lists.add(
                            HomeTopDialog.MenuBean(
                                getString(R.string.explain), 0
                            )
                        )

                        // The selected index follows the order the items were added: 0 shares, 1
                        // opens the total view, and 2 opens the info screen.
                        HomeTopDialog(context, lists) {
                            when (it) {
                                0 -> {
                                    // The page is picked by the tab bar's current tab. Adding the
                                    // timestamp to the file name gives each share its own file.
                                    val fragment = fragments[mBinding.tabLayout.currentTab]
                                    val path = ImageUtils.viewSaveToImage(
                                        mBinding.shareTabLayout,
                                        "valid_tab_${System.currentTimeMillis()}" + ".jpg"
                                    )
                                    fragment.share(path)
                                }
                                1 -> {
                                    // The same 10010 value is also passed as the "type" extra to
                                    // `HealthInfoActivity` in case 2.
                                    HealthTotalActivity.startHealthTotalActivity(
                                        context, 10010
                                    )
                                }
                                2 -> {
                                    val bundle = Bundle()
                                    bundle.putInt("type", 10010)
                                    Navigator.start(
                                        context,
                                        HealthInfoActivity::class.java,
                                        bundle
                                    )
                                }
                            }
                        }.showMenuDialog()
                    }

                    override fun onDenied() {
                        CommonTipDialog.showPermissionsTip(context, null)
                    }
                })


            }

            override fun onClickExpand() {
                // A page that is not attached to the activity cannot show a dialog, so nothing
                // happens until it is added.
                if (!fragments[mBinding.tabLayout.currentTab].isAdded) {
                    return
                }
                val fragment = fragments[mBinding.tabLayout.currentTab]
                fragment.showCalendarDialog()
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Page-start is sent here and page-end in `onPause`, so each visible stretch of the page
        // is reported as one pair.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_HOME_METRE)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_HOME_METRE)
    }
}
