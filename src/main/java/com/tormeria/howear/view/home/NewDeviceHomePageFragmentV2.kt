/*
 * Runs the home page of the app: the device card area, function components, the V2 health and diet
 * cards, several entry cards driven by A/B flags, and a paged feed below a collapsing app bar.
 * Data arrives from DeviceHomePageViewModel LiveData, EventMgr buses, the device service callback
 * and HealthIndexRepository, and each source ends in a show or refresh method that rebuilds or
 * rebinds views. The current device is the first item of mDeviceList unless a DeviceCardView sits
 * at index 0 of deviceInfoCardView, in which case that card's deviceData wins.
 * watchConnectCardView and homeV2BelowCardsView are set only while the watch V2 layout is shown,
 * and coroutines compare against them to drop stale results. onResume refreshes the dynamic parts,
 * and onDestroyView unsubscribes the buses and the device listener that addObserve registered.
 */
package com.tormeria.howear.view.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.hjq.gson.factory.GsonFactory
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.EventMgr
import com.tormeria.common.ab.AbTestHelper
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.ab.NorthStartConfigs
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BenefitsExtendInfo
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.ComponentConnectExtendInfo
import com.tormeria.common.burypoint.EquipmentExposureExtendInfo
import com.tormeria.common.burypoint.ExitChannelExtendInfo
import com.tormeria.common.burypoint.HomePageBannerExtendInfo
import com.tormeria.common.burypoint.IndexFuncClickExtendInfo
import com.tormeria.common.burypoint.NorthStarExtendInfo
import com.tormeria.common.device.DevicePerfOpt
import com.tormeria.common.functionSwitch.FunctionSwitchManager
import com.tormeria.common.helper.H5UrlHelper
import com.tormeria.common.helper.HomeConfigHelper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.opts.DeviceBannerAdModel
import com.tormeria.common.network.entity.other.DeviceUpdataModel
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ad.ScenarioBannerHelper
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.device.dialog.DeviceUpdateDialog
import com.tormeria.feature.health.bodyindex.BodyIndexTracker
import com.tormeria.feature.health.bodyindex.net.HealthIndexDay
import com.tormeria.feature.health.bodyindex.net.HealthIndexRepository
import com.tormeria.feature.health.bodyindex.ui.recoveryScore
import com.tormeria.feature.health.bodyindex.ui.sleepCardState
import com.tormeria.feature.health.breathe.BreatheActivity
import com.tormeria.feature.health.temperature.TemperatureActivity
import com.tormeria.feature.newsdaily.ui.NewsDailyHomeEntryHelper
import com.tormeria.feature.plans.ui.PlansHomeEntryHelper
import com.tormeria.feature.plans.ui.PlansNav
import com.tormeria.feature.user.info.InterestLabelActivity
import com.tormeria.feature.user.info.SetSexActivity
import com.tormeria.feature.user.viewmodel.UserInfoViewModel
import com.tormeria.feature.wkvideo.activity.ImageTextFeedFragment
import com.tormeria.feature.wkvideo.cache.PreloadManager
import com.tormeria.feature.wkvideo.shortplay.DJUtils
import com.tormeria.feature.wkvideo.shortplay.DramaHomeFragment
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import com.tormeria.howear.databinding.NewFragmentDeviceHomepageV2Binding
import com.tormeria.howear.diet.BoardReq
import com.tormeria.howear.diet.BoardWrapper
import com.tormeria.howear.diet.DietApiResp
import com.tormeria.howear.diet.DietRetrofit
import com.tormeria.howear.diet.DietTokenProvider
import com.tormeria.howear.helper.MainPageAgentHelper
import com.tormeria.howear.view.MainUIActivity
import com.tormeria.howear.view.device.DeviceConnectHelper
import com.tormeria.howear.view.device.DeviceDataActivity
import com.tormeria.howear.view.device.DeviceDetailActivity
import com.tormeria.howear.view.device.FunctionComponentHelper
import com.tormeria.howear.view.device.FunctionComponentJumpHelper
import com.tormeria.howear.view.device.FunctionComponentManagementActivity
import com.tormeria.howear.view.device.home.adapter.HomeComponentAdapter
import com.tormeria.howear.view.device.view.MyCompontentView
import com.tormeria.howear.view.gift.GiftRewardActivity
import com.tormeria.howear.view.gift.GiftTracker
import com.tormeria.howear.view.home.connectivity.DeviceContainerConnectivityMonitor
import com.tormeria.howear.view.home.device.DeviceConnectedHelper
import com.tormeria.howear.view.home.device.view.DeviceAddCardView
import com.tormeria.howear.view.home.device.view.DeviceCardView
import com.tormeria.howear.view.home.device.view.DeviceComponentFillMultipleCardView
import com.tormeria.howear.view.home.device.view.HomeV2BelowCardsView
import com.tormeria.howear.view.home.device.view.HomeV2HealthMetric
import com.tormeria.howear.view.home.device.view.WatchConnectCardView
import com.tormeria.howear.view.home.dialog.DeviceAddDialog
import com.tormeria.howear.view.home.dialog.HomepageDeviceListDialog
import com.tormeria.howear.view.home.feedvideo.HomepageFeedVideoFragment
import com.tormeria.howear.view.home.feedvideo.OnHomeFeedVideoDataListener
import com.tormeria.howear.view.home.slot.HomeGameSlotBinder
import com.tormeria.howear.view.home.slot.HomeSlotConfig
import com.tormeria.howear.view.home.viewmodel.DeviceHomePageViewModel
import com.tormeria.howear.view.newmain.home.BenefitsActivity
import com.tormeria.howear.view.user.login.ui.SelectBindDeviceActivity
import com.tormeria.howear.view.webview.LocalH5Activity
import com.tormeria.module.ap.SignInMgr
import com.tormeria.module.ap.TaskMgr
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A fragment built on BaseFragment, which supplies mViewModel, mBinding and mContext. It
 * implements OnHomeFeedVideoDataListener so the feed page can show or hide the title bar through
 * onHomeFeedVideoNetworkDataChanged.
 */
class NewDeviceHomePageFragmentV2 : BaseFragment<DeviceHomePageViewModel, NewFragmentDeviceHomepageV2Binding>(), OnHomeFeedVideoDataListener {

    /**
     * Constants for the widget guide and the benefits scene. The widget guide helpers near the end
     * of the class repeat the values of KEY_GUIDE_SHOWN and SP_WIDGET_GUIDE as literal strings, so
     * a change to either must be made in both places.
     */
    companion object {
        private const val KEY_GUIDE_SHOWN = "guide_shown"
        private const val SCENE_BENEFITS_HOME_CARD = 1
        private const val SP_WIDGET_GUIDE = "widget_guide_sp"

        /**
         * Takes the fragment instance explicitly because a companion function has no receiver
         * fragment. It logs the gift entry click first and then starts GiftRewardActivity from
         * that fragment's mContext.
         */
        private fun onGiftEntryClick(v: NewDeviceHomePageFragmentV2, view: View) {
            GiftTracker.entryClick()
            Navigator.start(v.mContext, GiftRewardActivity::class.java)
        }
    }

    /**
     * Callback contract for a guide dialog. The host installs it through setOnGuideDialogListener,
     * which stores it in guideDialogShowListener.
     */
    interface GuideDialogShowListener {
        fun onDismiss()

        fun onGuideShow()
    }

    /**
     * Cooldown length in milliseconds, kept next to lastClickTime as a timestamp pair.
     */
    private val COOLDOWN_TIME = 1000L
    private var lastClickTime = 0L

    /**
     * Set only by setOnGuideDialogListener. It stays null until the host calls that method.
     */
    private var guideDialogShowListener: GuideDialogShowListener? = null
    /**
     * Status strings passed to sendShowOrHidePopular. The app bar offset listener sends "hide"
     * when the bar is fully collapsed and "show" when it is fully expanded.
     */
    private val KEY_HIDE_POPULAR = "hide"
    private val KEY_SHOW_POPULAR = "show"
    /**
     * Base key for the profile banner's closed flag. profileGuideClosedKey adds the user id as a
     * suffix, so closing the banner for one account does not hide it for another.
     */
    private val KEY_PROFILE_GUIDE_BANNER_CLOSED = "profile_guide_banner_closed"

    /**
     * Cached popup reused between taps. showAddDeviceDialog builds it once, and the scan callback
     * resets it to null so the next tap builds it again.
     */
    private var addDeviceDialog: DeviceAddDialog? = null
    /**
     * Stops the AI chat room exposure from being reported again. refreshAiChatRoomEntry runs on
     * every resume and on config updates, but the exposure goes out at most once per fragment
     * instance.
     */
    private var aiChatRoomExposureReported = false
    /**
     * Makes sure initFeedVideoPage registers the pager page-change callback only once, even if
     * that method runs again.
     */
    private var feedPagerCallbackRegistered = false
    /**
     * Feed pages shown by the ViewPager2 adapter, kept in step with titles by index.
     * rebuildHomeFeedFragments replaces the list. Readers outside setup check
     * ::fragments.isInitialized first, because a refresh or device change can arrive before it
     * exists.
     */
    lateinit var fragments: ArrayList<Fragment>
    /**
     * Non-null only while the watch V2 layout is shown. setupHomeV2BelowCards sets it and
     * clearHomeV2BelowCards nulls it. Async callbacks compare it by identity to make sure the view
     * they loaded for is still current.
     */
    private var homeV2BelowCardsView: HomeV2BelowCardsView? = null
    /**
     * Checked, together with the banner's own visibility, before the scenario banner is hidden for
     * no-device and legacy-device layouts.
     */
    private var isLoadBanner = false // 是否加载了banner
    /** 资料修改结果回调成功后，是否需要跳转兴趣标签页 */
    private var pendingProfileGuideDefaultUpdate = false
    /**
     * Tab titles that match fragments by index. Every add to one list is paired with an add to the
     * other.
     */
    private lateinit var titles: ArrayList<String>
    /** 设备更新弹窗 */
    private var updateDialog: DeviceUpdateDialog? = null
    /**
     * Makes sure updateWidgetGuideVisibility posts the widget guide exposure event at most once
     * per fragment instance.
     */
    private var widgetGuideEntryShownReported = false
    /**
     * Last app bar offset that was written to the scroll diagnostics log. It starts at
     * Int.MIN_VALUE, a value a real offset never takes, so the first qualifying offset is always
     * logged.
     */
    private var lastScrollDbgOffset = Int.MIN_VALUE

    /**
     * Scoped to this fragment through viewModels(). It handles the default-profile update sent
     * from onProfileCompleteBannerClick, and its result is observed in addObserve.
     */
    private val userInfoViewModel: UserInfoViewModel by viewModels()

    /**
     * Adapter of the legacy two-column component grid. It is null whenever the grid is not shown,
     * so refreshFunctionComponentView uses a safe call on it.
     */
    private var functionAdapter: HomeComponentAdapter? = null

    /**
     * Bottom device list popup. showDeviceListDialog dismisses it when it is already showing and
     * builds a new one when it is not.
     */
    private var mDeviceListDialog: com.tormeria.howear.view.home.dialog.HomepageDeviceListDialog? = null

    /**
     * Watch V2 connect card. It is set in showWatchV2DeviceInfoView and cleared by the empty and
     * legacy layouts. refreshWatchDailyMetrics needs it to be non-null.
     */
    private var watchConnectCardView: WatchConnectCardView? = null
    /**
     * Device service listener registered in addObserve and unregistered in onDestroyView. A state
     * change refreshes the connection UI and starts a data sync once the state is STATE_CONNECTED.
     * A finished sync refreshes the component subtitles, health data, body index, watch metrics
     * and health board, so every card shows the newly synced values.
     */
    private val mCallback: com.tormeria.commponent.module.device.OnEventListener =
        object : com.tormeria.commponent.module.device.OnEventListener {
            override fun onEvent(type: com.tormeria.commponent.module.device.EventType, code: Int, data: Any?) {
                if (type === com.tormeria.commponent.module.device.EventType.TYPE_DEVICE_STATE) {
                    refreshConnectStatus()
                    if (code == com.tormeria.commponent.module.device.DeviceState.STATE_CONNECTED) {
                        com.tormeria.commponent.ServiceManager.getDeviceService().syncData()
                    }
                } else if (type === com.tormeria.commponent.module.device.EventType.TYPE_SYNC_OVER) {
                    refreshFunctionComponentView()
                    refreshEquipmentFunctionHealthData()
                    refreshHealthIndex()
                    refreshWatchDailyMetrics()
                    refreshHomeV2HealthBoard()
                }
            }
        }

