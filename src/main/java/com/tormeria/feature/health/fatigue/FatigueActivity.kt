/*
 * Hosts four FatigueFragment pages in a ViewPager tied to a tab strip, plus an ad list below them.
 * initData reads lastTime from the intent, and initViews then hands that value to every page
 * through its arguments, so lastTime has to be set before the pages are built. Pages that
 * FragmentPagerAdapter restored are looked up by its "android:switcher:<pagerId>:<position>" tag
 * and reused instead of created again. The menu's share action and the calendar expand button act
 * on whichever page matches the current tab. loadData asks the view model for ads, and addObserve
 * fills the ad list when they arrive.
 */
package com.tormeria.feature.health.fatigue

import android.os.Bundle
import android.view.View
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
import com.tormeria.feature.health.databinding.ActivityFatigueBinding
import com.tormeria.feature.health.info.HealthInfoActivity
import com.tormeria.feature.health.total.HealthTotalActivity
import com.tormeria.feature.health.viewmodel.FatigueViewModel
import java.io.Serializable

/**
 * 疲劳主界面
 */
class FatigueActivity : BaseActivity<FatigueViewModel, ActivityFatigueBinding>() {
    // 日/周/月/年选项卡标题
    private val titles by lazy { return@lazy arrayOf(getString(R.string.pilao_ri), getString(R.string.pilao_zhou), getString(R.string.pilao_yue), getString(R.string.pilao_nian)) }

    /**
     * 广告数据适配器
     */
    private val mAdAdapter = ListAdAdapter()

    /**
     * Holds seconds, not milliseconds. It is passed unchanged to every page.
     */
    private var lastTime: Long = 0
    private lateinit var fragments: Array<FatigueFragment>

    override fun initData() {
        // If the extra is missing, the default is the current time in seconds, e.g.
        // 1_700_000_000_123 ms becomes 1_700_000_000.
        lastTime = intent.getLongExtra("lastTime", System.currentTimeMillis() / 1000)
    }

    override fun initViews() {
        // 初始化顶部导航栏，设置导航栏标题及左右功能等
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finishAfterTransition()
            }

            // 点击菜单按钮后，显示菜单弹窗（分享、全部数据、说明）
            override fun onClickMenu() {
                val dialog = HomeTopDialog(
                    context,
                    listOf(
                        HomeTopDialog.MenuBean(getString(R.string.fenxiang), 0),
                        HomeTopDialog.MenuBean(getString(R.string.all_data), 0),
                        HomeTopDialog.MenuBean(getString(R.string.explain), 0)
                    )
                ) {
                    // it is the index of the tapped menu entry in list order: 0 is share, 1 is all
                    // data, and anything else opens the explanation page.
                    when (it) {
                        0 -> {
                            // Shares the visible page and passes its tab index, so index 2 shares
                            // the month page.
                            fragments[mBinding.tabLayout.currentTab].share(mBinding.tabLayout.currentTab)
                        }

                        1 -> {
                            HealthTotalActivity.startHealthTotalActivity(context, 10006)
                        }

                        else -> {
                            // Inside let, it is the new Bundle, which shadows the menu index from
                            // the outer lambda.
                            Bundle().let {
                                it.putInt("type", 10006)
                                Navigator.start(context, HealthInfoActivity::class.java, it)
                            }
                        }
                    }
                }
                dialog.showMenuDialog()
            }

