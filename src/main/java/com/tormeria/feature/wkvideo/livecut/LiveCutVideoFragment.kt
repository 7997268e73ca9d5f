/*
 * Plays one short video in a full-page fragment, with like, collect, follow, comment, share,
 * report and speed controls on top, plus a watch-face promotion strip and an optional purchase
 * bar. Playback uses the shared player held by ExoPlayerImpl. onResume binds that player to
 * videoView and loads the entity. onPause captures a frame, detaches the player and records browse
 * time. The Player.Listener drives the loading spinner, error fallback and analytics timing, while
 * isInit and isPause make each lifecycle step run once. Session summaries, recent shows and seen
 * item ids are kept in CacheManager across pages, and initForLandScape switches the shared layout
 * to landscape behaviour.
 */
package com.tormeria.feature.wkvideo.livecut

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.dialog.CustomCommonDialog
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.feature.wkvideo.CommentViewModel
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.databinding.FragmentLivecutVideoBinding
import java.util.Timer
import kotlinx.coroutines.Job
import androidx.core.content.ContextCompat
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.VideoShareExtendInfo
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.common.utils.ToastUtils
import com.tormeria.common.utils.fitScreen
import com.tormeria.commonui.dialog.sharedialog.BaseShareContent
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.saveBitmapToAlbum
import com.tormeria.commonui.utils.saveBitmapToImagePath
import com.tormeria.feature.wkvideo.ExoPlayerImpl
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.dialog.videoshare.VideoShareDialog
import com.tormeria.feature.wkvideo.dialog.videoshare.VideoThumbnailShareDialog
import android.app.Activity
import android.util.Log
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.burypoint.utils.EventTrackingIPKotlinUtil
import com.tormeria.common.location.LocationManager
import com.tormeria.common.network.entity.video.VideoDialInfoData
import com.tormeria.common.utils.DeviceIdUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.wkvideo.cache.VideoCacheUtils
import com.tormeria.feature.wkvideo.fragment.isShareExposured

import com.tormeria.feature.wkvideo.view.VideoMultipleWatchEnterView
import com.tormeria.feature.wkvideo.view.VideoWatchEnterView
import com.tormeria.feature.wkvideo.view.VideoWatchMarketEnterView
import kotlinx.coroutines.launch
import android.os.Bundle
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.wkvideo.activity.LandPlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.animation.ObjectAnimator
import android.view.GestureDetector
import android.view.MotionEvent
import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.activity.PlayRangeActivity
import com.tormeria.feature.wkvideo.activity.VideoPublisherActivity
import com.tormeria.feature.wkvideo.bean.FollowParams
import com.tormeria.feature.wkvideo.dialog.VideoCommentDialog
import com.tormeria.feature.wkvideo.dialog.VideoSynopsisDialog
import com.tormeria.feature.wkvideo.util.ApproveFollowUtils
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import android.view.Gravity
import com.tormeria.common.storage.CacheManager
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.extractThumbNailFromUrl
import android.view.ViewGroup
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.OneShotPreDrawListener
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.saveNetworkVideoToAlbum
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.PixelCopy
import android.view.SurfaceView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.ActivityUtils
import com.tormeria.common.utils.scaleScreen
import com.tormeria.common.utils.WKTextUtils
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.ViewUtil
import com.tormeria.feature.wkvideo.fragment.LoadPlayFragment
import com.tormeria.feature.wkvideo.util.WKVideoSettingMgr
import android.content.res.ColorStateList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.EventMgr
import com.tormeria.common.network.entity.video.BeanListWrapper
import com.tormeria.feature.wkvideo.activity.VideoReportActivity
import com.tormeria.feature.wkvideo.bean.RecentShow
import com.tormeria.feature.wkvideo.bean.SessionReq
import com.tormeria.feature.wkvideo.cache.VideoCategoryDataManager
import java.util.TimerTask
import kotlin.math.abs
import com.blankj.utilcode.util.NetworkUtils
import com.tormeria.common.network.entity.video.VideoPage
import com.tormeria.common.temp.VideoActionBean
import com.tormeria.common.temp.VideoActionData
import com.tormeria.feature.wkvideo.bean.RangePlayArgs

class LiveCutVideoFragment : BaseFragment<WKVideoViewModel, FragmentLivecutVideoBinding>() {
    /**
     * Carries playback-side delayed work: the loading spinner, the load-error fallback, the
     * progress ticks and the PixelCopy callback. onDestroy removes every pending message.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Carries UI timers kept apart from playback work: the speed-hint hide, the landscape
     * controller auto-hide and the offline retry from checkNetwork. onDestroy clears all of them.
     */
    private val playSateHandler = Handler(Looper.getMainLooper())

    /**
     * Long-press hot zone for double speed: the left third of the screen, inset vertically by 100
     * px in landscape or 300 px otherwise. Being lazy, it fixes isLand and the screen size at its
     * first use, which is the first long press. Example for a 1080 x 2400 portrait screen: Rect(0,
     * 300, 360, 2100).
     */
    private val leftRect by lazy{
        val top = if(isLand) 100 else 300
        val rightRang = BaseApplication.getApplication().resources.displayMetrics.widthPixels/3
        Rect(0, top, rightRang, BaseApplication.getApplication().resources.displayMetrics
                .heightPixels - top)
    }

    /**
     * Mirror of leftRect against the right edge, with the same width and vertical bounds. On a
     * 1080 x 2400 portrait screen it is Rect(720, 300, 1080, 2100), which leaves the middle third
     * free for the long-press menu.
     */
    private val rightRect by lazy {
        val rightRang = BaseApplication.getApplication().resources.displayMetrics.widthPixels
        Rect(rightRang - leftRect.right, leftRect.top, rightRang, leftRect.bottom)
    }

    /**
     * Landscape speed chips in ascending order. speedItemListener parses each chip's tag as the
     * playback rate.
     */
    private val speedItems: Array<TextView> by lazy {
        arrayOf(
            mBinding.tvSpeed05,
            mBinding.tvSpeed075,
            mBinding.tvSpeed1,
            mBinding.tvSpeed125,
            mBinding.tvSpeed15,
            mBinding.tvSpeed2
        )
    }

    /**
     * The views that clickToShowAndHide fades in and hides together in landscape.
     */
    private val landControllers by lazy { arrayOf<View>(mBinding.rlLandContainer, mBinding.seekBar, mBinding.tvCurTime, mBinding.tvTotalTime, mBinding.lvLandFunction, mBinding.ivPlay) }

    /**
     * Posted with a 50 ms delay each time playback starts. showTouchView removes it while a drag
     * seek is in progress.
     */
    private val progressTask: Runnable = Runnable {
        updateControlProgress()
    }

    /**
     * Posted 1.5 s after buffering or idle in portrait, and cancelled on READY or in
     * playerOnPause. Each run either starts the AnimationDrawable once or, for a static drawable,
     * turns the view by 8 degrees, so it advances one step per post.
     */
    private val loadingAnim = Runnable {
        mBinding.ivLoading.apply {
            val drawable = background
            if (drawable is AnimationDrawable) {
                if (!drawable.isRunning) {
                    visibility = View.VISIBLE
                    drawable.start()
                }
            } else {
                //用自己的图显示
                visibility = View.VISIBLE
                rotation = rotation + 8
                background =
                    AppCompatResources.getDrawable(mContext, com.tormeria.commonui.R.drawable.icon_progress_video)
            }
        }
    }

    /**
     * Offline retry scheduled by checkNetwork. It asks for the video info 2 s later, preferring
     * the entity's own token over the one fetched in initData.
     */
    private val netAvailableRunnable: Runnable = Runnable {
        viewModel.getVideoInfo(entity?.videoToken ?: videoToken)
    }

    /**
     * Fires 6 s after buffering or idle in portrait unless READY or a player error removes it
     * first. It does nothing unless this fragment's activity is the one in front. While the page
     * is not paused it only reveals tvError. The reload with reason "finish" happens only when
     * isPause is set.
     */
    private val loadErrorRunnable = Runnable {
        LogUtils.e(TAG, "播放失败播放下一个 $isPause")
        if (ActivityUtils.getActivityPresent() != activity) return@Runnable
        if (!isPause) {
            if (isInit) {
                ViewUtil.setVisible(mBinding.tvError)
            }
            return@Runnable
        }
        if (isInit) {
            ExoPlayerImpl.loadVideo(entity!!, listener, "finish")
        }
    }

    /**
     * collectCount and likeCount are seeded from the entity and moved by one on each tap. They are
     * overwritten by events posted from other pages showing the same item.
     */
    private var collectCount = 0

    private var likeCount = 0

    /**
     * Share token fetched asynchronously in initData. It stays null until that reply arrives.
     * getJumpUrl and the offline retry read it.
     */
    private var videoToken: String? = null

    // 记录当前video信息
    @JvmField
    var entity: VideoEntity? = null

    // 页面是否暂停
    private var isPause: Boolean = false

    /**
     * Playback position in whole seconds at the last startBi, or -1 after stopBi. It is the base
     * for play-time and follow-prompt calculations.
     */
    private var startPosition: Long = 0L           //记录播放起始位置

    /**
     * Duration in milliseconds, read on the first READY while it is 0. onPause resets it to 0 so
     * it is read again after resume. It sets the max of both seek bars and clamps drag seeking.
     */
    private var totalDuration: Int = 0            //记录视频总时长

    /**
     * Target of the drag seek. Only slide events update it, and the release handler seeks to
     * whatever value it holds.
     */
    private var newProgress: Long = 0L

    /**
     * Seek-bar progress captured when a drag press starts; slide offsets are added to it.
     */
    private var oldProgress = 0

    //是否为列表内视频
    private var isRange = false

    private var isCollect = false                 //收藏标识

    private var isLike = false                    //点赞标识

    private var isFollow = false                  //关注标识

    /**
     * Set only by initForLandScape. It stays false unless the host requests orientation 6 and the
     * layout contains the landscape views.
     */
    private var isLand = false                    //横屏标识

    /**
     * True while a press in a side hot zone plays at 2x. ACTION_DOWN clears it. Speed is restored
     * on ACTION_UP, ACTION_CANCEL or onPause while it is set.
     */
    private var isLongPress = false               //长按标识

    /** 用户实际播放时长（不含重复播放、拖拽等） */
    private var realPlayTime: Long = 0

    /**
     * Set at the end of initData. Until then onResume, onPause, pausePlay and loadErrorRunnable
     * leave the player alone.
     */
    private var isInit: Boolean = false

    /**
     * Becomes true on the first watch-dial result. After that, every onResume requests the dial
     * info again.
     */
    private var isInitDial = false

    // video 浏览时间 s
    private var mBrowseTime: Long = 0

    /**
     * Launcher for LandPlayerActivity. Its result carries the playback position and speed back to
     * this page.
     */
    private var startForResult: ActivityResultLauncher<Intent>? = null

    private var loaderType = 0

    /**
     * Stops showShareDialog from starting a second thumbnail load while one is still running.
     */
    private var isThumbLoading: Boolean = false // 判断缩略图图是否加载完成

    /**
     * Set only when the watch chosen for the dial request comes from the history list. It is reset
     * at each getConnectWatch call and passed to the dial entry views.
     */
    private var historyDevice: DeviceModel? = null //视频初始进入前历史绑定设备

    private var thumbnailBitmap: Bitmap? = null

    /**
     * Small cover thumbnail for the share dialog, loaded on the first share.
     */
    private var thumbImage : Bitmap? = null

    private var isComplete = false

    /**
     * Job of the album download started by onDownloadClick.
     */
    private var job: Job? = null

    /**
     * Rate chosen by the user. It is kept apart from the temporary 2x of a long press so that
     * recoveryLongPress and onResume can restore it.
     */
    private var currentRatio: Float = 1f //用于记录最新选中的速率，默认为1，无倍速

    // 视频标题
    private var title: String? = ""

    /**
     * Device service used by getConnectWatch. initData assigns it only when an entity was passed.
     */
    private var mService: DeviceManagerService? = null

    /**
     * Bottom sheet built by startMultiChooseDialog. The previous sheet is dismissed before a new
     * one is built.
     */
    private var mReportDialog: CustomCommonDialog? = null  // 举报按钮

