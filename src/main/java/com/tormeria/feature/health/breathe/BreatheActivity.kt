/*
 * Shows breathing data in a four-tab pager, with a day page first and three statistics pages after
 * it, plus an optional list of ads below. initViews builds the fragments from the lastTime read in
 * initData, so initData must run first. The top bar's menu and expand actions go to the fragment
 * of the current tab. loadData requests ads, and the observer in addObserve shows and fills the ad
 * list when they arrive. The pager height is recalculated from the current page's view on tab
 * selection and on every layout pass.
 */
package com.tormeria.feature.health.breathe

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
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
import com.tormeria.feature.health.databinding.ActivityBreatheBinding
import com.tormeria.feature.health.info.HealthInfoActivity
import com.tormeria.feature.health.total.HealthTotalActivity
import com.tormeria.feature.health.viewmodel.BreatheViewModel

class BreatheActivity : BaseActivity<BreatheViewModel, ActivityBreatheBinding>() {
    private lateinit var fragments: Array<Fragment>
    private var lastTime: Long = 0//传递进来的时间
    /**
     * Created once and attached to rvAdv only when the first ad list arrives.
     */
    private val mAdAdapter = ListAdAdapter()

    override fun initData() {
        super.initData()
        // Without the extra, it falls back to the current epoch time in seconds, not milliseconds.
        lastTime = intent.getLongExtra("lastTime", System.currentTimeMillis() / 1000)
    }

    override fun initViews() {
        mBinding.mTopBar.callBack = object  : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                val menuItemList = listOf(HomeTopDialog.MenuBean(getString(R.string.fenxiang), 0),
                    HomeTopDialog.MenuBean(getString(R.string.all_data), 0),
                    HomeTopDialog.MenuBean(getString(R.string.explain), 0))
                // The position follows the order of menuItemList: 0 shares the current page, 1
                // opens the totals screen and 2 opens the info screen, both with type 10008.
                HomeTopDialog(getContext(),menuItemList){ position ->
                    when(position) {
                        0-> {
                            // The tab index can be used as the pager index because setViewPager
                            // links the tab layout to this pager.
                            val fragment = fragments[mBinding.tabLayout.currentTab]
                            if (fragment is BreatheDayFragment) {
                                fragment.share(mBinding.tabLayout.currentTab)
                            }else if (fragment is BreatheStatisticsFragment){
                                fragment.share(mBinding.tabLayout.currentTab)
                            }
                        }
                        1-> {
                            HealthTotalActivity.startHealthTotalActivity(getContext(),10008)
                        }
                        2 -> {//等于2
                            val bundle = Bundle()
                            bundle.putInt("type",10008)
                            Navigator.start(getContext(), HealthInfoActivity::class.java,bundle)
                        }
                    }
                }.showMenuDialog()
            }

            override fun onClickExpand() {
                val fragment = fragments[mBinding.tabLayout.currentTab]
                // Skips the dialog if the fragment is not attached yet.
                if (fragment.isAdded) {
                    when(fragment) {
                        is BreatheDayFragment -> {
                            fragment.showCalendarDialog()
                        }
                        is BreatheStatisticsFragment -> {
                            fragment.showCalendarDialog()
                        }
                    }
                }
            }
        }
        val mFragment0 = BreatheDayFragment()
        // The type argument (0 to 3) is what tells the three statistics fragments apart, since
        // they are the same class.
        mFragment0.arguments = createBundle(lastTime,0)
        val mFragment1 = BreatheStatisticsFragment()
        mFragment1.arguments = createBundle(lastTime,1)
        val mFragment2 = BreatheStatisticsFragment()
        mFragment2.arguments = createBundle(lastTime,2)
        val mFragment3 = BreatheStatisticsFragment()
        mFragment3.arguments = createBundle(lastTime,3)
        fragments = arrayOf(mFragment0,mFragment1, mFragment2, mFragment3)
        // A limit equal to the page count keeps all four pages alive instead of destroying them
        // when off screen.
        mBinding.viewPage.offscreenPageLimit = fragments.size
        mBinding.viewPage.adapter = object : FragmentPagerAdapter(mFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
            override fun getCount(): Int {
                return fragments.size
            }
            // After the activity is recreated, the adapter may hand back a fragment restored by
            // the fragment manager instead of the one from getItem. Writing it back keeps
            // fragments pointing at the pages actually shown, so share and showCalendarDialog
            // reach live instances.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as Fragment
                fragments[position] = fragment
                return fragment
            }
        }
        val tabNames = arrayOf(
            getString(R.string.pilao_ri),
            getString(R.string.pilao_zhou),
            getString(R.string.pilao_yue),
            getString(R.string.pilao_nian)
        )
        mBinding.tabLayout.setViewPager(mBinding.viewPage, tabNames)
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Jumps to the page without a scroll animation.
                mBinding.viewPage.setCurrentItem(position,false)
                ViewUtils.updatePagerHeightForChild(fragments[position].view,mBinding.viewPage)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        //点击广告
        mAdAdapter.setOnItemClickListener { _, _, position ->
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_RESPIRATORY_RATE_ARTICLE_DETAIL)
            // This cast assumes every item in the adapter is an AdMultiItemEntity.
            val entity: AdMultiItemEntity =  mAdAdapter.data[position] as AdMultiItemEntity
            Navigator.start(this,
                "/appPage/transfer", Bundle().apply { putSerializable("model",entity.data.jumpVo) })
        }
        // Runs on every layout pass of the pager and is never removed.
        mBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener {
            ViewUtils.updatePagerHeightForChild(fragments[mBinding.viewPage.currentItem].view,mBinding.viewPage)
        }
    }

    override fun addObserve() {
        super.addObserve()
        // Each emission reassigns the layout manager and adapter and replaces the whole list.
        mViewModel.adListData.observe(this) {
            mBinding.tvAdv.visibility = View.VISIBLE
            mBinding.rvAdv.visibility = View.VISIBLE
            mBinding.rvAdv.layoutManager = LinearLayoutManager(getContext())
            mBinding.rvAdv.adapter = mAdAdapter
            mAdAdapter.setNewInstance(it.toMutableList())
        }
    }

    private fun createBundle(time:Long,type:Int):Bundle {
        val  bundle = Bundle()
        bundle.putLong("lastTime",time)
        bundle.putInt("type",type)
        return bundle
    }

    override fun loadData() {
        // The result comes back through adListData, which is observed in addObserve.
        mViewModel.queryAd("15")
    }
}
