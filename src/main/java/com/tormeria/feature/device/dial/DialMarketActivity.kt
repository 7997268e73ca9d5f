/*
 * Hosts the dial market as tabs in a ViewPager: the home tab comes first and the "mine" tab last,
 * with optional tabs between them chosen by device support flags, an A/B switch and whether a
 * watch model was passed in. initData reads the launch extras. initViews wires the top bar and a
 * device-state listener, then builds the tabs, either at once or after a push intent has been
 * handled. Fragments and titles are added to two lists in step, so index i of one matches index i
 * of the other; setInitPage and the page listener depend on that.
 */
package com.tormeria.feature.device.dial

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ThreadUtils
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.EquipmentPageTitleExtendInfo
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.device.databinding.ActivityDialMarketBinding
import com.tormeria.feature.device.dial.menuWallpaper.MenuMarketFragment
import com.tormeria.feature.device.dial.ring.PersonalRingFragment
import com.tormeria.howear.push.PushManager

class DialMarketActivity : BaseActivity<BaseViewModel, ActivityDialMarketBinding>() {
    private val fragmentList = ArrayList<Fragment>()
    private var pagerAdapter: FragmentPagerAdapter? = null
    private val mTitleList: MutableList<String> = ArrayList()

    /**
     * Key from the "initPage" extra that setInitPage matches to a tab; an empty or unknown key
     * selects the first tab.
     */
    private var initPage: String = ""
    private var deviceModel: DeviceModel? = null
    /**
     * Entry source, defaulting to 2 and forced to 3 for push launches; it is passed to the home
     * tab and to every analytics event on this page.
     */
    private var from: Int = 2

    override fun initData() {
        super.initData()
        initPage = intent.getStringExtra("initPage") ?: ""
        from = intent.getIntExtra("from", 2)
        // A non-empty "pushId" extra overrides any "from" extra.
        if (!TextUtils.isEmpty(intent.getStringExtra("pushId"))) {
            from = 3
        }
        try {
            if (intent.hasExtra("deviceModel")) {
                // The as? cast leaves deviceModel null when the extra is not a DeviceModel; any
                // exception thrown while reading the extra is only logged.
                deviceModel = intent.getSerializableExtra("deviceModel") as? DeviceModel
            }
        } catch (e: Exception) {
            Log.e(TAG, "initData: ", e)
        }
    }

