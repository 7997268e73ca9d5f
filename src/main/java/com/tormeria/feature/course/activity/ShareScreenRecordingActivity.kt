/*
 * Shows a workout share card over a course video, plays that video, and can record the screen
 * while it plays to produce a shareable clip. A save tap creates a recorder and asks for capture
 * permission. The permission result hides the buttons, restarts the video and starts recording.
 * When the video completes, recording stops, and the recorder's completion callback asks the view
 * model to mux the recording with the course video; muxerResult then shares the file. During
 * playback, progress callbacks scale the duration and kcal figures, and a timer varies the
 * heart-rate figure while recording.
 */
package com.tormeria.feature.course.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.king.zxing.util.CodeUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.course.CourseSportShareBean
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.course.databinding.ActivityShareScreenRecordingBinding
import com.tormeria.feature.course.model.ShareScreenRecordingViewModel
import com.tormeria.feature.course.widget.VideoController
import com.tormeria.module.record.HBRecorder
import com.tormeria.module.record.HBRecorderListener
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent

//屏幕录制

class ShareScreenRecordingActivity :
    BaseActivity<ShareScreenRecordingViewModel, ActivityShareScreenRecordingBinding>() {

    /**
     * The starting intent must carry a CourseSportShareBean under "bean"; the non-null cast throws
     * on first access otherwise.
     */
    private val bean by lazy {
        intent?.getSerializableExtra("bean") as CourseSportShareBean
    }

    /**
     * Stays null until the first save tap, and a new instance replaces it on each later tap;
     * pause, resume and stop are no-ops while it is null.
     */
    private var hbRecorder: HBRecorder? = null
    /**
     * Assigned in iControlComponent.attach once the controller is set on the video view, and used
     * in the playing state to start progress callbacks.
     */
    private var mControlWrapper: ControlWrapper? = null

    override fun initData() {
        // The URL arrives asynchronously through downloadUrlResult, observed in addObserve.
        mViewModel.downloadUrl()
    }

    override fun addObserve() {
        // Null results are ignored, so the QR image stays empty.
        mViewModel.downloadUrlResult.observe(this) {
            it?.let { url -> showQrCode(url) }
        }
        mViewModel.muxerResult.observe(this) {
            // Emits after mux is requested from HBRecorderOnComplete.
            ShareUtils.shareFile(this, it)
        }
    }

    private fun showQrCode(url: String) {
        // The QR bitmap side is 80dp converted to pixels for this device.
        val qrCodeImg = CodeUtils.createQRCode(url, SizeUtils.dp2px(80f))
        mBinding.ivQr.setImageBitmap(qrCodeImg)
    }

    override fun onPause() {
        super.onPause()
        mBinding.videoView.pause()
    }

    override fun onDestroy() {
        // The player is released and recording stopped before the heart-rate timer is cancelled
        // and super runs, so no callback touches views of a destroyed activity.
        mBinding.videoView.release()
        stopScreenRecording()
        rxTimerUtil.cancel()
        super.onDestroy()
    }

    /**
     * Registered in a property initializer so registration happens during construction, before the
     * activity starts, as the Activity Result API requires.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_CANCELED) {
                // A refused capture permission shows a tip, and the screen closes when it is
                // dismissed.
                CommonTipDialog.showPermissionsTip(this) {
                    finish()
                }
            } else {
                // A non-cancelled result is assumed to carry the projection intent.
                onScreenCaptureAllowed(result.resultCode, result.data!!)
            }
        }

    private fun initHBRecorder() {
        hbRecorder = HBRecorder(this, hbRecorderListener)
        // The output folder set here is where filePath points when the completion callback checks
        // for the file.
        hbRecorder?.apply {
            //Customise Video Settings
            //Video Encoder
            setVideoEncoder("H264")
            //Audio Bitrate
            setAudioBitrate(128000)
            //Audio Sampling Rate
            setAudioSamplingRate(44100)
            //Low quality
            recordHDVideo(false)
            //Disable audio
            isAudioEnabled(false)
            //File Path
            setOutputPath(AppPath.getTrainVideoCache())
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        ImageUtil.load(mBinding.ivBg, bean.shareImg)
        // Shows the current moment, not the workout time, e.g. "2024-05-01 18:30" in this pattern.
        mBinding.tvTime.text = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"))
        val userInfoBean = UserDao.getUser()
        ImageUtil.loadImageWithCircleCrop(mBinding.ivHead, userInfoBean.avatar)
        mBinding.tvUserName.text = userInfoBean.nickname
        mBinding.btnPlay.setOnClickListener {
            play()
        }
        mBinding.btnBack.setOnClickListener {
            finish()
        }
        mBinding.btnSave.setOnClickListener {
            startScreenRecording()
        }
        setSpan()
        initVideoView()
    }

    private fun play() {
        // The play button toggles; a completed video is replayed from the start instead of
        // started.
        if (mBinding.videoView.isPlaying) {
            mBinding.videoView.pause()
        } else {
            // 5: playback completed
            if (mBinding.videoView.currentPlayState == 5) {
                mBinding.videoView.replay(true)
            } else {
                mBinding.videoView.start()
            }
        }
    }

    /**
     * 设置动作
     */
    private fun setSpan() {
        // actionName must have at least two comma-separated parts; the first is drawn white and
        // the second orange, and any further parts are ignored.
        val list = bean.actionName.split(",")
        SpanUtils.with(mBinding.tvActionName)
            .append(list[0]).setForegroundColor(resources.getColor(R.color.color_ffffff))
            .append(list[1]).setForegroundColor(resources.getColor(R.color.color_F96623))
            .create()

        // For actionType 0, actionCount is formatted by convertSecond as a time; otherwise it is
        // shown as a plain count followed by a unit string.
        val duration = if (bean.actionType == 0) {
            CommonUtil.convertSecond(bean.actionCount)
        } else {
            "${bean.actionCount}"
        }
        setSpanWithDuration(duration)

        // Non-positive kcal shows "--", and decimals are truncated, e.g. 45.8 gives "45".
        val kcal = if (bean.kcal <= 0) "--" else "${bean.kcal.toInt()}"
        setSpanWithKcal(kcal)

        // Null or non-positive heart rate both show "--".
        val heart = bean.heartRate?.run {
            if (this > 0) toString() else "--"
        } ?: "--"
        setSpanWithHeart(heart)
    }

    /**
     * Called once from setSpan and again on every progress tick, so the whole span and icon are
     * rebuilt each time.
     */
    private fun setSpanWithDuration(text: String) {
        SpanUtils.with(mBinding.tvDuration)
            .append(text)
            .setForegroundColor(resources.getColor(R.color.color_333333))
            .append(if (bean.actionType == 0) "" else getString(R.string.course_tip_33))
            .setForegroundColor(resources.getColor(R.color.color_999999))
            .setFontSize(10, true).create()
        mBinding.tipDuration.setText(if (bean.actionType == 0) R.string.home_shichang else R.string.course_tip_34)
        val drawableResId = if (bean.actionType == 0) R.drawable.ic_duration else R.drawable.ic_course_share_action
        val drawable = ContextCompat.getDrawable(this, drawableResId)!!
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its intrinsic minimum size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mBinding.tipDuration.setCompoundDrawables(drawable, null, null, null)
    }

    private fun setSpanWithKcal(text: String) {
        SpanUtils.with(mBinding.tvKcal)
            .append(text)
            .setForegroundColor(resources.getColor(R.color.color_333333))
            .append(getString(R.string.course_tip_14))
            .setForegroundColor(resources.getColor(R.color.color_999999))
            .setFontSize(10, true).create()
    }


    /**
     * Also driven by the heart-rate timer while recording.
     */
    private fun setSpanWithHeart(text: String) {
        SpanUtils.with(mBinding.tvHeart)
            .append(text)
            .setForegroundColor(resources.getColor(R.color.color_333333))
            .append(getString(R.string.course_tip_15))
            .setForegroundColor(resources.getColor(R.color.color_999999))
            .setFontSize(10, true).create()
    }

    private fun initVideoView() {
        val controller = VideoController(this)
        // Registers the component below so the controller passes it play-state and progress
        // callbacks.
        controller.addControlComponent(iControlComponent, true)
        mBinding.videoView.setVideoController(controller)
        mBinding.videoView.setScreenScaleType(5)
        mBinding.videoView.setUrl(bean.videoUrl)
    }


    /**
     * Provides no view of its own; it only listens for play state and progress.
     */
    private val iControlComponent = object : IControlComponent {
        override fun getView(): View? {
            return null;
        }

        override fun attach(controlWrapper: ControlWrapper) {
            mControlWrapper = controlWrapper
        }

        override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {

        }

        override fun onPlayerStateChanged(playerState: Int) {

        }

        override fun onPlayStateChanged(playState: Int) {
            showViewByState(playState)
        }

        override fun setProgress(duration: Int, position: Int) {
            // Zero position over zero duration yields NaN, which both branches below test before
            // scaling.
            val percent = position / duration.toDouble() * 100
            if (bean.actionType == 0){
                if (!percent.isNaN()) {
                    // Example: position 15000 of 60000 gives 25 percent, so an actionCount of 120
                    // shows 30.
                    val timestamp = (bean.actionCount * percent / 100).toInt()
                    val text = CommonUtil.convertSecond(timestamp)
                    setSpanWithDuration(text)
                }else{
                    // Without a valid percent the full value is shown instead of a partial one.
                    val text = CommonUtil.convertSecond(bean.actionCount)
                    setSpanWithDuration(text)
                }
            }

            // Kcal counts up with playback only when positive, e.g. 200 at 25 percent shows "50";
            // otherwise the "--" from setSpan stays.
            if (bean.kcal > 0 && !percent.isNaN()){
                val kcal = (bean.kcal * percent / 100).toInt().toString()
                setSpanWithKcal(kcal)
            }


        }

        override fun onLockStateChanged(isLocked: Boolean) {

        }

    }


    private fun showViewByState(state: Int) {
        LogUtils.i(TAG, "onPlayStateChanged: $state")
        // Prepared and completed are mirror states: the stats card appears while the video runs,
        // and the slogan and action name return at the end.
        when (state) {
            // prepared
            2 -> {
                mBinding.tvSlogan.visibility = View.INVISIBLE
                mBinding.tvActionName.visibility = View.INVISIBLE
                mBinding.cardView.visibility = View.VISIBLE
            }
            // playing
            3 -> {
                // Progress callbacks start only once playback actually begins, which drives
                // setProgress above.
                mControlWrapper?.startProgress()
                mBinding.btnPlay.setImageResource(R.drawable.ic_course_video_pause)
            }
            // paused
            4 -> {
                mBinding.btnPlay.visibility = View.VISIBLE
                mBinding.btnPlay.setImageResource(R.drawable.ic_course_video_play)
            }
            // playback completed
            5 -> {
                mBinding.btnPlay.visibility = View.VISIBLE
                mBinding.btnPlay.setImageResource(R.drawable.ic_course_video_play)
                mBinding.tvSlogan.visibility = View.VISIBLE
                mBinding.tvActionName.visibility = View.VISIBLE
                mBinding.cardView.visibility = View.INVISIBLE
                mBinding.btnPlay.setImageResource(R.drawable.ic_course_video_play)
                // Reaching the end of the video ends a recording started in
                // onScreenCaptureAllowed, so the clip covers one playthrough.
                stopScreenRecording()
            }
        }
    }


    private fun startScreenRecording() {
        // A new recorder is created on every save tap, before the capture permission is requested.
        // onScreenCaptureAllowed relies on it being non-null.
        initHBRecorder()
        // The system capture intent shows the platform consent prompt, and its result returns to
        // activityResultLauncher.
        val mediaProjectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val permissionIntent = mediaProjectionManager.createScreenCaptureIntent()
        activityResultLauncher.launch(permissionIntent)
    }

    private fun onScreenCaptureAllowed(resultCode: Int, data: Intent) {
        // The player is released and then restarted through play(), which no longer sees it
        // playing and so starts it again for the recording.
        mBinding.videoView.release()
        mBinding.btnPlay.callOnClick()
        // The buttons are hidden while recording so they stay out of the captured frames; the
        // recorder callbacks show them again.
        mBinding.btnBack.visibility = View.INVISIBLE
        mBinding.btnPlay.visibility = View.INVISIBLE
        mBinding.btnSave.visibility = View.INVISIBLE
        // Depends on initHBRecorder having run in startScreenRecording before the permission
        // request.
        hbRecorder!!.startScreenRecording(data, resultCode)
        // The analytics event depends on actionType, matching the duration and count display
        // modes.
        if (bean.actionType == 0){
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_TRAINING_VIDEO_SHARE)
        }else{
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_TRAIN_END_VIDEO_SHARE)
        }
    }

    private fun pauseScreenRecording() {
        hbRecorder?.pauseScreenRecording()
    }

    private fun resumeScreenRecording() {
        hbRecorder?.resumeScreenRecording()
    }

    private fun stopScreenRecording() {
        hbRecorder?.stopScreenRecording()
    }


    private val hbRecorderListener = object : HBRecorderListener {
        override fun HBRecorderOnStart() {
            LogUtils.i(TAG, "HBRecorder Start")
            // Heart-rate variation starts only once recording has started, so it appears in the
            // clip.
            showHeart()
        }

        override fun HBRecorderOnComplete() {
            LogUtils.i(TAG, "HBRecorder Complete")
            // The timer is cancelled before the isFinishing check, so it stops even when the UI is
            // not restored.
            rxTimerUtil.cancel()
            if (isFinishing) return
            mBinding.btnBack.visibility = View.VISIBLE
            mBinding.btnPlay.visibility = View.VISIBLE
            mBinding.btnSave.visibility = View.VISIBLE
            LogUtils.i(TAG, "filePath：${hbRecorder?.filePath}")
            // If no file was written, a toast is shown and nothing is muxed.
            if (!FileUtils.isFileExists(hbRecorder?.filePath)) {
                ToastUtils.showShort(R.string.course_tip_35)
                return
            }
            val bgVideo = Uri.parse(bean.videoUrl).path
            bgVideo?.run {
                mViewModel.mux(hbRecorder!!.filePath, bgVideo)
            }

        }

        // Errors only restore the buttons, and no mux is attempted.
        override fun HBRecorderOnError(errorCode: Int, reason: String?) {
            LogUtils.e(TAG, "HBRecorder Error errorCode" + errorCode + "reason:" + reason)
            if (isFinishing) return
            mBinding.btnBack.visibility = View.VISIBLE
            mBinding.btnPlay.visibility = View.VISIBLE
            mBinding.btnSave.visibility = View.VISIBLE
        }
    }

    /**
     * Shared by showHeart, HBRecorderOnComplete and onDestroy, which all use the same timer
     * instance.
     */
    private val rxTimerUtil = RxTimerUtil()


    private fun showHeart() {
        bean.heartRate?.run {
            if (this > 0) {
                // Runs only for a positive heart rate and repeats with a period of 3 * 1000 until
                // cancelled.
                rxTimerUtil.interval(10, 3 * 1000) {
                    val start = bean.heartRate!! - 5
                    val end = bean.heartRate!! + 5
                    // The range is inclusive, so a heart rate of 120 shows a random value from 115
                    // to 125.
                    val heart = (start..end).random()
                    setSpanWithHeart(heart.toString())
                }
            }
        }
    }

}
