/*
 * Builds and drives the app's home tab. It has a device section (the bound-device card or an
 * add-device card, the function-component grid, accessory cards and the firmware dialog), a column
 * of feature entries each gated by an A/B flag or switch, and a ViewPager2 feed inside a
 * pull-to-refresh layout. initViews wires views and entries, and addObserve subscribes to the view
 * model's LiveData and to EventMgr bus events, so device-list changes flow back through observers
 * into showDeviceView or showEmptyDeviceView. The device on screen is read back from the first
 * child of deviceInfoCardView, so several methods rely on that container holding one
 * DeviceCardView. onResume refreshes entry states and connection status, and onDestroyView
 * unsubscribes what addObserve registered.
 */
package com.tormeria.howear.view.home

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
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
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.device.dialog.DeviceUpdateDialog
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
import com.tormeria.howear.databinding.NewFragmentDeviceHomepageBinding
import com.tormeria.howear.diet.BoardReq
import com.tormeria.howear.diet.BoardWrapper
import com.tormeria.howear.diet.DietApiResp
import com.tormeria.howear.diet.DietRetrofit
import com.tormeria.howear.diet.DietTokenProvider
import com.tormeria.howear.helper.MainPageAgentHelper
import com.tormeria.howear.view.MainUIActivity
import com.tormeria.howear.view.device.DeviceConnectHelper
import com.tormeria.howear.view.device.DeviceDetailActivity
import com.tormeria.howear.view.device.FunctionComponentHelper
import com.tormeria.howear.view.device.FunctionComponentJumpHelper
import com.tormeria.howear.view.device.FunctionComponentManagementActivity
import com.tormeria.howear.view.device.home.GuideDialogManager
import com.tormeria.howear.view.device.home.adapter.HomeComponentAdapter
import com.tormeria.howear.view.device.view.MyCompontentView
import com.tormeria.howear.view.gift.GiftRewardActivity
import com.tormeria.howear.view.gift.GiftTracker
import com.tormeria.howear.view.home.connectivity.DeviceContainerConnectivityMonitor
import com.tormeria.howear.view.home.device.DeviceConnectedHelper
import com.tormeria.howear.view.home.device.view.DeviceAddCardView
import com.tormeria.howear.view.home.device.view.DeviceCardView
import com.tormeria.howear.view.home.device.view.DeviceComponentFillMultipleCardView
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
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 首页
 */
