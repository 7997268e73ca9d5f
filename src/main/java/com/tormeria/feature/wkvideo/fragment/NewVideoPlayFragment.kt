/*
 * Plays one VideoEntity on the player held by ExoPlayerImpl and builds the page around it: author
 * and description with hashtags, collection bar, shopping card, watch-dial entry,
 * like/collect/follow toggles, share dialogs, and portrait and landscape gesture controls.
 * initData reads the arguments and starts the server requests. initViews fills the views and wires
 * the listeners. onResume attaches the player and loads the video, and onPause detaches it after
 * saving the position and a frame. The Player.Listener drives the seek bars through a 50 ms
 * handler loop and brackets each play span with startBi/stopBi, which sum realPlayTime and write
 * session and recent-show statistics to CacheManager; WKVideoEventMgr keeps toggle state in step
 * with other pages.
 */
package com.tormeria.feature.wkvideo.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.dialog.CustomCommonDialog
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.feature.wkvideo.CommentViewModel
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.databinding.NewFragmentVideoPlayBinding
import java.util.Timer
import kotlinx.coroutines.Job
import android.os.Looper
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
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.DeviceIdUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.wkvideo.cache.VideoCacheUtils
import com.tormeria.feature.wkvideo.view.VideoMultipleWatchEnterView
import com.tormeria.feature.wkvideo.view.VideoWatchEnterView
import com.tormeria.feature.wkvideo.view.VideoWatchMarketEnterView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.os.Bundle
import com.tormeria.feature.wkvideo.activity.LandPlayerActivity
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
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.storage.CacheManager
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.extractThumbNailFromUrl
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import androidx.core.view.doOnPreDraw
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.WKTextUtils
import com.tormeria.common.utils.scaleScreen
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.saveNetworkVideoToAlbum
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import android.graphics.Paint
import android.view.PixelCopy
import android.view.SurfaceView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tormeria.common.network.entity.video.VideoExtendParser
import com.tormeria.feature.wkvideo.bean.RecentShow
import com.tormeria.feature.wkvideo.bean.SessionReq
import com.tormeria.feature.wkvideo.cache.VideoCategoryDataManager
import com.tormeria.feature.wkvideo.livecut.LiveCutPurchaseLauncher
import com.tormeria.feature.wkvideo.util.WKVideoSettingMgr
import org.json.JSONObject
import kotlin.math.abs
import android.content.res.ColorStateList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.EventMgr
import com.tormeria.common.network.entity.video.BeanListWrapper
import com.tormeria.common.network.entity.video.VideoPage
import com.tormeria.feature.wkvideo.activity.VideoReportActivity
import com.tormeria.feature.wkvideo.bean.RangePlayArgs
import java.util.ArrayList
import java.util.TimerTask
import com.blankj.utilcode.util.NetworkUtils
import com.tormeria.common.temp.VideoActionBean
import com.tormeria.common.temp.VideoActionData

private const val CACHE_KEY_SESSION_TIME = "session_time"
private const val CACHE_KEY_SESSION_WATCHED = "session_watched"
private const val SHARE_AREA_FRIEND = "friends"
private const val SHARE_AREA_IMAGE = "image"
private const val SHARE_AREA_SAVE = "save"
private const val SHARE_AREA_SHARE = "share"
private const val SHARE_AREA_SYSTEM = "system"
private const val SHARE_AREA_WECHAT = "wechat"

/**
 * The type parameters bind mViewModel to WKVideoViewModel and mBinding to the generated layout
 * binding. The player is not owned by the fragment; every method reaches it through ExoPlayerImpl,
 * so play, pause, seek and speed calls act on whatever that player currently holds.
 */
class NewVideoPlayFragment : BaseFragment<WKVideoViewModel, NewFragmentVideoPlayBinding>() {
    // 视频播放loader
    private var loaderType = 0

    /**
     * The video this page shows, taken from the "VideoEntity" argument in initData. Click handlers
     * check it for null and return early, while the player callbacks, the BI paths and the
     * observers dereference it with !!.
     */
    var entity: VideoEntity? = null

    /**
     * The follow, like and collect flags start from the entity's status fields and are flipped
     * locally on click, before the server request is sent. The WKVideoEventMgr subscriptions in
     * addObserve overwrite them when another page changes the same author or video.
     */
    private var isFollow: Boolean = false

    private var isLike: Boolean = false

    private var isCollect: Boolean = false

    /**
     * New SDK read num, follow status, Video like quantity, Video collection quantity
     */
    private var collectCount: Int = 0

    /**
     * The counters shown beside the like and collect icons. Each toggle moves them by one, and a
     * like or collect event for the same entity id replaces them with the count carried by the
     * event.
     */
    private var likeCount: Int = 0

    // 进入方式 ，true=从推荐流点进来，false=通过导航进来
    private var isRange: Boolean = false

    // 记录上次观看的设备
    private var historyDevice: DeviceModel? = null

    /**
     * Media duration in ms. It is read from the player only while it is 0, at the first
     * STATE_READY, and onPause resets it to 0 so the next load reads it again. It is also the
     * upper bound of the drag-to-seek range.
     */
    private var totalDuration = 0

    // 是否暂停状态
    private var isPause = false

    // 速度
    private var currentRatio: Float = 1F

    /**
     * Device service assigned in initData. getConnectWatch uses it with !!, so the dial-info
     * request must not start before this assignment.
     */
    private var mService: DeviceManagerService? = null

    /**
     * The original progress before the sliding video progress is simple
     */
    private var oldProgress: Int = 0

    /**
     * The progress of the slide is a simple
     */
    private var newProgress = 0L

    /**
     * Main-looper handler for the loading spinner, the load-error check, the 50 ms progress loop,
     * the delayed BI start and the PixelCopy callback. onDestroy drops all of its pending
     * messages.
     */
    private val handler = Handler(Looper.getMainLooper())

    // 倍速提示的显示与隐藏
    private val playSateHandler = Handler(Looper.getMainLooper())

    /**
     * save Entry pause position，use for resume the video from that position
     */
    private var pausePosition: Long = 0

    /**
     * Start playing the time
     */
    private var startPosition: Long = 0

    /**
     * Holds the Job returned by saveNetworkVideoToAlbum for the download started in
     * onDownloadClick.
     */
    private var job: Job? = null

    /**
     * reshreshBg bitmap
     */
    private var thumbImage: Bitmap? = null

    /**
     * Bitmap of the rendered share thumbnail layout. videoThumbnailShareDialog turns it into an
     * image path only when that lazy dialog is first built, so it must be set before the dialog is
     * first accessed. Its download button saves this field to the album.
     */
    internal var thumbnailBitmap: Bitmap? = null

    /**
     *  是否横屏，手动调试时候按钮UI可能会需要变化
     */
    private var isLand: Boolean = false

    private var isComplete: Boolean = false

    /**
     * Set at the end of initData. onResume, onPause and pausePlay skip all player work until it is
     * true, and onDestroy only dismisses the share dialogs when it is true.
     */
    private var isInit: Boolean = false

    /**
     * Becomes true once the first watch-dial result has been observed. From then on, every
     * onResume requests the dial info again.
     */
    private var isInitDial: Boolean = false

    /**
     * True when a long press lands in one of the edge zones. ACTION_DOWN clears it. The next
     * ACTION_UP or ACTION_CANCEL, or onPause, restores the chosen speed while it is set.
     */
    private var isLongPress: Boolean = false

    /**
     * Makes repeated share taps start only one thumbnail fetch while a fetch is already running.
     */
    private var isThumbLoading: Boolean = false

    /**
     * Epoch seconds at the last onResume. onPause uses it for the saved browse time and the "stay"
     * BI, and then resets it to 0, which pauseBi treats as having no start time.
     */
    private var mBrowseTime: Long = 0

    /**
     * Seconds of actual play summed by stopBi across spans. computeProgress adds it to the current
     * span to decide the follow prompt. A return from fullscreen caps it at 4.
     */
    private var realPlayTime: Long = 0 // 真实播放体验时长

    /**
     * The choice dialog for report, not interested and speed. Any earlier instance is dismissed
     * before a new one is built, so at most one is open.
     */
    private var mReportDialog: CustomCommonDialog? = null

    /**
     * Together with shoppingCardExposureReportedKey, this makes shoppingCardExposure fire once per
     * itemId and deeplink pair. A change of itemId clears the stored key.
     */
    private var shoppingCardExposureLastItemId: String? = null

    private var shoppingCardExposureReportedKey: String? = null

    /**
     * Launcher registered in initData. goToFullScreen uses it to open LandPlayerActivity, and the
     * result callback restores the position and speed from that activity.
     */
    private var startForResult: ActivityResultLauncher<Intent>? = null


    /**
     * Filled asynchronously by getTokenByVideoId in initData. getJumpUrl embeds it in the share
     * link and in the QR code.
     */
    private var videoToken: String? = null

    /**
     * Copy of categoryTitle, used for the landscape title and for logs. It is empty when the
     * entity has no title.
     */
    private var title: String = ""

    /**
     * Left third of the screen, inset from the top and bottom by 300 px in portrait or 100 px in
     * landscape. A long press inside this area or rightRect switches to 2x speed. It is lazy, so
     * isLand is read only on first use. For example, a 1080x2340 screen in portrait gives (0, 300,
     * 360, 2040).
     */
    private val leftRect: Rect by lazy {
        val top = if (isLand) 100 else 300
        val right = BaseApplication.getApplication().resources.displayMetrics.widthPixels / 3
        val bottom =
            BaseApplication.getApplication().resources.displayMetrics.heightPixels - top
        Rect(0, top, right, bottom)
    }

    /**
     * Mirror of leftRect on the right edge, using leftRect's top and bottom. With a width of 1080,
     * left = 1080 − 360 = 720.
     */
    private val rightRect: Rect by lazy {
        val right = BaseApplication.getApplication().resources.displayMetrics.widthPixels
        val left = right - leftRect.right
        Rect(left, leftRect.top, right, leftRect.bottom)
    }

    /**
     * The five landscape speed labels. Each label's tag holds its speed as text, which the click
     * handler parses to a float.
     */
    private val speedItems by lazy {
        arrayOf(
            mBinding.tvSpeed1,
            mBinding.tvSpeed2,
            mBinding.tvSpeed3,
            mBinding.tvSpeed4,
            mBinding.tvSpeed5
        )
    }

    /**
     * Landscape controls that clickToShowAndHide shows and hides together. Several of these views
     * exist only in the landscape layout and are dereferenced with !!; clickToShowAndHide is
     * reached from landscape paths.
     */
    private val landControllers by lazy { // 横屏下的控制按钮
        arrayOf(
            mBinding.rlLandContainer,
            mBinding.seekBar,
            mBinding.tvCurTime,
            mBinding.tvTotalTime,
            mBinding.lvLandFunction,
            mBinding.ivPlay
        )
    }

    /**
     * Page positions read from the arguments and attached to every BiMgr event. stopBi records
     * session statistics only when biPosition is "rec_detail" and biOriginPosition is empty.
     */
    private var biPosition: String? = null // 当前位置

    private var biOriginPosition: String? = null // 初始位置

    /**
     * Item id recorded whenever playback stops. A non-empty value means the next
     * onIsPlayingChanged(true) must restart the 2 s watch timer for the current item and then
     * clear this value.
     */
    private var manuallyPauseVideoId: String = ""  // 记录手动暂停的itemId

    /**
     * At most one pending 2 s Timer per item id. startTimerForVideoId replaces any existing timer,
     * and onDestroy cancels all of them.
     */
    private val videoIdToTimerMap: MutableMap<String, Timer> = mutableMapOf()

    /**
     * Whether each item still counts as playing when its Timer fires. stopTimerForVideoId sets the
     * flag to false, so a task that fires after a stop adds nothing.
     */
    private var isPlayingForVideoId: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Created directly rather than through a ViewModel provider. initData gives it the author id,
     * and each change of its comment list refreshes the comment count.
     */
    private val commentViewModel = CommentViewModel()

    /**
     * A/B flag read in initData, with default true. When false, the comment icon and count are
     * hidden, and tapping the description opens the synopsis dialog instead of the comment dialog.
     */
    private var enableComment: Boolean = false

    // Delay between two progress updates, in milliseconds
    private var getProgressDelay: Long = 0L

