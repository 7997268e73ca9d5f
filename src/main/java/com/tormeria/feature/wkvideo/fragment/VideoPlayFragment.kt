/*
 * Plays a single short video inside a feed page, a range (collection) page or a landscape screen,
 * and keeps its follow, like and collect buttons in step with other pages through WKVideoEventMgr.
 * initData reads the arguments into entity and the state fields and sets isInit; initViews
 * dereferences entity and wires the gesture mask, the seek strip, the action buttons and the
 * player state listener. Every player state change schedules refreshPlayingRunnable, which updates
 * isPlaying and starts or stops the 50 ms progress loop. Outside range mode, playback is allowed
 * only while LoadPlayFragment.lastSelect matches this entity and the feed is visible. Watch time
 * flows from startBi/stopBi into analytics and into the CacheManager session, recent-show and
 * de-duplication lists.
 */
package com.tormeria.feature.wkvideo.fragment

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.DebouncingUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.EventMgr
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.VideoShareExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.video.BeanListWrapper
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.network.entity.video.VideoPage
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.temp.VideoActionBean
import com.tormeria.common.temp.VideoActionData
import com.tormeria.common.utils.ToastUtils
import com.tormeria.common.utils.WKTextUtils
import com.tormeria.commonui.dialog.CustomCommonDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.dialog.sharedialog.BaseShareContent
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.extractThumbNailFromUrl
import com.tormeria.commonui.utils.saveBitmapToAlbum
import com.tormeria.commonui.utils.saveBitmapToImagePath
import com.tormeria.commonui.utils.saveNetworkVideoToAlbum
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.CommentViewModel
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.activity.LandPlayerActivity
import com.tormeria.feature.wkvideo.activity.PlayRangeActivity
import com.tormeria.feature.wkvideo.activity.VideoPublisherActivity
import com.tormeria.feature.wkvideo.activity.VideoReportActivity
import com.tormeria.feature.wkvideo.bean.FollowParams
import com.tormeria.feature.wkvideo.bean.RangePlayArgs
import com.tormeria.feature.wkvideo.bean.RecentShow
import com.tormeria.feature.wkvideo.bean.SessionReq
import com.tormeria.feature.wkvideo.cache.PreloadManager
import com.tormeria.feature.wkvideo.cache.VideoCategoryDataManager
import com.tormeria.feature.wkvideo.databinding.FragmentVideoPlayBinding
import com.tormeria.feature.wkvideo.dialog.VideoCommentDialog
import com.tormeria.feature.wkvideo.dialog.VideoSynopsisDialog
import com.tormeria.feature.wkvideo.dialog.videoshare.VideoShareDialog
import com.tormeria.feature.wkvideo.dialog.videoshare.VideoThumbnailShareDialog
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import com.tormeria.feature.wkvideo.util.WKVideoSettingMgr
import java.lang.reflect.Type
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.BaseVideoView

class VideoPlayFragment : BaseFragment<WKVideoViewModel, FragmentVideoPlayBinding>() {
    /**
     * Read from the arguments and handed unchanged to the full-screen activity in goToFullScreen.
     */
    private var loaderType = 0

    /**
     * Set while showShareDialog extracts the cover thumbnail, so that a second call during the
     * load returns at once; the finally block clears it.
     */
    private var isThumbLoading = false
    /**
     * Holds the coroutine job returned by saveNetworkVideoToAlbum for the current video download.
     */
    private var job: Job? = null
    /**
     * From an A/B flag that defaults to true; when false, initViews hides the comment icon and
     * count, and a tap on the description opens the synopsis dialog instead of the comment dialog.
     */
    private var enableComment = true

    /**
     * Set only in initData from the arguments; initViews and most click paths use entity!!, so the
     * fragment needs this argument before its views are initialised.
     */
    var entity: VideoEntity? = null
    private var title = ""
    private var isPlaying = false
    /**
     * Duration in milliseconds, taken from the player on the first state 7 while it is still 0; it
     * is both the seek bar maximum and the clamp range for seek drags.
     */
    private var totalDuration = 0
    /**
     * Seek bar position in milliseconds at the start of a seek drag; move events add the drag
     * offset to it.
     */
    private var oldProgress = 0
    /**
     * Target position in milliseconds for the seek drag, applied when the finger lifts.
     */
    private var newProgress = 0L
    /**
     * Set at the end of initData; onResume, onPause, pausePlay, releasePlay and onDestroy do
     * nothing to the player until it is true.
     */
    private var isInit = false
    /**
     * Runs the 50 ms progress loop and the delayed realStart after a resume seek;
     * removeCallbacksAndMessages(null) on it drops both kinds of work.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs the state refresh, the landscape controller auto-hide, the speed hint hide and the
     * checks posted from the de-duplication timers.
     */
    private val playSateHandler = Handler(Looper.getMainLooper())

    /**
     * Local copies of the server follow, like and collect state and counts, changed before the
     * network call returns and reconciled with other pages through WKVideoEventMgr events.
     */
    private var isFollow = false
    private var isLike = false
    private var isCollect = false
    private var likeCount = 0
    private var collectCount = 0
    /**
     * True between onPause and the next onResume; while it is true, state 3 and state 7 pause the
     * video again outside range mode, and a second onPause is ignored.
     */
    private var isPause = false
    /**
     * Range mode skips the feed selection gating in the state listener and changes the collection
     * label, the margins and the collection button behaviour.
     */
    private var isRange = false
    /**
     * Lets handlePlayCompletion report stopBi once per pass; state 7 resets it.
     */
    private var isComplete = false
    /**
     * Position in milliseconds to resume from; onPause stores it, the full-screen activity result
     * overwrites it, and onResume seeks to it and then clears it.
     */
    private var pauseProgress = 0L
    /**
     * Playback position in whole seconds at which the current analytics segment started; stopBi
     * subtracts it from the current position.
     */
    private var preBiTime = 0L
    /**
     * Wall-clock start of the visit in epoch seconds, set in onResume; 0 means no visit is open,
     * and pauseBi and onPause test that.
     */
    private var mBrowseTime = 0L // 浏览视频时间
    private var biPosition = "" //本埋点上level
    private var biOriginPosition = "" //本埋点二级level

    /**
     * Share token fetched asynchronously in initData and placed in the share link by getJumpUrl;
     * it stays null until that callback arrives.
     */
    private var videoToken: String? = null
    /**
     * Snapshot of layoutVideoShareThumbnail taken in onGenerateImageClick; read when
     * videoThumbnailShareDialog is first built and by that dialog's download action.
     */
    var thumbnailBitmap: Bitmap? = null

    /**
     * Item id stored when the player reports state 4; the next state 3 restarts the de-duplication
     * timer when this is non-empty and then clears it.
     */
    private var manuallyPauseVideoId: String = ""
    /**
     * One pending java.util.Timer per item id; startTimerForVideoId replaces any timer already
     * stored for the same id.
     */
    private val videoIdToTimerMap: MutableMap<String, Timer> = mutableMapOf()
    /**
     * Flag per item id that the timer task checks before recording the item as seen;
     * stopTimerForVideoId sets it to false.
     */
    private var isPlayingForVideoId: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Registered in initData; receives the position and speed that the full-screen activity
     * returns.
     */
    private var startForResult: ActivityResultLauncher<Intent>? = null
    /**
     * A private instance shared with every comment dialog opened here; its commentBeanLiveData
     * triggers updateCommentCount.
     */
    private val commentViewModel: CommentViewModel = CommentViewModel()

