package com.tormeria.feature.wkvideo.fragment

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.VideoShareExtendInfo
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.common.utils.ToastUtils
import com.tormeria.common.utils.fitScreen
import com.tormeria.commonui.dialog.sharedialog.BaseShareContent
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.saveBitmapToAlbum
import com.tormeria.commonui.utils.saveBitmapToImagePath
import com.tormeria.feature.wkvideo.CommentViewModel
import com.tormeria.feature.wkvideo.ExoPlayerImpl
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.databinding.NewFragmentVideoPlayBinding
import com.tormeria.feature.wkvideo.dialog.videoshare.VideoShareDialog
import com.tormeria.feature.wkvideo.dialog.videoshare.VideoThumbnailShareDialog
import java.util.Timer

class NewVideoPlayFragment : BaseFragment<WKVideoViewModel, NewFragmentVideoPlayBinding>() {

    private var entity: VideoEntity? = null
    private var isComplete = false
    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (Player.STATE_READY == playbackState) {
                // STATE_READY fires again after every buffering pause, so the duration and seek
                // bar range are set only once, while totalDuration is still 0.
                if (totalDuration == 0) {
                    totalDuration = ExoPlayerImpl.exoPlayer.duration.toInt()
                    mBinding.seekBar.max = totalDuration
                    mBinding.seekBar2.max = totalDuration
                    mBinding.seekBar.visibility = View.VISIBLE
                    if (isLand) {
                        mBinding.tvTotalTime?.text =
                            CommonUtil.convertSecond(totalDuration / 1000)
                        ExoPlayerImpl.exoPlayer.setPlaybackSpeed(currentRatio)
                        if (currentRatio != 1.0f) {
                            mBinding.tvLandSpeed?.text = "${currentRatio}X"
                        }
                    }
                }
                // Playback is ready, so any spinner or timeout error report queued during
                // buffering is cancelled before it fires.
                handler.removeCallbacks(loadErrorRunnable)
                handler.removeCallbacks(loadingAnim)
                mBinding.ivLoading.visibility = View.GONE
                isComplete = false
            } else if (Player.STATE_BUFFERING == playbackState || Player.STATE_IDLE == playbackState) {
                if (!isLand) {
                    // Portrait only: the spinner appears if buffering lasts 1.5 s, and a timeout
                    // error is reported after 6 s.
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
            // An automatic move to the next item closes the BI event at the old position in
            // seconds, then opens a new one.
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
                    startTimerForVideoId(entity?.itemId ?: "")
                    isPlayingForVideoId[entity?.itemId ?: ""] = true
                    manuallyPauseVideoId = ""
                }
                // Progress polling starts 50 ms after playback begins.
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
            // In landscape the icons follow the player's current isPlaying state rather than the
            // callback argument.
            if (isLand) {
                mBinding.ivPlay.setBackgroundResource(
                    if (ExoPlayerImpl.exoPlayer.isPlaying) R.drawable.ic_video_pause else R.drawable.ic_video_play
                )
                // ivLandPlay2 is nullable in the binding and is dereferenced only in landscape.
                mBinding.ivLandPlay2!!.setBackgroundResource(
                    if (ExoPlayerImpl.exoPlayer.isPlaying) R.drawable.ic_land_control_pause else R.drawable.ic_land_control_play
                )
            }
        }