    /**
     * Position to restore in onResume. It comes from playerOnPause, from the arguments or from the
     * full-screen result, and it is cleared once applied.
     */
    private var pausePosition: Long = 0L // 用来记录重置暂停时候进度条播放时间

    private var jumpRnSearchPageEnable = false

    // 埋点使用 推荐位置
    private var biPosition: String? = null

    // 埋点使用 外链展示位置
    private var biOriginPosition: String? = null

    /**
     * One-shot 2 s timers keyed by item id. Starting a timer for an id cancels any timer already
     * held for it.
     */
    private val videoIdToTimerMap = mutableMapOf<String, Timer?>()

    // 按videoId记录是否正在播放
    private var isPlayingForVideoId: MutableMap<String, Boolean> = mutableMapOf()

    // 用来记录手动点击了暂停的视频id，供其他接口或事件参考使用（如启动视频播放）
    private var manuallyPauseVideoId: String? = null

    /**
     * Argument keys for the hosts that open this fragment. The literal strings read in initData
     * and written in goToFullScreen have the same values.
     */
    companion object {
        const val INTENT_TAG_ENTITY = "VideoEntity"

        const val INTENT_TAG_SPEED_RATIO = "speedRatio"

        const val INTENT_TAG_IS_RANGE = "isRange"

        const val INTENT_TAG_IS_FROM_SHARE = "isFromShare"             //分享跳转

        const val INTENT_TAG_CUR_POI = "curPosition"

        const val INTENT_TAG_BI_POI = "biPosition"

        const val INTENT_TAG_BI_ORI_POI = "biOriginPosition"

        const val INTENT_TAG_LOAD_TYPE = "loaderType"

        const val INTENT_TAG_IS_TRACE_ID = "traceId"

        const val INTENT_TAG_SCENE_ID = "sceneId"

        const val EXTRA_BUY_PATH = "extra_buy_path"

        const val EXTRA_CART_TITLE = "extra_cart_title"

        const val EXTRA_CART_SUBTITLE = "extra_cart_subtitle"

        private const val RESET_PAUSE_LIMIT = 5000 // 停止播放暂停显示的最大时间

        /**
         * Shared by every instance through the companion and set true in initData. It gates the
         * full-screen button, the long-press 2x and the speed row of the menu.
         */
        var enableFullandSpeed: Boolean = false

        /**
         * Cache key for item ids that were watched for 2 s or marked uninteresting.
         * startTimerForVideoId writes the same literal key, so both paths fill one list.
         */
        private const val VIDEO_DE_DUPLICATION_CATEGORY_ID = "video_de_duplication_category_id"
    }

    /**
     * Constructed directly, so its state lives only as long as this fragment. Each comment dialog
     * opened here shares this instance.
     */
    private val commentViewModel = CommentViewModel()

    /**
     * Read from an A/B flag in initData. When false, the comment icon and count are hidden and the
     * description opens the synopsis dialog instead of comments.
     */
    private var enableComment: Boolean = false

    /**
     * Wait before the next startBi. It is 500 ms after an automatic transition and is reset to 0
     * once startBi runs.
     */
    private var getProgressDelay: Long = 0

    /**
     * 视频进度播放监听器
     */
    private val listener = object : Player.Listener {

        // READY fills the duration only while totalDuration is 0, then clears the spinner and the
        // error fallback. BUFFERING or IDLE in portrait schedules both. Repeated buffering posts
        // extra copies, but removeCallbacks drops every pending copy, so one READY cancels them
        // all.
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (Player.STATE_READY == playbackState) {
                if (totalDuration == 0) {
                    /**设置播放时长*/
                    totalDuration = ExoPlayerImpl.getExoPlayer().duration.toInt()
                    mBinding.seekBar.max = totalDuration
                    mBinding.seekBar2.max = totalDuration
                    mBinding.seekBar.visibility = View.VISIBLE
                    if (isLand) {
                        mBinding.tvTotalTime?.text = CommonUtil.convertSecond(totalDuration / 1000)
                        /**设置播放速度*/
                        ExoPlayerImpl.getExoPlayer().setPlaybackSpeed(currentRatio)
                        if (currentRatio != 1f) {
                            mBinding.tvLandSpeed?.text = "${currentRatio}X"
                        }
                    }
                }
                handler.removeCallbacks(loadErrorRunnable)
                handler.removeCallbacks(loadingAnim)
                mBinding.ivLoading.visibility = View.GONE
                isComplete = false
            } else if (Player.STATE_BUFFERING == playbackState || Player.STATE_IDLE == playbackState) {
                if (!isLand) {
                    handler.postDelayed(loadingAnim, 1500L)
                    handler.postDelayed(loadErrorRunnable, 6000L)
                }
            }
        }

