package com.tormeria.feature.wkvideo.livecut

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.media3.common.Player
import com.blankj.utilcode.util.NetworkUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.network.entity.video.VideoPage
import com.tormeria.common.temp.VideoActionBean
import com.tormeria.common.temp.VideoActionData
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.ExoPlayerImpl
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.activity.PlayRangeActivity
import com.tormeria.feature.wkvideo.bean.RangePlayArgs
import com.tormeria.feature.wkvideo.databinding.FragmentLivecutVideoBinding
import com.tormeria.feature.wkvideo.util.ApproveFollowUtils
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import java.util.Timer

class LiveCutVideoFragment :
    BaseFragment<WKVideoViewModel, FragmentLivecutVideoBinding>() {

    private var isInit = false
    private var isPause = false
    private var title: String = ""
    private var isFollow: Boolean = false
    private var startPosition: Long = 0
    private var realPlayTime: Long = 0
    private var currentRatio = 1f
    var entity: VideoEntity? = null
    private val handler = Handler(Looper.getMainLooper())
    private val playSateHandler = Handler(Looper.getMainLooper())
    private val videoIdToTimerMap: MutableMap<String, Timer> = mutableMapOf()
    private var isPlayingForVideoId: MutableMap<String, Boolean> = mutableMapOf()

    /// 获取播放进度
    private val progressTask = Runnable { computeProgress() }

    // 检测网络恢复Task
    private val netAvailableRunnable = Runnable { checkNetwork() }

    private var isLand = false

    private val listener = object : Player.Listener {}

    private val hideAll = Runnable {
        clickToShowAndHide(false)
    }

    private val hideSpeedHint = Runnable {
        mBinding.tvTipHint.visibility = View.GONE
    }

    private var getProgressDelay: Long = 0

    /// 计算进度
    private fun computeProgress() {
        // Returning here also skips the re-post at the end, so the 50 ms polling loop stops
        // whenever playback is not running and has to be started again from outside.
        if (ExoPlayerImpl.exoPlayer.isPlaying.not()) return
        ExoPlayerImpl.exoPlayer.currentPosition.let {
            mBinding.seekBar.progress = it.toInt()
            mBinding.seekBar2.progress = it.toInt()
            if (ApproveFollowUtils.shouldShow && !isLand && !isFollow) {
                // Seconds watched in this session, e.g. position 12500 ms gives 12, with
                // startPosition 3 and realPlayTime 0 that is 9, which is past the 8 second mark.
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
        // Removing first keeps at most one pending progressTask, so the view is refreshed every 50
        // ms and not at a growing rate.
        handler.removeCallbacks(progressTask)
        handler.postDelayed(progressTask, 50)
    }

    private fun startPlayCollects(videoPage: VideoPage) {
        val videoList = ArrayList<VideoEntity>()
        // The page records are copied into an ArrayList to build the parcelable args.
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

    override fun onDestroy() {
        super.onDestroy()
        WKVideoEventMgr.followEvent.unsubscribe(this)
        WKVideoEventMgr.collectEvent.unsubscribe(this)
        WKVideoEventMgr.likeEvent.unsubscribe(this)
        WKVideoEventMgr.pauseEvent.unsubscribe(this)
        EventMgr.recordEvent.unsubscribe(this)
        // Clearing both handlers stops queued runnables from touching mBinding after the fragment
        // is gone.
        handler.removeCallbacksAndMessages(null)
        playSateHandler.removeCallbacksAndMessages(null)
        // 停止所有Timer
        videoIdToTimerMap.values.forEach { it.cancel() }
        videoIdToTimerMap.clear()
        isPlayingForVideoId.clear()

        // The share dialogs are only touched once isInit is set.
        if (isInit) {
            if (videoShareDialog.isShowing) {
                videoShareDialog.dismiss()
            }
            if (videoThumbnailShareDialog.isShowing) {
                videoThumbnailShareDialog.dismiss()
            }
        }

    }

    private fun checkNetwork() {

        if (isPause) {
            return
        }
        // 网络不可用
        if (!NetworkUtils.isConnected()) {
            // While offline, retry every 2 seconds, and keep a single pending check. The loop ends
            // as soon as isPause is set.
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

        // The position is read before loadVideo so the reloaded source can seek back to where
        // playback was.
        val lastProgress = ExoPlayerImpl.exoPlayer.currentPosition
        ExoPlayerImpl.loadVideo(entity!!, listener, "reconnect")

        ExoPlayerImpl.exoPlayer.seekTo(lastProgress)
    }


    private fun initForLandScape() {
        if (!checkInit()) return
        isLand = 6 == requireActivity().requestedOrientation

        if (isLand) {
            // A layout without the landscape views falls back to portrait mode. The `!!` on
            // landscape views below depend on this check.
            mBinding.tvLandTitle ?: let { isLand = false;return }
            mBinding.llInfo.visibility = View.GONE
            mBinding.tvLandTitle!!.text = title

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

            mBinding.tvLandSpeed!!.setOnClickListener {
                if (mBinding.lvSpeedContainer!!.visibility == View.GONE) {
                    getSpeedItems().forEach {
                        // Items are matched by text, e.g. currentRatio 1.5f matches a label
                        // containing "1.5", and 1f matches "1.0".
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

            val speedItemListener: View.OnClickListener = View.OnClickListener {
                playSateHandler.removeCallbacks(hideSpeedHint)
                // Each speed item carries its speed as a tag string that must parse as a float.
                val selectSpeed = it.tag.toString() // 数值
                ExoPlayerImpl.exoPlayer.setPlaybackSpeed(selectSpeed.toFloat())
                // The ratio is read back from the player, so currentRatio holds the speed actually
                // applied.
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
                // tv_speed_4 puts the default label back and shows no hint toast.
                if (R.id.tv_speed_4 == it.id) {
                    mBinding.tvLandSpeed?.text = getContext().getString(com.tormeria.commonui.R.string.video_ratio_text)
                } else {
                    mBinding.tvTipHint.visibility = View.VISIBLE
                    playSateHandler.postDelayed(hideSpeedHint, 3000)
                    mBinding.tvLandSpeed?.text = (it as TextView).text
                }
                // The container is visible at this point, so this click closes it and restarts the
                // auto-hide timer.
                mBinding.tvLandSpeed!!.callOnClick()
            }
            getSpeedItems().forEach {
                it?.setOnClickListener(speedItemListener)
            }

        }
    }

    private fun hideTouchViewLand() {
        if (isLand) {
            mBinding.clPusher.visibility = View.GONE
            mBinding.clCollection.visibility = View.GONE
            mBinding.llInfo.visibility = View.GONE
            autoHideController()
        }
    }

    private fun showTouchViewLand() {
        if (isLand) {
            // Controls that are showing get hidden, and any pending auto-hide is cancelled.
            if (mBinding.seekBar.visibility == View.VISIBLE) {
                clickToShowAndHide(false)
            }
            playSateHandler.removeCallbacks(hideAll)
        }
    }

    private fun computeProgressLand(cur: Long) {
        if (!isLand) return
        mBinding.tvCurTime!!.text = CommonUtil.convertMinuteSecond((cur / 1000).toInt())
    }

    private fun clickToShowAndHide(show: Boolean) {
        if (show) {
            getLandControllers().apply {
                forEach { it!!.visibility = View.VISIBLE }
                // The fade-in starts from alpha 0, which the hide branch sets, and lasts 800 ms.
                forEach { it!!.animate().setDuration(800).alpha(1.0f).start() }

            }
            autoHideController()
        } else {
            getLandControllers().apply {
                forEach { it!!.visibility = View.GONE }
                forEach { it!!.alpha = 0.0f }
            }
        }
        // The speed menu is closed whether the controls are shown or hidden.
        mBinding.lvSpeedContainer!!.visibility = View.GONE
    }

    private fun longPressFast() {
        // currentRatio is left unchanged so recoveryLongPress can restore the speed in use before
        // the long press.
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

    private fun autoHideController() {
        // Each call restarts the 3 second countdown before the landscape controls are hidden.
        playSateHandler.removeCallbacks(hideAll)
        playSateHandler.postDelayed(hideAll, 3000)
    }

    /**
     * Without an argument the label comes from currentRatio, e.g. 1.5f is reported as "1.5X".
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

    private fun reportActionData(action: String) {
        VideoActionData.updateData(
            VideoActionBean(
                vid = entity?.itemId, action = action,
                duration = ExoPlayerImpl.exoPlayer.currentPosition.toString()
            )
        )
    }

    private fun startBiEvent() {
        // The delay applies to the first call only. It is reset to 0 afterwards, so later calls
        // post with no delay.
        handler.postDelayed({
            startBi()
            getProgressDelay = 0
        }, getProgressDelay)
    }

    companion object {
        var enableFullandSpeed = false
    }
}
