/*
 * Plays a list of videos in a ViewPager2 pager, one fragment per page, with a VideoLoader that
 * fetches more pages as the user nears the end. handleIntent reads RangePlayArgs, or pushed video
 * data, and initLoaderFromRangePlayArgs builds the loader and fills rangeVideoList. The adapter,
 * the page-change callback and the event-bus handlers all read and change that list, and the
 * loader callback appends newly loaded entries to it. Pager positions and list indexes are
 * converted by getRealPagerPosition, getRealVideoIndex and getRealFragmentSize, which leave one
 * extra ad page at AD_INSERT_POSITION when getAdSwitch() is true. When benefits are on, a
 * coroutine sends playback heartbeats and drives a coin progress float, and onDestroy
 * unsubscribes, releases players and saves the unwatched tail of the cached feed list.
 */
package com.tormeria.feature.wkvideo.activity

import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.DebouncingUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.ab.AbTestHelper
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.burypoint.BenefitsExtendInfo
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.helper.H5UrlHelper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.video.CategoryEntity
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.network.entity.video.VideoPage
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.utils.VideoToastUtils
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.ExoPlayerImpl
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.bean.RangePlayArgs
import com.tormeria.feature.wkvideo.benefits.SparkBenefitsApi
import com.tormeria.feature.wkvideo.cache.VideoCacheUtils
import com.tormeria.feature.wkvideo.databinding.ActivityPlayBinding
import com.tormeria.feature.wkvideo.dialog.CollectDialog
import com.tormeria.feature.wkvideo.dialog.MoreSettingDialog
import com.tormeria.feature.wkvideo.dialog.VideoPlayPermissionDialog
import com.tormeria.feature.wkvideo.fragment.LoadPlayFragment
import com.tormeria.feature.wkvideo.fragment.VideoPlayFragment
import com.tormeria.feature.wkvideo.model.VideoLoader
import com.tormeria.feature.wkvideo.model.VideoLoaderFactory
import com.tormeria.feature.wkvideo.search.MediaSearchHomeActivity
import com.tormeria.feature.wkvideo.util.CustomToast
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import com.tormeria.feature.wkvideo.util.WKVideoSettingMgr
import com.tormeria.howear.push.PushManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 广告插入位置
 */
const val AD_INSERT_POSITION: Int = 3

/**
 * Extra key that PlayRangeFragmentStateAdapter sets to true when it builds the ad-page fragment
 * through the router.
 */
const val PARAM_BLACK_VIDEO_AD_FROM = "PARAM_BLACK_VIDEO_AD_FROM"

class PlayRangeActivity : BaseActivity<WKVideoViewModel, ActivityPlayBinding>() {

  /**
   * Source of further pages. It is replaced each time initLoaderFromRangePlayArgs runs, after the
   * previous loader is destroyed, and its videoList is seeded with the same entries as
   * rangeVideoList.
   */
  private lateinit var loader: VideoLoader
  /**
   * The entry on screen once the pager settles. The more, permission and delete actions read it
   * with !!, so it must be set before they run.
   */
  private var currentVideoEntity: VideoEntity? = null
  private var moreSettingDialog: MoreSettingDialog? = null
  private var deleteDialog: BaseCommonDialog? = null
  /**
   * Entry handed to preShowCollectDialog, read again when the view model answers with the collect
   * state or the collection page.
   */
  private var dialogEntity: VideoEntity? = null
  private var hotSearchEnable = false

  /**
   * Set by refreshCoinFloatFromBackend when no unclaimed milestone is left, or when the next one
   * is reached but unclaimed. While it is true, the heartbeat loop only refreshes and sends no
   * heartbeats.
   */
  private var pauseHeartbeatUntilClaim = false

  /** Coins threshold of claimed milestones(区间起点); segment = (lastClaimedReward, lastNextMilestoneReward]. */
  private var lastSegmentStart = 0

  /** Coins threshold of next pending milestone */
  private var lastNextMilestoneRewardCoins = 0

  /**
   * A/B flag that picks the search route, the RN page or MediaSearchHomeActivity.
   */
  private var jumpRnSearchPageEnable = false

  /**
   * Copied from RangePlayArgs. It picks the loader factory (15 uses the channel loader) and gates
   * several behaviours: 10 merges the cached feed and prefetches early, 14 and 15 download at
   * once, and 1 and 8 pass collectId.
   */
  var loaderType = 0

  /**
   * Forwards the launch intent to the same parsing path that onNewIntent uses.
   */
  override fun initData() {
    super.initData()
    val intent = intent
    handleIntent(intent)
  }