        // An automatic transition, such as a loop back to the start, ends one play-through. The
        // old run is closed at its final second, and the startBi queued here waits 500 ms.
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                stopBi(oldPosition.positionMs / 1000)
                getProgressDelay = 500L
                startBiEvent()
            }
        }

        // Playing hides the play icon and the captured frame, restarts the seen-timer if a pause
        // id was stored, starts the progress ticks and queues the BI start. Any stop, manual or
        // not, closes the BI run, stops the timer and stores the item id, so the next play
        // restarts the timer.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                if (!isLand) {
                    mBinding.ivPlay.visibility = View.GONE
                }
                mBinding.ivFirstFrame.visibility = View.GONE
                //暂停视频1时播放视频 2 开始计时视频1

                if(manuallyPauseVideoId.isNotEmpty()){
                    startTimerForVideoId(entity?.itemId?:"")
                    isPlayingForVideoId[entity?.itemId?:""] = true
                    manuallyPauseVideoId = ""
                }
                handler.postDelayed(progressTask, 50L)
                startBiEvent()
            } else {
                stopBi()
                //暂停视频时，结束视频的计时，记录当前视频为手动暂停的视频
                stopTimerForVideoId(entity?.itemId?:"")
                manuallyPauseVideoId = entity?.itemId?:""
            }
            // The landscape icons follow the player's actual state, for both the centre button and
            // the control-bar button.
            if (isLand) {
                /**原视频中间的播放按钮*/
                mBinding.ivPlay.setBackgroundResource(if (ExoPlayerImpl.getExoPlayer().isPlaying) R.drawable.ic_video_pause else R.drawable.ic_video_play)
                /**横屏模式时控制栏的播放按钮*/
                mBinding.ivLandPlay2!!.setBackgroundResource(if (ExoPlayerImpl.getExoPlayer().isPlaying) R.drawable.ic_land_control_pause else R.drawable.ic_land_control_play)
            }
        }

        // Fits the surface to the video size once a frame is drawn. The full-screen button appears
        // only for videos wider than they are tall. It is hidden again only in playerOnPause.
        override fun onRenderedFirstFrame() {
            mBinding.videoView.invalidate()
            mBinding.videoView.fitScreen(ExoPlayerImpl.getExoPlayer().videoSize, 0.25f)

            if (enableFullandSpeed) {
                if (ExoPlayerImpl.getExoPlayer().videoSize.height < ExoPlayerImpl.getExoPlayer().videoSize.width) {
                    mBinding.tvFullScreen.visibility = View.VISIBLE
                    mBinding.tvFullScreen.setOnClickListener {
                        goToFullScreen()
                    }
                }
            }
        }

        // Reports the player's error code; if that throws, the code "4" is posted instead. The
        // error fallback is then cancelled so the failure does not also trigger loadErrorRunnable.
        override fun onPlayerError(error: PlaybackException) {
            try {
                val errorCode: Int = error.errorCode
                BiMgr.postAction(entity!!, "playError",errorCode.toString(),biPosition,biOriginPosition)
            } catch (e: Exception) {
                BiMgr.postAction(entity!!, "playError","4",biPosition,biOriginPosition)
            }
            handler.removeCallbacks(loadErrorRunnable)
        }

    }

    /**
     * 视频分享弹窗
     */
    private val videoShareDialog by lazy {
        // Built once, on the first share. The entity text, share link and thumbImage are captured
        // at that moment, which is why showShareDialog loads thumbImage before the first show.
        // Each share target logs a click and requests a share-count update; the other actions
        // route to the uninterested, report, download and image flows.
        VideoShareDialog(
            mContext,
            BaseShareContent(
                5,
                entity?.categoryTitle,
                categoryContent =  if (entity?.categoryContent.isNullOrBlank())
                    mContext.getString(com.tormeria.commonui.R.string.string_video_share_desc_default)
                else
                    entity?.categoryContent,
                videoPath = jumpUrl,
                thumbnailImage = thumbImage
            )
        )
            .setBeforeWechatClick {
                CommonNetworkLogger.getInstance().print("SHARE","itemId = ${entity?.itemId}")
                CommonNetworkLogger.getInstance().print("SHARE","id = ${entity?.id}")
                entity?.id?.let { mViewModel.shareCategoryCount(it) }
                BuryPointManager.postEvent(
                    "click",
                    "videoModule_share_item_click",
                    "videoModule",
                    pageId = BuryPointManager.sourcePageId,
                    eventTime = System.currentTimeMillis(),
                    eventMap = GsonFactory.getSingletonGson().toJson(
                        VideoShareExtendInfo(
                            entity?.itemId ?:"",
                            "wechat",
                            entity?.traceId?:"",
                            recSceneId = entity?.sceneId?:"",
                            launchId = BuryPointManager.launchId,
                            sessionId = BuryPointManager.sessionId
                        )
                    )
                )
            }
            .setBeforeFriendClick {
                entity?.id?.let { mViewModel.shareCategoryCount(it) }
                BuryPointManager.postEvent(
                    "click",
                    "videoModule_share_item_click",
                    "videoModule",
                    pageId = BuryPointManager.sourcePageId,
                    eventTime = System.currentTimeMillis(),
                    eventMap = GsonFactory.getSingletonGson().toJson(
                        VideoShareExtendInfo(
                            entity?.itemId ?:"",
                            "friends",
                            entity?.traceId?:"",
                            recSceneId = entity?.sceneId?:"",
                            launchId = BuryPointManager.launchId,
                            sessionId = BuryPointManager.sessionId
                        )
                    )
                )
            }
            .setBeforeSystemClick {
                entity?.id?.let { mViewModel.shareCategoryCount(it) }
                BuryPointManager.postEvent(
                    "click",
                    "videoModule_share_item_click",
                    "videoModule",
                    pageId = BuryPointManager.sourcePageId,
                    eventTime = System.currentTimeMillis(),
                    eventMap = GsonFactory.getSingletonGson().toJson(
                        VideoShareExtendInfo(
                            entity?.itemId ?:"",
                            "system",
                            entity?.traceId?:"",
                            recSceneId = entity?.sceneId?:"",
                            launchId = BuryPointManager.launchId,
                            sessionId = BuryPointManager.sessionId
                        )
                    )
                )
            }
            .setOnUnlikeClick {
                onUnInterestedClick()
            }
            .setOnReportClick {
                getReportCount()
            }
            .setOnDownloadClick {
                onDownloadClick()
            }
            .setOnGenerateImageClick {
                onGenerateImageClick()
            }
    }

    /**
     * 生成视频截图后进行分享弹窗部分
     */
    private val videoThumbnailShareDialog by lazy {
        // Also built once. imagePath is written from thumbnailBitmap at this first access.
        // Dismissing the dialog hides the off-screen share layout that onGenerateImageClick drew.
        VideoThumbnailShareDialog(
            mContext,
            BaseShareContent(
                2,
                entity?.categoryTitle,
                categoryContent =  if (entity?.categoryContent.isNullOrBlank())
                    mContext.getString(com.tormeria.commonui.R.string.string_video_share_desc_default)
                else
                    entity?.categoryContent,
                imagePath = thumbnailBitmap?.saveBitmapToImagePath(mContext)
            )
        )
            .setBeforeWechatClick {
                entity?.id?.let { mViewModel.shareCategoryCount(it) }
            }
            .setBeforeFriendClick {
                entity?.id?.let { mViewModel.shareCategoryCount(it) }
            }
            .setBeforeSystemClick {
                entity?.id?.let { mViewModel.shareCategoryCount(it) }
            }
            .setOnDownloadClick {
                thumbnailBitmap?.saveBitmapToAlbum(
                    mContext,
                    null,
                    {
                        ToastUtils.showToast(mContext.getString(com.tormeria.commonui.R.string.save_success))
                    },
                    {
                        ToastUtils.showToast(mContext.getString(com.tormeria.commonui.R.string.save_faild))
                    }
                )
            }
            .apply {
                setOnDismissListener {
                    mBinding.layoutVideoShareThumbnail.visibility = View.GONE
                }
            }
    }

    /**
     * 隐藏控制栏与倍速提示
     */
    private val hideAll = Runnable { clickToShowAndHide(false) }

    /**
     * Removed before each new post, so the countdown restarts from the latest speed pick.
     */
    private  val hideSpeedHint = Runnable {
        //  切换倍率播放后，倍率提示会一直显示，3秒后提示自动消失
        mBinding.tvTipHint.visibility = View.GONE
    }

    /**
     * Reads the arguments, seeds the toggle states and counters from the entity, and starts
     * requests for like data, the share token and dial info. isInit and enableFullandSpeed are set
     * even when no entity was passed; only the entity-dependent setup is skipped then. The result
     * launcher registered here applies the position and speed returned from full screen.
     */
    override fun initData() {
        super.initData()
        val mBundle = arguments
        val entity = mBundle?.getParcelable<VideoEntity?>("VideoEntity")
        if (arguments != null) {
            isRange = arguments!!.getBoolean("isRange", false)
            loaderType = arguments!!.getInt("loaderType", 0)
            biPosition = arguments!!.getString("biPosition", "")
            biOriginPosition = arguments!!.getString("biOriginPosition", "")
            // When no position was passed, landscape falls back to the shared player's current
            // position and portrait starts at 0.
            pausePosition =
                arguments!!.getLong("curPosition", if (isLand) ExoPlayerImpl.exoPlayer.currentPosition else 0L)
            currentRatio = arguments!!.getFloat("speedRatio", 1f)
        }
        enableComment =
            NorthStarABManager.getABTestBoolean("superAppVideoPageConfig/enableComment", true)
        jumpRnSearchPageEnable =
            NorthStarABManager.getABTestBoolean("superAppVideoPageConfig/newsearch", false)
        if (entity != null) {
            this.entity = entity
            title = entity.categoryTitle ?: ""
            isFollow = entity.attentionStatus
            isLike = entity.likeStatus
            isCollect = entity.storeStatus
            likeCount = entity.likeNumber?.toInt() ?: 0
            collectCount = entity.storeNumber

            CommonNetworkLogger.getInstance()
                .print("SHARE", "shareCountLiveData.postValue,shareNum = ${this.entity?.shareNum}")
            // Seeds the share count so that the observer registered in addObserve draws it.
            mViewModel.shareCountLiveData.postValue(this.entity?.shareNum)
            commentViewModel.videoUserId = this.entity?.categoryPushId ?: ""

            // Only the comment count is taken from the like-and-favourite reply.
            mViewModel.getLikeAndFavorite(this.entity!!.id) {
                this.entity!!.commentsNumber = it.commentsNumber
                updateCommentCount()
            }
            commentViewModel.commentBeanLiveData.observe(viewLifecycleOwner) {
                updateCommentCount()
            }
            CommentViewModel.biOriginPosition = biOriginPosition
            // The token arrives later. getJumpUrl reads videoToken at the moment a share link is
            // built.
            mViewModel.getTokenByVideoId(entity.itemId ?: "") {
                videoToken = it
            }
            if (VideoCacheUtils.newPlayer) {
                VideoCacheUtils.cache(this.entity!!, false)
            }
            Log.i(this.TAG, "video id: ${entity.id}")
            mService = ServiceManager.getDeviceService()
            getWatchDialInfo()
        }
        Log.i(TAG, "isInit is set to true")
        isInit = true
        enableFullandSpeed = true
        // On RESULT_OK from LandPlayerActivity, the returned position becomes pausePosition. The
        // returned speed is applied, then read back from the player into currentRatio.
        // realPlayTime is capped at 4 seconds.
        startForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                val intent = it.data
                intent?.apply {
                    pausePosition = getLongExtra("curPosition", ExoPlayerImpl.exoPlayer.currentPosition)
                    ExoPlayerImpl.exoPlayer.setPlaybackSpeed(getFloatExtra("speedRatio", currentRatio))
                    currentRatio = ExoPlayerImpl.exoPlayer.playbackParameters.speed
                    realPlayTime = if (realPlayTime > 4) 4 else realPlayTime
                }

            }
        }

        // isShareExposured is a shared flag, so a share-opened entry reports its exposure once and
        // later pages skip it.
        if ((arguments?.getBoolean("isFromShare") ?: false) && !isShareExposured){
            isShareExposured = true
            BuryPointManager.postEvent(
                "exposure",
                "videoModule_share_item_exposure",
                "videoModule",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(
                    VideoShareExtendInfo(
                        this.entity?.itemId?:"",
                        personalId = "",
                        traceId = arguments?.getString("traceId", "")?:"",
                        sceneId = arguments?.getString("sceneId", "")?:"",
                        BuryPointManager.launchId,
                        BuryPointManager.sessionId
                    )
                )
            )

        }
    }

    /**
     * Builds the dial request from the watch chosen by getConnectWatch, the device id, the cached
     * location and the IP, then posts it. The reply comes through watchDialInfoLiveData. Without
     * an entity nothing is sent.
     */
    private fun getWatchDialInfo() {
        entity ?: return
        lifecycleScope.launch {
            var deviceModel = getConnectWatch()
            val mac = deviceModel?.mac ?: ""
            // The stored major version is keyed by mac + "_majorVersion" with default 6, and a
            // positive value from the device replaces it. With no device the key is just
            // "_majorVersion".
            var majorVersion = PreferencesUtils.getInt(
                BaseApplication.getContext(),
                mac + "_majorVersion",
                6
            )
            if (deviceModel != null && deviceModel.majorVersion > 0) {
                majorVersion = deviceModel.majorVersion
            }
            val locationInfo = LocationManager.getLastLocationByCache()
            var lat = ""
            var lon = ""
            locationInfo?.let {
                lat = locationInfo.lat.toString()
                lon = locationInfo.lon.toString()
            }
            // code is sent as an integer, 0 when it is absent or empty. Latitude and longitude
            // stay empty strings when no location is cached.
            val map = mapOf(
                "itemId" to entity!!.itemId,
                "deviceId" to DeviceIdUtils.getUUID(BaseApplication.getContext()),
                "code" to (deviceModel?.code?.takeIf { it.isNotEmpty() }?.toInt() ?: 0),
                "bluetoothName" to (deviceModel?.bluetoothName ?: ""),
                "mac" to mac,
                "majorVersion" to majorVersion,
                "ip" to EventTrackingIPKotlinUtil.IP,
                "longitude" to lon,
                "latitude" to lat
            )
            mViewModel.getVideoWatchDialInfo(
                params = map
            )
        }
    }

    /**
     * Picks one entry view. With dial info it uses the multi-dial view under the A/B flag, or the
     * single view otherwise. Without dial info but with default images it uses the market view;
     * otherwise nothing is added. The observer clears llWatch before calling this.
     */
    private fun handleWatchInfoEnter(dialInfoData: VideoDialInfoData?) {
        dialInfoData?.let {
            if (dialInfoData.dialInfo != null) {
                if (NorthStarABManager.getABTestBoolean("superAppServiceConfig/biaopanchange", false)) {
                    val videoMultipleWatchEnterView = VideoMultipleWatchEnterView(context)
                    videoMultipleWatchEnterView.initData(
                        dialInfoData.dialInfo,
                        dialInfoData.defaultImages,
                        dialInfoData.defaultName,
                        dialInfoData.expIds,
                        historyDevice
                    )
                    mBinding.llWatch?.addView(videoMultipleWatchEnterView)
                } else {
                    val videoWatchEnterView = VideoWatchEnterView(context)
                    videoWatchEnterView.initData(
                        dialInfoData.dialInfo,
                        dialInfoData.expIds,
                        historyDevice
                    )
                    mBinding.llWatch?.addView(videoWatchEnterView)
                }
            } else if (dialInfoData.defaultImages?.isNotEmpty() == true) {
                val videoWatchMarketEnterView = VideoWatchMarketEnterView(context)
                videoWatchMarketEnterView.initData(
                    dialInfoData.defaultImages,
                    dialInfoData.defaultName,
                    dialInfoData.expIds
                )
                mBinding.llWatch?.addView(videoWatchMarketEnterView)
            }
        }
    }

    /**
     * Resets historyDevice so that only a history pick sets it, then reads stored devices on IO.
     * The device matching the last mac wins, else the first one. A listed device is returned when
     * it is connected, when its id is 17, or when history connect is on; otherwise the result is
     * null and history is not consulted.
     */
    private suspend fun getConnectWatch() = withContext(Dispatchers.IO) {
        historyDevice = null
        var curWatch = DeviceDao.getDeviceList()
        if (!curWatch.isNullOrEmpty()) {
            val mac = DeviceDao.getLastDeviceMac()
            var model = curWatch?.firstOrNull { mac == it.mac }
            if (model == null) {
                model = curWatch?.get(0)
            }
            // Only product ids 17, 0 and 6 are used directly; anything else falls back to history devices
            if (model != null && (model.productId == 17 || model.productId == 0 || model.productId == 6)) {
                if (mService!!.isConnected(model.mac) || model.productId == 17 || HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
                    return@withContext model
                }
            } else {
                return@withContext getHistoryWatchDevice()
            }
        } else {
            return@withContext getHistoryWatchDevice()
        }

        return@withContext null
    }

    /**
     * Returns the first history device and records it in historyDevice. It returns null when
     * history connect is off or the list is empty.
     */
    private suspend fun getHistoryWatchDevice() = withContext(Dispatchers.IO) {
        if (!HistoryDeviceConnectedHelper.isHistoryConnectEnable()) return@withContext null
        val historyList = HistoryDeviceConnectedHelper.getHistoryConnectDevice().toMutableList()
        if (historyList.size != 0) {
            historyDevice = historyList[0]
            return@withContext historyList[0]
        } else {
            return@withContext null
        }
    }

    /**
     * Counts above 10000 show one decimal of ten-thousands with the unit text. For 12345: 12345 /
     * 10000 = 1 and 12345 % 10000 / 1000 = 2, giving "1.2". Exactly 10000 prints in full.
     */
    private fun updateCommentCount() {
        val commentCount = entity!!.commentsNumber
        val comment = if (commentCount > 10000) {
            String.format(getString(com.tormeria.commonui.R.string.comment_measurement_unit),
                          "${commentCount / 10000}.${commentCount % 10000 / 1000}")
        } else commentCount.toString()
        mBinding.tvCommentCount.text = comment
    }

    /**
     * Opens landscape playback with the entity, the current position and the current speed, and
     * forces isRange true for that page. The result returns through the launcher from initData,
     * and onResume seeks there when the position is past 5 s.
     */
    private fun goToFullScreen() {
        val intent = Intent(requireActivity(), LandPlayerActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("VideoEntity", entity)
        bundle.putString("biPosition", biPosition)
        bundle.putString("biOriginPosition", biOriginPosition)
        bundle.putBoolean("isRange", true)
        bundle.putLong("curPosition", ExoPlayerImpl.getExoPlayer().currentPosition)
        bundle.putInt("loaderType", loaderType)
        bundle.putFloat("speedRatio", ExoPlayerImpl.getExoPlayer().playbackParameters.speed)
        intent.putExtras(bundle)
        startForResult?.launch(intent)
        BiMgr.postClickAction(
            entity, "fullScreenClick", "", "rec_detail", "rec_detail"
                             )
    }

    /**
     * Draws the entity info and toggle states, then wires gestures, buttons and drag seeking.
     * initForLandScape runs last; it sets isLand, which the gesture callbacks read at event time.
     */
    override fun initViews() {
        super.initViews()
        showPushInfo()
        showCollectInfo()
        showRangeUI()
        refreshCollectState()
        refreshFollowState()
        refreshLikeState()

        val doubleTapDetector: GestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                // In landscape, a single tap shows the controllers if lvLandFunction is gone and
                // hides them otherwise. In portrait it pauses or plays.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    if (isLand) {
                        clickToShowAndHide(mBinding.lvLandFunction.visibility == View.GONE)
                    } else {
                        clickToPauseAndPlay()
                    }
                    return true
                }

                // In a side hot zone with speed enabled, the video plays at 2x until the finger
                // lifts. Elsewhere in portrait, a long press opens the speed and report menu. A
                // landscape long press in the middle does nothing.
                override fun onLongPress(e: MotionEvent) {
                    isLongPress = isDoubleSpeed(e)
                    if (isLongPress && enableFullandSpeed) {
                        longPressFast()
                    } else if (!isLand) {
                        startMultiChooseDialog()
                    }
                    super.onLongPress(e)
                }

                // In landscape, a double tap pauses or plays. In portrait it plays the heart fade
                // at the touch point and likes through ivLike; a video already liked stays liked.
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    if (isLand) {
                        clickToPauseAndPlay()
                    } else {
                        //setLike
                        mBinding.ivLikeAnim.x = e.x
                        mBinding.ivLikeAnim.y = e.y
                        ObjectAnimator
                            .ofFloat(mBinding.ivLikeAnim, "alpha", 1f, 0f)
                            .setDuration(1000)
                            .start()
                        if (!isLike) {
                            mBinding.ivLike.callOnClick()
                        }
                    }
                    return true
                }
            }
        )
        // ACTION_DOWN clears isLongPress before the detector sees the event. UP or CANCEL restores
        // the user's speed after a 2x press. The detector's return value decides whether the touch
        // is consumed.
        mBinding.clickMask.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if (isLongPress) {
                    recoveryLongPress()
                }
            } else if (event.action == MotionEvent.ACTION_DOWN) {
                isLongPress = false
            }
            doubleTapDetector.onTouchEvent(event)
        }
        mBinding.clickMask.setOnLongClickListener {
            false
        }

        mBinding.videoView.saveFromParentEnabled = false
        // Flips the follow state, reports it and redraws before sending the request. The posted
        // event also reaches this fragment's own subscriber, which ignores it because isFollow
        // already matches.
        val followClickLister = View.OnClickListener {
            if (entity == null) return@OnClickListener
            isFollow = !isFollow
            if (isFollow) {
                reportActionData("follow")
            } else {
                reportActionData("unfollow")
            }
            refreshFollowState()

            Log.d("lena1", "isFollow135 post: $isFollow")
            WKVideoEventMgr.followEvent.post(Pair(entity!!.categoryPushId, isFollow))
            mViewModel.setFollow(FollowParams(UserDao.getUid(), entity!!.categoryPushId, entity!!.categoryPushName, entity!!.categoryPushAvatar, entity!!.id, isFollow, biPosition, biOriginPosition), entity?.itemId ?: "")
        }
        mBinding.ivFollow.setOnClickListener(followClickLister)

        mBinding.tvFollow.setOnClickListener {
            ApproveFollowUtils.reportBury(
                "click",
                "videoModuleFocus_click",
                entity?.itemId ?: "null",
                ""
            )
            followClickLister.onClick(it)
        }
        mBinding.ivLike.setOnClickListener {
            if (entity == null) return@setOnClickListener
            // Like toggles optimistically and moves the count by one. A new like may show the
            // follow prompt in portrait when the author is not followed; the prompt's callback
            // follows through ivFollow's listener.
            isLike = !isLike
            if (isLike) {
                likeCount++
                reportActionData("like")
                if (isLike && ApproveFollowUtils.shouldShow && !isLand && !isFollow) {
                    ApproveFollowUtils.showDialog(
                        context,
                        entity!!,
                        mViewModel,
                        { mBinding.ivFollow.callOnClick() },
                        true
                    )
                }
            } else {
                likeCount--
                reportActionData("dislike")
            }
            refreshLikeState()

            // Updates other pages showing the same item. This page's subscriber skips the event
            // because isLike already equals the posted value.
            WKVideoEventMgr.likeEvent.post(Triple(entity!!.id, likeCount, isLike))

            mViewModel.setLike(entity!!.id, isLike, entity!!.expIds, entity!!.traceId, entity!!.sceneId, entity!!.itemId, biPosition, biOriginPosition)
        }

        mBinding.ivComment.setOnClickListener {
            VideoCommentDialog(mContext, entity!!, commentViewModel).show()
        }

        // Same flow as like, using the collect counter, its prompt and collectEvent.
        mBinding.ivCollect.setOnClickListener {
            if (entity == null) return@setOnClickListener
            isCollect = !isCollect

            if (isCollect) {
                collectCount++
                reportActionData("collect")
                if (isCollect && ApproveFollowUtils.shouldShow && !isLand && !isFollow) {
                    ApproveFollowUtils.showDialog(
                        context,
                        entity!!,
                        mViewModel,
                        { mBinding.ivFollow.callOnClick() },
                        true
                    )
                }
            } else {
                collectCount--
                reportActionData("uncollect")
            }
            refreshCollectState()

            WKVideoEventMgr.collectEvent.post(Triple(entity!!.id, collectCount, isCollect))
            mViewModel.setCollect(entity!!.id, "", isCollect, entity!!.expIds, entity!!.traceId, entity!!.sceneId, entity!!.itemId, biPosition, biOriginPosition)
        }

        // The publisher page receives this page's biPosition under the origin key.
        mBinding.tvAuthor.setOnClickListener {
            if (entity == null) return@setOnClickListener
            val bundle = Bundle()
            bundle.putString("uid", entity!!.categoryPushId)
            bundle.putString("biOriginPosition", biPosition)
            Navigator.start(mContext, VideoPublisherActivity::class.java, bundle)
        }
        // When comments are enabled, the description opens the comment dialog in its alternate
        // mode; otherwise it opens the synopsis.
        mBinding.tvDescribe.setOnClickListener {
            if (entity == null) return@setOnClickListener
            if (enableComment) {
                VideoCommentDialog(mContext, entity!!, commentViewModel, true).show()
            } else {
                VideoSynopsisDialog(mContext, entity!!).show()
            }
        }

        // Debounced for 200 ms. Outside a range, the collection's videos are fetched and
        // collectLiveData opens PlayRangeActivity. Inside a range hosted by PlayRangeActivity,
        // that activity shows its collection dialog.
        mBinding.clCollection.setOnClickListener {
            if (entity == null) return@setOnClickListener
            if (DebouncingUtils.isValid(mBinding.clCollection, 200)) {
                if (!isRange) {
                    mViewModel.getVideoByCollect(entity!!.categoryCollectionId!!, entity!!.id, null)
                } else if (activity is PlayRangeActivity) {
                    (activity as PlayRangeActivity).preShowCollectDialog(entity!!)
                }
            }
        }

        // Same navigation as tapping the author name.
        mBinding.ivAvatar.setOnClickListener {
            if (entity == null) return@setOnClickListener
            val bundle = Bundle()
            bundle.putString("uid", entity!!.categoryPushId)
            bundle.putString("biOriginPosition", biPosition)
            Navigator.start(mContext, VideoPublisherActivity::class.java, bundle)
        }

        // actionType: 0 = release (seek to the chosen position), 1 = press, 2 = slide
        mBinding.flSeekTouch.setTouchListener { actionType, seekTime ->
            when (actionType) {
                // The press hides the overlays, widens the touch strip and remembers the starting
                // progress.
                1 -> {
                    showTouchView()
                    oldProgress = mBinding.seekBar.progress
                }

                // The release pauses, seeks, and then hideTouchView resumes playback. A target at
                // or past the end seeks to 0.
                0 -> {
                    ExoPlayerImpl.exoPlayer.pause()
                    if ((newProgress >= totalDuration)) {
                        ExoPlayerImpl.exoPlayer.seekTo(0)
                    } else {
                        ExoPlayerImpl.exoPlayer.seekTo(newProgress)
                    }
                    hideTouchView()
                }

                // A slide adds seekTime times the duration to the starting progress and clamps the
                // result to the range 0 to totalDuration. With totalDuration 60000, oldProgress
                // 20000 and seekTime 0.25, the target is 35000. With seekTime -0.5 the target
                // becomes 0.
                2 -> {
                    var progress = oldProgress + (totalDuration * seekTime).toInt()
                    if (progress < 0) {
                        progress = 0
                    }
                    if (progress > totalDuration) {
                        progress = totalDuration.toInt()
                    }
                    newProgress = progress.toLong()
                    mBinding.seekBar.progress = progress
                    mBinding.seekBar2.progress = progress
                    val old = CommonUtil.convertMinuteSecond((totalDuration / 1000))
                    val new = CommonUtil.convertMinuteSecond(progress / 1000)
                    mBinding.tvSeekTime.text = "${new} / $old"
                }
            }
        }

        if (!enableComment) {
            mBinding.ivComment.visibility = View.GONE
            mBinding.tvCommentCount.visibility = View.GONE
        }

        // Without the follow A/B flag, the follow label and the hashtag row are hidden. With the
        // flag on, the follow exposure is reported.
        if (!ApproveFollowUtils.abTest) {
            mBinding.tvFollow.visibility = View.GONE
            mBinding.tvKeyWord.visibility = View.GONE
        } else {
            ApproveFollowUtils.reportBury(
                "exposure",
                "videoModuleFocus_exposure",
                entity?.itemId ?: "null",
                ""
            )
        }

        initForLandScape()
    }

    /**
     * True when the touch falls in either side zone. The middle third of the width is excluded.
     */
    private fun isDoubleSpeed(e: MotionEvent) = rightRect.contains(e.x.toInt(), e.y.toInt()) ||

                leftRect.contains(e.x.toInt(), e.y.toInt())

    /**
     * The share icon is hidden, and the dislike icon opens the same menu as a portrait long press.
     * The cart bar is set up afterwards.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        NorthStarABManager.getABTestBoolean("superAppOtherPageConfig/enableShare", false) ||
                NorthStarABManager.getABTestBoolean("superAppOtherPageConfig/enableShare2", false)
        mBinding.ivShare.visibility = View.GONE
        mBinding.ivDislike.visibility = View.VISIBLE
        mBinding.ivDislike.setOnClickListener {
            if (entity == null) return@setOnClickListener
            startMultiChooseDialog()
        }
        initCartBar()
    }

    /**
     * Shows the purchase bar only when a non-blank cart title was passed. A tap opens the purchase
     * flow with the item id (or the entity id when there is none), the title and the buy path.
     */
    private fun initCartBar() {
        val cartTitle = arguments?.getString("extra_cart_title").orEmpty()
        val cartSubtitle = arguments?.getString("extra_cart_subtitle").orEmpty()
        val buyPath = arguments?.getString("extra_buy_path").orEmpty()
        if (cartTitle.isBlank()) return
        mBinding.layoutCart?.visibility = View.VISIBLE
        mBinding.tvCartTitle?.text = cartTitle
        mBinding.tvCartSubtitle?.text = cartSubtitle
        mBinding.layoutCart?.setOnClickListener {
            val itemId = entity?.itemId ?: entity?.id ?: ""
            val productName = entity?.categoryTitle ?: ""
            LiveCutPurchaseLauncher.open(requireContext(), itemId, productName, buyPath)
        }
    }

    // 点击暂停/播放
    private fun clickToPauseAndPlay() {
        // A 200 ms debounce keyed on clickMask, shared by single tap, landscape double tap and the
        // record event.
        if (!DebouncingUtils.isValid(mBinding.clickMask, 200)) {
            return
        }
        if (ExoPlayerImpl.exoPlayer.isPlaying) {
            // The play icon is shown on pause; onIsPlayingChanged hides it once playback runs.
            mBinding.ivPlay.visibility = View.VISIBLE
            ExoPlayerImpl.exoPlayer.pause()
        } else {
            ExoPlayerImpl.exoPlayer.play()
        }
    }

    // 点击控制面板-手动选择倍率和举报
    private fun startMultiChooseDialog() {
        // Ids of the menu chips. Each chip's tag holds its rate as a number string.
        val speedViewIds = arrayOf(R.id.tv_speed_1, R.id.tv_speed_2, R.id.tv_speed_3, R.id.tv_speed_4, R.id.tv_speed_5)
        val builder = CustomCommonDialog.Builder(mContext)
        // Highlights the tapped chip and shows the hint for 3 s. It applies the tag as the speed,
        // reads the effective speed back into currentRatio, reports it and closes the menu.
        val speedChangeListener = View.OnClickListener { view ->
            playSateHandler.removeCallbacks(hideSpeedHint)
            for (viewId in speedViewIds) {
                val speedView = builder.findView(viewId) as TextView?
                if (speedView == view) {
                    mBinding.tvTipHint.text = String.format(
                        context!!.getString(com.tormeria.commonui.R.string.video_ratio_hint_toast),
                        speedView!!.tag.toString())
                    mBinding.tvTipHint.visibility = View.VISIBLE
                    // 切换倍率播放后，倍率提示会一直显示，3秒后提示自动消失
                    playSateHandler.postDelayed(hideSpeedHint, 3000)
                    speedView.setTextColor(requireActivity().getColor(com.tormeria.commonui.R.color.color_FF3030))
                } else {
                    speedView?.setTextColor(requireActivity().getColor(com.tormeria.commonui.R.color.color_88000000))
                }
            }
            val playbackSpeed = view.tag.toString().toFloat()
            ExoPlayerImpl.exoPlayer.setPlaybackSpeed(playbackSpeed)
            currentRatio = ExoPlayerImpl.exoPlayer.playbackParameters.speed

            reportSwitchSpeed()

            mReportDialog?.dismiss()
        }

        mReportDialog?.dismiss()

        mReportDialog = builder.addContentViewRoot(R.layout.dialog_comment_multi_choose)
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(true)
            .addViewOnclick(R.id.tv_report) { view ->
                mReportDialog?.dismiss()
                getReportCount()
            }.addViewOnclick(R.id.tv_not_interesting) { view ->
                mReportDialog?.dismiss()
                onUnInterestedClick()
                reportActionData(action = "disgust")
            }.addViewOnclick(R.id.tv_speed_1, clickListener = speedChangeListener)
            .addViewOnclick(R.id.tv_speed_2, clickListener = speedChangeListener)
            .addViewOnclick(R.id.tv_speed_3, clickListener = speedChangeListener)
            .addViewOnclick(R.id.tv_speed_4, clickListener = speedChangeListener)
            .addViewOnclick(R.id.tv_speed_5, clickListener = speedChangeListener)
            .builder()

        // 手动选择倍率
        if (enableFullandSpeed) {
            // Marks the chip whose text contains currentRatio as a string. 1f becomes "1.0" and
            // 1.25f becomes "1.25", so the labels must contain that form to be highlighted.
            builder.findView(R.id.lv_speed_container)?.visibility = View.VISIBLE
            for (index in speedViewIds.indices) {
                val speedView = builder.findView(speedViewIds[index]) as TextView
                if (speedView.text.contains(currentRatio.toString())) {
                    mBinding.tvTipHint.text = String.format(
                        context!!.getString(com.tormeria.commonui.R.string.video_ratio_hint_toast),
                        speedView.tag.toString())
                    speedView.setTextColor(requireActivity().getColor(com.tormeria.commonui.R.color.color_FF3030))
                } else {
                    speedView.setTextColor(requireActivity().getColor(com.tormeria.commonui.R.color.color_88000000))
                }
            }
        }
        mReportDialog?.show()
    }

    /**
     * Reuses a loaded thumbnail. Otherwise it loads a 150 x 150 thumbnail from imageUrl behind a
     * loading dialog. The share dialog opens in finally, so a failed load still shows it without a
     * thumbnail. isThumbLoading drops extra taps during the load.
     */
    private fun showShareDialog() {
        if(thumbImage != null){
            doShowShareDialog()
            return
        }

        if(isThumbLoading)return
        isThumbLoading=true;

        lifecycleScope.launch {
            try {
                LoadingDialog.showLoading(mContext)
                entity?.imageUrl?.also {
                    thumbImage = extractThumbNailFromUrl(mContext, it, 150,150,true)
                }

            }catch (e : Exception){
                e.printStackTrace()
            }finally {
                isThumbLoading=false
                doShowShareDialog()
            }
        }
    }

    /**
     * The report list comes back through reportLiveData, whose observer opens VideoReportActivity.
     */
    private fun getReportCount() {
        mViewModel.getReportCount("category")
        BiMgr.postAction(entity!!, "inappReport", "", biPosition, biOriginPosition)
    }

    /**
     * Sends the uninterested request and adds the item id to the shared seen list once. It posts
     * uninterestedEvent with biPosition for subscribers elsewhere, then logs the click and the
     * disgust action.
     */
    private fun onUnInterestedClick() {
        val dataBean = entity!!
        mViewModel.setUninterested(
            dataBean.id, dataBean.expIds, dataBean.traceId, dataBean.sceneId, dataBean.itemId,
            biPosition, biOriginPosition
        )
        // 对列表进行去重
        var localList: MutableList<String?> = CacheManager.getData(VIDEO_DE_DUPLICATION_CATEGORY_ID, ArrayList::class.java) as? MutableList<String?> ?: mutableListOf()
        if (!localList.contains(entity!!.itemId)) {
            localList.add(entity?.itemId ?: "")
            CacheManager.saveData(VIDEO_DE_DUPLICATION_CATEGORY_ID, localList)
        }
        WKVideoEventMgr.uninterestedEvent.post(Pair(biPosition, dataBean))
        BiMgr.postClickAction(dataBean, "detailPageShow", "", "rec_detail", "homepage")
        BiMgr.postAction(dataBean, "disgust", "", biPosition, biOriginPosition)
    }

    /**
     * Draws the share card off screen. Cover and avatar load in parallel while the title and QR
     * link are set. After both jobs finish, the layout is made visible so it gets laid out, and a
     * one-shot pre-draw hook hides it again and opens the thumbnail dialog.
     */
    private fun onGenerateImageClick() {
        lifecycleScope.launch {
            val activity = this@LiveCutVideoFragment
            if (entity == null) return@launch
            val scope = this
            BuryPointManager.postEvent(
                "click", "videoModule_share_item_click", "videoModule", BuryPointManager.sourcePageId, System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(
                    VideoShareExtendInfo(
                        entity?.itemId ?: "",
                        "image",
                        entity?.traceId ?: "",
                        entity?.sceneId ?: "",
                        BuryPointManager.launchId,
                        BuryPointManager.sessionId
                    )
                )
            )
            val jobCover = async {
                wrapLoadImage(
                    activity.entity?.coverUrl,
                    scope,
                    context = activity.mContext
                ){ bitmap ->
                    activity.mBinding.layoutVideoShareThumbnail.showCover(bitmap.toDrawable(activity.resources))
                }
            }

            val jobAvatar = async {
                wrapLoadImage(
                    activity.entity?.userAvatar,
                    scope,
                    context = activity.mContext
                ){ bitmap ->
                    activity.mBinding.layoutVideoShareThumbnail.showUserAvatar(bitmap.toDrawable(activity.resources))
                }
            }
            activity.mBinding.layoutVideoShareThumbnail.apply {
                showVideoTitle(activity.entity?.categoryTitle)
                showQRCode(activity.getJumpUrl())
            }

            awaitAll(jobCover, jobAvatar)
            activity.mBinding.layoutVideoShareThumbnail.visibility = View.VISIBLE
            // Wait until the thumbnail layout is laid out before opening the share dialog
            OneShotPreDrawListener.add(activity.mBinding.layoutVideoShareThumbnail) {
                // The hook may run after the fragment is gone or while the activity is finishing;
                // in those cases no dialog is opened.
                if (activity.isAdded && !activity.isDetached) {
                    activity.mBinding.layoutVideoShareThumbnail.visibility = View.GONE
                    if (activity.requireActivity().isFinishing) return@add
                    activity.videoThumbnailShareDialog.show()
                }
            }
        }
    }

    /**
     * Logs a save click, shows the progress layout at 0 and saves categoryUrl to the album. The
     * progress, success and error callbacks each update that layout.
     */
    private fun onDownloadClick() {
        BuryPointManager.postEvent(
            "click", "videoModule_share_item_click", "videoModule", BuryPointManager.sourcePageId, System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(
                VideoShareExtendInfo(
                    entity?.itemId ?: "",
                    "save",
                    entity?.traceId ?: "",
                    entity?.sceneId ?: "",
                    BuryPointManager.launchId,
                    BuryPointManager.sessionId
                )
            )
        )
        mBinding.layoutSaveVideoProgress.visibility = View.VISIBLE
        mBinding.layoutSaveVideoProgress.showProgress(0)
        entity?.categoryUrl?.let {
            job = saveNetworkVideoToAlbum(
                mContext,
                it,
                onLoading = {
                    mBinding.layoutSaveVideoProgress.showProgress(it)
                },
                onSuccess = {
                    mBinding.layoutSaveVideoProgress.showComplete()
                    mBinding.layoutSaveVideoProgress.hideLayoutDelay()
                },
                onError = {
                    mBinding.layoutSaveVideoProgress.hideLayout()
                    ToastUtils.showToast(mContext.getString(com.tormeria.commonui.R.string.save_faild))
                }
            )
        }
    }

    /**
     * Logs the share click and closes the loading dialog opened by showShareDialog. The share
     * dialog opens only while the fragment is attached and the activity is not finishing.
     */
    private fun doShowShareDialog() {
        BuryPointManager.postEvent(
            "click", "videoModule_share_item_click", "videoModule", BuryPointManager.sourcePageId, System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(
                VideoShareExtendInfo(
                    entity?.itemId ?: "",
                    "share",
                    entity?.traceId ?: "",
                    entity?.sceneId ?: "",
                    BuryPointManager.launchId,
                    BuryPointManager.sessionId
                )
            )
        )
        LoadingDialog.dismissLoading()
        if (isAdded && !isDetached) {
            if (requireActivity().isFinishing) return
            videoShareDialog.show()
        }
    }

    /**
     * Enters drag mode. It hides the overlays, posts seekTouchEvent false and widens the touch
     * strip to 800 dp. It stops the progress ticks so the drag position stays on screen, and shows
     * the secondary bar, time label and dim layer.
     */
    private fun showTouchView() {
        mBinding.seekBar.visibility = View.GONE
        mBinding.clPusher.visibility = View.GONE
        mBinding.clickMask.visibility = View.GONE
        mBinding.llInfo.visibility = View.GONE
        mBinding.clCollection.visibility = View.GONE
        WKVideoEventMgr.seekTouchEvent.post(false)
        UIHelper.setViewSize(
            mBinding.flSeekTouch,
            ViewGroup.LayoutParams.MATCH_PARENT,
            UIHelper.dp2px(800f)
        )
        handler.removeCallbacks(progressTask)
        mBinding.seekBar2.visibility = View.VISIBLE
        mBinding.tvSeekTime.visibility = View.VISIBLE
        mBinding.tvBlackMengceng.visibility = View.VISIBLE
        showTouchViewLand()
    }

    /**
     * Leaves drag mode. It restores the overlays, shrinks the strip to 80 dp in landscape or 12 dp
     * in portrait, and resumes playback. The progress ticks restart from onIsPlayingChanged once
     * the player plays.
     */
    private fun hideTouchView() {
        mBinding.seekBar.visibility = View.VISIBLE
        mBinding.clPusher.visibility = View.VISIBLE
        mBinding.clickMask.visibility = View.VISIBLE
        mBinding.llInfo.visibility = View.VISIBLE
        showCollectInfo()
        WKVideoEventMgr.seekTouchEvent.post(true)
        UIHelper.setViewSize(
            mBinding.flSeekTouch,
            ViewGroup.LayoutParams.MATCH_PARENT,
            UIHelper.dp2px(if (isLand) 80f else 12f)
        )
        mBinding.seekBar2.visibility = View.GONE
        mBinding.tvSeekTime.visibility = View.GONE
        mBinding.tvBlackMengceng.visibility = View.GONE
        ExoPlayerImpl.exoPlayer.play()
        hideTouchViewLand()
    }

    // Share page link; the test environment has its own path
    private fun getJumpUrl(): String {
        // Both links carry the token, sceneId and traceId. videoToken is read at call time, so the
        // link reflects whatever the token request in initData has returned by then.
        return if (EvnMgr.isTest()) {
            "https://help.app.example/h5-test/videoShare?token=$videoToken&sceneId=${entity?.sceneId ?: ""}&traceId=${entity?.traceId ?: ""}"
        } else {
            "https://help.app.example/h5/videoShare?token=$videoToken&sceneId=${entity?.sceneId ?: ""}&traceId=${entity?.traceId ?: ""}"
        }
    }

    /**
     * Loads the cover into ivFirstFrame, scaled to the screen, and maps selfClarification to a
     * notice. It fills in the author and avatar and builds the description. Under the A/B flag,
     * the text after each "#" becomes a clickable tag (three at most), and only the text before
     * the first "#" stays in the description.
     */
    private fun showPushInfo() {
        entity ?: return

        Log.i(TAG, "loadImage url: ${entity!!.imageUrl}")
        Glide.with(mContext)
            .asBitmap()
            .load(entity!!.imageUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val width = resource.width
                    val height = resource.height
                    LogUtils.d("franksight", "ivFirstFrame.height=$height")
                    scaleScreen(mBinding.ivFirstFrame, width, height, 0.25f)
                    mBinding.ivFirstFrame.setImageBitmap(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    LogUtils.i(TAG, "loadImage fail")
                }
            })

        // Only "fiction", "ai" and "other" give a notice. Any other value leaves it empty, which
        // hides both the icon and the text.
        val selfClarification = entity!!.selfClarification
        mBinding.tvSelfDesc.setText(
            if ("fiction" == selfClarification)
                getString(com.tormeria.commonui.R.string.publish_video_video_desc_fiction)
            else if ("ai".equals(selfClarification))
                getString(com.tormeria.commonui.R.string.publish_video_video_desc_ai)
            else if ("other".equals(selfClarification))
                getString(com.tormeria.commonui.R.string.publish_video_video_desc_contact_us)
            else
                ""
        )
        mBinding.ivInfoIcon.visibility =
            if (mBinding.tvSelfDesc.text != null && mBinding.tvSelfDesc.text.length != 0) View.VISIBLE else View.GONE
        mBinding.tvSelfDesc.visibility =
            if (mBinding.tvSelfDesc.text != null && mBinding.tvSelfDesc.text.length != 0) View.VISIBLE else View.GONE

        //显示底部作者信息
        mBinding.tvAuthor.text = "@${entity!!.categoryPushName}"
        ImageUtil.load(mContext, entity!!.categoryPushAvatar, mBinding.ivAvatar)
        //显示底部video描述
        var desc = entity!!.categoryTitle ?: ""
        if (desc != entity!!.categoryContent && !TextUtils.isEmpty(entity!!.categoryContent)) {
            desc += entity!!.categoryContent
        }

        if (ApproveFollowUtils.aBTest && desc.count() > 0) {
            // 通过#分割desc并提取包含#的标签
            val tags = desc.split("#")
            // Example: "Trip#sea#sun" splits into ["Trip", "sea", "sun"], which gives the tags
            // "#sea#sun" and the description "Trip". A text that starts with "#" has an empty
            // first part, and the description is hidden.
            val builder = SpannableStringBuilder()
            var index = 0
            for (item in 1 until tags.size) {
                val tag = "#" + tags[item]
                // Tags after the third are dropped.
                if (index >= 3) {
                    break
                }
                builder.append(tag) // 将带有#的字符串追加到StringBuilder
                builder.setSpan(
                    PushInfoSpan(tag, this),
                    builder.indexOf(tag),
                    builder.indexOf(tag) + tag.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                index++
            }
            if (builder.count() == 0) {
                mBinding.tvKeyWord.visibility = View.GONE
            } else {
                mBinding.tvKeyWord.text = builder
                mBinding.tvKeyWord.movementMethod =
                    LinkMovementMethod.getInstance() // 允许标签被点击
                ApproveFollowUtils.reportBury(
                    "exposure",
                    "videoModuleLabel_exposure",
                    entity?.itemId ?: "null",
                    builder.toString()
                )
            }
            if (tags[0].isEmpty()) {
                mBinding.tvDescribe.visibility = View.GONE
            } else {
                WKTextUtils.toggleEllipsize(
                    mBinding.tvDescribe,
                    2,
                    tags[0],
                    getString(com.tormeria.commonui.R.string.video_expand),
                    -1
                )
            }
        } else {
            WKTextUtils.toggleEllipsize(
                mBinding.tvDescribe,
                2,
                desc,
                getString(com.tormeria.commonui.R.string.video_expand),
                -1
            )
        }

    }

    /**
     * Range pages show the list label, the collection title and the video title. Other pages show
     * the collection title and its chapter count. The collection row is visible only when a
     * collection id exists.
     */
    private fun showCollectInfo() {
        entity ?: return
        //显示合集信息
        if (isRange)  // 集合视频入口跳转
            mBinding.tvCollect.text =
                (getString(com.tormeria.commonui.R.string.video_user_list) + "·" + entity!!.collectionTitle + " " + (entity!!.categoryTitle?:""))
        else {
            mBinding.tvCollect.text =
                (getString(com.tormeria.commonui.R.string.video_watch) + entity!!.collectionTitle + "，"
                        + getString(com.tormeria.commonui.R.string.video_total)
                        + entity!!.collectionChapter
                        + getString(com.tormeria.commonui.R.string.video_ge))
        }

        mBinding.clCollection.isVisible = !TextUtils.isEmpty(entity!!.categoryCollectionId)
    }

    /**
     * 列表内视频的样式兼容
     */
    private fun showRangeUI() {
        // In a range page, the collect icon gets a 12 dp right margin, and the seek bars, touch
        // strip and spinner move up by 32 dp.
        if (isRange && entity != null) {
            val p = mBinding.ivCollectRight.layoutParams as ConstraintLayout.LayoutParams
            p.rightMargin = UIHelper.dp2px(12f)
            mBinding.ivCollectRight.layoutParams = p

            UIHelper.setMarginBottom(mBinding.seekBar, UIHelper.dp2px(32f))
            UIHelper.setMarginBottom(mBinding.seekBar2, UIHelper.dp2px(32f))
            UIHelper.setMarginBottom(mBinding.flSeekTouch, UIHelper.dp2px(32f))
            UIHelper.setMarginBottom(mBinding.ivLoading, UIHelper.dp2px(32f))
        }
    }

    /**
     * 暂停播放并显示播放按钮
     */
    private fun pausePlay() {
        // Called from pauseEvent. It does nothing before initData, and player errors are only
        // logged.
        if (!isInit) return
        try {
            mBinding.ivPlay.isVisible = true
            ExoPlayerImpl.exoPlayer.pause()
        } catch (e: Exception) {
            Log.e("pausePlay", "pausePlay error: " + e.message)
        }
    }

    /**
     * Re-requests dial info once a first result exists. After init, it clears isPause and posts
     * the player binding: attach the player, load the entity, apply currentRatio, and restore
     * pausePosition only past 5 s or in landscape, clearing it afterwards. It also reports "show",
     * starts the browse clock in seconds and starts the 2 s seen-timer.
     */
    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume")
        if (isInitDial) {  // 刷新表盘信息
            getWatchDialInfo()
        }
        if (!isInit) return
        // 加载video
        isPause = false

        Log.i(TAG, "onResume pauseProgress=$pausePosition")
        handler.post {
            mBinding.videoView.player = ExoPlayerImpl.exoPlayer
            ExoPlayerImpl.loadVideo(entity!!, listener, "resume")
            ExoPlayerImpl.exoPlayer.setPlaybackSpeed(currentRatio)
            if ((pausePosition > 5000) || isLand) {
                // 恢复到暂停时记录的播放位置
                ExoPlayerImpl.exoPlayer.seekTo(pausePosition)
                pausePosition = 0L
            }
        }

        reportActionData("show")

        LogUtils.i(TAG, "onResume play: $title, url: ${entity?.categoryUrl}")

        mBrowseTime = System.currentTimeMillis() / 1000
        entity?.let {
            startTimerForVideoId(it.itemId)
            isPlayingForVideoId[it.itemId] = true
        }
    }

    /**
     * Runs once per resume, because isPause blocks a second pass. Order matters: the browse
     * duration is saved while mBrowseTime is still set, pauseBi reads it next, and only then is it
     * cleared.
     */
    override fun onPause() {
        super.onPause()
        Log.i(TAG, "on pause")

        if (!isInit || isPause) return
        // Makes the next READY read the duration again.
        totalDuration = 0

        LogUtils.i(TAG, "onPause: $title")
        stopTimerForVideoId(entity!!.itemId)
        handler.removeCallbacks(loadErrorRunnable)

        //保存浏览记录和浏览时间
        if (WKVideoSettingMgr.isRecorded && mBrowseTime != 0L) {
            val duration: Long =
                (System.currentTimeMillis() / 1000) - mBrowseTime
            mViewModel.saveBrowseVideo(duration, entity)
        }
        isPause = true
        playerOnPause()
        pauseBi()
        mBrowseTime = 0
        if (isLongPress) {
            recoveryLongPress()
        }
    }

    /**
     * Reports stay time in seconds since onResume. When no time has passed, 0 is reported only for
     * range pages or when LoadPlayFragment was last visible.
     */
    private fun pauseBi() {
        //页面退后台，if 看过视频，上传埋点
        val currentTime = System.currentTimeMillis() / 1000
        val stayTime = currentTime - mBrowseTime
        if (stayTime > 0 && mBrowseTime != 0L) {
            BiMgr.postAction(
                entity!!,
                "stay",
                stayTime.toString(),
                biPosition,
                biOriginPosition
            )
        } else {
            if (isRange) //列表内视频上报停留0
                BiMgr.postAction(entity!!, "stay", "0", biPosition, biOriginPosition)
            else if (LoadPlayFragment.lastVisibility) {
                //上次可见时也上报停留0
                BiMgr.postAction(entity!!, "stay", "0", biPosition, biOriginPosition)
            }
        }
    }

    /**
     * 暂停播放器并截取当前画面
     */

    private fun playerOnPause() {
        // Pauses and stores the position for onResume. Past 5 s with a known video size, a
        // quarter-size RGB_565 PixelCopy of the surface goes into ivFirstFrame. onResume uses the
        // same 5 s threshold to seek back, so the frame matches the restored point. The player is
        // then detached, and the full-screen button and spinner are hidden.
        ExoPlayerImpl.exoPlayer.pause()
        pausePosition = ExoPlayerImpl.exoPlayer.currentPosition
        Log.i(TAG, "playerOnPause pauseProgress=$pausePosition")
        try {
            if (ExoPlayerImpl.exoPlayer.videoSize.width != 0 &&
                ExoPlayerImpl.exoPlayer.videoSize.height != 0 && pausePosition > 5 * 1000
            ) {
                //抓取当前播放的画面
                val bitmap =
                    Bitmap.createBitmap(
                        ExoPlayerImpl.exoPlayer.videoSize.width / 4,
                        ExoPlayerImpl.exoPlayer.videoSize.height / 4,
                        Bitmap.Config.RGB_565
                    )
                val videoSurfaceView = mBinding.videoView.videoSurfaceView
                PixelCopy.request(videoSurfaceView as SurfaceView, bitmap, { copyResult: Int ->
                    if (copyResult == PixelCopy.SUCCESS) {
                        mBinding.ivFirstFrame.setImageBitmap(bitmap)
                        scaleScreen(
                            mBinding.ivFirstFrame,
                            ExoPlayerImpl.exoPlayer.videoSize.width,
                            ExoPlayerImpl.exoPlayer.videoSize.height,
                            0.25f
                        )
                    }
                }, handler)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, " playerOnPause $e")
        }
        // Detaching lets onResume bind the shared player to this view again.
        mBinding.videoView.player = null
        mBinding.tvFullScreen.isVisible = false
        mBinding.ivFirstFrame.visibility = View.VISIBLE
        handler.removeCallbacks(loadingAnim)
        mBinding.ivLoading.visibility = View.GONE
    }

    /**
     * The default argument is the current position divided by 1000, so startPosition holds whole
     * seconds; negative values clamp to 0. The method posts playStart, plus detailPageShow when
     * sceneId is "23".
     */
    private fun startBi(startPositionMs: Long = ExoPlayerImpl.exoPlayer.currentPosition / 1000) {
        LogUtils.d(TAG, "getProgressDelay $getProgressDelay")
        LogUtils.e(TAG, "startPositionMs $startPositionMs")
        startPosition = startPositionMs
        if (startPosition < 0) {
            startPosition = 0
        }
        // 开始播放
        BiMgr.postAction(entity!!, "playStart", "", biPosition, biOriginPosition)
        if (entity?.sceneId == "23")
            BiMgr.postAction(entity!!, "detailPageShow", "", "homepage", "")
    }

    /**
     * Play time is the number of seconds between startPosition and the end position; start 12 and
     * end 47 give 35. It is added to realPlayTime and posted as playOver, and startPosition
     * becomes -1. For rec_detail with an empty origin, the time also goes into the session summary
     * and the recent-show list.
     */
    private fun stopBi(
        endPosition: Long = ExoPlayerImpl.exoPlayer.currentPosition / 1000,
    ) {
        val tempTime = abs(endPosition - startPosition)
        // 超过视频总时长时记为 0
        val playTime = if (tempTime > ExoPlayerImpl.exoPlayer.duration) 0 else tempTime
        realPlayTime += playTime
        LogUtils.e(TAG, "endPosition $endPosition  播放时长：${playTime}s")
        BiMgr.postAction(entity!!, "playOver", playTime.toString(), biPosition, biOriginPosition)
        startPosition = -1
        if (biPosition == "rec_detail" && biOriginPosition == "") {
            // category1：播放过的一级分类名称；playover_time：播放时长，单位 s
            val category1Name =
                VideoCategoryDataManager.getCategoryLevelName(entity?.categoryLevel1)
            val videoDetailsEntity = SessionReq.InnerData(1, playTime)
            val sessionReqBean =
                SessionReq(category1Name, videoDetailsEntity)
            addOrUpdateSessionReq(sessionReqBean, entity?.itemId ?: "")
            addRecentShow(
                RecentShow(
                    entity?.itemId ?: "", System.currentTimeMillis(), playTime
                )
            )
        }
    }

    /**
     * Merges one play into per-category summaries in CacheManager. A new category is appended. For
     * an existing category, an item already in the watched list adds only play time; a new item
     * also adds showCnt and is recorded as watched. isExceedDuration drops the record and resets
     * the caches once the 21-minute window has passed.
     */
    private fun addOrUpdateSessionReq(newSessionReq: SessionReq, watchItemId: String) {
        if (isExceedDuration()) return

        val cacheList = getCacheList()
        // 获取观看过的 id 列表
        val watchedList =
            CacheManager.getData("session_watched", ArrayList::class.java) as? MutableList<Any>
                ?: arrayListOf()
        // 查找 category1 相同的元素索引
        val index = cacheList.indexOfFirst { it.category == newSessionReq.category }

        if (index == -1) {
            // category 不存在，直接添加
            cacheList.add(newSessionReq)
        } else {
            // category 已存在
            val existingElement = cacheList[index]

            // The watched list is only consulted when the category already exists; a category's
            // first entry does not add its item to the list.
            if (watchedList.contains(watchItemId)) {
                cacheList[index] = existingElement.copy(
                    details = existingElement.details.copy(
                        playOverTime = existingElement.details.playOverTime + newSessionReq.details.playOverTime
                    )
                )
            } else {
                cacheList[index] = existingElement.copy(
                    details = existingElement.details.copy(
                        showCnt = existingElement.details.showCnt + newSessionReq.details.showCnt,
                        playOverTime = existingElement.details.playOverTime + newSessionReq.details.playOverTime
                    )
                )
                watchedList.add(watchItemId)
                CacheManager.saveData("session_watched", watchedList)
            }
        }
        CacheManager.saveString("session_c1_req", Gson().toJson(cacheList))
        LogUtils.i(TAG, "SessionC1ReqList :$cacheList")
    }

    /**
     * An empty cache gives a new list. Otherwise the JSON is parsed as a list of SessionReq.
     */
    private fun getCacheList(): MutableList<SessionReq> {
        val cache = CacheManager.getString("session_c1_req")
        return if (TextUtils.isEmpty(cache)) {
            arrayListOf()
        } else {
            val actionType = object : TypeToken<MutableList<SessionReq>>() {}.type
            Gson().fromJson(cache, actionType)
        }
    }

    /**
     * The first call stamps the session start and returns false. Once 21 whole minutes have
     * passed, a call resets the start, empties both caches and returns true. Example: 20 min 59 s
     * counts as 20 and keeps the session.
     */
    private fun isExceedDuration(): Boolean {
        val lastSessionTime = CacheManager.getLong("session_time")
        val currentTime = System.currentTimeMillis()
        if (lastSessionTime <= 0) {
            CacheManager.saveLong("session_time", currentTime)
            return false
        }

        val duration = (currentTime - lastSessionTime) / (60 * 1000)
        return if (duration >= 21) {
            val cacheList = arrayListOf<SessionReq>()
            val watchedList = arrayListOf<Any>()
            CacheManager.saveLong("session_time", currentTime)
            CacheManager.saveData("session_watched", watchedList)
            CacheManager.saveString("session_c1_req", Gson().toJson(cacheList))
            true
        } else {
            false
        }
    }

    /**
     * Keeps at most 20 entries by removing the oldest first. Consecutive plays of one item merge:
     * if the last entry has this id, its duration grows instead of a new entry being added.
     * Parsing that yields null falls back to an empty list.
     */
    private fun addRecentShow(item: RecentShow) {
        val recentShowCache = CacheManager.getString("recent_show")
        val recentShowList by lazy {
            Gson().fromJson<MutableList<RecentShow>>(
                recentShowCache, object : TypeToken<MutableList<RecentShow>>() {}.type
            ) ?: arrayListOf()
        }

        if (recentShowList.size >= 20) {
            recentShowList.removeAt(0)
        }

        if (recentShowList.isNotEmpty() && recentShowList.last().itemId == item.itemId) {
            val lastIndex = recentShowList.lastIndex
            recentShowList[lastIndex] =
                recentShowList[lastIndex].copy(duration = recentShowList[lastIndex].duration + item.duration)
        } else {
            recentShowList.add(item)
        }

        CacheManager.saveString("recent_show", Gson().toJson(recentShowList))
        LogUtils.i(TAG, "RecentShowList :$recentShowList")
    }

    /**
     * Subscribes to the follow, collect, like, pause and record events and observes the view-model
     * results. Each sync subscriber returns early when the local flag already matches, which also
     * drops the events this page posts itself.
     */
    override fun addObserve() {
        super.addObserve()
        WKVideoEventMgr.followEvent.subscribe(this) { (itemId, isFollowed) ->
            if (isFollow == isFollowed) return@subscribe
            if (itemId == entity?.categoryPushId) {
                isFollow = isFollowed
                refreshFollowState()
                if (isFollowed) {
                    val text = getString(com.tormeria.commonui.R.string.follow_success)
                    ToastUtils.showToast(String.format(text, entity!!.categoryPushName))
                }
            }
        }
        WKVideoEventMgr.collectEvent.subscribe(this) { (id, count, isCollectd) ->
            if (isCollect == isCollectd) return@subscribe
            if (id == entity?.id) {
                collectCount = count
                isCollect = isCollectd
                refreshCollectState()
            }
        }
        WKVideoEventMgr.likeEvent.subscribe(this) { (id, count, isLiked) ->
            if (isLike == isLiked) return@subscribe
            if (id == entity?.id) {
                likeCount = count
                isLike = isLiked
                refreshLikeState()
            }
        }
        // true pauses playback; false is ignored.
        WKVideoEventMgr.pauseEvent.subscribe(this) {
            if (it) {
                Log.i(TAG, "pauseEvent")
                pausePlay()
            }
        }
        mViewModel.collectLiveData.observe(this) {
            if (it == null) return@observe
            startPlayCollects(it)
        }
        // Pauses a playing video through the debounced toggle, so the event has no effect within
        // 200 ms of a tap.
        EventMgr.getRecordEvent().subscribe(this) {
            if (ExoPlayerImpl.exoPlayer.isPlaying) clickToPauseAndPlay()
        }

        // categoryId is the item id as an int, or 0 when it is missing.
        mViewModel.reportLiveData.observe(this) {
            val bundle = Bundle()
            bundle.putInt("categoryId", entity!!.itemId?.toInt() ?: 0)
            bundle.putString("scene", "category")
            bundle.putSerializable("videReportList", BeanListWrapper(it!!))

            Navigator.start(mContext, VideoReportActivity::class.java, bundle)
        }

        // Redraws the share count and forwards it, paired with the item id, to other pages.
        mViewModel.shareCountLiveData.observe(this) {
            mBinding.tvShareCount.text = it.toString()
            entity?.itemId?.let { id ->
                WKVideoEventMgr.shareCountEvent.post(id to it)
            }
            CommonNetworkLogger.getInstance().print("SHARE", "shareCountLiveData.observe,shareNum = $it")
        }

        // The first result sets isInitDial. The strip is cleared before each rebuild so repeated
        // results do not stack views. Layouts without llWatch skip the rebuild.
        mViewModel.watchDialInfoLiveData.observe(this) {
            Log.i(TAG, "mViewModel observe ${entity!!.itemId}")
            isInitDial = true
            if (mBinding.llWatch == null) return@observe
            Log.i(TAG, "mViewModel init ${entity!!.itemId}")
            mBinding.llWatch!!.removeAllViews()
            handleWatchInfoEnter(it)
        }
    }

    /**
     * The orange tint applies only while the author is unfollowed. Setting null lets the followed
     * shape keep its own colour.
     */
    private fun refreshFollowState() {
        mBinding.ivFollow.setBackgroundResource(if (isFollow) com.tormeria.feature.wkvideo.R.drawable.ic_follow_ed else com.tormeria.feature.wkvideo.R.drawable.ic_follow_un)
        mBinding.tvFollow.setBackgroundResource(if (isFollow) com.tormeria.commonui.R.drawable.shape_author_followed_label else com.tormeria.commonui.R.drawable.shape_r48)
        mBinding.tvFollow.backgroundTintList = if (isFollow) null else ColorStateList.valueOf(context!!.getColor(com.tormeria.commonui.R.color.color_fff76814))
        mBinding.tvFollow.text = getString(if (isFollow) com.tormeria.commonui.R.string.video_followed else com.tormeria.commonui.R.string.video_follow)
    }

    private fun refreshLikeState() {
        mBinding.tvLikeCount.text = likeCount.toString()
        mBinding.ivLike.setBackgroundResource(if (isLike) com.tormeria.feature.wkvideo.R.drawable.ic_like_ed else com.tormeria.feature.wkvideo.R.drawable.ic_like_un)
    }

    private fun refreshCollectState() {
        mBinding.tvCollectCount.text = collectCount.toString()
        mBinding.ivCollect.setBackgroundResource(if (isCollect) com.tormeria.feature.wkvideo.R.drawable.ic_collect_ed else com.tormeria.feature.wkvideo.R.drawable.ic_collect_un)
    }

    /**
     * Cancels any timer for the id, then schedules a one-shot task 2 s later on the Timer thread.
     * If the id is still marked playing, the current entity's item id is added to the seen list
     * once. Callers set the playing flag after this returns, because stopTimerForVideoId sets it
     * to false.
     */
    private fun startTimerForVideoId(videoId: String) {
        stopTimerForVideoId(videoId)
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                isPlayingForVideoId[videoId]?.let { isPlaying->
                    if (isPlaying) {
                        val cacheList = CacheManager.getData("video_de_duplication_category_id",
                            ArrayList::class.java) as? MutableList<Any> ?: arrayListOf()
                        // Adds the id only when it is absent, so the seen list holds no
                        // duplicates.
                        if (cacheList?.contains(entity?.itemId ?: "") == false) {
                            cacheList?.add(entity?.itemId ?: "")
                            CacheManager.saveData("video_de_duplication_category_id",
                                cacheList)
                        }
                    }
                }

            }
        }, 2000)
        videoIdToTimerMap[videoId] = timer
    }

    /**
     * Cancels and forgets the id's timer and marks the id as not playing, so a task already
     * running finds false.
     */
    private fun stopTimerForVideoId(videoId: String) {
        val timer = videoIdToTimerMap[videoId]
        timer?.cancel()
        videoIdToTimerMap.remove(videoId)
        isPlayingForVideoId[videoId] = false
    }

    /// 计算进度
    private fun computeProgress() {
        // Ticks only while playing. It copies the position to both bars, updates the landscape
        // time, and re-posts progressTask in 50 ms, replacing any pending copy. In portrait, when
        // the follow prompt is allowed and the author is not followed, played seconds = position
        // seconds - startPosition + realPlayTime. Above 8 the prompt shows: 15 - 5 + 0 = 10.
        if (ExoPlayerImpl.exoPlayer.isPlaying.not()) return
        ExoPlayerImpl.exoPlayer.currentPosition.let {
            mBinding.seekBar.progress = it.toInt()
            mBinding.seekBar2.progress = it.toInt()
            if (ApproveFollowUtils.shouldShow && !isLand && !isFollow) {
                val tmpTime = it / 1000 - startPosition + realPlayTime
                if (tmpTime > 8) {
                    // 播放8秒后 弹窗
                    ApproveFollowUtils.showDialog(
                        context,
                        entity!!,
                        mViewModel,
                        { mBinding.ivFollow.callOnClick() },
                        false)
                }
            }
            computeProgressLand(it)
        }
        handler.removeCallbacks(progressTask)
        handler.postDelayed(progressTask, 50)
    }

    /**
     * Opens PlayRangeActivity at the page's current index, with its records, page count and
     * collection id, tagged video_detail from rec_detail.
     */
    private fun startPlayCollects(videoPage: VideoPage) {
        val videoList = ArrayList<VideoEntity>()
        videoList.addAll(videoPage.records)

        val playRangeArgs = RangePlayArgs(
            direction = 1,
            videoIndex = videoPage.current,
            scrollPage = videoPage.pages,
            videoPage = videoList,
            categoryId = entity!!.categoryCollectionId
        )
        val bundle = Bundle()
        bundle.putParcelable("RangeArgs", playRangeArgs)
        bundle.putString("biPosition", "video_detail")
        bundle.putString("biOriginPosition", "rec_detail")

        Navigator.start(mContext, PlayRangeActivity::class.java, bundle)

    }

    /**
     * Unsubscribes, drops all handler work, cancels the timers and closes any open share dialog.
     * The dialogs are checked only when initData has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        WKVideoEventMgr.followEvent.unsubscribe(this)
        WKVideoEventMgr.collectEvent.unsubscribe(this)
        WKVideoEventMgr.likeEvent.unsubscribe(this)
        WKVideoEventMgr.pauseEvent.unsubscribe(this)
        EventMgr.recordEvent.unsubscribe(this)
        handler.removeCallbacksAndMessages(null)
        playSateHandler.removeCallbacksAndMessages(null)
        // 停止所有Timer
        videoIdToTimerMap.values.forEach { it.cancel() }
        videoIdToTimerMap.clear()
        isPlayingForVideoId.clear()

        if (isInit) {
            if (videoShareDialog.isShowing) {
                videoShareDialog.dismiss()
            }
            if (videoThumbnailShareDialog.isShowing) {
                videoThumbnailShareDialog.dismiss()
            }
        }

    }

    /**
     * Skipped while paused. When offline, a single info retry is scheduled 2 s later. If the
     * player already holds this entity and needs no reload, playback simply resumes. Otherwise the
     * entity reloads with reason "reconnect" and seeks back to the earlier position.
     */
    private fun checkNetwork() {

        if (isPause) {
            return
        }
        // 网络不可用
        if (!NetworkUtils.isConnected()) {
            playSateHandler.removeCallbacks(netAvailableRunnable)
            playSateHandler.postDelayed(netAvailableRunnable, 2000)
            return
        }

        // 从后台播放 数据源过期自动重试播放
        if (ExoPlayerImpl.isPlaybackOptimizeEnabled() && ExoPlayerImpl.isCurrentMedia(entity) && !ExoPlayerImpl.needsReload()) {
            if (ExoPlayerImpl.exoPlayer.isPlaying.not()) {
                ExoPlayerImpl.exoPlayer.play()
            }
            return
        }

        val lastProgress = ExoPlayerImpl.exoPlayer.currentPosition
        ExoPlayerImpl.loadVideo(entity!!, listener, "reconnect")

        ExoPlayerImpl.exoPlayer.seekTo(lastProgress)
    }

    /**
     * Landscape applies only when the requested orientation equals 6 and the layout has
     * tvLandTitle; otherwise isLand is forced false. It wires play, back, the speed panel and the
     * chips, and starts with info, collection and controls hidden.
     */
    private fun initForLandScape() {
        if (!checkInit()) return
        isLand = 6 == requireActivity().requestedOrientation

        if (isLand) {
            mBinding.tvLandTitle ?: let { isLand = false;return }
            mBinding.llInfo.visibility = View.GONE
            mBinding.tvLandTitle!!.text = title

            // Each play toggle restarts the 3 s auto-hide.
            val landPlayAndPause = View.OnClickListener {
                if (ExoPlayerImpl.exoPlayer.isPlaying) {
                    ExoPlayerImpl.exoPlayer.pause()
                } else {
                    ExoPlayerImpl.exoPlayer.play()
                }
                autoHideController()
            }
            mBinding.ivPlay.setOnClickListener(landPlayAndPause)
            mBinding.ivLandPlay2!!.setOnClickListener(landPlayAndPause)

            mBinding.lvLandFunction!!.visibility = View.GONE
            mBinding.rlLandContainer!!.visibility = View.GONE
            mBinding.clCollection.visibility = View.GONE

            mBinding.ivBackPre!!.setOnClickListener {
                requireActivity().finish()
            }

            // Opens the speed panel with the chip containing currentRatio highlighted, or closes
            // it. Either way the auto-hide restarts.
            mBinding.tvLandSpeed!!.setOnClickListener {
                if (mBinding.lvSpeedContainer!!.visibility == View.GONE) {
                    getSpeedItems().forEach {
                        if (it!!.text.contains(currentRatio.toString())) {
                            it.setTextColor(requireActivity().getColor(com.tormeria.commonui.R.color.color_FF3030))
                        } else {
                            it.setTextColor(requireActivity().getColor(com.tormeria.commonui.R.color.color_ffffff))
                        }
                    }
                    mBinding.lvSpeedContainer!!.visibility = View.VISIBLE
                } else {
                    mBinding.lvSpeedContainer!!.visibility = View.GONE
                }
                autoHideController()
            }

            // Applies the chip's tag as the speed, reads it back into currentRatio, reports it and
            // highlights the chip. The tv_speed_4 chip resets the label to the generic text and
            // shows no hint. Other chips show the hint for 3 s and copy their text to the label.
            val speedItemListener: View.OnClickListener = View.OnClickListener {
                playSateHandler.removeCallbacks(hideSpeedHint)
                val selectSpeed = it.tag.toString() // 数值
                ExoPlayerImpl.exoPlayer.setPlaybackSpeed(selectSpeed.toFloat())
                currentRatio = ExoPlayerImpl.exoPlayer.getPlaybackParameters().speed
                // 上报当前的倍数
                reportSwitchSpeed()

                getSpeedItems().forEach { text ->
                    if (text == it) {
                        mBinding.tvTipHint.text =
                            String.format(getContext().getString(com.tormeria.commonui.R.string.video_ratio_hint_toast),
                                    text!!.tag.toString())
                        text.setTextColor(requireActivity().getColor(com.tormeria.commonui.R.color.color_FF3030))
                    } else {
                        text?.setTextColor(requireActivity().getColor(com.tormeria.commonui.R.color.color_ffffff))
                    }
                }
                if (R.id.tv_speed_4 == it.id) {
                    mBinding.tvLandSpeed?.text = getContext().getString(com.tormeria.commonui.R.string.video_ratio_text)
                } else {
                    mBinding.tvTipHint.visibility = View.VISIBLE
                    playSateHandler.postDelayed(hideSpeedHint, 3000)
                    mBinding.tvLandSpeed?.text = (it as TextView).text
                }
                // The panel is open while a chip is tapped, so this click closes it and restarts
                // the auto-hide.
                mBinding.tvLandSpeed!!.callOnClick()
            }
            getSpeedItems().forEach {
                it?.setOnClickListener(speedItemListener)
            }

        }
    }

    /**
     * After a landscape drag, info stays hidden and the controller hide is scheduled.
     */
    private fun hideTouchViewLand() {
        if (isLand) {
            mBinding.clPusher.visibility = View.GONE
            mBinding.clCollection.visibility = View.GONE
            mBinding.llInfo.visibility = View.GONE
            autoHideController()
        }
    }

    /**
     * At the start of a landscape drag, visible controllers are hidden and any pending auto-hide
     * is cancelled.
     */
    private fun showTouchViewLand() {
        if (isLand) {
            if (mBinding.seekBar.visibility == View.VISIBLE) {
                clickToShowAndHide(false)
            }
            playSateHandler.removeCallbacks(hideAll)
        }
    }

    /**
     * cur is in milliseconds and is shown as the minute-second form of whole seconds.
     */
    private fun computeProgressLand(cur: Long) {
        if (!isLand) return
        mBinding.tvCurTime!!.text = CommonUtil.convertMinuteSecond((cur / 1000).toInt())
    }

    /**
     * Show makes the controllers visible, fades alpha to 1 over 800 ms and schedules a hide after
     * 3 s. Hide sets alpha to 0, so the next show fades in from zero. The speed panel closes in
     * both cases.
     */
    private fun clickToShowAndHide(show: Boolean) {
        if (show) {
            getLandControllers().apply {
                forEach { it!!.visibility = View.VISIBLE }
                forEach { it!!.animate().setDuration(800).alpha(1.0f).start() }

            }
            autoHideController()
        } else {
            getLandControllers().apply {
                forEach { it!!.visibility = View.GONE }
                forEach { it!!.alpha = 0.0f }
            }
        }
        mBinding.lvSpeedContainer!!.visibility = View.GONE
    }

    /**
     * Forces 2x and play, even when paused, shows the hint and hides the overlays. currentRatio is
     * left unchanged, so recoveryLongPress can restore the user's speed.
     */
    private fun longPressFast() {
        ExoPlayerImpl.exoPlayer.setPlaybackSpeed(2f)
        ExoPlayerImpl.exoPlayer.play()
        mBinding.tvTipHint.text = String.format(getContext()
            .getString(com.tormeria.commonui.R.string.video_ratio_hint_text),
                getContext().getString(com.tormeria.commonui.R.string.video_ratio_2_0x))

        mBinding.tvTipHint.visibility = View.VISIBLE
        // hide all controller
        mBinding.clPusher.visibility = View.GONE
        mBinding.clCollection.visibility = View.GONE
        mBinding.llInfo.visibility = View.GONE
        //上报新的speed

        reportSwitchSpeed("2.0X")

    }

    /**
     * Restores currentRatio and hides the hint. In portrait it also restores the overlays, showing
     * the collection row only when a collection id exists. It reports the fixed label "1.0X".
     */
    private fun recoveryLongPress() {
        ExoPlayerImpl.exoPlayer.setPlaybackSpeed(currentRatio)
        mBinding.tvTipHint.visibility = View.GONE
        if (!isLand) {
            mBinding.clPusher.visibility = View.VISIBLE
            mBinding.clCollection.visibility =
                if (TextUtils.isEmpty(entity!!.categoryCollectionId)) View.GONE else View.VISIBLE
            mBinding.llInfo.visibility = View.VISIBLE
        }
        //上报新的speed
        reportSwitchSpeed("1.0X")
    }

    /**
     * Restarts the 3 s countdown; with repeated calls only the latest countdown is kept.
     */
    private fun autoHideController() {
        playSateHandler.removeCallbacks(hideAll)
        playSateHandler.postDelayed(hideAll, 3000)
    }

    /**
     * Without an argument it reports currentRatio followed by "X"; 1.5 gives "1.5X".
     */
    private fun reportSwitchSpeed(speedRatio: String? = null) {
        BiMgr.postClickAction(
            entity,
            "speedClick",
            speedRatio ?: "${currentRatio}X",
            "rec_detail",
            "rec_detail"
        )
    }

    /**
     * Records the action with the player's position in milliseconds, as a string.
     */
    private fun reportActionData(action: String) {
        VideoActionData.updateData(
            VideoActionBean(
                vid = entity?.itemId, action = action,
                duration = ExoPlayerImpl.exoPlayer.currentPosition.toString()
            )
        )
    }

    /**
     * Delays startBi by getProgressDelay and then resets it, so only the first start after an
     * automatic transition waits 500 ms.
     */
    private fun startBiEvent() {
        handler.postDelayed({
            startBi()
            getProgressDelay = 0
        }, getProgressDelay)
    }
}
