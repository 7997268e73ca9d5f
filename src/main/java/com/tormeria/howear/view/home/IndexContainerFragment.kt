/*
 * Hosts the home screen as a ViewPager2 whose page 0 is a fixed IndexFragment and whose pages 1..n
 * are one device fragment per entry of the stored device list, with a TabLayout of device icons
 * mirroring those pages. refreshPage rebuilds both lists from DeviceDao, and refreshTabViewWeight
 * then sizes and shows the tab strip once layout has run. Device-list, connection and switch
 * events arrive through EventMgr; while the fragment is not resumed they only set flags, which
 * onResume replays. Page index and modeList index differ by one throughout, because page 0 has no
 * device.
 */
package com.tormeria.howear.view.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.tormeria.common.EventMgr
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.helper.EventTrackingHelper
import com.tormeria.common.helper.HorizontalScrollViewScrollChangeHelper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.user.AIVipDialog
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.HotSearchEntryDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.temp.ResponseThrowable
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.aivip.AIVipDialogUtils
import com.tormeria.feature.wkvideo.search.MediaSearchHomeActivity
import com.tormeria.howear.R
import com.tormeria.howear.databinding.FragmentIndexContainerBinding
import com.tormeria.howear.view.MainUIActivity
import com.tormeria.howear.view.device.newhome.ShareSoundFragment
import com.tormeria.howear.view.device.newhome.SleepSoundFragment
import com.tormeria.howear.view.device.newhome.Watch4GDeviceFragment
import com.tormeria.howear.view.device.newhome.WiFiSoundFragment
import com.tormeria.howear.view.home.device.AudioGlassesFragment
import com.tormeria.howear.view.home.device.GlassesFragment
import com.tormeria.howear.view.home.device.GlassesFragment2
import com.tormeria.howear.view.home.device.GlassesLdFragment
import com.tormeria.howear.view.home.device.HeadsetFragment
import com.tormeria.howear.view.home.device.JacketFragment
import com.tormeria.howear.view.home.device.PhoneShellFragment
import com.tormeria.howear.view.home.device.RingFragment
import com.tormeria.howear.view.home.device.SoundFragment
import com.tormeria.howear.view.home.device.VideoHeadsetFragment
import com.tormeria.howear.view.home.device.WatchFragment
import com.tormeria.howear.view.newui.view.TransparentHoleView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

/**
 * Tab i and page i correspond one to one; tab 0 belongs to the home page and is shrunk to zero
 * size, so only device tabs are ever seen.
 */
