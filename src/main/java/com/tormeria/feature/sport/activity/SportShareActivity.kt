/*
 * A share screen that loads the finished SportData from the cache and shows share pages in a
 * ViewPager2 with tabs. A track page is added only when the data has location points, followed
 * always by a long-graph page and a card page. fragments and titleList are filled in the same
 * order so tab titles line up with pages, and shareViews collects the same pages. The title-bar
 * menu shares through longFragment, which is also added straight into fl_container.
 */
package com.tormeria.feature.sport.activity

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.ShareView
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_SHARE_SPORT
import com.tormeria.commponent.module.data.SportData
import com.tormeria.feature.sport.databinding.ActivitySportShareBinding
import com.tormeria.feature.sport.framgent.SportShareCardFragment
import com.tormeria.feature.sport.framgent.SportShareLongFragment
import com.tormeria.feature.sport.framgent.SportShareTrailFragment

class SportShareActivity :
    BaseActivity<BaseViewModel, ActivitySportShareBinding>() {
    /**
     * Read from the intent (0 if absent) and handed to the track and long-graph pages.
     */
    var mapHeight = 0

    lateinit var sportData: SportData
    /**
     * Gets each page in the same order as fragments; nothing in this file reads it.
     */
    val shareViews = ArrayList<ShareView>()
    /**
     * Built eagerly because the menu callback, the pager and the container transaction all use
     * this one instance.
     */
    private val longFragment = SportShareLongFragment()

    override fun initData() {
        super.initData()
        // The !! throws if nothing is cached under "CACHE_SPORT_DATA", so a caller must store the
        // sport data before opening this screen.
        sportData = CacheManager.getData(
            "CACHE_SPORT_DATA",
            SportData::class.java
        )!!
        mapHeight = intent.getIntExtra("mapHeight", 0)
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                // Taps on the title bar within 500 ms of the last accepted one are dropped, so
                // share and completeTask run once per burst.
                if (DebouncingUtils.isValid(mBinding.titleBar, 500)) {
                    longFragment.share()
                    ServiceManager.getApService()
                        .completeTask(AP_TASK_FIRST_SHARE_SPORT)
                }
            }

        })
        // Despite its name, isEmpty is true when mLocationList has entries, and that is when the
        // track page is added.
        val isEmpty = CollectionUtils.isNotEmpty(sportData.mLocationList)
        val titleList = ArrayList<String>()
        mBinding.titleBar.tvMenu.text = getString(R.string.sport_generate_preview)
        mBinding.titleBar.tvMenu.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_ff7300
            )
        )
        mBinding.titleBar.tvMenu.textSize = 14f
        val fragments = ArrayList<Fragment>()
        if (isEmpty) {
            val sportShareTrailFragment = SportShareTrailFragment()
            sportShareTrailFragment.mapHeight = mapHeight
            sportShareTrailFragment.sportData = sportData
            fragments.add(sportShareTrailFragment)
            titleList.add(getString(R.string.sport_track))
            shareViews.add(sportShareTrailFragment)
        }
        // The titles are added after the optional track title and before the pages below, matching
        // the fragment order.
        titleList.add(getString(R.string.sport_data_long_graph))
        titleList.add(getString(R.string.sport_card))
        longFragment.sportData = sportData
        longFragment.mapHeight = mapHeight
        fragments.add(longFragment)
        shareViews.add(longFragment)
        val sportShareCardFragment = SportShareCardFragment()
        sportShareCardFragment.sportData = sportData
        fragments.add(sportShareCardFragment)
        shareViews.add(sportShareCardFragment)
        // A limit of 3 covers the most pages this screen builds, so every page is kept created.
        mBinding.viewPage.offscreenPageLimit = 3
        // Swiping is off; pages change only through the tabs.
        mBinding.viewPage.isUserInputEnabled = false
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

        }
        // With autoRefresh true, the tabs are rebuilt when the adapter changes. With smoothScroll
        // false, a tab tap jumps straight to its page.
        TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPage,
            true,
            false
        ) { tab, position ->
            tab.text = titleList[position]
        }.attach()
        // Attach longFragment to the container and commit immediately
        val supportFragmentManager = supportFragmentManager
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(com.tormeria.feature.sport.R.id.fl_container, longFragment)
        beginTransaction.commitNow()
    }
}
