package com.tormeria.howear.view.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.device.DevicePerfOpt
import com.tormeria.feature.device.dialog.DeviceUpdateDialog
import com.tormeria.feature.newsdaily.ui.NewsDailyHomeEntryHelper
import com.tormeria.feature.plans.ui.PlansHomeEntryHelper
import com.tormeria.feature.plans.ui.PlansNav
import com.tormeria.feature.user.viewmodel.UserInfoViewModel
import com.tormeria.feature.wkvideo.cache.PreloadManager
import com.tormeria.howear.databinding.NewFragmentDeviceHomepageV2Binding
import com.tormeria.howear.view.home.connectivity.DeviceContainerConnectivityMonitor
import com.tormeria.howear.view.home.device.view.HomeV2BelowCardsView
import com.tormeria.howear.view.home.device.view.WatchConnectCardView
import com.tormeria.howear.view.home.dialog.DeviceAddDialog
import com.tormeria.howear.view.home.feedvideo.OnHomeFeedVideoDataListener
import com.tormeria.howear.view.home.viewmodel.DeviceHomePageViewModel
import com.tormeria.howear.view.newmain.home.BenefitsActivity
import kotlinx.coroutines.launch

class NewDeviceHomePageFragmentV2 : BaseFragment<DeviceHomePageViewModel, NewFragmentDeviceHomepageV2Binding>(), OnHomeFeedVideoDataListener {

    companion object {
        private const val KEY_GUIDE_SHOWN = "guide_shown"
        private const val SCENE_BENEFITS_HOME_CARD = 1
        private const val SP_WIDGET_GUIDE = "widget_guide_sp"
    }

    interface GuideDialogShowListener {
        fun onDismiss()

        fun onGuideShow()
    }

    private val COOLDOWN_TIME = 1000L
    private var lastClickTime = 0L

    private var guideDialogShowListener: GuideDialogShowListener? = null
    private val KEY_HIDE_POPULAR = "hide"
    private val KEY_SHOW_POPULAR = "show"
    private val KEY_PROFILE_GUIDE_BANNER_CLOSED = "profile_guide_banner_closed"

    private var addDeviceDialog: DeviceAddDialog? = null
    private var aiChatRoomExposureReported = false
    private var feedPagerCallbackRegistered = false
    lateinit var fragments: ArrayList<Fragment>
    private var homeV2BelowCardsView: HomeV2BelowCardsView? = null
    private var isLoadBanner = false
    private var pendingProfileGuideDefaultUpdate = false
    private lateinit var titles: ArrayList<String>
    private var updateDialog: DeviceUpdateDialog? = null
    private var widgetGuideEntryShownReported = false
    /**
     * Int.MIN_VALUE matches no real offset, so the first qualifying offset is always logged.
     */
    private var lastScrollDbgOffset = Int.MIN_VALUE

    private val userInfoViewModel: UserInfoViewModel by viewModels()

    private lateinit var functionAdapter: com.tormeria.howear.view.device.home.adapter.HomeComponentAdapter

    private var mDeviceListDialog: com.tormeria.howear.view.home.dialog.HomepageDeviceListDialog? = null