class IndexContainerFragment : BaseFragment<BaseViewModel, FragmentIndexContainerBinding>() {
    /**
     * Backs the pager adapter. Entry 0 is always homeFragment and entry i is built from modeList[i
     * - 1], so fragments.size is modeList.size + 1 after refreshPage.
     */
    val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Kept as a field so the same instance survives every refreshPage and keeps the fixed item id
     * 0 in the adapter.
     */
    private val homeFragment: IndexFragment = IndexFragment()
    /**
     * Posts layout-dependent work, such as tab sizing and position restore, to run after the
     * current main-thread message.
     */
    private val handler =  Handler(Looper.getMainLooper())
    /**
     * Separate from handler so that showAdDialog can clear its own pending callbacks without
     * cancelling the tab-sizing posts.
     */
    private val dialogHandler =  Handler(Looper.getMainLooper())
    /**
     * Devices reported by the connected event since the last refreshDevicePage;
     * createDeviceFragment reads it to decide which pages start in the connected state.
     */
    private val connectedMacList: MutableList<String> = ArrayList()
    private var connectEventMac = ""//连接时保存mac，切换界面时优先于lastMac使用
    /**
     * Device models in page order minus one: modeList[k] drives page and tab k + 1.
     */
    private var modeList : MutableList<DeviceModel> = ArrayList()
    private val KEY_CURRENT_POSITION = "CURRENT_POSITION"
    private val KEY_DEVICE_LIST = "DEVICE_LIST"
    private var currentPosition = 0
    /**
     * Set when a connect or switch event arrives while the fragment is paused; onResume consumes
     * it.
     */
    private var isSwitchPage = false
    /**
     * Set when the device list changes while paused, so the rebuild happens in onResume instead.
     */
    private var isRefresh = false
    private var isResume = false
    private var hotSearchEnable = false
    private var jumpRnSearchPageEnable = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the page position and the device list from the saved state; entries that are
        // not DeviceModel are dropped by filterIsInstance rather than failing the cast.
        savedInstanceState?.let {
            currentPosition = it.getInt(KEY_CURRENT_POSITION, 0)
            val list = it.getSerializable(KEY_DEVICE_LIST)
            if (list != null && list is ArrayList<*>) {
                modeList = list.filterIsInstance<DeviceModel>().toMutableList()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so it runs after the current message. Position 0 is the default anyway, and the
        // bounds check skips the move if fewer pages exist than were saved.
        handler.post {
            if (currentPosition > 0 && currentPosition < fragments.size) {
                mBinding.viewPage.setCurrentItem(currentPosition, false)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Both flags are read once per view creation; hotSearchEnable controls whether the banner
        // is filled and whether its current entry is passed to the search page.
        hotSearchEnable = NorthStarABManager.getABTestBoolean("superAppDevicePageConfig/enableSearchTrendAndGuide", false)
        jumpRnSearchPageEnable = NorthStarABManager.getABTestBoolean("superAppVideoPageConfig/newsearch", false)
        mBinding.ivAdd.setOnClickListener {
            val mainActivity = activity as MainUIActivity
            mainActivity.showMenuDialog(false, "homePage")
        }
        mBinding.ivLogo.setOnClickListener {
            returnHomePage()
        }
        if(hotSearchEnable) {
            initHotSearchView()
        }
        mBinding.homeTitleSearchContainer.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            val params = Bundle().apply {
                putString("sourcePageId", "homePage")
                if(hotSearchEnable) {
                    // Passes whichever hot-search entry the banner is showing at click time,
                    // together with its index, so the search page can prefill it.
                    putString("hotSearchQuery", mBinding.searchTextBanner.currentText)
                    putInt("hotSearchQueryIndex", mBinding.searchTextBanner.currentPosition)
                }
            }
            if (jumpRnSearchPageEnable) {
                Navigator.start(activity, "/rn/search", params)
            } else {
                Navigator.start(activity, MediaSearchHomeActivity::class.java, params)
            }
        }
        mBinding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page 0 shows the search bar and every device page shows the logo instead;
                // tapping the logo returns to page 0.
                if(position == 0) {
                    mBinding.ivLogo.visibility = View.GONE
                    mBinding.homeTitleSearchContainer.visibility = View.VISIBLE
                } else {
                    mBinding.ivLogo.visibility = View.VISIBLE
                    mBinding.homeTitleSearchContainer.visibility = View.GONE
                }
                showAdDialog()
                // Posted because a page change can alter the tab layout, and the sizes must be
                // applied after that pass.
                handler.post(Runnable { refreshTabViewWeight() })
            }
        })
        mBinding.viewPage.offscreenPageLimit = 3
        // Swiping is disabled, so pages change only through tab taps, events and code calling
        // setCurrentItem.
        mBinding.viewPage.isUserInputEnabled = false
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }

            // FragmentStateAdapter compares item ids after notifyDataSetChanged to decide which
            // fragments to keep. Device pages use the fragment's hashCode, so the new instances
            // built by refreshPage get new ids and the old device fragments are discarded, while
            // the home page keeps id 0 and survives.
            override fun getItemId(position: Int): Long {
                // 如果是第0页，返回固定ID
                if (position == 0) return 0L
                // 其他页面，返回Fragment的hashCode
                return fragments[position].hashCode().toLong()
            }

            // Must agree with getItemId; an id that no current fragment produces is treated as
            // removed.
            override fun containsItem(itemId: Long): Boolean {
                // 如果itemId是0，因为我们始终返回0，所以它一定在里面
                if (itemId == 0L) return true
                return fragments.any { it.hashCode().toLong() == itemId }
            }
        }
        // Fills fragments and modeList before the tab listener and layout listener are attached
        // below.
        refreshPage()
        homeFragment.setIndexContainerFragment(this)
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab index equals page index; tab 0 is the home page and has no device, so it is
                // ignored.
                val index = tab.getPosition()
                if(index == 0) {
                    return
                }
                // Valid device tabs are 1..modeList.size; for example with 3 devices index 3 reads
                // modeList[2], and index 4 would return here.
                if (modeList.isEmpty() || index > modeList.size) {
                    return
                }
                val deviceModel = modeList[index - 1]
                EventTrackingHelper.postMyAppClickEventTracking(
                    "2",
                    deviceModel.productId.toString(),
                    deviceModel.name
                )
                EventTrackingHelper.postMyAppClickEventTracking(
                    "2",
                    deviceModel.productId.toString(),
                    deviceModel.name
                )
                // Selecting a tab does not change the page directly. It asks the device service to
                // switch the last device, and the page then follows through the switch or connect
                // events handled in addObserve.
                ServiceManager.getDeviceService().cancelConnect()
                ServiceManager.getDeviceService().switchLastDevice(deviceModel.mac)
            }

            private fun onAIVipDialogShow(it: AIVipDialog) {
                if (it.show) {
                    AIVipDialogUtils.showAIMemberDialog(context, it.title)
                    if (!UserDao.isAIVip()) {
                        UserDao.getUser().setaIVipStatus(2)
                    }
                }
            }

            private fun onAIVipDialogError(it: ResponseThrowable) {
                LogUtils.e(TAG, "getDialogShow ")
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Waits for the first layout so that the tab views exist before their sizes and margins
        // are set.
        mBinding.tabLayout.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**
     * Removes itself on the first callback, so the initial sizing runs once per view; later sizing
     * goes through handler posts.
     */
    val listener = ViewTreeObserver.OnGlobalLayoutListener { initRefreshTabLayout() }
    private fun initRefreshTabLayout() {
        mBinding.tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        refreshTabViewWeight()
    }

    fun initHotSearchView() {
        // The DAO read runs on the IO dispatcher and the result comes back to the lifecycle scope
        // to update views. An empty or null result only hides the hot icon and leaves the banner
        // without data.
        lifecycleScope.launch {
            val hotSearchTextList = withContext(Dispatchers.IO) {
                HotSearchEntryDao.getHotSearchEntryTextsLatest()
            }
            if (!hotSearchTextList.isNullOrEmpty()) {
                mBinding.run {
                    searchHotIcon.visibility = View.VISIBLE
                    searchTextBanner.setDatas(hotSearchTextList)
                }
            } else {
                mBinding.searchHotIcon.visibility = View.GONE
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the page index and a copy of modeList as an ArrayList, so the Bundle holds a
        // Serializable list independent of later edits.
        outState.putInt(KEY_CURRENT_POSITION, mBinding.viewPage.currentItem)
        outState.putSerializable(KEY_DEVICE_LIST, ArrayList(modeList))
    }

    override fun addObserve() {
        super.addObserve()
        EventMgr.getDeviceListChange().subscribe(this) {
            // A list change rebuilds all pages immediately only while resumed; otherwise it is
            // deferred to onResume through isRefresh.
            if (isResume) refreshDevicePage()
            else isRefresh = true
        }
        EventMgr.getConnectedEvent().subscribe(this) { mac: String ->
            LogUtils.i(TAG, "connectedEvent: $mac")
            // Stored so that switchPage prefers this mac over DeviceDao's last device mac; it is
            // cleared once the switch has run.
            connectEventMac = mac
            connectedMacList.add(mac)
            if (isResume) {
                switchPage()
                connectEventMac = ""
            } else isSwitchPage = true
        }
        EventMgr.getSwitchDeviceEvent().subscribe(this) { mac: String ->
            if(mBinding.viewPage.currentItem == 0) return@subscribe
            LogUtils.i(TAG, "switchDeviceEvent: $mac")
            if (isResume) switchPage() else isSwitchPage = true
        }
    }

    override fun onResume() {
        super.onResume()
        isResume = true
        // Replays deferred events in arrival-independent order: the rebuild runs first, so the
        // switch that follows looks up indexes in the new page list.
        if (isRefresh) {
            isRefresh = false
            refreshDevicePage()
        }
        if (isSwitchPage) {
            isSwitchPage = false
            LogUtils.i(TAG, "onResume switchPage")
            switchPage()
            // The add-device tip is shown only when a deferred switch is replayed here, not when a
            // switch happens while resumed.
            showAddDeviceTips(mBinding.addDeviceTips)
            connectEventMac = ""
        }
        showAdDialog()
        mBinding.searchTextBanner.startViewAnimator()
    }

    private fun showAddDeviceTips(hintView: View) {
        // Cancelling the pending hide first means repeated calls restart the five-second window
        // rather than hiding early.
        hintView.removeCallbacks(hideRunnable)
        hintView.visibility = View.VISIBLE
        hintView.postDelayed(hideRunnable, 5000) // 5秒后执行 hideRunnable
    }

    private val hideRunnable = Runnable { mBinding.addDeviceTips.visibility = View.GONE }

    private fun refreshPage() {
        // Rebuilds pages from scratch: home first, then one fragment per device in DeviceDao
        // order, which must match the tab order the mediator creates.
        fragments.clear()
        fragments.add(homeFragment)
        modeList = DeviceDao.getDeviceList()
        for (device in modeList) {
            fragments.add(createDeviceFragment(device))
        }
        mBinding.viewPage.getAdapter()?.notifyDataSetChanged()
        // Created with autoRefresh false, so the tabs are generated once by attach() and are not
        // regenerated when the adapter later changes.
        TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPage,
            false,
            false
        ) { tab: TabLayout.Tab, position: Int ->
            if (position <= 0){
                // Tab 0 is disabled so it cannot be selected from the strip; it is also sized to
                // zero in refreshTabViewWeight.
                tab.view.isEnabled = false
            }else {
                // Chooses each tab's background drawable from the device's productId; ids with no
                // branch fall back to the watch drawable.
                when(modeList[position - 1].productId) {
                    0, 17, 6 -> tab.view.setBackgroundResource(R.drawable.select_item_watch)
                    2 -> tab.view.setBackgroundResource((R.drawable.select_item_sound))
                    15 -> tab.view.setBackgroundResource(R.drawable.select_item_sound)
                    4 -> tab.view.setBackgroundResource(R.drawable.select_item_jacket)
                    12 -> tab.view.setBackgroundResource(R.drawable.select_item_power_bank)
                    9 -> tab.view.setBackgroundResource(R.drawable.select_item_ring)
                    7, 25 -> tab.view.setBackgroundResource((R.drawable.select_item_headset))
                    11, 23 -> tab.view.setBackgroundResource((R.drawable.select_item_glasses))
                    14 -> tab.view.setBackgroundResource((R.drawable.select_item_phone_shell))
                    else -> tab.view.setBackgroundResource((R.drawable.select_item_watch))
                }
            }
        }.attach()
        // Hidden until the posted refreshTabViewWeight has sized the tabs, which then shows the
        // strip only if at least one device tab exists.
        mBinding.tabLayout.visibility = View.GONE
        handler.post(Runnable { refreshTabViewWeight() })
    }

    private fun addFakeDevice() {
        for (i in 0..10) {
            val deviceModel = DeviceModel()
            deviceModel.productId = 0
            modeList.add(deviceModel)
        }
    }

    private fun refreshDevicePage() {
        refreshPage()
        // Each rebuild jumps back to the home page, and the connected marks are dropped after the
        // new fragments have already read them.
        mBinding.viewPage.currentItem = 0
        connectedMacList.clear()
    }

    private fun refreshTabViewWeight() {
        val tabCount = mBinding.tabLayout.getTabCount()
        for (i in 0 until tabCount) {
            val tab = mBinding.tabLayout.getTabAt(i)!!
            val tabView = tab.view
            // Tab 0 is collapsed to zero size; device tabs are 40dp squares with an 8dp end margin
            // except the last.
            if (i == 0) {
                UIHelper.setViewSize(tabView, 0, 0)
            } else {
                UIHelper.setViewSize(tabView, UIHelper.dp2px(40f), UIHelper.dp2px(40f))
                if (i < tabCount - 1){
                    UIHelper.setMarginEnd(tabView, UIHelper.dp2px(8F))
                }
            }
        }
        // Width left for the strip after fixed dp amounts taken from the window width.
        val padding = UIHelper.dp2px(148f + 29f + 24f + 9f)
        var tabWidth = UIHelper.getWindowWidth(mContext) - padding
        // Exact content width of the device tabs: with 3 devices, 3 × 48dp − 8dp = 136dp, equal to
        // 3 × 40dp plus two 8dp margins. The strip takes the smaller of this and the space
        // available.
        val maxWidth = UIHelper.dp2px(48f) * modeList.size - UIHelper.dp2px(8f)
        tabWidth = min(tabWidth, maxWidth)
        UIHelper.setViewSize(mBinding.tabLayout, tabWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        // Fewer than two tabs means only the home tab exists, so the strip is hidden.
        if (tabCount < 2) {
            mBinding.tabLayout.visibility = View.GONE
        } else {
            mBinding.tabLayout.visibility = View.VISIBLE
        }
        // Posts an exposure event for each device tab scrolled into view; tab index i maps to
        // modeList[i - 1], and the try block keeps a failed lookup from propagating out of the
        // scroll callback.
        HorizontalScrollViewScrollChangeHelper.tabScrollListener(
            mBinding.tabLayout
        ) { visibleTabIndex ->
            Log.i(TAG, "tab " + visibleTabIndex + " is visible")
            try {
                if (visibleTabIndex > 0) {
                    Log.i(
                        TAG,
                        "product id: " + modeList[visibleTabIndex - 1].productId + " name is " + modeList[visibleTabIndex - 1].name
                    )
                    EventTrackingHelper.postMyAppExposureEventTracking(
                        "2",
                        modeList[visibleTabIndex - 1].productId.toString(),
                        modeList[visibleTabIndex - 1].name
                    )
                }
            } catch (e: Exception) {
                Log.e(TAG, "postMyAppExposureEventTracking error " + e.message)
            }
        }
    }

    private fun createDeviceFragment(model: DeviceModel): Fragment {
        val productId = model.productId
        val bundle = Bundle()
        // Every device page receives its model under the key "deviceModel".
        bundle.putSerializable("deviceModel", model)
        return when (productId) {
            0,6 -> return WatchFragment().apply {
                arguments = bundle
                // Only the watch, sound, share-sound, sleep-sound, Wi-Fi-sound and fallback pages
                // receive the connected flag; it is true when the mac was reported connected since
                // the last list refresh.
                setShowConnected(connectedMacList.contains(model.mac))
            }
            2 -> return SoundFragment().apply {
                arguments = bundle
                setShowConnected(connectedMacList.contains(model.mac))
            }
            4,12 -> return JacketFragment().apply {
                arguments = bundle
            }
            9 -> return RingFragment().apply {
                arguments = bundle
            }
            17 -> return Watch4GDeviceFragment().apply {
                arguments = bundle
            }
            23 -> return AudioGlassesFragment().apply {
                arguments = bundle
            }
            25 -> return VideoHeadsetFragment().apply {
                arguments = bundle
            }
            7 -> return HeadsetFragment().apply {
                arguments = bundle
            }
            // productId 11 picks between three page classes by the model's isGlasses2 flag first,
            // then isLdGlasses, then the default.
            11 ->  return when {
                model.isGlasses2 -> GlassesFragment2().apply {
                    arguments = bundle
                }
                model.isLdGlasses -> GlassesLdFragment().apply {
                    arguments = bundle
                }
                else -> GlassesFragment().apply {
                    arguments = bundle
                }
            }
            14 -> return PhoneShellFragment().apply {
                arguments = bundle
            }
            15 -> return ShareSoundFragment().apply {
                arguments = bundle
                setShowConnected(connectedMacList.contains(model.mac))
            }
            27 -> return SleepSoundFragment().apply {
                arguments = bundle
                setShowConnected(connectedMacList.contains(model.mac))
            }
            28 -> return WiFiSoundFragment().apply {
                arguments = bundle
                setShowConnected(connectedMacList.contains(model.mac))
            }
            else -> return WatchFragment().apply {
                arguments = bundle
                setShowConnected(connectedMacList.contains(model.mac))
            }
        }
    }

    private fun switchPage() {
        val lastMac =
            if (TextUtils.isEmpty(connectEventMac)) DeviceDao.getLastDeviceMac() else connectEventMac
        // Reads the list fresh from DeviceDao rather than using modeList, so both must be in the
        // same order for the page index to match.
        val list = DeviceDao.getDeviceList()
        var index = 0
        //index是设备的index，与viewPage的index有差值
        for (model in list) {
            // Device position plus one gives the page index, because page 0 is home. If no model
            // matches, index stays 0 and the home page is shown; if several match, the loop keeps
            // the last match.
            if (model.mac == lastMac) {
                index = list.indexOf(model) + 1
            }
        }
        LogUtils.i(TAG, "switchPage lastMac: $lastMac")
        LogUtils.i(TAG, "switchPage deviceList: " + Gson().toJson(list))
        LogUtils.i(TAG, "switchPage index: $index")
        mBinding.viewPage.setCurrentItem(index, false)
    }

    private fun showAdDialog() {
        // Debounces: only the last call within 50ms shows a dialog, so a page change and a resume
        // arriving together show it once.
        dialogHandler.removeCallbacksAndMessages(null) // 先移除旧的 Runnable
        dialogHandler.postDelayed({
            // Uses the page current at run time, not at the call; only watch and sound pages show
            // the ad dialog.
            val currentFragment = fragments[mBinding.viewPage.currentItem]
            if (currentFragment is WatchFragment) {
                currentFragment.showAdDialog()
            } else if (currentFragment is SoundFragment) {
                currentFragment.showAdDialog()
            }
        }, 50)
    }

    fun returnHomePage() {
        // The checkInit guards skip view access when a binding is not ready yet; sendRefreshEvent
        // is sent in every case.
        if(checkInit())
            mBinding.viewPage.currentItem = 0
        if (homeFragment.checkInit())
            homeFragment.mBinding.appBarLayout.setExpanded(false, true)
        homeFragment.sendRefreshEvent()
    }

    fun hideAppBar() {
        // Unlike returnHomePage this has no checkInit guard, so it needs the home page's view to
        // exist.
        homeFragment.mBinding.appBarLayout.setExpanded(false, true)
    }

    override fun onPause() {
        super.onPause()
        isResume = false
        // Paired with startViewAnimator in onResume, so the banner animates only while the
        // fragment is resumed.
        mBinding.searchTextBanner.stopViewAnimator()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventMgr.getDeviceListChange().unsubscribe(this)
        EventMgr.getConnectedEvent().unsubscribe(this)
    }

    fun setHoleView(holeView: TransparentHoleView) {
        // Forwards to the home page, which is the fragment that uses the hole view.
        homeFragment.setHoleView(holeView)
    }

    /**
     * Reports 0 until the view exists, since the pager binding cannot be read before then.
     */
    val currentPage: Int
        get() = if (isViewCreated) mBinding.viewPage.currentItem else 0
}
