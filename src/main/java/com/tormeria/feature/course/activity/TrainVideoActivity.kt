/*
 * Plays a course's training video in landscape and decides whether the finished session gets
 * saved. initData requests the course details, and the courseDetailsData observer prepares the
 * view model and calls startPlay. startPlay points the VideoView at the proxied URL of the first
 * action's video and registers this activity as a control component, so playback state and
 * progress callbacks come back here. Pausing, the stop dialog and playback completion all lead to
 * finishTrainJudge, which saves only when the trained duration reaches the course's limit. A save
 * result then triggers the savePlanResult observer, which finishes the activity.
 */
package com.tormeria.feature.course.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.SeekBar
import com.blankj.utilcode.util.ScreenUtils
import com.danikula.videocache.HttpProxyCacheServer
import com.tormeria.common.EventMgr
import com.tormeria.common.ProxyVideoCacheManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_COURSE
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_COURSE
import com.tormeria.feature.course.R
import com.tormeria.feature.course.databinding.ActivityTrainVideoBinding
import com.tormeria.feature.course.dialog.PlanTipDialog
import com.tormeria.feature.course.model.TrainVideoViewModel
import com.tormeria.feature.course.widget.VideoController
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView

class TrainVideoActivity : BaseActivity<TrainVideoViewModel, ActivityTrainVideoBinding>(),
    IControlComponent {
    /**
     * Read from the "id" extra, defaulting to 0, and used both to request details and to
     * initialise the view model.
     */
    private var courseId: Int = 0

    /**
     * Set by attach once startPlay registers this component; until then every seek-bar call on it
     * does nothing.
     */
    private var mControlWrapper: ControlWrapper? = null
    private val mProxy: HttpProxyCacheServer? by lazy { ProxyVideoCacheManager.getCourseProxy(this) }
    private val mVideoController: VideoController by lazy { VideoController(this) }
    /**
     * Inflated once in initViews, re-added after configuration changes, and released in onDestroy.
     */
    private var mVideoView: VideoView? = null

    //是否在后台运行
    private var isOnPause = false

    /**
     * Only the stop-confirmation dialog from finishTrain is kept here, so a repeated stop tap is
     * ignored while it shows and startPlay can dismiss it.
     */
    private var planTipDialog: PlanTipDialog? = null

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        courseId = intent.getIntExtra("id", 0)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // The root is passed only for layout params (attach is false), so the view has no parent
        // until it is added to frameLayout.
        mVideoView = LayoutInflater.from(this).inflate(
            R.layout.layout_video_view,
            mBinding.root as ViewGroup,
            false
        ) as VideoView
        mBinding.frameLayout.addView(mVideoView)
        initClickListener()
        mVideoView?.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT)
    }

    override fun initData() {
        super.initData()
        mViewModel.getCourseDetails(courseId)
    }

    /**
     * super is never called, so Back never closes the screen directly: with the pause overlay
     * showing it is ignored, otherwise it pauses and shows the overlay.
     */
    override fun onBackPressed() {
        if (mBinding.popStop.stopRoot.visibility == View.VISIBLE) {
            return
        }
        pauseVideo(true)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.courseDetailsData.observe(this) {
            // Training state must exist before playback, because setProgress and finishTrainJudge
            // read it.
            mViewModel.initData(it!!, courseId)
            startPlay()
        }

        // Any emission counts as a successful save, whatever its value.
        mViewModel.savePlanResult.observe(this) {
            EventMgr.getCourseChangeEvent().post(0)
            ServiceManager.getApService().completeTask(AP_TASK_FIRST_COURSE)
            ServiceManager.getApService().completeTask(AP_TASK_DIALY_COURSE)
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The video view must be detached from its old parent before setContentView, or adding it
        // again would fail because it already has a parent.
        mBinding.frameLayout.removeAllViews()
        setContentView(mBinding.root)
        mBinding.frameLayout.removeAllViews()
        mBinding.frameLayout.addView(mVideoView)
        // Listeners are bound again after the content view is reset.
        initClickListener()
    }

    override fun onPause() {
        super.onPause()
        isOnPause = true
        // Going to the background always pauses playback and shows the overlay.
        pauseVideo(true)
    }

    override fun onResume() {
        super.onResume()
        isOnPause = false
    }

    override fun onDestroy() {
        // The player is released before super so it does not outlive the activity.
        mVideoView?.release()
        super.onDestroy()
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    private fun initClickListener() {
        mBinding.back.setOnClickListener { onBackPressed() }
        mBinding.trainPause.setOnClickListener { pauseVideo(true) }
        mBinding.popStop.trainContinue.setOnClickListener { continueVideo() }
        mBinding.popStop.trainStop.setOnClickListener {
            closePopPause()
            finishTrain()
        }
        // This empty listener consumes taps on the overlay so they do not reach the controls
        // beneath it.
        mBinding.popStop.stopRoot.setOnClickListener { }

        mBinding.segmentProgressBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Progress updates stop during a drag so setProgress does not move the thumb under
                // the finger.
                mControlWrapper?.stopProgress()
                mControlWrapper?.stopFadeOut()
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Multiplying before dividing keeps integer precision, e.g. duration 600000 ms,
                // progress 25, max 100 gives 150000 ms.
                val newPosition = (mControlWrapper?.duration ?: 0L) * seekBar.progress /
                        mBinding.segmentProgressBar.max
                mControlWrapper?.seekTo(newPosition)
                // 重新开始更新进度
                mControlWrapper?.startProgress()
                mControlWrapper?.startFadeOut()
            }
        })
    }

    private fun startPlay() {
        val data = mViewModel.courseDetailsData.value ?: return
        // With an empty action list nothing plays.
        if (data.courseActionVOList.size <= 0) return
        planTipDialog?.dismiss()
        val mVideoView = this.mVideoView
        // Releasing first lets a repeated details emission restart playback from a fresh state.
        mVideoView?.release()
        val bean = data.courseActionVOList[0]
        // A null first action leaves the URL null.
        val playUrl = bean?.let { mProxy?.getProxyUrl(it.video) }
        LogUtils.i(TAG, "playUrl = $playUrl")
        mVideoView?.setUrl(playUrl)
        // Registering here is what makes attach, the state callbacks and setProgress reach this
        // activity.
        mVideoController.addControlComponent(this, true)
        mVideoController.setDoubleTapTogglePlayEnabled(false)
        mVideoView?.setVideoController(mVideoController)
        mVideoView?.start()
        showView()
    }

    /**
     * 暂停播放器
     */
    private fun pauseVideo(showAnim: Boolean) {
        // The view model is marked paused here and cleared again on STATE_PLAYING.
        mViewModel.setPause(true)
        mVideoView?.pause()
        if (showAnim) showPopPause()
    }

    private fun showPopPause() {
        mBinding.popStop.stopRoot.visibility = View.VISIBLE
        // The encouragement text is fetched again every time the overlay opens.
        mBinding.popStop.trainPauseTip.text = mViewModel.getEncourageString()
    }

    private fun closePopPause() {
        mBinding.popStop.stopRoot.visibility = View.INVISIBLE
    }

    /**
     * 播放器继续播放
     */
    private fun continueVideo() {
        // After resume, the STATE_PLAYING callback restores the icon, progress updates and hidden
        // chrome.
        mVideoView?.resume()
        closePopPause()
    }

    private fun hideView() {
        // Both hideView and showView change visibility only in landscape.
        if (ScreenUtils.isLandscape()) {
            mBinding.back.visibility = View.INVISIBLE
            mBinding.shadowBottom.visibility = View.INVISIBLE
            mBinding.shadowTop.visibility = View.INVISIBLE
        }
    }

    private fun showView() {
        if (ScreenUtils.isLandscape()) {
            mBinding.back.visibility = View.VISIBLE
            mBinding.shadowBottom.visibility = View.VISIBLE
            mBinding.shadowTop.visibility = View.VISIBLE
        }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    /**
     * Returning null means the component adds no view and only listens for callbacks.
     */
    override fun getView(): View? {
        return null
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        LogUtils.d(TAG, "onVisibilityChanged==isVisible: $isVisible")
        if (isVisible) {
            showView()
        } else {
            hideView()
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
    }

    override fun onPlayStateChanged(playState: Int) {
        LogUtils.d(TAG, "onPlayStateChanged: $playState")
        when (playState) {
            VideoView.STATE_IDLE -> {
            }
            VideoView.STATE_PLAYING -> {
                mBinding.trainPause.setImageResource(com.tormeria.commonui.R.drawable.ic_train_pause)
                // Restarting the controller's progress ticks here drives setProgress during
                // playback.
                mControlWrapper!!.startProgress()
                hideView()
                mViewModel.setPause(false)
            }

            VideoView.STATE_PAUSED -> {
                // Any pause, including one started by the player itself, shows the overlay.
                pauseVideo(true)
                mBinding.trainPause.setImageResource(com.tormeria.commonui.R.drawable.ic_train_play)
            }
            VideoView.STATE_PREPARING -> {
            }
            VideoView.STATE_PREPARED -> {
            }
            VideoView.STATE_ERROR -> {
            }
            VideoView.STATE_BUFFERING -> {
            }
            VideoView.STATE_BUFFERED -> {
            }
            // A completed video goes straight to the save decision.
            VideoView.STATE_PLAYBACK_COMPLETED -> {
                mViewModel.setPause(true)
                finishTrainJudge()
            }
            VideoView.STATE_START_ABORT -> {
            }
        }
    }

    override fun setProgress(duration: Int, position: Int) {
        LogUtils.i(TAG, "setProgress:duration:$duration  position:$position")
        // Example: position 45000, duration 60000 gives 75; with duration 0, NaN becomes 0 and
        // Infinity becomes Int.MAX_VALUE, which the clamp turns into 100.
        val progress = (position * 1.0f / duration * 100).toInt()
        var realProgress = 0
        realProgress = if (progress <= 100) {
            if (progress < 0) 0 else progress
        } else {
            100
        }
        mBinding.segmentProgressBar.progress = realProgress
        mBinding.durationDesc.text =
            (CommonUtil.convertMinuteSecond(position / 1000) + " / "
                    + CommonUtil.convertMinuteSecond(duration / 1000))
        // The kcal figure is recalculated on every progress tick.
        mViewModel.calculateKcal()
    }

    override fun onLockStateChanged(isLocked: Boolean) {
    }

    private fun finishTrain() {
        // No overlay is shown because the stop button has just closed it and the dialog takes its
        // place.
        pauseVideo(false)
        planTipDialog?.run {
            if (isShowing) {
                return
            }
        }
        planTipDialog = PlanTipDialog(
            this,
            getString(com.tormeria.commonui.R.string.course_tip_59),
            getString(com.tormeria.commonui.R.string.course_tip_60),
            getString(com.tormeria.commonui.R.string.course_tip_62),
            object : PlanTipDialog.OnPlanTipCallBack {
                // Cancel ends the training and confirm resumes it, as written.
                override fun onCancel() {
                    finishTrainJudge()
                }

                override fun onSure() {
                    continueVideo()
                }
            }).apply {
            show()
        }
    }

    private fun finishTrainJudge() {
        pauseVideo(false)

        // Example: a totalDuration of 90 against a saveTimeLimit of 120 skips saving; a missing
        // limit counts as 0, so the session is always saved.
        if (mViewModel.trainBean.value?.totalDuration!! < (mViewModel.courseDetailsData.value?.saveTimeLimit
                ?: 0)
        ) {//如果没有达到保存的时长，不保存
            // Showing a dialog on a finishing or destroyed activity can fail with a bad window
            // token.
            if (!isFinishing && !isDestroyed) {
                PlanTipDialog(this,
                    getString(com.tormeria.commonui.R.string.course_tip_56),
                    getString(com.tormeria.commonui.R.string.tip38),
                    object : PlanTipDialog.OnPlanTipCallBack {
                        override fun onSure() {
                            finish()
                        }
                    }).apply {
                    show()
                }
            }
            return
        }
        // The result comes back through savePlanResult, which posts the event, completes both
        // tasks and finishes.
        mViewModel.saveTrain(0, 1)
    }
}
