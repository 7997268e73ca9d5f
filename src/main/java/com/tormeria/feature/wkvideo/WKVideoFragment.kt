/*
 * Hosts the video section: a tab bar over a pager of two child pages, a search entry, an optional
 * coin-reward float and a bar that shows upload progress. Selecting a tab swaps the pager layout
 * and top-bar colours, and posts enter and exit analytics events that share startTime to compute
 * how long the user stayed. When benefits are enabled, a coroutine tied to the view sends playback
 * heartbeats while video plays and refreshes milestone progress; refreshCoinFloatFromBackend
 * writes the segment fields and the pause flag that the loop and computeProgressDelta read.
 * Subscriptions made in addObserve are removed in onDestroy.
 */
package com.tormeria.feature.wkvideo

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.tormeria.common.ab.AbTestHelper
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.burypoint.BaseExtendInfo
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.ExitExtendInfo
import com.tormeria.common.helper.H5UrlHelper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.HotSearchEntryDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.BuryPointReportUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.view.CustomTextBannerPopupView
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.activity.VideoUserInfoActivity
import com.tormeria.feature.wkvideo.benefits.SparkBenefitsApi
import com.tormeria.feature.wkvideo.databinding.FragmentWkVideoBinding
import com.tormeria.feature.wkvideo.fragment.LoadPlayFragment
import com.tormeria.feature.wkvideo.fragment.SportsVideoFragment
import com.tormeria.feature.wkvideo.search.MediaSearchHomeActivity
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import com.tormeria.feature.wkvideo.util.WKVideoSettingMgr

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WKVideoFragment : BaseFragment<BaseViewModel, FragmentWkVideoBinding>() {
    /**
     * Receives the root view in onViewCreated and reports under "videoModule" on each onResume.
     */
    private val mViewDrawUtils = BuryPointReportUtils()
    /**
     * Set on every enter event and read on the next exit event to get the stay time in seconds.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var mTextBannerPopupView: CustomTextBannerPopupView? = null
    /**
     * Cache key for the hot-search popup; once it is saved as true the popup is never shown again.
     */
    val KEY_HAS_SHOWED = "isShowCustomTextBannerPopupView"
    /**
     * True means the next progress event must reveal the progress block; it goes back to true when
     * progress reaches 100.
     */
    private var showProgressBar = true
    /**
     * Read from the A/B config in initViews; gates the popup and the passing of its query to the
     * search page.
     */
    private var hotSearchEnable = false

    /**
     * Reward coins of the highest claimed milestone, or 0 when none is claimed; this is the lower
     * edge of the current progress segment.
     */
    private var lastSegmentStart = 0
    /**
     * Reward coins of the next unclaimed milestone; it keeps its last value when a refresh finds
     * no unclaimed milestone.
     */
    private var lastNextMilestoneRewardCoins = 0
    /**
     * When true, the heartbeat loop sends no heartbeats and only refreshes, until a refresh finds
     * an unclaimed milestone that is not yet reached.
     */
    private var pauseHeartbeatUntilClaim = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewDrawUtils.onViewCreated(view)
    }

    override fun initViews() {
        super.initViews()
        // Defaults to false when the key is absent.
        hotSearchEnable = NorthStarABManager.getABTestBoolean("superAppDevicePageConfig/enableSearchTrendAndGuide", false)
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, -1, UIHelper.getStatusBarHeight())
        initPage()
        // With no stored user this returns early, so the avatar, both click listeners and the coin
        // float are never set up.
        val user = UserDao.getUser() ?: return
        ImageUtil.load(mContext, user.avatar, mBinding.ivUser)
        mBinding.ivUser.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("uid", user.uid.toString())
            Navigator.start(mContext, VideoUserInfoActivity::class.java, bundle)
        }
        mBinding.searchIv.setOnClickListener { // 点击搜索图标，跳转搜索页面
            val activity = activity ?: return@setOnClickListener
            val bundle = Bundle()
            bundle.putString("sourcePageId", "videoModule")
            // If the popup is open, its current query and index go to the search page and the
            // popup is dismissed so it does not stay over that page.
            if (hotSearchEnable && mTextBannerPopupView != null && mTextBannerPopupView!!.isShowing()) {
                bundle.putString("hotSearchQuery", mTextBannerPopupView!!.getCurrentText())
                bundle.putInt("hotSearchQueryIndex", mTextBannerPopupView!!.getCurrentPosition())
                closeTextBannerPopupView()
            }
            Navigator.start(activity, MediaSearchHomeActivity::class.java, bundle)
        }
        setupCoinRewardFloat()
    }

    private fun setupCoinRewardFloat() {
        // When benefits are off, the float keeps its layout visibility and no heartbeat loop
        // starts.
        if (!AbTestHelper.isBenefitsEnabled) return
        LogUtils.i("CoinFloat", "setupCoinRewardFloat enabled (overseas)")
        val rf = mBinding.coinRewardFloat
        rf.visibility = View.VISIBLE
        // Starts at zero until the first backend refresh fills in the real total.
        rf.setCount(0)
        rf.setProgress(0, false)
        rf.setOnClickListener {
            val bundle = Bundle()
            val url = H5UrlHelper.getBenefitsUrl()
            // The benefits URL is only added when it is not empty; the route is opened either way.
            if (url.isNotEmpty()) {
                bundle.putString("benefits_url", url)
            }
            Navigator.start(it.context, "/appPage/benefits", bundle)
        }
        // Runs in the view lifecycle scope, so the loop is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            refreshCoinFloatFromBackend()
            val start = SparkBenefitsApi.startSession()
            var sessionId = start?.sessionId
            // Falls back to 5000 ms when the session start failed or gave no interval, and is
            // never below 2000 ms; a server value of 1500 becomes 2000.
            val intervalMs = (start?.heartbeatIntervalMs ?: 5_000).coerceAtLeast(2_000)
            LogUtils.i("CoinFloat", "startSession sessionId=$sessionId interval=$intervalMs")
            // Seconds of playback reported to the heartbeat; it restarts at 0 whenever a new
            // session begins.
            var playbackSec = 0
            while (isActive) {
                delay(intervalMs.toLong())
                // While paused, the refresh is what can clear the flag, for example once the
                // reached milestone has been claimed.
                if (pauseHeartbeatUntilClaim) {
                    refreshCoinFloatFromBackend()
                    continue
                }
                // Ticks while no video is playing are skipped and add no seconds.
                if (!ExoPlayerImpl.isVideoPlaying()) continue
                // A session is started again here after a failed start or a failed heartbeat; if
                // that also fails, this tick is skipped.
                if (sessionId == null) {
                    sessionId = SparkBenefitsApi.startSession()?.sessionId
                    playbackSec = 0
                    if (sessionId == null) continue
                }
                // Integer division: 5000 ms adds 5 seconds, 2500 ms adds only 2.
                playbackSec += intervalMs / 1000
                val resp = SparkBenefitsApi.heartbeat(sessionId, playbackSec)
                // A null response drops the session, so the next playing tick starts a new one
                // with the count at 0.
                if (resp == null) {
                    sessionId = null
                    playbackSec = 0
                    continue
                }
                LogUtils.i("CoinFloat", "heartbeat ok playbackSec=$playbackSec coins=${resp.coinsGranted}")
                // At least one coin is animated even when the response grants 0.
                val coins = resp.coinsGranted.coerceAtLeast(1)
                mBinding.coinRewardFloat.playCoinFly(coins = coins, progressDelta = computeProgressDelta(coins))
                // The delayed refresh runs in its own coroutine, so the loop's tick timing is not
                // held up by the 1300 ms wait.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(1300)
                    refreshCoinFloatFromBackend()
                }
            }
        }
    }

    /**
     * If the fetch returns null, the float and all segment fields keep their previous values.
     */
    private suspend fun refreshCoinFloatFromBackend() {
        val info = SparkBenefitsApi.fetchVideoTaskInfo() ?: return

        // Chooses the claimed milestone with the most reward coins, whatever its place in the
        // list.
        val hitMilestone = info.milestones.filter { it.claimed }.maxByOrNull { it.rewardCoins }
        // Takes the first unclaimed milestone in list order, not the one with the fewest coins.
        val nextMilestone = info.milestones.firstOrNull { !it.claimed }

        lastSegmentStart = hitMilestone?.rewardCoins ?: 0
        val earned = info.totalCoinsEarned
        val currentSegmentEarned = (earned - lastSegmentStart).coerceAtLeast(0)
        // Example: claimed milestones at 50 and 100, next unclaimed at 200, earned 160: segment
        // start 100, segment earned 60, target 100, so 60 percent; with no unclaimed milestone it
        // is 100.
        val pct = if (nextMilestone != null) {
            lastNextMilestoneRewardCoins = nextMilestone.rewardCoins
            // The floor of 1 avoids dividing by zero when the next reward is not above the segment
            // start.
            val target = (nextMilestone.rewardCoins - lastSegmentStart).coerceAtLeast(1)
            (currentSegmentEarned.coerceAtMost(target) * 100 / target)
        } else {
            100
        }

        // Pauses when every milestone is claimed, or when the next one is reached but not yet
        // claimed.
        pauseHeartbeatUntilClaim =
            nextMilestone == null || (nextMilestone.reached && !nextMilestone.claimed)

        mBinding.coinRewardFloat.setCount(earned)
        mBinding.coinRewardFloat.setProgress(pct, animate = true)
    }

    /**
     * Uses the segment from the last refresh; for segment 100 to 200, 3 coins give 3, and 1 coin
     * over a 500-coin segment gives 0, raised to 1.
     */
    private fun computeProgressDelta(coinsGranted: Int): Int {
        val segTarget = (lastNextMilestoneRewardCoins - lastSegmentStart).coerceAtLeast(1)
        return (coinsGranted * 100 / segTarget).coerceAtLeast(1)
    }

    private fun initPage() {
        val list = ArrayList<Fragment>()
        // Page order sets the tab positions: 0 for this page and 1 for the sports page.
        val loadpayFragment = LoadPlayFragment() as Fragment
        val sportsVideoFragment = SportsVideoFragment() as Fragment
        list.add(loadpayFragment)
        list.add(sportsVideoFragment)
        mBinding.viewPage.offscreenPageLimit = 4
        mBinding.viewPage.setOverScrollMode(View.OVER_SCROLL_NEVER)
        // Registered before setupWithViewPager, so the selection of the first tab when the tabs
        // are built also runs it.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Each selected tab gets a new custom view; onTabUnselected clears it, so only the
                // selected tab carries one.
                val inflate = LayoutInflater.from(mContext).inflate(R.layout.view_tab_item, null)
                inflate.findViewById<AppCompatTextView>(R.id.tv_title).text = tab.text
                tab.setCustomView(inflate)
                val params = tab.customView!!.layoutParams as LinearLayout.LayoutParams
                params.marginStart = 0
                params.marginEnd = 0
                tab.customView?.layoutParams = params
                // Tab 0 lets the pager fill the screen behind a transparent top bar with raised
                // elevation, and shows the progress block again if a publish is still running.
                if (tab.position == 0) {
                    mBinding.viewPage.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    mBinding.topLayout.setBackgroundColor(resources.getColor(android.R.color.transparent))
                    mBinding.statusBarLayout.statusBar.setBackgroundColor(resources.getColor(android.R.color.transparent))
                    mBinding.topLayout.setElevation(1f)
                    if (CacheManager.getBoolean("isPublishing")) {
                        mBinding.clProgressRoot.visibility = View.VISIBLE
                    }
                } else {
                    // Other tabs place the pager below the top bar, use an opaque colour and hide
                    // the progress block.
                    mBinding.viewPage.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0).apply {
                        topToBottom = mBinding.topLayout.id
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    mBinding.topLayout.setBackgroundColor(resources.getColor(R.color.color_161616))
                    mBinding.statusBarLayout.statusBar.setBackgroundColor(resources.getColor(R.color.color_161616))
                    mBinding.clProgressRoot.visibility = View.GONE
                }
                // 视频tab内容的曝光埋点统计
                uploadBuryPointEvent(true)
            }

            // Passing the tab makes the exit event name the tab being left rather than the one
            // being selected.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.setCustomView(null)
                // 视频tab内容的曝光埋点统计
                uploadBuryPointEvent(false, tab)
            }

            // Reselecting a tab asks its page to refresh, using the selected index.
            override fun onTabReselected(tab: TabLayout.Tab) {
                sendRefreshEvent()
            }
        })
        val titles = listOf(getString(R.string.video_recommend), getString(R.string.video_pe), getString(R.string.common_game))
        // Only the visible page is resumed; the other is held at a lower lifecycle state.
        mBinding.viewPage.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return list.size
            }

            override fun getItem(position: Int): Fragment {
                return list[position]
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }
        }
        // Builds the tabs from the adapter's page titles and keeps tab and pager selection in
        // step.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPage)
    }

    // 显示弹窗提示
    private fun showTextBannerPopupView() {
        // Shown at most once: the flag is saved only after the popup appears, so an empty entry
        // list lets a later event try again.
        val mHasShowed = CacheManager.getBoolean(KEY_HAS_SHOWED, false)
        if (!mHasShowed) {
            if (mTextBannerPopupView == null) {
                mTextBannerPopupView = CustomTextBannerPopupView(mContext)
            }

            if (mTextBannerPopupView!!.isShowing()) {
                return
            }
            // Uses the fragment's lifecycle scope, and the entries are read on the IO dispatcher.
            this.lifecycleScope.launch {
                val textList = withContext(Dispatchers.IO) {
                    HotSearchEntryDao.getHotSearchEntryText()
                }

                if (!textList.isNullOrEmpty()) {
                    mTextBannerPopupView?.iniData(textList)
                    mTextBannerPopupView?.setOnClickListener {
                        mTextBannerPopupView?.let { view ->
                            val bundle = Bundle()
                            bundle.putString("sourcePageId", "videoModule")
                            bundle.putString("hotSearchQuery", view.getCurrentText())
                            bundle.putInt("hotSearchQueryIndex", view.getCurrentPosition())
                            Navigator.start(mContext, MediaSearchHomeActivity::class.java, bundle)
                        }
                    }
                    // Shifts the popup 60 dp to the left of the search icon.
                    val xOffset = 0 - UIHelper.dp2px(60f)
                    LogUtils.d("WKVideoFragment","xOffset:"+xOffset)
                    mTextBannerPopupView?.showAsDropDown(mBinding.searchIv, xOffset, 0)
                    CacheManager.saveBoolean(KEY_HAS_SHOWED, true)
                    // The popup is dismissed after 30 seconds if it is still showing.
                    mBinding.searchIv.postDelayed({
                        closeTextBannerPopupView()
                    }, 30000)
                }
            }
        }

    }

    /**
     * Dismisses only when the popup exists and is showing, so it can be called at any time.
     */
    private fun closeTextBannerPopupView() {
        if (null != mTextBannerPopupView && mTextBannerPopupView!!.isShowing()) {
            mTextBannerPopupView?.dismiss()
        }
    }

    override fun addObserve() {
        super.addObserve()
        // 进度条观察
        WKVideoEventMgr.progressBarEvent.subscribe(this) {
            if (showProgressBar) {
                mBinding.clProgressRoot.visibility = View.VISIBLE
                showProgressBar = false
            }
            mBinding.ivProgressbar.SetCurrent(it.toInt())
            mBinding.tvProgress.text = getString(R.string.publish_video_progressbar_txt) + it + "%..."
            if (it.toInt() == 100) {
                showProgressBar = true
                mBinding.clProgressRoot.visibility = View.GONE
                CacheManager.saveBoolean("isPublishing", false)
            }
        }
        // Only a true value opens the popup, and only when hot search is enabled.
        WKVideoEventMgr.popWindowBannerEvent.subscribe(this){
            if(it){
                if(hotSearchEnable){
                    showTextBannerPopupView()
                }
            }
        }
    }

    /**
     * Only volume up and down set ignoreMute; any other key returns without changing it.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent) {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP ->
                LogUtils.i(TAG, "点击音量键")
            KeyEvent.KEYCODE_VOLUME_DOWN ->
                LogUtils.i(TAG, "点击音量键")
            else -> return
        }
        WKVideoSettingMgr.ignoreMute = true
    }

    override fun onResume() {
        super.onResume()
        mViewDrawUtils.buryPointReport("videoModule")
        // With no stored user this returns early, which also skips the tab reset and the enter
        // event.
        val user = UserDao.getUser() ?: return
        ImageUtil.load(mContext, user.avatar, mBinding.ivUser)
        // After a publish the first tab is selected, and the marker is reset to 0 only when that
        // tab exists.
        if (CacheManager.getInt("isFromPublish") == 1) {
            val tabLayout = mBinding.tabLayout
            tabLayout.getTabAt(0)?.let {
                it.select()
                CacheManager.saveInt("isFromPublish", 0)
            }
        }
        // 视频tab内容的曝光埋点统计
        uploadBuryPointEvent(true)
    }

    override fun onPause() {
        super.onPause()
        // 视频tab内容的曝光埋点统计
        uploadBuryPointEvent(false)
        // Dismisses the popup so it does not outlive the paused page.
        closeTextBannerPopupView()
    }

    /**
     * 视频tab内容的曝光埋点统计
     *
     * @param tab    取消选中的tab，可为空
     */
    fun uploadBuryPointEvent(isEnterEvent: Boolean, tab: TabLayout.Tab? = null) {
        // Enter events record the start time and send the shared base info; exit events send the
        // stay time, for example start 10000 and end 25500 give 15 seconds.
        val baseExtendInfo: BaseExtendInfo
        if (isEnterEvent) {
            startTime = System.currentTimeMillis()
            baseExtendInfo = BuryPointManager.baseExtendInfo
        } else {
            endTime = System.currentTimeMillis()
            val stayTime = (endTime - startTime) / 1000
            baseExtendInfo = ExitExtendInfo(stayTime, BuryPointManager.launchId, BuryPointManager.sessionId)
        }
        var diffCurrentEventName = ""
        var enterCurrentEventName = ""
        var buryPointModule = ""
        val action = if (isEnterEvent) "enter" else "exit"
        val currentPageType: String = BuryPointManager.sourcePageId
        val currentTime: Long = System.currentTimeMillis()
        // The event name and module come from the selected tab position; any other position leaves
        // both empty.
        val position = mBinding.tabLayout.getSelectedTabPosition()
        if (position == 0) {
            enterCurrentEventName = if (isEnterEvent) {
                "videoRecommend_enter"
            } else {
                "videoRecommend_exit"
            }
            buryPointModule = "videoRecommend"
        } else if (position == 1) {
            enterCurrentEventName = if (isEnterEvent) {
                "videoSport_enter"
            } else {
                "videoSport_exit"
            }
            buryPointModule = "videoSport"
        } else if (position == 2) {
            enterCurrentEventName = if (isEnterEvent) {
                "videoWelfare_enter"
            } else {
                "videoWelfare_exit"
            }
            buryPointModule = "videoWelfare"
        } else if (position == 3) {
            enterCurrentEventName = if (isEnterEvent) {
                "videoGame_enter"
            } else {
                "videoGame_exit"
            }
            buryPointModule = "videoGame"
        }
        // For an unselected tab, its exit name and module replace the ones taken from the selected
        // tab.
        if (tab != null) {
            val pos = tab.position
            if (pos == 0) {
                diffCurrentEventName = "videoRecommend_exit"
                buryPointModule = "videoRecommend"
            } else if (pos == 1) {
                diffCurrentEventName = "videoSport_exit"
                buryPointModule = "videoSport"
            } else if (pos == 2) {
                diffCurrentEventName = "videoWelfare_exit"
                buryPointModule = "videoWelfare"
            } else if (pos == 3) {
                diffCurrentEventName = "videoGame_exit"
                buryPointModule = "videoGame"
            }
        }
        // The name from the tab argument wins whenever one was set.
        val currentEventName: String = if (0 == diffCurrentEventName.length) enterCurrentEventName else diffCurrentEventName
        val extendInfos: String = Gson().toJson(baseExtendInfo)
        BuryPointManager.postEvent(action, currentEventName, buryPointModule, currentPageType, currentTime, extendInfos)
    }

    fun sendRefreshEvent() {
        // Posts the selected index only when checkInit() returns true.
        if (checkInit()) {
            WKVideoEventMgr.refreshEvent.post(mBinding.tabLayout.selectedTabPosition)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes both subscriptions made in addObserve.
        WKVideoEventMgr.progressBarEvent.unsubscribe(this)
        WKVideoEventMgr.popWindowBannerEvent.unsubscribe(this)
    }

}