    private var watchConnectCardView: WatchConnectCardView? = null
    private val mCallback: com.tormeria.commponent.module.device.OnEventListener =
        object : com.tormeria.commponent.module.device.OnEventListener {
            override fun onEvent(type: com.tormeria.commponent.module.device.EventType, code: Int, data: Any?) {
                // On a state change the connection display is refreshed; a connect also starts a
                // sync, and its TYPE_SYNC_OVER event refreshes the health panels below.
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

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        val llContainer = mBinding.llContainer
        // Captured once before the listener so each inset dispatch adds the status bar height to
        // the original padding; reading paddingTop inside the listener would grow it on every
        // dispatch.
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
        // Forces a fresh inset dispatch, since the listener misses insets already delivered before
        // it was attached.
        ViewCompat.requestApplyInsets(llContainer)
        mBinding.flWidgetGuideEntry.setOnClickListener { openWidgetGuide() }
        updateWidgetGuideVisibility()
        setupBenefitsBanner()
        setupHomeGameSlot()

        mViewModel.initShowConfig()

        setupDeviceContainerConnectivity()

        initFeedVideoPage()

        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                dumpHomeScroll("refresh-start")
                // Ends the refresh animation after 300 ms, whether or not the reloads below have
                // finished.
                refreshLayout.finishRefresh(300)
                sendRefreshEvent()
                //每次刷新后展开顶部的app bar布局
                mBinding.homeAppbarLayout.postDelayed({
                    // Expands without animation so the jump is not visible.
                    mBinding.homeAppbarLayout.setExpanded(true, false)
                    dumpHomeScroll("refresh-settled")
                }, 1200)
                // 未跳过视频预加载时，刷新即清除预加载任务
                if (!DevicePerfOpt.shouldSkipVideoPreload()) {
                    PreloadManager.getInstance().removeAllPreloadTask()
                }
                // With devices already loaded, the list is refreshed from the network around the
                // current device and a sync is started; otherwise the whole list is reloaded.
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

        mBinding.homeAppbarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            val totalScrollRange = mBinding.homeAppbarLayout.totalScrollRange
            // verticalOffset runs from 0 when fully expanded to -totalScrollRange when fully
            // collapsed; with a range of 600, collapsed is -600.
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
            // Only a positive layout top counts as placed. For example, top 500 with offset -480
            // gives 20, which is inside ±40 and counts as reaching the top.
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
        mBinding.homeAppbarLayout.post { dumpHomeScroll("init") }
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

    private fun setupDeviceContainerConnectivity() {
        // With the flag off, the offline banner is hidden and the connectivity monitor is never
        // started.
        if (!mViewModel.getWeakNetworkP0Enabled()) {
            mBinding.deviceOfflineBanner.root.visibility = View.GONE
            return
        }
        // The application context keeps the monitor from holding this fragment's activity.
        DeviceContainerConnectivityMonitor.start(requireContext().applicationContext)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeDeviceContainerConnectivity()
            }
        }
    }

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
            // The fragment may be detached before the posted block runs; binding then would touch
            // a missing view lifecycle.
            if (!isAdded) return@post
            NewsDailyHomeEntryHelper.bind(
                owner = viewLifecycleOwner,
                toastContainer = if (NewsDailyHomeEntryHelper.isTopEntryEnabled()) toastContainer else null,
                audioBarContainer = audioBarContainer,
            )
        }
    }

    private fun initPlansFloatEntry() {
        PlansHomeEntryHelper.bind(
            viewLifecycleOwner,
            mBinding.plansFloatEntry,
        ) {
            PlansNav.openHome(mContext)
        }
    }

    private fun initDietEntry() {
        if (!NorthStarABManager.getABTestBoolean("superAppMyPageConfig/enableDietEntry", false)) {
            mBinding.dietEntryCard.visibility = View.GONE
            return
        }
        // Exposure is reported only when the entry is enabled, once per initViews.
        postDietEntryEvent("exposure", "homePage_dietEntry_exposure")
        mBinding.dietEntryCard.setOnClickListener { openDietPageFromV2() }
        mBinding.dietEntryCard.visibility = View.VISIBLE
        refreshDietEntry()
    }

    private fun hideLegacyDietEntryForWatchV2() {
        mBinding.dietEntryCard.visibility = View.GONE
    }

    private fun restoreLegacyDietEntryIfNeeded() {
        // Checks the same flag as initDietEntry so restoring after the watch V2 hide never shows a
        // disabled entry.
        if (!NorthStarABManager.getABTestBoolean("superAppMyPageConfig/enableDietEntry", false)) {
            mBinding.dietEntryCard.visibility = View.GONE
            return
        }
        mBinding.dietEntryCard.visibility = View.VISIBLE
        refreshDietEntry()
    }

    private fun openDietPageFromV2() {
        postDietEntryEvent("click", "homePage_dietEntry_click")
        val intent = Intent(mContext, BenefitsActivity::class.java).apply {
            // Sends BenefitsActivity to its diet sub path instead of its default page.
            putExtra("benefits_asset_sub_path", "diet")
        }
        mContext.startActivity(intent)
    }

}