    /**
     * Closes the page when the device leaves the connected state, unless history connection is
     * enabled; other event types are ignored.
     */
    private val mStateListener: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_DEVICE_STATE -> if (code != DeviceState.STATE_CONNECTED && !HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
                    finish()
                }
                else -> {}
            }
        }
    }

    override fun initViews() {
        Log.i(TAG, "after check match")
        mBinding.mTopBar.setCallBack {
            PushManager.needBack2MainPage(this@DialMarketActivity) {
                onBackPressed()
            }
        }
        // Matched by the unregisterListener call in onDestroy.
        ServiceManager.getDeviceService().registerListener(mStateListener, EventType.TYPE_DEVICE_STATE)

        if (!TextUtils.isEmpty(intent.getStringExtra("pushId"))) {
            // In the push flow the tabs are built only after the handler answers. On success a
            // non-null model from the push replaces the one from the intent; otherwise a toast is
            // posted 500 ms later and the page finishes.
            PushManager.handlePushIntentWithDialMarketType(intent) { handled, newDeviceModel ->
                if (handled) {
                    if (newDeviceModel != null) {
                        deviceModel = newDeviceModel
                    }
                    initFragment()
                } else {
                    Log.i(TAG, "device is not connect or not match")
                    ThreadUtils.runOnUiThreadDelayed({ ToastUtils.showToast(getString(com.tormeria.commonui.R.string.tip_25_0116_01)) }, 500);
                    PushManager.needBack2MainPage(this@DialMarketActivity) {
                        finish()
                    }
                }
            }
        } else {
            initFragment()
        }
    }

    private fun setInitPage() {
        // Finds the tab by its title rather than by a fixed index, because the optional tabs shift
        // positions. "huiyuan" and "member" both select the VIP tab.
        val titleIndex: Int = when (initPage) {
            "wode" -> {
                mTitleList.indexOf(getString(com.tormeria.commonui.R.string.main_wode))
            }
            "huiyuan" -> {
                mTitleList.indexOf(getString(com.tormeria.commonui.R.string.tip_21_0517_01))
            }
            "167" -> {
                mTitleList.indexOf(getString(com.tormeria.commonui.R.string.personal_ring))
            }
            "custom" -> {
                mTitleList.indexOf(getString(com.tormeria.commonui.R.string.qinyou_zidingyi))
            }
            "157" -> {
                mTitleList.indexOf(getString(com.tormeria.commonui.R.string.menu_wallpaper_title_short))
            }
            "member" -> {
                mTitleList.indexOf(getString(com.tormeria.commonui.R.string.tip_21_0517_01))
            }
            else -> -1
        }
        var actualIndex = titleIndex
        // A title that is absent yields -1. For example, "167" on a device without feature 167 has
        // no personal ring tab, so the home tab (0) is selected.
        if (titleIndex < 0) {
            actualIndex = 0
        }
        mBinding.mSlidingTabLayout.currentTab = actualIndex
    }

    private fun initFragment() {
        // Both lists are cleared together so that a rebuild starts empty and keeps them aligned.
        fragmentList.clear()
        mTitleList.clear()

        fragmentList.add(DialMarketHomeFragment().apply {
            arguments = Bundle().apply {
                putInt("from", from)
                deviceModel?.let { putSerializable("deviceModel", it) }
            }
        })
        mTitleList.add(getString(com.tormeria.commonui.R.string.tip_21_0628_01))

        if (DeviceDao.isSupport(157)) {
            fragmentList.add(MenuMarketFragment())
            mTitleList.add(getString(com.tormeria.commonui.R.string.menu_wallpaper_title_short))
        }

        val supportPersonalRing = DeviceDao.isSupport(167)
        if (supportPersonalRing) {
            // personal ring
            fragmentList.add(PersonalRingFragment())
            mTitleList.add(getString(com.tormeria.commonui.R.string.personal_ring))
        }

        // The customize tab appears only when no watch model was passed in and the device supports
        // at least one of the listed features or personal ring.
        if ((DeviceDao.isSupport(36)
            || DeviceDao.isSupport(136)
            || DeviceDao.isSupport(137)
            || DeviceDao.isSupport(140)
            || DeviceDao.isSupport(157)
            || DeviceDao.isSupport(242)
            || DeviceDao.isSupport(184)
            || supportPersonalRing)
            && deviceModel == null) {
            fragmentList.add(CustomizeDialFragment())
            mTitleList.add(getString(com.tormeria.commonui.R.string.qinyou_zidingyi))
        }

        // VIP tab behind an A/B flag that defaults to off.
        if (NorthStarABManager.getABTestBoolean("superAppFirstPageConfig/biaopanshichangADDhuiyuan", false)) {
            fragmentList.add(ServiceManager.getAppService()
                .createBecomeVipFragment(3, 6))
            mTitleList.add(getString(com.tormeria.commonui.R.string.tip_21_0517_01))
        }

        // The "mine" tab is always added last and receives the watch model when there is one.
        fragmentList.add(MyThemeFragment().apply {
            arguments = Bundle().apply {
                deviceModel?.let { putSerializable("deviceModel", it) }
            }
        })
        mTitleList.add(getString(com.tormeria.commonui.R.string.main_wode))
        // The adapter reads fragmentList on each call, so its count and items follow that list.
        pagerAdapter = object : FragmentPagerAdapter(mFragmentManager) {
            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }
        }
        mBinding.mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // The VIP tab is found by its title, so the event follows it at any index.
                if (mTitleList[position] == getString(com.tormeria.commonui.R.string.tip_21_0517_01)) {
                    PageEventManager.get().onEventMessage(PageEventConstants.AD_MARKET_EXCHANGE_TYPE8)
                }
                // Every tab selection posts a click event carrying the selected tab's title and
                // the entry source.
                val extInfo = EquipmentPageTitleExtendInfo(mTitleList[position], null, from,
                    HistoryDeviceConnectedHelper.getConnectWatchStatus(), BuryPointManager.launchId, BuryPointManager.sessionId)
                BuryPointManager.postEvent("click", "equipmentPage_watch_home_title_click", "deviceModule_watch_home",
                    BuryPointManager.sourcePageId, System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(extInfo))
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Keeps two pages on each side of the current one alive instead of recreating them.
        mBinding.mViewPager.offscreenPageLimit = 2
        mBinding.mViewPager.adapter = pagerAdapter
        // Titles are passed in the same order as the fragments, so each tab label matches its
        // page.
        mBinding.mSlidingTabLayout.setViewPager(mBinding.mViewPager, mTitleList.toTypedArray())
        // Must run after the tab layout is bound, since it looks up titles in the filled
        // mTitleList and selects the tab by index.
        setInitPage()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause; the exposure event below has no title and is posted on
        // every resume.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_DEVICE_DIAL)
        val extInfo = EquipmentPageTitleExtendInfo(null, null, from,
            HistoryDeviceConnectedHelper.getConnectWatchStatus(), BuryPointManager.launchId, BuryPointManager.sessionId)
        BuryPointManager.postEvent("exposure", "equipmentPage_watch_home_exposure", "deviceModule_watch_home",
            BuryPointManager.sourcePageId, System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(extInfo))
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_DEVICE_DIAL)
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mStateListener)
    }
}
