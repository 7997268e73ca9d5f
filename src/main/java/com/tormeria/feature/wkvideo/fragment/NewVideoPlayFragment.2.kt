package com.tormeria.feature.wkvideo.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import com.google.android.exoplayer2.Player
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

class NewVideoPlayFragment : BaseFragment<WKVideoViewModel, NewFragmentVideoPlayBinding>() {
    private var loaderType: Int = 0

    /**
     * The current detail data
     */
    internal var entity: VideoEntity? = null

    private var isFollow: Boolean = false
    private var isLike: Boolean = false

    private var isCollect: Boolean = false

    /**
     * New SDK read num, follow status, Video like quantity, Video collection quantity
     */
    private var collectCount: Int = 0
    private var likeCount: Int = 0

    // 进入方式 ，true=从推荐流点进来，false=通过导航进来
    private var isRange: Boolean = false

    // 设备历史
    private var historyDevice: DeviceModel? = null

    // 获取总进度
    private var totalDuration: Int = 0

    // 是否暂停状态
    private var isPause = false

    // 速度
    private var currentRatio: Float = 1F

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
     * sdk视频播放阻塞，loading dialog的handler
     */
    private val handler = Handler()
    private val playSateHandler = Handler()

    /**
     * save Entry pause position，use for resume the video from that position
     */
    private var pausePosition: Long = 0

    /**
     * Start playing the time
     */
    private var startPosition: Long = 0


    private var job: Job? = null

    /**
     * reshreshBg bitmap
     */
    private var thumbImage: Bitmap? = null

    internal var thumbnailBitmap: Bitmap? = null

    /**
     *  是否横屏，手动调试时候按钮UI可能会需要变化
     */
    private var isLand: Boolean = false

    private var isComplete: Boolean = false
    private var isInit: Boolean = false
    private var isInitDial: Boolean = false
    private var isLongPress: Boolean = false
    private var isThumbLoading: Boolean = false

    private var mBrowseTime: Long = 0
    private var realPlayTime: Long = 0

    private var mReportDialog: CustomCommonDialog? = null

    private var shoppingCardExposureLastItemId: String? = null
    private var shoppingCardExposureReportedKey: String? = null

    private var startForResult: ActivityResultLauncher<Intent>? = null

    private var videoToken: String? = null

    private var title: String = ""

    private val leftRect by lazy { Rect() }
    private val rightRect by lazy { Rect() }
    private val speedItems by lazy { mutableListOf<Float>() }
    private val landControllers by lazy { mutableListOf<View>() }

    private var biPosition: String? = null
    private var biOriginPosition: String? = null

    private var manuallyPauseVideoId: String? = null

    /**
     * Each video id keeps its own timer, so timers for different videos never replace one another.
     */
    private val videoIdToTimerMap: MutableMap<String, Timer> = mutableMapOf()
    private var isPlayingForVideoId: MutableMap<String, Boolean> = mutableMapOf()

    private val commentViewModel = CommentViewModel()
    private var enableComment: Boolean = false

    // Delay between two progress updates, in milliseconds
    private var getProgressDelay: Long = 0L

    private val listener = object : Player.Listener {}

    /**
     * Both dialogs call requireContext() on first access, so touching them before the fragment is
     * attached, or after it is detached, throws IllegalStateException.
     */
    private val videoShareDialog by lazy { Dialog(requireContext()) }
    private val videoThumbnailShareDialog by lazy { Dialog(requireContext()) }

    private val loadingAnim: Runnable = Runnable { }
    private val netAvailableRunnable: Runnable = Runnable { }
    private val loadErrorRunnable: Runnable = Runnable { }
    private val hideAll: Runnable = Runnable { }
    private val hideSpeedHint: Runnable = Runnable { }

    /**
     * Progress update task
     */
    private val progressTask: Runnable = object : Runnable {
        override fun run() {
            // The returns below leave run() itself, since runCatching is inline, so they skip the
            // repost at the end and stop this loop until it is posted again. An exception thrown
            // inside is swallowed instead, and the loop keeps going.
            runCatching {
                if (isFragmentInVisible() || !isAdded) {
                    return
                }
                val player = getPlayer() ?: return

                val progress = player.currentPosition.toInt()

                // Before the position or duration is known, this stops the loop only while the
                // player is paused or buffering. A playing player at position 0 still updates the
                // bar.
                if ((progress == 0 || totalDuration == 0) && (!player.isPlaying || player.playbackState == Player.STATE_BUFFERING)) {
                    return
                }

                mBinding.flPlayContainer?.progressBarLayout?.isVisible = true
                mBinding.flPlayContainer?.clVideoMorePlay?.isVisible = true
                // The play icon shows whenever the player is not set to play, whether paused or
                // buffering.
                mBinding.flPlayContainer?.ivPlayIcon?.isVisible = player.playWhenReady != true

                mBinding.flPlayContainer?.pvProgress?.setCurProgress(progress.toDouble())
            }
            // This repost is reached only when no early return fired. With the default delay of 0
            // the task is queued again right away, on every pass of the handler's looper.
            handler.postDelayed(this, getProgressDelay)
        }
    }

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
         * This lives in the companion object, so every instance of this fragment reads and writes
         * the same value.
         */
        var enableFullandSpeed: Boolean = false
    }

    internal var jumpRnSearchPageEnable: Boolean = false
}