            // 点击展开按钮后，显示当前页面的日期选择日历
            override fun onClickExpand() {
                val currentFragment = fragments[mBinding.tabLayout.currentTab]
                // Returns early if the page is not attached yet, because the calendar dialog needs
                // an attached fragment.
                if (!currentFragment.isAdded) return
                currentFragment.showCalendarDialog()
            }
        })
        // 初始化放置日/周/月/年数据统计页面的Fragment列表
        fragments = Array(4) {
            (mFragmentManager.findFragmentByTag("android:switcher:${mBinding.viewPage.id}:$it") as? FatigueFragment)
                ?: FatigueFragment()
        }

        // 设置各个数据统计页面的参数
        fragments[0].arguments = createBundle(lastTime, 0)
        // Each page gets the same lastTime and a type equal to its tab position, so the type
        // matches the title order day, week, month, year.
        fragments[1].arguments = createBundle(lastTime, 1)
        fragments[2].arguments = createBundle(lastTime, 2)
        fragments[3].arguments = createBundle(lastTime, 3)
        // 设置数据统计页面的预加载数量
        val viewPage = mBinding.viewPage
        // A limit of 4 is more than the 3 neighbours any page can have, so all four pages stay
        // created and their views stay available for the height updates below.
        viewPage.offscreenPageLimit = fragments.size
        // 设置数据统计页面的适配器
        viewPage.adapter = object : FragmentPagerAdapter(mFragmentManager) {
            /**
             * 获取数据统计页面Fragment列表中的页面数量
             */
            override fun getCount() = fragments.size

            /**
             * 获取对应位置的数据统计页面Fragment
             */
            override fun getItem(position: Int) = fragments[position]
        }
        // 设置顶部标题栏
        mBinding.tabLayout.setViewPager(viewPage, titles)
        //监听数据统计页面进行切换时
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            // 选中对应的日/周/月/年标题时，切换页面后进行高度调整
            override fun onTabSelect(position: Int) {
                // false switches pages without the scroll animation.
                mBinding.viewPage.setCurrentItem(position, false)
                viewPage.let {
                    val fragment = fragments[position]
                    // Passes the selected page's root view, which is null until that fragment has
                    // created its view.
                    ViewUtils.updatePagerHeightForChild(fragment.view, it)
                }
            }

            // 重复选中对应的日/周/月/年标题时不做处理
            override fun onTabReselect(position: Int) {

            }
        })

        // 设置页面底部广告适配器，点击广告项后，弹出对应的广告页面
        val activity = this@FatigueActivity
        // Logs the click event, then opens the transfer route with the tapped ad's jumpVo passed
        // as the Serializable "model" extra.
        mAdAdapter.setOnItemClickListener { _, _, position ->
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_PRESSURE_ARTICLE_DETAIL)
            Navigator.start(
                activity, "/appPage/transfer", Bundle().apply {
                    putSerializable("model", ((mAdAdapter.data[position]) as AdMultiItemEntity).data.jumpVo as Serializable)
                }
            )
        }
        // 设置页面底部ViewPage监听器
        mBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener {
            // 根据布局状态调整ViewPage的高度
            ViewUtils.updatePagerHeightForChild(
                fragments[mBinding.viewPage.currentItem].view, mBinding.viewPage
            )
        }
    }

    override fun loadData() {
        // 获取页面底部广告数据
        mViewModel.queryAd("18")
    }

    override fun addObserve() {
        // Each emission shows the ad views, sets the layout manager and adapter again, and
        // replaces the adapter data with a mutable copy of the list.
        mViewModel.adListData.observe(this) {
            //主页广告数据
            mBinding.tvAdv.visibility = View.VISIBLE
            mBinding.rvAdv.visibility = View.VISIBLE
            mBinding.rvAdv.layoutManager = LinearLayoutManager(context)
            mBinding.rvAdv.adapter = mAdAdapter
            mAdAdapter.setNewInstance(it.toMutableList())
        }
    }

    /**
     * Pairs with onPageEnd in onPause, so each visible period of this screen is reported as one
     * page session.
     */
    override fun onResume() {
        super.onResume()
        //埋点
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_HOME_PRESSURE);
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_HOME_PRESSURE);
    }

    /**
     * 根据数据类型设置Fragment的对应数据
     *
     * @param lastTime 最近数据时间
     * @param type     当前的数据类型
     */
    private fun createBundle(lastTime: Long, type: Int): Bundle {
        // The keys "lastTime" and "type" are the arguments each FatigueFragment receives. For
        // example, createBundle(t, 3) configures the year page.
        return Bundle().also {
            it.putLong("lastTime", lastTime)
            it.putInt("type", type)
        }
    }
}