    /**
     * Player callbacks passed to ExoPlayerImpl.loadVideo on every resume. They drive the seek
     * bars, the loading spinner, the BI play spans and the watch timer.
     */
    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (Player.STATE_READY == playbackState) {
                // The duration is read once per load, because totalDuration is 0 only after
                // construction or after onPause. Later READY events, for example after a seek,
                // keep the first value. For example, 95 000 ms sets both bars' max to 95 000 and
                // the landscape total label to the text for 95 seconds.
                if (totalDuration == 0) {
                    totalDuration = ExoPlayerImpl.exoPlayer.duration.toInt()
                    mBinding.seekBar.max = totalDuration
                    mBinding.seekBar2.max = totalDuration
                    mBinding.seekBar.visibility = View.VISIBLE
                    if (isLand) {
                        mBinding.tvTotalTime?.text =
                            CommonUtil.convertSecond(totalDuration / 1000)
                        // In landscape, the speed passed in through "speedRatio" is applied once
                        // the media is ready, and shown as, for example, "1.5X" when it is not
                        // 1.0.
                        ExoPlayerImpl.exoPlayer.setPlaybackSpeed(currentRatio)
                        if (currentRatio != 1.0f) {
                            mBinding.tvLandSpeed?.text = "${currentRatio}X"
                        }
                    }
                }
                // Reaching READY cancels the spinner and the error check posted by an earlier
                // buffering or idle state.
                handler.removeCallbacks(loadErrorRunnable)
                handler.removeCallbacks(loadingAnim)
                mBinding.ivLoading.visibility = View.GONE
                isComplete = false
            } else if (Player.STATE_BUFFERING == playbackState || Player.STATE_IDLE == playbackState) {
                // Only portrait shows the spinner after 1.5 s of buffering or idle and posts the
                // error check at 6 s. Both are cancelled if READY comes first. Landscape posts
                // neither.
                if (!isLand) {
                    handler.postDelayed(loadingAnim, 1500)
                    handler.postDelayed(loadErrorRunnable, 6000)
                }
            }
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            // Only an automatic move from one media item to the next, including a repeat, closes
            // the BI span at the old item's position. The next span opens 500 ms later through
            // getProgressDelay.
            if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                // 结束前一次event
                stopBi(oldPosition.positionMs / 1000)
                // 开始新的一次event
                getProgressDelay = 500
                startBiEvent()
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                if (!isLand) mBinding.ivPlay.visibility = View.GONE
                mBinding.ivFirstFrame.visibility = View.GONE

                // 如果是当前board手动暂停的
                if (manuallyPauseVideoId.isNotEmpty()) {
                    // Playback had stopped before, so the 2 s watch timer is restarted. The
                    // playing flag is set after the restart because stopTimerForVideoId inside it
                    // resets the flag to false.
                    startTimerForVideoId(entity?.itemId ?: "")
                    isPlayingForVideoId[entity?.itemId ?: ""] = true
                    manuallyPauseVideoId = ""
                }
                // Starts the 50 ms progress loop. computeProgress stops rescheduling itself as
                // soon as the player is no longer playing.
                handler.postDelayed(progressTask, 50)