  /**
   * Reads the extras into fields, then builds the loader. Without RangeArgs it falls back to a
   * loader of the current loaderType with empty args. Any exception is logged and swallowed, so
   * the fields keep whatever was assigned before the failure.
   */
  fun handleIntent(intent: Intent) {
    try {
      args = intent.getParcelableExtra<RangePlayArgs>("RangeArgs")
      Log.i(TAG, "play range activity args: $args")
      // Missing string extras become empty strings, so later reads never meet null.
      distinguishString = intent.getStringExtra("distinguishString") ?: ""
      biPosition = intent.getStringExtra("biPosition") ?: ""
      biOriginPosition = intent.getStringExtra("biOriginPosition") ?: ""
      sourcePageId = intent.getStringExtra("sourcePageId") ?: ""
      isFromShare = intent.getBooleanExtra("isFromShare", false)
      sceneId = intent.getStringExtra("sceneId") ?: ""
      traceId = intent.getStringExtra("traceId") ?: ""

      args?.let {
        val first = it.list[0]
        Log.i(
          TAG,
          "id ${first.id} itemId ${first.itemId} categoryPushId ${first.categoryPushId} categoryCollectionId ${first.categoryCollectionId}"
        )
      }
      val playRangeArgs = args
      if (playRangeArgs != null) {
        // Clears the list first so that rangeVideoList holds only the new args list, plus the
        // cached feed for type 10, and not entries from a previous intent.
        rangeVideoList.clear()
        initLoaderFromRangePlayArgs(playRangeArgs)
      } else {
        Log.e(TAG, "args is null")
        // loaderType keeps its previous value here, which is 0 on a first launch.
        loader = VideoLoaderFactory.createLoader(loaderType)
        val loaderArgs: MutableMap<String, Any> = mutableMapOf()
        loader.setArgs(loaderArgs)
      }
      // When the callback gets a non-empty list, it rebuilds args from the pushed page data,
      // reloads the lists and rebuilds the pager. An empty list leaves the state taken from the
      // intent.
      PushManager.getVideoInfoFromVideoId(intent) { _, page, maxPage, list, pushId, collectId, current ->
        if (!list.isNullOrEmpty()) {
          Log.i(TAG, "get video info from push")
          args = RangePlayArgs(
            10,
            page,
            maxPage,
            list,
            pushId,
            collectId,
            current
          )
          rangeVideoList.clear()
          args?.let {
            initLoaderFromRangePlayArgs(it)
          }
          refreshViewPager()
        } else {
          Log.e(TAG, "video from push is empty")
        }
      }

      VideoCacheUtils.clearAll()
    } catch (e: Exception) {
      Log.i(TAG, e.toString())
    }
  }

  /**
   * Releases the player of every tracked fragment, then installs a brand-new adapter so the pager
   * recreates all fragments from the current rangeVideoList. It then jumps without animation to
   * args.current, converted to a pager position. A failure releasing one fragment is logged so the
   * others are still released.
   */
  private fun refreshViewPager() {
    if (fragmentMap.isNotEmpty()) {
      for (fragment in fragmentMap.values) {
        try {
          fragment.releasePlay()
        } catch (e: Exception) {
          Log.e(TAG, "Error releasing fragment", e)
        }
      }
      fragmentMap.clear()
    }

    adapter = null
    // A fresh adapter is needed because FragmentStateAdapter keys fragments by position by
    // default. Reusing the old one could keep stale fragments at positions whose videos have
    // changed.
    adapter = createFragmentStateAdapter()

    mBinding.viewPage.adapter = adapter

    mCurrent = getRealPagerPosition(args?.current ?: 0)
    mBinding.viewPage.setCurrentItem(mCurrent, false)

    adapter?.notifyDataSetChanged()

    Log.i(TAG, "ViewPager refreshed with ${rangeVideoList.size} items, current position: $mCurrent")
  }

  private fun createFragmentStateAdapter(): FragmentStateAdapter {
    return PlayRangeFragmentStateAdapter(this@PlayRangeActivity)
  }

  private var args: RangePlayArgs? = null
  private var mCurrent = 0

  /**
   * Filled by the adapter's createFragment, keyed by video id, and only for VideoPlayFragment
   * instances. Detached pages are removed, and the entries left are released on refresh and
   * destroy.
   */
  val fragmentMap = mutableMapOf<String, VideoPlayFragment>()
  private var adapter: FragmentStateAdapter? = null


  /**
   * Without a stored user, it opens the splash route and finishes. super.onCreate has already run
   * by this point.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (UserDao.getUser() == null) {
      Log.i(TAG, "onCreate: user is null")
      Navigator.start(context, "/appPage/splash", true)
      finish()
    }
  }

  /**
   * Relies on handleIntent having set mCurrent, rangeVideoList and currentVideoEntity, because it
   * selects mCurrent and may open the collect dialog for rangeVideoList[mCurrent].
   */
  override fun initViews() {
    super.initViews()
    hotSearchEnable = NorthStarABManager.getABTestBoolean("superAppDevicePageConfig/enableSearchTrendAndGuide", false)
    jumpRnSearchPageEnable = NorthStarABManager.getABTestBoolean("superAppVideoPageConfig/newsearch", false)
    // 返回按钮
    mBinding.ivBack.setOnClickListener {
      // finish runs only from PushManager's callback, so the main page can be opened first.
      PushManager.back2MainPage(this) {
        finish()
      }
    }

    // 初始化热搜banner
    if (hotSearchEnable) {
      initHotSearchView()
    }

    // 搜索框点击事件
    mBinding.searchContainer.setOnClickListener {
      // sourcePageId falls back to "video_detail". With hot search on, the bundle also carries the
      // banner's current text and index.
      val bundle = Bundle().apply {
        putString("sourcePageId", if (sourcePageId.isEmpty()) "video_detail" else sourcePageId)
        if (hotSearchEnable) {
          putString("hotSearchQuery", mBinding.hotSearchBanner.getCurrentText())
          putInt("hotSearchQueryIndex", mBinding.hotSearchBanner.getCurrentPosition())
        }
      }
      if(jumpRnSearchPageEnable) {
        Navigator.start(context, "/rn/search", bundle)
        return@setOnClickListener
      }
      Navigator.start(context, MediaSearchHomeActivity::class.java, bundle)
    }

    // Sets the more button for the starting entry, which initLoaderFromRangePlayArgs already
    // chose.
    checkIsCurrentUserPublishVideo()
    // Keeps three pages on each side of the current one alive, so up to seven fragments exist at a
    // time.
    mBinding.viewPage.offscreenPageLimit = 3

    adapter = createFragmentStateAdapter()
    mBinding.viewPage.adapter = adapter

    mBinding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Records the furthest pager position ever selected. saveCacheFeedVideoList later drops
        // that many entries from the stored feed.
        if (position >= cacheFeedVideoPosition) {
          cacheFeedVideoPosition = position
        }

        // For loader type 10 it prefetches five pages before the end. With 20 pages this fires at
        // position 15, and the next check fires again at 19.
        if (loaderType == 10 && position == this@PlayRangeActivity.getRealFragmentSize() - 5) {
          loader.download()
        }

        // Any loader loads more on reaching the last page. Position 0 is excluded, so a one-item
        // list does not trigger a download at once.
        if (position != 0 && position == this@PlayRangeActivity.getRealFragmentSize() - 1) {
          loader.download()
        }
      }

