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

class LiveCutVideoFragment : BaseFragment<WKVideoViewModel, FragmentLivecutVideoBinding>() {
    /**
     * Both handlers use the main looper because the posted runnables touch binding views, which
     * must only be changed on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val playSateHandler = Handler(Looper.getMainLooper())
    private val leftRect by lazy { Rect() }
    private val rightRect by lazy { Rect() }
    private val speedItems by lazy { mutableListOf<View>() }
    private val landControllers by lazy { mutableListOf<View>() }
    private val progressTask: Runnable = Runnable {
        updateControlProgress()
    }
    private val loadingAnim = Runnable { binding.loadingView.showLoadingView() }
    private val netAvailableRunnable: Runnable = Runnable {
        // The loaded entity's token takes priority, and the token given at start is used only
        // while no entity is set.
        viewModel.getVideoInfo(entity?.videoToken ?: videoToken)
    }
    private val loadErrorRunnable: Runnable = Runnable {
        binding.errorTv.gone()
        binding.errorIv.gone()
        binding.loadingView.showLoadingView()
        // The request is posted instead of called directly, so it runs in a later main-loop
        // message, after the error views are hidden and the loading view is shown.
        handler.post {
            viewModel.getVideoInfo(entity?.videoToken ?: videoToken)
        }
    }
    private var collectCount = 0
    private var likeCount = 0
    private var videoToken: String? = null
    private var entity: VideoEntity? = null
    private var isPause: Boolean = false
    private var startPosition: Long = 0L           //记录播放起始位置
    private var totalDuration: Int = 0            //记录视频总时长
    private var newProgress: Long = 0L
    private var oldProgress = 0
    private var isRange: Boolean = false
    private var isCollect = false                 //收藏标识
    private var isLike = false                    //点赞标识
    private var isFollow = false                  //关注标识
    private var isLand = false                    //横屏标识
    private var isLongPress = false               //长按标识
    private var realPlayTime = 0L
    private var isInit = false
    private var isInitDial = false
    private var mBrowseTime = 0L
    private var startForResult: ActivityResultLauncher<Intent>? = null
    private var loaderType = 0
    private var isThumbLoading: Boolean = false // 判断缩略图图是否加载完成
    private var historyDevice: DeviceModel? = null //视频初始进入前历史绑定设备
    private var thumbnailBitmap: Bitmap? = null
    private var thumbImage: Bitmap? = null
    private var isComplete = false
    private var job: Job? = null
    private var currentRatio: Float = 1f //用于记录最新选中的速率，默认为1，无倍速
    private var title: String? = "" // 标题
    private var mService: DeviceManagerService? = null
    private var mReportDialog: CustomCommonDialog? = null  // 举报按钮
    private var pausePosition: Long = 0L // 用来记录重置暂停时候进度条播放时间
    private var jumpRnSearchPageEnable = false
    private var biPosition: String? = null
    private var biOriginPosition: String? = null

    // 记录每个视频的定时器引用
    private val videoIdToTimerMap: MutableMap<String, Timer> = HashMap()

    // 记录每个视频是否已经开始播放
    private var isPlayingForVideoId: MutableMap<String, Boolean> = HashMap()

    // 用来记录手动点击了暂停的视频id，供其他接口或事件参考使用（如启动视频播放）
    private var manuallyPauseVideoId: String? = null

    /**
     * These are extra keys, so each sender and this screen must use the same strings.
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
         * This flag lives in the companion object, so every instance of this fragment shares it,
         * and a change made by one screen is seen by all the others.
         */
        var enableFullandSpeed: Boolean = false
    }

    /**
     * This is created directly, so each fragment instance gets its own copy.
     */
    private val commentViewModel = CommentViewModel()
    private var enableComment: Boolean = false
    private var getProgressDelay = 0L

    private val listener = object {
    }

    /**
     * The dialog is created on first use and then reused for later share actions.
     */
    private val videoShareDialog by lazy { VideoShareBottomDialog() } //底部弹出的视频分享选项Dialog
    private val videoThumbnailShareDialog by lazy { VideoThumbnailShareBottomDialog() } //缩略图分享
    // 控制按钮显示
    private val hideAll: Runnable = Runnable { hideController() }
    private val hideSpeedHint: Runnable = Runnable { switchSpeedHint(false) }
}