        override fun onRenderedFirstFrame() {
            mBinding.videoView.invalidate()
            mBinding.videoView.fitScreen(ExoPlayerImpl.exoPlayer.videoSize, 0.25f)

            // 控制全屏按钮是否显示
            if (enableFullandSpeed && ExoPlayerImpl.exoPlayer.videoSize.height < ExoPlayerImpl.exoPlayer.videoSize.width) {
                mBinding.tvFullScreen.visibility = View.VISIBLE
                mBinding.tvFullScreen.setOnClickListener { goToFullScreen() }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // The player error code is reported. If that post throws, code "4" is sent instead,
            // the same code the load timeout uses.
            try {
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
            // The player has already reported an error, so the pending timeout report is dropped.
            handler.removeCallbacks(loadErrorRunnable)
        }
    }
    private var isLand = false
    private var isPause = false

    private var thumbImage: Bitmap? = null       // 视频分享图片
    private var thumbnailBitmap: Bitmap? = null

    var currentRatio = 1f
    /**
     * The left third of the screen, inset from top and bottom by 100 px in landscape or 300 px
     * otherwise. It is computed once, using isLand at first access. For example, 1080x2340 in
     * portrait gives Rect(0, 300, 360, 2040).
     */
    private val leftRect: Rect by lazy {
        val top = if (isLand) 100 else 300
        val right = BaseApplication.getApplication().resources.displayMetrics.widthPixels / 3
        val bottom =
            BaseApplication.getApplication().resources.displayMetrics.heightPixels - top
        Rect(0, top, right, bottom)
    }

    /**
     * Mirrors leftRect on the right edge. A width of 1080 gives a left edge of 720.
     */
    private val rightRect: Rect by lazy {
        val right = BaseApplication.getApplication().resources.displayMetrics.widthPixels
        val left = right - leftRect.right
        Rect(left, leftRect.top, right, leftRect.bottom)
    }
    private val speedItems by lazy {
        arrayOf(
            mBinding.tvSpeed1,
            mBinding.tvSpeed2,
            mBinding.tvSpeed3,
            mBinding.tvSpeed4,
            mBinding.tvSpeed5
        )
    }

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
     * Both handlers use the main looper, so their runnables can touch views directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val playSateHandler = Handler(Looper.getMainLooper())
    private val progressTask = Runnable { computeProgress() }
    private val loadingAnim = Runnable { mBinding.ivLoading.visibility = View.VISIBLE }
    private val hideAll = Runnable { clickToShowAndHide(false) }
    private val netAvailableRunnable = Runnable { checkNetwork() }
    private val hideSpeedHint = Runnable {
        mBinding.tvTipHint.visibility = View.GONE
    }
    /**
     * A timeout error is reported only when the user has not paused and the player is still not
     * playing.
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
     * The duration in milliseconds. 0 means it has not yet been read from the player.
     */
    private var totalDuration = 0

    private var biPosition: String = ""
    private var biOriginPosition: String = ""

    /**
     * Empty when no pause is recorded. A pause with no entity also stores an empty id.
     */
    private var manuallyPauseVideoId: String = ""  // 记录手动暂停的itemId
    /**
     * Holds one timer per itemId.
     */
    private val videoIdToTimerMap = mutableMapOf<String, Timer?>()  // 定时任务缓存
    private var isPlayingForVideoId = mutableMapOf<String, Boolean>()  // 视频播放状态
    private val commentViewModel = CommentViewModel()
    private var enableComment = true
    private var getProgressDelay = 500L
    /**
     * Built on first use, so the title, description and thumbImage are taken from the entity at
     * that moment. Later changes do not reach the dialog.
     */
    private val videoShareDialog by lazy {
        VideoShareDialog(
            mContext,
            BaseShareContent(
                5,
                entity?.categoryTitle,
                entity?.categoryContent?.takeIf { it.isNotBlank() }
                    ?: ContextCompat.getString(mContext, com.tormeria.commonui.R.string.string_video_share_desc_default),
                getJumpUrl(),
                thumbImage = thumbImage
            )
        )
            .setBeforeWechatClick {
                CommonNetworkLogger.getInstance().print("SHARE", "itemId = ${entity?.itemId}")
                CommonNetworkLogger.getInstance().print("SHARE", "id = ${entity?.id}")
                // The share count is sent only when the entity has an id. The BI event is posted
                // even without one, with empty strings standing in for missing fields.
                entity?.id?.let { mViewModel.shareCategoryCount(it) }
                BuryPointManager.postEvent(
                    "click",
                    "videoModule_share_item_click",
                    "videoModule",
                    BuryPointManager.getSourcePageId(),
                    System.currentTimeMillis(),
                    extendInfo = GsonFactory.getSingletonGson().toJson(
                        VideoShareExtendInfo(
                            entity?.itemId ?: "",
                            "wechat",
                            entity?.traceId ?: "",
                            entity?.sceneId ?: "",
                            BuryPointManager.getLaunchId(),
                            BuryPointManager.getSessionId()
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
                    BuryPointManager.getSourcePageId(),
                    System.currentTimeMillis(),
                    extendInfo = GsonFactory.getSingletonGson().toJson(
                        VideoShareExtendInfo(
                            entity?.itemId ?: "",
                            "friends",
                            entity?.traceId ?: "",
                            entity?.sceneId ?: "",
                            BuryPointManager.getLaunchId(),
                            BuryPointManager.getSessionId()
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
                    BuryPointManager.getSourcePageId(),
                    System.currentTimeMillis(),
                    extendInfo = GsonFactory.getSingletonGson().toJson(
                        VideoShareExtendInfo(
                            entity?.itemId ?: "",
                            "system",
                            entity?.traceId ?: "",
                            entity?.sceneId ?: "",
                            BuryPointManager.getLaunchId(),
                            BuryPointManager.getSessionId()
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
     * The thumbnail is written to an image file on first use only. If no bitmap exists then,
     * imagePath stays null for the life of this dialog.
     */
    private val videoThumbnailShareDialog by lazy {
        VideoThumbnailShareDialog(
            mContext,
            BaseShareContent(
                type = 2,
                title = entity?.categoryTitle,
                desc = entity?.categoryContent?.takeIf { it.isNotBlank() }
                    ?: ContextCompat.getString(mContext, com.tormeria.commonui.R.string.string_video_share_desc_default),
                imagePath = thumbnailBitmap?.run {
                    saveBitmapToImagePath(mContext)
                }
            )
        )
            .setBeforeWechatClick { entity?.id?.let { mViewModel.shareCategoryCount(it) } }
            .setBeforeFriendClick { entity?.id?.let { mViewModel.shareCategoryCount(it) } }
            .setBeforeSystemClick { entity?.id?.let { mViewModel.shareCategoryCount(it) } }
            .setOnDownloadClick {
                // Nothing is saved and no toast is shown when there is no thumbnail bitmap.
                thumbnailBitmap?.saveBitmapToAlbum(mContext, onSuccess = {
                    ToastUtils.showToast(ContextCompat.getString(mContext, com.tormeria.commonui.R.string.save_success))
                }, onError = {
                    ToastUtils.showToast(ContextCompat.getString(mContext, com.tormeria.commonui.R.string.save_faild))
                })
            }
            .apply {
                setOnDismissListener {
                    // The thumbnail preview layout is hidden whenever the dialog closes.
                    mBinding.layoutVideoShareThumbnail.visibility = View.GONE
                }
            }
    }

    companion object {
        /**
         * The flag lives in the companion object, so it is shared by every instance of this
         * fragment.
         */
        var enableFullandSpeed = false
    }
}