      override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
          val currentItem = mBinding.viewPage.currentItem
          Log.i(TAG, "on page scroll state changed $currentItem")
        }
        val currentViewPagerPosition = mBinding.viewPage.currentItem
        // Acts only once scrolling stops, so intermediate pages during a fling are not recorded.
        // The bounds check covers an empty list, because getRealVideoIndex returns 0 even then.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
          val actualPosition = getRealVideoIndex(currentViewPagerPosition)
          if (rangeVideoList.isNotEmpty() && actualPosition >= 0 && actualPosition < rangeVideoList.size) {
            // The companion lastSelect keeps the id of the settled video.
            lastSelect = rangeVideoList[actualPosition].id
            currentVideoEntity = rangeVideoList[actualPosition]

            checkIsCurrentUserPublishVideo()
            // Pre-caches the neighbours of the settled video.
            VideoCacheUtils.cacheAdjacent(rangeVideoList, actualPosition)
          }
        }
      }
    })


    // Selects the starting page computed by initLoaderFromRangePlayArgs, without animation.
    adapter?.notifyDataSetChanged()
    mBinding.viewPage.setCurrentItem(mCurrent, false)

    if (args != null) {
      // For loader type 1 the collect dialog opens at once for the starting entry.
      if (args?.loaderType == 1 && rangeVideoList.size > 0) {
        preShowCollectDialog(rangeVideoList[mCurrent])
      }
    } else {
      Log.e(TAG, "args is null in init views")
    }
    // Muting runs at setup when the stored setting says so; see mute for its effect.
    if (WKVideoSettingMgr.isMute()) {
      mute()
    }
    setStatusBarColor(false)
    setupCoinRewardFloat()
  }

  /**
   * Runs only when benefits are enabled. It shows the float at zero, logs exposure, and opens the
   * benefits page on click, passing the URL only when one is configured. The heartbeat loop runs
   * in lifecycleScope, so it stops when the activity is destroyed.
   */
  private fun setupCoinRewardFloat() {
    if (!AbTestHelper.isBenefitsEnabled) {
      return
    }
    LogUtils.i("CoinFloat", "setupCoinRewardFloat enabled")
    val floatView = mBinding.coinRewardFloat
    floatView.visibility = View.VISIBLE
    floatView.setCount(0)
    floatView.setProgress(0, false)
    postBenefitsEvent("exposure", "benefits_exposure")
    floatView.setOnClickListener {
      postBenefitsEvent("click", "benefits_click")
      val bundle = Bundle()
      val benefitsUrl = H5UrlHelper.getBenefitsUrl()
      if (benefitsUrl.isNotEmpty()) {
        bundle.putString("benefits_url", benefitsUrl)
      }
      Navigator.start(it.context, "/appPage/benefits", bundle)
    }

    lifecycleScope.launch {
      refreshCoinFloatFromBackend()

      // Uses the server interval, or 5000 ms when the session or its interval is missing, and
      // never less than 2000 ms. For example, 1500 becomes 2000.
      val boot = SparkBenefitsApi.startSession()
      var sessionId = boot?.sessionId
      val hbMs = (boot?.heartbeatIntervalMs ?: 5000).coerceAtLeast(2000)
      LogUtils.i("CoinFloat", "startSession sessionId=$sessionId interval=$hbMs")
      // Total playback seconds reported in the current session. It restarts at 0 with every new
      // session.
      var playbackSec = 0
      while (isActive) {
        delay(hbMs.toLong())
        // While a milestone is pending, each tick only refreshes from the backend. That refresh
        // clears the flag once the milestone has been claimed.
        if (pauseHeartbeatUntilClaim) {
          LogUtils.d("CoinFloat", "milestone reached, paused until claim")
          refreshCoinFloatFromBackend()
          continue
        }
        // Ticks while the player is idle count no time toward playbackSec.
        if (!ExoPlayerImpl.isVideoPlaying()) {
          LogUtils.d("CoinFloat", "tick but not playing")
          continue
        }
        // Restarts a lost session on a playing tick and counts from zero again.
        if (sessionId == null) {
          LogUtils.w("CoinFloat", "sessionId null, restarting session")
          sessionId = SparkBenefitsApi.startSession()?.sessionId
          playbackSec = 0
        }
        val sid = sessionId ?: continue
        // Adds whole seconds by integer division. At 5000 ms the reports are 5, 10, 15; at 2500 ms
        // each tick adds 2.
        playbackSec += hbMs / 1000
        val heartbeat = SparkBenefitsApi.heartbeat(sid, playbackSec)
        // A failed heartbeat drops the session, and the next playing tick starts a new one.
        if (heartbeat == null) {
          LogUtils.w("CoinFloat", "heartbeat null playbackSec=$playbackSec, will restart session")
          sessionId = null
          playbackSec = 0
          continue
        }
        LogUtils.i(
          "CoinFloat",
          "heartbeat ok playbackSec=$playbackSec deltaSec=${heartbeat.acceptedDeltaSec} watched=${heartbeat.watchedSecondsToday} coins=${heartbeat.coinsGranted} capHit=${heartbeat.dailyTimeCapHit}",
        )
        // The animation always shows at least one coin, even when the server granted 0. Its
        // progress step comes from the segment known from the last refresh.
        mBinding.coinRewardFloat.playCoinFly(
          heartbeat.coinsGranted.coerceAtLeast(1),
          computeProgressDelta(heartbeat.coinsGranted.coerceAtLeast(1)),
        )
        // Runs the refresh in its own coroutine, so the loop's next delay does not wait for the
        // network call.
        lifecycleScope.launch {
          refreshCoinFloatFromBackend()
        }
      }
    }
  }

  /**
   * Returns without changes when the fetch fails. The segment starts at the highest claimed reward
   * (0 if none), and the next milestone is the first unclaimed one in list order. Example: claimed
   * 100, next 300, total 250 gives 150 gained of a 200 range, so 75%. With no unclaimed milestone
   * the float shows 100% and heartbeats pause.
   */
  internal suspend fun refreshCoinFloatFromBackend() {
    val info = SparkBenefitsApi.fetchVideoTaskInfo() ?: return
    val claimedMilestone = info.milestones.filter { it.claimed }.maxByOrNull { it.rewardCoins }
    val nextMilestone = info.milestones.firstOrNull { !it.claimed }
    lastSegmentStart = claimedMilestone?.rewardCoins ?: 0
    val totalCoins = info.totalCoinsEarned
    val segmentGained = (totalCoins - lastSegmentStart).coerceAtLeast(0)
    val progressPercent = if (nextMilestone == null) {
      100
    } else {
      lastNextMilestoneRewardCoins = nextMilestone.rewardCoins
      // The floor of 1 avoids dividing by zero when the next reward is not above the segment
      // start.
      val segmentRange = (nextMilestone.rewardCoins - lastSegmentStart).coerceAtLeast(1)
      (segmentGained.coerceAtMost(segmentRange) * 100) / segmentRange
    }
    pauseHeartbeatUntilClaim = nextMilestone == null || (nextMilestone.reached && !nextMilestone.claimed)
    mBinding.coinRewardFloat.setCount(totalCoins)
    mBinding.coinRewardFloat.setProgress(progressPercent, true)
  }

  /**
   * Converts coins into a percentage of the last known segment, at least 1. With segment 100..300,
   * 10 coins give 10*100/200 = 5.
   */
  private fun computeProgressDelta(coinsGranted: Int): Int {
    // Segment width derived from milestones we already showed in UI.
    val lastSegmentRange = (lastNextMilestoneRewardCoins - lastSegmentStart).coerceAtLeast(1)
    return ((coinsGranted * 100) / lastSegmentRange).coerceAtLeast(1)
  }

  /**
   * Posts a videoWelfare event stamped with the current time, with the scene constant serialised
   * into the extra-info JSON.
   */
  private fun postBenefitsEvent(actionType: String, actionName: String) {
    BuryPointManager.postEvent(
      actionType,
      actionName,
      "videoWelfare",
      BuryPointManager.sourcePageId,
      System.currentTimeMillis(),
      GsonFactory.getSingletonGson().toJson(BenefitsExtendInfo(SCENE_BENEFITS_VIDEO_STREAM)),
    )
  }

  /**
   * A null intent returns after logging. The pager is rebuilt only when the new intent produced
   * args.
   */
  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    LogUtils.d(TAG, "onNewIntent intent=${intent?.extras}")
    handleIntent(intent ?: return)
    if (args != null) {
      refreshViewPager()
    }
  }

  /**
   * Destroys any previous loader, creates one by type and attaches callback. It seeds both lists
   * with args.list, passes page, maxPage and the type-specific id through the args map, then fixes
   * mCurrent and currentVideoEntity and caches neighbouring videos.
   */
  private fun initLoaderFromRangePlayArgs(args: RangePlayArgs) {
    Log.i(TAG, "initLoaderFromRangePlayArgs")
    loaderType = args.loaderType
    Log.i(TAG, "loader type: $loaderType")
    if (::loader.isInitialized) {
      loader.destroy()
    }
    if (loaderType == 15) {
      loader = VideoLoaderFactory.createChannelLoader(15, distinguishString)
    } else {
      loader = VideoLoaderFactory.createLoader(loaderType)
    }
    loader.loadCallback = callback
    loader.videoList.addAll(args.list)
    rangeVideoList.addAll(args.list)
    if (loaderType == 10) {
      // Type 10 appends the stored feed list, or downloads instead when fewer than five are
      // stored.
      getCacheFeedVideList()
    }
    if (loaderType == 14 || loaderType == 15) {
      loader.download()
    }
    val loaderArgs: MutableMap<String, Any> = mutableMapOf()
    loaderArgs["page"] = args.page
    loaderArgs["maxPage"] = args.maxPage
    if (args.loaderType == 1 || args.loaderType == 8) {
      // Types 1 and 8 need collectId, and type 2 needs pushId. A null value throws at !!, and
      // handleIntent's catch then stops the setup there.
      loaderArgs["collectId"] = args.collectId!!
    } else if (args.loaderType == 2) {
      loaderArgs["pushId"] = args.pushId!!
    }
    // Converts the requested index into a pager position, clamped to 0..getRealFragmentSize().
    this.mCurrent = getRealPagerPosition(args.current ?: 0)
    CommonNetworkLogger.getInstance().print("AD", "mCurrent = ${this.mCurrent}")

    if (args.loaderType == 11) {
      loaderArgs["tag"] = args.tag ?: ""
    }

    val videoListSize = loader.videoList.size
    // With 5 videos and current 7, the clamp gives 5, which fails this check (5 >= 5), so mCurrent
    // falls back to 0 and the first entry is used.
    if (this.mCurrent >= 0 && this.mCurrent < videoListSize) {
      currentVideoEntity = loader.videoList[this.mCurrent]
    } else {
      Log.e(TAG, "越界访问 videoList，mCurrent = ${this.mCurrent}, size = $videoListSize，重置为0")
      this.mCurrent = 0
      if (videoListSize > 0) {
        currentVideoEntity = loader.videoList[0]
      } else {
        Log.e(TAG, "loader.videoList为空，无法初始化currentVideoEntity")
      }
    }
    loader.setArgs(loaderArgs)
    Log.i(TAG, "first video is: ${args.list}")
    VideoCacheUtils.cacheAdjacent(loader.videoList, mCurrent)
  }

  /**
   * Shows the more button only when the entry's categoryPushId equals the logged-in uid as a
   * string. With no user stored, the button keeps its state.
   */
  fun checkIsCurrentUserPublishVideo() {
    val uDao = UserDao.getUser()
    if (uDao != null) {
      LogUtils.d(
        TAG,
        "categoryPushId=${currentVideoEntity?.categoryPushId},,,uid=${uDao.uid}"
      )
      if (currentVideoEntity?.categoryPushId == uDao.uid.toString()) {
        mBinding.ivMore.visibility = View.VISIBLE
        mBinding.ivMore.setOnClickListener { showMoreDialog() }
      } else {
        mBinding.ivMore.visibility = View.GONE
      }
    }
  }

  /**
   * Opens at most once per 1000 ms under the TAG debounce key. Delete goes on only for an entry
   * with a non-empty id.
   */
  private fun showMoreDialog() {
    if (DebouncingUtils.isValid(TAG, 1000)) {
      moreSettingDialog = MoreSettingDialog(context)
      moreSettingDialog?.onMoreDialogCallback = object :
        MoreSettingDialog.OnMoreDialogCallback {
        override fun onPermissionClick() {
          showPermissionDialog()
          moreSettingDialog?.dismiss()
        }

        override fun onDeleteClick() {
          if (currentVideoEntity!!.id.isNotEmpty()) {
            showDeleteDialog()
          }
        }
      }
      moreSettingDialog?.show()
    }
  }

  /**
   * Offers two choices, levelId 0 for "public" and 1 for "self", preselected from
   * categoryVisibility. Picking one sends the update and finishes the activity without waiting for
   * the result.
   */
  fun showPermissionDialog() {
    if (!DebouncingUtils.isValid(TAG, 1000)) {
      return
    }
    val strings1 = getString(R.string.publish_video_video_permission_public)
    val strings2 = getString(R.string.publish_video_video_permission_self)

    val list = mutableListOf(
      CategoryEntity(strings1, 0, ArrayList(), false),
      CategoryEntity(strings2, 1, ArrayList(), false)
    )

    if ("self" == currentVideoEntity?.categoryVisibility) {
      list[1].isSelected = true
    } else {
      list[0].isSelected = true
    }

    val permissionDialog = VideoPlayPermissionDialog(context, list)
    permissionDialog.onItemClick = object : VideoPlayPermissionDialog.OnItemClick {
      override fun onClick(item: CategoryEntity) {
        if (currentVideoEntity!!.id.isNotEmpty()) {
          val status = if (item.levelId == 0) "public" else "self"
          mViewModel.updateVideoVisibility(currentVideoEntity!!.id.toInt(), status)
          finish()
        }
      }
    }
    permissionDialog.show()
  }

  /**
   * Confirming closes both dialogs and asks the view model to delete by numeric id.
   * deleteStatusLiveData then shows a toast and finishes.
   */
  fun showDeleteDialog() {
    deleteDialog = BaseCommonDialog.Builder(context)
      .addContentViewRoot(com.tormeria.feature.wkvideo.R.layout.dialog_delete_video)
      .setGravity(Gravity.BOTTOM)
      .setCancelTouchOut(true)
      .setMarginBottom()
      .setBottomLayoutVisible(View.GONE)
      .addViewOnclick(com.tormeria.feature.wkvideo.R.id.tvCancel) {
        deleteDialog?.dismiss()
      }
      .addViewOnclick(com.tormeria.feature.wkvideo.R.id.tvConfirm) {
        deleteDialog?.dismiss()
        moreSettingDialog?.dismiss()
        mViewModel.deleteVideo(currentVideoEntity!!.id.toInt())
      }.builder()
    deleteDialog?.show()
  }

  /**
   * Types 1 and 8 ask for the collect state, answered on collectStateLiveData. Other types fetch
   * the collection page, answered on collectLiveData2, which needs a non-null
   * categoryCollectionId.
   */
  fun preShowCollectDialog(entity: VideoEntity) {
    dialogEntity = entity
    if (loaderType == 1 || loaderType == 8) {
      mViewModel.getCollectState(entity.categoryCollectionId ?: "")
    } else {
      mViewModel.getVideoByCollect2(entity.categoryCollectionId!!, entity.id)
    }
  }

  /**
   * A null entity shows nothing. The dialog gets the current loader and selectCallback.
   */
  private fun showCollectDialog(entity: VideoEntity?, isCollected: Boolean) {
    entity?.let {
      val collectDialog = CollectDialog(
        context, entity, isCollected, loader, "collection_video_list",
        biOriginPosition, true, selectCallback
      )
      collectDialog.show()
    }
  }

  /**
   * Handlers change entities in rangeVideoList in place. loader.videoList holds the same objects,
   * so both views stay consistent.
   */
  override fun addObserve() {
    super.addObserve()
    WKVideoEventMgr.followEvent.subscribe(this) {
      val followId = it.first
      val isFollow = it.second
      for (entity in rangeVideoList) {
        if (entity.categoryPushId == followId) {
          entity.setAttentionStatus(isFollow)
        }
      }
    }


    WKVideoEventMgr.collectEvent.subscribe(this) {
      val collectId = it.first
      val number = it.second
      val isCollect = it.third
      for (entity in rangeVideoList) {
        if (entity.id == collectId) {
          entity.setStoreNumber(number)
          entity.setStoreStatus(isCollect)
        }
      }
    }

    WKVideoEventMgr.likeEvent.subscribe(this) {
      val likeId = it.first
      val number = it.second
      val isLike = it.third
      for (entity in rangeVideoList) {
        if (entity.id == likeId) {
          entity.setLikeNumber(number)
          entity.setLikeStatus(isLike)
        }
      }
    }

    WKVideoEventMgr.uninterestedEvent.subscribe(this) {
      // "video_detail" moves forward one page if one exists. At index 3 of 5 it moves (5 <= 5); at
      // index 4 it does not (6 > 5).
      if (it.first == "video_detail") {
        val realIndex = getRealVideoIndex(mBinding.viewPage.currentItem)
        // 检查视图数量是否满足要求（保留两个视图）
        if (realIndex + 2 <= rangeVideoList.size) {
          mBinding.viewPage.setCurrentItem(realIndex + 1, true)
        }
        CustomToast.show(context, "已收到反馈，后续将优化推荐体验")
      }

      it.apply {
        // Removes the item from both lists unless it is absent or is the only entry left, so the
        // pager never becomes empty.
        if (first == "rec_detail" || first == "sport_detail") {
          val item = second
          val pos = rangeVideoList.indexOf(item)
          if (pos == -1) {
            return@subscribe
          }
          if (rangeVideoList.size == 1) {
            return@subscribe
          }
          loader.videoList.remove(item)
          rangeVideoList.remove(item)
          CustomToast.show(context, getString(R.string.content_recommendation_reduced))
          if (first == "rec_detail") {
            cacheFeedVideoPosition++
          }
          // Setting the same adapter again makes the pager drop and rebind its pages for the
          // shorter list.
          mBinding.viewPage.adapter = adapter
          // Tops up the list when fewer than five entries remain.
          if (rangeVideoList.size < 5) {
            loader.download()
          }
          // Selects the entry that moved into the removed slot, or the previous one when the last
          // entry was removed. For example, removing index 3 of 4 selects index 2.
          if (rangeVideoList.size > pos) {
            mBinding.viewPage.currentItem = pos
            mBinding.viewPage.setCurrentItem(pos, false)
            LoadPlayFragment.lastSelect = rangeVideoList[pos].id
          } else {
            if (pos == 0) {
              mBinding.viewPage.currentItem = pos
              mBinding.viewPage.setCurrentItem(pos, false)
              LoadPlayFragment.lastSelect = rangeVideoList[pos].id
            } else {
              mBinding.viewPage.currentItem = pos - 1
              mBinding.viewPage.setCurrentItem(pos - 1, false)
              LoadPlayFragment.lastSelect = rangeVideoList[pos - 1].id
            }
          }
        }
      }
    }

    // A report moves to the next page under the same rule as the "video_detail" feedback.
    WKVideoEventMgr.reportEvent.subscribe(this) {
      val realIndex = getRealVideoIndex(mBinding.viewPage.currentItem)
      // 检查视图数量是否满足要求（保留两个视图）
      if (realIndex + 2 <= rangeVideoList.size) {
        mBinding.viewPage.setCurrentItem(realIndex + 1, true)
      }

    }


    mViewModel.collectStateLiveData.observe(this) {
      showCollectDialog(dialogEntity, it)
    }

    // Ignores a null page. It builds a separate loader from the page records and shows the dialog
    // only if a record matches dialogEntity's collection. In the callback, layer 0 opens that
    // collection in a new activity, and any other layer sends pos == 1 as the collect flag.
    mViewModel.collectLiveData2.observe(this) {
      val booleanValue = it.first
      val videoPage = it.second ?: return@observe
      val videoList = ArrayList<VideoEntity>()
      videoList.addAll(videoPage.records)
      val collectLoader = VideoLoaderFactory.createLoader(1)
      collectLoader.videoList.addAll(videoPage.records)

      val loaderArgs: MutableMap<String, Any> = mutableMapOf()
      loaderArgs["page"] = videoPage.current
      loaderArgs["maxPage"] = videoPage.pages
      val index =
        collectLoader.videoList.indexOfFirst { it.categoryCollectionId == dialogEntity?.categoryCollectionId }
      if (index < 0) {
        return@observe
      }
      val collectDialog = CollectDialog(
        context, collectLoader.videoList[index], booleanValue, collectLoader, "collection_video_list",
        biOriginPosition, true
      ) { layerId, pos ->
        if (layerId == 0) {
          startPlayCollect(videoPage, collectLoader.videoList[index], pos)
        } else {
          mViewModel.setCollectState(
            collectLoader.videoList[index],
            pos == 1,
            biPosition,
            biOriginPosition
          )
        }
      }
      collectDialog.show()
    }


    // The activity finishes after either result.
    mViewModel.deleteStatusLiveData.observe(this) {
      if (it) {
        VideoToastUtils.showNormal(
          context,
          getString(R.string.weilife_personal_video_delete_success)
        )
      } else {
        VideoToastUtils.showNormal(
          context,
          getString(R.string.weilife_personal_video_delete_failed)
        )
      }
      finish()
    }

    mViewModel.updateVideoVisibilityLiveData.observe(this) {
    }

    // Matches only the first entry with that pushId. It reposts it as a "rec_detail" uninterested
    // event so that the removal handler above does the work.
    WKVideoEventMgr.setBlackListEvent.subscribe(this) {
      val video = rangeVideoList.firstOrNull { entity: VideoEntity? ->
        entity!!.categoryPushId == it.pushId
      }
      if (video != null) {
        WKVideoEventMgr.uninterestedEvent.post(Pair("rec_detail", video))
      }
    }
  }

  /**
   * Starts a new PlayRangeActivity on the collection page, at the chosen index, and logs a
   * detailPageShow action.
   */
  private fun startPlayCollect(videoPage: VideoPage, entity: VideoEntity, index: Int) {
    val list = ArrayList<VideoEntity>()
    list.addAll(videoPage.records)
    val bundle = Bundle()
    val playArgs = RangePlayArgs(
      8,
      videoPage.current,
      videoPage.pages,
      list,
      null,
      entity.categoryCollectionId,
      index,
      null
    )
    bundle.putParcelable("RangeArgs", playArgs)
    bundle.putString("biPosition", "video_detail")
    bundle.putString("biOriginPosition", biOriginPosition)
    Navigator.start(context, PlayRangeActivity::class.java, bundle)

    BiMgr.postAction(entity, "detailPageShow", "", "collection_video_list", biOriginPosition)
  }

  /**
   * Layer 0 jumps to pos without animation and reads loader.videoList[pos], so pos must be a valid
   * index there. Other layers set the collect state for dialogEntity.
   */
  private val selectCallback: (Int, Int) -> Unit = { layerId, pos ->
    if (layerId == 0) {
      mBinding.viewPage.setCurrentItem(pos, false)
      BiMgr.postAction(loader.videoList[pos], "detailPageShow", "", "collection_video_list", "rec_detail")
    } else {
      if (dialogEntity != null) {
        mViewModel.setCollectState(dialogEntity!!, pos == 1, biPosition, biOriginPosition)
      }
    }
  }

  /**
   * Sets the device's music stream volume to 0 with no flags, so it affects the whole device and
   * not just this player.
   */
  private fun mute() {
    val audioManager = context.getSystemService(AUDIO_SERVICE) as AudioManager
    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
  }

  var biPosition = ""
  var biOriginPosition = ""
  /**
   * Advanced by page selection and by every "rec_detail" removal.
   */
  private var cacheFeedVideoPosition = 0
  private var sourcePageId = ""
  private var distinguishString = ""
  var sceneId = ""
  var traceId = ""

  /**
   * The pager's data. The adapter, the position helpers and all event handlers read this list.
   */
  val rangeVideoList: MutableList<VideoEntity> = mutableListOf()

  /**
   * Fewer than five stored entries are ignored in favour of a download. Otherwise they are
   * appended to both lists.
   */
  private fun getCacheFeedVideList() {
    val list = updateCacheFeedVideoList()
    if (list.size < 5) {
      loader.download()
      return
    }
    loader.videoList.addAll(list)
    rangeVideoList.addAll(list)
  }

  /**
   * Gson returns null for a missing or empty stored string, and that becomes an empty list.
   */
  private fun updateCacheFeedVideoList(): ArrayList<VideoEntity> {
    val string = CacheManager.getString("cacheFeedVideoList")
    val list: ArrayList<VideoEntity>? = Gson().fromJson<ArrayList<VideoEntity>>(
      string,
      object : TypeToken<ArrayList<VideoEntity>>() {}.type
    )
    return list ?: ArrayList()
  }

  /**
   * Only for type 10. It rewrites the stored list without its first cacheFeedVideoPosition
   * entries; 12 stored with position 4 saves 8. It reads the stored list, not rangeVideoList,
   * which onDestroy has already cleared.
   */
  private fun saveCacheFeedVideoList() {
    val list = updateCacheFeedVideoList()
    if (loaderType == 10) {
      CacheManager.saveString(
        "cacheFeedVideoList",
        Gson().toJson(list.drop(cacheFeedVideoPosition))
      )
    }
  }

  /**
   * A non-zero result appends the loader entries not yet in rangeVideoList, compared with equals
   * and kept in loader order. The adapter is notified either way.
   */
  private val callback: SimpleCallback<PlayRangeActivity, Int> = object : SimpleCallback<PlayRangeActivity, Int>(this) {
    override fun onCallback(what: Int, o: Int) {
      if (o != 0) {
        val diff = loader.videoList.minus(rangeVideoList)
        rangeVideoList.addAll(diff)
      }

      adapter?.notifyDataSetChanged()

    }
  }

  var isFromShare = false // 是否从外部分享打开

  companion object {
    private const val SCENE_BENEFITS_VIDEO_STREAM = 3

    /**
     * Id of the last video the pager settled on, shared across instances.
     */
    var lastSelect = ""
  }

  /**
   * The hot-search banner animates only while the activity is in the foreground.
   */
  override fun onResume() {
    super.onResume()
    mBinding.hotSearchBanner.startViewAnimator()
  }

  override fun onPause() {
    super.onPause()
    mBinding.hotSearchBanner.stopViewAnimator()
  }

  /**
   * Unsubscribes first so late events cannot touch lists being cleared. It then destroys the
   * loader, releases tracked players, saves the feed tail and releases the player listener.
   */
  override fun onDestroy() {
    super.onDestroy()
    WKVideoEventMgr.followEvent.unsubscribe(this)
    WKVideoEventMgr.collectEvent.unsubscribe(this)
    WKVideoEventMgr.likeEvent.unsubscribe(this)
    WKVideoEventMgr.reportEvent.unsubscribe(this)
    WKVideoEventMgr.uninterestedEvent.unsubscribe(this)
    WKVideoEventMgr.setBlackListEvent.unsubscribe(this)
    loader.destroy()
    for (fragment in fragmentMap.values) {
      try {
        fragment.releasePlay()
      } catch (e: Exception) {
        Log.e(TAG, "Error releasing fragment", e)
      }
    }
    fragmentMap.clear()
    rangeVideoList.clear()
    saveCacheFeedVideoList()
    ExoPlayerImpl.releaseListener()
  }

  /**
   * Loads the hot-search words off the main thread. The icon and banner show only when the list is
   * non-empty.
   */
  private fun initHotSearchView() {
    lifecycleScope.launch {
      val searchEntrys = withContext(Dispatchers.IO) {
        searchEntrys()
      }
      if (searchEntrys != null && searchEntrys.isNotEmpty()) {
        mBinding.hotSearchIcon.visibility = View.VISIBLE
        mBinding.hotSearchBanner.setDatas(searchEntrys)
      } else {
        mBinding.hotSearchIcon.visibility = View.GONE
      }
    }
  }

  /**
   * Sets WKVideoSettingMgr.ignoreMute and still returns super, so the system handles the volume
   * change.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // 按下音量键后忽略静音设置
    if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
      LogUtils.i(TAG, "点击音量键")
      WKVideoSettingMgr.ignoreMute = true
    }
    return super.onKeyDown(keyCode, event)
  }


  /**
   * Logs the A/B flag. The returned value decides whether the position helpers and the adapter
   * reserve an ad page.
   */
  internal fun getAdSwitch(): Boolean {
    val abSwitch: Boolean =
      NorthStarABManager.getABTestBoolean("superAppSocialPageConfig/blackAds", false)
    CommonNetworkLogger.getInstance().print("AD", "abSwitch = $abSwitch")
    return false
  }

  /**
   * Turns a list index into a pager position. With ads on, an index of 3 or more shifts by one (5
   * becomes 6). The result is clamped to 0..getRealFragmentSize().
   */
  private fun getRealPagerPosition(position: Int): Int {
    var adjustedPosition = position
    if (getAdSwitch() && adjustedPosition >= AD_INSERT_POSITION) {
      adjustedPosition += 1
    }
    val fragmentSize = getRealFragmentSize()
    if (fragmentSize >= 0) {
      return adjustedPosition.coerceIn(0, fragmentSize)
    }
    return 0
  }

  /**
   * Reverse of getRealPagerPosition. It returns 0 for an empty list, so callers must check
   * emptiness before indexing. With ads on, positions from 3 up drop by one, so the ad slot maps
   * to index 2. The result is clamped to lastIndex.
   */
  fun getRealVideoIndex(viewPagerPosition: Int): Int {
    if (rangeVideoList.isEmpty()) {
      return 0
    }
    val adjustedPosition = if (getAdSwitch() && viewPagerPosition >= AD_INSERT_POSITION) {
      viewPagerPosition - 1
    } else {
      viewPagerPosition
    }
    return adjustedPosition.coerceIn(0, rangeVideoList.lastIndex)
  }

  /**
   * The ad page counts only when the list is longer than AD_INSERT_POSITION, so 3 videos give 3
   * pages and 4 videos give 5.
   */
  fun getRealFragmentSize(): Int {
    if (getAdSwitch() && rangeVideoList.size > AD_INSERT_POSITION) {
      return rangeVideoList.size + 1
    } else {
      return rangeVideoList.size
    }
  }
}
