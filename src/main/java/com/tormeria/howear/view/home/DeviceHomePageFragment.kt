/*
 * Builds and drives the home page of the main screen: a search bar, a device section, function
 * component cards, one shared slot for an ad, benefits card or game card, a set of entry cards
 * switched by A/B flags, and a ViewPager2 of feed pages linked to a TabLayout. initViews wires the
 * views and entry cards. addObserve subscribes to the view model's LiveData, the EventMgr buses
 * and a device service listener, and onDestroyView removes those subscriptions again. Device data
 * flows from mDeviceList into the card inside deviceInfoCardView. getCurrentDeviceModel treats
 * that card's device as the selected one, so most handlers read the selection back from the view
 * rather than from the list. onResume re-reads connection, check-in, diet, chat, game and badge
 * state and re-posts the exposure events that are sent on each resume.
 */
package com.tormeria.howear.view.home

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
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
import com.tormeria.common.helper.H5UrlHelper
import com.tormeria.common.helper.HomeConfigHelper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.opts.DeviceBannerAdModel
import com.tormeria.common.network.entity.other.DeviceUpdataModel
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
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
import com.tormeria.feature.wkvideo.activity.ImageTextFeedFragment
import com.tormeria.feature.wkvideo.cache.PreloadManager
import com.tormeria.feature.wkvideo.search.MediaSearchHomeActivity
import com.tormeria.feature.wkvideo.shortplay.DJUtils
import com.tormeria.feature.wkvideo.shortplay.DramaHomeFragment
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import com.tormeria.howear.R as HowearR
import com.tormeria.howear.databinding.FragmentDeviceHomepageBinding
import com.tormeria.howear.diet.BoardReq
import com.tormeria.howear.diet.BoardWrapper
import com.tormeria.howear.diet.DietApiResp
import com.tormeria.howear.diet.DietRetrofit
import com.tormeria.howear.diet.DietTokenProvider
import com.tormeria.howear.game.XWGameHelper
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
import com.tormeria.howear.view.home.device.DeviceConnectedHelper
import com.tormeria.howear.view.home.device.view.DeviceAddCardView
import com.tormeria.howear.view.home.device.view.DeviceCardView
import com.tormeria.howear.view.home.device.view.DeviceComponentFillMultipleCardView
import com.tormeria.howear.view.home.dialog.DeviceAddDialog
import com.tormeria.howear.view.home.dialog.HomepageDeviceListDialog
import com.tormeria.howear.view.home.feedvideo.HomepageFeedVideoFragment
import com.tormeria.howear.view.home.slot.HomeGameSlotBinder
import com.tormeria.howear.view.home.slot.HomeSlotConfig
import com.tormeria.howear.view.home.viewmodel.DeviceHomePageViewModel
import com.tormeria.howear.view.newmain.home.BenefitsActivity
import com.tormeria.howear.view.webview.LocalH5Activity
import com.tormeria.module.ap.SignInMgr
import com.tormeria.module.ap.TaskMgr
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.text.toIntOrNull

class DeviceHomePageFragment : BaseFragment<DeviceHomePageViewModel, FragmentDeviceHomepageBinding>() {