                // 开始新的一次event
                startBiEvent()
            } else {
                // 结束前一次event
                stopBi()

                // 停止计时
                stopTimerForVideoId(entity?.itemId ?: "")

                // 记录暂停的 itemId
                manuallyPauseVideoId = entity?.itemId ?: ""
            }
            // The landscape icons follow the player's current isPlaying value rather than the
            // callback argument.
            if (isLand) {
                mBinding.ivPlay.setBackgroundResource(
                    if (ExoPlayerImpl.exoPlayer.isPlaying) R.drawable.ic_video_pause else R.drawable.ic_video_play
                )
                mBinding.ivLandPlay2!!.setBackgroundResource(
                    if (ExoPlayerImpl.exoPlayer.isPlaying) R.drawable.ic_land_control_pause else R.drawable.ic_land_control_play
                )
            }
        }

        override fun onRenderedFirstFrame() {
            mBinding.videoView.invalidate()
            // On the first rendered frame, the view is fitted to the video's size.
            mBinding.videoView.fitScreen(ExoPlayerImpl.exoPlayer.videoSize, 0.25f)

            // 控制全屏按钮是否显示
            if (enableFullandSpeed && ExoPlayerImpl.exoPlayer.videoSize.height < ExoPlayerImpl.exoPlayer.videoSize.width) {
                // The fullscreen button appears only for wide videos (width > height) while full
                // screen is enabled, which initData turns on.
                mBinding.tvFullScreen.visibility = View.VISIBLE
                mBinding.tvFullScreen.setOnClickListener { goToFullScreen() }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            try {
                // Reports the player's error code as "playError". If this post throws, the catch
                // posts again with the fixed code "4", the same code loadErrorRunnable sends.
                BiMgr.postAction(
                    entity!!,
                    "playError",
                    error.errorCode.toString(),
                    biPosition,
                    biOriginPosition
                )
            } catch (e: Exception) {
                BiMgr.postAction(
                    entity!!,
                    "playError",
                    "4",
                    biPosition,
                    biOriginPosition
                )
            }
            // Cancels the pending 6 s check so that this failure is not also reported as a load
            // timeout.
            handler.removeCallbacks(loadErrorRunnable)
        }
    }

    /**
     * Built lazily on the first share. Title, description, link (including videoToken) and
     * thumbImage are captured at that moment and never refreshed. A blank categoryContent falls
     * back to the default description string. Before each channel opens, the WeChat, friends and
     * system handlers bump the server share count by entity id and post a share-click BI with that
     * channel's area name.
     */
    private val videoShareDialog by lazy {
        VideoShareDialog(
            mContext,
            BaseShareContent(
                5,
                entity?.categoryTitle,
                entity?.categoryContent?.takeIf { it.isNotBlank() }
                    ?: mContext.getString(com.tormeria.commonui.R.string.string_video_share_desc_default),
                getJumpUrl(),
                thumbBitmap = thumbImage
            )
        )
            .setBeforeWechatClick {
                CommonNetworkLogger.getInstance().print("SHARE", "itemId = ${entity?.itemId}")
                CommonNetworkLogger.getInstance().print("SHARE", "id = ${entity?.id}")
                entity?.id?.let { mViewModel.shareCategoryCount(it) }
                BuryPointManager.postEvent(
                    "click",
                    "videoModule_share_item_click",
                    "videoModule",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    baseExtendInfo = GsonFactory.getSingletonGson().toJson(
                        VideoShareExtendInfo(
                            entity?.itemId ?: "",
                            "wechat",
                            entity?.traceId ?: "",
                            entity?.sceneId ?: "",
                            BuryPointManager.launchId,
                            BuryPointManager.sessionId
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
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    baseExtendInfo = GsonFactory.getSingletonGson().toJson(
                        VideoShareExtendInfo(
                            entity?.itemId ?: "",
                            "friends",
                            entity?.traceId ?: "",
                            entity?.sceneId ?: "",
                            BuryPointManager.launchId,
                            BuryPointManager.sessionId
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
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    baseExtendInfo = GsonFactory.getSingletonGson().toJson(
                        VideoShareExtendInfo(
                            entity?.itemId ?: "",
                            "system",
                            entity?.traceId ?: "",
                            entity?.sceneId ?: "",
                            BuryPointManager.launchId,
                            BuryPointManager.sessionId
                        )
                    )
                )
            }
            .setOnUnlikeClick { onUnInterestedClick() }
            .setOnReportClick { getReportCount() }
            .setOnDownloadClick { onDownloadClick() }
            .setOnGenerateImageClick { onGenerateImageClick() }
    }

    /**
     * Also lazy: imagePath comes from thumbnailBitmap during the first access, so the bitmap must
     * already be rendered then. Later bitmaps change only what the download button saves.
     * Dismissing the dialog hides the thumbnail layout again.
     */
    internal val videoThumbnailShareDialog by lazy {
        VideoThumbnailShareDialog(
            mContext,
            BaseShareContent(
                type = 2,
                title = entity?.categoryTitle,
                description = entity?.categoryContent?.takeIf { it.isNotBlank() }
                    ?: mContext.getString(com.tormeria.commonui.R.string.string_video_share_desc_default),
                imagePath = thumbnailBitmap?.run {
                    saveBitmapToImagePath(mContext)
                }
            )
        )
            .setBeforeWechatClick { entity?.id?.let { mViewModel.shareCategoryCount(it) } }
            .setBeforeFriendClick { entity?.id?.let { mViewModel.shareCategoryCount(it) } }
            .setBeforeSystemClick { entity?.id?.let { mViewModel.shareCategoryCount(it) } }
            .setOnDownloadClick {
                // Saves the bitmap to the album and shows a success or failure toast. With no
                // rendered bitmap, nothing runs.
                thumbnailBitmap?.saveBitmapToAlbum(mContext, onSuccess = {
                    ToastUtils.showToast(mContext.getString(com.tormeria.commonui.R.string.save_success))
                }, onError = {
                    ToastUtils.showToast(mContext.getString(com.tormeria.commonui.R.string.save_faild))
                })
            }
            .apply {
                setOnDismissListener {
                    // The qualified this is needed because, inside apply, this is the dialog.
                    this@NewVideoPlayFragment.mBinding.layoutVideoShareThumbnail.visibility = View.GONE
                }
            }
    }

    /**
     * Posted 1.5 s after buffering or idle, so short stalls never show the spinner.
     */
    private val loadingAnim = Runnable { mBinding.ivLoading.visibility = View.VISIBLE }

    private val netAvailableRunnable = Runnable { checkNetwork() }

    /**
     * Runs 6 s after buffering or idle in portrait. It reports a "playError" with code "4" only if
     * the page is not paused and the player is still not playing.
     */
    private val loadErrorRunnable = Runnable {
        if (!isPause && !ExoPlayerImpl.exoPlayer.isPlaying) {
            BiMgr.postAction(
                entity!!,
                "playError",
                "4",
                biPosition,
                biOriginPosition
            )
        }
    }

    /**
     * Hides the landscape controls. autoHideController reposts it 3 s after each interaction.
     */
    private val hideAll = Runnable {
        clickToShowAndHide(false)
    }

    /**
     * Posted 3 s after a speed change. Callers remove any pending instance first, so each new
     * change restarts the 3 s.
     */
    private val hideSpeedHint = Runnable {
        mBinding.tvTipHint.visibility = View.GONE
    }

    /**
     * Progress update task
     */
    private val progressTask = Runnable { computeProgress() }

    /**
     * Argument and extra keys shared with other pages. initData, goToFullScreen and the fullscreen
     * result use the same literal strings directly, so both must change together.
     */
    companion object {
        //页面间通信
        const val INTENT_TAG_CUR_POI = "curPosition"

        const val INTENT_TAG_SPEED_RATIO = "speedRatio"

        const val INTENT_TAG_ENTITY = "VideoEntity"

        const val INTENT_TAG_LOAD_TYPE = "loaderType"

        const val INTENT_TAG_IS_RANGE = "isRange"

        const val INTENT_TAG_BI_ORI_POI = "biOriginPosition"

        const val INTENT_TAG_BI_POI = "biPosition"

        const val INTENT_TAG_SCENE_ID = "sceneId"

        const val INTENT_TAG_IS_TRACE_ID = "traceId" //用于判断是分享的时候该页面是否有traceid

        const val INTENT_TAG_IS_FROM_SHARE = "isFromShare"

        // 默认结束时暂停的时间（5s 暂停，f重新加载画面）
        private const val RESET_PAUSE_LIMIT = 5 * 1000

        /**
         * Shared by all instances through the companion and set to true in initData. It gates the
         * fullscreen button, the 2x long press and the speed row of the choice dialog.
         */
        var enableFullandSpeed: Boolean = false

    }

    /**
     * A/B flag read in initData with default false. PushInfoSpan reads it to choose the search
     * route.
     */
    internal var jumpRnSearchPageEnable: Boolean = false

    private lateinit var leftRectDelegate: Lazy<Rect>

    private lateinit var rightRectDelegate: Lazy<Rect>

    private lateinit var speedItemsDelegate: Lazy<Array<TextView>>

    private lateinit var landControllersDelegate: Lazy<Array<View>>

    /**
     * The argument defaults are: pausePosition falls back to the player's current position only
     * when isLand is already true, otherwise 0; speed falls back to 1. When a VideoEntity is
     * present, this seeds the toggle state and counts, then starts the like/favorite, token and
     * watch-dial requests. isInit and enableFullandSpeed are set even when no entity was passed.
     */
    override fun initData() {
        super.initData()
        val videoEntity: VideoEntity? = arguments?.getParcelable("VideoEntity")
        arguments?.apply {
            isRange = getBoolean("isRange")
            loaderType = getInt("loaderType")
            biPosition = getString("biPosition", "")
            biOriginPosition = getString("biOriginPosition", "")
            pausePosition = getLong("curPosition", if (isLand) ExoPlayerImpl.exoPlayer.currentPosition else 0)
            currentRatio = getFloat("speedRatio", 1f)
        }
        // A/B defaults: comments on, new search page off.
        enableComment = NorthStarABManager.getABTestBoolean("superAppVideoPageConfig/enableComment", true)
        jumpRnSearchPageEnable = NorthStarABManager.getABTestBoolean("superAppVideoPageConfig/newsearch", false)
        videoEntity?.let { video ->
            entity = video
            title = video.categoryTitle ?: ""
            isFollow = video.attentionStatus ?: false
            isLike = video.likeStatus ?: false
            isCollect = video.storeStatus ?: false
            likeCount = video.likeNumber ?: 0
            collectCount = video.storeNumber ?: 0
            // Seeds the share counter. The shareCountLiveData observer in addObserve writes the
            // label and broadcasts the count.
            CommonNetworkLogger.getInstance().print("SHARE", "shareCountLiveData.postValue,shareNum = ${entity?.shareNum}")
            (mViewModel as WKVideoViewModel).shareCountLiveData.postValue(entity?.shareNum)

            commentViewModel.videoUserId = entity?.categoryPushId ?: ""
            (mViewModel as WKVideoViewModel).getLikeAndFavorite(
                entity!!.id
            ) {
                // The server's comment count replaces the entity's value before the label is
                // redrawn.
                entity!!.commentsNumber = it.commentsNumber
                updateCommentCount()
            }
            // observe(viewLifecycleOwner) needs the fragment's view to exist, so initData has to
            // run after the view has been created.
            commentViewModel.commentBeanLiveData.observe(viewLifecycleOwner){
                updateCommentCount()
            }
            // 录入 CommentViewModel
            CommentViewModel.biOriginPosition = biOriginPosition.orEmpty()
            (mViewModel as WKVideoViewModel).getTokenByVideoId(video.itemId ?: "") {
                videoToken = it
            }
            // The entity is cached only when VideoCacheUtils.newPlayer is on.
            if (VideoCacheUtils.newPlayer) {
                VideoCacheUtils.cache(entity!!, false)
            }
            Log.i(TAG, "video id: ${video.id}")
            // Must be assigned before getWatchDialInfo, because that coroutine's device lookup
            // dereferences mService with !!.
            mService = ServiceManager.getDeviceService()
            getWatchDialInfo()
        }
        Log.i(TAG, "isInit is set to true")
        isInit = true
        enableFullandSpeed = true

        // 返回
        startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){result ->
            if(Activity.RESULT_OK == result.resultCode){
                // Only RESULT_OK with data applies anything. The position is stored for onResume
                // to seek to, and the speed is applied at once.
                val intent: Intent? = result.data
                if (null != intent) {
                    // When the extra is missing, this falls back to the player's current position.
                    // onResume seeks to it when it is above 5 s, or always in landscape.
                    pausePosition = intent.getLongExtra("curPosition", ExoPlayerImpl.exoPlayer.currentPosition)
                    ExoPlayerImpl.exoPlayer.setPlaybackSpeed(intent.getFloatExtra("speedRatio", currentRatio))
                    // currentRatio is read back from the player, so it holds the speed the player
                    // actually accepted.
                    currentRatio = ExoPlayerImpl.exoPlayer.playbackParameters.speed
                    // After a return from fullscreen, more than 4 s of accumulated play is cut
                    // down to 4 s.
                    if (realPlayTime > 4L) realPlayTime = 4L
                }
            }
        }

        // Share-entry exposure is posted once, guarded by isShareExposured. traceId and sceneId
        // are taken from the arguments rather than from the entity.
        if (arguments?.getBoolean("isFromShare", false) == true && !isShareExposured) {
            isShareExposured = true
            BuryPointManager.postEvent(
                "exposure",
                "videoModule_share_item_exposure",
                "videoModule",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(
                    VideoShareExtendInfo(
                        entity?.itemId ?: "",
                        "",
                        arguments?.getString("traceId", "") ?: "",
                        arguments?.getString("sceneId", "") ?: "",
                        BuryPointManager.launchId,
                        BuryPointManager.sessionId
                    )
                )
            )
        }
    }

    /**
     * Collects device, location and network context and asks the view model for watch-dial info.
     * The reply arrives through watchDialInfoLiveData. Without an entity, it returns at once.
     */
    private fun getWatchDialInfo() {
        entity ?: return
        lifecycleScope.launch {
            val connectWatch = getConnectWatch()
            val mac = connectWatch?.mac ?: ""

            // The stored per-mac preference has a default of 6 and is replaced by the device's own
            // value when that value is positive.
            var majorVersion = PreferencesUtils.getInt(BaseApplication.getContext(), "${mac}_majorVersion", 6)
            // Elvis binds tighter than >, so this reads (majorVersion ?: 0) > 0, and a null device
            // fails the test.
            if (connectWatch?.majorVersion ?: 0 > 0) {
                majorVersion = connectWatch?.majorVersion ?: majorVersion
            }
            val userLastLocation = LocationManager.getLastLocationByCache()
            var latitude = ""
            var longitude = ""
            // Coordinates are sent as strings and stay empty when no location is cached.
            if (userLastLocation != null) {
                latitude = userLastLocation.lat.toString()
                longitude = userLastLocation.lon.toString()
            }
            // A null or empty device code is sent as 0, and a null or empty Bluetooth name as an
            // empty string.
            val extendInfo = mapOf(
                "itemId" to entity!!.itemId,
                "deviceId" to DeviceIdUtils.getUUID(BaseApplication.getContext()),
                "code" to ((connectWatch?.code.takeIf { c -> !c.isNullOrEmpty() } ?: "0").toInt()),
                "bluetoothName" to (connectWatch?.bluetoothName.takeIf { c -> !c.isNullOrEmpty() } ?: ""),
                "mac" to mac,
                "majorVersion" to majorVersion,
                "ip" to EventTrackingIPKotlinUtil.IP,
                "longitude" to longitude,
                "latitude" to latitude
            )
            (mViewModel as WKVideoViewModel).getVideoWatchDialInfo(extendInfo)
        }
    }

    /**
     * Adds at most one entry view to llWatch. With dial info, it adds the multi-dial view when the
     * A/B flag is on and the single-dial view otherwise. Without dial info but with default
     * images, it adds the market view; otherwise it adds nothing. llWatch is nullable, so layouts
     * without it add nothing. historyDevice is passed as found by the latest lookup.
     */
    private fun handleWatchInfoEnter(dialInfo: VideoDialInfoData?) {
        dialInfo?.let {
            if (it.dialInfo != null) {
                if(NorthStarABManager.getABTestBoolean("superAppServiceConfig/biaopanchange", false)) {
                    VideoMultipleWatchEnterView(context)
                        .apply {
                            initData(
                                dialInfo.dialInfo,
                                dialInfo.defaultImages,
                                dialInfo.defaultName,
                                dialInfo.expIds,
                                historyDevice
                            )
                        }
                        .also { mBinding.llWatch?.addView(it) }
                } else {
                    VideoWatchEnterView(context)
                        .apply {
                            initData(dialInfo.dialInfo, dialInfo.expIds, historyDevice)
                        }
                        .also { mBinding.llWatch?.addView(it) }
                }
            } else if (!dialInfo.defaultImages.isNullOrEmpty()) {
                VideoWatchMarketEnterView(context)
                    .apply {
                        initData(dialInfo.defaultImages, dialInfo.defaultName, dialInfo.expIds)
                    }
                    .also { mBinding.llWatch?.addView(it) }
            }
            Unit
        }
    }

    private suspend fun getConnectWatch(): DeviceModel? = withContext(Dispatchers.IO) {
        // Cleared first, so historyDevice is non-null only when this lookup fell back to a history
        // device.
        historyDevice = null
        val devices = DeviceDao.getDeviceList()
        // 优先使用最后连接的设备，否则取列表中的第一台
        if (!devices.isNullOrEmpty()) {
            val lastDeviceMac = DeviceDao.getLastDeviceMac()
            // Prefers the last-connected mac, else the first device; index 0 exists because the
            // list is non-empty here.
            val deviceModel: DeviceModel? = devices.find { it.mac == lastDeviceMac } ?: devices[0]
            if (deviceModel != null
                && (deviceModel.productId == 17 || deviceModel.productId == 0 || deviceModel.productId == 6)) {
                // Only product ids 17, 0 and 6 are accepted. Product 17 counts even when
                // disconnected. A disconnected 0 or 6 gives null when history connection is
                // disabled, with no fallback. Any other case falls back to getHistoryWatchDevice.
                if (!mService!!.isConnected(deviceModel.mac) && deviceModel.productId != 17
                    && !HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
                    return@withContext null
                }
                return@withContext deviceModel
            }
        }
        getHistoryWatchDevice()
    }

    /**
     * 获取上次观看的设备 不管在不在线
     */
    private suspend fun getHistoryWatchDevice(): DeviceModel? {
        return withContext(Dispatchers.IO) {
            // A disabled history or an empty list gives null. Otherwise the first entry is both
            // stored in historyDevice and returned.
            if (!HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
                return@withContext null
            }
            val list = HistoryDeviceConnectedHelper.getHistoryConnectDevice().toMutableList()
            if (list.size == 0) {
                return@withContext null
            }
            historyDevice = list[0]

            return@withContext list[0]
        }
    }

    // 显示评论数量
    private fun updateCommentCount() {
        var showStr = ""
        // Counts above 10000 are shown in ten-thousands with one truncated decimal. For example,
        // 12345 gives 12345 / 10000 = 1 and 2345 / 1000 = 2, so "1.2" is formatted into the unit
        // string. Exactly 10000 still shows "10000".
        if (entity!!.commentsNumber > 10000) {
            showStr = String.format(
                getString(R.string.comment_measurement_unit),
                "${entity!!.commentsNumber / 10000}.${entity!!.commentsNumber % 10000 / 1000}"
            )
        } else {
            showStr = entity!!.commentsNumber.toString()
        }
        mBinding.tvCommentCount.text = showStr
    }

    // 启动全屏
    private fun goToFullScreen() {
        // Passes the entity, BI positions, current position, loader type and current speed to
        // LandPlayerActivity, with isRange forced to true. The result returns through
        // startForResult.
        val intent = Intent(requireActivity(), LandPlayerActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("VideoEntity", entity)
        bundle.putString("biPosition", biPosition)
        bundle.putString("biOriginPosition", biOriginPosition)
        bundle.putBoolean("isRange", true)
        bundle.putLong("curPosition", ExoPlayerImpl.exoPlayer.getCurrentPosition())
        bundle.putInt("loaderType", loaderType)
        bundle.putFloat(
            "speedRatio",
            ExoPlayerImpl.exoPlayer.getPlaybackParameters().speed
        )
        intent.putExtras(bundle)
        startForResult?.launch(intent)
        BiMgr.postClickAction(
            entity!!,
            "fullScreenClick",
            "",
            "rec_detail",
            "rec_detail"
        )
    }

    /**
     * 初始化一些操作
     */
    override fun initViews() {
        // Fills the overlays from the entity, wires gestures and buttons, and applies the feature
        // flags. initForLandScape runs last and may hide views that the earlier steps showed.
        super.initViews()
        // 展示推送/收藏/购物车信息
        showPushInfo()
        showCollectInfo()
        showCartInfo()
        showRangeUI()
        refreshCollectState()
        refreshFollowState()
        refreshLikeState()
        // 注册手势事件监听
        val gestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

                // onSingleTapConfirmed fires only after the double-tap window has passed, so a
                // double tap does not also toggle play. Landscape toggles the controls, portrait
                // toggles play.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    if (isLand) {
                        clickToShowAndHide(mBinding.lvLandFunction?.visibility == View.GONE)
                    } else {
                        clickToPauseAndPlay()
                    }
                    return true
                }

                // A long press in an edge zone plays at 2x when enabled. Otherwise, in portrait,
                // it opens the choice dialog.
                override fun onLongPress(e: MotionEvent) {
                    isLongPress = isDoubleSpeed(e)
                    if (isLongPress && enableFullandSpeed) {
                        longPressFast()
                    } else if (!isLand) {
                        // 弹出选择的dialog
                        startMultiChooseDialog()
                    }
                    super.onLongPress(e)
                }

                // In portrait, the heart is placed at the tap point and faded over 1 s. Like is
                // clicked only when the video is not yet liked, so a double tap never unlikes.
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    if (isLand) {
                        clickToPauseAndPlay()
                    } else {
                        mBinding.ivLikeAnim.let {
                            it.x = e.x
                            it.y = e.y
                            val alpha = ObjectAnimator.ofFloat(it, "alpha", 1f, 0f).setDuration(1000)
                            alpha.start()
                            if (!isLike) {
                                mBinding.ivLike.callOnClick()
                            }
                        }
                    }
                    return true
                }
            })
        // Every touch is passed to the detector, and its result becomes this listener's return
        // value. A lift or cancel after a 2x press restores the speed first, and ACTION_DOWN
        // starts the next gesture with isLongPress cleared.
        mBinding.clickMask.setOnTouchListener { v, event ->
            if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && isLongPress) {
                recoveryLongPress()
            } else if (event.action == MotionEvent.ACTION_DOWN) {
                isLongPress = false
            }
            gestureDetector.onTouchEvent(event)

        }
        mBinding.clickMask.setOnLongClickListener {
            return@setOnLongClickListener false
        }

        // Stops the parent from saving and restoring this view's state along with the fragment's
        // other views.
        mBinding.videoView.isSaveFromParentEnabled = false

        // Optimistic follow toggle: the flag, icon and label change and a followEvent is broadcast
        // before setFollow is requested. If the event reaches this page's own subscriber, that
        // subscriber returns early because isFollow already matches.
        val followGestureFunc =
            View.OnClickListener { v: View? ->
                if (entity == null) {
                    return@OnClickListener
                }
                isFollow = !isFollow
                if (isFollow) {
                    reportActionData("follow")
                } else {
                    reportActionData("unfollow")
                }
                refreshFollowState()
                Log.d("devlog1", "isFollow135 post: $isFollow")
                WKVideoEventMgr.followEvent.post(Pair(entity!!.categoryPushId.orEmpty(), isFollow))

                var followParams = FollowParams(
                    UserDao.getUid(),
                    entity!!.categoryPushId.orEmpty(),
                    entity!!.categoryPushName,
                    entity!!.categoryPushAvatar,
                    entity!!.id,
                    isFollow,
                    biPosition.orEmpty(),
                    biOriginPosition.orEmpty()
                )
                mViewModel.setFollow(
                    followParams,
                    entity?.itemId ?: ""
                )
            }

        mBinding.ivFollow.setOnClickListener(
            followGestureFunc
        )
        // The text button posts its own click BI and then runs the same toggle as the icon.
        mBinding.tvFollow.setOnClickListener { v ->
            ApproveFollowUtils.reportBury("click", "videoModuleFocus_click", entity?.itemId ?: "null", "")
            followGestureFunc.onClick(v)
        }
        // Toggles like and its count. On a new like in portrait without following, it may offer
        // the follow prompt. It then broadcasts likeEvent and sends setLike. For example,
        // likeCount 5 becomes 6 and the event carries (id, 6, true).
        mBinding.ivLike.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            isLike = !isLike
            if (isLike) {
                likeCount++
                reportActionData("like")
                if (isLike && ApproveFollowUtils.getShouldShow() && !isLand && !isFollow) {
                    ApproveFollowUtils.showDialog(context, entity!!, mViewModel, {
                        mBinding.ivFollow.callOnClick()
                    }, true)
                }
            } else {
                likeCount--
                reportActionData("dislike")
            }
            refreshLikeState()
            WKVideoEventMgr.likeEvent
                .post(Triple(entity!!.id, likeCount, isLike))

            mViewModel.setLike(
                entity!!.id,
                isLike,
                entity!!.expIds,
                entity!!.traceId,
                entity!!.sceneId,
                entity!!.itemId,
                biPosition.orEmpty(),
                biOriginPosition.orEmpty()
            )
        }
        mBinding.ivComment.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            // 跳转查看评论的界面
            VideoCommentDialog(
                mContext, entity!!,
                commentViewModel,
            ).show()
        }

        // Same pattern as like: collectCount moves by one, collectEvent carries the new count,
        // then setCollect is sent with an empty second argument.
        mBinding.ivCollect.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            isCollect = !isCollect
            if (isCollect) {
                collectCount++
                reportActionData("collect")
                if (isCollect && ApproveFollowUtils.getShouldShow() && !isLand && !isFollow) {
                    ApproveFollowUtils.showDialog(context, entity!!, mViewModel, {
                        mBinding.ivFollow.callOnClick()
                    }, true)
                }
            } else {
                collectCount--
                reportActionData("uncollect")
            }
            refreshCollectState()
            WKVideoEventMgr.collectEvent
                .post(Triple(entity!!.id, collectCount, isCollect))
            mViewModel.setCollect(
                entity!!.id,
                "",
                isCollect,
                entity!!.expIds,
                entity!!.traceId,
                entity!!.sceneId,
                entity!!.itemId,
                biPosition.orEmpty(),
                biOriginPosition.orEmpty()
            )
        }
        // The avatar and the author name both open the publisher page, passing the current
        // biPosition as that page's origin.
        mBinding.ivAvatar.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("uid", entity!!.categoryPushId)
            bundle.putString("biOriginPosition", biPosition)
            Navigator.start(mContext, VideoPublisherActivity::class.java, bundle)
        }
        mBinding.tvAuthor.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("uid", entity!!.categoryPushId)
            bundle.putString("biOriginPosition", biPosition)
            Navigator.start(mContext, VideoPublisherActivity::class.java, bundle)
        }
        mBinding.tvDescribe.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            if (enableComment) {
                // 展示评论弹窗
                VideoCommentDialog(
                    mContext, entity!!,
                    commentViewModel, true
                ).show()
            } else {
                VideoSynopsisDialog(mContext, entity!!).show()
            }

        }

        // Debounced to one tap per 200 ms. Outside range pages, it requests the collection and
        // collectLiveData then opens PlayRangeActivity. Inside PlayRangeActivity, that activity
        // shows its own dialog. The bar is visible only when categoryCollectionId is non-empty,
        // which the !! relies on.
        mBinding.clCollection.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            if (DebouncingUtils.isValid(mBinding.clCollection, 200)) {
                // 首次展开 请求接口 展开合集
                if (!isRange) {
                    mViewModel.getVideoByCollect(entity!!.categoryCollectionId!!, entity!!.id, null)
                } else {
                    if (activity is PlayRangeActivity) {
                        (activity as PlayRangeActivity).preShowCollectDialog(entity!!)
                    }
                }

            }
        }
        // 拖动调节播放进度
        mBinding.flSeekTouch.touchListener = { action, offsetRatio ->
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    // Pauses before seeking so the jump does not play audibly. hideTouchView then
                    // restores the overlays and resumes playback.
                    ExoPlayerImpl.exoPlayer.pause()
                    // The strip sends 0 (ACTION_DOWN's value) on release. A release after dragging
                    // to the very end restarts from 0 instead of seeking to the end.
                    if (newProgress >= totalDuration) {
                        ExoPlayerImpl.exoPlayer.seekTo(0)
                    } else {
                        ExoPlayerImpl.exoPlayer.seekTo(newProgress)
                    }
                    hideTouchView()
                }

                MotionEvent.ACTION_MOVE -> {
                    // The offset is a fraction of the whole duration, added to where the drag
                    // began and clamped to 0..totalDuration. For example, a duration of 60 000,
                    // oldProgress of 10 000 and an offset of 0.25 give 25 000; an offset of −0.5
                    // gives 0.
                    newProgress =
                        if (oldProgress + (totalDuration * offsetRatio).toInt() < 0) {
                            0
                        } else if (oldProgress + (totalDuration * offsetRatio).toInt() > totalDuration) {
                            totalDuration.toLong()
                        } else {
                            (oldProgress + (totalDuration * offsetRatio).toInt()).toLong()
                        }
                    mBinding.seekBar.progress = newProgress.toInt()
                    mBinding.seekBar2.progress = newProgress.toInt()
                    val durationTxt = CommonUtil.convertMinuteSecond(totalDuration / 1000)
                    val progressTxt = CommonUtil.convertMinuteSecond(newProgress.toInt() / 1000)
                    mBinding.tvSeekTime.text = "$progressTxt / $durationTxt"
                }

                MotionEvent.ACTION_UP -> {
                    // Switches to drag mode, with a larger strip, hidden overlays and a paused
                    // progress loop.
                    showTouchView()
                    // The strip sends 1 (ACTION_UP's value) when a drag starts. The next drag
                    // measures its offset from where this one ended, and a release without
                    // movement stays there.
                    oldProgress = mBinding.seekBar.progress
                    newProgress = oldProgress.toLong()

                }
            }
        }
        // With comments disabled, the comment icon and count are removed.
        if (!enableComment) {
            mBinding.ivComment.visibility = View.GONE
            mBinding.tvCommentCount.visibility = View.GONE
        }
        // The follow text button and the hashtag line belong to the A/B variant. When it is on,
        // the follow-button exposure is reported once here.
        if (!ApproveFollowUtils.getABTest()) {
            mBinding.tvFollow.visibility = View.GONE
            mBinding.tvKeyWord.visibility = View.GONE
        } else {
            ApproveFollowUtils.reportBury("exposure", "videoModuleFocus_exposure", entity?.itemId ?: "null", "")
        }

        initForLandScape()
    }

    /**
     * True only for touches in the left or right edge rectangles. The middle third and the top and
     * bottom insets do not trigger 2x.
     */
    private fun isDoubleSpeed(e: MotionEvent): Boolean {
        return rightRect.contains(e.x.toInt(), e.y.toInt()) || leftRect
            .contains(e.x.toInt(), e.y.toInt())
    }

    override fun initViews(view: Bundle?) {
        // The share icon is always hidden, and the dislike icon opens the same choice dialog as a
        // portrait long press.
        super.initViews(view)
        val existShare =
            NorthStarABManager.getABTestBoolean("superAppOtherPageConfig/enableShare", false)
                    || NorthStarABManager.getABTestBoolean(
                "superAppOtherPageConfig/enableShare2",
                false
            )
        mBinding.ivShare.visibility = View.GONE
        mBinding.ivDislike.visibility = View.VISIBLE
        mBinding.ivDislike.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            startMultiChooseDialog()
        }
    }

    /**
     * Debounced to 200 ms on clickMask. Pausing shows the play icon; playing leaves it to
     * onIsPlayingChanged, which hides it in portrait.
     */
    private fun clickToPauseAndPlay() {
        if (!DebouncingUtils.isValid(mBinding.clickMask, 200)) {
            return
        }
        if (ExoPlayerImpl.exoPlayer.isPlaying) {
            mBinding.ivPlay.visibility = View.VISIBLE
            ExoPlayerImpl.exoPlayer.pause()
        } else {
            ExoPlayerImpl.exoPlayer.play()
        }
    }

    // 分享相关
    // 分享的链接地址
    private fun getJumpUrl(): String {
        // The test environment selects the test page. Both variants carry videoToken, sceneId and
        // traceId as query parameters, with a missing sceneId or traceId written as empty.
        return if (EvnMgr.isTest()) {
            "https://help.video.example/h5-test/videoShare?token=$videoToken&sceneId=${entity?.sceneId ?: ""}&traceId=${entity?.traceId.orEmpty()}"
        } else {
            "https://help.video.example/h5/videoShare?token=$videoToken&sceneId=${entity?.sceneId ?: ""}&traceId=${entity?.traceId.orEmpty()}"
        }
    }

    /**
     * 弹出选择框 - 举报/不感兴趣/播放倍速
     */
    private fun startMultiChooseDialog() {
        // Ids of the five speed buttons in the dialog layout. Each button's tag holds its speed as
        // text.
        val integers = arrayOf(
            R.id.tv_speed_1,
            R.id.tv_speed_2,
            R.id.tv_speed_3,
            R.id.tv_speed_4,
            R.id.tv_speed_5
        )

        val builder = CustomCommonDialog.Builder(mContext)

        // On a speed click, the tapped button turns red and the others grey, the hint shows for 3
        // s, the tag's speed is applied and reported, and the dialog closes.
        val selectSpeedClickListener = View.OnClickListener { view ->
            playSateHandler.removeCallbacks(hideSpeedHint)
            for (res in integers) {
                val speedItemView = builder.findView(res) as TextView?
                if (speedItemView == view) {
                    mBinding.tvTipHint.text = String.format(
                        context!!.getString(com.tormeria.commonui.R.string.video_ratio_hint_toast),
                        speedItemView!!.tag.toString()
                    )
                    mBinding.tvTipHint.visibility = View.VISIBLE
                    playSateHandler.postDelayed(hideSpeedHint, 3000)

                    speedItemView.setTextColor(
                        requireActivity().getColor(com.tormeria.commonui.R.color.color_FF3030)
                    )
                } else {
                    speedItemView?.setTextColor(
                        requireActivity().getColor(com.tormeria.commonui.R.color.color_88000000)
                    )
                }
            }
            // 设置视频的播放倍速
            ExoPlayerImpl.exoPlayer.setPlaybackSpeed(view.tag.toString().toFloat())
            currentRatio = ExoPlayerImpl.exoPlayer.playbackParameters.speed
            reportSwitchSpeed()
            mReportDialog?.dismiss()
        }
        // Any open dialog is closed before its reference is replaced.
        mReportDialog?.dismiss()
        mReportDialog = builder
            .addContentViewRoot(R.layout.dialog_comment_multi_choose)
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(true)
            .addViewOnclick(R.id.tv_report) {
                mReportDialog?.dismiss()
                getReportCount()
            }
            .addViewOnclick(R.id.tv_not_interesting) {
                // Not interested closes the dialog, sends the dislike and also records a "disgust"
                // action.
                mReportDialog?.dismiss()
                onUnInterestedClick()
                reportActionData("disgust")
            }
            .addViewOnclick(R.id.tv_speed_1, selectSpeedClickListener)
            .addViewOnclick(R.id.tv_speed_2, selectSpeedClickListener)
            .addViewOnclick(R.id.tv_speed_3, selectSpeedClickListener)
            .addViewOnclick(R.id.tv_speed_4, selectSpeedClickListener)
            .addViewOnclick(R.id.tv_speed_5, selectSpeedClickListener)
            .builder()

        // The speed row appears only while enableFullandSpeed is on. The button whose text
        // contains currentRatio.toString() is highlighted; for example, 1.5f looks for "1.5" and
        // 1f looks for "1.0".
        if (enableFullandSpeed) {
            builder.findView(R.id.lv_speed_container)?.visibility = View.VISIBLE

            // 初始默认为原速 1f 时，对应 1X 倍速按钮，所以需要更新按钮颜色
            for (i in 0..4) {
                val speedItemView = builder.findView(integers[i]) as TextView
                // takeIf returns the view itself when its text contains the ratio and null
                // otherwise, so this equality is just that contains test.
                if (speedItemView == speedItemView.takeIf { it.text.contains(currentRatio.toString()) }) {
                    mBinding.tvTipHint.text = String.format(
                        context!!.getString(com.tormeria.commonui.R.string.video_ratio_hint_toast),
                        speedItemView.tag.toString()
                    )
                    speedItemView.setTextColor(
                        requireActivity().getColor(com.tormeria.commonui.R.color.color_FF3030)
                    )
                } else {
                    speedItemView.setTextColor(
                        requireActivity().getColor(com.tormeria.commonui.R.color.color_88000000)
                    )
                }
            }
        }

        mReportDialog?.show()
    }

    // 先加载缩略图，再弹出分享框
    private fun showShareDialog() {
        if (thumbImage != null) {
            doShowShareDialog()
            return
        }

        if (isThumbLoading) {
            return
        }
        isThumbLoading = true
        lifecycleScope.launch {
            try {
                LoadingDialog.showLoading(mContext)
                entity?.imageUrl?.let {
                    thumbImage = extractThumbNailFromUrl(
                        mContext,
                        it,
                        150,
                        150,
                        true
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                isThumbLoading = false
                doShowShareDialog()
            }
        }
    }

    /**
     * Only requests the report reasons. The reportLiveData observer opens VideoReportActivity when
     * they arrive.
     */
    private fun getReportCount() {
        mViewModel.getReportCount("category")
        BiMgr.postAction(entity!!, "inappReport", "", biPosition, biOriginPosition)
    }

    /**
     * 不感兴趣点击事件.
     */
    private fun onUnInterestedClick() {
        // Sends the dislike to the server, adds the itemId to the cached de-duplication list,
        // broadcasts uninterestedEvent with biPosition, and posts two BI events.
        mViewModel.setUninterested(
            entity!!.id,
            entity!!.expIds,
            entity!!.traceId,
            entity!!.sceneId,
            entity!!.itemId,
            biPosition.orEmpty(),
            biOriginPosition.orEmpty()
        )

        // 不感兴趣需要记录一下 itemId 避免重复推送
        val categoryIdsOk = CacheManager.getData("video_de_duplication_category_id", ArrayList::class.java) as? MutableList<String>
        // Missing or mistyped cache data starts a new list, and an id already present is not added
        // twice. The 2 s watch timer writes to the same key.
        val list = categoryIdsOk ?: mutableListOf()
        if (list.contains(entity!!.itemId).not()) {
            list.add(entity?.itemId ?: "")
            CacheManager.saveData("video_de_duplication_category_id", list)
        }

        WKVideoEventMgr.uninterestedEvent.post(
            Pair(
                biPosition.orEmpty(),
                entity!!
            )
        )

        BiMgr.postClickAction(entity!!, "detailPageShow", "", "rec_detail", "homepage")

        BiMgr.postAction(entity!!, "disgust", "", biPosition, biOriginPosition)
    }

    /**
     * Accessor for the lazy thumbnail dialog; the first call builds it.
     */
    fun getVideoThumbnailShareDialog(): VideoThumbnailShareDialog {
        return videoThumbnailShareDialog
    }

    /**
     * 生成图片点击
     */
    private fun onGenerateImageClick() {
        // Posts the "image" share BI, then loads the cover and avatar concurrently while the title
        // and QR code (the share link) are set, and waits for both loads. Each loader catches its
        // own failure, so awaitAll returns even when an image fails. The layout becomes visible
        // only after both loads.
        lifecycleScope.launch {
            if (entity == null) return@launch
            BuryPointManager.postEvent(
                actionType = "click",
                actionName = "videoModule_share_item_click",
                pageId = "videoModule",
                sourcePageId = BuryPointManager.sourcePageId,
                currTime = System.currentTimeMillis(),
                baseExtendInfo = GsonFactory.getSingletonGson().toJson(
                    VideoShareExtendInfo(
                        itemId = entity?.itemId ?: "",
                        area = "image",
                        traceId = entity?.traceId ?: "",
                        sceneId = entity?.sceneId ?: "",
                        launchId = BuryPointManager.launchId,
                        sessionId = BuryPointManager.sessionId
                    )
                )
            )
            //加载封面图和头像
            val jobCover = async { loadShareCover() }
            val jobAvatar = async { loadShareAvatar() }

            mBinding.layoutVideoShareThumbnail.showVideoTitle(entity?.categoryTitle)
            mBinding.layoutVideoShareThumbnail.showQRCode(getJumpUrl())
            awaitAll(jobCover, jobAvatar)

            mBinding.layoutVideoShareThumbnail.visibility = View.VISIBLE

            // doOnPreDraw waits until the layout is about to be drawn, so the loading dialog
            // closes only once the thumbnail is on screen.
            mBinding.layoutVideoShareThumbnail.doOnPreDraw {
                LoadingDialog.dismissLoading()
            }
        }
    }

    /**
     * 保存视频
     */
    private fun onDownloadClick() {
        // Posts the "save" share-click BI before the download starts.
        BuryPointManager.postEvent(
            actionType = "click",
            actionName = "videoModule_share_item_click",
            pageId = "videoModule",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = GsonFactory.getSingletonGson().toJson(
                VideoShareExtendInfo(
                    itemId = entity?.itemId ?: "",
                    area = "save",
                    traceId = entity?.traceId ?: "",
                    sceneId = entity?.sceneId ?: "",
                    launchId = BuryPointManager.launchId,
                    sessionId = BuryPointManager.sessionId
                )
            )
        )
        // The progress layout starts at 0. Progress callbacks truncate the value to Int. Success
        // shows completion and hides the layout later; an error hides it at once and shows a
        // toast.
        mBinding.layoutSaveVideoProgress.visibility = View.VISIBLE
        mBinding.layoutSaveVideoProgress.showProgress(0)
        val categoryUrl = entity?.categoryUrl
        if (categoryUrl != null) {
            job = saveNetworkVideoToAlbum(mContext, categoryUrl, onLoading = {
                mBinding.layoutSaveVideoProgress.showProgress(it.toInt())
            }, onSuccess = {
                mBinding.layoutSaveVideoProgress.showComplete()
                mBinding.layoutSaveVideoProgress.hideLayoutDelay()
            }, onError = {
                mBinding.layoutSaveVideoProgress.hideLayout()
                ToastUtils.showToast(mContext.getString(com.tormeria.commonui.R.string.save_faild))
            })
        }
    }

    private fun doShowShareDialog() {
        BuryPointManager.postEvent(
            actionType = "click",
            actionName = "videoModule_share_item_click",
            pageId = "videoModule",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = GsonFactory.getSingletonGson().toJson(
                VideoShareExtendInfo(
                    itemId = entity?.itemId ?: "",
                    area = "share",
                    traceId = entity?.traceId ?: "",
                    sceneId = entity?.sceneId ?: "",
                    launchId = BuryPointManager.launchId,
                    sessionId = BuryPointManager.sessionId
                )
            )
        )
        LoadingDialog.dismissLoading()

        if (isAdded && !isDetached && !requireActivity().isFinishing)
            videoShareDialog
                .show()
    }

    /**
     * Drag mode: hides the overlays and tells listeners through seekTouchEvent(false). It grows
     * the touch strip to 800 dp so the drag can continue anywhere, and stops the progress loop so
     * it does not overwrite the dragged value. It then shows the large bar, the time label and the
     * dim layer.
     */
    private fun showTouchView() {
        mBinding.seekBar.visibility = View.GONE
        mBinding.clPusher.visibility = View.GONE
        mBinding.clickMask.visibility = View.GONE
        mBinding.llInfo.visibility = View.GONE
        mBinding.clCollection.visibility = View.GONE
        WKVideoEventMgr.seekTouchEvent.post(false)
        UIHelper.setViewSize(mBinding.flSeekTouch, -1, UIHelper.dp2px(800F))
        handler.removeCallbacks(progressTask)
        mBinding.seekBar2.visibility = View.VISIBLE
        mBinding.tvSeekTime.visibility = View.VISIBLE
        mBinding.tvBlackMengceng.visibility = View.VISIBLE
        showTouchViewLand()
    }

    /**
     * Reverse of showTouchView. It restores the overlays, with collection visibility through
     * showCollectInfo, and shrinks the strip to 12 dp (80 dp in landscape). It then plays, which
     * restarts the progress loop through onIsPlayingChanged. hideTouchViewLand hides the portrait
     * overlays again in landscape.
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
            -1,
            UIHelper.dp2px(if (isLand) 80F else 12.toFloat())
        )
        mBinding.seekBar2.visibility = View.GONE
        mBinding.tvSeekTime.visibility = View.GONE
        mBinding.tvBlackMengceng.visibility = View.GONE
        ExoPlayerImpl.exoPlayer.play()
        hideTouchViewLand()
    }

    /**
     * Fills the cover, self-declaration, author and description from the entity, and does nothing
     * without one.
     */
    private fun showPushInfo() {
        if (entity == null) return
        Log.i(TAG, "loadImage url: ${entity!!.imageUrl}")

        // The cover is loaded as a bitmap so ivFirstFrame can be sized to its aspect ratio.
        // onIsPlayingChanged hides it once playback starts.
        Glide.with(mContext)
            .asBitmap()
            .load(entity!!.imageUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // 在这里处理加载成功的图片
                    LogUtils.d(
                        "videodebug",
                        "ivFirstFrame.height=${resource.height}"
                    )
                    mBinding.ivFirstFrame.scaleScreen(resource.width.toFloat(), resource.height.toFloat(), 0.25F)
                    mBinding.ivFirstFrame.setImageBitmap(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // 处理加载失败的情况
                    LogUtils.i(TAG, "loadImage fail")
                }
            })

        // Only "fiction", "ai" and "other" map to a text. Any other value leaves the text empty,
        // which hides both the text and its icon.
        val type = entity!!.selfClarification
        mBinding.tvSelfDesc.text =
            when (type) {
                "fiction" -> {
                    getString(com.tormeria.commonui.R.string.publish_video_video_desc_fiction)
                }

                "ai" -> {
                    getString(com.tormeria.commonui.R.string.publish_video_video_desc_ai)
                }

                "other" -> {
                    getString(com.tormeria.commonui.R.string.publish_video_video_desc_contact_us)
                }

                else -> ""
            }
        // text?.isEmpty() != false treats null text the same as empty text.
        mBinding.ivInfoIcon.visibility = if (mBinding.tvSelfDesc.text?.isEmpty() != false) {
            View.GONE
        } else {
            View.VISIBLE
        }

        mBinding.tvSelfDesc.visibility = if (mBinding.tvSelfDesc.text?.isEmpty() != false) {
            View.GONE
        } else {
            View.VISIBLE
        }

        mBinding.tvAuthor.text = "@${entity!!.categoryPushName}"
        ImageUtil.load(mContext, entity!!.categoryPushAvatar, mBinding.ivAvatar)

        // The description is the title, followed by the content when the content is non-empty and
        // differs from the title.
        val title = entity!!.categoryTitle ?: ""
        val content = entity!!.categoryContent ?: ""
        var allContent = title
        if (title != content && !TextUtils.isEmpty(content)) {
            allContent += content
        }

        // In the A/B variant, the text is split on '#'. Segment 0 is the plain description, and up
        // to three following segments become clickable "#…" spans. For example, "Trip#sea#sun"
        // gives "Trip" and "#sea#sun". Text that starts with '#' gives an empty segment 0, which
        // hides tvDescribe.
        if (ApproveFollowUtils.getABTest() && allContent.isNotEmpty()) {
            val split = allContent.split("#")
            val builder = SpannableStringBuilder()
            var count = 0
            for (i in 1 until split.size) {
                val hashtag = "#${split[i]}"
                if (count < 3) {
                    val start = builder.length
                    builder.append(hashtag)
                    builder.setSpan(
                        object : ClickableSpan() {
                            // This span only logs the tapped keyword.
                            override fun onClick(widget: View) {
                                LogUtils.i(TAG, "click keyword: $hashtag")
                            }
                        },
                        start,
                        start + hashtag.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    count++
                } else {
                    // 一旦超过 3 个话题，直接折叠后续内容
                    break
                }
            }

            // Without hashtags, tvKeyWord is hidden. Otherwise it gets LinkMovementMethod, which
            // spans need to receive taps, and its exposure BI carries the joined tags.
            if (builder.isEmpty()) {
                mBinding.tvKeyWord.visibility = View.GONE
            } else {
                mBinding.tvKeyWord.text = builder
                mBinding.tvKeyWord.movementMethod = LinkMovementMethod.getInstance();
                ApproveFollowUtils.reportBury("exposure", "videoModuleLabel_exposure", entity?.itemId ?: "null", builder.toString())
            }

            if (split[0].isEmpty()) {
                mBinding.tvDescribe.visibility = View.GONE
                return
            }
            WKTextUtils.toggleEllipsize(
                mBinding.tvDescribe, 2, split[0], getString(com.tormeria.commonui.R.string.video_expand),
                -1
            )
        } else {
            WKTextUtils.toggleEllipsize(
                mBinding.tvDescribe, 2, allContent, getString(com.tormeria.commonui.R.string.video_expand),
                -1
            )
        }
    }

    /**
     * Cart views are looked up by id and null-checked. Without layoutCart, the method returns at
     * once. The card is shown only when the entity's extend data yields a non-blank deeplink.
     */
    private fun showCartInfo() {
        val cartLayout = mBinding.root.findViewById<View>(R.id.layoutCart) ?: return
        val tvCartTitle = mBinding.root.findViewById<AppCompatTextView>(R.id.tvCartTitle)
        val ivCartIcon = mBinding.root.findViewById<AppCompatImageView>(R.id.ivCartIcon)
        val tvFinalPrice = mBinding.root.findViewById<AppCompatTextView>(R.id.tvCartFinalPrice)
        val tvOriginPrice = mBinding.root.findViewById<AppCompatTextView>(R.id.tvCartOriginPrice)

        val videoEntity = entity
        if (videoEntity != null) {
            val deeplink = VideoExtendParser.getDeeplink(videoEntity.extend)
            val zlink = VideoExtendParser.getZlink(videoEntity.extend)

            if (deeplink.isNullOrBlank()) {
                cartLayout.visibility = View.GONE
                return
            }
            cartLayout.visibility = View.VISIBLE

            val productName = VideoExtendParser.getProductName(videoEntity.extend)
            // A blank product name falls back to a fixed label.
            tvCartTitle?.text = productName.ifBlank { "商品信息" }

            val productImage = VideoExtendParser.getProductImage(videoEntity.extend)
            if (ivCartIcon != null) {
                if (productImage.isNotBlank()) {
                    ivCartIcon.visibility = View.VISIBLE
                    Glide.with(mContext).load(productImage).into(ivCartIcon)
                } else {
                    ivCartIcon.visibility = View.GONE
                }
            }

            val price = VideoExtendParser.getProductPrice(videoEntity.extend)
            val finalPrice = VideoExtendParser.getProductFinalPrice(videoEntity.extend)
            // When a final price exists, it is shown. The original price is struck through beside
            // it only when it is present and different. For example, price "99" and final "79"
            // show ¥79 and a struck ¥99. Without a final price, the plain price is shown if it is
            // non-blank.
            if (finalPrice.isNotBlank()) {
                tvFinalPrice?.text = formatPrice(finalPrice)
                tvFinalPrice?.visibility = View.VISIBLE
                if (tvOriginPrice != null) {
                    if (price.isNotBlank() && price != finalPrice) {
                        tvOriginPrice.visibility = View.VISIBLE
                        tvOriginPrice.text = formatPrice(price)
                        tvOriginPrice.paintFlags = tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        tvOriginPrice.visibility = View.GONE
                    }
                }
            } else {
                tvFinalPrice?.text = formatPrice(price)
                tvFinalPrice?.visibility = if (price.isNotBlank()) View.VISIBLE else View.GONE
                tvOriginPrice?.visibility = View.GONE
            }

            // shoppingCardExposure BI：商品卡片曝光时上报。每个商品卡片只上报一次；
            // 不同 itemId 或不同 deeplink 视为「不同商品卡片」，允许重复上报。
            val itemIdForBi = videoEntity.itemId
            // For example, item A with link L reports once, and repeating A/L stays silent.
            // Switching to item B and then back to A reports A again, because the key was reset.
            if (shoppingCardExposureLastItemId != itemIdForBi) {
                shoppingCardExposureReportedKey = null
                shoppingCardExposureLastItemId = itemIdForBi
            }
            val exposureKey = "$itemIdForBi|$deeplink"
            if (shoppingCardExposureReportedKey != exposureKey) {
                shoppingCardExposureReportedKey = exposureKey
                BiMgr.postAction(videoEntity, "shoppingCardExposure", "", biPosition, biOriginPosition)
            }

            cartLayout.setOnClickListener {
                // 点击时在跳转前上报 shoppingCardClick
                BiMgr.postClickAction(videoEntity, "shoppingCardClick", "", biPosition, biOriginPosition)
                // The launcher calls back with a reason and a fallback on failure. They are
                // reported as JSON together with both links, or as the bare reason if building the
                // JSON throws.
                LiveCutPurchaseLauncher.open(mContext, deeplink, zlink) { reason, fallback ->
                    // shoppingCardClickError BI
                    val extra = try {
                        JSONObject().apply {
                            put("reason", reason)
                            put("fallback", fallback)
                            put("deeplink", deeplink)
                            put("zlink", zlink ?: "")
                        }.toString()
                    } catch (e: Exception) {
                        reason
                    }
                    BiMgr.postClickAction(videoEntity, "shoppingCardClickError", extra, biPosition, biOriginPosition)
                }
            }
        } else {
            cartLayout.visibility = View.GONE
        }
    }

    /**
     * Blank input gives "". Otherwise, spaces and leading currency marks are stripped and "¥" is
     * added in front. For example, " $12.5 " gives "¥12.5" and "¥¥8" gives "¥8".
     */
    private fun formatPrice(raw: String): String {
        if (raw.isBlank()) return ""
        val value = raw.trim().trimStart('¥', '￥', '$').trim()
        return "¥$value"
    }

    /**
     * 合集
     */
    private fun showCollectInfo() {
        // 检查 entity 是否为空
        if (entity == null) {
            return // 如果 entity 为空，直接返回
        }

        // 根据 isRange 的值更新 UI
        if (isRange) {
            // Range pages show the list label with the collection and episode titles. Other pages
            // show the collection name and its chapter count. Either way, the bar is visible only
            // with a non-empty categoryCollectionId.
            mBinding.tvCollect.text =
                "${getString(com.tormeria.commonui.R.string.video_user_list)}·${entity!!.collectionTitle} ${entity!!.categoryTitle ?: ""}"
        } else {
            // 显示合集标题和总集数
            mBinding.tvCollect.text = "${getString(com.tormeria.commonui.R.string.video_watch)}${entity!!.collectionTitle}，${getString(com.tormeria.commonui.R.string.video_total)}${entity!!.collectionChapter}${
                getString(
                    com.tormeria.commonui.R.string.video_ge
                )
            }"
        }

        // 检查 categoryCollectionId 是否为空，更新可见性
        val isVisible = !TextUtils.isEmpty(entity!!.categoryCollectionId)

        mBinding.clCollection.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun addOrUpdateSessionReq(
        newSessionReq: SessionReq,
        watchItemId: String
    ) {
        // Per-session statistics keyed by category. A new category is appended. A known category
        // adds the play time, and adds the show count only the first time this item appears in the
        // session. For example, (showCnt 1, 30 s) plus a new item with 12 s gives (2, 42), and the
        // same item again with 5 s gives (2, 47). The call that detects an expired session only
        // resets, and its own numbers are dropped.
        if (isExceedDuration()) return
        val sessionReqList = getCacheList().toMutableList()

        val watchIdRecordsList = (CacheManager.getData(
            "session_watched",
            ArrayList::class.java
        ) as? MutableList<String> ?: ArrayList()).toMutableList()


        val iterator = sessionReqList.iterator()
        // The iterator's sequence walks the list in order, so the index found is the list index.
        val existingIdx = iterator.asSequence().indexOfFirst { it.category == newSessionReq.category }
        if (existingIdx == -1) {
            sessionReqList.add(newSessionReq)
            if (!watchIdRecordsList.contains(watchItemId)) {
                watchIdRecordsList.add(watchItemId)
                CacheManager.saveData("session_watched", watchIdRecordsList)
            }
        } else {
            val existingSessionReq = sessionReqList[existingIdx]
            if (watchIdRecordsList.contains(watchItemId)) {
                sessionReqList[existingIdx] = existingSessionReq.copy(
                    details = existingSessionReq.details.copy(
                        playOverTime = existingSessionReq.details.playOverTime + newSessionReq.details.playOverTime
                    )
                )
            } else {
                sessionReqList[existingIdx] = existingSessionReq.copy(
                    details = existingSessionReq.details.copy(
                        showCnt = existingSessionReq.details.showCnt + newSessionReq.details.showCnt,
                        playOverTime = existingSessionReq.details.playOverTime + newSessionReq.details.playOverTime
                    )
                )
                watchIdRecordsList.add(watchItemId)
                CacheManager.saveData("session_watched", watchIdRecordsList)
            }
        }

        // The whole list is rewritten as JSON each time.
        CacheManager.saveString("session_c1_req", Gson().toJson(sessionReqList))
        LogUtils.i(TAG, "SessionC1ReqList :$sessionReqList")
    }

    /**
     * Missing or empty JSON gives an empty list. Otherwise Gson rebuilds the generic list through
     * the anonymous TypeToken.
     */
    private fun getCacheList(): MutableList<SessionReq> {
        val json = CacheManager.getString("session_c1_req")
        return if (json.isNullOrEmpty()) ArrayList()
        else Gson().fromJson(json, object : TypeToken<MutableList<SessionReq>>() {}.type)
    }

    /**
     * Fixed session window: the first call stores the current time and returns false. A later call
     * returns true once 21 or more whole minutes have passed since that start; it then stores the
     * new start and clears the watched ids and session list. For example, 1 259 999 ms gives 20
     * and returns false, and 1 260 000 ms gives 21 and returns true. Activity inside the window
     * does not move the start.
     */
    private fun isExceedDuration(): Boolean {
        if (CacheManager.getLong("session_time") <= 0) {
            CacheManager.saveLong("session_time", System.currentTimeMillis())
            return false
        }
        val previousTime = CacheManager.getLong("session_time")
        val currentTime = System.currentTimeMillis()
        return if ((currentTime - previousTime) / (1000 * 60) >= 21) {
            CacheManager.saveLong("session_time", currentTime)
            val watchIdRecordsList: MutableList<String> = ArrayList()
            CacheManager.saveData("session_watched", watchIdRecordsList)
            CacheManager.saveString("session_c1_req", Gson().toJson(ArrayList<SessionReq>()))
            true
        } else {
            false
        }
    }

    /**
     * Keeps at most 20 entries, dropping the oldest first. Consecutive entries for the same item
     * merge by summing their durations. Trimming happens before the merge check, so a merge on a
     * full list leaves 19 entries.
     */
    private fun addRecentShow(item: RecentShow) {

        val recentShowList: MutableList<RecentShow> =
            CacheManager.getString("recent_show").let {
                // A missing string makes Gson return null, which falls back to an empty list.
                Gson().fromJson<MutableList<RecentShow>>(it, object : TypeToken<MutableList<RecentShow>>() {}.type) ?: ArrayList()
            }
        if (recentShowList.size >= 20) {
            recentShowList.removeAt(0)
        }
        if (recentShowList.isNotEmpty() && recentShowList.last().itemId == item.itemId) {
            recentShowList[recentShowList.lastIndex] =
                recentShowList[recentShowList.lastIndex].copy(duration = recentShowList[recentShowList.lastIndex].duration + item.duration)
        } else {
            recentShowList.add(item)
        }
        CacheManager.saveString("recent_show", Gson().toJson(recentShowList))
        LogUtils.i(TAG, "RecentShowList :$recentShowList")
    }

    /**
     * Observers are bound to this fragment. The WKVideoEventMgr pause/follow/like/collect
     * subscriptions and the record-event subscription are removed in onDestroy.
     */
    override fun addObserve() {
        super.addObserve()
        // Pair of author id and followed state. An unchanged state is ignored. A matching author
        // updates the button, and a toast appears only for a new follow.
        WKVideoEventMgr.followEvent.subscribe(this@NewVideoPlayFragment) {
            val categoryPushId = it.first
            val isCollected = it.second
            if (isFollow == isCollected) {
                return@subscribe
            }
            if (categoryPushId == entity?.categoryPushId) {
                isFollow = isCollected
                refreshFollowState()
                if (isCollected) {
                    ToastUtils.showToast(
                        String.format(
                            getString(com.tormeria.commonui.R.string.follow_success),
                            entity!!.categoryPushName
                        )
                    )
                }
            }
        }
        // Triple of entity id, count and collected state. It is applied only to this entity and
        // only when the state differs.
        WKVideoEventMgr.collectEvent.subscribe(this@NewVideoPlayFragment) {
            val itemId = it.first
            val collectCount = it.second
            val isCollected = it.third
            if (isCollect == isCollected) {
                return@subscribe
            }
            if (itemId == entity?.id) {
                this@NewVideoPlayFragment.collectCount = collectCount
                isCollect = isCollected
                refreshCollectState()
            }
        }
        // Same rule for likes: the count and flag from another page are applied only for this
        // entity id and only when the state differs.
        WKVideoEventMgr.likeEvent.subscribe(this@NewVideoPlayFragment) {
            val itemId = it.first
            val likeCount = it.second
            val isCollected = it.third
            if (isLike == isCollected) {
                return@subscribe
            }
            if (itemId == entity?.id) {
                this@NewVideoPlayFragment.likeCount = likeCount
                isLike = isCollected
                refreshLikeState()
            }
        }
        // Only a true value pauses, through pausePlay.
        WKVideoEventMgr.pauseEvent.subscribe(this@NewVideoPlayFragment) {
            if (it) {
                Log.i(TAG, "pauseEvent")
                pausePlay()
            }
        }
        // Collection data requested from the collection bar opens the range player; null values
        // are ignored.
        mViewModel.collectLiveData.observe(this@NewVideoPlayFragment) {
            if (it == null) return@observe
            startPlayCollects(it)
        }
        // A record event pauses playing video through the debounced toggle, so it is dropped
        // within 200 ms of another toggle.
        EventMgr.getRecordEvent().subscribe(this@NewVideoPlayFragment) {
            if (ExoPlayerImpl.getExoPlayer().isPlaying) {
                clickToPauseAndPlay()
            }
        }
        // Report reasons arrive here after getReportCount. The itemId is parsed as the integer
        // category id, with 0 when it is null.
        mViewModel.reportLiveData.observe(this@NewVideoPlayFragment) {
            val bundle = Bundle()
            bundle.putInt("categoryId", entity!!.itemId?.let { Integer.parseInt(it) } ?: 0)
            bundle.putString("scene", "category")
            bundle.putSerializable(
                "videReportList",
                BeanListWrapper(it)
            )
            Navigator.start(
                mContext,
                VideoReportActivity::class.java,
                bundle
            )
        }
        // Writes the count and rebroadcasts it keyed by itemId so other pages can update.
        mViewModel.shareCountLiveData.observe(this@NewVideoPlayFragment) {
            mBinding.tvShareCount.text = it.toString()
            entity?.itemId?.let { it1 ->
                WKVideoEventMgr.shareCountEvent.post(Pair(it1, it))
            }
            CommonNetworkLogger.getInstance()
                .print("SHARE", "shareCountLiveData.observe,shareNum = $it")
        }

        // Marks the dial info as loaded so onResume refreshes it, and replaces any existing entry
        // view. Layouts without llWatch stop here.
        mViewModel.watchDialInfoLiveData.observe(this@NewVideoPlayFragment) {
            Log.i(TAG, "mViewModel observe ${entity!!.itemId}")
            isInitDial = true
            if (mBinding.llWatch == null) {
                return@observe
            }
            Log.i(TAG, "mViewModel init ${entity!!.itemId}")
            this.mBinding.llWatch?.removeAllViews()
            handleWatchInfoEnter(it)
        }
    }

    private fun refreshFollowState() {
        // The icon, label background, tint and text all derive from isFollow, so this must run
        // after every change to it.
        mBinding.ivFollow.setBackgroundResource(
            if (isFollow) {
                R.drawable.ic_follow_ed
            } else {
                R.drawable.ic_follow_un
            }
        )
        mBinding.tvFollow.setBackgroundResource(
            if (isFollow) {
                com.tormeria.commonui.R.drawable.shape_author_followed_label
            } else {
                com.tormeria.commonui.R.drawable.shape_r48
            }
        )
        // Followed state clears the tint; the follow button is tinted.
        mBinding.tvFollow.backgroundTintList = if (isFollow) {
            null
        } else {
            ColorStateList.valueOf(context!!.getColor(com.tormeria.commonui.R.color.color_fff76814))
        }
        mBinding.tvFollow.text = getString(if (isFollow) com.tormeria.commonui.R.string.video_followed else com.tormeria.commonui.R.string.video_follow)
    }

    private fun refreshLikeState() {
        // Count and icon come straight from likeCount and isLike.
        mBinding.tvLikeCount.text = likeCount.toString()
        mBinding.ivLike.setBackgroundResource(
            if (isLike) {
                R.drawable.ic_like_ed
            } else {
                R.drawable.ic_like_un
            }
        )
    }

    private fun refreshCollectState() {
        // Count and icon come straight from collectCount and isCollect.
        mBinding.tvCollectCount.text = collectCount.toString()
        mBinding.ivCollect.setBackgroundResource(
            if (isCollect) {
                R.drawable.ic_collect_ed
            } else {
                R.drawable.ic_collect_un
            }
        )
    }

    private fun startTimerForVideoId(videoId: String) {
        // stopTimerForVideoId resets the playing flag to false, so callers set it back to true
        // after this call.
        stopTimerForVideoId(videoId)
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // The Timer thread reads entity when it fires, not the id passed in, and adds that
                // item to the de-duplication list once.
                if (isPlayingForVideoId[videoId] == true) {
                    val watchIdRecordsList: MutableList<String> = (CacheManager.getData(
                        "video_de_duplication_category_id",
                        ArrayList::class.java
                    ) as? MutableList<String> ?: ArrayList()).toMutableList()

                    val itemId = entity?.itemId ?: ""
                    if (!watchIdRecordsList.contains(itemId)) {
                        watchIdRecordsList.add(entity?.itemId ?: "")
                        CacheManager.saveData(
                            "video_de_duplication_category_id",
                            watchIdRecordsList
                        )
                    }
                }
            }
        }, 2000)
        videoIdToTimerMap[videoId] = timer
    }

    private fun stopTimerForVideoId(videoId: String) {
        videoIdToTimerMap[videoId]?.cancel()
        videoIdToTimerMap.remove(videoId)
        isPlayingForVideoId[videoId] = false
    }

    /**
     * Runs every 50 ms while playing and stops rescheduling once the player is not playing. It
     * updates both bars, may offer the follow prompt, and updates the landscape time. Removing
     * before posting keeps only one pending task.
     */
    private fun computeProgress() {
        if (!ExoPlayerImpl.getExoPlayer().isPlaying) {
            return
        }
        val cur = ExoPlayerImpl.getExoPlayer().currentPosition
        mBinding.seekBar.progress = cur.toInt()
        mBinding.seekBar2.progress = cur.toInt()
        // Offer the follow prompt after more than 8 s of play, when not in landscape and not yet following
        if (ApproveFollowUtils.getShouldShow() && !isLand && !isFollow) {
            // Play time in seconds is the current position, minus the start of this span, plus
            // earlier spans. For example, at 25 s with a span start of 20 and 4 s earlier, 25 − 20
            // + 4 = 9.
            val playTime = cur / 1000 - startPosition + realPlayTime
            if (playTime > 8) {
                ApproveFollowUtils.showDialog(context, entity!!, mViewModel, {
                    mBinding.ivFollow.callOnClick()
                }, false)
            }
        }
        computeProgressLand(cur)
        handler.removeCallbacks(progressTask)
        handler.postDelayed(progressTask, 50)
    }

    /**
     * Copies the page's records and paging into RangePlayArgs with loaderType 1, and opens
     * PlayRangeActivity with fixed BI positions.
     */
    private fun startPlayCollects(videoPage: VideoPage) {
        val list = ArrayList<VideoEntity>()
        list.addAll(videoPage.records)
        val collectVideosArgs = RangePlayArgs(
            page = videoPage.current,
            maxPage = videoPage.pages,
            list = list,
            loaderType = 1,
            collectId = entity!!.categoryCollectionId,
        )
        Navigator.start(
            mContext,
            PlayRangeActivity::class.java,
            Bundle().apply {
                putParcelable("RangeArgs", collectVideosArgs)
                putString("biPosition", "video_detail")
                putString(
                    "biOriginPosition",
                    "rec_detail"
                )
            }
        )
    }

    /**
     * Unsubscribes the event buses and clears both handlers and all timers.
     */
    override fun onDestroy() {
        super.onDestroy()
        WKVideoEventMgr.followEvent.unsubscribe(this@NewVideoPlayFragment)
        WKVideoEventMgr.collectEvent.unsubscribe(this@NewVideoPlayFragment)
        WKVideoEventMgr.likeEvent.unsubscribe(this@NewVideoPlayFragment)
        WKVideoEventMgr.pauseEvent.unsubscribe(this@NewVideoPlayFragment)
        EventMgr.getRecordEvent().unsubscribe(this@NewVideoPlayFragment)
        handler.removeCallbacksAndMessages(null)
        playSateHandler.removeCallbacksAndMessages(null)
        videoIdToTimerMap.forEach { (_: String, timer: Timer) ->
            timer.cancel()
        }
        videoIdToTimerMap.clear()
        isPlayingForVideoId.clear()
        // Accessing videoShareDialog here builds the lazy dialog if it was never shown.
        if (isInit) {
            if (videoShareDialog.isShowing) {
                videoShareDialog.dismiss()
            }
            if (getVideoThumbnailShareDialog().isShowing) {
                getVideoThumbnailShareDialog().dismiss()
            }
        }
    }

    private fun checkNetwork() {
        if (isPause) return
        if (!NetworkUtils.isConnected()) {
            // retry until the network comes back
            playSateHandler.removeCallbacks(netAvailableRunnable)
            playSateHandler.postDelayed(
                netAvailableRunnable,
                2000
            )
        } else {
            if (!ExoPlayerImpl.isPlaybackOptimizeEnabled()
                || !ExoPlayerImpl.isCurrentMedia(entity)
                || ExoPlayerImpl.needsReload()
            ) {
                val currentPosition = ExoPlayerImpl.getExoPlayer().currentPosition
                ExoPlayerImpl.loadVideo(entity!!, listener, "reconnect")
                ExoPlayerImpl.getExoPlayer().seekTo(currentPosition)
            } else {
                if (!ExoPlayerImpl.getExoPlayer().isPlaying) {
                    ExoPlayerImpl.getExoPlayer().play()
                }
            }
        }
    }

    private fun initForLandScape() {
        if (checkInit()) {
            // Landscape means requestedOrientation equals 6. A layout without tvLandTitle falls
            // back to portrait handling.
            isLand = 6 == requireActivity().requestedOrientation
            if (isLand) {
                // the landscape views only exist in the landscape layout
                if (mBinding.tvLandTitle == null) {
                    isLand = false
                    return
                }
                mBinding.llInfo.visibility = View.GONE
                mBinding.tvLandTitle!!.text = title
                // ivPlay and the second landscape play button share one toggle, and each tap
                // restarts the 3 s auto-hide.
                View.OnClickListener {
                    if (ExoPlayerImpl.getExoPlayer().isPlaying) {
                        ExoPlayerImpl.getExoPlayer().pause()
                    } else {
                        ExoPlayerImpl.getExoPlayer().play()
                    }
                    autoHideController()
                }.run {
                    mBinding.ivPlay.setOnClickListener(this)
                    mBinding.ivLandPlay2!!.setOnClickListener(this)
                }
                mBinding.lvLandFunction!!.visibility = View.GONE
                mBinding.rlLandContainer!!.visibility = View.GONE
                mBinding.clCollection.visibility = View.GONE
                mBinding.ivBackPre!!.setOnClickListener {
                    requireActivity().finish()
                }
                // Opens or closes the speed list. On opening, the label whose text contains
                // currentRatio is shown in red and the others in white.
                mBinding.tvLandSpeed!!.setOnClickListener {
                    mBinding.lvSpeedContainer!!.run {
                        if (this.visibility == View.GONE) {
                            speedItems.forEach {
                                it!!.setTextColor(
                                    if (it.text.contains(currentRatio.toString()))
                                        requireActivity().getColor(com.tormeria.commonui.R.color.color_FF3030)
                                    else
                                        requireActivity().getColor(com.tormeria.commonui.R.color.color_ffffff)
                                )
                            }
                            this.visibility = View.VISIBLE
                        } else {
                            this.visibility = View.GONE
                        }
                    }
                    autoHideController()
                }
                // Applies the tag's speed, reports it and highlights the tapped label. The hint
                // text is always set but shown only for non-tv_speed_4 labels.
                View.OnClickListener {
                    playSateHandler.removeCallbacks(hideSpeedHint)
                    ExoPlayerImpl.getExoPlayer()
                        .setPlaybackSpeed("${it.tag}".toFloat())
                    currentRatio = ExoPlayerImpl.getExoPlayer().playbackParameters.speed
                    reportSwitchSpeed()
                    speedItems.forEach { ratio ->
                        if (ratio == it) {
                            mBinding.tvTipHint.text = getContext()!!
                                .getString(com.tormeria.commonui.R.string.video_ratio_hint_toast)
                                .format(ratio!!.tag.toString())
                            ratio.setTextColor(
                                requireActivity().getColor(com.tormeria.commonui.R.color.color_FF3030)
                            )
                        } else {
                            ratio?.setTextColor(
                                requireActivity().getColor(com.tormeria.commonui.R.color.color_ffffff)
                            )
                        }
                    }
                    // tv_speed_4 resets the button to its generic text and shows no hint. Any
                    // other label shows the hint for 3 s and copies its text onto the button.
                    if (it.id == com.tormeria.feature.wkvideo.R.id.tv_speed_4) {
                        mBinding.tvLandSpeed?.text =
                            getContext()!!.getString(com.tormeria.commonui.R.string.video_ratio_text)
                    } else {
                        mBinding.tvTipHint.visibility = View.VISIBLE
                        playSateHandler.postDelayed(hideSpeedHint, 3000)
                        mBinding.tvLandSpeed?.text = (it as TextView).text
                    }
                    // Clicking the speed button again closes the open list.
                    mBinding.tvLandSpeed!!.callOnClick()
                }.apply {
                    speedItems.forEach { it?.setOnClickListener(this) }
                }

            }
        }
    }

    /**
     * After a landscape drag, hides the portrait overlays that hideTouchView has just shown, and
     * restarts the auto-hide.
     */
    private fun hideTouchViewLand() {
        if (!isLand) return
        mBinding.clPusher.visibility = View.GONE
        mBinding.clCollection.visibility = View.GONE
        mBinding.llInfo.visibility = View.GONE
        autoHideController()
    }

    /**
     * While dragging in landscape, visible controls are hidden and the pending auto-hide is
     * cancelled.
     */
    private fun showTouchViewLand() {
        if (!isLand) return
        if (mBinding.seekBar.visibility == View.VISIBLE) {
            clickToShowAndHide(false)
        }
        playSateHandler.removeCallbacks(hideAll)
    }

    private fun computeProgressLand(cur: Long) {
        if (!isLand) return
        mBinding.tvCurTime!!.text = CommonUtil.convertMinuteSecond((cur / 1000).toInt())
    }

    /**
     * Showing fades the controls in over 800 ms from alpha 0 and schedules the auto-hide. Hiding
     * removes them at once and sets alpha to 0, which the next fade starts from. The speed list
     * closes in both cases.
     */
    private fun clickToShowAndHide(show: Boolean) {

        if (show) {
            landControllers.forEach {
                it!!.visibility = View.VISIBLE
                it.animate().setDuration(800).alpha(1.0f).start()
            }
            autoHideController()
        } else {
            landControllers.forEach {
                it!!.visibility = View.GONE
                it.alpha = 0.0f
            }
        }
        mBinding.lvSpeedContainer!!.visibility = View.GONE
    }

    /**
     * Forces 2x speed and playback, shows the 2x hint and hides the overlays. currentRatio is left
     * untouched so recoveryLongPress can restore it.
     */
    private fun longPressFast() {
        ExoPlayerImpl.getExoPlayer().setPlaybackSpeed(2.0f)
        ExoPlayerImpl.getExoPlayer().play()
        mBinding.tvTipHint.text = getContext()!!
            .getString(com.tormeria.commonui.R.string.video_ratio_hint_text)
            .format(getContext()!!.getString(com.tormeria.commonui.R.string.video_ratio_2_0x))
        mBinding.tvTipHint.visibility = View.VISIBLE
        mBinding.clPusher.visibility = View.GONE
        mBinding.clCollection.visibility = View.GONE
        mBinding.llInfo.visibility = View.GONE
        reportSwitchSpeed("2.0X")
    }

    /**
     * Restores currentRatio. In portrait it brings the overlays back, with the collection bar only
     * when there is a collection id.
     */
    private fun recoveryLongPress() {
        ExoPlayerImpl.getExoPlayer().setPlaybackSpeed(currentRatio)
        mBinding.tvTipHint.visibility = View.GONE
        if (!isLand) {
            mBinding.clPusher.visibility = View.VISIBLE
            mBinding.clCollection.visibility =
                if (TextUtils.isEmpty(entity!!.categoryCollectionId)) View.GONE else View.VISIBLE
            mBinding.llInfo.visibility = View.VISIBLE
        }
        reportSwitchSpeed("1.0X")
    }

    /**
     * Restarts the 3 s auto-hide, so the last interaction decides when the controls disappear.
     */
    private fun autoHideController() {
        playSateHandler.removeCallbacks(hideAll)
        playSateHandler.postDelayed(hideAll, 3000)
    }

    private fun reportSwitchSpeed(speedRatio: String? = null) {
        // Without an argument, the speed is reported from currentRatio, for example "1.5X".
        BiMgr.postClickAction(
            entity!!,
            "speedClick",
            speedRatio ?: "${currentRatio}X",
            "rec_detail",
            "rec_detail"
        )
    }

    /**
     * Records the action with the item id and the player position in ms as text.
     */
    private fun reportActionData(action: String) {
        VideoActionData.updateData(
            VideoActionBean(
                entity?.itemId,
                action,
                ExoPlayerImpl.getExoPlayer().currentPosition.toString()
            )
        )
    }

    private fun startBiEvent() {
        // Runs startBi after getProgressDelay (500 ms after an automatic transition, otherwise 0)
        // and then resets the delay. startBi's default position is read when the delayed task
        // runs.
        handler.postDelayed({
            startBi()
            getProgressDelay = 0L
        }, getProgressDelay)

    }

    /**
     * Range pages get a 12 dp right margin on the collection arrow, and the bars, touch strip and
     * spinner are lifted by 32 dp.
     */
    private fun showRangeUI() {
        if (!isRange || entity == null) return
        val layoutParams = (mBinding.ivCollectRight.layoutParams) as ConstraintLayout.LayoutParams
        layoutParams.rightMargin = UIHelper.dp2px(12F)
        mBinding.ivCollectRight.layoutParams = layoutParams
        //底部 margin

        UIHelper.setMarginBottom(mBinding.seekBar,UIHelper.dp2px(32F))
        UIHelper.setMarginBottom(mBinding.seekBar2,UIHelper.dp2px(32F))
        UIHelper.setMarginBottom(mBinding.flSeekTouch,UIHelper.dp2px(32F))
        UIHelper.setMarginBottom(mBinding.ivLoading,UIHelper.dp2px(32F))
    }

    /**
     * After init, pauses and shows the play icon; any exception is only logged.
     */
    private fun pausePlay(){
        try {
           if (isInit){
               mBinding.ivPlay.visibility = View.VISIBLE
               ExoPlayerImpl.exoPlayer.pause()
           }
        }catch (e:Exception){
            Log.e("pausePlay", "pausePlay error: ${e.message}")
        }
    }
    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume")
        if (isInitDial)
            getWatchDialInfo()
        if (isInit) {
            isPause = false
            Log.i(TAG, "onResume pauseProgress=$pausePosition")
            // Attaching and loading are posted to the main queue. This binds the player, loads
            // this entity with this page's listener, and applies currentRatio.
            handler.post {
                mBinding.videoView.player = ExoPlayerImpl.exoPlayer

                ExoPlayerImpl.loadVideo(entity!!,listener,"resume")
                ExoPlayerImpl.exoPlayer.setPlaybackSpeed(currentRatio)

                // Seeks only beyond 5 s, or always in landscape, and then consumes the position.
                // For example, 3 000 ms in portrait is kept but not sought to, while 12 000 ms
                // resumes there.
                if (pausePosition > 5000 || isLand) {
                    ExoPlayerImpl.exoPlayer.seekTo(pausePosition)
                    pausePosition = 0
                }
            }
            reportActionData("show")
            LogUtils.i(TAG, "onResume play: $title, url: ${entity?.categoryUrl}")
            // Browse time starts here in seconds. The watch timer is restarted and the playing
            // flag set, in that order.
            mBrowseTime = System.currentTimeMillis() / 1000
            if (entity != null) {
                startTimerForVideoId(entity!!.itemId.orEmpty())
                isPlayingForVideoId[entity!!.itemId.orEmpty()] = true
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "on pause")
        // isPause makes this run once per resume. totalDuration is reset so the next READY reads
        // it again. The browse time is saved before mBrowseTime is used by pauseBi and then
        // cleared. An active 2x press is undone.
        if (isInit&&!isPause) {
            totalDuration = 0
            LogUtils.i(TAG, "onPause: $title")
            stopTimerForVideoId(entity!!.itemId.orEmpty())
            handler.removeCallbacks(loadErrorRunnable)
            if (WKVideoSettingMgr.isRecorded() && mBrowseTime != 0L) {
                val totalTime = System.currentTimeMillis() / 1000 - mBrowseTime
                mViewModel.saveBrowseVideo(totalTime, entity)
            }
            isPause = true
            playerOnPause()
            pauseBi()
            mBrowseTime = 0L
            if (isLongPress){
                recoveryLongPress()
            }
        }
    }

    private fun pauseBi() {
        val currentTime = System.currentTimeMillis() / 1000
        val duration = currentTime - mBrowseTime
        // A positive stay since the start is posted. With no start time, a 0 stay is still posted
        // for range pages, or when LoadPlayFragment.lastVisibility is true.
        if (duration > 0 && mBrowseTime != 0L) {
            BiMgr.postAction(entity!!, "stay", duration.toString(),biPosition,biOriginPosition)
        } else {
            if (isRange) {
                BiMgr.postAction(entity!!, "stay", "0",biPosition,biOriginPosition)
            } else if (LoadPlayFragment.lastVisibility) {
                BiMgr.postAction(entity!!, "stay", "0",biPosition,biOriginPosition)
            }
        }
    }

    /**
     * Stores the position for onResume. For videos past 5 s, it copies the current frame at
     * quarter size into ivFirstFrame so the last frame stays visible once the player is detached.
     * For example, 1920x1080 gives a 480x270 RGB_565 bitmap. The copy result is delivered on
     * handler.
     */
    private fun playerOnPause() {
        ExoPlayerImpl.exoPlayer.pause()
        pausePosition = ExoPlayerImpl.exoPlayer.currentPosition
        Log.i(TAG, "playerOnPause pauseProgress=$pausePosition")

        try {
            // 检查 videoSize 的宽高不为 0 且播放位置超过 5 秒
            if (ExoPlayerImpl.exoPlayer.videoSize.width != 0 &&
                ExoPlayerImpl.exoPlayer.videoSize.height != 0 &&
                pausePosition > 5000) {

                // 创建一个空的 Bitmap 用于存储当前帧
                val bitmap = Bitmap.createBitmap(
                    ExoPlayerImpl.exoPlayer.videoSize.width / 4,
                    ExoPlayerImpl.exoPlayer.videoSize.height / 4,
                    Bitmap.Config.RGB_565
                )

                // 请求从 SurfaceView 获取当前帧
                PixelCopy.request(
                    mBinding.videoView.videoSurfaceView as SurfaceView,
                    bitmap
                ,{
                        // 根据请求的结果处理
                        if (it == PixelCopy.SUCCESS) {
                            mBinding.ivFirstFrame.setImageBitmap(bitmap)
                            mBinding.ivFirstFrame.scaleScreen(ExoPlayerImpl.exoPlayer.videoSize.width.toFloat(), ExoPlayerImpl.exoPlayer.videoSize.height.toFloat(), 0.25f)
                        }

                },handler)
            }
        } catch (e: Exception) {
            // 捕获并记录异常
            LogUtils.e(TAG, " playerOnPause $e")
        }
        // 释放播放器的 Surface
        mBinding.videoView.player = null

        // With the player detached, the fullscreen button goes away, the first-frame view covers
        // the surface, and the spinner is cancelled.
        mBinding.tvFullScreen.visibility = View.GONE
        mBinding.ivFirstFrame.visibility = View.VISIBLE

        // 停止加载动画
        handler.removeCallbacks(loadingAnim)
        mBinding.ivLoading.visibility = View.GONE
    }

    private fun startBi(startPositionMs: Long = ExoPlayerImpl.exoPlayer.currentPosition/1000) {
        LogUtils.d(TAG,"getProgressDelay ${getProgressDelay}")
        LogUtils.e(TAG,"startPositionMs $startPositionMs")
        // The span start in seconds defaults to the player position divided by 1000, and negative
        // values become 0. sceneId "23" also posts a detail-page show.
        startPosition = if (startPositionMs>=0L){
            startPositionMs
        }else{
            0L
        }
        BiMgr.postAction(entity!!, "playStart", "",biPosition,biOriginPosition)

        if (entity?.sceneId == "23"){// 上报详情页展示
            BiMgr.postAction(entity!!, "detailPageShow", "","homepage","")
        }

    }

    // 剧集实际播放总时长=剧集实际播放总时长+单次实际播放时长；

    private fun stopBi(endPositionMs: Long = ExoPlayerImpl.exoPlayer.currentPosition/1000) {
        // The span is |end − start| in seconds. For example, a start of 20 and an end of 65 give
        // 45, which is added to realPlayTime and posted as "playOver".
        var realPosition = abs(endPositionMs - startPosition)

        // A span longer than the known exoPlayer.duration, in seconds, is reported as 0.
        if (ExoPlayerImpl.exoPlayer.duration > 0 && realPosition > ExoPlayerImpl.exoPlayer.duration / 1000){
            realPosition = 0
        }

        LogUtils.e(TAG,"endPosition ${endPositionMs}  播放时长：${realPosition}s")
        realPlayTime = realPlayTime+realPosition
        BiMgr.postAction(
            entity!!,
            "playOver",
            realPosition.toString(),
            biPosition, biOriginPosition
        )

        // −1 stays until the next startBi sets a fresh start.
        startPosition = -1

        // 推荐播放的时候收集起来
        if (biPosition == "rec_detail"&&biOriginPosition==""){
            // Only recommendation-feed plays reach this point. Each one counts as one show with
            // the span's seconds in the session statistics, and as an entry in the recent-show
            // list.
            val dataReq = SessionReq.InnerData(1, realPosition)
            val sessionReq = SessionReq(
                VideoCategoryDataManager.getCategoryLevelName(entity?.categoryLevel1),
                dataReq
            )
            addOrUpdateSessionReq(sessionReq, entity?.itemId ?: "")
            val item = RecentShow(entity?.itemId?:"",System.currentTimeMillis(), realPosition)
            addRecentShow(item)
        }
    }
}
