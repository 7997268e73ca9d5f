/*
 * Hosts a tabbed list of order pages, and picks the starting tab and a tag from the launch intent
 * or its deep-link URI. Fragments and tab titles are built in two parallel lists, and position N
 * of the pager must match title N. A device-support flag and a remote A/B switch can each append
 * one extra page and one extra title. Page start and end events are reported around resume and
 * pause.
 */
package com.tormeria.feature.user.order

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commonui.R
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.user.databinding.ActivityMyorderBinding

class MyOrderActivity : BaseActivity<BaseViewModel, ActivityMyorderBinding>() {

    /** 第几页 */
    private var page = 0

    /** 页面列表 */
    private val fragmentList = ArrayList<Fragment>()

    /** tag */
    private var paramsTag: String = ""

    /** 是否支持戒指 */
    private val isSupportRing by lazy { DeviceDao.isSupport(167) }

    /**
     * Reads the extras first; a data URI, when present, overrides both values.
     */
    override fun initData() {
        super.initData()
        page = intent.getIntExtra("page", 0)
        paramsTag = intent.getStringExtra("tag") ?: ""
        val uri = intent.data
        if (null != uri) {
            // A missing or empty "page" parameter falls back to 0, e.g. "?page=2" opens the third
            // tab. A URI with no "paramsTag" clears a tag that came from the extras.
            page = if (uri.getQueryParameter("page")?.isNotEmpty() == true) uri.getQueryParameter(
                "page")!!.toInt() else 0
            paramsTag = uri.getQueryParameter("paramsTag") ?: ""
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setStatusBarColor(getColor(R.color.transp))
        mBinding.mTopBar.setCallBack { finish() }

        // The order here is VIP, dial, energy, warning, wallpaper, then optional extras; the title
        // list below follows the same order.
        fragmentList.add(createFragment(OrderType.WEAR_FIT_VIP.type))
        fragmentList.add(createFragment(OrderType.DIAL.type))

        /** 能量订单页，带上 tag 参数 */
        val energyFragment = EnergyOrderFragment()
        val bundle: Bundle = Bundle()
        bundle.putString("tag", paramsTag)
        energyFragment.arguments = bundle
        fragmentList.add(energyFragment)
        fragmentList.add(createFragment(OrderType.WARNING.type))
        fragmentList.add(createFragment(OrderType.WALL_PAPER.type))
        // This conditional page is paired with the ring title appended later, so both lists stay
        // the same length.
        if (isSupportRing) {
            fragmentList.add(createFragment(OrderType.WALL_PAPER.type))
        }
        // The A/B flag is read once, and that one value drives both the extra fragment and its
        // title, keeping the two lists aligned.
        val isBlindBoxOpen = NorthStarABManager.getABTestBoolean("superAppOtherPageConfig/blindbox", false)
        if (isBlindBoxOpen){
            /** 增加盲盒模块 */
            fragmentList.add(com.tormeria.feature.user.order.BlindBoxOrderFragment())
        }

        mBinding.mViewPager.adapter = object : FragmentPagerAdapter(mFragmentManager) {
            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }
        }
        // These titles map by index to the five fragments added unconditionally above.
        val title = arrayListOf(getString(R.string.tip_21_0628_01),
            getString(R.string.tip_21_0517_01),
            getString(R.string.energy_title),
            getString(R.string.tip_21_0803_01),
            getString(R.string.menu_wallpaper_title_short))
        if (isSupportRing) {
            title.add(getString(R.string.ring))
        }
        if (isBlindBoxOpen){
            title.add("盲盒")
        }
        mBinding.mSlidingTabLayout.setViewPager(
            mBinding.mViewPager,
            title.toTypedArray()
        )
        // Keeping every page offscreen holds all fragments alive, so switching tabs does not
        // reload them.
        mBinding.mViewPager.offscreenPageLimit = fragmentList.size
        // The start page is used as an index into fragmentList and is not range-checked here.
        mBinding.mViewPager.currentItem = page
        // Disabling state saving means the pager does not restore its own position, and the tab
        // comes from page each time.
        mBinding.mViewPager.setSaveEnabled(false)
    }

    /**
     * Each generic order page differs only by the "type" int that MyOrderFragment reads in its
     * initData.
     */
    private fun createFragment(type: Int): MyOrderFragment {
        val bundle = Bundle()
        bundle.putInt("type", type)
        val fragment = MyOrderFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun onResume() {
        super.onResume()
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_MINE_ORDER)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_MINE_ORDER)
    }
}