class NewDeviceHomePageFragment : BaseFragment<DeviceHomePageViewModel, NewFragmentDeviceHomepageBinding>(),
    OnHomeFeedVideoDataListener {

    /**
     * Kept so a second tap on the my-device button dismisses the open list dialog instead of
     * stacking another one; a fresh dialog is built on each opening.
     */
    private var mDeviceListDialog: HomepageDeviceListDialog? = null
    /**
     * Built lazily on the first tap and reused afterwards, so its position is measured only once;
     * the scan-QR callback nulls it, which makes the next tap rebuild it.
     */
    private var addDeviceDialog: DeviceAddDialog? = null
    /**
     * Pages of the feed ViewPager2. rebuildHomeFeedFragments replaces the whole list, and the
     * pager adapter reads this field by index on every call, so it must stay index-aligned with
     * titles.
     */
    lateinit var fragments: ArrayList<Fragment>
    /**
     * Tab titles kept in the same order as fragments; each add to one list is paired with an add
     * to the other.
     */
    private lateinit var titles: ArrayList<String>
    private var lastClickTime: Long = 0
    private val COOLDOWN_TIME: Long = 1000L
    private var functionAdapter: HomeComponentAdapter? = null
    private var updateDialog: DeviceUpdateDialog? = null
    /**
     * Second element of the Pair posted by sendShowOrHidePopular when the app bar is fully
     * expanded.
     */
    private val KEY_SHOW_POPULAR = "show"
    /**
     * Second element of the Pair posted when the app bar is fully collapsed.
     */
    private val KEY_HIDE_POPULAR = "hide"
    /**
     * Base cache key for the closed flag of the profile banner; profileGuideClosedKey appends the
     * user id so each account keeps its own flag.
     */
    private val KEY_PROFILE_GUIDE_BANNER_CLOSED = "profile_guide_banner_closed"
    /**
     * Guards registerOnPageChangeCallback so repeated calls to initFeedVideoPage on the same
     * instance do not add duplicate page callbacks.
     */
    private var feedPagerCallbackRegistered = false
    /**
     * Submits the default profile built in onProfileCompleteBannerClick; its result LiveData is
     * observed in addObserve together with the pending flag below.
     */
    private val userInfoViewModel by viewModels<UserInfoViewModel>()
    /** Set while the default-profile update started from the banner is pending. */
    private var pendingProfileGuideDefaultUpdate = false
    /**
     * Makes the AI chat room exposure event fire at most once per fragment instance, even though
     * refreshAiChatRoomEntry runs on every resume and on each config update.
     */
    private var aiChatRoomExposureReported = false

    /**
     * Wires every view of the page. Entries that are off by flag hide their own containers here,
     * and data arrives later through the observers set up in addObserve.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // 首页顶部随系统状态栏高度留出空间，避免标题顶到状态栏
        val container = mBinding.llContainer
        // Captured once, outside the listener, so each inset dispatch adds the status bar height
        // to the original padding instead of to an already-padded value; with base 16px and inset
        // 72px the top padding stays 88px however often insets are re-dispatched.
        val paddingTopBase = container.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(container) { view, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Only the top padding changes; left, right and bottom keep whatever the layout
            // already set.
            view.setPadding(
                view.paddingLeft,
                paddingTopBase + topInset,
                view.paddingRight,
                view.paddingBottom
            )
            // Returning the insets unconsumed lets child views of the container receive them too.
            insets
        }
        // Forces an inset pass now, because the window may already have dispatched insets before
        // this listener was attached.
        ViewCompat.requestApplyInsets(container)
        mBinding.flWidgetGuideEntry.setOnClickListener { openWidgetGuide() }
        // The widget guide entry is evaluated once here; it hides itself on click through
        // openWidgetGuide.
        updateWidgetGuideVisibility()
        // The benefits banner and the game slot both take over deviceAdvertisingContainer;
        // showAdversting checks both flags and backs off when either one is on.
        setupBenefitsBanner()
        setupHomeGameSlot()
        mViewModel.initShowConfig()
        // Registers the connectivity watcher only when the weak-network flag is on; otherwise the
        // offline banner is hidden for good.
        setupDeviceContainerConnectivity()
        // 初始化视频 ViewPager2
        initFeedVideoPage()
        //设置刷新和加载更多监听
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Pull-to-refresh handler. It closes the header on a timer, tells the feed to reload,
            // clears video preloads and refreshes devices.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The header closes after 300 ms whether or not the reloads below have finished;
                // the refresh work carries on after the header is gone.
                refreshLayout.finishRefresh(300)
                // Asks the first feed tab to reload through the WKVideo event bus; see
                // sendRefreshEvent.
                sendRefreshEvent()
                // Preload tasks are cleared only when the device performance settings have not
                // already disabled video preloading.
                if (!DevicePerfOpt.shouldSkipVideoPreload()) {
                    PreloadManager.getInstance().removeAllPreloadTask()
                }
                var device: DeviceModel? = null
                val value = mViewModel.mDeviceList.value
                // With devices bound, the list is refreshed from the network around the device
                // currently on the card, and the watch is asked to sync. With no devices it falls
                // back to the plain list refresh.
                if (value != null && value.isNotEmpty()) {
                    device = getCurrentDeviceModel()
                    //刷新设备列表
                    mViewModel.refreshDeviceListFromNet(device)
                    //同步手表数据
                    ServiceManager.getDeviceService().syncData()
                } else {
                    mViewModel.refreshDeviceList()
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })

        hideIdleRefreshHeader(mBinding.smartRefreshLayout)

        // verticalOffset runs from 0 when the app bar is fully expanded to -totalScrollRange when
        // it is fully collapsed, and only those two ends post an event. With a range of 600,
        // offset -600 posts hide, 0 posts show, and -300 posts nothing. The listener fires on
        // every offset change, so the same value may be posted more than once while resting at an
        // end.
        mBinding.homeAppbarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            val totalScrollRange = mBinding.homeAppbarLayout.totalScrollRange
            if (verticalOffset == -totalScrollRange) {
                sendShowOrHidePopular(KEY_HIDE_POPULAR)
            }
            if (verticalOffset == 0) {
                sendShowOrHidePopular(KEY_SHOW_POPULAR)
            }
        }

        // The add-device "+" button and its exposure event are set up here; the device card itself
        // comes later from the mDeviceList observer.
        initDeviceView()
        // Click handlers are attached before the first refresh decides whether the banner is
        // visible.
        setupProfileCompleteBanner()
        refreshAiChatRoomEntry()
        initReturnUserCard()
        initCheckinBar()
        // The diary entry card is always hidden on this page.
        mBinding.diaryEntryCard.visibility = View.GONE
        initDietEntry()
        initAiMusicEntry()
        initPlansFloatEntry()
        initNewsDailyEntry()
    }

    /**
     * 挂载网络连通性监听。
     */
    private fun setupDeviceContainerConnectivity() {
        // With the flag off, no monitor is started and no collector is launched, so the offline
        // banner can never appear.
        if (!mViewModel.weakNetworkP0Enabled) {
            // 关闭时首页不注册监听
            mBinding.deviceOfflineBanner.root.visibility = View.GONE
            return
        }
        val app = requireContext().applicationContext
        // The monitor receives the application context rather than the fragment's, so it does not
        // hold on to this view or activity.
        DeviceContainerConnectivityMonitor.start(app)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, is cancelled on stop and is
            // restarted on the next start; because it uses viewLifecycleOwner it ends with
            // onDestroyView.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.collectDeviceContainerConnectivity(viewLifecycleOwner)
            }
        }
    }

    /**
     * 初始化首页每日资讯入口（顶部浮窗 + 底部音频条）。
     */
    private fun initNewsDailyEntry() {
        val topContainer: FrameLayout = mBinding.newsDailyToastContainer
        val audioBarContainer: FrameLayout = mBinding.newsDailyAudioBarContainer
        // When the whole feature is off, both the top toast and the bottom audio bar stay hidden
        // and nothing is bound.
        if (!NewsDailyHomeEntryHelper.isEntryEnabled()) {
            topContainer.visibility = View.GONE
            audioBarContainer.visibility = View.GONE
            return
        }
        // 顶部入口未开启时隐藏
        if (!NewsDailyHomeEntryHelper.isTopEntryEnabled()) {
            topContainer.visibility = View.GONE
        }
        // Binding is deferred until after the next layout pass. The isAdded check covers the
        // fragment being detached before the posted block runs. topHost is null when only the
        // audio bar is enabled, so the helper binds just that container.
        topContainer.post {
            if (!isAdded) return@post
            val topHost = if (NewsDailyHomeEntryHelper.isTopEntryEnabled()) topContainer else null
            NewsDailyHomeEntryHelper.bind(viewLifecycleOwner, topHost, audioBarContainer)
        }
    }

    /**
     * 初始化首页 Plans 浮动入口，点击跳转 Plans 首页。
     */
    private fun initPlansFloatEntry() {
        // The lambda runs on entry click and opens the Plans home page with the fragment's
        // context.
        PlansHomeEntryHelper.bind(viewLifecycleOwner, mBinding.plansFloatEntry) {
            PlansNav.openHome(mContext)
        }
    }

    /**
     * Shows the diet entry only when the A/B flag is on. An exposure event is posted each time
     * initViews runs with the flag on, and a click opens BenefitsActivity on the "diet" sub path.
     */
    private fun initDietEntry() {
        val enable = NorthStarABManager.getABTestBoolean("superAppMyPageConfig/enableDietEntry", false)
        if (!enable) {
            mBinding.dietEntryCard.visibility = View.GONE
            return
        }
        // Exposure is posted before the subtitle request, so it fires even when no diet token is
        // available.
        postDietEntryEvent("exposure", "homePage_dietEntry_exposure")
        mBinding.dietEntryCard.setOnClickListener {
            postDietEntryEvent("click", "homePage_dietEntry_click")
            val intent = Intent(mContext, BenefitsActivity::class.java)
            intent.putExtra("benefits_asset_sub_path", "diet")
            mContext.startActivity(intent)
        }
        // Fills the subtitle with today's calorie numbers; it runs again on every resume and on
        // each device-connected event.
        refreshDietEntry()
    }
    /**
     * Posts a home-page event whose extend info is a NorthStarExtendInfo tagged "super_app" with
     * the current launch and session ids, serialized with the shared Gson.
     */
    private fun postDietEntryEvent(actionType: String, originalActionName: String) {
        val sourceUri = BuryPointManager.sourcePageId
        val happenTime = System.currentTimeMillis()
        val extInfo = NorthStarExtendInfo(null, "super_app", BuryPointManager.launchId, BuryPointManager.sessionId)
        val extendInfo = GsonFactory.getSingletonGson().toJson(extInfo)
        BuryPointManager.postEvent(actionType, originalActionName, "homePage", sourceUri, happenTime, extendInfo)
    }
    private fun initAiMusicEntry() {
        // Unlike the diet and check-in flags, this one is read per platform through
        // NorthStartConfigs.aiMusicEntryKey().
        val enable = NorthStarABManager.getABTestBooleanPerPlatform(NorthStartConfigs.aiMusicEntryKey(),false)
        if (!enable) {
            mBinding.aiMusicEntryCard.setVisibility(View.GONE)
            return
        }
        // Visibility is set explicitly in both branches, so the card's layout default does not
        // matter.
        mBinding.aiMusicEntryCard.setVisibility(View.VISIBLE)
        val sourceUri = BuryPointManager.sourcePageId
        val happenTime = System.currentTimeMillis()
        val extendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        BuryPointManager.postEvent("exposure", "homePage_aiMusicEntry_exposure", "homePage", sourceUri, happenTime, extendInfo)
        mBinding.aiMusicEntryCard.setOnClickListener {
            val sourceUri = BuryPointManager.sourcePageId
            val happenTime = System.currentTimeMillis()
            val extendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            BuryPointManager.postEvent("click", "homePage_aiMusicEntry_click", "homePage", sourceUri, happenTime, extendInfo)
            // Opens the route "/aimusic/home" through Navigator after posting the click event.
            Navigator.start(mContext, "/aimusic/home")
        }
    }
    /**
     * Requests today's diet board and rewrites the entry subtitle. It runs from initDietEntry,
     * onResume and the connected event, so one screen can issue several requests; each response
     * simply overwrites the text.
     */
    private fun refreshDietEntry() {
        // A blank token means no request is made, and the subtitle keeps whatever text it last
        // had.
        val token = DietTokenProvider.get()
        if (token.isBlank()) {
            return
        }
        // Locale.US keeps the digits in the date ASCII regardless of the device locale, in the
        // yyyy-MM-dd form.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        DietRetrofit.api.board(BoardReq(token, today, 0))
            .enqueue(object : Callback<DietApiResp<BoardWrapper>> {
                override fun onResponse(call: Call<DietApiResp<BoardWrapper>>, response: Response<DietApiResp<BoardWrapper>>) {
                    val body = response.body()
                    val board = body?.data?.board
                    // Both 0 and 200 count as success. A null body, any other code or a missing
                    // board only logs a warning, and the subtitle is left unchanged.
                    if (body == null || (body.code != 0 && body.code != 200) || board == null) {
                        LogUtils.w(TAG, "[diet] board failed code=${body?.code} msg=${body?.message}")
                        return
                    }
                    // toInt truncates toward zero, so 1234.9 consumed calories shows as 1234.
                    val consumed = board.consumed_calories.toInt()
                    val target = board.target_calories.toInt()
                    // The update goes through the hosting activity, so it is dropped when the
                    // fragment no longer has one.
                    activity?.runOnUiThread {
                        // A target of zero or less leaves the subtitle alone. With target 1800,
                        // consumed 0 shows the target with the photo-recognition prompt, and
                        // consumed 650 shows "650 / 1800 kcal".
                        if (target > 0) {
                            mBinding.dietEntrySubtitle.text =
                                if (consumed == 0) "目标 $target kcal · 拍照识别开始记录"
                                else "今日已摄入 $consumed / $target kcal"
                        }
                    }
                }
                // A network failure is only logged; the entry keeps its previous subtitle.
                override fun onFailure(call: Call<DietApiResp<BoardWrapper>>, t: Throwable) {
                    LogUtils.e(TAG, "[diet] board onFailure: ${t.message}")
                }
            })
    }

    // ========== 回归用户卡片 ==========

    private fun initReturnUserCard() {
        // Everything below sits in one try block, so any exception while setting up the card is
        // logged and the rest of initViews still runs.
        try {
            val enabled = NorthStarABManager.getABTestBoolean(
                "superAppSocialPageConfig/enableReturnUserCard", false
            )
            if (!enabled) {
                mBinding.returnUserCard.root.visibility = View.GONE
                return
            }

            // 检查今日是否已关闭
            val today = DateUtil.timeStamp2Date(System.currentTimeMillis(), "yyyyMMdd")
            // The stored value is the yyyyMMdd string written by the close button; the empty
            // default never equals today, so the card shows until it is first closed.
            val closedDate = CacheManager.getString("return_card_closed_date", "")
            // Closing hides the card only for the day it was closed; on a later day the strings
            // differ and the card shows again.
            if (closedDate == today) {
                mBinding.returnUserCard.root.visibility = View.GONE
                return
            }

            // Both the include root and its inner layout are made visible, because the close
            // button hides only the root.
            mBinding.returnUserCard.root.visibility = View.VISIBLE
            mBinding.returnUserCard.clReturnUser.visibility = View.VISIBLE

            // 埋点：卡片曝光
            val sourceUri = BuryPointManager.sourcePageId
            val happenTime = System.currentTimeMillis()
            val extendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            // Exposure is posted every time initViews shows the card.
            BuryPointManager.postEvent("exposure",
                "homePage_returnCard_exposure",
                "homePage", sourceUri, happenTime, extendInfo)

            // 关闭按钮
            mBinding.returnUserCard.ivClose.setOnClickListener {
                val sourceUri = BuryPointManager.sourcePageId
                val happenTime = System.currentTimeMillis()
                val extendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                BuryPointManager.postEvent("click",
                    "homePage_returnCard_close_click",
                    "homePage", sourceUri, happenTime, extendInfo)

                mBinding.returnUserCard.root.visibility = View.GONE
                // Saves the today string computed when the card was set up, not the time of the
                // click.
                CacheManager.saveString("return_card_closed_date", today)
            }

            // 去记录按钮
            mBinding.returnUserCard.tvReturnCta.setOnClickListener {
                val sourceUri = BuryPointManager.sourcePageId
                val happenTime = System.currentTimeMillis()
                val extendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                BuryPointManager.postEvent("click",
                    "homePage_returnCard_cta_click",
                    "homePage", sourceUri, happenTime, extendInfo)

                // The call-to-action posts its click event and then opens the health diary through
                // NewFeatureEntrance.
                NewFeatureEntrance.openHealthDiary(mContext)
            }

            // 观察 ViewModel 回调
            mViewModel.returnUserHealthData.observe(viewLifecycleOwner) { data ->
                data?.let {
                    // The value is a triple of steps, heart rate and sleep; a null part leaves
                    // that metric's text as it was. Steps use thousands grouping in the default
                    // locale (12345 shows as "12,345"), and sleep keeps one decimal (7.46 shows as
                    // "7.5h").
                    val (steps, hr, sleep) = it
                    steps?.let {
                        mBinding.returnUserCard.tvMetric1Value.text = "%,d".format(it)
                    }
                    hr?.let {
                        mBinding.returnUserCard.tvMetric2Value.text = "${it}bpm"
                    }
                    sleep?.let {
                        mBinding.returnUserCard.tvMetric3Value.text = "%.1fh".format(it)
                    }
                }
            }

            // 监听健康数据变化，在数据加载完成后重新查询回归用户数据
            mViewModel.mHealthData.observe(viewLifecycleOwner) {
                // Each health-data update triggers a fresh query for the card. This observer is
                // separate from the one in addObserve that feeds the accessory card.
                mViewModel.loadReturnUserHealthData()
            }

            // 数据加载
            mViewModel.loadReturnUserHealthData()

        } catch (e: Exception) {
            // Errors are logged under a fixed tag rather than TAG.
            LogUtils.e("DeviceHomePage", "initReturnUserCard error: ${e.message}")
        }
    }

    // ========== 签到入口横条 ==========

    private fun initCheckinBar() {
        // As with the return-user card, any exception during setup is caught and logged here.
        try {
            val enabled = NorthStarABManager.getABTestBoolean(
                "superAppSocialPageConfig/enableCheckinBar", false
            )
            if (!enabled) {
                mBinding.checkinBar.clCheckinBar.visibility = View.GONE
                mBinding.checkinBar.root.visibility = View.GONE
                return
            }

            // Both the include root and the inner row are shown, mirroring the pair hidden in the
            // disabled branch.
            mBinding.checkinBar.root.visibility = View.VISIBLE
            mBinding.checkinBar.clCheckinBar.visibility = View.VISIBLE

            // 刷新签到状态和任务完成度
            refreshCheckinBar()

            // 埋点：曝光
            val sourceUri = BuryPointManager.sourcePageId
            val happenTime = System.currentTimeMillis()
            val extendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            // Exposure is posted on each initViews with the flag on; the text is refreshed just
            // before this.
            BuryPointManager.postEvent("exposure",
                "homePage_checkinBar_exposure",
                "homePage", sourceUri, happenTime, extendInfo)

            // 签到按钮
            mBinding.checkinBar.tvCheckinBtn.setOnClickListener {
                // The button posts its own click event before navigating.
                val sourceUri = BuryPointManager.sourcePageId
                val happenTime = System.currentTimeMillis()
                val extendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                BuryPointManager.postEvent("click",
                    "homePage_checkinBtn_click",
                    "homePage", sourceUri, happenTime, extendInfo)

                try {
                    // The target activity is resolved by class name at click time. If the class
                    // cannot be loaded, the exception is caught and logged, and the tap does
                    // nothing else.
                    val clazz = Class.forName("com.tormeria.feature.weilife.MyIntegralActivity")
                    Navigator.start(mContext, clazz)
                } catch (e: Exception) {
                    LogUtils.e("DeviceHomePage", "跳转签到页失败: ${e.message}")
                }
            }

            // 整行点击也跳转
            mBinding.checkinBar.clCheckinBar.setOnClickListener {
                // A tap on the row posts its own event and then performClick on the button, which
                // posts the button's event and navigates, so one row tap records two click events.
                val sourceUri = BuryPointManager.sourcePageId
                val happenTime = System.currentTimeMillis()
                val extendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                BuryPointManager.postEvent("click",
                    "homePage_checkinBar_click",
                    "homePage", sourceUri, happenTime, extendInfo)
                // Reuses the button handler so navigation lives in one place.
                mBinding.checkinBar.tvCheckinBtn.performClick()
            }

        } catch (e: Exception) {
            LogUtils.e("DeviceHomePage", "initCheckinBar error: ${e.message}")
        }
    }

    /**
     * 刷新签到状态和任务完成度（每次 onResume 调用）
     */
    private fun refreshCheckinBar() {
        // Runs from initCheckinBar and from every onResume, even when the bar is hidden by its
        // flag; any exception is swallowed.
        try {
            val checkinBar = mBinding.checkinBar
            // Today as a yyyyMMdd string, parsed to an int key for SignInMgr.
            val today = DateUtil.timeStamp2Date(System.currentTimeMillis(), "yyyyMMdd")
            // A string that cannot be parsed becomes 0 and is still passed to SignInMgr.
            val todayInt = today.toIntOrNull() ?: 0
            val isSignedToday = SignInMgr.todaySignInState(todayInt)
            val configs = SignInMgr.getSignInData(todayInt)
            // The streak count shown is the number of sign-in entries whose state is true in the
            // data returned for today.
            val signCount = configs.count { it.state }

            // 获取任务完成度
            val tasks = TaskMgr.getDailyTasks()
            // Counts completed daily tasks against the full list size; an empty task list gives 0
            // of 0.
            val completedTasks = tasks.count { it.isComplete() }
            val totalTasks = tasks.size

            // 更新文字：签到天数 · 任务完成度
            checkinBar.tvCheckinMain.text = getString(R.string.checkin_streak_task, signCount, completedTasks, totalTasks)

            // 更新按钮状态
            if (isSignedToday) {
                // Signed-in state uses the disabled background from the common UI resources and
                // the "come back tomorrow" subtitle.
                checkinBar.tvCheckinBtn.text = getString(R.string.checkin_done)
                checkinBar.tvCheckinBtn.setBackgroundResource(R.drawable.bg_checkin_btn_disabled)
                checkinBar.tvCheckinSub.text = getString(R.string.checkin_done_tomorrow)
            } else {
                checkinBar.tvCheckinBtn.text = getString(R.string.checkin_action)
                // The enabled background comes from this app module's resources, while the other
                // texts and drawables come from the common UI R.
                checkinBar.tvCheckinBtn.setBackgroundResource(com.tormeria.howear.R.drawable.bg_checkin_btn)
                checkinBar.tvCheckinSub.text = getString(R.string.checkin_earn_points)
            }
        } catch (e: Exception) {
            // 静默忽略，避免 onResume 中崩溃
        }
    }

    /**
     * 发布视频入口
     */
    private fun initPublishVideoView() {
        val activity = activity as MainUIActivity
        mBinding.flPublishVideo.visibility = if (activity.isShowAiTool) View.VISIBLE else View.GONE
        mBinding.flPublishVideo.setOnClickListener {
            //发布视频
            activity.goJumpPublishVideo()
            MainPageAgentHelper.getInstance().uploadNewPublishVideoClickPoint()
        }
    }

    /**
     * 上报发布视频入口曝光点
     */
    private fun uploadPublishVideoExposure() {
        // The cast assumes the host is MainUIActivity; the exposure is sent only while that
        // activity's AI tool flag is on.
        val activity = activity as MainUIActivity
        if (activity.isShowAiTool) {
            MainPageAgentHelper.getInstance().uploadNewPublishVideoShowPoint()
        }
    }

    /**
     * 礼物激励入口点击 → 跳转活动页
     */
    private fun onGiftRewardEntryClick(f: NewDeviceHomePageFragment, view: View) {
        GiftTracker.entryClick()
        Navigator.start(f.mContext, GiftRewardActivity::class.java)
    }

    /**
     * 我的设备
     */
    private fun initDeviceView() {
        // 礼物激励入口默认隐藏
        mBinding.giftRewardEntry.visibility = View.GONE
        //添加设备
        mBinding.addDeviceLayout.setOnClickListener {
            // The handler toggles the add-device dialog first and then posts the click event, so
            // the event fires on both open and close.
            showAddDeviceDialog()
            //埋点  addDevicePlus_click    点击_添加设备弹窗入口
            val sourceUri = BuryPointManager.sourcePageId
            val happenTime = System.currentTimeMillis()
            val extendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            BuryPointManager.postEvent("click", "addDevicePlus_click", "homePage", sourceUri, happenTime, extendInfo)
        }

        //埋点  addDevicePlus_exposure    曝光_添加设备弹窗入口
        val sourceUri = BuryPointManager.sourcePageId
        val happenTime = System.currentTimeMillis()
        val extendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        // Posted once per initViews, whether or not any device is bound.
        BuryPointManager.postEvent("exposure", "addDevicePlus_exposure", "homePage", sourceUri, happenTime, extendInfo)
    }

    /**
     * 首页 AI 陪伴入口：按开关显示或隐藏，首次显示时上报曝光，点击打开入口页。
     */
    private fun refreshAiChatRoomEntry() {
        if (!AiChatRoomEntrance.isEnabled()) {
            mBinding.aiChatRoomEntry.visibility = View.GONE
            LogUtils.i("botChat", "refreshEntry: visibility=GONE")
            return
        }
        mBinding.aiChatRoomEntry.visibility = View.VISIBLE
        LogUtils.i("botChat", "refreshEntry: visibility=VISIBLE")
        // The flag is set before reporting, so later refreshes while the entry stays visible do
        // not report again.
        if (!aiChatRoomExposureReported) {
            aiChatRoomExposureReported = true
            AiChatRoomTracker.entryExposure(AiChatRoomEntrance.h5BaseUrl)
        }
        // Re-assigned on each refresh, which replaces the previous listener rather than adding
        // another.
        mBinding.aiChatRoomEntry.setOnClickListener {
            AiChatRoomTracker.entryClick(AiChatRoomEntrance.h5BaseUrl)
            AiChatRoomEntrance.open(mContext)
        }
    }

    private fun setupProfileCompleteBanner() {
        // Closing writes the per-user flag, so refreshProfileCompleteBanner keeps the banner
        // hidden for this account on later visits.
        mBinding.profileCompleteBanner.profileGuideClose.setOnClickListener {
            CacheManager.saveBoolean(profileGuideClosedKey(), true)
            mBinding.profileCompleteBanner.root.visibility = View.GONE
            LogUtils.i("NewDeviceHomePageFragment", "profile guide banner closed by user")
            val sourceUri = BuryPointManager.sourcePageId
            val happenTime = System.currentTimeMillis()
            val extendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            BuryPointManager.postEvent(
                "click",
                "mainpage_customer_info_guide_close_click",
                "homePage",
                sourceUri,
                happenTime,
                extendInfo
            )
        }
        // The click handling runs before the click event is posted, so the event is sent even when
        // the handler returns early.
        mBinding.profileCompleteBanner.root.setOnClickListener {
            onProfileCompleteBannerClick()
            val sourceUri = BuryPointManager.sourcePageId
            val happenTime = System.currentTimeMillis()
            val extendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            BuryPointManager.postEvent(
                "click",
                "mainpage_customer_info_guide_click",
                "homePage",
                sourceUri,
                happenTime,
                extendInfo
            )
        }
        // Sets the first visibility and posts the first exposure right after the handlers are
        // attached.
        refreshProfileCompleteBanner()
    }

    /**
     * 按当前登录用户构造「关闭档案完善入口」所用的缓存键。
     */
    private fun profileGuideClosedKey(): String {
        val uid = UserDao.getUid().orEmpty()
        // With no logged-in user id the shared base key is used. Uid "123" gives
        // "profile_guide_banner_closed_123".
        return if (uid.isEmpty()) {
            KEY_PROFILE_GUIDE_BANNER_CLOSED
        } else {
            "${KEY_PROFILE_GUIDE_BANNER_CLOSED}_$uid"
        }
    }

    /**
     * Shows the banner only for a logged-in user whose info field is not 3 and who has not closed
     * it. It runs on every resume and after a successful default-profile update, posting an
     * exposure each time the banner is shown.
     */
    private fun refreshProfileCompleteBanner() {
        val user = UserDao.getUser()
        val closed = CacheManager.getBoolean(profileGuideClosedKey(), false)
        val shouldShow = user != null &&
                user.info != 3 &&
                !closed
        mBinding.profileCompleteBanner.root.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (shouldShow) {
            val sourceUri = BuryPointManager.sourcePageId
            val happenTime = System.currentTimeMillis()
            val extendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            BuryPointManager.postEvent(
                "exposure",
                "mainpage_customer_info_guide_exposure",
                "homePage",
                sourceUri,
                happenTime,
                extendInfo
            )
        }
    }

    /**
     * 点击「未完善档案」入口：没有设备时跳转绑定设备页；部分设备类型跳转性别设置页，
     * 其余设备预填默认资料后提交，成功后跳转兴趣标签页。
     */
    private fun onProfileCompleteBannerClick() {
        val act = activity ?: return
        // 优先使用当前选中的设备，没有再用设备列表第一项
        val device = DeviceDao.getCurrentDevice() ?: mViewModel.mDeviceList.value?.firstOrNull()
        // With no device at all, the user is sent to pick a device to bind, and a flag marks the
        // trip as coming from the profile guide.
        if (device == null) {
            val bundle = Bundle().apply { putBoolean("fromProfileGuide", true) }
            Navigator.start(act, SelectBindDeviceActivity::class.java, bundle)
            return
        }
        val lastHomeType = device.productId
        // The product id is cached under "lastHomeType" before branching, even if the user lookup
        // below ends the method.
        CacheManager.saveInt("lastHomeType", lastHomeType)
        // Without a logged-in user nothing more happens after the cache write.
        val user = UserDao.getUser() ?: return

        // Product ids 0, 9 and 17 go to the sex-setting screen with the user's token and area id;
        // every other product takes the default-profile path.
        when (lastHomeType) {
            0,
            9,
            17,
            -> {
                val bundle = Bundle().apply {
                    putString("token", user.token)
                    putInt("areaId", user.areaId)
                    putBoolean("isInit", true)
                    putBoolean("fromProfileGuide", true)
                }
                Navigator.start(act, SetSexActivity::class.java, bundle)
            }
            else -> {
                // The birthday is stored in seconds: the parsed date's milliseconds divided by
                // 1000.
                user.birthday = DateUtil.String2Data("1995-01-01", "yyyy-MM-dd").time / 1000
                user.gender = 1
                user.goalNum = 5000
                user.height = 165
                user.weight = 50.toFloat()
                user.unit = 1
                user.healthType = 1
                user.listType = 2
                // Set before submitting so the result observer in addObserve reacts only to this
                // request; the observer clears it.
                pendingProfileGuideDefaultUpdate = true
                // The updated user object is submitted with a second argument of 1; navigation
                // waits for the result observer.
                userInfoViewModel.userAllInfoUpdate(user, 1)
            }
        }
    }

    /**
     * 初始化视频列表
     */
    private fun initFeedVideoPage() {
        // The title row starts hidden and is shown only when the feed reports network data through
        // onHomeFeedVideoNetworkDataChanged.
        mBinding.llTitle.visibility = View.GONE
        // Starts with the single ad-feed tab, built with no device.
        rebuildHomeFeedFragments(device = null)
        // Keeps one page on each side of the current one alive in the pager.
        mBinding.viewPage.offscreenPageLimit = 1
        mBinding.viewPage.overScrollMode = View.OVER_SCROLL_NEVER
        bindHomeFeedPagerAdapter()

        // The adapter is rebound on each call, but the page callback is added only once.
        if (feedPagerCallbackRegistered) return
        feedPagerCallbackRegistered = true
        mBinding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Indexes the current fragments list, so it must match what the adapter reported
                // for this position.
                val fragment = fragments[position]
                // Pull-to-refresh is turned off while an image-text feed page is selected and back
                // on for any other page.
                mBinding.smartRefreshLayout.setEnableRefresh(fragment !is ImageTextFeedFragment)
                // A feed page is lazily loaded once, and only if it is initialized, attached, has
                // a view, is visible and has not loaded before.
                if (fragment is HomepageFeedVideoFragment && fragment.checkInit()) {
                    if (fragment.isDetached || !fragment.isAdded() || fragment.view == null) {
                        return
                    }
                    CommonNetworkLogger.getInstance().print("TEMP", "isVisible = " + fragment.isVisible + ",hasLoaderOnce = " + fragment.hasLoaderOnce)
                    if (fragment.isVisible && !fragment.hasLoaderOnce) {
                        fragment.lazyLoad()
                    }
                }
            }
        })
    }

    /**
     * Registers LiveData observers and EventMgr subscriptions with the fragment as owner. The
     * device-service listener added here is the one removed in onDestroyView.
     */
    override fun addObserve() {
        super.addObserve()
        // Results are ignored unless a banner-started update is pending. The flag is cleared on
        // success and on failure, and only success opens the interest-label page and refreshes the
        // banner.
        userInfoViewModel.userAllInfoUpdateResult.observe(this) { result ->
            if (!pendingProfileGuideDefaultUpdate) return@observe
            pendingProfileGuideDefaultUpdate = false
            // result is a pair whose first element true is treated as success.
            if (result?.first == true) {
                val act = activity ?: return@observe
                val bundle = Bundle().apply { putBoolean("fromProfileGuide", true) }
                Navigator.start(act, InterestLabelActivity::class.java, bundle)
                refreshProfileCompleteBanner()
            }
        }
        //监听设备列表变化
        mViewModel.mDeviceList.observe(this) { list ->
            if (list.isEmpty()) {
                // An empty list clears the device section and shows the add-device card.
                showEmptyDeviceView()
            } else {
                // A non-empty list always displays its first device, so any refresh of the list
                // resets the card to list[0].
                showDeviceView(list[0])
            }
        }
        //监听配件功能列表更新
        mViewModel.multtiplePiecesComponent.observe(this) { list ->
            showEquipmentFunctionView(list)
        }
        //监听功能列表更新
        mViewModel.mFunctionComponentList.observe(this) { list ->
            showFunctionComponentView(list)
        }
        //监听热搜词条
        mViewModel.mHotSearchEntryTexts.observe(this) { list ->
            showHotSearchView(list)
        }
        //监听视频来源
        mViewModel.recommendIndex.observe(this) { index ->
            mBinding.viewPage.currentItem = index
        }
        //监听健康数据
        mViewModel.mHealthData.observe(this) { map ->
            showEquipmentFunctionHealthData(map)
        }
        //监听固件数据
        mViewModel.updateLiveData.observe(this) { updatebean ->
            if (updatebean == null) return@observe
            // A null update bean is ignored; showUpdateDialog further requires both the update
            // model and the device.
            showUpdateDialog(updatebean.deviceUpdateModel, updatebean.deviceModel)
        }

        //监听广告位数据
        mViewModel.deviceAdLiveData.observe(this) {  list ->
            if (list.isEmpty()) {
                // With no ads, the game slot takes the container if both its config and the "game"
                // switch allow it; otherwise the container is hidden.
                if (isHomeGameSlotEnabled() && FunctionSwitchManager.getSwitchByButtonId("game").status) {
                    setupHomeGameSlot()
                } else {
                    mBinding.deviceAdvertisingContainer.visibility = View.GONE
                }
            } else {
                // Only the first ad of the list is shown.
                showAdversting(list[0])
            }
        }

        //监听显示设备功能引导弹窗数据
        mViewModel.showGuideData.observe(this) { componentInfo ->
            componentInfo?.let {
                // Posted so the card has been laid out before its on-screen position is read for
                // placing the guide dialog.
                mBinding.functionComponentCardView.post {
                    // 获取当前对象距离屏幕顶部的高度
                    val location = IntArray(2)
                    mBinding.functionComponentCardView.getLocationOnScreen(location)
                    // The card's y position on screen is passed to the guide dialog as its top
                    // offset.
                    val topOffset = location[1]
                    // 第一次检查：显示引导弹窗前，检查是否已销毁
                    if (activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) {return@post}
                    // 设备连接流程是否正在显示
                    val bool = DeviceConnectedHelper.isShowIng()
                    // If the connection flow is on screen, it is closed, the guide is shown, and
                    // the flow is restarted for the same device; otherwise the guide is just
                    // shown.
                    if (bool) {
                        DeviceConnectedHelper.closeConnectedProcess(componentInfo.deviceModel)
                        GuideDialogManager.showMyComponentGuideDialog(mContext, componentInfo, topOffset, null)
                        // 第二次检查：重新开始连接流程之前，检查是否已销毁
                        if (activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) {return@post}
                        // The activity is checked a second time because showing the guide may have
                        // changed its state.
                        DeviceConnectedHelper.beginConnectedProcess(WeakReference(activity as AppCompatActivity), componentInfo.deviceModel)
                    } else {
                        GuideDialogManager.showMyComponentGuideDialog(mContext, componentInfo, topOffset, null)
                    }
                }
            }
        }
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            if (TextUtils.isEmpty(it)) return@subscribe

            // Any non-empty mac from the unbind event shows the unbind toast.
            ToastUtils.showToast(StringUtils.getString(R.string.tip19))
            // With devices still listed, the list is reloaded from the database around the current
            // device and the mac loses its connected mark; with none, it is reloaded with no
            // device.
            val isList = mViewModel.mDeviceList.value
            if (isList != null && isList.isNotEmpty()) {
                //刷新缓存设备列表
                mViewModel.refreshDeviceListFromDataBase(getCurrentDeviceModel())
                //移除连接标志
                DeviceConnectHelper.removeConnectedMac(it)
            } else {
                //刷新缓存设备列表
                mViewModel.refreshDeviceListFromDataBase(null)
            }
        }
        // A bind event reloads the list around the new device, marks its mac connected, asks for a
        // sync and then starts the connection flow.
        EventMgr.getDeviceBindEvent().subscribe(this) {
            //刷新缓存设备列表
            mViewModel.refreshDeviceListFromDataBase(it)
            //添加连接标志
            DeviceConnectHelper.addConnectedMac(it.mac)
            //同步手表数据
            ServiceManager.getDeviceService().syncData()
            //连接流程
            if (activity != null) {
                // Posted to the device card container so the connection flow starts after pending
                // view updates, using a weak reference to the activity.
                mBinding.deviceInfoCardView.post({
                    DeviceConnectedHelper.beginConnectedProcess(WeakReference(activity as AppCompatActivity), it)
                })
            }
        }

        //监听已连接通知
        EventMgr.getConnectedEvent().subscribe(this) {
            // Marks the mac connected, requests a sync and refreshes the diet subtitle.
            DeviceConnectHelper.addConnectedMac(it)
            //同步手表数据
            ServiceManager.getDeviceService().syncData()
            refreshDietEntry()
        }

        //监听设备切换通知
        EventMgr.getSwitchDeviceEvent().subscribe(this) {
            // Switches to the first listed device whose mac matches the event; an unknown mac is
            // ignored. The device-list dialog posts this event after switching itself, and
            // switchDevice then returns early because the card already shows that mac.
            val isList = mViewModel.mDeviceList.value
            if (isList != null && isList.isNotEmpty()) {
                isList.filter { device ->
                    device.mac == it
                }.let {
                    //切换设备
                    if (it.isNotEmpty()) switchDevice(it[0])
                }
            } else {
                //刷新缓存设备列表
                mViewModel.refreshDeviceListFromDataBase(null)
            }
        }

        EventMgr.getCommonEvent().subscribe(this) {
            // Only event codes 0 and 1 refresh the health data and the component subtitles; other
            // codes are ignored.
            if (it == 0 || it == 1) {
                //刷新健康数据
                refreshEquipmentFunctionHealthData()
                refreshFunctionComponentView()
            }
        }

        // Listens for device-state changes and sync-complete events; mCallback handles both.
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_SYNC_OVER)

        //订阅设备功能组件更新
        EventMgr.getFunctionComponentUpdateEvent().subscribe(this) {
            // Reloads the cached component list for the device on the card; with no devices it
            // reloads the list from the database instead.
            val isList = mViewModel.mDeviceList.value
            if (isList != null && isList.isNotEmpty()) {
                getCurrentDeviceModel()?.let {
                    mViewModel.getFunctionComponentListFromCache(it)
                }
            } else {
                //刷新缓存设备列表
                mViewModel.refreshDeviceListFromDataBase(null)
            }
        }

        EventMgr.getNorthStarConfigUpdated().subscribe(this) {
            // Config updates can switch the AI chat room entry on or off at runtime.
            refreshAiChatRoomEntry()
        }
    }

    override fun initData() {
        super.initData()
        // Starts the view model's loading; the results reach the page through the observers above.
        mViewModel.initData()
    }

    /**
     * 初始化热搜词
     */
    private fun showHotSearchView(list: List<String>) {
        // Both the banner and the hot icon hide when the list is empty or null, or when hot search
        // is disabled.
        if (!CollectionUtils.isNotEmpty(list) || !mViewModel.hotSearchEnable) {
            mBinding.searchTextBanner.visibility = View.GONE
            mBinding.searchHotIcon.visibility = View.GONE
            return
        }

        mBinding.searchTextBanner.visibility = View.VISIBLE
        mBinding.searchHotIcon.visibility = View.VISIBLE

        // Passes the new words to the banner view, which takes over rotating them.
        mBinding.searchTextBanner.setDatas(list)
    }

    /**
     * 没有绑定设备展示
     */
    private fun showEmptyDeviceView() {
        // Clears the device card, the component grid and the accessory cards, then shows the
        // add-device card in their place.
        mBinding.myDeviceShow.visibility = View.GONE
        //清空缓存数据
        mBinding.deviceInfoCardView.removeAllViews()
        mBinding.functionComponentCardView.removeAllViews()
        mBinding.equipmentFunctionComponentCardView.removeAllViews()
        // Same rule as the empty-ad case: the game slot takes the container only with its config
        // and the "game" switch both on.
        if (isHomeGameSlotEnabled() && FunctionSwitchManager.getSwitchByButtonId("game").status) {
            setupHomeGameSlot()
        } else {
            mBinding.deviceAdvertisingContainer.visibility = View.GONE
        }
        mBinding.functionComponentCardView.visibility = View.GONE
        //未绑定设备展示添加设备view
        val deviceAddCardView = DeviceAddCardView(mContext)
        // The click reports the add-device page event, starts the add flow on MainUIActivity and
        // posts the click event; nothing happens if the fragment is detached.
        deviceAddCardView.setAddDeviceClickListener({
            if(activity == null) return@setAddDeviceClickListener
            val activity = activity as MainUIActivity
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_ADD_DEVICE)
            activity.addDevice()

            //埋点  addDeviceButton_click    点击_添加设备
            val sourceUri = BuryPointManager.sourcePageId
            val happenTime = System.currentTimeMillis()
            val extendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            BuryPointManager.postEvent("click", "addDeviceButton_click", "homePage", sourceUri, happenTime, extendInfo)
        })
        // This is the only child after the clear, so getCurrentDeviceModel falls back to list[0]
        // while it is shown.
        mBinding.deviceInfoCardView.addView(deviceAddCardView)


        mBinding.functionComponentCardView.removeAllViews()
        mBinding.equipmentFunctionComponentCardView.removeAllViews()

        //埋点  addDeviceButton_exposure    曝光_添加设备
        val sourceUri = BuryPointManager.sourcePageId
        val happenTime = System.currentTimeMillis()
        val extendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        // Exposure is posted every time the device list becomes empty.
        BuryPointManager.postEvent("exposure", "addDeviceButton_exposure", "homePage", sourceUri, happenTime, extendInfo)
    }

    /**
     * 展示设备view
     */
    private fun showDeviceView(device: DeviceModel) {
        mBinding.myDeviceShow.visibility = View.VISIBLE
        // The mac of the shown device is captured for the dialog, which uses it as the selected
        // row.
        val deviceMac = device.mac
        mBinding.myDevice.setOnClickListener({
            val list = mViewModel.mDeviceList.value
            if (list != null && list.isNotEmpty()) {
                // The dialog opens only when the list is non-empty at tap time.
                showDeviceListDialog(deviceMac)
            }
        })

        //展示设备信息
        showDeviceInfoView(device)
    }

    /**
     * 展示设备信息
     */
    private fun showDeviceInfoView(device: DeviceModel) {
        // A reconnect is attempted each time a device is displayed, before the card is built.
        reconnect(device)
        //清空缓存数据
        mBinding.deviceInfoCardView.removeAllViews()
        // Accessory cards are cleared except for product ids 0, 6 and 9, which keep them for reuse
        // in showEquipmentFunctionView.
        if (device.productId != 0 && device.productId != 6 && device.productId != 9) {
            //清除配件功能卡片
            mBinding.equipmentFunctionComponentCardView.removeAllViews()
        }
        val deviceCardView = DeviceCardView(mContext)
        // The card's retry callback runs the same reconnect for this device.
        deviceCardView.setDeviceInfo(device, {
            reconnect(device)
        })
        //已绑定展示设备view
        deviceCardView.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("deviceModel", device)
            // The device is passed to the detail page as a Serializable extra under "deviceModel".
            Navigator.start(mContext, DeviceDetailActivity::class.java, bundle)
            //埋点  equipment_click    点击_设备入口
            val equipmentExposureExtendInfo = EquipmentExposureExtendInfo(device.productId.toString(), BuryPointManager.launchId, BuryPointManager.sessionId)
            BuryPointManager.postEvent("click", "equipment_click", "homePage", BuryPointManager.sourcePageId, System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(equipmentExposureExtendInfo))
        }
        // After the clear this card is child 0, which is where getCurrentDeviceModel and
        // refreshConnectStatus look.
        mBinding.deviceInfoCardView.addView(deviceCardView)

        //埋点  equipment_exposure    显示_设备入口
        val equipmentExposureExtendInfo = EquipmentExposureExtendInfo(device.productId.toString(), BuryPointManager.launchId, BuryPointManager.sessionId)
        // Exposure carries the product id as a string with the launch and session ids.
        BuryPointManager.postEvent("exposure", "equipment_exposure", "homePage", BuryPointManager.sourcePageId, System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(equipmentExposureExtendInfo))
    }

    /**
     * 刷新设备连接状态
     */
    private fun refreshConnectStatus() {
        // Acts only when child 0 is a DeviceCardView; the add-device card is ignored.
        if (mBinding.deviceInfoCardView.childCount > 0 && mBinding.deviceInfoCardView.getChildAt(0) != null && mBinding.deviceInfoCardView.getChildAt(0) is DeviceCardView) {
            val deviceCardView = mBinding.deviceInfoCardView.getChildAt(0) as DeviceCardView
            LogUtils.i("DeviceHomePageFragment", "refreshConnectStatus")
            deviceCardView.refreshDeviceConnectStatus()
            deviceCardView.deviceData?.let {
                // The firmware check runs once per device: only while connected, and only if
                // HomeConfigHelper has not marked it. The mark is set right after, so later
                // resumes skip it.
                if (isConnect(it) && !HomeConfigHelper.isDeviceUpdated(it)) {
                    //检测固件更新
                    mViewModel.checkUpdate(it)
                    HomeConfigHelper.setDeviceUpdated(it, true)
                }
            }
        }
    }

    /**
     * app首页点击+弹框
     */
    private fun showAddDeviceDialog() {
        // 判断是否已经显示了该弹窗
        if (addDeviceDialog?.isShowing == true) {
            // 如果弹窗已经显示，则关闭弹窗
            addDeviceDialog?.dismiss()
            // A second tap closes the open dialog.
            return  // 直接返回，不再执行后续显示代码
        }

        // 创建弹窗实例（如果没有创建过）
        if (addDeviceDialog == null) {
            val addDevice = mBinding.addDevice
            // The position is computed from the "+" icon when the dialog is first created and is
            // reused while the instance lives.
            val location = getAddDeviceIconWindowLocation(addDevice)
            addDeviceDialog = DeviceAddDialog(
                mContext,
                R.style.BaseDialog2,
                location[0],
                location[1],
                {
                    //添加设备
                    if (activity != null) {
                        // The add path reports the page event and starts the add flow; it is
                        // skipped when the fragment is detached.
                        val activity = activity as MainUIActivity
                        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_ADD_DEVICE)
                        activity.addDevice()
                    }
                },
                {
                    // Dropping the instance on scan makes the next tap build a fresh dialog.
                    addDeviceDialog = null
                    if (activity != null) {
                        (activity as MainUIActivity).scanQr()
                    }
                }
            )
        }

        // 显示弹窗
        addDeviceDialog?.showAddDeviceDialog()
    }


    /**
     * app我的设备设置
     */
    private fun showDeviceListDialog(deviceMac: String) {
        // 判断是否已经显示了该弹窗
        if (mDeviceListDialog?.isShowing == true) {
            // 如果弹窗已经显示，则关闭弹窗
            mDeviceListDialog?.dismiss()
            return  // 直接返回，不再执行后续显示代码
        }
        // The icon switches to its open state while the dialog shows; the dismiss listener
        // restores it.
        mBinding.myDeviceShow.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_my_device_update))
        val list = mViewModel.mDeviceList.value!!
        // Anchored under the add-device button, not under the my-device button.
        val location = getAddDeviceWindowLocation(mBinding.addDevice)
        mDeviceListDialog = HomepageDeviceListDialog(mContext, list, R.style.BaseDialog2, location[0], location[1], deviceMac, { device ->
            //切换设备
            switchDevice(device)
            // The switch event tells other listeners; this fragment's own handler then finds the
            // card already on that mac and does nothing.
            EventMgr.getSwitchDeviceEvent().post(device.mac)
        })
        mDeviceListDialog?.setOnDismissListener(DialogInterface.OnDismissListener {
            mBinding.myDeviceShow.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_homepage_my_device_show))
        })
        // 显示弹窗
        mDeviceListDialog?.showDeviceListDialog()
    }

    /**
     * 设置配件功能卡片
     */
    private fun showEquipmentFunctionView(list: List<FunctionComponentModel>?) {
        // Does nothing when no device is bound or the fragment is detached.
        val isList = mViewModel.mDeviceList.value
        if (isList != null && isList.isNotEmpty() && activity != null) {
            val currentDevice = getCurrentDeviceModel()
            // A null or empty list, or no current device, clears the accessory cards.
            if (list != null && CollectionUtils.isNotEmpty(list) && currentDevice != null) {
                // 复用已有的配件功能卡片
                var deviceComponentFillMultipleCardView: DeviceComponentFillMultipleCardView? = null
                if (mBinding.equipmentFunctionComponentCardView.childCount > 0) {
                    // The existing child is reused and cast to the accessory card type, so the
                    // container may hold only that view.
                    deviceComponentFillMultipleCardView = mBinding.equipmentFunctionComponentCardView.getChildAt(0) as DeviceComponentFillMultipleCardView
                } else {
                    deviceComponentFillMultipleCardView = DeviceComponentFillMultipleCardView(mContext)
                    mBinding.equipmentFunctionComponentCardView.addView(deviceComponentFillMultipleCardView)
                }
                // The card receives a weak reference to the activity, the current device and the
                // new list.
                deviceComponentFillMultipleCardView.setEquipmentFunctionList(WeakReference(activity as AppCompatActivity), currentDevice, list)
                //展示配件功能健康数据
                deviceComponentFillMultipleCardView.post {
                    // 调用接口前检查Activity是否有效
                    if (activity == null || activity?.isDestroyed == true || activity?.isFinishing == true) return@post
                    // Health data is requested after the card is laid out, once the activity is
                    // checked again; results arrive through mHealthData.
                    mViewModel.getHealthData(WeakReference(activity as AppCompatActivity), currentDevice)
                }

                //埋点  myApp_exposure    曝光_我的应用
                for (component in list) {
                    // One exposure event is posted per component, with category "5", its function
                    // id and its name.
                    BuryPointManager.postEvent("exposure", "myApp_exposure", "homePage", BuryPointManager.sourcePageId, System.currentTimeMillis(), Gson().toJson(IndexFuncClickExtendInfo("5", component.appFunctionId.toString(), component.name.toString(), BuryPointManager.launchId, BuryPointManager.sessionId)))
                }
            } else {
                mBinding.equipmentFunctionComponentCardView.removeAllViews()
            }
        }
    }

    /**
     * 设置配件功能健康数据
     */
    private fun showEquipmentFunctionHealthData(healthData: Map<Int, Map<String, String>>) {
        // Health data is dropped when no accessory card exists; the map is keyed by an Int and
        // holds string-to-string values.
        if (mBinding.equipmentFunctionComponentCardView.childCount > 0) {
            val deviceComponentFillMultipleCardView = mBinding.equipmentFunctionComponentCardView.getChildAt(0) as DeviceComponentFillMultipleCardView
            deviceComponentFillMultipleCardView.setHealthData(healthData)
        }
    }

    /**
     * 刷新配件功能健康数据
     */
    private fun refreshEquipmentFunctionHealthData() {
        val isList = mViewModel.mDeviceList.value
        if (isList != null && isList.isNotEmpty() && activity != null) {
            getCurrentDeviceModel()?.let {
                // Re-requests health data for the device on the card; nothing happens without
                // devices or an activity.
                mViewModel.getHealthData(WeakReference(activity as AppCompatActivity), it)
            }
        }
    }

    /**
     * 普通设置配件功能化
     */
    private fun showFunctionComponentView(functionComponentList: List<FunctionComponentModel>?) {
        // Always clears first, so with no devices the container is left empty.
        mBinding.functionComponentCardView.removeAllViews()

        val isList = mViewModel.mDeviceList.value
        if (isList != null && isList.isNotEmpty()) {
            // A null list is treated as empty, which leads to the single management view.
            getCurrentDeviceModel()?.let { currentDevice ->
                val list = functionComponentList ?: ArrayList()

                mBinding.functionComponentCardView.visibility = View.VISIBLE

                // 提取唯一功能ID
                val uniqueFunctionId = if (list.size == 1) list[0].appFunctionId else null

                // 判断是否需要展示 MyCompontentView
                val shouldShowMyComponentView = list.isEmpty() ||
                        (list.size == 1 && uniqueFunctionId == 21)

                // An empty list, or a single item with function id 21, shows one management view;
                // anything else becomes a grid. So [21] gives the single view and [21, 5] gives
                // the grid.
                if (shouldShowMyComponentView) {
                    // 展示单个配置MyCompontentView
                    val myCompontentView = MyCompontentView(mContext)
                    // The management view opens the component management page for the current
                    // device.
                    myCompontentView.setOnClickListener({
                        val bundle = Bundle()
                        bundle.putSerializable("deviceModel", currentDevice)
                        Navigator.start(mContext, FunctionComponentManagementActivity::class.java, bundle)
                    })

                    // 仅有一个功能时展示其副标题
                    if (list.size == 1) {
                        // The subtitle is set only for a single item with a non-empty subtitle
                        // name.
                        val subtitleName = list[0].subtitleName
                        if (!subtitleName.isNullOrEmpty()){
                            myCompontentView.setSubTitle(subtitleName)
                        }
                    }

                    mBinding.functionComponentCardView.addView(myCompontentView)
                } else {
                    // 展示列表设备功能视图
                    if (activity == null) return
                    // A new RecyclerView and adapter are created on every update rather than
                    // reused.
                    val deviceFunctionListView = RecyclerView(mContext)
                    val adapter = HomeComponentAdapter(WeakReference(activity as AppCompatActivity), currentDevice).apply {
                        // The adapter keeps the watch connection status read at creation time.
                        this.connectStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus()
                        setList(list)
                    }

                    deviceFunctionListView.apply {
                        // Two columns, with 8dp horizontal and vertical spacing and start/end
                        // margins of 12dp and 8dp.
                        layoutManager = GridLayoutManager(this@NewDeviceHomePageFragment.context, 2)
                        // A null item animator turns off the change animations when items update.
                        itemAnimator = null
                        this.adapter = adapter
                        val space = UIHelper.dp2px(8f)
                        addItemDecoration(GridSpacingItemDecoration(2, space, space))
                        layoutParams = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply { marginStart = UIHelper.dp2px(12f); marginEnd = UIHelper.dp2px(8f) }
                    }
                    // 功能点击监听
                    adapter.setItemClickListener{ model, position ->
                        var device: DeviceModel? = null
                        // The click resolves the device from the card on screen, not from the
                        // device captured when the grid was built.
                        val child = mBinding.deviceInfoCardView.getChildAt(0)

                        val list = mViewModel.mFunctionComponentList.value

                        // The position is checked against the current LiveData list, which may
                        // differ from the list this adapter was built with.
                        if (list != null && CollectionUtils.isNotEmpty(list) && position < list.size
                            && mBinding.deviceInfoCardView.getChildAt(0) is DeviceCardView) {
                            device = (child as DeviceCardView).deviceData
                        }

                        // Clicks do nothing when no DeviceCardView is shown or the fragment is
                        // detached.
                        if (device == null) return@setItemClickListener
                        if (activity == null) return@setItemClickListener

                        //跳转功能详情
                        FunctionComponentHelper.jumpToFunctionComponentDetailPage(WeakReference(activity as AppCompatActivity), model, device)

                        //埋点  component_click    点击_首页：快捷入口
                        val sourceUri = BuryPointManager.sourcePageId
                        val happenTime = System.currentTimeMillis()
                        // The position is reported one-based (position + 1) together with the
                        // component id, name and connection status.
                        val extendInfo = GsonFactory.getSingletonGson().toJson(ComponentConnectExtendInfo(model.id.toString(), model.name.toString(), (position + 1).toString(), HistoryDeviceConnectedHelper.getConnectWatchStatus(), BuryPointManager.launchId, BuryPointManager.sessionId))
                        BuryPointManager.postEvent("click", "component_click", "homePage", sourceUri, happenTime, extendInfo)
                    }
                    mBinding.functionComponentCardView.addView(deviceFunctionListView)
                }
            }
        }
    }

    /**
     * 刷新配件功能
     */
    private fun refreshFunctionComponentView() {
        if (mBinding.functionComponentCardView.childCount > 0) {
            if (mViewModel.mFunctionComponentList.value != null && CollectionUtils.isNotEmpty(mViewModel.mFunctionComponentList.value)) {
                functionAdapter?.refreshSubTitle()
            }
        }
    }

    /**
     * 切换设备
     */
    private fun switchDevice(device: DeviceModel) {
        // If the card already shows a device with the same mac, nothing is switched or reported.
        if (mBinding.deviceInfoCardView.childCount > 0 && mBinding.deviceInfoCardView.getChildAt(0) != null && mBinding.deviceInfoCardView.getChildAt(0) is DeviceCardView) {
            //当前展示的设备与目标相同则不切换
            val deviceCardView = mBinding.deviceInfoCardView.getChildAt(0) as DeviceCardView
            val it = deviceCardView.deviceData!!
            if (it.mac == device.mac) return
        }

        // Shows the new device, then asks for its components and ads, and records it as the last
        // used device in the device service.
        showDeviceView(device)
        //展示配件功能列表
        mViewModel.getFunctionComponentList(device)
        //展示广告数据
        mViewModel.getAdvertisingInfoByDevice(device)
        //记录为最后使用的设备
        ServiceManager.getDeviceService().switchLastDevice(device.mac)

        //埋点  myApp_click    点击_我的应用
        BuryPointManager.postEvent("click", "myApp_click", "homePage", BuryPointManager.sourcePageId, System.currentTimeMillis(), Gson().toJson(IndexFuncClickExtendInfo("4", device.productId.toString(), device.name.toString(), BuryPointManager.launchId, BuryPointManager.sessionId)))
    }

    /**
     * 广告设置
     */
    private fun showAdversting(deviceAdvertisingInfo: DeviceBannerAdModel?) {
        val isList = mViewModel.mDeviceList.value

        // The benefits banner or the game slot owns the ad container, so device ads are not shown
        // while either one is on.
        if (isBenefitsBannerEnabled() || isHomeGameSlotEnabled()) {
            return
        }

        // Nothing is shown without bound devices.
        if (isList == null || isList.isEmpty()) {
            return
        }

        val device = getCurrentDeviceModel()

        // A missing ad, an empty image or no current device hides the container.
        if (deviceAdvertisingInfo == null || deviceAdvertisingInfo.img.isNullOrEmpty() || device == null) {
            mBinding.deviceAdvertisingContainer.visibility = View.GONE
            return
        }

        mBinding.deviceAdvertisingContainer.visibility = View.VISIBLE
        // The image loads after the container becomes visible and is laid out.
        mBinding.deviceAdvertisingContainer.post({
            ImageUtil.load(mBinding.deviceAdversting, deviceAdvertisingInfo.img)
        })

        //埋点  homepagebanner_click    点击_首页banner    exposure_status -> 点击 1->yes; 非1->no
        val homePageBannerExtendInfo = HomePageBannerExtendInfo(deviceAdvertisingInfo.id.toString(), deviceAdvertisingInfo.jumpVo.jumpType.toString(), deviceAdvertisingInfo.jumpVo.jumpInfo.toString(), deviceAdvertisingInfo.jumpVo.extendInfo.toString(), "1", BuryPointManager.launchId, BuryPointManager.sessionId)
        //点击跳转
        mBinding.deviceAdversting.setOnClickListener {
            if(activity == null) return@setOnClickListener
            // A click jumps through the ad's jump data for the current device; nothing happens if
            // the fragment is detached.
            FunctionComponentJumpHelper.detailPageJump(WeakReference(activity as AppCompatActivity), deviceAdvertisingInfo.jumpVo, device)
            BuryPointManager.postEvent("exposure", "homepagebanner_click", "homePage", BuryPointManager.sourcePageId, System.currentTimeMillis(), Gson().toJson(homePageBannerExtendInfo))
        }

        //埋点  homepagebanner_exposure    显示_首页banner    exposure_status -> yes  -> 曝光
        BuryPointManager.postEvent("exposure", "homepagebanner_exposure", "homePage", BuryPointManager.sourcePageId, System.currentTimeMillis(), Gson().toJson(homePageBannerExtendInfo))
    }

    /**
     * 添加一个视频 tab
     */
    private fun addFeedVideoFragment(key: String, channelName: String, title: String) {
        val fragment = HomepageFeedVideoFragment.newInstance(key, channelName)
        LogUtils.d(TAG, "addFeedVideoFragment: " + key + " channelName: " +channelName)
        fragments.add(fragment)
        titles.add(title)
        mBinding.viewPage.adapter?.notifyDataSetChanged()
    }

    /**
     * Replaces both lists with a single ad-feed tab and passes the given device, possibly null, to
     * that tab's music gate. The title comes from the common tab_watch_ad string.
     */
    private fun rebuildHomeFeedFragments(device: DeviceModel? = null) {
        fragments = ArrayList()
        titles = ArrayList()
        val deviceVideoFragment = HomepageFeedVideoFragment.newInstance("feed_ad", "feed_ad")
        fragments.add(deviceVideoFragment)
        titles.add(getString(R.string.tab_watch_ad))
        deviceVideoFragment.onMusicGateChanged(device)
    }

    private fun bindHomeFeedPagerAdapter() {
        // The adapter is tied to this fragment and reads the fragments field on every call, so a
        // rebuilt list is what it sees next time.
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            // Hands back the prebuilt instance for this position rather than creating a new
            // fragment.
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
    }

    private fun maybeSwitchHomeFeed(device: DeviceModel?) {
        if (!::fragments.isInitialized || fragments.isEmpty()) return
        val deviceAdTab = fragments[0].let { it as? HomepageFeedVideoFragment } ?: return
        deviceAdTab.onMusicGateChanged(device)
    }

    private fun addShortPlayFragment() {
        //按开关决定是否展示短剧tab
        val feedShortTab = DJUtils.feedShortTab()
        LogUtils.d("DJUtils", "addShortPlayFragment: feedShortTab = " + feedShortTab)
        if (feedShortTab) {
            val shortPlayFragment: DramaHomeFragment = DramaHomeFragment.newInstance()
            LogUtils.d(TAG, "addShortPlayFragment: 短剧")
            fragments.add(shortPlayFragment)
            titles.add(getString(R.string.short_play))
            mBinding.viewPage.adapter?.notifyDataSetChanged()
        }
    }

    private fun showUpdateDialog(
        deviceUpdateModel: DeviceUpdataModel?,
        deviceModel: DeviceModel?,
    ) {
        // Needs both the update model and the device; otherwise nothing is shown.
        if (deviceUpdateModel != null && deviceModel != null) {
            // An update already on screen blocks a second dialog; a new dialog is created once the
            // earlier one is no longer showing.
            if (updateDialog?.isShowing == true) return
            val mac = deviceModel.mac
            updateDialog = DeviceUpdateDialog(mContext, mac, deviceUpdateModel)
            updateDialog?.show()
        }
    }

    private fun getCurrentDeviceModel(): DeviceModel? {
        val value = mViewModel.mDeviceList.value
        // Null when the list is null or empty.
        if (value == null || value.isEmpty()) {
            return null
        }
        // Defaults to the first listed device and is overridden by the device on the card when a
        // DeviceCardView is shown. With list [A, B] and B on the card, the result is B; with the
        // add card or an empty container, it is A.
        var currentModel: DeviceModel? = value[0]
        if (mBinding.deviceInfoCardView.childCount > 0
            && mBinding.deviceInfoCardView.getChildAt(0) != null
            && mBinding.deviceInfoCardView.getChildAt(0) is DeviceCardView
        ) {
            val deviceCardView = mBinding.deviceInfoCardView.getChildAt(0) as DeviceCardView
            currentModel = deviceCardView.deviceData as DeviceModel
        }
        return currentModel
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-checks connection status and may start the one-time firmware check.
        refreshConnectStatus()
        //刷新签到横条状态和任务完成进度
        refreshCheckinBar()
        refreshDietEntry()
        refreshAiChatRoomEntry()
        refreshProfileCompleteBanner()
        // Re-binds the game slot on every resume when it is enabled.
        setupHomeGameSlot()
        // 首页浮动入口：开关开启时刷新红点
        if (PlansHomeEntryHelper.isEntryEnabled()) {
            // The badge refresh runs in a coroutine on the view lifecycle scope, so it is
            // cancelled with the view.
            viewLifecycleOwner.lifecycleScope.launch {
                PlansHomeEntryHelper.refreshBadge(mBinding.plansFloatEntry.badgeView)
            }
        }
        //发布视频入口曝光点
        uploadPublishVideoExposure()

        //短剧入口曝光
        uploadShotVideoTabExposure()
    }

    private fun isHomeGameSlotEnabled(): Boolean {
        return HomeSlotConfig.isGameTakeover()
    }

    private fun setupHomeGameSlot() {
        // Both the slot config and the "game" function switch must be on; otherwise the container
        // is left as it is.
        if (!isHomeGameSlotEnabled() || !FunctionSwitchManager.getSwitchByButtonId("game").status) {
            return
        }
        // Binds into the shared ad container and card, which showAdversting leaves alone while the
        // slot is enabled.
        HomeGameSlotBinder.bind(activity, mBinding.deviceAdvertisingContainer, mBinding.deviceAdverstingCard)
    }

    private fun isBenefitsBannerEnabled(): Boolean {
        return AbTestHelper.isBenefitsEnabled()
    }

    private fun setupBenefitsBanner() {
        // With the flag off, the ad container keeps its normal behavior.
        if (!isBenefitsBannerEnabled()) return
        // Shows the container but hides the ad card, so only the benefits banner appears in it.
        mBinding.deviceAdvertisingContainer.visibility = View.VISIBLE
        mBinding.deviceAdverstingCard.visibility = View.GONE
        mBinding.benefitsBannerEntry.visibility = View.VISIBLE
        // Exposure is posted each time initViews runs with the flag on.
        postBenefitsEvent("exposure", "benefits_exposure", SCENE_BENEFITS_HOME_CARD)
        mBinding.benefitsBannerEntry.setOnClickListener {
            postBenefitsEvent("click", "benefits_click", SCENE_BENEFITS_HOME_CARD)
            val bundle = Bundle()
            val url = H5UrlHelper.getBenefitsUrl()
            if (url.isNotEmpty()) {
                bundle.putString("benefits_url", url)
            }
            // Opens the "/appPage/benefits" route; the URL extra is added only when the helper
            // returns a non-empty URL.
            Navigator.start(context, "/appPage/benefits", bundle)
        }
    }

    private fun postBenefitsEvent(actionType: String, originalActionName: String, scene: Int) {
        val sourceUri = BuryPointManager.sourcePageId
        val happenTime = System.currentTimeMillis()
        // Extend info carries only the scene number, which is 1 for the home card.
        val extendInfo = GsonFactory.getSingletonGson().toJson(BenefitsExtendInfo(scene))
        BuryPointManager.postEvent(actionType, originalActionName, "homePage", sourceUri, happenTime, extendInfo)
    }

    private fun postFunTestEvent(actionType: String, originalActionName: String) {
        val sourceUri = BuryPointManager.sourcePageId
        val happenTime = System.currentTimeMillis()
        val extendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        BuryPointManager.postEvent(actionType, originalActionName, "homePage", sourceUri, happenTime, extendInfo)
    }

    private fun setupQuCeFloat() {
        if (!AbTestHelper.isBenefitsEnabled()) return
        val quCeFloat = mBinding.quCeFloat
        quCeFloat.visibility = View.VISIBLE
        postFunTestEvent("exposure", "funTest_exposure")
        quCeFloat.setOnClickListener {
            postFunTestEvent("click", "funTest_click")
            val ctx = quCeFloat.context ?: return@setOnClickListener
            val intent = Intent(ctx, LocalH5Activity::class.java)
            val url = H5UrlHelper.getFunTestUrl()
            if (url.isNotEmpty()){
                intent.putExtra("url", url)
            }else {
                intent.putExtra("h5Path", "h5/test-collection/index.html")
            }
            ctx.startActivity(intent)
        }
    }

    /**
     * 短剧入口曝光
     */
    private fun uploadShotVideoTabExposure() {
        // Posted on every resume while the short-play switch is on, as a channel exposure for
        // "shortplay".
        if (DJUtils.feedShortTab()) {

            //短剧入口曝光  channel_exposure 首页-频道曝光
            val exitChannelExtendInfo = ExitChannelExtendInfo("shortplay", 0L, BuryPointManager.launchId, BuryPointManager.sessionId)
            val json = GsonFactory.getSingletonGson().toJson(exitChannelExtendInfo)
            BuryPointManager.postEvent("exposure", "channel_exposure", "homePage", BuryPointManager.sourcePageId, System.currentTimeMillis(), json)
        }
    }

    /**
     * 添加设备弹框位置
     */
    private fun getAddDeviceWindowLocation(addDevice: View): IntArray {
        // x is the screen width minus 232dp and a further 10dp; y is the button's bottom minus
        // 18dp. At density 3 on a 1080px screen that gives x = 1080 - 696 - 30 = 354.
        return intArrayOf(
            resources.displayMetrics.widthPixels - UIHelper.dp2px(232F) - UIHelper.dp2px(10F),
            getAddDeviceWindowBottomY(addDevice) - UIHelper.dp2px(18F)
        )
    }

    private fun getAddDeviceIconWindowLocation(addDevice: View): IntArray {
        // Fixed 3dp x, and y at the button's bottom minus 34dp plus 4dp, which is bottom minus
        // 30dp.
        return intArrayOf(
            UIHelper.dp2px(3F),
            getAddDeviceWindowBottomY(addDevice) - UIHelper.dp2px(34F) + UIHelper.dp2px(4F)
        )
    }

    /**
     * Bottom edge of the view in window coordinates minus the status bar height; a top of 200px, a
     * height of 90px and a 75px status bar give 215.
     */
    private fun getAddDeviceWindowBottomY(addDevice: View): Int {
        val location = IntArray(2)
        addDevice.getLocationInWindow(location)
        return location[1] + addDevice.height - getStatusBarHeight()
    }

    private fun getStatusBarHeight(): Int {
        // Reads the platform's status_bar_height dimen by name; when it is not found the height
        // counts as 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * 重连
     */
    private fun reconnect(device: DeviceModel) {
        // Devices without BLE get a toast and no connection attempt.
        if (!BleUtils.isSupportBle()) {
            ToastUtils.showToast(mContext.getString(R.string.tip14))
            return
        }
        val service = ServiceManager.getDeviceService()


        // 耳机类设备使用耳机服务判断连接状态
        if (device.productId == 7 || device.productId == 23) {
            // Product ids 7 and 23 check the headset service and stop if already connected, with
            // no sync.
            val headsetService = ServiceManager.getHeadsetService()
            if (headsetService.isConnected(device.mac)) {
                return
            }
        } else {
            // Other products that are already connected just sync. A mac that is currently
            // connecting is left alone, so repeated calls do not restart a pending connection.
            if (service.isConnected(device.mac)) {
                service.syncData()
                return
            }

            if (TextUtils.equals(device.mac, service.connectingMac)) {
                LogUtils.i(TAG, "reconnect skip cause connecting: " + device.mac)
                return
            }
        }
        // The actual connect happens only after the BLE permission group is granted.
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {//有权限
                if (BleUtils.isBlueEnable()) {
                    // An empty mac skips the connect. Otherwise any running connection is
                    // cancelled and this mac is recorded as the last device first.
                    if (!TextUtils.isEmpty(device.mac)) {
                        service.cancelConnect()
                        service.switchLastDevice(device.mac)
                        // Product 7 connects through the headset service, 23 through the headset
                        // service with 23 passed along, 17 starts no connection, and every other
                        // product uses the device service.
                        when (device.productId) {
                            7 -> {
                                val headsetService = ServiceManager.getHeadsetService()
                                headsetService.connectDevice(device.mac)
                            }
                            23 -> {
                                val headsetService = ServiceManager.getHeadsetService()
                                headsetService.connectDevice(
                                    device.mac,
                                    23
                                )
                            }
                            17 -> {

                            }
                            else -> service.connectDevice(device.mac)
                        }
                    }
                } else {
                    // With Bluetooth off, the code tries to turn it on and shows a toast only when
                    // that attempt returns false.
                    if (!BleUtils.openBle(context)) {
                        ToastUtils.showToast(
                            context?.getString(R.string.device_not_open_tip)
                        )
                    }
                }
            }

            // Denial only shows a toast; no retry is scheduled.
            override fun onDenied() {
                ToastUtils.showToast(
                    context?.getString(R.string.tip37)
                )

            }

            // The permission rationale is a snackbar on the top activity's decor view; with no top
            // activity, none is shown.
            override fun onShowDesc(): Snackbar? {
                val activity = ActivityUtils.getTopActivity() ?: return null
                return PermissionsTipHelper.showDesc(
                    activity.window.decorView,
                    "LOCATION"
                )
            }
        }, *PermissionGroup.BLE_PERMISSIONS)

    }

    /**
     * Device-state events refresh the card and sync on connect; sync-complete events refresh
     * component subtitles and health data. It is registered in addObserve and removed in
     * onDestroyView.
     */
    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                refreshConnectStatus()
                // Only the connected state triggers a sync; other state codes just refresh the
                // card.
                if (code == DeviceState.STATE_CONNECTED) {
                    ServiceManager.getDeviceService().syncData()
                }
            } else if (type == EventType.TYPE_SYNC_OVER) {
                // After a sync finishes, the grid subtitles and the accessory health data are
                // refreshed.
                refreshFunctionComponentView()
                //刷新健康数据
                refreshEquipmentFunctionHealthData()
            }
        }
    }

    private fun isConnect(it: DeviceModel): Boolean {
        // Headset products 7 and 23 ask the headset service, product 17 counts as connected
        // without any query, and all others ask the device service.
        if (it.productId == 7 || it.productId == 23) {
            val headsetService = ServiceManager.getHeadsetService()
            return headsetService.isConnected(it.mac)
        } else if (it.productId == 17) {
            return true
        } else {
            return ServiceManager.getDeviceService().isConnected(it.mac)
        }
    }

    /**通知刷新列表 */
    fun sendRefreshEvent() {
        // Guards the lateinit list so a refresh before the feed is built only logs a warning.
        if (!::fragments.isInitialized || fragments.isEmpty()) {
            LogUtils.w(TAG, "sendRefreshEvent: fragments 尚未初始化，跳过")
            return
        }

        // Only the first tab is refreshed, and only when it is a feed video fragment; its category
        // id identifies which feed reloads.
        val page = fragments[0]
        val homepageFeedVideoFragment = page as? HomepageFeedVideoFragment
        if (homepageFeedVideoFragment != null) {
            WKVideoEventMgr.getRefreshHomePageFeedVideoEvent().post(homepageFeedVideoFragment.categoryId)
        }
    }

    /**通知大家显示隐藏 */
    fun sendShowOrHidePopular(status: String) {
        // Posts a Pair of "follow" and the show or hide key on the popular event bus.
        Pair("follow", status).let { WKVideoEventMgr.getRefreshPopularEvent().post(it) }
    }

    override fun onHomeFeedVideoNetworkDataChanged(hasNetworkData: Boolean) {
        // The feed fragment reports whether network data exists, and the title row follows it.
        mBinding.llTitle.visibility = if (hasNetworkData) View.VISIBLE else View.GONE
    }

    /**
     * Drops the bus subscriptions and the device-service listener so nothing calls into this view
     * after it is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        EventMgr.getDeviceListChange().unsubscribe(this)
        EventMgr.getConnectedEvent().unsubscribe(this)
        EventMgr.getSwitchDeviceEvent().unsubscribe(this)
        EventMgr.getFunctionComponentUpdateEvent().unsubscribe(this)
        EventMgr.getNorthStarConfigUpdated().unsubscribe(this)
        // Removes mCallback, the one listener registered in addObserve.
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }

    /**
     * 设置引导弹窗回调监听
     */
    private var guideDialogShowListener: GuideDialogShowListener? = null

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    fun setOnGuideDialogListener(listener: GuideDialogShowListener) {
        this.guideDialogShowListener = listener
    }

    /**
     * Callbacks for when the guide dialog appears and when it is dismissed.
     */
    interface GuideDialogShowListener {
        fun onGuideShow()

        fun onDismiss()

    }

    companion object {
        /**
         * Name of the private SharedPreferences file and the key that record whether the widget
         * guide was opened.
         */
        private const val SP_WIDGET_GUIDE = "widget_guide_sp"
        private const val KEY_GUIDE_SHOWN = "guide_shown"
        /**
         * Scene number sent with benefits events from the home card.
         */
        private const val SCENE_BENEFITS_HOME_CARD = 1
    }

    /**
     * Keeps the widget guide entry's exposure to one report per fragment instance.
     */
    private var widgetGuideEntryShownReported = false

    /**
     * False until markWidgetGuideShown writes true, which happens on the first click.
     */
    private fun isWidgetGuideShown(): Boolean {
        return mContext.getSharedPreferences(SP_WIDGET_GUIDE, Context.MODE_PRIVATE)
            .getBoolean(KEY_GUIDE_SHOWN, false)
    }

    /**
     * apply writes in the background; the entry is also hidden directly in openWidgetGuide, so
     * nothing waits for the write.
     */
    private fun markWidgetGuideShown() {
        mContext.getSharedPreferences(SP_WIDGET_GUIDE, Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_GUIDE_SHOWN, true).apply()
    }

    private fun updateWidgetGuideVisibility() {
        // The entry needs both the desktop-widget A/B flag and a guide that has never been opened.
        val enabled = NorthStarABManager.getABTestBoolean("superAppServiceConfig/enableDesktopWidget", false)
        val shouldShow = enabled && !isWidgetGuideShown()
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
        // Marked before opening, so the entry stays hidden on later visits even if the guide page
        // is left at once.
        markWidgetGuideShown()
        mBinding.flWidgetGuideEntry.visibility = View.GONE
        // Opens the bundled widget_guide page from the app assets through the H5 service, with a
        // fixed title.
        ServiceManager.getH5Service().open(
            mContext, H5Config.Builder()
                .setTitle("添加桌面组件")
                .setUrl("file:///android_asset/widget_guide/index.html")
                .build()
        )
    }
}
