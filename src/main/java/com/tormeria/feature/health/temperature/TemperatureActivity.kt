/*
 * Shows body temperature records in four pager pages that all start from the same lastTime: a
 * TemperatureDayFragment and three TemperatureFragment instances told apart by a type argument of
 * 1 to 3. Title bar actions (calendar, share) are forwarded to whichever fragment sits at the
 * current tab, so the fragments array must keep pointing at the live instances, which the pager
 * adapter's instantiateItem ensures. The pager height is resized to the current page's view
 * whenever a tab is selected and on each global layout pass. An ad list requested in loadData
 * appears only once the view model delivers a non-empty list, and page start and end events
 * bracket onResume and onPause.
 */
package com.tormeria.feature.health.temperature

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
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
import com.tormeria.feature.health.databinding.ActivityTemperatureBinding
import com.tormeria.feature.health.info.HealthInfoActivity
import com.tormeria.feature.health.total.HealthTotalActivity
import com.tormeria.feature.health.viewmodel.TemperatureViewModel

class TemperatureActivity : BaseActivity<TemperatureViewModel, ActivityTemperatureBinding>() {
    /**
     * Defaults to the current time in whole seconds when no extra is passed; it must be set before
     * initViews builds the fragment bundles from it.
     */
    private var lastTime: Long = 0
    private val titles by lazy {
        arrayOf(
            getString(R.string.pilao_ri),
            getString(R.string.pilao_zhou),
            getString(R.string.pilao_yue),
            getString(R.string.pilao_nian)
        )
    }
    /**
     * Index order matches titles and the type argument (0 to 3); every callback indexes it by tab
     * position, so it must not be read before initViews assigns it.
     */
    private lateinit var fragments: Array<Fragment>
    private val mAdAdapter = ListAdAdapter()
    override fun initData() {
        super.initData()
        lastTime = intent.getLongExtra("lastTime", System.currentTimeMillis() / 1000)
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack(object :MyTitleBar.OnTopBarCallBack{
            override fun onClickBack() {
                finish()
            }

            override fun onClickExpand() {
                // Fragments not yet attached are skipped, and any type other than the two below
                // does nothing.
                val fragment  = fragments[mBinding.tabLayout.currentTab]
                if (fragment.isAdded){
                    when(fragment){
                        is TemperatureDayFragment ->{
                            fragment.showCalendarDialog()
                        }

                        is TemperatureFragment ->{
                            fragment.showCalendarDialog()
                        }
                    }
                }
            }

            override fun onClickMenu() {
                val menuDataList = listOf(
                    HomeTopDialog.MenuBean(
                        getString(R.string.fenxiang),
                        0
                    ),
                    HomeTopDialog.MenuBean(
                        getString(R.string.all_data),
                        0
                    ), HomeTopDialog.MenuBean(getString(R.string.explain), 0)
                )

                    // The callback's position follows the order of menuDataList: 0 share, 1 all
                    // data, 2 explain.
                    HomeTopDialog(getContext(), menuDataList) { position ->
                        when(position){
                            0 ->{
                                val fragment  = fragments[mBinding.tabLayout.currentTab]
                                if (fragment.isAdded){
                                    when(fragment){
                                        is TemperatureDayFragment ->{
                                            // The current tab index is passed through so the
                                            // fragment knows which period it is sharing.
                                            fragment.share(mBinding.tabLayout.currentTab)
                                        }

                                        is TemperatureFragment ->{
                                            fragment.share(mBinding.tabLayout.currentTab)
                                        }
                                    }
                                }
                            }
                            1 ->{
                                // The same 10007 is also put under "type" for HealthInfoActivity
                                // below.
                                HealthTotalActivity.startHealthTotalActivity(getContext(), 10007)
                            }
                            2->{
                                val bundle = Bundle()
                                bundle.putInt("type", 10007)
                                Navigator.start(getContext(), HealthInfoActivity::class.java, bundle)
                            }

                        }
                }.showMenuDialog()
            }
        })

        mBinding.tvAdd.setOnClickListener {
            Navigator.start(context,TemperatureAddActivity::class.java)
        }

        val dayFragment = TemperatureDayFragment().apply {
            arguments = createBundle(lastTime, 0)
        }

        val weekFragment = TemperatureFragment().apply {
            arguments = createBundle(lastTime, 1)
        }

        val monthFragment = TemperatureFragment().apply {
            arguments = createBundle(lastTime, 2)
        }

        val yearFragment = TemperatureFragment().apply {
            arguments = createBundle(lastTime, 3)
        }

        fragments = arrayOf(dayFragment, weekFragment, monthFragment, yearFragment)

        // With four pages, a limit of 4 keeps every page alive, so each fragment keeps its view
        // for the height updates below.
        mBinding.viewPage.offscreenPageLimit = 4
        // This returns the prebuilt instances from fragments and records any restored ones. Those
        // are the same objects the menu and height code cast and query.
        mBinding.viewPage.adapter = object : FragmentPagerAdapter(mFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as Fragment
                fragments[position] = fragment
                return fragment
            }
        }
        // titles and fragments must both have four entries for tabs and pages to line up.
        mBinding.tabLayout.setViewPager(mBinding.viewPage, titles)
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Jumps without animation, then resizes the pager at once to the newly shown
                // page's view.
                mBinding.viewPage.setCurrentItem(position, false)
                ViewUtils.updatePagerHeightForChild(fragments[position].getView(), mBinding.viewPage)
            }

            override fun onTabReselect(position: Int) {

            }
        })

        mAdAdapter.setOnItemClickListener { _, _, i ->
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_TEMPERATURE_ARTICLE_DETAIL)
            // Items are cast to AdMultiItemEntity, so adListData must only hold that type; the
            // entry's jumpVo is handed to the transfer route under "model".
            val data = mAdAdapter.data[i] as AdMultiItemEntity
            Navigator.start(
                this, "/appPage/transfer",     Bundle().apply { putSerializable(
                    "model",
                    data.data.jumpVo
                )
                })
        }

        // Runs on every layout pass, so the pager height follows the current page's content when
        // it changes after loading, not only on tab switches.
        mBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener {
            ViewUtils.updatePagerHeightForChild(
                fragments[mBinding.viewPage.currentItem].getView(),
                mBinding.viewPage
            )
        }


    }

    /**
     * type tells a TemperatureFragment which period it shows; lastTime is the shared starting
     * point in seconds.
     */
    private fun createBundle(lastTime: Long, type: Int): Bundle {
        return Bundle().apply {
            putLong("lastTime", lastTime)
            putInt("type", type)
        }
    }
    override fun addObserve() {
        super.addObserve()
        mViewModel.adListData.observe(this) {
            // A null or empty list leaves the ad header and list untouched.
            if (CollectionUtils.isEmpty(it)) {
                return@observe
            }
            mBinding.tvAdv.visibility = View.VISIBLE
            mBinding.rvAdv.visibility = View.VISIBLE
            // Layout manager and adapter are set again on each non-empty emission before the data
            // is replaced.
            mBinding.rvAdv.layoutManager = LinearLayoutManager(context)
            mBinding.rvAdv.adapter = mAdAdapter
            mAdAdapter.setNewInstance(it.toMutableList())

        }
    }

    override fun loadData() {
        mViewModel.queryAd("11")
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause so each visible stretch of the page is reported once.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_HOME_TEMPERATURE)
    }


    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_HOME_TEMPERATURE)
    }

}
