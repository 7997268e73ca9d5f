/*
 * Runs a landscape workout over a course's action videos, playing one action at a time through a
 * caching proxy with background music at 10% volume. It also keeps a segmented progress bar, a
 * remaining-time label and the calorie and heart-rate readouts up to date. The activity adds
 * itself to the video controller as a control component, so player state changes drive the flow: a
 * finished action opens a rest countdown or advances, and the last action leads to the finish
 * check. Pause, resume, step and exit commands come from the on-screen buttons or from the device
 * through a shared status LiveData. Most transitions report a numeric status back through the
 * course service, and mCurPos is the shared index into courseActionVOList that these steps read.
 */
package com.tormeria.feature.course.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.danikula.videocache.HttpProxyCacheServer
import com.tormeria.common.EventMgr
import com.tormeria.common.ProxyVideoCacheManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.course.CourseDetailBean
import com.tormeria.common.network.entity.course.CourseSportShareBean
import com.tormeria.common.utils.AdvancedCountdownTimer
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_COURSE
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_COURSE
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.course.R
import com.tormeria.feature.course.databinding.ActivityTrainBinding
import com.tormeria.feature.course.dialog.PlanTipDialog
import com.tormeria.feature.course.model.TrainViewModel
import com.tormeria.feature.course.widget.VideoController
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView
import kotlin.math.abs

/**
 * Implements IControlComponent so the VideoController that startPlay sets up calls back with play
 * state, visibility and progress; getView returns null, so the component adds no view of its own.
 */
