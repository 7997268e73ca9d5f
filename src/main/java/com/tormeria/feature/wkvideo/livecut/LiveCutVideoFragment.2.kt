package com.tormeria.feature.wkvideo.livecut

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
import com.tormeria.feature.wkvideo.databinding.FragmentLivecutVideoBinding
import com.tormeria.feature.wkvideo.dialog.videoshare.VideoShareDialog
import com.tormeria.feature.wkvideo.dialog.videoshare.VideoThumbnailShareDialog
import java.util.Timer

class LiveCutVideoFragment : BaseFragment<WKVideoViewModel, FragmentLivecutVideoBinding>(){

    private var isLand = false
    private var isPause = false
    private var isComplete = false
    private var totalDuration = 0
    private var currentRatio = 1.0f
    var thumbnailBitmap: Bitmap? = null
    /**视频实体*/
    var entity: VideoEntity? = null
    private var thumbImage: Bitmap? = null
    /**
     * The top inset is 100 in landscape and 300 in portrait, and it is fixed by whichever `isLand`
     * holds at first access. Later orientation changes don't move it. With a 1080×2340 portrait
     * screen this gives Rect(0, 300, 360, 2040), the left third of the width.
     */
    private val leftRect by lazy{
        val top = if(isLand) 100 else 300
        val rightRang = BaseApplication.getApplication().resources.displayMetrics.widthPixels/3
        Rect(0, top, rightRang, BaseApplication.getApplication().resources.displayMetrics
                .heightPixels - top)
    }
    /**
     * This mirrors `leftRect` against the right edge, and touching it also initialises `leftRect`.
     * At 1080 px wide with `leftRect.right` = 360, the left edge is 720, with the same top and
     * bottom.
     */
    private val rightRect by lazy {
        val rightRang = BaseApplication.getApplication().resources.displayMetrics.widthPixels
        Rect(rightRang - leftRect.right, leftRect.top, rightRang, leftRect.bottom)
    }
    private val speedItems by lazy { arrayOf(mBinding.tvSpeed1, mBinding.tvSpeed2, mBinding.tvSpeed3, mBinding.tvSpeed4, mBinding.tvSpeed5) }
    private val landControllers by lazy { arrayOf<View>(mBinding.rlLandContainer, mBinding.seekBar, mBinding.tvCurTime, mBinding.tvTotalTime, mBinding.lvLandFunction, mBinding.ivPlay) }
    /**
     * Both handlers run on the main looper, so the posted runnables may touch views directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val playSateHandler = Handler(Looper.getMainLooper())
    private val progressTask = Runnable { computeProgress() }
    private val loadingAnim = Runnable { mBinding.ivLoading.visibility = View.VISIBLE }
    private val netAvailableRunnable = Runnable {
        checkNetwork()
    }
    /**
     * This reports a load failure only if the user hasn't paused and the player still isn't
     * playing. `entity` must be set by then, or `!!` throws.
     */
    private val loadErrorRunnable = Runnable {
        if (!isPause) {
            if (!ExoPlayerImpl.getExoPlayer().isPlaying) {
                BiMgr.postAction(entity!!, "playError","4",biPosition,biOriginPosition)
            }
        }
    }

    companion object{
        /**
         * 使能全屏播放
         */
        var enableFullandSpeed = false
    }

    private var biPosition = ""
    private var biOriginPosition = ""

    private var manuallyPauseVideoId = ""
    /**
     * Timers are keyed by `itemId`, so each video keeps its own timing across pauses.
     */
    private val videoIdToTimerMap = mutableMapOf<String, Timer?>()
    private var isPlayingForVideoId = mutableMapOf<String, Boolean>()

    private val commentViewModel = CommentViewModel()
    private var enableComment = true
    private var getProgressDelay = 500L