    /**
     * Builds the static parts of the page once per view: status bar padding, entry cards, the feed
     * pager, the pull-to-refresh handler and the app bar scroll listener. The device area is not
     * built here; it waits for the mDeviceList observer.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        val llContainer = mBinding.llContainer
        // The padding is read once, before the listener is installed. Each inset pass then adds
        // the status bar height to this fixed base instead of to padding added earlier. For
        // example, with a base of 8 px and a 72 px status bar the top padding stays at 80 px on
        // every pass rather than growing to 152 px.
        val initialPaddingTop = llContainer.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(llContainer) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(
                view.paddingLeft,
                initialPaddingTop + systemBars.top,
                view.paddingRight,
                view.paddingBottom
            )
            insets
        }
        // Requests an inset pass so the padding is applied even when the window already sent its
        // insets before the listener was attached.
        ViewCompat.requestApplyInsets(llContainer)
        mBinding.flWidgetGuideEntry.setOnClickListener { openWidgetGuide() }
        updateWidgetGuideVisibility()
        setupBenefitsBanner()
        setupHomeGameSlot()

        // The ViewModel loads its show configuration before the pager and observers that depend on
        // it are set up.
        mViewModel.initShowConfig()

        setupDeviceContainerConnectivity()

        // Builds the fragments list and the pager adapter. The refresh handler below calls
        // sendRefreshEvent, which reads that list.
        initFeedVideoPage()

        // Pull-to-refresh reloads the device list and the feed. Load-more is wired to an empty
        // handler.
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                dumpHomeScroll("refresh-start")
                // The header is closed after 300 ms regardless of how the reload goes; the reload
                // itself runs through the ViewModel.
                refreshLayout.finishRefresh(300)
                sendRefreshEvent()
                //每次刷新后展开顶部的app bar布局
                mBinding.homeAppbarLayout.postDelayed({
                    // Runs 1200 ms after the refresh starts, so the expansion happens after the
                    // header has closed. It is not animated, to avoid a second visible motion.
                    mBinding.homeAppbarLayout.setExpanded(true, false)
                    dumpHomeScroll("refresh-settled")
                }, 1200)
                // 未跳过视频预加载时，刷新即清除预加载任务
                if (!DevicePerfOpt.shouldSkipVideoPreload()) {
                    PreloadManager.getInstance().removeAllPreloadTask()
                }
                // With devices already known, only a network refresh anchored on the current
                // device is done, along with a data sync. With a null or empty list, the whole
                // device list is loaded again.
                if (mViewModel.mDeviceList.value != null && mViewModel.mDeviceList.value!!.isNotEmpty()) {
                    val nowDevice = getCurrentDeviceModel()
                    mViewModel.refreshDeviceListFromNet(nowDevice)
                    com.tormeria.commponent.ServiceManager.getDeviceService().syncData()
                } else {
                    mViewModel.refreshDeviceList()
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

        })

        hideIdleRefreshHeader(mBinding.smartRefreshLayout)

        // verticalOffset goes from 0 when the bar is fully expanded to -totalScrollRange when it
        // is fully collapsed. With a scroll range of 600 px, hideTime is -600, and only the two
        // end values send the popular show or hide event.
        mBinding.homeAppbarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            val totalScrollRange = mBinding.homeAppbarLayout.totalScrollRange
            val hideTime = -totalScrollRange
            val offset = verticalOffset

            // 完全折叠时隐藏，完全展开时展示
            if (offset == hideTime) {
                sendShowOrHidePopular(KEY_HIDE_POPULAR)
            }
            if (offset == 0) {
                sendShowOrHidePopular(KEY_SHOW_POPULAR)
            }

            // 判断游戏 banner 是否滚动到顶部附近
            val bannerLayoutTop = mBinding.deviceAdvertisingContainer.top
            // The banner counts as reaching the top when its layout top plus the offset is within
            // 40 px of the app bar top. For example, top 500 and offset -470 give 30, which is
            // true. A banner whose top is 0 or less is never counted.
            val atGameBanner = if (bannerLayoutTop > 0) {
                val bannerTop = bannerLayoutTop + offset
                bannerTop in -40..40
            } else false
            //在展开和折叠状态以及banner 到达顶部的时候打印滚动offset
            if ((offset == 0 || offset == hideTime || atGameBanner) && offset != lastScrollDbgOffset) {
                lastScrollDbgOffset = offset
                dumpHomeScroll(
                    when {
                        atGameBanner -> "offset-at-game"
                        offset == 0 -> "offset-expanded"
                        else -> "offset-collapsed"
                    }
                )
            }
        }
        // Posted so the first diagnostic dump runs after layout, when heights and the scroll range
        // have real values.
        mBinding.homeAppbarLayout.post { dumpHomeScroll("init") }
        // The entry cards below are set up in order. Most of them hide themselves when their A/B
        // flag is off.
        initDeviceView()
        // 资料补全提示条
        setupProfileCompleteBanner()
        refreshAiChatRoomEntry()
        initReturnUserCard()
        initCheckinBar()
        // 隐藏健康日记入口
        mBinding.diaryEntryCard.visibility = View.GONE
        initDietEntry()
        initAiMusicEntry()

        initPlansFloatEntry()
        initNewsDailyEntry()
    }

    /**
     * When the weak-network flag is off, the offline banner is hidden and no monitor starts.
     * Otherwise the monitor starts with the application context so it does not hold this activity.
     * Collection runs inside repeatOnLifecycle(STARTED), which cancels it when the view stops and
     * starts it again when the view returns to STARTED.
     */
    private fun setupDeviceContainerConnectivity() {
        if (!mViewModel.getWeakNetworkP0Enabled()) {
            mBinding.deviceOfflineBanner.root.visibility = View.GONE
            return
        }
        DeviceContainerConnectivityMonitor.start(requireContext().applicationContext)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeDeviceContainerConnectivity()
            }
        }
    }

    /**
     * Hides both containers when the entry is disabled. When only the top entry is disabled, the
     * toast container is hidden and passed as null. Binding is posted until after layout, and the
     * isAdded check skips it if the fragment was detached in the meantime.
     */
    private fun initNewsDailyEntry() {
        val toastContainer = mBinding.newsDailyToastContainer
        val audioBarContainer = mBinding.newsDailyAudioBarContainer
        if (!NewsDailyHomeEntryHelper.isEntryEnabled()) {
            toastContainer.visibility = View.GONE
            audioBarContainer.visibility = View.GONE
            return
        }
        if (!NewsDailyHomeEntryHelper.isTopEntryEnabled()) {
            toastContainer.visibility = View.GONE
        }
        toastContainer.post {
            if (!isAdded) return@post
            NewsDailyHomeEntryHelper.bind(
                owner = viewLifecycleOwner,
                toastContainer = if (NewsDailyHomeEntryHelper.isTopEntryEnabled()) toastContainer else null,
                audioBarContainer = audioBarContainer,
            )
        }
    }

    private fun initPlansFloatEntry() {
        // Binds the floating plans entry to the view lifecycle. A tap opens the plans home page.
        PlansHomeEntryHelper.bind(
            viewLifecycleOwner,
            mBinding.plansFloatEntry,
        ) {
            PlansNav.openHome(mContext)
        }
    }

    private fun initDietEntry() {
        // The diet card is shown only when this A/B flag is true; the default is false, so a
        // missing config keeps it hidden. When shown, the exposure is posted once here and the
        // calorie subtitle is loaded.
        if (!NorthStarABManager.getABTestBoolean("superAppMyPageConfig/enableDietEntry", false)) {
            mBinding.dietEntryCard.visibility = View.GONE
            return
        }
        postDietEntryEvent("exposure", "homePage_dietEntry_exposure")
        mBinding.dietEntryCard.setOnClickListener { openDietPageFromV2() }
        mBinding.dietEntryCard.visibility = View.VISIBLE
        refreshDietEntry()
    }

    /**
     * The watch V2 layout shows diet progress inside HomeV2BelowCardsView, so the separate entry
     * card is hidden there.
     */
    private fun hideLegacyDietEntryForWatchV2() {
        mBinding.dietEntryCard.visibility = View.GONE
    }

    private fun restoreLegacyDietEntryIfNeeded() {
        // Runs when the V2 cards are cleared and applies the same A/B gate as initDietEntry, so
        // the legacy card comes back only if the flag allows it.
        if (!NorthStarABManager.getABTestBoolean("superAppMyPageConfig/enableDietEntry", false)) {
            mBinding.dietEntryCard.visibility = View.GONE
            return
        }
        mBinding.dietEntryCard.visibility = View.VISIBLE
        refreshDietEntry()
    }

    /**
     * Posts the click event and then opens BenefitsActivity with the "diet" sub path. The V2 diet
     * card and the entry card both end up here.
     */
    private fun openDietPageFromV2() {
        postDietEntryEvent("click", "homePage_dietEntry_click")
        val intent = Intent(mContext, BenefitsActivity::class.java).apply {
            putExtra("benefits_asset_sub_path", "diet")
        }
        mContext.startActivity(intent)
    }

    /**
     * Replaces whatever sits in the container with a new HomeV2BelowCardsView and wires each card
     * callback to navigation or tracking. The view is stored in homeV2BelowCardsView before
     * showFunctionComponentView runs, because that method picks the V2 function board only when
     * the field is non-null. After it is added, cached health index, components, diet and the
     * health board are bound to it.
     */
    private fun setupHomeV2BelowCards() {
        mBinding.homeV2BelowCardsContainer.removeAllViews()
        val view = HomeV2BelowCardsView(mContext).apply {
            onSleepClick = {
                reportBodyIndexClick("sleep_card_click")
                Navigator.start(mContext, "/health/sleep")
            }
            onSleepInputClick = {
                reportBodyIndexClick("sleep_input_click")
                Navigator.start(mContext, "/health/recordSleep")
            }
            onDietClick = {
                reportBodyIndexClick("calorie_card_click")
                openDietPageFromV2()
            }
            onHealthBoardClick = {
                openHealthBoardPage()
            }
            onHealthAllClick = {
                reportBodyIndexClick("health_all_click")
                openHealthBoardPage()
            }
            // The first two callback arguments are ignored; only the metric decides the
            // destination page.
            onHealthMetricClick = { _, _, metric ->
                openHealthMetricPage(metric)
            }
            onHealthCardShown = {
                // Nothing to do when the card is shown.
            }
            onFunctionCardShown = {
                // Nothing to do when the card is shown.
            }
            // Opens component management only when there is a current device. With no device, the
            // tap does nothing.
            onFunctionMoreClick = {
                reportBodyIndexClick("function_all_click")
                getCurrentDeviceModel()?.let { device ->
                    Navigator.start(mContext, FunctionComponentManagementActivity::class.java, Bundle().apply {
                        putSerializable("deviceModel", device)
                    })
                }
            }
            // Needs both a current device and an AppCompatActivity host. The tracked position is
            // 1-based, so index 0 is sent as "1".
            onFunctionItemClick = { item, index ->
                getCurrentDeviceModel()?.let { device ->
                    (activity as? AppCompatActivity)?.let { appCompatActivity ->
                        FunctionComponentHelper.jumpToFunctionComponentDetailPage(WeakReference(appCompatActivity), item, device)
                        val extendInfo = ComponentConnectExtendInfo(
                            item.id.toString(),
                            item.name.toString(),
                            (index + 1).toString(),
                            HistoryDeviceConnectedHelper.getConnectWatchStatus(),
                            BuryPointManager.launchId,
                            BuryPointManager.sessionId
                        )
                        BuryPointManager.postEvent(
                            "click",
                            "component_click",
                            "homePage",
                            BuryPointManager.sourcePageId,
                            System.currentTimeMillis(),
                            GsonFactory.getSingletonGson().toJson(extendInfo)
                        )
                    }
                }
            }
        }
        homeV2BelowCardsView = view
        view.setCombinedBoard(false)
        mBinding.homeV2BelowCardsContainer.addView(view)
        // Binds the repository's cached day at once so the sleep card is not empty while a fresh
        // load runs.
        HealthIndexRepository.currentDay()?.let { bindHealthIndex(it) }
        mBinding.homeV2BelowCardsContainer.visibility = View.VISIBLE
        hideLegacyDietEntryForWatchV2()
        showFunctionComponentView(mViewModel.mFunctionComponentList.value)
        refreshDietEntry()
        refreshHomeV2HealthBoard()
    }

    /**
     * Returns early without a view, for a device that is not a body-index watch, or for a
     * signed-out user or a blank uid. The load runs in the view lifecycle scope, so it is
     * cancelled when the view is destroyed.
     */
    private fun refreshHealthIndex() {
        if (view == null) return
        val device = getCurrentDeviceModel()
        if (device == null || !isBodyIndexWatch(device.productId)) return
        if (UserDao.hasLogin().not() || UserDao.getUid().isBlank()) return

        viewLifecycleOwner.lifecycleScope.launch {
            refreshHealthIndex(device)
        }
    }

    private fun refreshWatchDailyMetrics() {
        if (view == null) return
        // The card reference is taken before the async query. The identity check after the query
        // drops the result if the layout was rebuilt and a different card, or none, is current.
        val card = watchConnectCardView ?: return
        val device = getCurrentDeviceModel()
        if (device == null || !isBodyIndexWatch(device.productId)) return
        val user = UserDao.getUser()
        val goalStep = user?.goalNum ?: 0
        val target = RainbowTargetManager.getTarget()
        // A positive personal step goal wins over the shared target. For example, goalNum 5000
        // gives 5000, and goalNum 0 with target.step 8000 gives 8000.
        val stepGoal = if (goalStep > 0) goalStep else target.step
        val calorieGoal = target.kcal
        val strengthGoal = target.strength
        // Recovery is computed from the cached day now, not after the query, so it is taken from
        // the same moment as the goals.
        val recovery = recoveryScore(HealthIndexRepository.currentDay())

        viewLifecycleOwner.lifecycleScope.launch {
            // The three daily totals are queried on the IO dispatcher so the database work stays
            // off the main thread.
            val (steps, calories, strength) = withContext(Dispatchers.IO) { queryWatchDailyMetrics() }
            if (watchConnectCardView !== card) return@launch
            card.bindMetrics(steps, stepGoal, calories, calorieGoal, strength, strengthGoal, recovery)
        }
    }

    private fun refreshHomeV2HealthBoard() {
        if (view == null) return
        val card = homeV2BelowCardsView ?: return
        // A temperature unit of 1 selects imperial. The flag decides both how the snapshot is read
        // and whether the label is ℉ or ℃.
        val imperial = UserDao.getTemperatureUnit() == 1
        viewLifecycleOwner.lifecycleScope.launch {
            val snap = withContext(Dispatchers.IO) { loadHomeV2BoardSnapshot(imperial) }
            // The result is dropped when homeV2BelowCardsView was replaced or cleared while the
            // snapshot loaded.
            if (homeV2BelowCardsView !== card) return@launch
            card.bindHealthBoard(
                snap.heart,
                snap.bloodOxygen,
                snap.systolic,
                snap.diastolic,
                snap.breathe,
                snap.temperature,
                if (imperial) "℉" else "℃"
            )
        }
    }

    /**
     * Called from the repository observer and after V2 setup. Each bind is skipped when its view
     * is null, so a day that arrives during the legacy layout changes nothing.
     */
    private fun bindHealthIndex(day: HealthIndexDay) {
        watchConnectCardView?.bindRecoveryScore(recoveryScore(day))
        val sleep = sleepCardState(day)
        homeV2BelowCardsView?.bindSleep(sleep.hasDuration, sleep.hour, sleep.minute, sleep.deltaMin)
        homeV2BelowCardsView?.bindSyncTime(day.syncClock)
    }

    private fun openHealthBoardPage() {
        // The data page needs a device; with none, a connect hint toast is shown and nothing
        // opens.
        val device = getCurrentDeviceModel()
        if (device == null) {
            ToastUtils.showToast(mContext.getString(com.tormeria.commonui.R.string.dialog_device_connect_tip))
            return
        }
        val bundle = Bundle()
        bundle.putSerializable("deviceModel", device)
        Navigator.start(mContext, DeviceDataActivity::class.java, bundle)
    }

    private fun openHealthMetricPage(metric: HomeV2HealthMetric) {
        // The heart, blood oxygen and blood pressure metrics open router paths, while breathing
        // and temperature open activities directly. The when covers every HomeV2HealthMetric
        // value.
        when (metric) {
            HomeV2HealthMetric.HEART -> Navigator.start(mContext, "/health/heart")
            HomeV2HealthMetric.BLOOD_OXYGEN -> Navigator.start(mContext, "/health/bo")
            HomeV2HealthMetric.BLOOD_PRESSURE -> Navigator.start(mContext, "/health/bp")
            HomeV2HealthMetric.BREATHE -> Navigator.start(mContext, BreatheActivity::class.java)
            HomeV2HealthMetric.TEMPERATURE -> Navigator.start(mContext, TemperatureActivity::class.java)
        }
    }

    private fun clearHomeV2BelowCards() {
        // The field is nulled before the views are removed, so coroutines still running see the
        // change and skip binding.
        homeV2BelowCardsView = null
        mBinding.homeV2BelowCardsContainer.removeAllViews()
        mBinding.homeV2BelowCardsContainer.visibility = View.GONE
        restoreLegacyDietEntryIfNeeded()
    }

    /**
     * Shared by the diet exposure and click events. The extend info carries the "super_app"
     * channel together with the launch and session ids.
     */
    private fun postDietEntryEvent(actionType: String, originalActionName: String) {
        BuryPointManager.postEvent(
            actionType,
            originalActionName,
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(
                NorthStarExtendInfo(
                    null, "super_app",
                    BuryPointManager.launchId, BuryPointManager.sessionId
                )
            )
        )
    }

    private fun loadScenarioBanner() {
        // Hands the scenario banner view to ScenarioBannerHelper.release. showDeviceInfoView calls
        // this for the watch V2 layout, and onDestroyView makes the same call.
        mBinding.viewScenarioBanner.let { ScenarioBannerHelper.release(it) }
    }

    private fun onScenarioBannerClosed(closedScene: String) {
        // Records the closed scene with the helper, then logs it.
        ScenarioBannerHelper.markClosed(closedScene)
        LogUtils.i(TAG, "scenario banner closed scene=$closedScene")
    }

    /** AI 制乐 ABTest — true 显示首页入口卡片 + 跳转 /aimusic/home. */
    private fun initAiMusicEntry() {
        // Read per platform with a default of false. When the flag is off, the card stays hidden
        // and no events are posted.
        val on = NorthStarABManager.getABTestBooleanPerPlatform(
            NorthStartConfigs.aiMusicEntryKey(), false
        )
        if (!on) {
            mBinding.aiMusicEntryCard.visibility = View.GONE
            return
        }
        mBinding.aiMusicEntryCard.visibility = View.VISIBLE
        BuryPointManager.postEvent(
            "exposure",
            "homePage_aiMusicEntry_exposure",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )
        // Posts the click event before navigating.
        mBinding.aiMusicEntryCard.setOnClickListener {
            BuryPointManager.postEvent(
                "click",
                "homePage_aiMusicEntry_click",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
            Navigator.start(mContext, "/aimusic/home")
        }
    }

    /** 拉 Diet board 给 V2 走势图底部饮食进度条 + 首页 entry 卡卡路里动态副文案. */
    private fun refreshDietEntry() {
        // Does nothing without a diet token. The date uses Locale.US so the digits in yyyy-MM-dd
        // stay ASCII whatever the device locale is. The board request runs asynchronously, and
        // onFailure only logs.
        val token = DietTokenProvider.get()
        if (token.isBlank()) return
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        DietRetrofit.api.board(BoardReq(token, today, 0))
            .enqueue(object : Callback<DietApiResp<BoardWrapper>> {
                override fun onResponse(
                    call: Call<DietApiResp<BoardWrapper>>,
                    response: Response<DietApiResp<BoardWrapper>>,
                ) {
                    val body = response.body()
                    val board = body?.data?.board
                    // By precedence this reads (code not 0 and not 200) or board null. A null body
                    // gives a null code, which fails both comparisons, so it is also rejected.
                    // Codes 0 and 200 with a board go on.
                    if (body?.code != 0 && body?.code != 200 || board == null) {
                        LogUtils.w(TAG, "[diet] board failed code=${body?.code} msg=${body?.message}")
                        return
                    }
                    // Calories are truncated to Int, so 1799.9 becomes 1799.
                    val consumed = board.consumed_calories.toInt()
                    val target = board.target_calories.toInt()
                    // Nothing is bound when the fragment no longer has an activity.
                    activity?.runOnUiThread {
                        // The remaining amount never goes below 0. Target 1800 with 600 consumed
                        // gives 1200, and with 2000 consumed gives 0.
                        val left = (target - consumed).coerceAtLeast(0)
                        homeV2BelowCardsView?.bindDiet(left, target.coerceAtLeast(0))
                        // The subtitle changes only for a positive target. Nothing eaten shows the
                        // target with a prompt; otherwise it shows consumed over target.
                        if (target > 0) {
                            mBinding.dietEntrySubtitle.text =
                                if (consumed == 0) "目标 $target kcal · 拍照识别开始记录"
                                else "今日已摄入 $consumed / $target kcal"
                        }
                    }
                }

                override fun onFailure(call: Call<DietApiResp<BoardWrapper>>, t: Throwable) {
                    LogUtils.e(TAG, "[diet] board onFailure: ${t.message}")
                }
            })
    }

    // ==================== Return User Card (ABTest: superAppSocialPageConfig/enableReturnUserCard) ====================

    private fun initReturnUserCard() {
        // Everything runs inside a try block, so an exception only logs and leaves the card as it
        // was.
        try {
            val enabled = NorthStarABManager.getABTestBoolean(
                "superAppSocialPageConfig/enableReturnUserCard", false
            )
            if (!enabled) {
                mBinding.returnUserCard.root.visibility = View.GONE
                return
            }

            // 每日关闭检查
            val today = DateUtil.timeStamp2Date(System.currentTimeMillis(), "yyyyMMdd")
            val closedDate = CacheManager.getString("return_card_closed_date", "")
            if (closedDate == today) {
                mBinding.returnUserCard.root.visibility = View.GONE
                return
            }

            mBinding.returnUserCard.root.visibility = View.VISIBLE
            // 入口卡容器 CL 也单独设为 VISIBLE
            mBinding.returnUserCard.clReturnUser.visibility = View.VISIBLE

            BuryPointManager.postEvent(
                "exposure",
                "homePage_returnCard_exposure",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )

            // 关闭按钮
            mBinding.returnUserCard.ivClose.setOnClickListener {
                BuryPointManager.postEvent(
                    "click",
                    "homePage_returnCard_close_click",
                    "homePage",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                )
                mBinding.returnUserCard.root.visibility = View.GONE
                // Stores the date captured when the card was set up, not the date at the moment of
                // the click.
                CacheManager.saveString("return_card_closed_date", today)
            }

            // CTA按钮 → 跳转日记
            mBinding.returnUserCard.tvReturnCta.setOnClickListener {
                BuryPointManager.postEvent(
                    "click",
                    "homePage_returnCard_cta_click",
                    "homePage",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                )
                NewFeatureEntrance.openHealthDiary(mContext)
            }

            // 观察ViewModel数据
            mViewModel.returnUserHealthData.observe(viewLifecycleOwner) { triple ->
                triple?.let {
                    val (steps, hrMax, sleepHours) = it
                    if (steps != null)
                        // Uses grouping separators from the default locale, for example 12345
                        // shows as "12,345".
                        mBinding.returnUserCard.tvMetric1Value.text =
                            String.format("%,d", steps.toInt())
                    if (hrMax != null)
                        mBinding.returnUserCard.tvMetric2Value.text =
                            "${hrMax.toInt()}bpm"
                    if (sleepHours != null)
                        // One decimal place, for example 7.46 shows as "7.5h".
                        mBinding.returnUserCard.tvMetric3Value.text =
                            String.format("%.1fh", sleepHours.toDouble())
                }
            }

            // 观察健康数据变化，重新加载
            mViewModel.mHealthData.observe(viewLifecycleOwner) {
                mViewModel.loadReturnUserHealthData()
            }

            // 首次加载
            mViewModel.loadReturnUserHealthData()
        } catch (e: Exception) {
            LogUtils.e("DeviceHomePage", "initReturnUserCard error: ${e.message}")
        }
    }

    // ==================== Checkin Bar (ABTest: superAppSocialPageConfig/enableCheckinBar) ====================

    private fun initCheckinBar() {
        // Follows the same try and log pattern as the return card. Enabled means both the root and
        // the inner bar are visible before the text is filled.
        try {
            val enabled = NorthStarABManager.getABTestBoolean(
                "superAppSocialPageConfig/enableCheckinBar", false
            )
            if (!enabled) {
                mBinding.checkinBar.clCheckinBar.visibility = View.GONE
                mBinding.checkinBar.root.visibility = View.GONE
                return
            }

            mBinding.checkinBar.root.visibility = View.VISIBLE
            mBinding.checkinBar.clCheckinBar.visibility = View.VISIBLE
            refreshCheckinBar()

            BuryPointManager.postEvent(
                "exposure",
                "homePage_checkinBar_exposure",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )

            // 签到按钮
            mBinding.checkinBar.tvCheckinBtn.setOnClickListener {
                BuryPointManager.postEvent(
                    "click",
                    "homePage_checkinBtn_click",
                    "homePage",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                )
                // The target activity is looked up by class name at runtime. If the class is
                // missing, the exception is logged and nothing opens.
                try {
                    val clazz = Class.forName("com.tormeria.feature.weilife.MyIntegralActivity")
                    Navigator.start(mContext, clazz)
                } catch (e: Exception) {
                    LogUtils.e("DeviceHomePage", "跳转签到页失败: ${e.message}")
                }
            }

            // 整条栏也可点击
            mBinding.checkinBar.clCheckinBar.setOnClickListener {
                BuryPointManager.postEvent(
                    "click",
                    "homePage_checkinBar_click",
                    "homePage",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                )
                // A tap on the bar posts its own click event and then runs the button's listener
                // as well, so a single bar tap posts two click events and navigates once.
                mBinding.checkinBar.tvCheckinBtn.performClick()
            }
        } catch (e: Exception) {
            LogUtils.e("DeviceHomePage", "initCheckinBar error: ${e.message}")
        }
    }

    /**
     * Reads sign-in and task state and updates the bar text. It runs from setup and from onResume;
     * when the flag is off the bar is hidden but the text is still written. Any exception is
     * swallowed.
     */
    private fun refreshCheckinBar() {
        try {
            val today = DateUtil.timeStamp2Date(System.currentTimeMillis(), "yyyyMMdd")
            // The yyyyMMdd string is parsed as a number, and 0 is used when parsing fails.
            val todayInt = today.toIntOrNull() ?: 0
            val signedToday = SignInMgr.todaySignInState(todayInt)

            // 累计签到天数
            val signedCount = SignInMgr.getSignInData(todayInt).count { it.state }

            // 任务完成数
            val taskList = TaskMgr.getDailyTasks()
            val completedTasks = taskList.count { it.isComplete }
            val totalTasks = taskList.size

            mBinding.checkinBar.tvCheckinMain.text = getString(
                com.tormeria.commonui.R.string.checkin_streak_task, signedCount, completedTasks, totalTasks
            )

            if (signedToday) {
                mBinding.checkinBar.tvCheckinBtn.text = getString(com.tormeria.commonui.R.string.checkin_done)
                mBinding.checkinBar.tvCheckinBtn.setBackgroundResource(com.tormeria.commonui.R.drawable.bg_checkin_btn_disabled)
                mBinding.checkinBar.tvCheckinSub.text = getString(com.tormeria.commonui.R.string.checkin_done_tomorrow)
            } else {
                mBinding.checkinBar.tvCheckinBtn.text = getString(com.tormeria.commonui.R.string.checkin_action)
                mBinding.checkinBar.tvCheckinBtn.setBackgroundResource(com.tormeria.howear.R.drawable.bg_checkin_btn)
                mBinding.checkinBar.tvCheckinSub.text = getString(com.tormeria.commonui.R.string.checkin_earn_points)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Casts the host to MainUIActivity, so it throws ClassCastException under any other host. The
     * button is visible only when the activity's isShowAiTool is true.
     */
    private fun initPublishVideoView() {
        val activity = activity as MainUIActivity
        mBinding.flPublishVideo.visibility = if (activity.isShowAiTool) View.VISIBLE else View.GONE
        mBinding.flPublishVideo.setOnClickListener {
            activity.goJumpPublishVideo()
            MainPageAgentHelper.getInstance().uploadNewPublishVideoClickPoint()
        }
    }

    private fun uploadPublishVideoExposure() {
        // Runs on every resume and posts the exposure only while the AI tool is shown. It relies
        // on the same host cast.
        val activity = activity as MainUIActivity
        if (activity.isShowAiTool) {
            MainPageAgentHelper.getInstance().uploadNewPublishVideoShowPoint()
        }
    }

    private fun initDeviceView() {
         // The gift entry starts hidden.
         mBinding.giftRewardEntry.visibility = View.GONE

        // A tap toggles the add-device popup and posts a click event every time.
        mBinding.addDeviceLayout.setOnClickListener {
            showAddDeviceDialog()
            BuryPointManager.postEvent(
                "click",
                "addDevicePlus_click",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
        }
        
        // 上报添加设备入口曝光埋点
        BuryPointManager.postEvent(
            "exposure",
            "addDevicePlus_exposure",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )
        
    }

    /**
     * Closing stores a flag under the per-user key and hides the banner. A tap on the banner body
     * starts the profile flow, and both actions are tracked.
     */
    private fun setupProfileCompleteBanner() {
        mBinding.profileCompleteBanner.profileGuideClose.setOnClickListener {
            CacheManager.saveBoolean(profileGuideClosedKey(), true)
            mBinding.profileCompleteBanner.root.visibility = View.GONE
            LogUtils.i("NewDeviceHomePageFragmentV2", "profile guide banner closed by user")
            BuryPointManager.postEvent(
                "click",
                "mainpage_customer_info_guide_close_click",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
        }
        mBinding.profileCompleteBanner.root.setOnClickListener {
            onProfileCompleteBannerClick()
            // 添加点击埋点
            BuryPointManager.postEvent(
                "click",
                "mainpage_customer_info_guide_click",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
        }
        refreshProfileCompleteBanner()
    }

    /**
     * A null or empty uid falls back to the base key. For uid "42" the key is
     * "profile_guide_banner_closed_42".
     */
    private fun profileGuideClosedKey(): String {
        val uid = UserDao.getUid().orEmpty()
        return if (uid.isEmpty()) KEY_PROFILE_GUIDE_BANNER_CLOSED else "${KEY_PROFILE_GUIDE_BANNER_CLOSED}_$uid"
    }

    /**
     * Shown only when a user exists, the user's info value is not 3 and the banner was not closed.
     * It runs from onResume, so an exposure is posted on every resume that shows the banner.
     */
    private fun refreshProfileCompleteBanner() {
        val user = UserDao.getUser()
        val closed = CacheManager.getBoolean(profileGuideClosedKey(), false)
        val shouldShow = user != null && user.info != 3 && !closed
        mBinding.profileCompleteBanner.root.visibility = if (shouldShow) View.VISIBLE else View.GONE
        
        // 如果 banner 被显示（即用户还没完成资料），上报曝光埋点
        if (shouldShow) {
            BuryPointManager.postEvent(
                "exposure",
                "mainpage_customer_info_guide_exposure",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
        }
    }

    /**
     * Uses the DAO's current device, or the first listed device if there is none. With no device
     * at all, the user is sent to pick one to bind. The product id is cached as lastHomeType
     * before the branch.
     */
    private fun onProfileCompleteBannerClick() {
        val activity = activity ?: return
        val device = DeviceDao.getCurrentDevice()
            ?: mViewModel.mDeviceList.value?.firstOrNull()
        if (device == null) {
            val bundle = Bundle()
            bundle.putBoolean("fromProfileGuide", true)
            Navigator.start(activity, SelectBindDeviceActivity::class.java, bundle)
            return
        }
        val type = device.getProductId()
        CacheManager.saveInt("lastHomeType", type)
        val user = UserDao.getUser() ?: return
        // Product types 0, 9 and 17 go through the sex selection page; the others get default profile values
        if (type != 0 && type != 9 && type != 17) {
            // DateUtil returns a Date whose time is in milliseconds; dividing by 1000 stores
            // seconds.
            user.birthday = DateUtil.String2Data("1995-01-01", "yyyy-MM-dd").time / 1000
            user.gender = 1
            user.goalNum = 5000
            user.height = 165
            user.weight = 50f
            user.unit = 1
            user.healthType = 1
            user.listType = 2
            // The flag is set before the update starts so that the observer in addObserve handles
            // only this result and then opens the interest label page.
            pendingProfileGuideDefaultUpdate = true
            userInfoViewModel.userAllInfoUpdate(user, 1)
        } else {
            val bundle = Bundle()
            bundle.putString("token", user.token)
            bundle.putInt("areaId", user.areaId)
            bundle.putBoolean("isInit", true)
            bundle.putBoolean("fromProfileGuide", true)
            Navigator.start(activity, SetSexActivity::class.java, bundle)
        }

    }

    /**
     * Shows or hides the entry each time it runs, and the listener is set again each time. The
     * exposure is posted at most once per fragment because of aiChatRoomExposureReported.
     */
    private fun refreshAiChatRoomEntry() {
        val visible = AiChatRoomEntrance.isEnabled()
        mBinding.aiChatRoomEntry.visibility = if (visible) View.VISIBLE else View.GONE
        LogUtils.i("botChat", "refreshEntry: visibility=${if (visible) "VISIBLE" else "GONE"}")
        if (!visible) {
            return
        }
        if (!aiChatRoomExposureReported) {
            aiChatRoomExposureReported = true
            AiChatRoomTracker.entryExposure(AiChatRoomEntrance.h5BaseUrl)
        }
        mBinding.aiChatRoomEntry.setOnClickListener {
            AiChatRoomTracker.entryClick(AiChatRoomEntrance.h5BaseUrl)
            AiChatRoomEntrance.open(mContext)
        }
    }

    /**
     * Hides the title bar, builds the single-page feed and binds the adapter. With an offscreen
     * limit of 1, one page next to the visible one stays created.
     */
    private fun initFeedVideoPage() {
        // 隐藏标题栏
        mBinding.llTitle.visibility = View.GONE

        rebuildHomeFeedFragments()

        mBinding.viewPage.setOffscreenPageLimit(1)
        mBinding.viewPage.overScrollMode = View.OVER_SCROLL_NEVER
        bindHomeFeedPagerAdapter()
        // The adapter is bound again on every call, but the page callback is registered only on
        // the first call.
        if (feedPagerCallbackRegistered) {
            return
        }
        feedPagerCallbackRegistered = true
        mBinding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Pull-to-refresh is turned off on image-text pages, and the feed fragment loads
                // its data lazily the first time it is visible after being selected.
                val fragment = fragments[position] as Fragment
                val bol = fragment is ImageTextFeedFragment //判断是否是图文页面
                mBinding.smartRefreshLayout.setEnableRefresh(!bol)//设置是否启用下拉刷新功能, 如果是图文，则设置禁止下拉刷新
                if (fragment is HomepageFeedVideoFragment) {
                    // Lazy loading requires a fragment that is initialized, attached and has a
                    // view, and that is visible and has not loaded yet.
                    if (fragment.checkInit() && !fragment.isDetached() && fragment.isAdded() && fragment.getView() != null) {
                        CommonNetworkLogger.getInstance()
                            .print("TEMP", "isVisible = " + fragment.isVisible() + ",hasLoaderOnce = " + fragment.hasLoaderOnce)
                        if (fragment.isVisible() && !fragment.hasLoaderOnce) { //如果当前fragment界面是展示的状态，并且没有执行过懒加载方法，
                            fragment.lazyLoad()  //懒加载 （比如接口数据请求等...）
                        }
                    }
                }
            }
        })
    }

    /**
     * Connects the ViewModel LiveData and the EventMgr buses to the view update methods. The
     * LiveData observers and bus subscriptions use the fragment as owner, while the health index
     * observer uses viewLifecycleOwner.
     */
    override fun addObserve() {
        super.addObserve()
        // Acts only on a result that was requested from the profile banner. The flag is cleared
        // before the result is checked, so a failed update does not react again. result.first is
        // read as the success flag.
        getUserInfoViewModel().userAllInfoUpdateResult.observe(
            this,
            Observer { result ->
                if (!pendingProfileGuideDefaultUpdate) {
                    return@Observer
                }
                pendingProfileGuideDefaultUpdate = false
                if (result != null && result.first) {
                    val ctx = activity ?: return@Observer
                    Navigator.start(ctx, InterestLabelActivity::class.java, Bundle().apply {
                        putBoolean("fromProfileGuide", true)
                    })
                    refreshProfileCompleteBanner()
                }
            },
        )
        // An empty list shows the add-device card; otherwise the first device is shown.
        mViewModel.mDeviceList.observe(
            this,
            Observer { list ->
                if (list.isEmpty()) {
                    showEmptyDeviceView()
                } else {
                    showDeviceView(list[0])
                }
            },
        )
        // Multi-piece components feed the legacy equipment card, which returns early for
        // body-index watches.
        mViewModel.multtiplePiecesComponent.observe(this, Observer { homeComponentList ->
            showEquipmentFunctionView(
                homeComponentList,
            )
        })
        mViewModel.mFunctionComponentList.observe(this, Observer { functionComponentList ->
            showFunctionComponentView(
                functionComponentList,
            )
        })
        mViewModel.mHotSearchEntryTexts.observe(this, Observer { searchEntrys ->
            showHotSearchView(
                searchEntrys!!,
            )
        })

        // The ViewModel chooses which feed page the pager opens on.
        mViewModel.recommendIndex.observe(
            this,
            Observer { position ->
                mBinding.viewPage.setCurrentItem(position!!)
            },
        )
        // 健康数据
        mViewModel.mHealthData.observe(
            this,
            Observer { healthValues ->
                showEquipmentFunctionHealthData(healthValues!!)
            },
        )
        // A null payload is ignored; otherwise the update dialog opens unless one is already
        // showing.
        mViewModel.updateLiveData.observe(
            this,
            Observer { data ->
                if (data == null) return@Observer
                showUpdateDialog(data.deviceUpdateModel, data.deviceModel)
            },
        )
        //广告
        mViewModel.deviceAdLiveData.observe(this, Observer { adData ->
            if (adData.isEmpty()) {
                if (isHomeGameSlotEnabled() && FunctionSwitchManager.getSwitchByButtonId("game").status) {
                    setupHomeGameSlot()
                } else {
                    mBinding.deviceAdvertisingContainer.setVisibility(View.GONE)
                }

            } else {
                showAdversting(adData[0])
            }
        })
        mViewModel.showGuideData.observe(
            this,
            Observer { },
        )
        // An empty payload is ignored. Otherwise the unbind toast is shown, the list is reloaded
        // from the database while keeping the current device when there is one, and the unbound
        // mac is removed from the connected set.
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            if (!TextUtils.isEmpty(it)) {
                ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.tip19))
            } else {
                return@subscribe
            }
            if (mViewModel.mDeviceList.getValue() != null && mViewModel.mDeviceList.getValue()!!.isNotEmpty()) {
                val mDeviceModel: DeviceModel? = getCurrentDeviceModel()
                mViewModel.refreshDeviceListFromDataBase(mDeviceModel)
                DeviceConnectHelper.removeConnectedMac(it)
            } else {
                mViewModel.refreshDeviceListFromDataBase(null)
            }
        }
        // The new device's mac joins the connected set and a sync starts. The connected-device
        // flow is posted to the device card container so it begins after the device view has been
        // laid out.
        EventMgr.getDeviceBindEvent().subscribe(this) {
            mViewModel.refreshDeviceListFromDataBase(it)
            DeviceConnectHelper.addConnectedMac(it.mac)
            ServiceManager.getDeviceService().syncData()
            if (activity != null) {
                mBinding.deviceInfoCardView.post {
                    DeviceConnectedHelper.beginConnectedProcess(
                        WeakReference(activity as AppCompatActivity),
                        it,
                    )
                }
            }
        }
        // Connection also reloads the diet board, since a diet token may now be available.
        EventMgr.getConnectedEvent().subscribe(this) {
            DeviceConnectHelper.addConnectedMac(it)
            ServiceManager.getDeviceService().syncData()
            refreshDietEntry()
        }
        // The payload is a mac. The first listed device with that mac is switched to, and a mac
        // that matches nothing changes nothing. With no devices known, the list is reloaded from
        // the database.
        EventMgr.getSwitchDeviceEvent().subscribe(this) {
            if (mViewModel.mDeviceList.getValue() != null && mViewModel.mDeviceList.getValue()!!.isNotEmpty()) {
                val mDeviceList = mViewModel.mDeviceList.getValue()
                val filterList = mDeviceList?.filter { device ->
                    device.mac == it
                }
                if (filterList?.isNotEmpty() == true) {
                    switchDevice(filterList[0])
                }
            } else {
                mViewModel.refreshDeviceListFromDataBase(null)
            }
        }
        EventMgr.getCommonEvent().subscribe(this) {
            // The payload is cast to Int, so any other type throws. Codes 0 and 1 refresh the
            // health and component views; other codes are ignored.
            when (it as Int) {
                0, 1 -> {
                    refreshEquipmentFunctionHealthData()
                    refreshFunctionComponentView()
                    refreshWatchDailyMetrics()
                    refreshHomeV2HealthBoard()
                }
            }
        }
        // The listener is registered only for device state and sync-over events and is removed in
        // onDestroyView.
        ServiceManager.getDeviceService().registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_SYNC_OVER,
        )
        // Reloads components from cache for the current device, or reloads the device list when
        // none are known.
        EventMgr.getFunctionComponentUpdateEvent().subscribe(this) {
            if (mViewModel.mDeviceList.getValue() != null && mViewModel.mDeviceList.getValue()!!.isNotEmpty()) {
                val mDeviceModel: DeviceModel? = getCurrentDeviceModel()
                if (mDeviceModel != null) {
                    mViewModel.getFunctionComponentListFromCache(mDeviceModel)
                }
            } else {
                mViewModel.refreshDeviceListFromDataBase(null)
            }
        }
        EventMgr.getNorthStarConfigUpdated().subscribe(
            this,
        ) {
            // A config update can switch the AI chat room entry on or off.
            refreshAiChatRoomEntry()
        }
        // Each new day from the repository goes to the body-index cards.
        HealthIndexRepository.day.observe(viewLifecycleOwner, Observer { day ->
            bindHealthIndex(day!!)
        })
    }

    override fun initData() {
        super.initData()
        // Starts the ViewModel's data loading, which fills the LiveData observed above.
        mViewModel.initData()
    }

    private fun showHotSearchView(searchEntrys: List<String>) {
        // Visible only when there are entries and the ViewModel allows hot search; a null or empty
        // list hides both views.
        if(CollectionUtils.isNotEmpty(searchEntrys)&&mViewModel.hotSearchEnable){
            mBinding.searchTextBanner.setVisibility(View.VISIBLE)
            mBinding.searchHotIcon.setVisibility(View.VISIBLE)
            mBinding.searchTextBanner.setDatas(searchEntrys)
        }
        else{
            mBinding.searchTextBanner.setVisibility(View.GONE)
            mBinding.searchHotIcon.setVisibility(View.GONE)
        }
    }

    /**
     * Clears every device-specific view and reference and then shows the add-device card.
     * watchConnectCardView is nulled along with removing its view, so later refreshes return
     * early.
     */
    private fun showEmptyDeviceView() {
        mBinding.myDeviceShow.setVisibility(View.GONE)
        mBinding.deviceInfoCardView.removeAllViews()
        watchConnectCardView = null
        mBinding.functionComponentCardView.removeAllViews()
        mBinding.equipmentFunctionComponentCardView.removeAllViews()
        clearHomeV2BelowCards()
        if (isHomeGameSlotEnabled() && FunctionSwitchManager.getSwitchByButtonId("game").status) {
            setupHomeGameSlot()
        } else {
            mBinding.deviceAdvertisingContainer.setVisibility(View.GONE)
        }

        mBinding.functionComponentCardView.setVisibility(View.GONE)
        val view = DeviceAddCardView(mContext)
        // Does nothing once the fragment is detached. The host is cast to MainUIActivity to start
        // adding a device.
        view.setAddDeviceClickListener {
            if (activity == null) return@setAddDeviceClickListener
            val mainActivity = activity as MainUIActivity
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_ADD_DEVICE)
            mainActivity.addDevice()
            BuryPointManager.postEvent(
                "click",
                "addDeviceButton_click",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo),
            )
        }
        mBinding.deviceInfoCardView.addView(view)
        mBinding.functionComponentCardView.removeAllViews()
        mBinding.equipmentFunctionComponentCardView.removeAllViews()
        maybeSwitchHomeFeed(null)
        // 未绑定设备时隐藏场景 Banner
        if (isLoadBanner || mBinding.viewScenarioBanner.getVisibility() == View.VISIBLE) {
            mBinding.viewScenarioBanner.setVisibility(View.GONE)
        }
        BuryPointManager.postEvent(
            "exposure",
            "addDeviceButton_exposure",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo),
        )
    }

    /**
     * 已绑定设备时显示设备卡片，点击「我的设备」弹出设备列表。
     */
    private fun showDeviceView(deviceModel: DeviceModel) {
        // deviceMac is captured when the card is bound, so the list dialog marks the device that
        // was shown when it opened.
        mBinding.myDeviceShow.setVisibility(View.VISIBLE)
        val deviceMac: String? = deviceModel.mac
        mBinding.myDevice.setOnClickListener { _ ->
            val deviceList = mViewModel.mDeviceList.getValue()
            if (deviceList != null) {
                if (deviceList.isNotEmpty()) showDeviceListDialog(deviceMac!!)
            }
        }
        showDeviceInfoView(deviceModel)
    }

    private fun showDeviceInfoView(deviceModel: DeviceModel) {
        // A connection attempt starts before the card is built. reconnect returns early when the
        // device is already connected.
        reconnect(deviceModel)
        mBinding.deviceInfoCardView.removeAllViews()
        // Only body-index watches get the V2 layout. Every other product gets the legacy card, and
        // the scenario banner is hidden for those.
        if (!isBodyIndexWatch(deviceModel.productId)) {
            showLegacyDeviceInfoView(deviceModel)
            if (isLoadBanner || mBinding.viewScenarioBanner.visibility == View.VISIBLE) {
                mBinding.viewScenarioBanner.visibility = View.GONE
            }
            return
        }

        showWatchV2DeviceInfoView(deviceModel)
        loadScenarioBanner()
    }

    private fun showLegacyDeviceInfoView(deviceModel: DeviceModel) {
        // Clears the V2 state first so the legacy views do not sit next to stale V2 cards.
        watchConnectCardView = null
        clearHomeV2BelowCards()
        // Components already in the equipment area are kept for product ids 0, 6 and 9, and
        // removed for every other product.
        if (deviceModel.productId != 0 && deviceModel.productId != 6 && deviceModel.productId != 9) {
            mBinding.equipmentFunctionComponentCardView.removeAllViews()
        }
        mBinding.equipmentFunctionComponentCardView.visibility = View.VISIBLE
        val deviceCardView = DeviceCardView(mContext)
        // The card's reconnect action calls reconnect with the same model.
        deviceCardView.setDeviceInfo(deviceModel) {
            reconnect(deviceModel)
        }
        deviceCardView.setOnClickListener { v: View? ->
            val bundle = Bundle()
            bundle.putSerializable("deviceModel", deviceModel)
            Navigator.start(
                mContext,
                DeviceDetailActivity::class.java, bundle
            )

            // 埋点：设备入口点击。
            val equipmentExtend = EquipmentExposureExtendInfo(
                deviceModel.productId.toString(),
                BuryPointManager.launchId,
                BuryPointManager.sessionId
            )
            BuryPointManager.postEvent(
                "click", "equipment_click",
                "homePage", BuryPointManager.sourcePageId,
                System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(equipmentExtend)
            )
        }
        mBinding.deviceInfoCardView.addView(deviceCardView)

        // Component views are rebuilt from the cached list so they match the new card.
        showFunctionComponentView(mViewModel.mFunctionComponentList.value)
        mBinding.viewPage.visibility = View.VISIBLE
        maybeSwitchHomeFeed(deviceModel)
        reportEquipmentExposure(deviceModel)
    }

    /**
     * Builds the watch V2 layout. The legacy DeviceCardView is kept at index 0 but hidden, because
     * getCurrentDeviceModel, refreshConnectStatus, switchDevice and the grid click handler all
     * read a DeviceCardView at child 0 of deviceInfoCardView.
     */
    private fun showWatchV2DeviceInfoView(deviceModel: DeviceModel) {
        mBinding.equipmentFunctionComponentCardView.removeAllViews()
        mBinding.equipmentFunctionComponentCardView.visibility = View.GONE
        val legacyCard = DeviceCardView(mContext).apply {
            visibility = View.GONE
            setDeviceInfo(deviceModel) {
                reconnect(deviceModel)
            }
        }
        mBinding.deviceInfoCardView.addView(legacyCard)
        val connectCardView = WatchConnectCardView(mContext)
        // Assigned before refreshWatchDailyMetrics is called below, since that method returns at
        // once when the field is null.
        watchConnectCardView = connectCardView
        connectCardView.apply {
            setDeviceInfo(deviceModel) {
                reconnect(deviceModel)
            }
            setOnCardClick {
                val bundle = Bundle()
                bundle.putSerializable("deviceModel", deviceModel)
                Navigator.start(
                    this@NewDeviceHomePageFragmentV2.mContext,
                    DeviceDetailActivity::class.java, bundle
                )

                val equipmentExtend = EquipmentExposureExtendInfo(
                    deviceModel.productId.toString(),
                    BuryPointManager.launchId,
                    BuryPointManager.sessionId
                )
                BuryPointManager.postEvent(
                    "click", "equipment_click",
                    "homePage", BuryPointManager.sourcePageId,
                    System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(equipmentExtend)
                )
                reportBodyIndexClick("watch_device_click")
            }
            setOnDialLinkClick {
                reportBodyIndexClick("watch_dial_click")
            }
            setOnConsumptionClick {
                reportBodyIndexClick("consumption_click")
            }
            setOnRecoveryClick {
                Navigator.start(this@NewDeviceHomePageFragmentV2.mContext, "/health/recoveryIndex")
            }
        }
        mBinding.deviceInfoCardView.addView(connectCardView)
        refreshWatchDailyMetrics()
        // Builds the below cards, and with them the function board, diet and health board, after
        // the connect card exists.
        setupHomeV2BelowCards()
        HealthIndexRepository.currentDay()?.let { bindHealthIndex(it) }
        refreshHealthIndex()
        mBinding.viewPage.visibility = View.VISIBLE
        maybeSwitchHomeFeed(deviceModel)
        reportEquipmentExposure(deviceModel)
    }

    private fun reportEquipmentExposure(deviceModel: DeviceModel) {
        // Posts the device exposure with the product id as a string and the launch and session
        // ids.
        val equipmentExtend = EquipmentExposureExtendInfo(
            deviceModel.productId.toString(),
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        BuryPointManager.postEvent(
            "exposure",
            "equipment_exposure", "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(equipmentExtend)
        )
    }

    /**
     * Refreshes the legacy card at child 0, which in the V2 layout is the hidden card, and then
     * every WatchConnectCardView child.
     */
    private fun refreshConnectStatus() {
        // 刷新设备连接状态
        if (mBinding.deviceInfoCardView.childCount > 0 &&
            mBinding.deviceInfoCardView.getChildAt(0) != null &&
            mBinding.deviceInfoCardView.getChildAt(0) is DeviceCardView
        ) {
            val deviceCardView = mBinding.deviceInfoCardView.getChildAt(0) as DeviceCardView
            LogUtils.i("DeviceHomePageFragment", "refreshConnectStatus")
            deviceCardView.refreshDeviceConnectStatus()

            // 这里提交检测设备版本更新逻辑，当设备连接成功时，检测设备版本是否需要更新
            deviceCardView.deviceData?.let {
                // A firmware update check runs once per device: after a connected device is
                // checked, HomeConfigHelper records it so later refreshes skip it.
                if (isConnect(it)) {
                    if (!HomeConfigHelper.isDeviceUpdated(it)) {
                        // 检测设备版本是否需要更新
                        mViewModel.checkUpdate(it)
                        HomeConfigHelper.setDeviceUpdated(it, true)
                    }
                }
            }
        }

        for (i in 0 until mBinding.deviceInfoCardView.childCount) {
            val child = mBinding.deviceInfoCardView.getChildAt(i)
            if (child is WatchConnectCardView) {
                child.refreshConnectStatus()
                child.refreshBattery()
            }
        }
    }

    /**
     * A second tap while the popup is showing only dismisses it. The popup position is computed
     * once, when the popup is first built.
     */
    private fun showAddDeviceDialog() {
        if (addDeviceDialog != null && addDeviceDialog!!.isShowing) {
            addDeviceDialog?.dismiss()
            return
        }
        if (addDeviceDialog == null) {
            val location = getAddDeviceIconWindowLocation(mBinding.addDevice)
            addDeviceDialog = DeviceAddDialog(
                mContext,
                com.tormeria.commonui.R.style.BaseDialog2,
                location[0],
                location[1],
                {
                    // 添加设备
                    if (activity != null) {
                        (activity as MainUIActivity?)?.let {
                            PageEventManager.get()
                                .onEventMessage(PageEventConstants.EVENT_ADD_DEVICE)
                            it.addDevice()
                        }
                    }
                },
                {
                    // The scan action clears the cached popup, so the next tap builds it again and
                    // recomputes its position; the add action keeps it.
                    addDeviceDialog = null
                    // 扫码创建
                    if (activity != null) {
                        (activity as MainUIActivity?)?.let {
                            it.scanQr()
                        }
                    }
                }
            )
        }
        addDeviceDialog?.showAddDeviceDialog()
    }

    private fun showDeviceListDialog(deviceMac: String?) {
        // 弹出底部设备列表弹窗
        if (mDeviceListDialog != null && mDeviceListDialog!!.isShowing) {
            mDeviceListDialog?.dismiss()
            return
        }
        mBinding.myDeviceShow.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                com.tormeria.commonui.R.drawable.icon_my_device_update
            )
        )
        val mDeviceList = mViewModel.mDeviceList.value!!
        val location = getAddDeviceWindowLocation(mBinding.addDevice)
        // A new dialog is built on every open from the current list.
        mDeviceListDialog = HomepageDeviceListDialog(
            mContext,
            mDeviceList,
            com.tormeria.commonui.R.style.BaseDialog2,
            location[0],
            location[1],
            deviceMac,
            {
                // 选择设备
                switchDevice(it)
                // After switching, the mac is posted on the bus. The switch observer then calls
                // switchDevice again, which returns early because the card already holds that mac.
                EventMgr.switchDeviceEvent.post(it.mac)
            })
        mDeviceListDialog?.setOnDismissListener {
            mBinding.myDeviceShow.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    com.tormeria.commonui.R.drawable.icon_homepage_my_device_show
                )
            )
        }
        mDeviceListDialog?.showDeviceListDialog()
    }

    /**
     * Skipped with no devices, with no activity, or for body-index watches. A null or empty list
     * clears the area.
     */
    private fun showEquipmentFunctionView(homeComponentList: List<FunctionComponentModel>?) {
        if (mViewModel.mDeviceList.value == null || mViewModel.mDeviceList.value!!.isEmpty() ||
            activity == null
        ) {
            return
        }
        val currentDeviceModel = getCurrentDeviceModel()
        if (currentDeviceModel != null && isBodyIndexWatch(currentDeviceModel.productId)) return
        if (homeComponentList == null || CollectionUtils.isEmpty(homeComponentList) || currentDeviceModel == null) {
            // 没有功能组件
            mBinding.equipmentFunctionComponentCardView.removeAllViews()
            return
        }
        // The existing card at child 0 is reused and cast to DeviceComponentFillMultipleCardView,
        // so anything else placed there would fail the cast.
        var multipleCardView =
            if (mBinding.equipmentFunctionComponentCardView.childCount > 0
            ) mBinding.equipmentFunctionComponentCardView.getChildAt(0) as DeviceComponentFillMultipleCardView
            else null
        if (multipleCardView == null) {
            val componentFillMultipleCardView = DeviceComponentFillMultipleCardView(mContext)
            mBinding.equipmentFunctionComponentCardView.addView(componentFillMultipleCardView)
            multipleCardView = componentFillMultipleCardView
        }
        multipleCardView.setEquipmentFunctionList(
            WeakReference(activity as AppCompatActivity),
            currentDeviceModel,
            homeComponentList
        )
        // Health data is requested after layout, and only while the activity is alive and not
        // finishing.
        multipleCardView.post {
            if (activity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
                mViewModel.getHealthData(WeakReference(activity as AppCompatActivity?), currentDeviceModel)
            }
        }

        // 埋点：应用入口曝光
        for (functionComponentModel in homeComponentList) {
            val indexFuncClickExtendInfo = IndexFuncClickExtendInfo(
                "5",
                functionComponentModel.appFunctionId.toString(),
                functionComponentModel.name.toString(),
                BuryPointManager.launchId,
                BuryPointManager.sessionId
            )
            BuryPointManager.postEvent(
                "exposure", "myApp_exposure",
                "homePage", BuryPointManager.sourcePageId,
                System.currentTimeMillis(), Gson().toJson(indexFuncClickExtendInfo)
            )
        }
    }

    private fun showEquipmentFunctionHealthData(healthData: Map<Int, Map<String, String>>?) {
        // Nothing happens when the equipment area is empty. Otherwise child 0 is treated as the
        // multiple card.
        if (mBinding.equipmentFunctionComponentCardView.childCount <= 0) return
        val viewGroup = mBinding.equipmentFunctionComponentCardView.getChildAt(0)
        val functionComponentCardView = viewGroup as DeviceComponentFillMultipleCardView
        functionComponentCardView.setHealthData(healthData)
    }

    private fun refreshEquipmentFunctionHealthData() {
        // Returns without devices, activity or a current device. The result comes back through
        // mHealthData and then showEquipmentFunctionHealthData.
        if (mViewModel.mDeviceList.value == null || mViewModel.mDeviceList.value!!.isEmpty()) return
        if (activity == null) return
        val deviceModel = getCurrentDeviceModel()
        if (deviceModel == null) return
        val reference =
            WeakReference(activity as AppCompatActivity)
        mViewModel.getHealthData(reference, deviceModel)
    }

    /**
     *显示设备功能组件页面
     */
    private fun showFunctionComponentView(functionComponentList: List<FunctionComponentModel>?) {
        // The V2 board is used only for a body-index watch whose below cards already exist; in
        // every other case the legacy component view is built.
        val currentDeviceModel = getCurrentDeviceModel()
        if (currentDeviceModel != null && isBodyIndexWatch(currentDeviceModel.productId) && homeV2BelowCardsView != null) {
            showWatchV2FunctionBoard(functionComponentList)
            return
        }
        showLegacyFunctionComponentView(functionComponentList)
    }

    private fun showWatchV2FunctionBoard(functionComponentList: List<FunctionComponentModel>?) {
        // The legacy container is emptied and the adapter dropped, so refreshFunctionComponentView
        // has nothing to refresh on V2.
        mBinding.functionComponentCardView.removeAllViews()
        mBinding.functionComponentCardView.visibility = View.GONE
        functionAdapter = null
        val cardsView = homeV2BelowCardsView ?: return
        cardsView.clearFunctionBoard()
        if (mViewModel.mDeviceList.value == null || mViewModel.mDeviceList.value!!.isEmpty()) {
            cardsView.setFunctionBoardVisible(false)
            return
        }
        val deviceModel = getCurrentDeviceModel()
        if (deviceModel == null) {
            cardsView.setFunctionBoardVisible(false)
            return
        }
        // A null list binds as empty and the board stays visible. isWatchRecoveryExperimentA
        // always returns false, so false is passed.
        val list = functionComponentList ?: ArrayList()
        cardsView.setFunctionBoardVisible(true)
        cardsView.bindFunctionComponents(list, isWatchRecoveryExperimentA())
    }

    private fun showLegacyFunctionComponentView(functionComponentList: List<FunctionComponentModel>?) {
        // Rebuilt from scratch on each call, and hidden when there are no devices or no current
        // device.
        mBinding.functionComponentCardView.removeAllViews()
        functionAdapter = null
        if (mViewModel.mDeviceList.value == null || mViewModel.mDeviceList.value!!.isEmpty()) {
            mBinding.functionComponentCardView.visibility = View.GONE
            return
        }
        val deviceModel = getCurrentDeviceModel()
        if (deviceModel == null) {
            mBinding.functionComponentCardView.visibility = View.GONE
            return
        }
        val list = functionComponentList ?: ArrayList()

        mBinding.functionComponentCardView.visibility = View.VISIBLE
        // The grid is used for a non-empty list, unless the list is exactly one item with
        // appFunctionId 21. For example, [21] or an empty list shows MyCompontentView, while [21,
        // 5] shows the grid.
        if (list.isNotEmpty() && !(list.size == 1 && list[0].appFunctionId == 21)) {
            //显示多个组件
            if (activity == null) return
            val recyclerView = RecyclerView(mContext)
            val adapter = HomeComponentAdapter(
                WeakReference(activity as AppCompatActivity),
                deviceModel
            )
            functionAdapter = adapter
            adapter.connectStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus()
            adapter.setList(list)
            // Two columns with 8 dp spacing between items, and item animations turned off.
            val layoutManager = GridLayoutManager(context, 2)
            recyclerView.layoutManager = layoutManager
            recyclerView.itemAnimator = null
            recyclerView.adapter = adapter
            val spacing = UIHelper.dp2px(8f)
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(2, spacing, UIHelper.dp2px(8f))
            )
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.marginStart = UIHelper.dp2px(12f)
            layoutParams.marginEnd = UIHelper.dp2px(8f)
            recyclerView.layoutParams = layoutParams
            mBinding.functionComponentCardView.addView(recyclerView)
            // A click acts only when child 0 is a DeviceCardView with data and the index falls
            // inside the cached component list. The tracked position is 1-based.
            adapter.setItemClickListener { model: FunctionComponentModel, index: Int ->
                val mainCardView = mBinding.deviceInfoCardView.getChildAt(0)
                val functionComponentModels =
                    mViewModel.mFunctionComponentList.value
                if (CollectionUtils.isNotEmpty(functionComponentModels) && index < functionComponentModels!!.size && mainCardView is DeviceCardView) {
                    val cardView = mainCardView
                    val isCurrent = cardView.deviceData != null
                    if (isCurrent) {
                        if (activity == null) return@setItemClickListener
                        FunctionComponentHelper.jumpToFunctionComponentDetailPage(
                            WeakReference(activity as AppCompatActivity),
                            model,
                            cardView.deviceData!!
                        )
                        val extendInfo = ComponentConnectExtendInfo(
                            "${model.id}",
                            "${model.name}",
                            "${index + 1}",  //从1开始
                            HistoryDeviceConnectedHelper.getConnectWatchStatus(),
                            BuryPointManager.launchId,
                            BuryPointManager.sessionId
                        )
                        BuryPointManager.postEvent(
                            "click",
                            "component_click",
                            "homePage",
                            BuryPointManager.sourcePageId,
                            System.currentTimeMillis(),
                            GsonFactory.getSingletonGson().toJson(extendInfo)
                        )
                    }
                }
            }
        } else {
            //显示我的组件
            val myComponent = MyCompontentView(mContext)
            myComponent.setOnClickListener {
                val bundle = Bundle()
                bundle.putSerializable("deviceModel", deviceModel)
                Navigator.start(
                    mContext,
                    FunctionComponentManagementActivity::class.java, bundle
                )
            }
            // A single-item list moves that item's subtitle onto the card when it has one.
            if (list.size == 1) {
                val subtitleName = list[0].subtitleName
                if (!subtitleName.isNullOrEmpty()) {
                    myComponent.setSubTitle(subtitleName)
                }
            }
            mBinding.functionComponentCardView.addView(myComponent)
        }
    }

    private fun refreshFunctionComponentView() {
        // Only the grid's adapter refreshes subtitles; other layouts have a null adapter and are
        // skipped.
        if (mBinding.functionComponentCardView.childCount > 0 && mViewModel.mFunctionComponentList.value != null && CollectionUtils.isNotEmpty(
                mViewModel.mFunctionComponentList.value
            )
        ) {
            functionAdapter?.refreshSubTitle()
        }
    }

    /**
     *切换设备
     */
    private fun switchDevice(deviceModel: DeviceModel) {
        // 去除重复性调用接口次数
        if (mBinding.deviceInfoCardView.childCount > 0 && mBinding.deviceInfoCardView.getChildAt(0) != null && mBinding.deviceInfoCardView.getChildAt(
                0
            ) is DeviceCardView
        ) {
            // When the DeviceCardView at child 0 already holds this mac, nothing is done, which
            // avoids repeated network calls.
            val deviceCardView = mBinding.deviceInfoCardView.getChildAt(0)
            val deviceData: DeviceModel = (deviceCardView as DeviceCardView).deviceData!!
            if (deviceData.mac == deviceModel.mac) {
                // 去除重复性调用接口次数
                return
            }
        }

        // The view is rebuilt first, then components and ads are requested for the new device, and
        // the service remembers it as the last device. The click is tracked with entry type "4".
        showDeviceView(deviceModel)
        mViewModel.getFunctionComponentList(deviceModel)
        mViewModel.getAdvertisingInfoByDevice(deviceModel)
        // 切换设备,保存当前设备
        ServiceManager.getDeviceService().switchLastDevice(deviceModel.mac)
        //埋点设备切换点击
        val extendInfo = IndexFuncClickExtendInfo(
            "4",
            "${deviceModel.productId}",
            deviceModel.name.toString(),
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        BuryPointManager.postEvent(
            "click",
            "myApp_click",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(extendInfo)
        )
    }

    private fun showAdversting(value: DeviceBannerAdModel?) {
        // Returns without changes when the benefits banner or the game slot owns the ad container.
        // Otherwise a missing image or device hides the container.
        if (isBenefitsBannerEnabled() || isHomeGameSlotEnabled()) return
        if (mViewModel.mDeviceList.value == null || mViewModel.mDeviceList.value!!.isEmpty()) return
        val deviceModel = getCurrentDeviceModel()
        if (value == null || value.img.isNullOrEmpty() || deviceModel == null) {
            mBinding.deviceAdvertisingContainer.visibility = View.GONE
            return
        }
        mBinding.deviceAdvertisingContainer.visibility = View.VISIBLE
        // The image loads after layout so the target view has a size.
        mBinding.deviceAdvertisingContainer.post { ImageUtil.load(mBinding.deviceAdversting, value.img) }
        val extendInfo = HomePageBannerExtendInfo(
            "${value.id}", "${value.jumpVo.jumpType}",
            "${value.jumpVo.jumpInfo}", "${value.jumpVo.extendInfo}", "1",
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        mBinding.deviceAdversting.setOnClickListener {
            if (activity == null) return@setOnClickListener
            FunctionComponentJumpHelper.detailPageJump(
                WeakReference(activity as AppCompatActivity),
                value.jumpVo,
                deviceModel
            )
            // The click posts with action type "exposure" and action name "homepagebanner_click".
            BuryPointManager.postEvent(
                "exposure",
                "homepagebanner_click",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                Gson().toJson(extendInfo)
            )
        }
        BuryPointManager.postEvent(
            "exposure",
            "homepagebanner_exposure",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(extendInfo)
        )
    }

    /**
     * Adds a feed page and its title together, then tells the adapter the data set changed.
     */
    private fun addFeedVideoFragment(distinguishString: String, channelName: String, title: String) {
        val fragment = HomepageFeedVideoFragment.newInstance(distinguishString, channelName)
        LogUtils.d(TAG, "addFeedVideoFragment: $distinguishString channelName: $channelName")
        fragments.add(fragment)
        titles.add(title)
        mBinding.viewPage.adapter?.notifyDataSetChanged()
    }

    /**
     * Replaces both lists with a single "feed_ad" page and gives it the current device straight
     * away.
     */
    private fun rebuildHomeFeedFragments(currentDevice: DeviceModel? = null) {
        fragments = ArrayList()
        titles = ArrayList()

        val fragment = HomepageFeedVideoFragment.newInstance("feed_ad", "feed_ad")
        fragments.add(fragment)
        titles.add(getString(com.tormeria.commonui.R.string.tab_watch_ad))
        fragment.onMusicGateChanged(currentDevice)
    }

    private fun bindHomeFeedPagerAdapter() {
        // FragmentStateAdapter(this) hosts the pages in this fragment's child manager.
        // createFragment returns the instance already in fragments, and getItemCount follows the
        // list size.
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position]
        }
    }

    /** 设备变化时通知首个 Feed 页。 */
    private fun maybeSwitchHomeFeed(device: DeviceModel) {
        // Tells the first feed page about the device change, so a change that arrives before the
        // pager is built is skipped.
        if (::fragments.isInitialized && fragments.isNotEmpty()) {
            (fragments[0] as? HomepageFeedVideoFragment)?.onMusicGateChanged(device)
        }
    }

    private fun addShortPlayFragment() {
        // Adds the short-play page only when the config enables it.
        val feedShortTab = DJUtils.feedShortTab()
        LogUtils.d("DJUtils", "addShortPlayFragment: feedShortTab = $feedShortTab")
        if (!feedShortTab) return
        val shortPlayFragment: Fragment = DramaHomeFragment.newInstance()
        LogUtils.d(TAG, "addShortPlayFragment: 短剧")
        fragments.add(shortPlayFragment)
        titles.add(getString(R.string.short_play))
        mBinding.viewPage.adapter?.notifyDataSetChanged()
    }

    private fun showUpdateDialog(data: DeviceUpdataModel?, model: DeviceModel?) {
        // Needs both the update data and the device, and does nothing while a dialog is showing.
        if (data == null || model == null) return
        if (updateDialog?.isShowing == true) return
        updateDialog = DeviceUpdateDialog(mContext, model.mac, data)
        updateDialog?.show()
    }

    private fun getCurrentDeviceModel(): DeviceModel? {
        // Defaults to the first listed device. A DeviceCardView at child 0 overrides it, so after
        // switching to the second device the card's model is returned instead of list[0].
        if (mViewModel.mDeviceList.value == null || mViewModel.mDeviceList.value!!.isEmpty()) {
            return null
        }
        var deviceModel: DeviceModel? = mViewModel.mDeviceList.value!![0]
        if (mBinding.deviceInfoCardView.childCount > 0 && mBinding.deviceInfoCardView.getChildAt(0) != null && mBinding.deviceInfoCardView.getChildAt(0) is DeviceCardView) {
            val card = mBinding.deviceInfoCardView.getChildAt(0) as DeviceCardView
            deviceModel = card.deviceData as DeviceModel
        }
        return deviceModel
    }

    /** 健康指标卡曝光。 */
    @Throws(JSONException::class)
    private fun reportHealthIndicatorExposure(below: HomeV2BelowCardsView) {
        // Each entry is a (position, itemId) pair, and each one posts a health card exposure.
        below.healthIndicatorItems().forEach { (position, itemId) ->
            BodyIndexTracker.homeSlot(
                "exposure",
                "health_card_exposure",
                position,
                "indicator",
                itemId,
            )
        }
    }

    /** 功能入口卡曝光。 */
    @Throws(JSONException::class)
    private fun reportFunctionEntryExposure(below: HomeV2BelowCardsView) {
        // Same pairing as above, posted as function card exposures.
        below.functionEntryItems().forEach { (position, itemId) ->
            BodyIndexTracker.homeSlot(
                "exposure",
                "function_card_exposure",
                position,
                "function",
                itemId,
            )
        }
    }

    /**
     * Resume refreshes connection state and every time-dependent card, and posts the resume
     * exposures.
     */
    override fun onResume() {
        super.onResume()
        refreshConnectStatus()
        refreshCheckinBar()
        refreshDietEntry()
        refreshAiChatRoomEntry()
        refreshProfileCompleteBanner()
        refreshHealthIndex()
        refreshWatchDailyMetrics()
        refreshHomeV2HealthBoard()
        reportBodyIndexHomeExposure()
        // The badge refresh is suspending, so it runs in the view lifecycle scope.
        if (PlansHomeEntryHelper.isEntryEnabled()) {
            viewLifecycleOwner.lifecycleScope.launch {
                PlansHomeEntryHelper.refreshBadge(mBinding.plansFloatEntry.getBadgeView())
            }
        }
        uploadPublishVideoExposure()
        uploadShotVideoTabExposure()
    }
    /** Home Game takeover slot visibility and initialization. */
    private fun isHomeGameSlotEnabled(): Boolean = HomeSlotConfig.isGameTakeover()

    private fun setupHomeGameSlot() {
        // Binding needs both the takeover config and the "game" switch.
        if (!isHomeGameSlotEnabled()) return
        if (!FunctionSwitchManager.getSwitchByButtonId("game").status) return

        HomeGameSlotBinder.bind(
            context = activity,
            container = mBinding.deviceAdvertisingContainer,
            advertisingCard = mBinding.deviceAdverstingCard
        )
    }

    /** Benefits banner AB test visibility. */
    private fun isBenefitsBannerEnabled(): Boolean =
        AbTestHelper.isBenefitsEnabled()

    /** Benefits entry： */
    private fun setupBenefitsBanner() {
        // When enabled, the banner takes over the advertising container and hides the ad card. The
        // exposure is posted here and the click opens the benefits page.
        if (!isBenefitsBannerEnabled()) return
        mBinding.deviceAdvertisingContainer.visibility = View.VISIBLE
        mBinding.deviceAdverstingCard.visibility = View.GONE
        mBinding.benefitsBannerEntry.visibility = View.VISIBLE
        postBenefitsEvent("exposure", "benefits_exposure", 1)
        mBinding.benefitsBannerEntry.setOnClickListener {
            postBenefitsEvent("click", "benefits_click", 1)
            val bundle = Bundle().apply {
                val url = H5UrlHelper.getBenefitsUrl()
                // The URL is passed only when it is non-empty.
                if (url.isNotEmpty()) putString("benefits_url", url)
            }
            Navigator.start(context, "/appPage/benefits", bundle)
        }
    }

    /** exposure/click  benefitsBannerEntry  benefits_exposure / benefits_click */
    private fun postBenefitsEvent(actionType: String, actionName: String, scene: Int) {
        // Wraps the scene number in BenefitsExtendInfo as the extend payload.
        val extend = BenefitsExtendInfo(scene = scene)
        BuryPointManager.postEvent(
            actionType = actionType,
            actionName = actionName,
            pageId = "homePage",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = GsonFactory.getSingletonGson().toJson(extend)
        )
    }

    /** exposure/click  QuCeFloatView  funTest_exposure / funTest_click */
    private fun postFunTestEvent(actionType: String, actionName: String) {
        BuryPointManager.postEvent(
            actionType = actionType,
            actionName = actionName,
            pageId = "homePage",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )
    }

    /** 首页 funTest 浮标：与 benefits Banner 共用同一 AB 开关。 */
    private fun setupQuCeFloat() {
        // Uses the same A/B switch as the benefits banner. The page opens from the configured URL,
        // or from the bundled path when the URL is empty.
        if (!AbTestHelper.isBenefitsEnabled()) return
        mBinding.quCeFloat.visibility = View.VISIBLE
        postFunTestEvent("exposure", "funTest_exposure")
        mBinding.quCeFloat.setOnClickListener {
            postFunTestEvent("click", "funTest_click")
            val ctx = it.context ?: return@setOnClickListener
            ctx.startActivity(
                Intent(ctx, LocalH5Activity::class.java).apply {
                    val url = H5UrlHelper.getFunTestUrl()
                    if (url.isNotEmpty()) putExtra("url", url)
                    else putExtra("h5Path", "h5/test-collection/index.html")
                }
            )
        }
    }

    /** 上报短剧 Tab 曝光埋点 */
    private fun uploadShotVideoTabExposure() {
        // Posted only while the short-play tab is enabled, with channel id "shortplay".
        if (!DJUtils.feedShortTab()) return

        val extendInfo = ExitChannelExtendInfo(
            channelId = "shortplay",
            channelModelId = 0L,
            launchId = BuryPointManager.launchId,
            sessionId = BuryPointManager.sessionId
        )

        BuryPointManager.postEvent(
            actionType = "exposure",
            actionName = "channel_exposure",
            pageId = "homePage",
            sourcePageId     = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = GsonFactory.getSingletonGson().toJson(extendInfo)
        )
    }

    /**
     * 计算添加设备悬浮窗在根布局坐标系中的位置
     * @param anchorView 锚点View，用于提供坐标系统
     * @return 包含x和y坐标的数组
     */
    private fun getAddDeviceWindowLocation(anchorView: View): IntArray {
        // Places the popup 232 dp plus 10 dp from the right edge and 18 dp above the anchor's
        // bottom. With a width of 1080 px at density 3 this gives x = 1080 - 696 - 30 = 354.
        val x = resources.displayMetrics.widthPixels - UIHelper.dp2px(232f) - UIHelper.dp2px(10f)
        val y = getAddDeviceWindowBottomY(anchorView) - UIHelper.dp2px(18f)
        return intArrayOf(x, y)
    }

    /**
     * 获取添加按钮在根布局坐标系中的位置
     */
    private fun getAddDeviceIconWindowLocation(anchorView: View): IntArray {
        // Sits 3 dp from the left, 34 dp above the anchor's bottom, plus a 4 dp overlap. At
        // density 3 with a bottom of 400 px, y = 400 - 102 + 12 = 310.
        val leftMargin = UIHelper.dp2px(3f)
        val bottomY = getAddDeviceWindowBottomY(anchorView)
        val iconOverlap = UIHelper.dp2px(4f)
        return intArrayOf(leftMargin, bottomY - UIHelper.dp2px(34f) + iconOverlap)
    }

    private fun getAddDeviceWindowBottomY(anchorView: View): Int {
        val location = IntArray(2)
        // Takes the window y of the anchor, adds its height and subtracts the status bar height.
        // For example, 150 + 120 - 72 = 198.
        anchorView.getLocationInWindow(location) // 相对于窗口的坐标

        // 获取状态栏高度
        val statusBarHeight = getStatusBarHeight()
        return location[1] + anchorView.height - statusBarHeight
    }



    private fun getStatusBarHeight(): Int {
        // Reads the platform's status bar dimension and returns 0 when the resource is not found.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        var result = 0
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }


    /**
     * Without BLE support, only a toast is shown. Products 7 and 23 are checked through the
     * headset service and other products through the device service. An already connected device
     * returns, and for the device service a sync starts first.
     */
    private fun reconnect(deviceModel: DeviceModel) {
        if (!BleUtils.isSupportBle()) {
            ToastUtils.showToast(mContext.getString(R.string.tip14))
            return
        }
        if (deviceModel.productId == 7 || deviceModel.productId == 23) {
            if (ServiceManager.getHeadsetService().isConnected(deviceModel.mac)) {
                return
            }
        } else if (ServiceManager.getDeviceService().isConnected(deviceModel.mac)) {
            ServiceManager.getDeviceService().syncData()
            return
        }

        // The connection is attempted after the BLE permissions are granted. With Bluetooth off,
        // the code tries to turn it on and shows a toast if that fails. Otherwise the pending
        // connection is cancelled, the device is marked as last and the right service connects,
        // except for product 17, which connects nothing here.
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                if (!BleUtils.isBlueEnable()) {
                    if (!BleUtils.openBle(context)) {
                        ToastUtils.showToast(context?.getString(R.string.device_not_open_tip))
                    }
                } else if (!TextUtils.isEmpty(deviceModel.mac)) {
                    ServiceManager.getDeviceService().cancelConnect()
                    ServiceManager.getDeviceService().switchLastDevice(deviceModel.mac)
                    when (deviceModel.productId) {
                        7 -> ServiceManager.getHeadsetService().connectDevice(deviceModel.mac)
                        17 -> Unit
                        23 -> ServiceManager.getHeadsetService().connectDevice(deviceModel.mac, 23)
                        else -> ServiceManager.getDeviceService().connectDevice(deviceModel.mac)
                    }
                }
            }

            override fun onDenied() {
                ToastUtils.showToast(context?.getString(R.string.tip37))
            }

            override fun onShowDesc(): Snackbar? {
                val topActivity = ActivityUtils.getTopActivity() ?: return null
                // Returns null when there is no top activity to show the tip on.
                return PermissionsTipHelper.showDesc(topActivity.window.decorView, "LOCATION")
            }

        }, *PermissionGroup.BLE_PERMISSIONS)
    }

    // The home scroll diagnostics, the refresh and popular event senders, the widget guide
    // entry handling and the body index helpers.

    private fun isConnect(deviceModel: DeviceModel): Boolean {
        // Products 7 and 23 use the headset service, 17 always counts as connected, and all others
        // use the device service.
        return when (deviceModel.productId) {
            7,
            23 -> {
                ServiceManager.getHeadsetService().isConnected(deviceModel.mac)
            }
            17 -> true
            else -> ServiceManager.getDeviceService().isConnected(deviceModel.mac)
        }
    }

    /**
     * Logs the app bar, header, game container and pager measurements under one tag. It returns
     * when there is no view, because it can run from delayed posts after the view is gone.
     */
    private fun dumpHomeScroll(reason: String) {
        if (view == null) return

        val appBarLayout = mBinding.homeAppbarLayout
        val behavior = (appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)
            ?.behavior as? AppBarLayout.Behavior
        val headerLayout = appBarLayout.getChildAt(0)
        val headerContent = (headerLayout as? ViewGroup)?.getChildAt(0)
        val advertisingContainer = mBinding.deviceAdvertisingContainer
        val giftRewardEntry = mBinding.giftRewardEntry

        val location = intArrayOf(0, 0)
        val appLocation = intArrayOf(0, 0)
        advertisingContainer.getLocationOnScreen(location)
        appBarLayout.getLocationOnScreen(appLocation)
        val pager = mBinding.viewPage.getChildAt(0) as? RecyclerView
        LogUtils.i(
            "HomeScrollDbg",
            "$reason " +
                "offset=${behavior?.topAndBottomOffset ?: 0} " +
                "range=${appBarLayout.totalScrollRange} " +
                "appBarH=${appBarLayout.height} " +
                "collapsingH=${headerLayout?.height} " +
                "minH=${headerLayout?.minimumHeight} " +
                "contentH=${headerContent?.height} " +
                "overflow=${(headerContent?.height ?: 0) - (headerLayout?.height ?: 0)} " +
                "gameVis=${advertisingContainer.visibility} " +
                "gameTop=${advertisingContainer.top} " +
                "gameBottom=${advertisingContainer.bottom} " +
                "gameH=${advertisingContainer.height} " +
                "giftBottom=${giftRewardEntry.bottom} " +
                "gameScreenY=${location[1]} " +
                "appBarScreenY=${appLocation[1]} " +
                "viewPageH=${mBinding.viewPage.height} " +
                "titleVis=${mBinding.llTitle.visibility} " +
                "pagerCanUp=${pager?.canScrollVertically(-1)} " +
                "pagerCanDown=${pager?.canScrollVertically(1)}"
        )
    }

    fun sendRefreshEvent(){

        // Does nothing until the feed list exists. Only a feed video first page posts the refresh
        // event, with its category id.
        if (!::fragments.isInitialized || fragments.isEmpty()) {
            LogUtils.w(TAG, "sendRefreshEvent: fragments 尚未初始化，跳过")
            return
        }
        val firstFragment = fragments[0]
        if (firstFragment is HomepageFeedVideoFragment) {
            WKVideoEventMgr.getRefreshHomePageFeedVideoEvent().post(firstFragment.getCategoryId())
        }
    }
    fun sendShowOrHidePopular(status: String){
        // Posts the status string paired with "follow" on the popular event bus.
        WKVideoEventMgr.getRefreshPopularEvent().post(Pair("follow", status))
    }


    override fun onHomeFeedVideoNetworkDataChanged(hasNetworkData: Boolean) {
        // The feed page reports whether it has network data, and the title bar is shown only then.
        mBinding.llTitle.visibility = if (hasNetworkData) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        // Unsubscribes the buses and the device listener set up in addObserve, and passes the
        // scenario banner to its helper's release.
        super.onDestroyView()
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        EventMgr.getDeviceListChange().unsubscribe(this)
        EventMgr.getConnectedEvent().unsubscribe(this)
        EventMgr.getSwitchDeviceEvent().unsubscribe(this)
        EventMgr.getFunctionComponentUpdateEvent().unsubscribe(this)
        EventMgr.getNorthStarConfigUpdated().unsubscribe(this)
        ServiceManager.getDeviceService().unregisterListener(mCallback as OnEventListener)
        ScenarioBannerHelper.release(mBinding.viewScenarioBanner)
    }

    fun setOnGuideDialogListener(listener: GuideDialogShowListener) {
        // Stores the listener and replaces any earlier one.
        guideDialogShowListener = listener
    }

    // 检查引导入口是否已显示过
    private fun isWidgetGuideShown(): Boolean {
        // The file name and key are the same strings as SP_WIDGET_GUIDE and KEY_GUIDE_SHOWN; a
        // missing key reads as not shown.
        val sp = mContext.getSharedPreferences("widget_guide_sp", Context.MODE_PRIVATE)
        return sp.getBoolean("guide_shown", false)
    }

    // 标记引导入口为已显示
    private fun markWidgetGuideShown() {
        val sp = mContext.getSharedPreferences("widget_guide_sp", Context.MODE_PRIVATE)
        // apply writes the flag asynchronously, and the in-memory preference reflects it at once.
        sp.edit().putBoolean("guide_shown", true).apply()
    }

    // 根据A/B和显示状态更新引导入口可见性
    private fun updateWidgetGuideVisibility() {
        // The entry is shown only while the desktop widget flag is on and the guide has not been
        // opened. The exposure is posted at most once per fragment instance.
        val enableDesktopWidget = NorthStarABManager.getABTestBoolean(
            "superAppServiceConfig/enableDesktopWidget", false
        )
        val shouldShow = enableDesktopWidget && !isWidgetGuideShown()
        mBinding.flWidgetGuideEntry.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (shouldShow && !widgetGuideEntryShownReported) {
            widgetGuideEntryShownReported = true
            BuryPointManager.postEvent(
                "exposure",
                PageEventConstants.EVENT_WIDGET_GUIDE_ENTRY_SHOW,
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
        }
    }

    private fun openWidgetGuide() {
        BuryPointManager.postEvent(
            "click",
            PageEventConstants.EVENT_WIDGET_GUIDE_ENTRY_CLICK,
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )
        // The guide is marked as seen and the entry hidden before the local asset page opens, so
        // the entry does not come back.
        markWidgetGuideShown()
        mBinding.flWidgetGuideEntry.visibility = View.GONE
        ServiceManager.getH5Service().open(
            mContext,
            H5Config.Builder()
                .setTitle("添加桌面组件")
                .setUrl("file:///android_asset/widget_guide/index.html")
                .build()
        )
    }

    private fun isBodyIndexWatch(productId: Int): Boolean {
        // Product ids 0, 6 and 17 take the watch V2 layout and body-index refreshes; every other
        // id takes the legacy path.
        return productId == 0 ||
            productId == 6 ||
            productId == 17
    }

    private fun isWatchRecoveryExperimentA(): Boolean {
        // Returns false, so the function board is always bound with false.
        return false
    }

    /**
     * Holds the values read on the IO dispatcher for bindHealthBoard. Every field is nullable, and
     * the temperature arrives already formatted as a string in the chosen unit.
     */
    internal data class HomeV2BoardSnapshot(
        val heart: Int?,
        val bloodOxygen: Int?,
        val systolic: Int?,
        val diastolic: Int?,
        val breathe: Int?,
        val temperature: String?
    )

    private fun reportBodyIndexHomeExposure() {
    }

    private fun reportBodyIndexClick(actionName: String) {
    }

}