class TrainActivity :
    BaseActivity<TrainViewModel, ActivityTrainBinding>(), IControlComponent {

    /**
     * Turns each action's video URL into a local proxy URL; when the proxy is null, playUrl and
     * the share URL are built from null.
     */
    private val mProxy: HttpProxyCacheServer? by lazy {
        ProxyVideoCacheManager.getCourseProxy(this)
    }
    /**
     * The same controller instance is kept for every action; startPlay adds this activity to it
     * again each time.
     */
    private val mVideoController: VideoController by lazy {
        VideoController(this)
    }

    /**
     * Course passed in the "data" extra, falling back to a default CourseDetailBean when the extra
     * is missing.
     */
    private val courseDetailBean: CourseDetailBean by lazy {
        intent.getParcelableExtra("data") ?: CourseDetailBean()
    }

    /**
     * Course id from the "id" extra, 0 when missing; it goes to the view model and to the
     * train-finish event.
     */
    private val courseId by lazy {
        intent.getIntExtra("id", 0)
    }

    /**
     * Created on first use, started with each action in startPlay, paused with the video, and
     * stopped and released in onDestroy.
     */
    private val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer.create(this, R.raw.course_bgm)
    }

    private var planTipDialog: PlanTipDialog? = null
    private var mControlWrapper: ControlWrapper? = null
    /**
     * Index of the current action; previousVideo and nextVideo keep it within 0..size-1.
     */
    private var mCurPos = 0
    /**
     * Player position in ms at the previous setProgress call, used to measure how far playback
     * moved between calls.
     */
    private var lastPosition = 0
    /**
     * True between onPause and onResume; device commands that arrive in that window only pause.
     */
    private var isOnPause = false
    private var mVideoView: VideoView? = null
    /**
     * Kept so the skip-rest button and onDestroy can cancel the running rest countdown.
     */
    private var mCountDownTimerWithRest: AdvancedCountdownTimer? = null
    /**
     * Set when playback comes within one second of the action's videoStartTime and reset per
     * action; continueVideo reports 2 once it is set and 7 before.
     */
    private var isVideoStartTimeFinished = false
    /**
     * Reset per action and set once setProgress has triggered a calorie calculation; until then
     * the trainBean observer leaves the calorie label alone.
     */
    private var isShowKcal = false
    /**
     * Set at the start of onDestroy so that closePopReset returns without starting another video.
     */
    private var isReleased = false

    //设备服务回调
    private val mCallback = object : OnEventListener {
        // Only the no-connection state is handled: video and music pause with no popup and no
        // status reported.
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (code) {
                DeviceState.STATE_NO_CONNECTION -> {
                    pauseVideo(true, false)
                }
            }
        }
    }

    /**
     * Handles device commands from the shared status LiveData: 2 resumes, 3 pauses, 4 and 5 step
     * back or forward, and 6 exits. While the activity is paused, 2, 4 and 5 only pause and report
     * status 3, and 3 only pauses. Device-driven pauses and steps pass writeData=false, so they
     * report no status back.
     */
    private val observer = Observer<Int> {
        when (it) {
            2 -> {
                if (isOnPause) {
                    pauseVideo(false, true)
                    return@Observer
                }
                LogUtils.i(TAG, "设备发起播放课程")
                planTipDialog?.dismiss()
                // Resuming does report back, sending 2 or 7 depending on isVideoStartTimeFinished.
                continueVideo(showAnim = true, writeData = true)
            }
            3 -> {
                if (isOnPause) {
                    pauseVideo(false, false)
                    return@Observer
                }
                LogUtils.i(TAG, "设备发起暂停课程")
                pauseVideo(showAnim = true, writeData = false)
            }
            4 -> {
                if (isOnPause) {
                    pauseVideo(false, true)
                    return@Observer
                }
                LogUtils.i(TAG, "设备发起上一步操作")
                previousVideo(writeData = false)
                // The pause popup is hidden because startPlay begins the new action playing.
                closePopPause()
            }
            5 -> {
                if (isOnPause) {
                    pauseVideo(false, true)
                    return@Observer
                }
                LogUtils.i(TAG, "设备发起下一步操作")
                nextVideo(writeData = false)
                closePopPause()
            }
            6 -> {
                LogUtils.i(TAG, "设备发起退出操作")
                // from=0 skips the confirmation dialog and goes straight to the finish check.
                finishTrain(0)
            }
        }
    }

    /**
     * The VideoView is inflated separately and kept in mVideoView, which lets
     * onConfigurationChanged move the same player into the re-set layout.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_STATE)
        mVideoView = LayoutInflater.from(this)
            .inflate(R.layout.layout_video_view, mBinding.root as ViewGroup, false) as VideoView?
        mBinding.frameLayout.addView(mVideoView)
        initClickListener()
        // The view model receives the course before initVideoView starts playing the action at
        // index 0.
        mViewModel.initData(courseDetailBean, courseId)
        initVideoView()
    }

    /**
     * Back never leaves the screen directly: it is ignored while the pause or rest popup shows,
     * and otherwise pauses with the popup, whose stop button leads to finishTrain.
     */
    override fun onBackPressed() {
        if (mBinding.popStop.stopRoot.isVisible || mBinding.popRest.restRoot.isVisible) return
        pauseVideo(showAnim = true, writeData = true)
    }

    /**
     * Runs again from onConfigurationChanged, which also refreshes the heart-rate row's visibility
     * from the current connection state.
     */
    private fun initClickListener() {
        mBinding.back.setOnClickListener {
            onBackPressed()
        }

        mBinding.trainPause.setOnClickListener {
            pauseVideo(showAnim = true, writeData = true)
        }
        // Next and previous use single debouncing, so rapid repeated taps start at most one step.
        ClickUtils.applySingleDebouncing(mBinding.trainNext) {
            nextVideo(writeData = true)
        }

        ClickUtils.applySingleDebouncing(mBinding.trainPrevious) {
            previousVideo(writeData = true)
        }

        mBinding.popStop.trainContinue.setOnClickListener {
            continueVideo(showAnim = true, writeData = true)
        }

        mBinding.popStop.trainStop.setOnClickListener {
            closePopPause()
            finishTrain(1)
        }

        // Skipping rest only cancels the timer; its onCancel then hides the popup and moves to the
        // next action.
        mBinding.popRest.trainResetBtn.setOnClickListener {
            mCountDownTimerWithRest?.cancel()
        }

        mBinding.trainShare.setOnClickListener {
            goToShare(false)
        }
        mBinding.llTrainHeart.visibility =
            if (ServiceManager.getDeviceService().isConnected()) View.VISIBLE else View.GONE

        // Swallow clicks so they don't reach the views below the popups
        mBinding.popStop.stopRoot.setOnClickListener {
        }

        mBinding.popRest.restRoot.setOnClickListener {
        }
    }

    /**
     * Handles the configuration change in place: the content view is set again, the progress
     * segments and title are refilled for mCurPos, and the existing player is put back into
     * frameLayout so playback carries on.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mBinding.frameLayout.removeAllViews()
        setContentView(mBinding.root)
        setViewValue()
        mBinding.frameLayout.removeAllViews()
        mBinding.frameLayout.addView(mVideoView)
        initClickListener()
    }

    private fun setViewValue() {
        setTrainProgressMaxValue()
        setTrainDescScheduleValue()
    }

    /**
     * Portrait shows plain "index/total  name"; landscape builds the same parts as spans, with the
     * index and total bold in different colors and the name smaller. Example: at mCurPos 2 of 10
     * actions, portrait shows "3/10  name".
     */
    private fun setTrainDescScheduleValue() {
        // Requires mCurPos to lie within courseActionVOList.
        val bean = courseDetailBean.courseActionVOList[mCurPos]
        if (ScreenUtils.isPortrait()) {
            mBinding.trainDescSchedule.text =
                "${mCurPos + 1}/${courseDetailBean.courseActionVOList.size}  ${bean.name}"
        } else {
            SpanUtils.with(mBinding.trainDescSchedule)
                .append(
                    buildString {
                        append(mCurPos + 1)
                        append(getString(com.tormeria.commonui.R.string.course_tip_98))
                    }
                )
                .setForegroundColor(resources.getColor(com.tormeria.commonui.R.color.color_ff333333))
                .setFontSize(32, true)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .append("${courseDetailBean.courseActionVOList.size}")
                .setForegroundColor(resources.getColor(com.tormeria.commonui.R.color.color_999999))
                .setFontSize(32, true)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .append("  ")
                .append(bean.name)
                .setForegroundColor(resources.getColor(com.tormeria.commonui.R.color.color_999999))
                .setFontSize(16, true)
                .setTypeface(Typeface.DEFAULT)
                .create()
        }

    }

    /**
     * Each action's videoDuration, truncated to Int, becomes one segment, and the maximum is their
     * sum in seconds. Example: durations 30, 45 and 25 give segments [30, 45, 25] and a maximum of
     * 100.
     */
    private fun setTrainProgressMaxValue() {
        val list = mutableListOf<Int>()
        var sum = 0
        courseDetailBean.courseActionVOList.forEach {
            list.add(it.videoDuration.toInt())
            sum += it.videoDuration.toInt()
        }
        mBinding.segmentProgressBar.setValue(list, sum)
    }

    override fun addObserve() {
        mViewModel.trainBean.observe(this) {
            // The label changes only after setProgress has run calculateKcal for the current
            // action.
            if (isShowKcal) {
                mBinding.trainCalorieTv.text = "${it.calorie.toInt()}"
            }
        }

        // A successful save notifies course listeners, completes both tasks, opens the finished
        // share screen and closes training.
        mViewModel.savePlanResult.observe(this) {
            EventMgr.getCourseChangeEvent().post(0)
            ServiceManager.getApService().completeTask(AP_TASK_FIRST_COURSE)
            ServiceManager.getApService().completeTask(AP_TASK_DIALY_COURSE)
            goToShare(true)
            finish()
        }

        // observeForever is not tied to the lifecycle; onDestroy removes this observer.
        ServiceManager.getCourseService().getTrainDeviceStatusLiveData()
            .observeForever(observer)

        ServiceManager.getCourseService().getTrainDeviceHeartData().observe(this) {
            LogUtils.i(TAG, "设备心率 = ${it}")
            mBinding.trainHeartTv.text = "${it}"
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()

    }

    /**
     * isOnPause is set first so that device commands arriving in the background only pause. During
     * a rest countdown nothing is paused and the timer keeps running; otherwise a video that is
     * not already paused is paused with the popup, and status 3 is reported.
     */
    override fun onPause() {
        super.onPause()
        isOnPause = true
        if (mBinding.popRest.restRoot.isVisible) {
            return
        }
        if (mVideoView?.currentPlayState != VideoView.STATE_PAUSED) {
            pauseVideo(showAnim = true, writeData = true)
        }
    }

    override fun onResume() {
        super.onResume()
        isOnPause = false
    }

    override fun onDestroy() {
        // isReleased is set before the timer is cancelled, so a closePopReset reached from its
        // onCancel returns without starting the next video.
        isReleased = true
        mCountDownTimerWithRest?.cancel()
        mVideoView?.release()
        mediaPlayer.stop()
        mediaPlayer.release()
        // Status 0 is posted to the shared LiveData before the observer is removed, and status 6
        // is reported to the device.
        ServiceManager.getCourseService().getTrainDeviceStatusLiveData().postValue(0)
        ServiceManager.getCourseService().getTrainDeviceStatusLiveData().removeObserver(observer)
        ServiceManager.getCourseService().sendTrainPlanStatus(6)
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        super.onDestroy()
    }

    override fun getView(): View? {
        return null
    }

    override fun attach(controlWrapper: ControlWrapper) {
        // Kept for onPlayStateChanged, which starts progress updates through it when playing
        // begins.
        mControlWrapper = controlWrapper
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        LogUtils.d(TAG, "onVisibilityChanged==isVisible: $isVisible")
        // Controller visibility changes show or hide the back, share and step buttons and the
        // shadows, only in landscape.
        if (isVisible) {
            showView()
        } else {
            hideView()
        }
    }

    /**
     * A playback error moves on as if the action had finished, without rest. While playing,
     * previous is enabled except on the first action and next is enabled except on the last; for
     * example, with 5 actions at mCurPos 4, next is disabled.
     */
    override fun onPlayStateChanged(playState: Int) {
        LogUtils.d(TAG, "onPlayStateChanged: $playState")
        when (playState) {
            VideoView.STATE_ERROR -> {
                nextVideo(writeData = true)
            }
            VideoView.STATE_PLAYING -> {
                mBinding.trainPause.setImageResource(com.tormeria.commonui.R.drawable.ic_train_pause)
                mBinding.trainPrevious.isEnabled = mCurPos != 0
                mBinding.trainNext.isEnabled = mCurPos + 1 != courseDetailBean.courseActionVOList.size
                mControlWrapper!!.startProgress()
                hideView()
                mViewModel.setPause(false)
            }
            // Any pause reported by the player shows the pause popup and sets the play icon; no
            // status is reported here.
            VideoView.STATE_PAUSED -> {
                pauseVideo(showAnim = true, writeData = false)
                mBinding.trainPause.setImageResource(com.tormeria.commonui.R.drawable.ic_train_play)
            }
            // The last action goes to the finish check; any other action opens the rest popup when
            // its rest is above 0 and otherwise advances straight away.
            VideoView.STATE_PLAYBACK_COMPLETED -> {
                mViewModel.setPause(true)
                if (mCurPos == courseDetailBean.courseActionVOList.size - 1) {
                    finishTrainJudge()
                } else {
                    val bean = courseDetailBean.courseActionVOList[mCurPos]
                    if (bean.rest > 0) {
                        showPopRest(bean.rest)
                    } else {
                        nextVideo(writeData = true)
                    }
                }
            }
        }

    }

    /**
     * Player and lock state changes are not used.
     */
    override fun onPlayerStateChanged(playerState: Int) {
    }

    override fun isNormalPortrait(): Boolean {
        return false
    }

    override fun onLockStateChanged(isLocked: Boolean) {
    }

    private fun hideView() {
        if (ScreenUtils.isLandscape()) {
            mBinding.run {
                back.visibility = View.INVISIBLE
                trainShare.visibility = View.INVISIBLE
                trainPrevious.visibility = View.INVISIBLE
                trainNext.visibility = View.INVISIBLE
                shadowBottom.visibility = View.INVISIBLE
                shadowTop.visibility = View.INVISIBLE
            }
        }
    }

    private fun showView() {
        if (ScreenUtils.isLandscape()) {
            mBinding.run {
                back.visibility = View.VISIBLE
                trainShare.visibility = View.VISIBLE
                trainPrevious.visibility = View.VISIBLE
                trainNext.visibility = View.VISIBLE
                shadowBottom.visibility = View.VISIBLE
                shadowTop.visibility = View.VISIBLE
            }
        }
    }

    /**
     * second is the action's rest length in seconds; the label starts at it and the countdown then
     * runs to closePopReset.
     */
    private fun showPopRest(second: Int) {
        mBinding.popRest.trainResetText.text = "$second"
        mBinding.popRest.trainResetTip.text = mViewModel.getEncourageString()
        mBinding.popRest.restRoot.visibility = View.VISIBLE
        startCountTimerWithRest(second)
    }

    /**
     * Used by both the finishing and the skipped rest countdown: the popup hides, its ring resets
     * to 0, and the next action starts with status 5 reported.
     */
    private fun closePopReset() {
        if (isReleased) return
        mBinding.popRest.restRoot.visibility = View.GONE
        mBinding.popRest.trainResetCircleProgress.setProgressA(0)
        nextVideo(writeData = true)
    }

    /**
     * Runs for second*1000 ms with a tick every 1000 ms, so a 15 s rest gives a 15000 ms timer.
     * Each tick adds one to restTotalDuration, so rest is counted in whole ticks.
     */
    private fun startCountTimerWithRest(second: Int) {
        mCountDownTimerWithRest =
            object : AdvancedCountdownTimer(second * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long, percent: Int) {
                    // Integer division truncates, so 14500 ms left shows 14.
                    mBinding.popRest.trainResetText.text = "${millisUntilFinished / 1000}"
                    mBinding.popRest.trainResetCircleProgress.setProgressA(percent)
                    mViewModel.restTotalDuration = mViewModel.restTotalDuration + 1
                }

                override fun onFinish() {
                    closePopReset()
                }

                override fun onCancel() {
                    closePopReset()
                }
            }.start()
    }

    /**
     * Receives ms values from the controller after startProgress. Up to videoStartTime the label
     * shows the action length minus the lead-in; for example, with videoStartTime 5 and
     * videoDuration 65, every position up to 5000 ms shows 60 s. At position 4200 the diff is 800,
     * within 0..1000, so status 2 is sent. Past the lead-in the label shows the time left in the
     * video.
     */
    override fun setProgress(duration: Int, position: Int) {
        LogUtils.i(TAG, "setProgress:duration:${duration}  position:${position}")
        calculateProgress(position, duration)
        val bean = courseDetailBean.courseActionVOList[mCurPos]
        if (position.toLong() <= (bean.videoStartTime * 1000)) {
            val surplusSecond = (bean.videoDuration - bean.videoStartTime).toInt()
            mBinding.trainDuration.text = CommonUtil.convertMinuteSecond(surplusSecond)
            val diff = abs(bean.videoStartTime * 1000 - position).toInt()
            if (diff in 0..1000) {
                isVideoStartTimeFinished = true
                ServiceManager.getCourseService().sendTrainPlanStatus(2)
            }
        }
        if (position.toLong() > (bean.videoStartTime * 1000)) {
            val song = CommonUtil.convertMinuteSecond((duration - position) / 1000)
            mBinding.trainDuration.text = song
            // Calories are recalculated only when playback has moved forward at least 600 ms since
            // the previous call; backward jumps and smaller steps are ignored.
            if (position > lastPosition && position - lastPosition >= 600) {
                mViewModel.calculateKcal()
                isShowKcal = true
            }
        }
        lastPosition = position
    }

    /**
     * Adds the full lengths of all earlier actions to the current position in whole seconds, then
     * scales by the bar's maximum; nothing happens when duration is 0 or less. Example: segments
     * 30, 45 and 25 (maximum 100), mCurPos 1 and position 15000 ms give (15+30)/100*100 = 45.
     */
    private fun calculateProgress(position: Int, duration: Int) {
        if (duration > 0) {
            var totSize = 0L
            courseDetailBean.courseActionVOList.forEachIndexed { index, item ->
                if (index < mCurPos) {
                    totSize += item.videoDuration
                }
            }
            val progress =
                (((position / 1000) + totSize) * 1f / mBinding.segmentProgressBar.getMaxValue() * 100).toInt()
            mBinding.segmentProgressBar.setProgress(progress)
        }
    }

    private fun initVideoView() {
        setTrainProgressMaxValue()
        mVideoView?.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
        startPlay()
    }

    /**
     * Ignores an out-of-range index. For each action it releases the player and starts the proxied
     * URL fresh, resets the per-action flags, restarts the music, updates the title and sends the
     * course and index to the device.
     */
    private fun startPlay() {
        if (mCurPos >= courseDetailBean.courseActionVOList.size || mCurPos < 0) {
            return
        }
        planTipDialog?.dismiss()
        mVideoView?.release()
        isShowKcal = false
        isVideoStartTimeFinished = false
        val bean = courseDetailBean.courseActionVOList[mCurPos]
        val playUrl = mProxy?.getProxyUrl(bean.video)
        LogUtils.i(TAG, "playUrl = $playUrl")
        mVideoView?.setUrl(playUrl)
        mVideoController.addControlComponent(this, true)
        mVideoController.setDoubleTapTogglePlayEnabled(false)
        mVideoView?.setVideoController(mVideoController)
        mVideoView?.start()
        mediaPlayer.setVolume(0.1f, 0.1f)
        mediaPlayer.start()
        setTrainDescScheduleValue()
        ServiceManager.getCourseService().sendTrainDetail(courseDetailBean, mCurPos)
        // After 100 ms, an action with a lead-in (videoStartTime > 0) reports status 7;
        // setProgress sends 2 when the lead-in ends.
        ThreadUtils.getMainHandler().postDelayed(
            {
                if (bean.videoStartTime > 0) ServiceManager.getCourseService().sendTrainPlanStatus(7)
            },
            100
        )
    }

    /**
     * Music, the view model's pause flag and the video always pause; showAnim controls the popup
     * and writeData controls whether status 3 is reported.
     */
    private fun pauseVideo(showAnim: Boolean, writeData: Boolean) {
        mediaPlayer.pause()
        mViewModel.setPause(true)
        mVideoView?.pause()
        if (writeData) {
            ServiceManager.getCourseService().sendTrainPlanStatus(3)
        }
        if (showAnim) {
            showPopPause()
        }
    }

    private fun showPopPause() {
        mBinding.popStop.stopRoot.visibility = View.VISIBLE
        mBinding.popStop.trainPauseTip.text = mViewModel.getEncourageString()
    }

    private fun closePopPause() {
        mBinding.popStop.stopRoot.visibility = View.INVISIBLE
    }

    /**
     * Sends 7 while still in the lead-in and 2 after it, matching what startPlay and setProgress
     * report.
     */
    private fun continueVideo(showAnim: Boolean, writeData: Boolean) {
        mVideoView?.resume()
        mediaPlayer.start()
        if (writeData) {
            ServiceManager.getCourseService()
                .sendTrainPlanStatus(if (isVideoStartTimeFinished) 2 else 7)
        }
        if (showAnim) {
            closePopPause()
        }
    }

    /**
     * On the first action the index stays 0 and that action restarts; status 4 is still reported
     * when writeData is set.
     */
    private fun previousVideo(writeData: Boolean) {
        if (mCurPos > 0) {
            mCurPos--
        }
        if (writeData) {
            ServiceManager.getCourseService().sendTrainPlanStatus(4)
        }
        startPlay()
    }

    /**
     * On the last action the index stays put, so the last action plays again.
     */
    private fun nextVideo(writeData: Boolean) {
        if (mCurPos < courseDetailBean.courseActionVOList.size - 1) {
            mCurPos++
        }
        if (writeData) {
            ServiceManager.getCourseService().sendTrainPlanStatus(5)
        }
        startPlay()
    }

    /**
     * Pauses quietly first, and a dialog that is already showing blocks a second one. from 0 goes
     * straight to finishTrainJudge; any other value asks for confirmation, where cancel goes on to
     * the finish check and confirm resumes training.
     */
    private fun finishTrain(from: Int) {
        pauseVideo(false, false)
        if (planTipDialog?.isShowing == true) return
        if (from == 0) {
            finishTrainJudge()
            return
        }
        planTipDialog = PlanTipDialog(
            this,
            getString(com.tormeria.commonui.R.string.course_tip_59),
            getString(com.tormeria.commonui.R.string.course_tip_60),
            getString(com.tormeria.commonui.R.string.course_tip_62),
            object : PlanTipDialog.OnPlanTipCallBack {
                override fun onCancel() {
                    finishTrainJudge()
                }

                override fun onSure() {
                    continueVideo(showAnim = true, writeData = true)
                }
            }
        )
        planTipDialog?.show()
    }

    /**
     * Training whose totalDuration is below the course's saveTimeLimit is not saved: status 6 is
     * sent, and the dialog's confirm closes the screen and posts the course id with the current
     * action's id (0 if the index is past the end). Otherwise status 8 is sent and saveTrain runs,
     * and its result arrives through savePlanResult.
     */
    private fun finishTrainJudge() {
        pauseVideo(false, false)
        if (mViewModel.trainBean.value?.totalDuration!! < courseDetailBean.saveTimeLimit) {
            ServiceManager.getCourseService().sendTrainPlanStatus(6)
            PlanTipDialog(
                this,
                getString(com.tormeria.commonui.R.string.course_tip_56),
                getString(com.tormeria.commonui.R.string.tip38),
                object : PlanTipDialog.OnPlanTipCallBack {
                    override fun onSure() {
                        finish()
                        val id = if (mCurPos < courseDetailBean.courseActionVOList.size) {
                            courseDetailBean.courseActionVOList[mCurPos].id
                        } else {
                            0
                        }
                        EventMgr.getTrainFinishEvent().post(Pair(courseId, id))
                    }
                }
            ).show()
            return
        }
        ServiceManager.getCourseService().sendTrainPlanStatus(8)
        mViewModel.saveTrain(mCurPos, 0)
    }

    /**
     * Pauses and reports status 3, then builds the share data. Finished training shares the action
     * count and the course name with the total time; mid-training shares totalDuration and
     * "name,index / total" for the current action. Heart rate is the device's last value, or 0
     * when the device is not connected.
     */
    private fun goToShare(finish: Boolean) {
        pauseVideo(false, true)
        val bean = courseDetailBean.courseActionVOList[mCurPos]
        val yearzz = if (finish) {
            courseDetailBean.courseActionVOList.size
        } else {
            mViewModel.trainBean.value!!.totalDuration
        }
        val name = if (finish) {
            courseDetailBean.name + "," + CommonUtil.convertSecond(mViewModel.trainBean.value!!.totalDuration) + " "
        } else {
            bean.name + "," + (mCurPos + 1) + " / " + courseDetailBean.courseActionVOList.size
        }
        val data = CourseSportShareBean(
            mProxy?.getProxyUrl(bean.video).toString(),
            mViewModel.getEncourageString(),
            name,
            if (finish) 1 else 0,
            yearzz,
            mViewModel.trainBean.value!!.calorie,
            if (ServiceManager.getDeviceService()
                    .isConnected()
            ) ServiceManager.getCourseService()
                .getTrainDeviceHeartData().value ?: 0 else 0,
            courseDetailBean.shareImg
        )
        CourseSportShareActivity.start(
            this,
            data
        )
    }
}