    /**
     * 视频进度播放监听器
     */
    private val listener = object : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (Player.STATE_READY == playbackState) {
                // The duration and seek bar max are set only once, while `totalDuration` is still
                // 0. The value is in milliseconds.
                if (totalDuration == 0) {
                    /**设置播放时长*/
                    totalDuration = ExoPlayerImpl.getExoPlayer().duration.toInt()
                    mBinding.seekBar.max = totalDuration
                    mBinding.seekBar2.max = totalDuration
                    mBinding.seekBar.visibility = View.VISIBLE
                    if (isLand) {
                        // Milliseconds become whole seconds for display, e.g. 95500 ms gives 95.
                        mBinding.tvTotalTime?.text = CommonUtil.convertSecond(totalDuration / 1000)
                        /**设置播放速度*/
                        ExoPlayerImpl.getExoPlayer().setPlaybackSpeed(currentRatio)
                        if (currentRatio != 1f) {
                            mBinding.tvLandSpeed?.text = "${currentRatio}X"
                        }
                    }
                }
                // Once the player is ready, the pending spinner and load-error timeouts posted
                // during buffering are cancelled, so neither fires late.
                handler.removeCallbacks(loadErrorRunnable)
                handler.removeCallbacks(loadingAnim)
                mBinding.ivLoading.visibility = View.GONE
                isComplete = false
            } else if (Player.STATE_BUFFERING == playbackState || Player.STATE_IDLE == playbackState) {
                if (!isLand) {
                    // Portrait only. The spinner appears if buffering lasts past 1.5 s, and a load
                    // error is reported if playback hasn't started after 6 s.
                    handler.postDelayed(loadingAnim, 1500L)
                    handler.postDelayed(loadErrorRunnable, 6000L)
                }
            }
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            // Only an automatic move to the next item closes the current tracking session. It uses
            // the old position in seconds, then restarts tracking with the progress delay reset.
            if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                stopBi(oldPosition.positionMs / 1000)
                getProgressDelay = 500L
                startBiEvent()
            }
        }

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
                // Progress polling begins 50 ms after playback starts.
                handler.postDelayed(progressTask, 50L)
                startBiEvent()
            } else {
                stopBi()
                //暂停视频时，结束视频的计时，记录当前视频为手动暂停的视频
                stopTimerForVideoId(entity?.itemId?:"")
                manuallyPauseVideoId = entity?.itemId?:""
            }
            if (isLand) {
                /**原视频中间的播放按钮*/
                mBinding.ivPlay.setBackgroundResource(if (ExoPlayerImpl.getExoPlayer().isPlaying) R.drawable.ic_video_pause else R.drawable.ic_video_play)
                /**横屏模式时控制栏的播放按钮*/
                mBinding.ivLandPlay2!!.setBackgroundResource(if (ExoPlayerImpl.getExoPlayer().isPlaying) R.drawable.ic_land_control_pause else R.drawable.ic_land_control_play)
            }
        }

        override fun onRenderedFirstFrame() {
            mBinding.videoView.invalidate()
            mBinding.videoView.fitScreen(ExoPlayerImpl.getExoPlayer().videoSize, 0.25f)

            if (enableFullandSpeed) {
                // The full-screen button is offered only for videos wider than tall, and only
                // while the shared `enableFullandSpeed` flag is on.
                if (ExoPlayerImpl.getExoPlayer().videoSize.height < ExoPlayerImpl.getExoPlayer().videoSize.width) {
                    mBinding.tvFullScreen.visibility = View.VISIBLE
                    mBinding.tvFullScreen.setOnClickListener {
                        goToFullScreen()
                    }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            try {
                // If reading the error code throws, the same code "4" as the load timeout is
                // reported instead.
                val errorCode: Int = error.errorCode
                BiMgr.postAction(entity!!, "playError",errorCode.toString(),biPosition,biOriginPosition)
            } catch (e: Exception) {
                BiMgr.postAction(entity!!, "playError","4",biPosition,biOriginPosition)
            }
            // The pending timeout is removed so one failure isn't reported twice.
            handler.removeCallbacks(loadErrorRunnable)
        }

    }

    /**
     * 视频分享弹窗
     */
    private val videoShareDialog by lazy {
        VideoShareDialog(
            mContext,
            BaseShareContent(
                5,
                entity?.categoryTitle,
                categoryContent =  if (entity?.categoryContent.isNullOrBlank())
                    ContextCompat.getString(mContext, com.tormeria.commonui.R.string.string_video_share_desc_default)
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
        VideoThumbnailShareDialog(
            mContext,
            BaseShareContent(
                2,
                entity?.categoryTitle,
                categoryContent =  if (entity?.categoryContent.isNullOrBlank())
                    ContextCompat.getString(mContext, com.tormeria.commonui.R.string.string_video_share_desc_default)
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
                        ToastUtils.showToast(ContextCompat.getString(mContext, com.tormeria.commonui.R.string.save_success))
                    },
                    {
                        ToastUtils.showToast(ContextCompat.getString(mContext, com.tormeria.commonui.R.string.save_faild))
                    }
                )
            }
            .apply {
                // Closing the thumbnail share dialog also hides the screenshot preview layout.
                setOnDismissListener {
                    mBinding.layoutVideoShareThumbnail.visibility = View.GONE
                }
            }
    }

    /**
     * 隐藏控制栏与倍速提示
     */
    private val hideAll = Runnable { clickToShowAndHide(false) }
    private val hideSpeedHint = Runnable { mBinding.tvTipHint.visibility = View.GONE }

}