    /**
     * Pages for the ViewPager2 adapter, kept index-for-index with titles. Tabs read
     * titles[position] and sendRefreshEvent indexes this list by the selected tab, so items are
     * only ever appended to both lists together.
     */
    lateinit var fragments: ArrayList<Fragment>
    private lateinit var titles: ArrayList<String>
    /**
     * Holds the time of the last tab reselect that caused a refresh. With COOLDOWN_TIME, a
     * reselect at 5600 ms after one at 4500 ms refreshes (1100 > 1000), while one at 5000 ms is
     * ignored (500 ≤ 1000).
     */
    private var lastClickTime = 0L
    private val COOLDOWN_TIME = 1000L // 1 seconds in milliseconds
    /**
     * These strings go out as the second half of a ("follow", status) pair when the app bar is
     * fully collapsed or fully expanded.
     */
    private val KEY_SHOW_POPULAR = "show"
    private val KEY_HIDE_POPULAR = "hide"
    /**
     * The dialogs are kept in fields so that a second tap on the same control dismisses the one
     * already showing instead of opening another.
     */
    private var addDeviceDialog: DeviceAddDialog? = null
    private var mDeviceListDialog: HomepageDeviceListDialog? = null
    private var updateDialog: DeviceUpdateDialog? = null
    private var functionAdapter: HomeComponentAdapter? = null
    private var guideDialogShowListener: GuideDialogShowListener? = null
    /**
     * refreshAiChatRoomEntry runs from initViews, onResume and config updates. This flag limits
     * the entry exposure report to once for the life of this fragment object.
     */
    private var aiChatRoomExposureReported = false
    /**
     * updateWidgetGuideVisibility uses this flag the same way, so the widget guide exposure is
     * posted at most once per fragment object.
     */
    private var widgetGuideEntryShownReported = false

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        // 给 homeTitleBar 留出 statusBar 高度
        val parentView = mBinding.homeTitleSearchContainer.parent as? View
        if (parentView != null) {
            val originalPaddingTop = parentView.paddingTop
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(parentView) { v, insets ->
                val statusBarTop = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars()).top
                v.setPadding(v.paddingLeft, originalPaddingTop + statusBarTop, v.paddingRight, v.paddingBottom)
                insets
            }
            // Forces an inset pass, so the padding is applied even if insets were dispatched
            // before the listener was attached.
            androidx.core.view.ViewCompat.requestApplyInsets(parentView)
        }

        mBinding.flWidgetGuideEntry.setOnClickListener { openWidgetGuide() }
        updateWidgetGuideVisibility()
        setupBenefitsBanner()
        setupHomeGameSlot()
        mViewModel.initShowConfig()
        // A tap always sends sourcePageId. When hot search is on, it also sends the text and index
        // currently shown in the rotating banner, so the search page can start from that query.
        // jumpRnSearchPageEnable picks the "/rn/search" route over the native search activity.
        mBinding.homeTitleSearchContainer.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            val bundle = Bundle()
            bundle.putString("sourcePageId","homePage")
            if (mViewModel.hotSearchEnable){
                val query: String? = mBinding.searchTextBanner.getCurrentText()
                val queryIndex: Int = mBinding.searchTextBanner.getCurrentPosition()
                bundle.putString("hotSearchQuery", query)
                bundle.putInt("hotSearchQueryIndex", queryIndex)
            }
            if(!mViewModel.jumpRnSearchPageEnable){
                Navigator.start(activity, MediaSearchHomeActivity::class.java, bundle)
            }else{
                Navigator.start(activity, "/rn/search", bundle)
            }

        }

        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Ends the refresh header animation after 300 ms, whatever the outcome. The
                // reloads below go on after that.
                refreshLayout.finishRefresh(300)
                sendRefreshEvent()
                // Pending preload tasks are dropped before the feed is asked to reload.
                PreloadManager.getInstance().removeAllPreloadTask()
                // When devices are known, the list is refreshed from the network using the device
                // currently shown on the card, and a device data sync is started. When there are
                // no devices, the list is loaded from scratch.
                if (mViewModel.mDeviceList.value != null && mViewModel.mDeviceList.value!!.isNotEmpty()) {
                    val deviceModel = getCurrentDeviceModel()
                    mViewModel.refreshDeviceListFromNet(deviceModel)
                    ServiceManager.getDeviceService().syncData()
                } else {
                    mViewModel.refreshDeviceList()
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })
        hideIdleRefreshHeader(mBinding.smartRefreshLayout)

        // verticalOffset equals -totalScrollRange only when the bar is fully collapsed, and 0 only
        // when fully expanded. With a range of 600, -600 sends "hide" and 0 sends "show". Offsets
        // in between send nothing, and the same status can be posted many times while the bar
        // rests at an end.
        mBinding.homeAppbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset == -mBinding.homeAppbarLayout.totalScrollRange) {
                // 完全收起
                sendShowOrHidePopular(KEY_HIDE_POPULAR)
            }
            if (verticalOffset == 0) {
                // 完全展开
                sendShowOrHidePopular(KEY_SHOW_POPULAR)
            }
        })

        initPublishVideoView()
        initFeedVideoPage()
        initDeviceView()
        refreshAiChatRoomEntry()
        initReturnUserCard()
        initCheckinBar()
        // The diary card is always hidden here, whatever its state in the layout.
        mBinding.diaryEntryCard.visibility = View.GONE
        initDietEntry()
        initAiMusicEntry()
        initPlansFloatEntry()
        initNewsDailyEntry()
    }

    /**
     * When the whole entry is off, both the top toast and the audio bar are hidden. When only the
     * top entry is off, the top entry is hidden, but the audio bar is still bound with a null top
     * view.
     */
    private fun initNewsDailyEntry() {
        val topEntry = mBinding.newsDailyToastContainer
        val audioBar = mBinding.newsDailyAudioBarContainer
        val h = NewsDailyHomeEntryHelper
        if (!h.isEntryEnabled()) {
            topEntry.visibility = View.GONE
            audioBar.visibility = View.GONE
            return
        }
        // 顶部入口关闭时隐藏
        if (!h.isTopEntryEnabled()) topEntry.visibility = View.GONE
        // Binding is deferred to the view's message queue. The isAdded check skips it if the
        // fragment was detached before the runnable ran.
        topEntry.post {
            if (!isAdded) return@post
            h.bind(
                viewLifecycleOwner,
                if (h.isTopEntryEnabled()) topEntry else null,
                audioBar,
            )
        }
    }

    /** 计划悬浮入口 */
    private fun initPlansFloatEntry() {
        // Binds the floating plans entry to the view lifecycle; a tap opens the plans home page.
        PlansHomeEntryHelper.bind(viewLifecycleOwner, mBinding.plansFloatEntry) {
            // 点击打开计划首页
            PlansNav.openHome(mContext)
        }
    }

    /** 饮食入口：仅 `superAppMyPageConfig/enableDietEntry` 开启时显示 */
    private fun initDietEntry() {
        // Defaults to false, so the card stays hidden whenever the flag cannot be read.
        val enabled = NorthStarABManager.getABTestBoolean("superAppMyPageConfig/enableDietEntry", false)
        if (!enabled) {
            mBinding.dietEntryCard.visibility = View.GONE
            return
        }
        // The exposure is posted once per view creation, as soon as the card is enabled and before
        // any board data arrives.
        postDietEntryEvent("exposure", "homePage_dietEntry_exposure")
        mBinding.dietEntryCard.setOnClickListener {
            postDietEntryEvent("click", "homePage_dietEntry_click")
            // 从福利页进入饮食页
            val intent = Intent(mContext, BenefitsActivity::class.java)
            // Opens BenefitsActivity with the "diet" sub path, so the diet page is reached through
            // the benefits page.
            intent.putExtra("benefits_asset_sub_path", "diet")
            mContext.startActivity(intent)
        }
        // Fills the subtitle from the network. The same refresh runs again on resume and on each
        // device connection event.
        refreshDietEntry()
    }

    /**
     * Unlike most entries on this page, which send BuryPointManager.baseExtendInfo, diet events
     * carry a NorthStarExtendInfo with a null first field, the "super_app" tag and the current
     * launch and session ids.
     */
    private fun postDietEntryEvent(actionType: String, originalActionName: String) {
        BuryPointManager.postEvent(
            actionType,
            originalActionName,
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(
                com.tormeria.common.burypoint.NorthStarExtendInfo(
                    null, "super_app",
                    BuryPointManager.launchId,
                    BuryPointManager.sessionId
                )
            )
        )
    }

    /** AI 音乐入口：仅开关开启时显示；跳转 `/aimusic/home` */
    private fun initAiMusicEntry() {
        // The flag is read per platform, using the key supplied by NorthStartConfigs, and defaults
        // to off.
        val enabled = NorthStarABManager.getABTestBooleanPerPlatform(
            NorthStartConfigs.aiMusicEntryKey(), false
        )
        if (!enabled) {
            mBinding.aiMusicEntryCard.visibility = View.GONE
            return
        }
        // The card is made visible explicitly rather than relying on the layout's default.
        mBinding.aiMusicEntryCard.visibility = View.VISIBLE
        BuryPointManager.postEvent(
            "exposure",
            "homePage_aiMusicEntry_exposure",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo),
        )
        mBinding.aiMusicEntryCard.setOnClickListener {
            BuryPointManager.postEvent(
                "click",
                "homePage_aiMusicEntry_click",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo),
            )
            Navigator.start(mContext, "/aimusic/home")
        }
    }

    /** 饮食卡片刷新：拉 board 端点更新"已摄入 / 目标"文案 */
    private fun refreshDietEntry() {
        // With a blank token no request is made, and the subtitle keeps whatever text it already
        // has.
        val token = DietTokenProvider.get()
        if (token.isBlank()) return
        // Locale.US keeps the yyyy-MM-dd date in ASCII digits, whatever the device language.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        // The request runs asynchronously through enqueue, and the result is handled only inside
        // the callback below.
        DietRetrofit.api.board(BoardReq(token, today, 0)).enqueue(object : Callback<DietApiResp<BoardWrapper>> {
            override fun onResponse(call: Call<DietApiResp<BoardWrapper>>, response: Response<DietApiResp<BoardWrapper>>) {
                val resp = response.body()
                val board = resp?.data?.board
                // Both 0 and 200 count as success. A null body, any other code or a missing board
                // only logs a warning and leaves the subtitle as it was.
                if (resp == null || (resp.code != 0 && resp.code != 200) || board == null) {
                    LogUtils.w(TAG, "[diet] board failed code=${resp?.code} msg=${resp?.message}")
                    return
                }
                val consumed = board.consumed_calories.toInt()
                val target = board.target_calories.toInt()
                // activity?. skips the update if the fragment has no activity by the time the
                // response arrives. runOnUiThread moves the text change onto the main thread.
                activity?.runOnUiThread {
                    // A target of 0 or less leaves the subtitle untouched. With target 2000,
                    // consumed 0 shows the goal with a prompt to start, and consumed 850 shows
                    // "850 / 2000 kcal".
                    if (target > 0) {
                        mBinding.dietEntrySubtitle.text = if (consumed == 0) {
                            "目标 $target kcal · 拍照识别开始记录"
                        } else {
                            "今日已摄入 $consumed / $target kcal"
                        }
                    }
                }
            }

            // A network failure is only logged, and the subtitle keeps its previous text.
            override fun onFailure(call: Call<DietApiResp<BoardWrapper>>, t: Throwable) {
                LogUtils.e(TAG, "[diet] board onFailure: ${t.message}")
            }
        })
    }

    /** 回归福利卡片：AB 控制 + 每日可关闭 */
    private fun initReturnUserCard() {
        // Setup is wrapped in try, so any exception is logged and the card is left in whatever
        // state it reached.
        try {
            val enabled = NorthStarABManager.getABTestBoolean(
                "superAppSocialPageConfig/enableReturnUserCard", false
            )
            if (!enabled) {
                mBinding.returnUserCard.root.visibility = View.GONE
                return
            }

            // 检查今天是否已关闭
            val todayKey = DateUtil.timeStamp2Date(System.currentTimeMillis(), "yyyyMMdd")
            val closedDate = CacheManager.getString("return_card_closed_date", "")
            if (closedDate == todayKey) {
                mBinding.returnUserCard.root.visibility = View.GONE
                return
            }

            mBinding.returnUserCard.root.visibility = View.VISIBLE
            mBinding.returnUserCard.clReturnUser.visibility = View.VISIBLE

            // 曝光埋点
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
                CacheManager.saveString("return_card_closed_date", todayKey)
            }

            // CTA 按钮 → 打开健康日记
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

            // 观察 ViewModel 数据
            mViewModel.returnUserHealthData.observe(viewLifecycleOwner) { data ->
                if (data != null) {
                    val (steps, avgHr, sleepHours) = data
                    if (steps != null) mBinding.returnUserCard.tvMetric1Value.text = String.format("%,d", steps)
                    if (avgHr != null) mBinding.returnUserCard.tvMetric2Value.text = "${avgHr}bpm"
                    if (sleepHours != null) mBinding.returnUserCard.tvMetric3Value.text = String.format("%.1fh", sleepHours)
                }
            }

            // 健康数据更新时，同步刷新回归卡片数据
            mViewModel.mHealthData.observe(viewLifecycleOwner) {
                mViewModel.loadReturnUserHealthData()
            }

            mViewModel.loadReturnUserHealthData()

        } catch (e: Exception) {
            LogUtils.e("DeviceHomePage", "initReturnUserCard error: ${e.message}")
        }
    }

    /** 签到打卡条：AB 控制 + 每日签到入口 */
    private fun initCheckinBar() {
        // As with the return card, errors in setup are caught and logged so the rest of the page
        // still initialises.
        try {
            val enabled = NorthStarABManager.getABTestBoolean(
                "superAppSocialPageConfig/enableCheckinBar", false
            )
            if (!enabled) {
                mBinding.checkinBar.clCheckinBar.visibility = View.GONE
                return
            }

            mBinding.checkinBar.clCheckinBar.visibility = View.VISIBLE

            // Button text and counts are filled before the exposure event is sent. onResume calls
            // refreshCheckinBar again so the state follows sign-ins made elsewhere.
            refreshCheckinBar()

            // 曝光埋点
            BuryPointManager.postEvent(
                "exposure",
                "homePage_checkinBar_exposure",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )

            // 签到按钮：跳转签到页
            mBinding.checkinBar.tvCheckinBtn.setOnClickListener {
                BuryPointManager.postEvent(
                    "click",
                    "homePage_checkinBtn_click",
                    "homePage",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                )
                // The target activity is resolved by class name at run time. If the class cannot
                // be found or started, the exception is logged and nothing opens.
                try {
                    val activityClass = Class.forName("com.tormeria.feature.weilife.MyIntegralActivity")
                    Navigator.start(mContext, activityClass)
                } catch (e: Exception) {
                    LogUtils.e("DeviceHomePage", "跳转签到页失败: ${e.message}")
                }
            }

            // 点击卡片也跳转签到页
            mBinding.checkinBar.clCheckinBar.setOnClickListener {
                BuryPointManager.postEvent(
                    "click",
                    "homePage_checkinBar_click",
                    "homePage",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                )
                // A tap on the card posts its own click event and then triggers the button's
                // listener. A card tap therefore also posts the button click event and opens the
                // sign-in page once.
                mBinding.checkinBar.tvCheckinBtn.performClick()
            }

        } catch (e: Exception) {
            LogUtils.e("DeviceHomePage", "initCheckinBar error: ${e.message}")
        }
    }

    /**
     * Today's yyyyMMdd string is parsed to an 8-digit Int (0 if unparseable), which is used to
     * look up both today's sign-in state and the month's records. Month days count the records
     * whose state is true, and task progress counts completed daily tasks. Any exception is
     * swallowed, leaving the previous texts in place.
     */
    private fun refreshCheckinBar() {
        try {
            val today = DateUtil.timeStamp2Date(System.currentTimeMillis(), "yyyyMMdd")
            val todayInt = today.toIntOrNull() ?: 0
            val isSignedToday = SignInMgr.todaySignInState(todayInt)
            val monthData = SignInMgr.getSignInData(todayInt)
            val monthSignInDays = monthData.count { it.state }
            val tasks = TaskMgr.getDailyTasks()
            val completedTasks = tasks.count { it.isComplete }
            val totalTasks = tasks.size

            // 主文案：签到天数 · 每日任务完成数 / 总数
            mBinding.checkinBar.tvCheckinMain.text = getString(R.string.checkin_streak_task, monthSignInDays, completedTasks, totalTasks)

            // When signed in, the button shows the done text on the disabled background. Otherwise
            // it shows the action text on a background taken from this app's own resources
            // (HowearR) rather than the common ones.
            if (isSignedToday) {
                mBinding.checkinBar.tvCheckinBtn.text = getString(R.string.checkin_done)
                mBinding.checkinBar.tvCheckinBtn.setBackgroundResource(R.drawable.bg_checkin_btn_disabled)
                mBinding.checkinBar.tvCheckinSub.text = getString(R.string.checkin_done_tomorrow)
            } else {
                mBinding.checkinBar.tvCheckinBtn.text = getString(R.string.checkin_action)
                mBinding.checkinBar.tvCheckinBtn.setBackgroundResource(HowearR.drawable.bg_checkin_btn)
                mBinding.checkinBar.tvCheckinSub.text = getString(R.string.checkin_earn_points)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Requires the host activity to be MainUIActivity; the cast throws otherwise. The publish
     * button shows only when the activity reports isShowAiTool.
     */
    private fun initPublishVideoView() {
        //点击我们的发布视频
        (activity as MainUIActivity).let { mainUIActivity ->
            mBinding.flPublishVideo.visibility =
                if (mainUIActivity.isShowAiTool) View.VISIBLE else View.GONE
            mBinding.flPublishVideo.setOnClickListener {
                mainUIActivity.goJumpPublishVideo()
                MainPageAgentHelper.getInstance().uploadNewPublishVideoClickPoint()
            }
        }
    }
    /**
     * Called from onResume, so the publish button exposure is reported on every resume while the
     * AI tool is shown.
     */
    private fun uploadPublishVideoExposure() {
        val mainUIActivity = (activity as MainUIActivity)
        if (mainUIActivity.isShowAiTool) {
            MainPageAgentHelper.getInstance().uploadNewPublishVideoShowPoint()
        }
    }

    /**
     * The gift reward entry is always hidden. The plus button opens the add-device menu and posts
     * a click, and its exposure is posted once when this setup runs.
     */
    private fun initDeviceView() {
        mBinding.giftRewardEntry.visibility = View.GONE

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
        BuryPointManager.postEvent(
            "exposure",
            "addDevicePlus_exposure",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )

        mBinding.ivGame.setOnClickListener {
            XWGameHelper.open(mContext)
        }
    }

    /**
     * Visibility is re-evaluated on each call, so a config change can hide or show the entry. The
     * click listener is simply reassigned, and the exposure is guarded by
     * aiChatRoomExposureReported.
     */
    private fun refreshAiChatRoomEntry() {
        if(!AiChatRoomEntrance.isEnabled()) {
            mBinding.aiChatRoomEntry.visibility = View.GONE
            LogUtils.i("botChat", "refreshEntry: visibility=GONE")
            return
        }
        mBinding.aiChatRoomEntry.visibility = View.VISIBLE
        LogUtils.i("botChat", "refreshEntry: visibility=VISIBLE")
        if (!aiChatRoomExposureReported) {
            aiChatRoomExposureReported = true
            AiChatRoomTracker.entryExposure(AiChatRoomEntrance.getH5BaseUrl())
        }
        mBinding.aiChatRoomEntry.setOnClickListener {
            AiChatRoomTracker.entryClick(AiChatRoomEntrance.getH5BaseUrl())
            AiChatRoomEntrance.open(mContext)
        }
    }

    /**
     * Page order is: follow (only when isAppFirstPageConfig), recommend, short play (only when its
     * flag is on), then one page per channel. Those pages are added before the adapter exists, so
     * their notify calls are skipped by the safe call.
     */
    private fun initFeedVideoPage() {
        fragments = arrayListOf()
        titles = arrayListOf()
        if (mViewModel.isAppFirstPageConfig()) {
            addFeedVideoFragment("follow", "follow", getString(R.string.video_follow1))
        }
        addFeedVideoFragment("recommend", "recommend", getString(R.string.activity_tuijian))
        addShortPlayFragment()
        // Keeps two pages alive on each side of the current one, so nearby feeds are not recreated
        // on every swipe.
        mBinding.viewPage.offscreenPageLimit = 2
        mBinding.viewPage.overScrollMode = View.OVER_SCROLL_NEVER
        // The adapter hands back the prebuilt instances from fragments rather than creating new
        // ones by position.
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // Channels already loaded at this point become extra pages here. Later changes to the
        // channel list arrive through the mChannelList observer in addObserve.
        mViewModel.mChannelList.value?.apply {
            if (this.isNotEmpty()) {
                //分类
                for (level1Classify in this) {
                    addFeedVideoFragment(level1Classify.id.toString(), level1Classify.locale?.en.toString(), level1Classify.name.toString())
                }
            }

        }

        // Pull-to-refresh is turned off on ImageTextFeedFragment pages. A
        // HomepageFeedVideoFragment is lazy-loaded the first time it is selected while
        // initialised, attached, visible and not yet loaded.
        mBinding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val fragment = fragments[position]
                mBinding.smartRefreshLayout.setEnableRefresh(fragment !is ImageTextFeedFragment)
                if (fragment is HomepageFeedVideoFragment && fragment.checkInit() && !fragment.isDetached && fragment.isAdded && fragment.view != null) {
                    CommonNetworkLogger.getInstance().print("TEMP", "isVisible = ${fragment.isVisible},hasLoaderOnce = ${fragment.hasLoaderOnce}")
                    if (fragment.isVisible && !fragment.hasLoaderOnce) {
                        fragment.lazyLoad()
                    }
                }
            }
        })

        // A stored recommend index is applied before the tabs are attached, so the pager can open
        // on that page.
        mViewModel.recommendIndex.value?.apply {
            mBinding.viewPage.currentItem = this
        }
        // Tab labels come from titles by position, which relies on titles and fragments having the
        // same length and order.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPage) { tab, position ->
            tab.text = titles[position]
        }.attach()
        // The selected tab is given a custom view, inflated from view_homepage_tab_item with the
        // same text and zero side margins. The unselected tab drops its custom view and falls back
        // to the default label. Reselecting a tab refreshes its feed, limited by the cooldown.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val view = LayoutInflater.from(mContext).inflate(R.layout.view_homepage_tab_item, null)
                val tv = view.findViewById<AppCompatTextView>(R.id.tv_title)
                tv.text = tab.text
                tab.customView = view
                // This cast expects the tab's container to lay the custom view out with
                // LinearLayout params.
                val lp = tab.customView?.layoutParams as LinearLayout.LayoutParams
                lp.marginStart = 0
                lp.marginEnd = 0
                tab.customView?.layoutParams = lp

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > COOLDOWN_TIME) {
                    sendRefreshEvent()
                    lastClickTime = now
                }
            }
        })

    }

    /**
     * An empty device list shows the add-device card. Otherwise the first device in the list is
     * shown.
     */
    override fun addObserve() {
        super.addObserve()
        mViewModel.mDeviceList.observe(this) { models ->
            if (models.isEmpty()) {
                showEmptyDeviceView()
            } else {
                showDeviceView(models[0])
            }
        }

        mViewModel.multtiplePiecesComponent.observe(this) {
            showEquipmentFunctionView(it)
        }
        mViewModel.mFunctionComponentList.observe(this) {
            showFunctionComponentView(it)
        }
        mViewModel.mHotSearchEntryTexts.observe(this) {
            showHotSearchView(it)
        }
        mViewModel.recommendIndex.observe(this) {
            mBinding.viewPage.currentItem = it
        }
        // New channels are appended as pages, and a new TabLayoutMediator is attached so the tab
        // strip is rebuilt from the longer titles list.
        mViewModel.mChannelList.observe(this) { FirstLevelList ->
            if (FirstLevelList.isEmpty()) {
                return@observe
            }
            if (FirstLevelList.isNotEmpty()) {
                //分类
                for (level1Classify in FirstLevelList) {
                    addFeedVideoFragment(level1Classify.id.toString(), level1Classify.locale?.en.toString(), level1Classify.name.toString())

                }
            }
            TabLayoutMediator(mBinding.tabLayout, mBinding.viewPage) { tab, position ->
                tab.text = titles[position]
            }.attach()
        }

        // Health data updates go to the multi-component card, which
        // showEquipmentFunctionHealthData fills only if that card exists.
        mViewModel.mHealthData.observe(this) {
            showEquipmentFunctionHealthData(it)
        }

        // A null update event is ignored; otherwise the firmware update dialog is offered for the
        // given device.
        mViewModel.updateLiveData.observe(this) {
            if (it == null) {
                return@observe
            }
            showUpdateDialog(it.deviceUpdateModel, it.deviceModel)
        }

        // With no ads, the slot shows the game card when that flag is on, and is hidden otherwise.
        // With ads, only the first one is shown.
        mViewModel.deviceAdLiveData.observe(this) {
            if (it.isEmpty()) {
                if (isHomeGameSlotEnabled()) setupHomeGameSlot() else mBinding.deviceAdvertisingContainer.visibility = View.GONE
                return@observe
            }
            val bannerAdModel = it[0]
            showAdversting(bannerAdModel)
        }
        // The guide is positioned from the component card's top y on screen, so the work is posted
        // until the card is laid out. If a connected-device flow is showing, it is closed before
        // the guide appears and restarted afterwards, with the activity checked again before the
        // restart.
        mViewModel.showGuideData.observe(this) {
            if (it == null) {
                return@observe
            }
            //需要显示引导
            mBinding.functionComponentCardView.post(Runnable {
                val location = IntArray(2)
                mBinding.functionComponentCardView.getLocationOnScreen(location)
                val pointY = location[1]
                if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) {
                    return@Runnable
                }
                if (DeviceConnectedHelper.isShowIng) {
                    DeviceConnectedHelper.closeConnectedProcess(it.deviceModel)
                    GuideDialogManager.showMyComponentGuideDialog(mContext, it, pointY, guideDialogShowListener)
                    if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) {
                        return@Runnable
                    }
                    DeviceConnectedHelper.beginConnectedProcess(WeakReference<AppCompatActivity>(activity as AppCompatActivity), it.deviceModel)
                } else {
                    GuideDialogManager.showMyComponentGuideDialog(mContext, it, pointY,guideDialogShowListener)
                }
            })
        }

        // An empty mac is ignored. Otherwise a toast is shown; if devices are listed, the list is
        // reloaded from the database keeping the current device, and the mac is removed from the
        // connected set. If no devices are listed, the list is reloaded with no preferred device.
        EventMgr.deviceUnBindEvent.subscribe(this) {
            if (TextUtils.isEmpty(it)) {
                return@subscribe
            }
            ToastUtils.showToast(StringUtils.getString(R.string.tip19))
            if (mViewModel.mDeviceList.value?.isNotEmpty() == true) {
                if (mViewModel.mDeviceList.value?.isNotEmpty() == true) {
                    val deviceModel = getCurrentDeviceModel()
                    mViewModel.refreshDeviceListFromDataBase(deviceModel)
                    DeviceConnectHelper.removeConnectedMac(it)
                } else {
                    return@subscribe
                }
            } else {
                mViewModel.refreshDeviceListFromDataBase(null)
            }
        }

        // The newly bound device becomes the preferred one in the reload, its mac is recorded as
        // connected, and a sync starts. The connected flow gets the activity through a
        // WeakReference, so the helper does not keep the activity alive.
        EventMgr.deviceBindEvent.subscribe(this) {
            mViewModel.refreshDeviceListFromDataBase(it)
            DeviceConnectHelper.addConnectedMac(it.mac)
            ServiceManager.getDeviceService().syncData()
            if (activity != null) {
                //视图绘制后才会进行连接
                mBinding.deviceInfoCardView.post(Runnable {
                    DeviceConnectedHelper.beginConnectedProcess(WeakReference<AppCompatActivity>(activity as AppCompatActivity), it)
                })
            }
        }
        // On each connection, the mac is recorded, a sync starts and the diet subtitle is
        // re-fetched.
        EventMgr.connectedEvent.subscribe(this) {
            DeviceConnectHelper.addConnectedMac(it)
            ServiceManager.getDeviceService().syncData()
            refreshDietEntry()
        }

        // The event carries a mac, and the matching listed device is shown. The device list dialog
        // posts this event right after calling switchDevice itself, and that second call returns
        // early because the card already holds that mac.
        EventMgr.switchDeviceEvent.subscribe(this) {
            if (mViewModel.mDeviceList.value != null && mViewModel.mDeviceList.value!!.isNotEmpty()) {
                val deviceList = mViewModel.mDeviceList.value?.filter { thisDevice ->
                    thisDevice.mac == it
                }
                if (deviceList != null && deviceList.isNotEmpty()) {
                    switchDevice(deviceList[0])
                }
            } else {
                mViewModel.refreshDeviceListFromDataBase(null)
            }
        }
        // Only codes 0 and 1 act here: they refresh health data and component subtitles. Any other
        // code is ignored.
        EventMgr.commonEvent.subscribe(this) {
            if (it == 0 || it == 1) {
                refreshEquipmentFunctionHealthData()
                refreshFunctionComponentView()
            }
        }
        // mCallback receives device state and sync-finished events. It is unregistered in
        // onDestroyView.
        ServiceManager.getDeviceService().registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_SYNC_OVER
        )
        // After a component change, the list is reloaded from cache for the device on the card.
        // With no devices listed, the device list is reloaded instead.
        EventMgr.functionComponentUpdateEvent.subscribe(this) {
            if (mViewModel.mDeviceList.value != null && mViewModel.mDeviceList.value!!.isNotEmpty()) {
                val deviceModel = getCurrentDeviceModel()
                if (deviceModel != null) {
                    mViewModel.getFunctionComponentListFromCache(deviceModel)
                }
            } else {
                mViewModel.refreshDeviceListFromDataBase(null)
            }
        }
        // A North Star config update re-checks whether the AI chat room entry should be shown.
        EventMgr.northStarConfigUpdated.subscribe(this) {
            refreshAiChatRoomEntry()
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.initData()
    }

    fun setOnGuideDialogListener(listener: GuideDialogShowListener) {
        this.guideDialogShowListener = listener
    }

    /**
     * The banner and its icon are shown only when there are entries and hot search is enabled;
     * otherwise both are hidden.
     */
    private fun showHotSearchView(searchEntrys: List<String>) {
        if (CollectionUtils.isNotEmpty(searchEntrys) && mViewModel.hotSearchEnable) {
            mBinding.searchTextBanner.visibility = View.VISIBLE
            mBinding.searchHotIcon.visibility = View.VISIBLE
            mBinding.searchTextBanner.setDatas(searchEntrys)
        } else {
            mBinding.searchTextBanner.visibility = View.GONE
            mBinding.searchHotIcon.visibility = View.GONE
        }
    }

    /**
     * 显示空设备
     */
    private fun showEmptyDeviceView() {
        // All three device-related containers are cleared, and the shared slot shows the game card
        // or is hidden. The add card then becomes the only child of deviceInfoCardView, and its
        // exposure is posted each time this empty state is shown.
        mBinding.myDeviceShow.visibility = View.GONE
        mBinding.deviceInfoCardView.removeAllViews()
        mBinding.functionComponentCardView.removeAllViews()
        mBinding.equipmentFunctionComponentCardView.removeAllViews()
        if (isHomeGameSlotEnabled()) setupHomeGameSlot() else mBinding.deviceAdvertisingContainer.visibility = View.GONE
        mBinding.functionComponentCardView.visibility = View.GONE

        val addDeviceCardView = DeviceAddCardView(mContext)
        addDeviceCardView.setAddDeviceClickListener {
            if (activity == null) {
                return@setAddDeviceClickListener
            }
            val mainUIActivity = activity as MainUIActivity
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_ADD_DEVICE)
            mainUIActivity.addDevice()
            BuryPointManager.postEvent(
                "click",
                "addDeviceButton_click",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
        }
        mBinding.deviceInfoCardView.addView(addDeviceCardView)
        mBinding.functionComponentCardView.removeAllViews()
        mBinding.equipmentFunctionComponentCardView.removeAllViews()
        BuryPointManager.postEvent(
            "exposure",
            "addDeviceButton_exposure",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )
    }

    /**
     * 显示设备信息
     * @param dataModel
     */
    private fun showDeviceView(dataModel: DeviceModel) {
        // The mac is captured when the device is shown, so the list dialog marks the device
        // displayed at that moment.
        mBinding.myDeviceShow.visibility = View.VISIBLE
        val deviceMac = dataModel.mac
        mBinding.myDevice.setOnClickListener {
            if (mViewModel.mDeviceList.value != null && mViewModel.mDeviceList.value!!.isNotEmpty()) {
                showDeviceListDialog(deviceMac)
            }
        }

        showDeviceInfoView(dataModel)
    }

    /**
     * A reconnect is tried every time a device is shown. The multi-component container is cleared
     * except for productId 0, 6 and 9, where its current card is kept.
     */
    private fun showDeviceInfoView(dataModel: DeviceModel) {
        reconnect(dataModel)
        mBinding.deviceInfoCardView.removeAllViews()
        if (dataModel.productId != 0 && dataModel.productId != 6 && dataModel.productId != 9) {
            mBinding.equipmentFunctionComponentCardView.removeAllViews()
        }
        val deviceCardView = DeviceCardView(mContext)
        // The card's callback retries the connection for the same device.
        deviceCardView.setDeviceInfo(dataModel) {
            reconnect(dataModel)
        }
        deviceCardView.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("deviceModel", dataModel)
            Navigator.start(mContext, DeviceDetailActivity::class.java, bundle)
            BuryPointManager.postEvent(
                "click",
                "equipment_click",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(EquipmentExposureExtendInfo(dataModel.productId.toString(), BuryPointManager.launchId, BuryPointManager.sessionId))
            )
        }
        mBinding.deviceInfoCardView.addView(deviceCardView)
        BuryPointManager.postEvent(
            "exposure",
            "equipment_exposure",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(EquipmentExposureExtendInfo(dataModel.productId.toString(), BuryPointManager.launchId, BuryPointManager.sessionId))
        )
    }

    /**
     * A device state change updates the card; when the new state is connected, a sync starts. A
     * finished sync refreshes component subtitles and health data.
     */
    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type === EventType.TYPE_DEVICE_STATE) {
                refreshConnectStatus()
                if (code == DeviceState.STATE_CONNECTED) {
                    ServiceManager.getDeviceService().syncData()
                }
            } else if (type === EventType.TYPE_SYNC_OVER) {
                refreshFunctionComponentView()
                refreshEquipmentFunctionHealthData()
            }
        }
    }

    /**
     * Works only when the first child is a DeviceCardView. Each connected device is checked for
     * updates once, because HomeConfigHelper is flagged right after the check is requested, so
     * later state events skip it.
     */
    private fun refreshConnectStatus() {
        if (mBinding.deviceInfoCardView.childCount > 0 && mBinding.deviceInfoCardView.getChildAt(0) != null && mBinding.deviceInfoCardView.getChildAt(0) is DeviceCardView) {
            val deviceCardView = mBinding.deviceInfoCardView.getChildAt(0) as DeviceCardView
            LogUtils.i("DeviceHomePageFragment", "refreshConnectStatus")
            deviceCardView.refreshDeviceConnectStatus()
            val deviceModel = deviceCardView.deviceData
            if (deviceModel != null && isConnect(deviceModel) && !HomeConfigHelper.isDeviceUpdated(deviceModel)) {
                //检测设备升级
                mViewModel.checkUpdate(deviceModel)
                HomeConfigHelper.setDeviceUpdated(deviceModel, true)
            }
        }
    }


    /**
     * 显示添加设备弹出框
     */
    private fun showAddDeviceDialog() {
        // A tap while the menu is showing closes it. The dialog object is reused between taps,
        // positioned from the addDevice icon. Choosing the QR option clears the field, so the next
        // tap builds a new dialog.
        if (addDeviceDialog?.isShowing == true) {
            addDeviceDialog?.dismiss()
            return
        }
        if (addDeviceDialog == null) {
            //用于添加设备
            val ivCamera = mBinding.addDevice
            val locationArray = getAddDeviceIconWindowLocation(ivCamera)
            addDeviceDialog = DeviceAddDialog(
                mContext,
                R.style.BaseDialog2,
                locationArray[0],
                locationArray[1],
                {
                    if (activity != null) {
                        val mainUIActivity = activity as MainUIActivity
                        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_ADD_DEVICE)
                        mainUIActivity.addDevice()
                    }
                }
            ) {
                addDeviceDialog = null
                if (activity != null) {
                    val mainUIActivity = activity as MainUIActivity
                    mainUIActivity.scanQr()
                }
            }
        }
        addDeviceDialog?.showAddDeviceDialog()
    }

    /**
     * A tap while the list is showing closes it. The device icon is swapped while the list is open
     * and restored on dismiss. Picking a device switches to it and broadcasts the mac on
     * switchDeviceEvent.
     */
    private fun showDeviceListDialog(deviceMac: String) {
        if (mDeviceListDialog?.isShowing == true) {
            mDeviceListDialog?.dismiss()
            return
        }
        mBinding.myDeviceShow.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_my_device_update))
        // Reached only from the myDevice click, which checks that the list is not empty first.
        val deviceList = mViewModel.mDeviceList.value!!
        val deviceListFinal = deviceList
        val ivCamera = mBinding.addDevice
        val locationArray = getAddDeviceWindowLocation(ivCamera)

        mDeviceListDialog = HomepageDeviceListDialog(
            mContext,
            deviceListFinal,
            R.style.BaseDialog2, locationArray[0], locationArray[1], deviceMac
        ) {
            switchDevice(it)
            EventMgr.switchDeviceEvent.post(it.mac)
        }
        mDeviceListDialog?.setOnDismissListener(DialogInterface.OnDismissListener {
            mBinding.myDeviceShow.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_homepage_my_device_show))
        })
        mDeviceListDialog?.showDeviceListDialog()
    }

    /**
     * Returns when there are no devices or no activity, and clears the container when the list is
     * empty or no device is selected. The existing child is reused when present, which assumes the
     * container only ever holds this card type. Health data is requested after the card is laid
     * out, and each component posts its own exposure with type "5".
     */
    private fun showEquipmentFunctionView(homeComponentList: List<FunctionComponentModel>?) {
        if (mViewModel.mDeviceList.value == null || mViewModel.mDeviceList.value!!.isEmpty() || activity == null) {
            return
        }
        val deviceModel = getCurrentDeviceModel()
        if (homeComponentList == null || !CollectionUtils.isNotEmpty(homeComponentList) || deviceModel == null) {
            mBinding.equipmentFunctionComponentCardView.removeAllViews()
            return
        }
        val deviceComponentFillCardView: DeviceComponentFillMultipleCardView
        if (mBinding.equipmentFunctionComponentCardView.childCount > 0) {
            deviceComponentFillCardView = mBinding.equipmentFunctionComponentCardView.getChildAt(0) as DeviceComponentFillMultipleCardView
        } else {
            deviceComponentFillCardView = DeviceComponentFillMultipleCardView(mContext)
            mBinding.equipmentFunctionComponentCardView.addView(deviceComponentFillCardView)
        }
        deviceComponentFillCardView.setEquipmentFunctionList(WeakReference(activity as AppCompatActivity), deviceModel, homeComponentList)
        deviceComponentFillCardView.post {
            if (activity == null || activity?.isDestroyed == true || activity?.isFinishing == true) {
                return@post
            }
            mViewModel.getHealthData(WeakReference(activity as AppCompatActivity), deviceModel)
        }
        for (functionComponentModel in homeComponentList) {
            BuryPointManager.postEvent(
                "exposure",
                "myApp_exposure",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                Gson().toJson(IndexFuncClickExtendInfo("5", functionComponentModel.appFunctionId.toString(), functionComponentModel.name.toString(), BuryPointManager.launchId, BuryPointManager.sessionId))
            )
        }
    }

    /**
     * Without a card there is nowhere to show the values, so the data is dropped.
     */
    private fun showEquipmentFunctionHealthData(healthData: Map<Int, MutableMap<String, String>>) {
        if (mBinding.equipmentFunctionComponentCardView.childCount <= 0) {
            return
        }
        val deviceComponentFillCardView: DeviceComponentFillMultipleCardView = mBinding.equipmentFunctionComponentCardView.getChildAt(0) as DeviceComponentFillMultipleCardView
        deviceComponentFillCardView.setHealthData(healthData)
    }


    private fun refreshEquipmentFunctionHealthData() {
        if (mViewModel.mDeviceList.value == null || mViewModel.mDeviceList.value!!.isEmpty() || activity == null) {
            return
        }
        val deviceModel = getCurrentDeviceModel()
        if (deviceModel != null) {
            mViewModel.getHealthData(WeakReference(activity as AppCompatActivity), deviceModel)
        }
    }

    /**
     * 显示功能组件
     * @param functionComponentList
     */
    private fun showFunctionComponentView(functionComponentList: List<FunctionComponentModel>?) {
        // The container is always cleared first, so each list update rebuilds the view from
        // scratch.
        mBinding.functionComponentCardView.removeAllViews()
        if (mViewModel.mDeviceList.value == null || mViewModel.mDeviceList.value!!.isEmpty()) {
            return
        }
        val deviceModel = getCurrentDeviceModel() ?: return

        mBinding.functionComponentCardView.visibility = View.VISIBLE

        // The "my components" entry replaces the grid when the list is empty, or when it holds a
        // single item whose appFunctionId is 21. A list [21] shows the entry with that item's
        // subtitle, while a list [21, 5] shows the grid.
        if ((functionComponentList != null && CollectionUtils.isEmpty(functionComponentList)) || (functionComponentList!!.size == 1 && functionComponentList[0].appFunctionId == 21)) {
            // 组件为空或仅有一个 id 为 21 的组件时，显示"我的组件"入口
            val myCompontentView = MyCompontentView(mContext)
            myCompontentView.setOnClickListener {
                val bundle = Bundle()
                bundle.putSerializable("deviceModel", deviceModel)
                Navigator.start(mContext,
                    FunctionComponentManagementActivity::class.java, bundle)
            }
            val count = functionComponentList!!.size
            if (count == 1) {
                //查询是否含有子标题
                val subTitle = functionComponentList[0].subtitleName
                if (!subTitle.isNullOrEmpty()) {
                    myCompontentView.setSubTitle(subTitle)
                }
            }
            mBinding.functionComponentCardView.addView(myCompontentView)
        } else {
            if (activity == null) {
                return
            }
            // The grid has two columns with 8 dp gaps, a 12 dp start margin and an 8 dp end
            // margin. The adapter is rebuilt for the current device and seeded with the watch
            // connection status.
            val componentRecyclerView = RecyclerView(mContext)
            functionAdapter = HomeComponentAdapter(WeakReference(activity as AppCompatActivity), deviceModel)
            functionAdapter?.setConnectStatus(HistoryDeviceConnectedHelper.connectWatchStatus)
            val list: List<FunctionComponentModel> = functionComponentList
            functionAdapter?.setList(list)
            val layoutManager = GridLayoutManager(context, 2)
            componentRecyclerView.layoutManager = layoutManager
            // Item animations are turned off, so subtitle refreshes redraw in place without change
            // animations.
            componentRecyclerView.itemAnimator = null;
            componentRecyclerView.adapter = functionAdapter
            val spacing: Int = UIHelper.dp2px(8f)
            componentRecyclerView.addItemDecoration(GridSpacingItemDecoration(2, spacing, spacing))
            val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val marginStart = UIHelper.dp2px(12f)
            val marginEnd = UIHelper.dp2px(8f)
            lp.marginStart = marginStart
            lp.marginEnd = marginEnd
            componentRecyclerView.layoutParams = lp
            // Clicks are checked against the latest list in the view model, and out-of-range
            // positions are ignored. The device comes from the device card. The click event
            // records the clicked view's id and name and a 1-based position, so item 0 is reported
            // as "1".
            functionAdapter?.setItemClickListener { view, itemPosition ->
                val deviceCardView = mBinding.deviceInfoCardView.getChildAt(0)
                val list1 = mViewModel.mFunctionComponentList.value
                if (list1 == null || !CollectionUtils.isNotEmpty(list1)) {
                    return@setItemClickListener
                }
                if (itemPosition >= list1.size) {
                    return@setItemClickListener
                }
                if (deviceCardView is DeviceCardView) {
                    val deviceCardView1: DeviceCardView = deviceCardView
                    if (deviceCardView1.deviceData == null) {
                        return@setItemClickListener
                    }
                    if (activity == null) {
                        return@setItemClickListener
                    }
                    FunctionComponentHelper.jumpToFunctionComponentDetailPage(WeakReference(activity as AppCompatActivity), view, deviceCardView1.deviceData!!)
                    BuryPointManager.postEvent(
                        "click",
                        "component_click",
                        "homePage",
                        BuryPointManager.sourcePageId,
                        System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(ComponentConnectExtendInfo(view.id.toString(), view.name.toString(),(itemPosition + 1).toString(),
                        HistoryDeviceConnectedHelper.connectWatchStatus, BuryPointManager.launchId, BuryPointManager.sessionId))
                    )
                }
            }
            mBinding.functionComponentCardView.addView(componentRecyclerView)
        }
    }

    /**
     * Only updates subtitles through the adapter, and does nothing while the container is empty or
     * the component list is empty.
     */
    private fun refreshFunctionComponentView() {
        if (mBinding.functionComponentCardView.childCount <= 0 || mViewModel.mFunctionComponentList.value == null || !CollectionUtils.isNotEmpty(mViewModel.mFunctionComponentList.value!!)) {
            return
        }
        functionAdapter?.refreshSubTitle()
    }

    /**
     * 切换设备
     * @param dataModel
     */
    private fun switchDevice(dataModel: DeviceModel) {
        // Selecting the device already on the card is a no-op, so no reload and no click event
        // happen.
        if (mBinding.deviceInfoCardView.childCount > 0 && mBinding.deviceInfoCardView.getChildAt(0) != null && mBinding.deviceInfoCardView.getChildAt(0) is DeviceCardView) {
            val deviceCardView = mBinding.deviceInfoCardView.getChildAt(0) as DeviceCardView
            val deviceModel = deviceCardView.deviceData as DeviceModel
            if (deviceModel.mac == dataModel.mac) {
                //当前设备
                return
            }
        }
        // The card is replaced first, then components and ads are loaded for the new device, and
        // the device service records this mac as the last device. The click is posted with type
        // "4", using the product id and name.
        showDeviceView(dataModel)
        //获取功能组件
        mViewModel.getFunctionComponentList(dataModel)
        //获取广告位
        mViewModel.getAdvertisingInfoByDevice(dataModel)
        //更换上次切换设备的mac
        ServiceManager.getDeviceService().switchLastDevice(dataModel.mac)

        BuryPointManager.postEvent(
            "click",
            "myApp_click",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(
                IndexFuncClickExtendInfo(
                    "4",
                    dataModel.productId.toString(),
                    dataModel.name.toString(),
                    BuryPointManager.launchId,
                    BuryPointManager.sessionId
                )
            )
        )
    }

    /**
     * 显示广告位
     */
    private fun showAdversting(bannerAdModel: DeviceBannerAdModel?) {
        // Slot priority is benefits card, then game card, then ad. With both flags on, the
        // benefits check returns first and the game card is left as it is.
        if (isBenefitsBannerEnabled()) return // Benefits enabled, show benefits card instead
        if (isHomeGameSlotEnabled()) return   // Game enabled, show game card instead
        if (mViewModel.mDeviceList.value == null || mViewModel.mDeviceList.value!!.isEmpty()) return
        val deviceModelFinal = getCurrentDeviceModel()

        // A null ad, an ad with no image, or no selected device hides the slot.
        if (bannerAdModel == null || bannerAdModel.img.isNullOrEmpty() || deviceModelFinal == null) {
            mBinding.deviceAdvertisingContainer.visibility = View.GONE
            return
        }
        mBinding.deviceAdvertisingContainer.visibility = View.VISIBLE
        // The image load is posted until the container has been made visible and laid out.
        mBinding.deviceAdvertisingContainer.post(Runnable {
            ImageUtil.load(mBinding.deviceAdversting, bannerAdModel.img)
        })

        val homePageBannerExtendInfo = HomePageBannerExtendInfo(
            bannerAdModel.id.toString(),
            bannerAdModel.jumpVo.jumpType.toString(),
            bannerAdModel.jumpVo.jumpInfo.toString(),
            bannerAdModel.jumpVo.extendInfo.toString(),
            "1",
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        // A tap opens the ad's jump target for the device that was current when the ad was shown.
        mBinding.deviceAdversting.setOnClickListener {
            if (activity == null) {
                return@setOnClickListener
            }
            FunctionComponentJumpHelper.detailPageJump(
                WeakReference(activity as AppCompatActivity), bannerAdModel.jumpVo,
                deviceModelFinal
            )
            BuryPointManager.postEvent(
                "exposure",
                "homepagebanner_click",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                Gson().toJson(homePageBannerExtendInfo)
            )
        }
        // The banner exposure is posted every time an ad is shown, and again on each ad update.
        BuryPointManager.postEvent(
            "exposure",
            "homepagebanner_exposure",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(homePageBannerExtendInfo)
        )
    }

    /**
     * Appends a page and its title together. Before the adapter is set, the notify call is skipped
     * by the safe call.
     */
    private fun addFeedVideoFragment(distinguishString: String, channelName: String, title: String) {
        val fragment = HomepageFeedVideoFragment.newInstance(distinguishString, channelName)
        LogUtils.d(TAG, "addFeedVideoFragment: $distinguishString channelName: $channelName")
        fragments.add(fragment)
        titles.add(title)
        mBinding.viewPage.adapter?.notifyDataSetChanged()
    }

    private fun addShortPlayFragment() {
        // The short play tab is added only when feedShortTab returns true, after the recommend
        // page.
        val result = DJUtils.feedShortTab()
        LogUtils.d("DJUtils", "addShortPlayFragment: feedShortTab = $result")
        if(result){
            val fragment = DramaHomeFragment.newInstance()
            LogUtils.d(TAG, "addShortPlayFragment: 短剧")
            fragments.add(fragment)
            titles.add(getString(R.string.short_play))
            mBinding.viewPage.adapter?.notifyDataSetChanged()
        }
    }

    private fun showUpdateDialog(data: DeviceUpdataModel?, model: DeviceModel?) {
        if (data == null || model == null) {
            return
        }
        // If an update dialog is already showing, the new offer is dropped. Otherwise a new dialog
        // is built and shown.
        if (updateDialog != null) {
            if (updateDialog!!.isShowing) {
                return
            }
        }
        updateDialog = DeviceUpdateDialog(mContext, model.mac, data).apply { show()  }

    }

    /**
     * The device on the card wins over the first list item, because switching devices replaces the
     * card without reordering the list. With list [A, B] after a switch to B, this returns B;
     * before any card exists it returns A.
     */
    private fun getCurrentDeviceModel(): DeviceModel? {
        if (mViewModel.mDeviceList.value == null || mViewModel.mDeviceList.value!!.isEmpty()) {
            return null
        }
        var deviceModel = mViewModel.mDeviceList.value!![0]
        if (mBinding.deviceInfoCardView.childCount > 0 && mBinding.deviceInfoCardView.getChildAt(0) != null && mBinding.deviceInfoCardView.getChildAt(0) is DeviceCardView) {
            val deviceCardView = mBinding.deviceInfoCardView.getChildAt(0) as DeviceCardView
            deviceModel = deviceCardView.deviceData as DeviceModel
        }
        return deviceModel
    }

    /**
     * Each resume re-reads the state that can change while the page is hidden. The badge is loaded
     * in the view lifecycle scope, so the coroutine is cancelled if the view is destroyed first.
     */
    override fun onResume() {
        super.onResume()
        refreshConnectStatus()
        refreshCheckinBar()
        refreshDietEntry()
        refreshAiChatRoomEntry()
        setupHomeGameSlot()
        // 刷新计划悬浮入口红点
        if (PlansHomeEntryHelper.isEntryEnabled()) {
            viewLifecycleOwner.lifecycleScope.launch {
                PlansHomeEntryHelper.refreshBadge(mBinding.plansFloatEntry.getBadgeView())
            }
        }
        uploadPublishVideoExposure()
        uploadShotVideoTabExposure()
    }

    // ===== 首页广告位 → 游戏入口（AB 控制）=====

    private fun isHomeGameSlotEnabled(): Boolean = HomeSlotConfig.isGameTakeover()

    /**
     * Does nothing unless the game takeover is on; otherwise the game card is bound into the
     * shared ad container and card. This also runs on resume and whenever the ad list or device
     * list comes back empty.
     */
    private fun setupHomeGameSlot() {
        if (!isHomeGameSlotEnabled()) return
        // 复用首页广告区容器（deviceAdvertisingContainer）
        HomeGameSlotBinder.bind(activity, mBinding.deviceAdvertisingContainer, mBinding.deviceAdverstingCard)
    }

    // ===== Benefits Banner =====

    private fun isBenefitsBannerEnabled(): Boolean = AbTestHelper.isBenefitsEnabled()

    /**
     * When benefits are enabled, the shared slot is shown with only the benefits entry, and the ad
     * card inside it is hidden. showAdversting then returns early, so ads never replace this card.
     */
    private fun setupBenefitsBanner() {
        if (!isBenefitsBannerEnabled()) return
        // 跟广告位同一个 slot：复用 deviceAdvertisingContainer
        // AB 命中时只显示福利卡，原 deviceAdverstingCard 藏起来
        mBinding.deviceAdvertisingContainer.visibility = View.VISIBLE
        mBinding.deviceAdverstingCard.visibility = View.GONE
        mBinding.benefitsBannerEntry.visibility = View.VISIBLE
        postBenefitsEvent("exposure", "benefits_exposure", SCENE_BENEFITS_HOME_CARD)
        mBinding.benefitsBannerEntry.setOnClickListener {
            postBenefitsEvent("click", "benefits_click", SCENE_BENEFITS_HOME_CARD)
            // 跳转 `/appPage/benefits`，有配置地址时一并传入
            val bundle = Bundle()
            val urlFromConfig = H5UrlHelper.getBenefitsUrl()
            // The configured benefits URL is passed only when it is non-empty; otherwise the route
            // opens without it.
            if (urlFromConfig.isNotEmpty()) {
                bundle.putString("benefits_url", urlFromConfig)
            }
            com.tormeria.commponent.Navigator.start(context, "/appPage/benefits", bundle)
        }
    }

    private fun postBenefitsEvent(actionType: String, actionName: String, scene: Int) {
        BuryPointManager.postEvent(
            actionType,
            actionName,
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BenefitsExtendInfo(scene))
        )
    }

    // ===== FunTest WebView Float =====

    private fun postFunTestEvent(actionType: String, actionName: String) {
        BuryPointManager.postEvent(
            actionType,
            actionName,
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )
    }

    /**
     * Uses the same benefits flag as the banner. A tap opens LocalH5Activity with the configured
     * URL when there is one, or with the bundled h5Path otherwise.
     */
    private fun setupQuCeFloat() {
        if (!AbTestHelper.isBenefitsEnabled()) return
        val floatEntry = mBinding.quCeFloat
        floatEntry.visibility = View.VISIBLE
        postFunTestEvent("exposure", "funTest_exposure")
        floatEntry.setOnClickListener {
            postFunTestEvent("click", "funTest_click")
            val ctx = floatEntry.context ?: return@setOnClickListener
            val intent = android.content.Intent(ctx, LocalH5Activity::class.java)
            val urlFromConfig = H5UrlHelper.getFunTestUrl()
            if (urlFromConfig.isNotEmpty()) {
                intent.putExtra("url", urlFromConfig)
            } else {
                intent.putExtra("h5Path", "h5/test-collection/index.html")
            }
            ctx.startActivity(intent)
        }
    }

    /**
     * Posts a channel exposure for the short play tab with a duration of 0, each time the page
     * resumes and the tab is enabled.
     */
    private fun uploadShotVideoTabExposure() {
        if (DJUtils.feedShortTab()) {
            val channelNames = "shortplay"
            BuryPointManager.postEvent(
                "exposure",
                "channel_exposure",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(
                    ExitChannelExtendInfo(channelNames, 0L, BuryPointManager.launchId, BuryPointManager.sessionId)
                )
            )
        }
    }

    /**
     * Right-aligns a 232 dp menu 10 dp from the screen edge. At 3 px per dp on a 1080 px wide
     * screen, x = 1080 - 696 - 30 = 354. y sits 18 dp above the icon's bottom.
     */
    private fun getAddDeviceWindowLocation(ivCamera: View): IntArray {
        val screenWidth = resources.displayMetrics.widthPixels
        val menuWidth = UIHelper.dp2px(232f)
        val edgeMargin = UIHelper.dp2px(10f)
        val x = screenWidth - menuWidth - edgeMargin
        val bottomY = getAddDeviceWindowBottomY(ivCamera)
        val y = bottomY - UIHelper.dp2px(18f)
        return intArrayOf(x, y)
    }

    /**
     * Places the menu 3 dp from the left, with y set 30 dp (34 - 4) above the icon's bottom.
     */
    private fun getAddDeviceIconWindowLocation(ivCamera: View): IntArray {
        val x = UIHelper.dp2px(3f)
        val menuHeight = UIHelper.dp2px(34f)
        val menuTopMargin = UIHelper.dp2px(4f)
        val y = getAddDeviceWindowBottomY(ivCamera) - menuHeight + menuTopMargin
        return intArrayOf(x, y)
    }

    /**
     * Converts the icon's bottom edge from window coordinates to below the status bar. A top of
     * 150, height of 90 and status bar of 72 give 168.
     */
    private fun getAddDeviceWindowBottomY(ivCamera: View): Int {
        val iconLocation = IntArray(2)
        ivCamera.getLocationInWindow(iconLocation)
        val statusBarHeight = getStatusBarHeight()
        return iconLocation[1] + ivCamera.height - statusBarHeight
    }

    /**
     * Looks up the system status_bar_height dimension, and returns 0 when the resource is not
     * found.
     */
    private fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }
    /**
     * Without BLE support, only a toast is shown. Products 7 and 23 skip when the headset service
     * reports them connected. Other products sync and return when already connected, or skip when
     * this mac is the one currently connecting. Otherwise permissions are requested before
     * connecting.
     */
    private fun reconnect(deviceModel: DeviceModel) {
        if (!BleUtils.isSupportBle()) {
            ToastUtils.showToast(mContext.getString(R.string.tip14))
            return
        }
        val deviceService = ServiceManager.getDeviceService()
        if ((deviceModel.productId == 7 || deviceModel.productId == 23)) {
            if (ServiceManager.getHeadsetService().isConnected(deviceModel.mac)) {
                return
            }
        } else {
            if (deviceService.isConnected(deviceModel.mac)) {
                deviceService.syncData()
                return
            }
            if (TextUtils.equals(deviceModel.mac, deviceService.connectingMac)) {
                LogUtils.i(TAG, "reconnect skip cause connecting: ${deviceModel.mac}")
                return
            }
        }
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                // If Bluetooth is off, the code only tries to turn it on, and a failure shows a
                // toast; no connection is attempted in that call. With Bluetooth on, any ongoing
                // connect is cancelled and the mac is set as the last device before connecting.
                if (!BleUtils.isBlueEnable()) {
                    if (!BleUtils.openBle(context)) {
                        ToastUtils.showToast(context?.getString(R.string.device_not_open_tip))
                        return
                    }
                } else {
                    if (!TextUtils.isEmpty(deviceModel.mac)) {
                        deviceService.cancelConnect()
                        deviceService.switchLastDevice(deviceModel.mac)
                        // Product 7 connects through the headset service by mac, and 23 does the
                        // same with its product id. 17 starts no connection, and every other
                        // product uses the device service.
                        when (deviceModel.productId) {
                            7 -> {
                                ServiceManager.getHeadsetService().connectDevice(deviceModel.mac)
                            }
                            23 -> {
                                ServiceManager.getHeadsetService().connectDevice(deviceModel.mac, 23)
                            }
                            17 -> {
                            }
                            else -> {
                                deviceService.connectDevice(deviceModel.mac)
                            }
                        }
                    }
                }
            }

            override fun onDenied() {
                ToastUtils.showToast(context?.getString(R.string.tip37))
            }

            // The permission explanation is a location snackbar on the top activity's decor view,
            // or nothing when there is no top activity.
            override fun onShowDesc(): Snackbar? {
                val activity = ActivityUtils.getTopActivity() ?: return null
                val view = activity.window.decorView
                return PermissionsTipHelper.showDesc(view, "LOCATION")
            }
        }, *PermissionGroup.BLE_PERMISSIONS)
    }
    /**
     * Products 7 and 23 ask the headset service, 17 always counts as connected, and all others ask
     * the device service.
     */
    private fun isConnect(deviceModel: DeviceModel): Boolean = when (deviceModel.productId) {
        7, 23 -> {
            ServiceManager.getHeadsetService().isConnected(deviceModel.mac)
        }
        17 -> {
            true
        }
        else -> {
            ServiceManager.getDeviceService().isConnected(deviceModel.mac)
        }
    }
    /**
     * The page is taken from the selected tab's position, and only HomepageFeedVideoFragment pages
     * get a refresh event, keyed by their categoryId.
     */
    fun sendRefreshEvent() {
        val fragment = fragments[mBinding.tabLayout.selectedTabPosition]
        if (fragment is HomepageFeedVideoFragment) {
            WKVideoEventMgr.refreshHomePageFeedVideoEvent.post(fragment.categoryId)
        }
    }

    /**
     * Always tags the status with "follow", whichever tab is selected.
     */
    fun sendShowOrHidePopular(status: String) {
        WKVideoEventMgr.refreshPopularEvent.post(Pair("follow", status))
    }

    /**
     * Removes the EventMgr subscriptions and the device service listener set up in addObserve, so
     * later events no longer reach this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventMgr.deviceUnBindEvent.unsubscribe(this)
        EventMgr.deviceListChange.unsubscribe(this)
        EventMgr.connectedEvent.unsubscribe(this)
        EventMgr.switchDeviceEvent.unsubscribe(this)
        EventMgr.functionComponentUpdateEvent.unsubscribe(this)
        EventMgr.northStarConfigUpdated.unsubscribe(this)
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }

    companion object {
        /**
         * The scene value sent with both benefits card events.
         */
        private const val SCENE_BENEFITS_HOME_CARD = 1
        private const val SP_WIDGET_GUIDE = "widget_guide_sp"
        private const val KEY_GUIDE_SHOWN = "guide_shown"
    }

    /**
     * Reads from its own private preferences file; the guide counts as not shown until
     * markWidgetGuideShown writes true.
     */
    private fun isWidgetGuideShown(): Boolean {
        val sp = mContext.getSharedPreferences(SP_WIDGET_GUIDE, Context.MODE_PRIVATE)
        return sp.getBoolean(KEY_GUIDE_SHOWN, false)
    }

    private fun markWidgetGuideShown() {
        mContext.getSharedPreferences(SP_WIDGET_GUIDE, Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_GUIDE_SHOWN, true).apply()
    }

    /**
     * The entry shows only when the desktop widget flag is on and the guide has never been opened.
     */
    private fun updateWidgetGuideVisibility() {
        val abEnabled = NorthStarABManager.getABTestBoolean(
            "superAppServiceConfig/enableDesktopWidget", false)
        val guideShown = isWidgetGuideShown()
        val shouldShow = abEnabled && !guideShown
        mBinding.flWidgetGuideEntry.visibility = if (shouldShow) View.VISIBLE else View.GONE

        // 桌面组件引导入口曝光埋点：只上报一次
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
        // 桌面组件引导入口点击埋点
        BuryPointManager.postEvent(
            "click",
            PageEventConstants.EVENT_WIDGET_GUIDE_ENTRY_CLICK,
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )

        // The entry is marked shown before the guide opens, so it stays hidden from then on, even
        // if the guide page fails to load.
        markWidgetGuideShown()
        mBinding.flWidgetGuideEntry.visibility = View.GONE

        val h5Service = ServiceManager.getH5Service()
        // The guide is a bundled HTML page under android_asset, opened through the H5 service.
        val config = H5Config.Builder()
            .setTitle("添加桌面组件")
            .setUrl("file:///android_asset/widget_guide/index.html")
            .build()
        h5Service.open(mContext, config)
    }
}