    override fun initData() {
        super.initData()
        // When the entity argument is missing, none of the state, comment or network setup below
        // runs, but isInit still becomes true.
        val data = arguments?.getParcelable<VideoEntity>(INTENT_TAG_ENTITY)
        arguments?.let {
            isRange = it.getBoolean(INTENT_TAG_IS_RANGE, false)
            loaderType = it.getInt(INTENT_TAG_LOAD_TYPE, 0)
            biPosition = it.getString(INTENT_TAG_BI_POI, "")
            biOriginPosition = it.getString(INTENT_TAG_BI_ORI_POI, "")
            // Stored on the video view before any URL is set, so the first playback starts from
            // the position passed in; getLong yields 0 when the key is absent.
            mBinding.videoView.startPosition = it.getLong(INTENT_TAG_CUR_POI)
            // Speed to restore, for example when this page comes back from full screen; it
            // defaults to normal speed 1f.
            currentRatio = it.getFloat(INTENT_TAG_SPEED_RATIO, 1f)
        }
        enableComment = NorthStarABManager.getABTestBoolean("superAppVideoPageConfig/enableComment", true)

        if (data != null) {
            entity = data
            title = entity?.categoryTitle ?: ""
            isFollow = data.attentionStatus ?: false
            isLike = data.likeStatus ?: false
            isCollect = data.storeStatus ?: false
            likeCount = data.likeNumber?:0
            collectCount = data.storeNumber ?: 0
            CommonNetworkLogger.getInstance().print("SHARE","shareCountLiveData.postValue,shareNum = ${entity?.shareNum}")
            // postValue delivers the count to the observer in addObserve, which writes
            // tvShareCount and rebroadcasts the count with the item id.
            mViewModel.shareCountLiveData.postValue(entity?.shareNum)
            val userId = entity?.categoryPushId ?:""
            commentViewModel.videoUserId = userId

            // Only commentsNumber is taken from this response; it is written into entity so that
            // updateCommentCount can format it.
            mViewModel.getLikeAndFavorite(entity!!.id){
                entity!!.commentsNumber = it.commentsNumber
                updateCommentCount()
            }

            // viewLifecycleOwner is available only once the fragment view exists, so this observer
            // requires initData to run after view creation.
            commentViewModel.commentBeanLiveData.observe(viewLifecycleOwner) {
                updateCommentCount()
            }
            // Assigned on the CommentViewModel class rather than on the instance, so the last page
            // to run initData sets the value used by all comment views.
            CommentViewModel.biOriginPosition = biOriginPosition
            mViewModel.getTokenByVideoId(data.itemId ?: "") { token ->
                videoToken = token
            }
            Log.i(TAG, "video id: ${data.id}")
        }
        Log.i(TAG, "isInit is set to true")
        isInit = true

        // Stored in the companion object, so every instance of this fragment reads the value from
        // the most recent initData.
        enableFullandSpeed = NorthStarABManager.getABTestBoolean("superAppSocialPageConfig/enableFullandSpeed", false)
        // registerForActivityResult has to be called before the fragment is started, which is why
        // it sits in initData rather than in a click handler.
        startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (Activity.RESULT_OK == it.resultCode) {
                val intent = it.data
                intent?.let {
                    // Keeps the current position when the result has no position; onResume then
                    // seeks to pauseProgress.
                    pauseProgress = it.getLongExtra(INTENT_TAG_CUR_POI, mBinding.videoView.currentPosition)
                    mBinding.videoView.setSpeed(it.getFloatExtra(INTENT_TAG_SPEED_RATIO, currentRatio))
                    // currentRatio is read back from the view, so it holds whatever speed the
                    // player actually accepted.
                    currentRatio = mBinding.videoView.speed
                }
            }
        }
        // isShareExposured is a process-wide flag, so among all pages opened from a share, only
        // the first one posts this exposure event.
        if (arguments?.getBoolean(INTENT_TAG_IS_FROM_SHARE) == true && !isShareExposured) {
            isShareExposured = true
            BuryPointManager.postEvent(
                "exposure",
                "videoModule_share_item_exposure",
                "videoModule",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(
                    VideoShareExtendInfo(
                        entity?.itemId?:"",
                        "",
                        arguments?.getString(INTENT_TAG_IS_TRACE_ID,"")?:""
                        ,arguments?.getString(INTENT_TAG_SCENE_ID,"")?:""
                        ,BuryPointManager.launchId,
                        BuryPointManager.sessionId
                    )
                )
            )
        }
    }

    /**
     * Counts above 10000 are shown as ten-thousands with one truncated decimal inside the unit
     * string, for example 12345 gives "1.2" and 19999 gives "1.9"; exactly 10000 is still shown as
     * "10000".
     */
    private fun updateCommentCount(){
        // Requires entity to be set, since it is only reached from callbacks registered inside the
        // non-null branch of initData.
        val commentCount = entity!!.commentsNumber
        val result = if (commentCount > 10000) {
            String.format(
                getString(com.tormeria.commonui.R.string.comment_measurement_unit),
                "${commentCount / 10000}.${(commentCount % 10000) / 1000}"
            )
        } else {
            commentCount.toString()
        }
        mBinding.tvCommentCount.text = result
    }

    /**
     * Takes the video size from the last "s_" segment of categoryUrl up to the following dot; for
     * a URL ending in "s_720_1280.mp4" width is 720 and height 1280.
     */
    private fun checkShouldFullScreen() {
        entity?.categoryUrl?.let {
            var index = it.lastIndexOf("s_")
            if (index != -1) {
                val resolution = it.substring(index)
                index = resolution.lastIndexOf(".")
                if (index != -1) {
                    // substring(2, index) skips the "s_" prefix; a dot fewer than two characters
                    // after the "s_" throws, and initViews catches it.
                    val width2height = resolution.substring(2, index)
                    if (!width2height.isNullOrEmpty()) {
                        val list = width2height.split("_")
                        if (list.isNotEmpty()) {
                            var width = 0.0
                            var height = 0.0
                            // Any split other than exactly two parts leaves both sizes at 0.0, so
                            // the ratio becomes NaN and neither check below passes; a non-numeric
                            // part throws NumberFormatException instead.
                            if (list.size == 2) {
                                width = list[0].toDouble()
                                height = list[1].toDouble()
                            }
                            val ratio = height / width
                            LogUtils.d("franksight", "height=${height},width=${width},ratio=${ratio}")
                            // For 720 by 1280 the ratio is about 1.778, which meets
                            // FULL_SCREEN_RATIO 1.76, and 1280 meets FULL_SCREEN_HEIGHT 1024, so
                            // the scale type changes; 1080 by 1800 (ratio about 1.667) keeps the
                            // default.
                            if (height >= FULL_SCREEN_HEIGHT && ratio >= FULL_SCREEN_RATIO) {
                                mBinding.videoView.setScreenScaleType(5)
                            }
                            // The full-screen button appears only for wider-than-tall videos, such
                            // as 1280_720, and only when the speed and full-screen flag is on.
                            if (enableFullandSpeed) {
                                if (height < width){
                                    mBinding.tvFullScreen.visibility = View.VISIBLE
                                    mBinding.tvFullScreen.setOnClickListener {
                                        goToFullScreen()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the current position and speed and marks the target as range mode; the result callback
     * from initData restores the position and speed when the activity returns RESULT_OK.
     */
    private fun goToFullScreen(){
        val intent = Intent(requireActivity(), LandPlayerActivity::class.java)
        val bundle = Bundle()
        bundle.run {
            putParcelable(INTENT_TAG_ENTITY, entity)
            putString(INTENT_TAG_BI_POI, biPosition)
            putString(INTENT_TAG_BI_ORI_POI, biOriginPosition)
            putBoolean(INTENT_TAG_IS_RANGE, true)
            putLong(INTENT_TAG_CUR_POI, mBinding.videoView.currentPosition)
            putInt(INTENT_TAG_LOAD_TYPE, loaderType)
            putFloat(INTENT_TAG_SPEED_RATIO, mBinding.videoView.speed)
        }
        intent.putExtras(bundle)
        startForResult?.launch(intent)
        BiMgr.postClickAction(
            entity!!, "fullScreenClick",
            "",  "rec_detail", "rec_detail"
        )
    }

    override fun initViews() {
        super.initViews()
        showPushInfo()
        showCollectInfo()
        showRangeUI()
        refreshCollectState()
        refreshFollowState()
        refreshLikeState()
        // Looping means the video restarts by itself, so completion is detected from the progress
        // loop rather than from an end state.
        mBinding.videoView.setLooping(true)
        try {
            checkShouldFullScreen()
        } catch (e: Exception) {
            Log.e(TAG, "checkShouldFullScreen error: ${e.message}")
        }

        // The player factory is set before preLoad and the first start, which create the player.
        mBinding.videoView.setPlayerFactory(IjkPlayerFactory.create())
        // In portrait a single tap toggles playback and a double tap likes; in landscape a single
        // tap shows or hides the controllers and a double tap toggles playback.
        val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                if (isLand) {
                    clickToPauseAndPlay()
                } else {
                    // The heart image is moved to the tap point and faded from opaque to
                    // transparent over 1000 ms.
                    mBinding.ivLikeAnim.x = e.x
                    mBinding.ivLikeAnim.y = e.y
                    val animator = ObjectAnimator.ofFloat(mBinding.ivLikeAnim, "alpha", 1f, 0f)
                        .setDuration(1000)
                    animator.start()

                    // A double tap can only turn the like on; it goes through the like button's
                    // click listener so that counting, events and reporting follow the same path.
                    if (!isLike) {
                        mBinding.ivLike.callOnClick()
                    }
                }
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (isLand) {
                    clickToShowAndHide(mBinding.lvLandFunction!!.visibility == View.GONE)
                } else {
                    clickToPauseAndPlay()
                }
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                // isLongPress is true only when the press lies in the left or right third band
                // defined by leftRect and rightRect.
                isLongPress = isDoubleSpeed(e)
                // With the flag on, a side press plays at 2x until the finger lifts; otherwise a
                // portrait long press opens the report, not-interested and speed dialog.
                if (isLongPress && enableFullandSpeed) {
                    longPressFast()
                } else if (!isLand){
                    startMultiChooseDialog()
                }
                super.onLongPress(e)
            }
        })
        // Lifting or cancelling after a speed long press restores currentRatio; a new touch down
        // clears the flag so an earlier press does not leak into the next gesture.
        mBinding.clickMask.setOnTouchListener { v, event ->
            if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && isLongPress) {
                recoveryLongPress()
            } else if (event.action == MotionEvent.ACTION_DOWN) {
                isLongPress = false
            }
            detector.onTouchEvent(event)
        }
        mBinding.clickMask.setOnLongClickListener { false }

        // The video view is excluded from the state that its parent saves and restores.
        mBinding.videoView.setSaveFromParentEnabled(false)
        mBinding.videoView.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
                Log.i(TAG, "onPlayerStateChanged : player state $playerState")
            }

            override fun onPlayStateChanged(state: Int) {
                LogUtils.i(TAG, "onPlayStateChanged: $state $title")

                // The state numbers are the player's codes; the existing comments name the states
                // that this listener handles.
                when (state) {
                    3 -> { // 播放中
                        // Outside range mode a page that starts playing is paused again unless the
                        // feed is visible, this page is not paused, and its id is
                        // LoadPlayFragment.lastSelect; for example, a neighbouring page that
                        // starts while off screen stops at once.
                        if (!isRange) {
                            if (LoadPlayFragment.lastVisibility && !isPause) {
                                if (LoadPlayFragment.lastSelect != entity?.id) {
                                    mBinding.videoView.pause()
                                }
                            } else {
                                mBinding.videoView.pause()
                            }
                        }
                        // Only a state 3 that follows a state 4 restarts the timer here; the first
                        // start is covered by onResume.
                        if (manuallyPauseVideoId.isNotEmpty()) {
                            startTimerForVideoId(entity?.itemId ?: "")
                            isPlayingForVideoId[entity?.itemId ?: ""] = true
                            manuallyPauseVideoId = ""
                        }
                    }

                    -1 -> { // 播放出错
                        BiMgr.postAction(entity!!, "playError", "5", biPosition, biOriginPosition)
                    }

                    2 -> {
                        Log.i(TAG, "onPlayStateChanged VideoView.STATE_PREPARED")
                    }

                    4 -> { // 暂停
                        stopTimerForVideoId(entity?.itemId ?: "")
                        manuallyPauseVideoId = entity?.itemId ?: ""
                    }

                    7 -> { // 加载完成
                        LogUtils.i(TAG, "loaded: $title")
                        // totalDuration still 0 marks the first load: both seek bars get their
                        // maximum, the loading and first-frame views hide, and in landscape the
                        // total time label and the saved speed are applied.
                        if (totalDuration == 0) {
                            totalDuration = mBinding.videoView.duration.toInt()
                            mBinding.seekBar.max = totalDuration
                            mBinding.seekBar2.max = totalDuration
                            mBinding.seekBar.visibility = View.VISIBLE
                            mBinding.ivLoading.visibility = View.GONE
                            mBinding.ivLoading2.visibility = View.GONE
                            mBinding.ivFirstFrame.visibility = View.GONE
                            if (isLand) {
                                mBinding.tvTotalTime?.text =
                                    CommonUtil.convertMinuteSecond(totalDuration/1000)
                                mBinding.videoView.setSpeed(currentRatio)
                                if (1f != currentRatio) {
                                    mBinding.tvLandSpeed?.text = "${currentRatio}X"
                                }
                            }

                        }
                        // Cleared on every load, so handlePlayCompletion can report again for the
                        // next pass.
                        isComplete = false
                        // The same gating as state 3, but the returns also skip startBi and the
                        // refresh scheduling at the end of this method.
                        if (!isRange){
                            if (LoadPlayFragment.lastVisibility && !isPause) {
                                if (LoadPlayFragment.lastSelect != entity?.id) {
                                    mBinding.videoView.pause()
                                    return
                                }
                            } else {
                                mBinding.videoView.pause()
                                return
                            }
                        }
                        // Only the page whose id is selected in its own container, the range
                        // activity or the feed, opens an analytics segment.
                        if (isRange){
                            if (PlayRangeActivity.lastSelect == entity?.id) {
                                startBi()
                            }
                        }else{
                            if (LoadPlayFragment.lastSelect == entity?.id) {
                                startBi()
                            }
                        }
                    }
                }
                // Removing the pending runnable first keeps a single refresh queued, 100 ms after
                // the latest state change.
                playSateHandler.removeCallbacks(refreshPlayingRunnable)
                playSateHandler.postDelayed(refreshPlayingRunnable, 100)
            }
        })

        mBinding.ivFollow.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            // The icon and the broadcast change before setFollow is sent; other pages update from
            // followEvent, and this page ignores its own event because its state already matches.
            isFollow = !isFollow
            if (isFollow) {
                reportActionData("follow")
            }else{
                reportActionData("unfollow")
            }

            refreshFollowState()
            WKVideoEventMgr.followEvent.post(
                Pair(
                    entity!!.categoryPushId.orEmpty(),
                    isFollow
                )
            )
            mViewModel.setFollow(
                FollowParams(
                    UserDao.getUid(),
                    entity!!.categoryPushId.orEmpty(),
                    entity!!.categoryPushName,
                    entity!!.categoryPushAvatar,
                    entity!!.id,
                    isFollow,
                    biPosition, biOriginPosition
                ),
                entity?.itemId ?: ""
            )
        }
        mBinding.ivLike.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            // The like count moves by one in the toggle direction and is broadcast with the new
            // state, so other pages showing the same id copy both values.
            isLike = !isLike
            if (isLike) {
                ++likeCount
            } else {
                --likeCount
            }
            if (isLike) {
                reportActionData("like")
            }else{
                reportActionData("dislike")
            }
            refreshLikeState()
            WKVideoEventMgr.likeEvent.post(Triple(entity!!.id, likeCount, isLike))
            mViewModel.setLike(
                entity!!.id,
                isLike,
                entity!!.expIds,
                entity!!.traceId,
                entity!!.sceneId,
                entity!!.itemId,
                biPosition, biOriginPosition
            )
        }
        mBinding.ivComment.setOnClickListener {
            // The comment dialog shares commentViewModel, so comments posted there refresh
            // tvCommentCount through the observer set up in initData.
            VideoCommentDialog(mContext, entity!!, commentViewModel).show()
        }
        mBinding.ivCollect.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            // The same optimistic toggle as the like button, with the count and state broadcast
            // through collectEvent.
            isCollect = !isCollect
            if (isCollect) {
                ++collectCount
            } else {
                --collectCount
            }
            if (isCollect) {
                reportActionData("collect")
            }else{
                reportActionData("uncollect")
            }
            refreshCollectState()
            WKVideoEventMgr.collectEvent.post(Triple(entity!!.id, collectCount, isCollect))
            mViewModel.setCollect(
                entity!!.id,
                "",
                isCollect,
                entity!!.expIds,
                entity!!.traceId,
                entity!!.sceneId,
                entity!!.itemId,
                biPosition, biOriginPosition
            )
        }

        mBinding.tvAuthor.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            val bundle = Bundle()
            // The publisher page receives this page's biPosition as its biOriginPosition.
            bundle.putString("uid", entity!!.categoryPushId)
            bundle.putString("biOriginPosition", biPosition)
            Navigator.start(mContext, VideoPublisherActivity::class.java, bundle)
        }

        mBinding.tvDescribe.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            if (enableComment){
                // The comment dialog is opened with the extra true flag when comments are enabled;
                // otherwise the synopsis dialog opens.
                VideoCommentDialog(mContext, entity!!, commentViewModel, true).show()
            }else{
                VideoSynopsisDialog(mContext, entity!!).show()
            }
        }

        mBinding.clCollection.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            // Taps closer together than 200 ms are ignored. In feed mode the collection is fetched
            // and collectLiveData opens PlayRangeActivity; in range mode the host activity shows
            // its own dialog. The button is hidden when the collection id is empty.
            if (DebouncingUtils.isValid(mBinding.clCollection, 200)) {
                if (!isRange) {
                    mViewModel.getVideoByCollect(entity!!.categoryCollectionId!!, entity!!.id,null)
                } else {
                    (activity as? PlayRangeActivity)?.preShowCollectDialog(entity!!)
                }
            }
        }

        mBinding.ivAvatar.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("uid", entity!!.categoryPushId)
            bundle.putString("biOriginPosition", biPosition)
            Navigator.start(mContext, VideoPublisherActivity::class.java, bundle)
        }
        // State 1 starts a drag, 2 moves it and 0 releases it; percent is the drag distance as a
        // fraction of the total duration.
        mBinding.flSeekTouch.touchListener = { state, percent ->
            when (state) {
                0 -> {
                    hideTouchView()
                    // newProgress starts at the current position in state 1, so a release without
                    // movement stays in place. A drag to the very end seeks to 0.
                    if (newProgress >= totalDuration) {
                        mBinding.videoView.seekTo(0)
                        preBiTime = 0
                    } else {
                        mBinding.videoView.seekTo(newProgress)
                        preBiTime = newProgress / 1000
                    }
                }
                1 -> {
                    // showTouchView pauses playback, and stopBi closes the analytics segment at
                    // the position where the drag begins.
                    showTouchView()
                    oldProgress = mBinding.seekBar.progress
                    newProgress = oldProgress.toLong()
                    stopBi()
                }
                2 -> {
                    // The new position is the start position plus the dragged fraction of the
                    // duration, clamped to 0..totalDuration; with totalDuration 60000, oldProgress
                    // 20000 and percent 0.25 it becomes 35000.
                    var progress = oldProgress + (totalDuration * percent).toInt()
                    if (progress < 0) {
                        progress = 0
                    }
                    if (progress > totalDuration) {
                        progress = totalDuration
                    }
                    newProgress = progress.toLong()
                    mBinding.seekBar.progress = progress
                    mBinding.seekBar2.progress = progress

                    // Both times are passed to convertMinuteSecond in whole seconds, so 35000 ms
                    // is formatted as 35.
                    val duration = CommonUtil.convertMinuteSecond(totalDuration / 1000)
                    val cur = CommonUtil.convertMinuteSecond(progress / 1000)
                    mBinding.tvSeekTime.text = "$cur / $duration"
                }
            }
        }

        // entity has to be set here; preLoad receives its title.
        mBinding.videoView.preLoad(entity!!.categoryTitle ?: "")
        if (!enableComment){
            mBinding.ivComment.visibility = View.GONE
            mBinding.tvCommentCount.visibility = View.GONE
        }
        // Runs last because it reads the activity's requested orientation and wires the
        // landscape-only views.
        initForLandScape()
    }

    /**
     * Lazy, so it is sized on the first long press using isLand at that moment; on a 1080 by 2340
     * portrait screen it is (0, 300, 360, 2040), keeping 300 px clear at the top and bottom.
     */
    private val leftRect by lazy {
        val controllerHeight = if (isLand) 100 else 300
        val left = 0
        val top = controllerHeight
        val right = BaseApplication.getApplication().resources.displayMetrics.widthPixels / 3
        val bottom = BaseApplication.getApplication().resources.displayMetrics.heightPixels - controllerHeight

        Rect(left, top, right, bottom)
    }
    /**
     * The mirror of leftRect on the right edge; with the same screen it is (720, 300, 1080, 2040),
     * so the middle third never triggers 2x speed.
     */
    private val rightRect by lazy {
        val left = BaseApplication.getApplication().resources.displayMetrics.widthPixels - (leftRect.right)
        val top = leftRect.top
        val right = BaseApplication.getApplication().resources.displayMetrics.widthPixels
        val bottom = leftRect.bottom

        Rect(left, top, right, bottom)
    }

    private fun isDoubleSpeed(e: MotionEvent): Boolean {
        return rightRect.contains(e.x.toInt(), e.y.toInt()) || leftRect.contains(e.x.toInt(), e.y.toInt())
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        val enableShare = NorthStarABManager.getABTestBoolean("superAppOtherPageConfig/enableShare", false)
                || NorthStarABManager.getABTestBoolean("superAppOtherPageConfig/enableShare2", false)
        // The share icon stays hidden; the dislike icon is shown in its place and opens the same
        // dialog as a portrait long press.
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
     * The 200 ms debounce also covers the 100 ms before refreshPlayingRunnable updates isPlaying,
     * so a quick second tap cannot act on the old state.
     */
    private fun clickToPauseAndPlay(){
        if (!DebouncingUtils.isValid(mBinding.clickMask,200)) {
            return
        }
        if (isPlaying) {
            mBinding.ivPlay.visibility = View.VISIBLE
            mBinding.videoView.pause()
            stopBi()
        } else {
            mBinding.videoView.realStart()
            startBi()
        }
    }

    /**
     * At most one dialog is kept; startMultiChooseDialog dismisses the previous one before
     * building a new one.
     */
    private var mReportDialog: CustomCommonDialog? = null

    private fun startMultiChooseDialog() {
        val speedResIds = arrayOf(R.id.tv_speed_1, R.id.tv_speed_2, R.id.tv_speed_3, R.id.tv_speed_4, R.id.tv_speed_5)
        val builder = CustomCommonDialog.Builder(mContext)
        // Highlights the chosen speed, shows the hint for 3000 ms, applies the speed taken from
        // the view tag, stores the accepted speed in currentRatio, reports it and closes the
        // dialog.
        val speedClickListener = View.OnClickListener {
            // Removing the pending hide first restarts the 3 s window when speeds are changed
            // quickly.
            playSateHandler.removeCallbacks(hideSpeedHint)
            speedResIds.forEach { resId ->
                val speedTextView = builder.findView(resId) as TextView?
                if (speedTextView == it) {
                    mBinding.tvTipHint.text = String.format(
                        requireContext().getString(com.tormeria.commonui.R.string.video_ratio_hint_toast),
                        speedTextView!!.tag.toString()
                    )
                    mBinding.tvTipHint.visibility = View.VISIBLE
                    playSateHandler.postDelayed(hideSpeedHint, 3000)
                    speedTextView.setTextColor(requireActivity().getColor(com.tormeria.commonui.R.color.color_FF3030))
                } else {
                    speedTextView?.setTextColor(requireActivity().getColor(com.tormeria.commonui.R.color.color_88000000))
                }

            }
            // The tag of every speed view has to parse as a Float, or toFloat throws.
            mBinding.videoView.setSpeed(it.tag.toString().toFloat())
            currentRatio = mBinding.videoView.speed
            reportSwitchSpeed()
            mReportDialog?.dismiss()
        }

        if (mReportDialog != null) {
            mReportDialog!!.dismiss()
        }
        mReportDialog = builder.addContentViewRoot(R.layout.dialog_comment_multi_choose)
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(true)
            .addViewOnclick(R.id.tv_report) {
                mReportDialog?.dismiss()
                getReportCount()
            }.addViewOnclick(R.id.tv_not_interesting) {
                mReportDialog?.dismiss()
                onUnInterestedClick()
                reportActionData("disgust")
            }.addViewOnclick(R.id.tv_speed_1, speedClickListener).addViewOnclick(
                R.id.tv_speed_2,
                speedClickListener
            ).addViewOnclick(R.id.tv_speed_3, speedClickListener).addViewOnclick(
                R.id.tv_speed_4,
                speedClickListener
            ).addViewOnclick(R.id.tv_speed_5, speedClickListener)
            .builder()

        // The speed row shows only when the flag is on; the option whose text contains
        // currentRatio is highlighted, for example 1.5f matches text containing "1.5" and 1f
        // matches "1.0".
        if (enableFullandSpeed) {
            builder.findView(R.id.lv_speed_container)?.visibility = View.VISIBLE
            speedResIds.forEach { resId ->
                val speedTextView = (builder.findView(resId) as TextView?)!!
                if (speedTextView.text.contains("${currentRatio}")) {
                    mBinding.tvTipHint.text = String.format(
                        requireContext().getString(com.tormeria.commonui.R.string.video_ratio_hint_toast),
                        speedTextView.tag.toString()
                    )
                    speedTextView.setTextColor(requireActivity().getColor(com.tormeria.commonui.R.color.color_FF3030))
                } else {
                    speedTextView.setTextColor(requireActivity().getColor(com.tormeria.commonui.R.color.color_88000000))
                }
            }
        }

        mReportDialog?.show()
    }

    /**
     * The cover is extracted once at 150 by 150 and cached in thumbImage; the finally block opens
     * the dialog even when extraction failed, leaving the thumbnail null.
     */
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
                    thumbImage = extractThumbNailFromUrl(mContext, it, 150, 150, true)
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
     * The report reasons arrive through reportLiveData, whose observer in addObserve opens
     * VideoReportActivity.
     */
    private fun getReportCount() {
        mViewModel.getReportCount("category")
        BiMgr.postAction(entity!!, "inappReport", "", biPosition, biOriginPosition)
    }

    private fun onUnInterestedClick() {

        mViewModel.setUninterested(
            entity!!.id,
            entity!!.expIds,
            entity!!.traceId,
            entity!!.sceneId,
            entity!!.itemId,
            biPosition, biOriginPosition
        )
        // The list lives under the same key as the one the de-duplication timer fills; a missing
        // value, or one that is not a list, starts a new empty list.
        val set: MutableList<String> =
            CacheManager.getData("video_de_duplication_category_id",ArrayList::class.java) as? MutableList<String> ?: mutableListOf()
        if (!set.contains(entity!!.itemId)) {
            set.add(entity?.itemId ?: "")
            CacheManager.saveData("video_de_duplication_category_id", set)
        }
        // uninterestedEvent carries this page's biPosition and entity for the pages listening to
        // it.
        WKVideoEventMgr.uninterestedEvent.post(Pair(biPosition, entity!!))
        BiMgr.postClickAction(entity!!, "detailPageShow","", "rec_detail", "homepage")
        BiMgr.postAction(entity!!, "disgust", "", biPosition, biOriginPosition)
    }

    /**
     * EvnMgr.isTest picks the test or production share host; the token, scene id and trace id go
     * into the query, and missing ids become empty strings.
     */
    private fun getJumpUrl(): String {
        return if (EvnMgr.isTest()) "https://share.example/h5-test/videoShare?token=$videoToken&sceneId=${entity?.sceneId?:""}&traceId=${entity?.traceId?:""}"
        else "https://share.example/h5/videoShare?token=$videoToken&sceneId=${entity?.sceneId?:""}&traceId=${entity?.traceId?:""}"
    }
    /**
     * 生成分享图
     */
    private fun onGenerateImageClick() {
        // The null check sits inside the coroutine, so nothing is logged or loaded without an
        // entity.
        lifecycleScope.launch {
            if (entity == null) {
                return@launch
            }
            BuryPointManager.postEvent(
                "click",
                "videoModule_share_item_click",
                "videoModule",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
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
            // The cover and avatar loaders run concurrently while the title and QR code are filled
            // in, and awaitAll waits for both before the layout is shown.
            val job1 = async { ShareCoverLoader(this@VideoPlayFragment).load() }
            val job2 = async { ShareAvatarLoader(this@VideoPlayFragment).load() }
            mBinding.layoutVideoShareThumbnail.showVideoTitle(entity?.categoryTitle)
            mBinding.layoutVideoShareThumbnail.showQRCode(getJumpUrl())
            awaitAll(job1, job2)
            mBinding.layoutVideoShareThumbnail.visibility = View.VISIBLE
            // 布局绘制前截取分享图并弹出分享框
            mBinding.layoutVideoShareThumbnail.doOnPreDraw {
                thumbnailBitmap = it.drawToBitmap()
                // videoThumbnailShareDialog is lazy, so its image path comes from the snapshot
                // present when it is first built; later snapshots change only what its download
                // action saves.
                videoThumbnailShareDialog.show()
            }
        }
    }

    private fun onDownloadClick() {
        BuryPointManager.postEvent(
            "click",
            "videoModule_share_item_click",
            "videoModule",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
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
        // The progress overlay starts at 0 before the download starts, and the callbacks move it
        // forward, complete it or hide it with an error toast.
        mBinding.layoutSaveVideoProgress.visibility = View.VISIBLE
        mBinding.layoutSaveVideoProgress.showProgress(0)
        entity?.categoryUrl?.let {
            job = saveNetworkVideoToAlbum(mContext, it,
                onLoading = { progress ->
                    mBinding.layoutSaveVideoProgress.showProgress(progress)
                }, onSuccess = {
                    mBinding.layoutSaveVideoProgress.showComplete()
                    mBinding.layoutSaveVideoProgress.hideLayoutDelay()
                }, onError = {
                    mBinding.layoutSaveVideoProgress.hideLayout()
                    ToastUtils.showToast(mContext.getString(com.tormeria.commonui.R.string.save_faild))
                }
            )
        }
    }

    /**
     * Built on first access from entity and thumbnailBitmap, so onGenerateImageClick must take the
     * snapshot before showing it; dismissing it hides the snapshot layout again.
     */
    val videoThumbnailShareDialog by lazy {
        val defaultTitle = entity?.categoryTitle
        // A null or blank categoryContent falls back to the default share description string.
        val defaultDesc = entity?.categoryContent?.takeUnless { it.isNullOrBlank() } ?: mContext.getString(com.tormeria.commonui.R.string.string_video_share_desc_default)
        val filePath = thumbnailBitmap?.saveBitmapToImagePath(mContext)
        val shareData = BaseShareContent(
            type = 2,
            title = defaultTitle,
            description = defaultDesc,
            imagePath = filePath
        )
        // Each share channel first calls shareCategoryCount, and the download action saves the
        // current thumbnailBitmap to the album.
        VideoThumbnailShareDialog(mContext, shareData).setBeforeWechatClick {
            entity?.id?.let { mViewModel.shareCategoryCount(it) }
        }.setBeforeFriendClick {
            entity?.id?.let { mViewModel.shareCategoryCount(it) }
        }.setBeforeSystemClick {
            entity?.id?.let { mViewModel.shareCategoryCount(it) }
        }.setOnDownloadClick {
            thumbnailBitmap?.let {
                it.saveBitmapToAlbum(mContext, onSuccess = {
                    ToastUtils.showToast(mContext.getString(com.tormeria.commonui.R.string.save_success))
                },
                    onError = {
                        ToastUtils.showToast(mContext.getString(com.tormeria.commonui.R.string.save_faild))
                    })
            }
        }.apply {
            setOnDismissListener {
                this@VideoPlayFragment.mBinding.layoutVideoShareThumbnail.visibility = View.GONE
            }
        }
    }

    /**
     * Lazy, so the link and thumbImage are captured at first display; showShareDialog loads the
     * thumbnail before calling doShowShareDialog, which first touches this dialog.
     */
    private val videoShareDialog: VideoShareDialog by lazy {
        val defaultTitle = entity?.categoryTitle
        val defaultDesc = entity?.categoryContent.takeUnless { it.isNullOrBlank() } ?: mContext.getString(com.tormeria.commonui.R.string.string_video_share_desc_default)
        val shareData = BaseShareContent(
            type = 5,
            title = defaultTitle,
            description = defaultDesc,
            url = getJumpUrl(),
            thumbBitmap = thumbImage
        )
        // Each channel counts the share and posts a click event labelled with its channel name;
        // the unlike, report, download and image actions go through the fragment's own methods.
        VideoShareDialog(mContext, shareData).setBeforeWechatClick {
            CommonNetworkLogger.getInstance().print("SHARE","itemId = ${entity?.itemId}")
            CommonNetworkLogger.getInstance().print("SHARE","id = ${entity?.id}")
            entity?.id?.let { mViewModel.shareCategoryCount(it) }
            BuryPointManager.postEvent(
                "click",
                "videoModule_share_item_click",
                "videoModule",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(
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
        }.setBeforeFriendClick {
            entity?.id?.let { mViewModel.shareCategoryCount(it) }
            BuryPointManager.postEvent(
                "click",
                "videoModule_share_item_click",
                "videoModule",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(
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
        }.setBeforeSystemClick {
            entity?.id?.let { mViewModel.shareCategoryCount(it) }
            BuryPointManager.postEvent(
                "click",
                "videoModule_share_item_click",
                "videoModule",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(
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
        }.setOnUnlikeClick {
            onUnInterestedClick()
        }.setOnReportClick {
            getReportCount()
        }.setOnDownloadClick{
            onDownloadClick()
        }.setOnGenerateImageClick {
            onGenerateImageClick()
        }
    }

    /**
     * Cached cover thumbnail; once set, showShareDialog skips the loading step.
     */
    private var thumbImage: Bitmap? = null

    private fun doShowShareDialog() {
        BuryPointManager.postEvent(
            "click",
            "videoModule_share_item_click",
            "videoModule",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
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
        // The loading dialog is closed before the check below, so it never stays open when the
        // fragment has gone.
        LoadingDialog.dismissLoading()
        // The coroutine in showShareDialog can finish after the fragment has left or the activity
        // is finishing, and the dialog is then not shown.
        if (isAdded && !isDetached && !requireActivity().isFinishing) {
            videoShareDialog.show()
        }
    }

    /**
     * The touch strip grows to 800 dp so the drag keeps tracking anywhere on screen, the overlay
     * and info views hide, seekTouchEvent posts false, and playback pauses.
     */
    private fun showTouchView() {
        mBinding.seekBar.visibility = View.GONE
        mBinding.clPusher.visibility = View.GONE
        mBinding.clickMask.visibility = View.GONE
        mBinding.llInfo.visibility = View.GONE
        mBinding.clCollection.visibility = View.GONE
        WKVideoEventMgr.seekTouchEvent.post(false)
        // The 80 * 10 dp height is the drag area; hideTouchView sets it back to 18 dp in portrait
        // or 80 dp in landscape.
        UIHelper.setViewSize(
            mBinding.flSeekTouch,
            ViewGroup.LayoutParams.MATCH_PARENT,
            UIHelper.dp2px(80f * 10)
        )
        mBinding.seekBar2.visibility = View.VISIBLE
        mBinding.tvSeekTime.visibility = View.VISIBLE
        mBinding.tvBlackMengceng.visibility = View.VISIBLE
        pausePlay()
        showTouchViewLand()
    }

    private fun hideTouchView() {
        mBinding.seekBar.visibility = View.VISIBLE
        mBinding.clPusher.visibility = View.VISIBLE
        mBinding.clickMask.visibility = View.VISIBLE
        mBinding.llInfo.visibility = View.VISIBLE
        // showCollectInfo recomputes the collection button's visibility instead of showing it
        // unconditionally.
        showCollectInfo()
        WKVideoEventMgr.seekTouchEvent.post(true)
        UIHelper.setViewSize(
            mBinding.flSeekTouch,
            ViewGroup.LayoutParams.MATCH_PARENT,
            UIHelper.dp2px(if (isLand) 80f else 18f)
        )
        mBinding.seekBar2.visibility = View.GONE
        mBinding.tvSeekTime.visibility = View.GONE
        mBinding.tvBlackMengceng.visibility = View.GONE
        // realStart runs on every release, so playback resumes after a seek even if it was playing
        // before the drag began.
        mBinding.videoView.realStart()
        hideTouchViewLand()
    }

    private fun showPushInfo() {
        if (entity == null) {
            return
        }

        Log.i(TAG, "loadImage url: ${entity?.imageUrl}")
        // An animated loading indicator covers the view until the cover bitmap arrives.
        Glide.with(this)
            .asGif()
            .load(R.drawable.wkvideo_loading)
            .into(mBinding.ivLoading2)
        Glide.with(mContext)
            .asBitmap()
            .load(entity?.imageUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    LogUtils.d(
                        "franksight",
                        "ivFirstFrame.height=${resource.height},,,ratio=${resource.height.toDouble() / resource.width}"
                    )
                    // A tall cover, at least 1024 px high with a height-to-width ratio of at least
                    // 1.76, is center-cropped to fill; others keep the view's scale type.
                    if (resource.height >= FULL_SCREEN_HEIGHT && resource.height.toDouble() / resource.width >= FULL_SCREEN_RATIO) {
                        mBinding.ivFirstFrame.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    mBinding.ivFirstFrame.setImageBitmap(resource)
                    mBinding.ivLoading2.visibility = View.GONE
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    LogUtils.i(TAG, "loadImage fail")
                }
            })
        entity?.let {
            // The URL goes through PreloadManager.getPlayUrl, so a preloaded source can be used;
            // an empty or null URL leaves the player without a source.
            it.categoryUrl?.takeIf { s -> s.isNotEmpty() }?.let {
                val playUrl = PreloadManager.getInstance().getPlayUrl(it)
                mBinding.videoView.setUrl(playUrl)
            }
        }
        val selfClarification = entity!!.selfClarification
        // Only the values "fiction", "ai" and "other" produce a label; any other value leaves the
        // text empty and hides llSelfDesc.
        mBinding.tvSelfDesc.text = when(selfClarification){
            "fiction" -> getString(com.tormeria.commonui.R.string.publish_video_video_desc_fiction)
            "ai" -> getString(com.tormeria.commonui.R.string.publish_video_video_desc_ai)
            "other" -> getString(com.tormeria.commonui.R.string.publish_video_video_desc_contact_us)
            else -> ""
        }
        mBinding.llSelfDesc.visibility = if (mBinding.tvSelfDesc.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding.tvAuthor.text = entity!!.categoryPushName
        ImageUtil.load(mContext, entity!!.categoryPushAvatar, mBinding.ivAvatar)
        val title = entity!!.categoryTitle ?: ""
        // When the content equals the title or is empty only the title is shown; otherwise they
        // are joined directly, for example "Title" and "More text" give "TitleMore text".
        val content = if (title == entity!!.categoryContent || TextUtils.isEmpty(entity!!.categoryContent)) {
            title // 相同或者内容为空
        } else {
            title + entity!!.categoryContent
        }
        // The description is shown on two lines, with the expand string available for the rest.
        WKTextUtils.toggleEllipsize(
            mBinding.tvDescribe as TextView,
            2,
            content,
            getString(com.tormeria.commonui.R.string.video_expand),
            -1
        )
    }

    private fun showCollectInfo() {
        if (entity == null) {
            return
        }
        // Range mode shows the list label, the collection title and this video's title; feed mode
        // shows the watch label, the collection title and the chapter count.
        mBinding.tvCollect.text = if (isRange) {
            getString(com.tormeria.commonui.R.string.video_user_list) + "·" + entity!!.collectionTitle + " " + (entity!!.categoryTitle ?: "")
        } else {
            getString(com.tormeria.commonui.R.string.video_watch) + entity!!.collectionTitle + "，" + getString(com.tormeria.commonui.R.string.video_total) + entity!!.collectionChapter + getString(
                com.tormeria.commonui.R.string.video_ge
            )
        }
        // The collection button is shown only when the collection id is non-empty.
        mBinding.clCollection.visibility =
            if (TextUtils.isEmpty(entity!!.categoryCollectionId)) View.GONE else View.VISIBLE

    }

    private fun showRangeUI() {
        if (!isRange || entity == null) {
            return
        }
        // Range mode moves the collection arrow 12 dp from the edge and lifts both seek bars, the
        // touch strip and the loading view by 32 dp.
        val layoutParams = mBinding.ivCollectRight.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.rightMargin = UIHelper.dp2px(12f)
        mBinding.ivCollectRight.layoutParams = layoutParams

        UIHelper.setMarginBottom(mBinding.seekBar, UIHelper.dp2px(32f))
        UIHelper.setMarginBottom(mBinding.seekBar2, UIHelper.dp2px(32f))
        UIHelper.setMarginBottom(mBinding.flSeekTouch, UIHelper.dp2px(32f))
        UIHelper.setMarginBottom(mBinding.ivLoading, UIHelper.dp2px(32f))
    }

    private fun pausePlay() {
        // Exceptions from the player are logged and swallowed; the play icon is shown first.
        if (isInit) {
            try {
                mBinding.ivPlay.visibility = View.VISIBLE
                mBinding.videoView.pause()
            } catch (e: Exception) {
                Log.e("pausePlay", "pausePlay error: ${e.message}")
            }
        }
    }

    /**
     * Releases the player; before initData has run it does nothing.
     */
    fun releasePlay() {
        if (!isInit) {
            return
        }
        mBinding.videoView.release()
    }

    /**
     * Nothing happens until initData has set isInit. Outside range mode the page plays only if it
     * is both the selected one and the list is visible, and only then does the de-duplication
     * timer start.
     */
    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume")
        // Before isInit is set, a resume does nothing at all.
        if (isInit) {
            isPause = false
            reportActionData("show")
            if (isRange) {
                LogUtils.i(TAG, "onResume play: $title, url: ${entity?.categoryUrl}")
                // A stored position is sought first at pauseProgress - 1 (15000 gives 14999) and
                // playback starts 50 ms later on handler; without one, playback starts at once.
                if (pauseProgress > 0) {
                    mBinding.videoView.seekTo(pauseProgress - 1)
                    pauseProgress = 0
                    handler.postDelayed({
                        mBinding.videoView.realStart()
                    }, 50)
                } else {
                    mBinding.videoView.realStart()
                }

                // Opens the visit that onPause measures for the browse history and that pauseBi
                // reports as stay time.
                mBrowseTime = System.currentTimeMillis() / 1000
                startBi()
            } else {
                // Outside range mode only the selected page in a visible feed plays and starts its
                // de-duplication timer; other pages stay paused.
                if (LoadPlayFragment.lastSelect == entity?.id && LoadPlayFragment.lastVisibility) {
                    entity?.let {
                        startTimerForVideoId(it.itemId?:"")
                        isPlayingForVideoId[it.itemId?:""] = true
                    }
                    LogUtils.i(TAG, "onResume play: $title, url: ${entity?.categoryUrl}")
                    if (pauseProgress > 0) {
                        mBinding.videoView.seekTo(pauseProgress - 1)
                        pauseProgress = 0
                        handler.postDelayed({
                            mBinding.videoView.realStart()
                        }, 50)

                    } else {
                        mBinding.videoView.realStart()
                    }

                    mBrowseTime = System.currentTimeMillis() / 1000
                    startBi()
                }
            }
        }
    }

    /**
     * The player is paused in every case, but the bookkeeping in onPause runs only for the
     * selected page or in range mode; onPause is called directly, so super.onPause runs as well.
     */
    fun handPause() {
        pausePlay()
        if (LoadPlayFragment.lastSelect == entity?.id || isRange) {
            onPause()
        }
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "on pause")
        // isPause makes this run once per visit, so handPause followed by a lifecycle pause
        // reports only once.
        if (isInit && !isPause) {
            LogUtils.i(TAG, "onPause: $title")
            stopTimerForVideoId(entity?.itemId ?: "")
            // The browse history entry is saved only when recording is on and a visit is open;
            // with mBrowseTime 1000 and a current time of 1045 seconds, 45 is saved.
            if (WKVideoSettingMgr.isRecorded() && mBrowseTime != 0L) {
                val time = System.currentTimeMillis() / 1000 - mBrowseTime
                mViewModel.saveBrowseVideo(time, entity)
            }

            // stopBi reads the position before the pause, and pauseBi needs mBrowseTime, so both
            // run before mBrowseTime is cleared.
            stopBi()
            isPause = true
            mBinding.videoView.pause()
            // The position is read after the pause, so onResume resumes from where playback
            // actually stopped.
            pauseProgress = mBinding.videoView.currentPosition
            pauseBi()
            mBrowseTime = 0L

            // A pause in the middle of a long press restores the chosen speed and the overlay.
            if (isLongPress) {
                recoveryLongPress()
            }
        }
    }

    private fun startBi() {
        BiMgr.postAction(entity!!, "playStart", "", biPosition, biOriginPosition)
        // Position in whole seconds; stopBi measures the segment from here.
        preBiTime = mBinding.videoView.currentPosition / 1000
        if (entity?.sceneId == "23") {
            BiMgr.postAction(entity!!, "detailPageShow", "", "homepage", "")
        }
    }

    private fun stopBi() {
        // Playback seconds since startBi, for example position 42 s and preBiTime 30 give "12"; a
        // negative value, after seeking backwards, skips the report.
        val stopBiTime = mBinding.videoView.currentPosition / 1000 - preBiTime
        if (stopBiTime >= 0) {
            BiMgr.postAction(
                entity!!,
                "playOver",
                "$stopBiTime",
                biPosition,
                biOriginPosition
            )
            // Only rec_detail pages with an empty origin feed the session and recent-show caches.
            if (biPosition == "rec_detail" && biOriginPosition == "") {
                val msg = SessionReq(
                    VideoCategoryDataManager.getCategoryLevelName(entity?.categoryLevel1),
                    SessionReq.InnerData(1, stopBiTime)
                )
                addOrUpdateSessionReq(msg, entity?.itemId ?: "")
                addRecentShow(RecentShow(entity?.itemId?:"", System.currentTimeMillis(), stopBiTime))
            }
        }
    }

    private fun pauseBi() {
        // Wall-clock seconds since onResume; when no visit is open, or none of it has passed, a 0
        // stay is posted instead in range mode or when the feed is visible, and nothing otherwise.
        val stopBiTime = System.currentTimeMillis() / 1000 - mBrowseTime
        if (stopBiTime > 0 && mBrowseTime != 0L) {
            BiMgr.postAction(
                entity!!,
                "stay",
                "$stopBiTime",
                biPosition,
                biOriginPosition
            )
            return
        }
        if (isRange) {
            BiMgr.postAction(entity!!, "stay", "0", biPosition, biOriginPosition)
            return
        }
        if (LoadPlayFragment.lastVisibility) {
            BiMgr.postAction(entity!!, "stay", "0", biPosition, biOriginPosition)
            return
        }
    }

    private fun addOrUpdateSessionReq(newSessionReq: SessionReq, watchItemId: String) {
        // A session older than 21 minutes is reset, and the segment that triggered the reset is
        // not stored.
        if(isExceedDuration()) return

        val cacheList = getCacheList()

        val set: MutableList<String> = CacheManager.getData("session_watched", ArrayList::class.java) as? MutableList<String> ?: mutableListOf()

        // One entry per category; an item not yet in the watched set adds its showCnt and
        // playOverTime, and an item already in it adds only playOverTime.
        val index = cacheList.indexOfFirst { it.category == newSessionReq.category }

        if (index == -1) {
            // A new category entry is stored as is and puts watchItemId into the watched set, so
            // that item's next playOver in the same category adds time only.
            cacheList.add(newSessionReq)
            if (!set.contains(watchItemId)) {
                set.add(watchItemId)
                CacheManager.saveData("session_watched", set)
            }
        } else {
            val existingSessionReq = cacheList[index]
            if (set.contains(watchItemId)) {
                val updatedData = existingSessionReq.details.copy(playOverTime = (existingSessionReq.details.playOverTime + newSessionReq.details.playOverTime))
                cacheList[index] = existingSessionReq.copy(details = updatedData)
            } else {
                // For example, an entry with showCnt 1 and playOverTime 12 plus a new item's 1 and
                // 8 becomes 2 and 20, and the item joins the watched set.
                val updatedData = existingSessionReq.details.copy(showCnt = (existingSessionReq.details.showCnt + newSessionReq.details.showCnt), playOverTime = (existingSessionReq.details.playOverTime + newSessionReq.details.playOverTime))
                cacheList[index] = existingSessionReq.copy(details = updatedData)
                set.add(watchItemId)
                CacheManager.saveData("session_watched", set)
            }
        }

        // The whole list is written back as JSON under the same key that getCacheList reads.
        val json = Gson().toJson(cacheList)
        CacheManager.saveString("session_c1_req", json)
        LogUtils.i(TAG, "SessionC1ReqList :$cacheList")
    }

    private fun getCacheList(): MutableList<SessionReq>{
        // An empty stored string yields a new empty list; otherwise Gson parses it as a list of
        // SessionReq.
        val json = CacheManager.getString("session_c1_req")
        return if (!TextUtils.isEmpty(json)) {
            val type: Type = object : TypeToken<MutableList<SessionReq>>() {}.type
            Gson().fromJson<MutableList<SessionReq>>(json, type)
        } else {
            mutableListOf()
        }
    }

    private fun isExceedDuration(): Boolean {
        // The first call, with no stored time, stamps the current time and returns false.
        if (CacheManager.getLong("session_time") <= 0) {
            CacheManager.saveLong("session_time", System.currentTimeMillis())
            return false
        }

        val sessionTime = CacheManager.getLong("session_time")
        val currentTime = System.currentTimeMillis()
        // Whole minutes, truncated; 20 minutes 59 seconds gives 20 and keeps the session, while 21
        // minutes gives 21.
        val duration: Long = (currentTime - sessionTime) / (60 * 1000) // 计算时间间隔（分钟）

        // At 21 minutes or more the timestamp is renewed and both the watched set and the category
        // list are cleared.
        if (duration >= 21) {
            val cacheData = ArrayList<SessionReq>()
            val cacheList = ArrayList<String>()
            CacheManager.saveLong("session_time", currentTime)
            CacheManager.saveData("session_watched", cacheList)
            val json = Gson().toJson(cacheData)
            CacheManager.saveString("session_c1_req", json)
            return true
        }
        return false
    }

    private fun addRecentShow(item: RecentShow) {
        // A missing or empty stored value makes Gson return null, so the list starts empty.
        val json = CacheManager.getString("recent_show")
        val cacheList: MutableList<RecentShow> by lazy {
            Gson().fromJson<MutableList<RecentShow>>(json, object : TypeToken<MutableList<RecentShow>>() {}.type)
                ?: mutableListOf()
        }

        // Remove oldest element if list size is 20
        if (cacheList.size >= 20) {
            cacheList.removeAt(0)
        }

        // Back-to-back segments of the same item are merged by adding their durations; for example
        // 12 and 8 become one entry of 20.
        if (cacheList.isNotEmpty() && cacheList.last().itemId == item.itemId) {
            cacheList[cacheList.lastIndex] = cacheList[cacheList.lastIndex].copy(
                duration = cacheList[cacheList.lastIndex].duration + item.duration
            )
        } else {
            cacheList.add(item)
        }
        val updatedJson = Gson().toJson(cacheList)
        CacheManager.saveString("recent_show", updatedJson)
        LogUtils.i(TAG, "RecentShowList :$cacheList")
    }


    override fun addObserve() {
        super.addObserve()
        // Each subscriber returns early when the state already matches, which ignores this page's
        // own broadcasts, and applies the change only when the id matches this entity.
        WKVideoEventMgr.followEvent.subscribe(this) {
            val pushId = it.first
            val b = it.second as Boolean
            if (isFollow == b) {
                return@subscribe
            }
            if (pushId == entity?.categoryPushId) {
                isFollow = b
                refreshFollowState()
            }
        }
        WKVideoEventMgr.collectEvent.subscribe(this) {
            val videoId = it.first
            val count = it.second as Int
            val b = it.third as Boolean
            if (isCollect == b) {
                return@subscribe
            }
            if (videoId == entity?.id) {
                collectCount = count
                isCollect = b
                refreshCollectState()
            }
        }
        WKVideoEventMgr.likeEvent.subscribe(this) {
            val videoId = it.first
            val int = it.second as Int
            val b = it.third as Boolean
            if (isLike == b) {
                return@subscribe
            }
            if (videoId == entity?.id) {
                likeCount = int
                isLike = b
                refreshLikeState()
            }
        }
        WKVideoEventMgr.pauseEvent.subscribe(this) {
            if (it) {
                Log.i(TAG, "pauseEvent")
                pausePlay()
            }
        }
        // A null value is skipped; a loaded collection page opens PlayRangeActivity.
        mViewModel.collectLiveData.observe(this) {
            it ?: return@observe
            startPlayCollects(it)
        }

        // A record event pauses a playing video through the same debounced toggle as a tap.
        EventMgr.recordEvent.subscribe(this) {
            if (isPlaying) {
                clickToPauseAndPlay()
            }
        }
        mViewModel.reportLiveData.observe(this) {
            val bd = Bundle()
            // The report screen receives the item id parsed as an Int, or 0 when it is null.
            bd.putInt("categoryId", entity!!.itemId?.toInt() ?: 0)
            bd.putString("scene", "category")
            bd.putSerializable("videReportList", BeanListWrapper(it))
            Navigator.start(mContext, VideoReportActivity::class.java, bd)
        }

        // Writes the shared count and broadcasts it with the item id so other pages showing this
        // video can update.
        mViewModel.shareCountLiveData.observe(this){ count ->
            mBinding.tvShareCount.text = count.toString()
            entity?.itemId?.let {
                WKVideoEventMgr.shareCountEvent.post(Pair(it,count))
            }
            CommonNetworkLogger.getInstance().print("SHARE","shareCountLiveData.observe,shareNum = $count")
        }
    }

    private fun refreshFollowState() {
        // Only the icon changes for follow; likes and collects also rewrite their count labels.
        mBinding.ivFollow.setBackgroundResource(if (isFollow) R.drawable.ic_follow_ed else R.drawable.ic_follow_un)
    }

    private fun refreshLikeState() {
        mBinding.tvLikeCount.text = likeCount.toString()
        mBinding.ivLike.setBackgroundResource(if (isLike) R.drawable.ic_like_ed else R.drawable.ic_like_un)
    }

    private fun refreshCollectState() {
        mBinding.tvCollectCount.text = collectCount.toString()
        mBinding.ivCollect.setBackgroundResource(if (isCollect) R.drawable.ic_collect_ed else R.drawable.ic_collect_un)
    }

    /**
     * After 2000 ms the item id joins the "video_de_duplication_category_id" list, if
     * isPlayingForVideoId still marks the id as playing. The task runs on the Timer thread and
     * posts the check to the main thread. It records entity's itemId, not the videoId argument.
     */
    private fun startTimerForVideoId(videoId: String) {
        // Cancels any earlier timer for the same id and marks it as not playing; callers set the
        // flag to true right after this call.
        stopTimerForVideoId(videoId)
        val timer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                playSateHandler.post {
                    // 检查视频是否仍在播放
                    if (isPlayingForVideoId[videoId] == true) {
                        val set: MutableList<String> = CacheManager.getData("video_de_duplication_category_id",ArrayList::class.java) as? MutableList<String>
                            ?: mutableListOf()
                        if (!set.contains(entity?.itemId ?: "")) {
                            set.add(entity?.itemId ?: "")
                            CacheManager.saveData("video_de_duplication_category_id", set)
                        }
                    }
                }
            }
        }
        // A one-shot task after 2000 ms; a stop within that time cancels the timer, and a task
        // that is already posted sees the flag false and records nothing.
        timer.schedule(timerTask, 2000)

        videoIdToTimerMap[videoId] = timer
    }

    private fun stopTimerForVideoId(videoId: String) {
        // Setting the flag to false also stops a check that the timer has already posted to the
        // main thread.
        videoIdToTimerMap[videoId]?.cancel()
        videoIdToTimerMap.remove(videoId)
        isPlayingForVideoId[videoId] = false
    }



    /**
     * Reads the player state after the 100 ms delay set by the state listener, then updates the
     * icon and the progress loop.
     */
    private val refreshPlayingRunnable = Runnable {
        isPlaying = mBinding.videoView.isPlaying
        refreshPlayState()
    }

    private fun refreshPlayState() {
        if (isPlaying) {
            mBinding.ivPlay.visibility = View.GONE
            // A 50 ms progress loop starts on handler while playing.
            handler.postDelayed(progressTask, 50)
        } else {
            // Clears everything queued on handler, including the delayed realStart that onResume
            // may have posted after a seek.
            handler.removeCallbacksAndMessages(null)
        }
        // In landscape this also syncs the play icons and restarts the auto-hide timer.
        hideTouchViewLand()
    }

    private val progressTask = Runnable { computeProgress() }

    private fun computeProgress() {
        // The loop stops by itself once the player is no longer playing.
        if (!mBinding.videoView.isPlaying) {
            return
        }
        val pos = mBinding.videoView.currentPosition
        val duration = (totalDuration / 1000)
        // Completion is detected when the whole seconds of position equal the whole seconds of
        // duration; with totalDuration 15400 and position 15020, both give 15.
        if (duration > 0 && duration == (pos / 1000).toInt()) {
            handlePlayCompletion()
        }
        mBinding.seekBar.progress = pos.toInt()
        mBinding.seekBar2.progress = pos.toInt()
        computeProgressLand(pos)
        // Removing before posting keeps a single queued progress task.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(progressTask, 50)
    }

    private fun handlePlayCompletion() {
        // Since the loop runs every 50 ms through the last second, this flag keeps the completion
        // report to one per pass.
        if (isComplete) {
            return
        }

        LogUtils.i(TAG, "PlayCompletion")
        isComplete = true

        // stopBi reports the segment from preBiTime; preBiTime is not reset here.
        stopBi()
    }

    private fun startPlayCollects(videoPage: VideoPage) {
        // The loaded page of the collection and its page count go to PlayRangeActivity together
        // with the collection id, using loader type 1.
        val args = RangePlayArgs(
            loaderType = 1,
            page = videoPage.current,
            maxPage = videoPage.pages,
            list = ArrayList(videoPage.records),
            collectId = entity!!.categoryCollectionId
        )

        val bundle = Bundle()
        bundle.putParcelable("RangeArgs", args)
        bundle.putString("biPosition", "video_detail")
        bundle.putString("biOriginPosition", "rec_detail")
        Navigator.start(
            mContext,
            PlayRangeActivity::class.java, bundle
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        WKVideoEventMgr.followEvent.unsubscribe(this)
        WKVideoEventMgr.collectEvent.unsubscribe(this)
        WKVideoEventMgr.likeEvent.unsubscribe(this)
        WKVideoEventMgr.pauseEvent.unsubscribe(this)
        EventMgr.recordEvent.unsubscribe(this)
        // Both handlers and every timer are cleared so no callback touches the binding after
        // destruction.
        handler.removeCallbacksAndMessages(null)
        playSateHandler.removeCallbacksAndMessages(null)
        videoIdToTimerMap.values.forEach { it.cancel() }
        videoIdToTimerMap.clear()
        isPlayingForVideoId.clear()
        if (isInit) {
            mBinding.videoView.release()
            // Reading isShowing builds the lazy dialogs here if they were never opened.
            if (videoShareDialog.isShowing) {
                videoShareDialog.dismiss()
            }
            if (videoThumbnailShareDialog.isShowing) {
                videoThumbnailShareDialog.dismiss()
            }
        }
    }

    private var isLand = false

    private fun initForLandScape() {
        if (checkInit()) {
            // Landscape is detected from the requested orientation SENSOR_LANDSCAPE; a layout
            // without tvLandTitle turns isLand back to false.
            isLand = (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE == requireActivity().requestedOrientation)
            if (isLand) {
                if (mBinding.tvLandTitle == null) {
                    isLand = false
                    return
                }

                mBinding.tvLandTitle!!.text = title
                // Both play buttons toggle from isPlaying before the refresh, so the icons chosen
                // here show the new state until refreshPlayingRunnable updates isPlaying.
                mBinding.ivLandPlay!!.setOnClickListener {
                    if (isPlaying) {
                        mBinding.videoView.pause()
                        stopBi()
                    } else {
                        mBinding.videoView.realStart()
                        startBi()
                    }
                    mBinding.ivLandPlay!!.setBackgroundResource(if (isPlaying) R.drawable.ic_video_play else R.drawable.ic_video_pause)
                    mBinding.ivLandPlay2!!.setBackgroundResource(if (isPlaying) R.drawable.ic_land_control_play else R.drawable.ic_land_control_pause)
                    autoHideController()
                }
                mBinding.ivLandPlay2!!.setOnClickListener {
                    if (isPlaying) {
                        mBinding.videoView.pause()
                        stopBi()
                    } else {
                        mBinding.videoView.realStart()
                        startBi()
                    }
                    mBinding.ivLandPlay!!.setBackgroundResource(if (isPlaying) R.drawable.ic_video_play else R.drawable.ic_video_pause)
                    mBinding.ivLandPlay2!!.setBackgroundResource(if (isPlaying) R.drawable.ic_land_control_play else R.drawable.ic_land_control_pause)
                    autoHideController()
                }
                // The function bar and the landscape container start hidden and appear on a single
                // tap.
                mBinding.lvLandFunction!!.visibility = View.GONE
                mBinding.rlLandContainer!!.visibility = View.GONE
                mBinding.ivBackPre!!.setOnClickListener {
                    requireActivity().finish()
                }
                mBinding.tvLandSpeed!!.setOnClickListener {
                    // Opening the speed panel highlights the option whose text contains
                    // currentRatio and shows the others in white.
                    if (mBinding.lvSpeedContainer!!.visibility == View.GONE) {
                        speedItems.forEach {
                            val speedTextView = it!!
                            if (speedTextView.text.contains(currentRatio.toString())) {
                                speedTextView.setTextColor(requireActivity().getColor(com.tormeria.commonui.R.color.color_FF3030))
                            } else {
                                speedTextView.setTextColor(requireActivity().getColor(com.tormeria.commonui.R.color.color_ffffff))
                            }
                        }
                        mBinding.lvSpeedContainer!!.visibility = View.VISIBLE
                    } else {
                        mBinding.lvSpeedContainer!!.visibility = View.GONE
                    }
                    autoHideController()
                }
                val speedClickListener = View.OnClickListener {
                    playSateHandler.removeCallbacks(hideSpeedHint)
                    mBinding.videoView.setSpeed(it.tag.toString().toFloat())
                    currentRatio = mBinding.videoView.speed
                    reportSwitchSpeed()
                    speedItems.forEach { speedTextView ->
                        if (speedTextView == it) {
                            mBinding.tvTipHint.text = String.format(
                                requireContext().getString(com.tormeria.commonui.R.string.video_ratio_hint_toast),
                                speedTextView!!.tag.toString()
                            )
                            speedTextView.setTextColor(requireActivity().getColor(com.tormeria.commonui.R.color.color_FF3030))
                        } else {
                            speedTextView?.setTextColor(requireActivity().getColor(com.tormeria.commonui.R.color.color_ffffff))
                        }
                    }
                    // tv_speed_4 resets the label to the default speed text and shows no hint;
                    // other options show the hint for 3000 ms and copy their text into the label.
                    if (R.id.tv_speed_4 == it.id) {
                        mBinding.tvLandSpeed?.text =
                            requireContext().getString(com.tormeria.commonui.R.string.video_ratio_text)
                    } else {
                        mBinding.tvTipHint.visibility = View.VISIBLE
                        playSateHandler.postDelayed(hideSpeedHint, 3000)
                        mBinding.tvLandSpeed?.text = (it as TextView).text
                    }
                    // Clicking the label again closes the open speed panel and restarts the
                    // auto-hide timer.
                    mBinding.tvLandSpeed!!.callOnClick()
                }
                speedItems.forEach {
                    it?.setOnClickListener(speedClickListener)
                }
            }
        }
    }

    private fun hideTouchViewLand() {
        // In landscape the portrait overlays stay hidden, the play icons follow isPlaying, and the
        // controllers are hidden 3000 ms later.
        if (isLand) {
            mBinding.clPusher.visibility = View.GONE
            mBinding.clCollection.visibility = View.GONE
            mBinding.llInfo.visibility = View.GONE
            mBinding.ivLandPlay!!.setBackgroundResource(if (isPlaying) R.drawable.ic_video_pause else R.drawable.ic_video_play)
            mBinding.ivLandPlay2!!.setBackgroundResource(if (isPlaying) R.drawable.ic_land_control_pause else R.drawable.ic_land_control_play)
            autoHideController()
        }
    }

    /**
     * Scheduled by autoHideController and removed again when a drag starts.
     */
    private val hideAll = Runnable { clickToShowAndHide(false) }
    private val hideSpeedHint = Runnable { mBinding.tvTipHint.visibility = View.GONE }

    private fun showTouchViewLand() {
        if (isLand) {
            // A drag hides the controllers if they were showing and cancels their pending
            // auto-hide.
            if (mBinding.seekBar.visibility == View.VISIBLE) {
                clickToShowAndHide(false)
            }
            mBinding.ivPlay.visibility = View.GONE
            playSateHandler.removeCallbacks(hideAll)
        }
    }

    private fun computeProgressLand(pos: Long) {
        if (isLand) {
            mBinding.tvCurTime!!.text = CommonUtil.convertMinuteSecond((pos / 1000).toInt())
        }
    }

    /**
     * The landscape-only bindings can be null, and clickToShowAndHide forces them with !!, so the
     * list is used only when isLand is true.
     */
    private val landControllers by lazy {
        arrayOf(
            mBinding.rlLandContainer,
            mBinding.seekBar,
            mBinding.tvCurTime,
            mBinding.tvTotalTime,
            mBinding.lvLandFunction
        )
    }

    private fun clickToShowAndHide(show: Boolean) {
        // Showing fades the controllers in over 800 ms and schedules the auto-hide; hiding sets
        // alpha to 0 so the next show fades in from transparent.
        if (show) {
            landControllers.forEach {
                val view = it!!
                view.visibility = View.VISIBLE
                view.animate().setDuration(800).alpha(1f).start()
            }
            autoHideController()
        } else {
            landControllers.forEach {
                val view = it!!
                view.visibility = View.GONE
                view.alpha = 0f
            }
        }
        mBinding.lvSpeedContainer!!.visibility = View.GONE
    }

    /**
     * Set only by a long press inside the side bands; a touch down or a pause resets the temporary
     * 2x speed.
     */
    private var isLongPress = false
    /**
     * The user-chosen speed; a long press does not change it, so recoveryLongPress and
     * goToFullScreen use it.
     */
    private var currentRatio: Float = 1f

    private val speedItems by lazy {
        arrayOf(mBinding.tvSpeed1, mBinding.tvSpeed2, mBinding.tvSpeed3, mBinding.tvSpeed4, mBinding.tvSpeed5)
    }

    private fun longPressFast() {
        // 2x is applied without touching currentRatio, and the portrait overlays are hidden while
        // it lasts.
        mBinding.videoView.setSpeed(2f)
        mBinding.tvTipHint.text =
            String.format(
                requireContext().getString(com.tormeria.commonui.R.string.video_ratio_hint_text),
                requireContext().getString(com.tormeria.commonui.R.string.video_ratio_2_0x)
            )
        mBinding.tvTipHint.visibility = View.VISIBLE
        mBinding.clPusher.visibility = View.GONE
        mBinding.clCollection.visibility = View.GONE
        mBinding.llInfo.visibility = View.GONE
        reportSwitchSpeed("2.0X")
    }

    private fun recoveryLongPress() {
        // The overlays come back only in portrait, where the collection button again follows the
        // collection id.
        mBinding.videoView.setSpeed(currentRatio)
        mBinding.tvTipHint.visibility = View.GONE
        if (!isLand) {
            mBinding.clPusher.visibility = View.VISIBLE
            mBinding.clCollection.visibility =
                if (TextUtils.isEmpty(entity!!.categoryCollectionId)) View.GONE else View.VISIBLE
            mBinding.llInfo.visibility = View.VISIBLE
        }
        reportSwitchSpeed("1.0X")
    }

    private fun autoHideController() {
        // Each call restarts the 3000 ms countdown instead of adding another hide.
        playSateHandler.removeCallbacks(hideAll)
        playSateHandler.postDelayed(hideAll, 3000)
    }

    private fun reportSwitchSpeed(speedRatio: String? = null) {
        BiMgr.postClickAction(
            entity!!, "speedClick",
            speedRatio ?: "${currentRatio}X", "rec_detail", "rec_detail"
        )
    }

    private fun reportActionData(type: String){
        // The position is sent as a string of milliseconds alongside the item id and the action
        // type.
        VideoActionData.updateData(VideoActionBean(entity?.itemId,type, mBinding.videoView.currentPosition.toString()))
    }

    companion object {
        /**
         * Shared across instances and set by each initData from the A/B flag.
         */
        var enableFullandSpeed = false

        const val INTENT_TAG_SCENE_ID = "sceneId"
        const val INTENT_TAG_IS_TRACE_ID = "traceId"

        const val INTENT_TAG_ENTITY = "VideoEntity"
        const val INTENT_TAG_LOAD_TYPE = "loaderType"
        const val INTENT_TAG_BI_POI = "biPosition"
        const val INTENT_TAG_BI_ORI_POI = "biOriginPosition"

        const val INTENT_TAG_IS_RANGE = "isRange"
        const val INTENT_TAG_CUR_POI = "curPosition"
        const val INTENT_TAG_SPEED_RATIO = "speedRatio"
        const val INTENT_TAG_IS_FROM_SHARE = "isFromShare"
    }
}

/**
 * Same key string as the literal used by addRecentShow.
 */
const val CACHE_KEY_RECENT_SHOW = "recent_show"

/**
 * Same key string as the literal shared by onUnInterestedClick and the de-duplication timer.
 */
const val CACHE_KEY_DUPLICATION_CATEGORY_ID = "video_de_duplication_category_id"

private const val CACHE_KEY_SESSION_TIME = "session_time"

private const val CACHE_KEY_SESSION_WATCHED = "session_watched"

/**
 * Same key string as the literal used to store the session category list.
 */
const val CACHE_KEY_SESSION_C1_REQ = "session_c1_req"

// 从分享进入时的曝光只上报一次
// As a top-level var, this one value is shared by every fragment instance in the process.
var isShareExposured = false

/**
 * These labels match the area strings written literally into the share click events.
 */
private const val SHARE_AREA_SHARE = "share"

private const val SHARE_AREA_SAVE = "save"

private const val SHARE_AREA_WECHAT = "wechat"

private const val SHARE_AREA_FRIEND = "friends"

private const val SHARE_AREA_SYSTEM = "system"

private const val SHARE_AREA_IMAGE = "image"

/**
 * Minimum height-to-width ratio; 1280 / 720 is about 1.778 and passes, while 1800 / 1080 is about
 * 1.667 and does not.
 */
private const val FULL_SCREEN_RATIO = 1.76

/**
 * Minimum height in pixels, compared with the URL size in checkShouldFullScreen and with the cover
 * bitmap in showPushInfo.
 */
private const val FULL_SCREEN_HEIGHT = 1024
