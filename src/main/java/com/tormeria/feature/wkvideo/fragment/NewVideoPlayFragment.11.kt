package com.tormeria.feature.wkvideo.fragment

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.media3.common.Player
import com.blankj.utilcode.util.NetworkUtils
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.temp.VideoActionBean
import com.tormeria.common.temp.VideoActionData
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.feature.wkvideo.ExoPlayerImpl
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.databinding.NewFragmentVideoPlayBinding

class NewVideoPlayFragment :
    BaseFragment<WKVideoViewModel, NewFragmentVideoPlayBinding>() {

    var entity: VideoEntity? = null
    private var currentRatio: Float = 1.0f
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val playSateHandler: Handler = Handler(Looper.getMainLooper())
    private val netAvailableRunnable = Runnable { checkNetwork() }
    private var getProgressDelay: Long = 0L
    private val listener: Player.Listener = object : Player.Listener {}

    private var isLand: Boolean = false
    private var isPause: Boolean = false
    private var title: String = ""

    private fun checkNetwork() {
        // While paused, the retry loop stops and does not reschedule itself.
        if (isPause) return
        if (!NetworkUtils.isConnected()) {
            // retry until the network comes back
            playSateHandler.removeCallbacks(netAvailableRunnable)
            playSateHandler.postDelayed(
                netAvailableRunnable,
                2000
            )
        } else {
            // Reload only when optimized playback is off, another item is loaded, or the player
            // asks for it; otherwise resume the current media.
            if (!ExoPlayerImpl.isPlaybackOptimizeEnabled()
                || !ExoPlayerImpl.isCurrentMedia(entity)
                || ExoPlayerImpl.needsReload()
            ) {
                // The position is read before loadVideo so the reloaded media can seek back to it
                // and resume where it was.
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
            isLand = 6 == requireActivity().requestedOrientation
            if (isLand) {
                // the landscape views only exist in the landscape layout
                if (getMBinding().tvLandTitle == null) {
                    // Clearing isLand makes every landscape helper below return early.
                    isLand = false
                    return
                }
                getMBinding().llInfo.visibility = View.GONE
                getMBinding().tvLandTitle!!.text = title
                // Both play buttons share this listener, and each tap restarts the auto-hide
                // timer.
                View.OnClickListener {
                    if (ExoPlayerImpl.getExoPlayer().isPlaying) {
                        ExoPlayerImpl.getExoPlayer().pause()
                    } else {
                        ExoPlayerImpl.getExoPlayer().play()
                    }
                    autoHideController()
                }.run {
                    getMBinding().ivPlay.setOnClickListener(this)
                    getMBinding().ivLandPlay2!!.setOnClickListener(this)
                }
                getMBinding().lvLandFunction!!.visibility = View.GONE
                getMBinding().rlLandContainer!!.visibility = View.GONE
                getMBinding().clCollection.visibility = View.GONE
                getMBinding().ivBackPre!!.setOnClickListener {
                    requireActivity().finish()
                }
                getMBinding().tvLandSpeed!!.setOnClickListener {
                    getMBinding().lvSpeedContainer!!.run {
                        if (this.visibility == View.GONE) {
                            speedItems.forEach {
                                // Items whose text contains currentRatio.toString() are
                                // highlighted; 1.5f matches text containing "1.5", and 1.0f needs
                                // "1.0".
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
                View.OnClickListener {
                    // A pending hide is cancelled so the new hint stays for a full 3000 ms.
                    playSateHandler.removeCallbacks(hideSpeedHint)
                    ExoPlayerImpl.getExoPlayer()
                        .setPlaybackSpeed("${it.tag}".toFloat())
                    // The speed is read back from the player, not taken from the tag.
                    currentRatio = ExoPlayerImpl.getExoPlayer().playbackParameters.speed
                    reportSwitchSpeed()
                    speedItems.forEach { ratio ->
                        if (ratio == it) {
                            getMBinding().tvTipHint.text = getContext()!!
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
                    // tv_speed_4 restores the generic label and shows no hint; other items show
                    // the hint and copy their own text to the label.
                    if (it.id == com.tormeria.feature.wkvideo.R.id.tv_speed_4) {
                        getMBinding().tvLandSpeed?.text =
                            getContext()!!.getString(com.tormeria.commonui.R.string.video_ratio_text)
                    } else {
                        getMBinding().tvTipHint.visibility = View.VISIBLE
                        playSateHandler.postDelayed(hideSpeedHint, 3000)
                        getMBinding().tvLandSpeed?.text = (it as TextView).text
                    }
                    // The container was open when the item was tapped, so this closes it and
                    // restarts auto-hide.
                    getMBinding().tvLandSpeed!!.callOnClick()
                }.apply {
                    speedItems.forEach { it?.setOnClickListener(this) }
                }

            }
        }
    }

    private val hideAll = Runnable {
        clickToShowAndHide(false)
    }

    private val hideSpeedHint = Runnable {
        getMBinding().tvTipHint.visibility = View.GONE
    }

    private fun hideTouchViewLand() {
        if (!isLand) return
        getMBinding().clPusher.visibility = View.GONE
        getMBinding().clCollection.visibility = View.GONE
        getMBinding().llInfo.visibility = View.GONE
        autoHideController()
    }

    private fun showTouchViewLand() {
        if (!isLand) return
        // The controllers are hidden only if they are showing, and no auto-hide stays pending.
        if (getMBinding().seekBar.visibility == View.VISIBLE) {
            clickToShowAndHide(false)
        }
        playSateHandler.removeCallbacks(hideAll)
    }

    private fun computeProgressLand(cur: Long) {
        if (!isLand) return
        // Milliseconds to whole seconds; 95500 becomes 95.
        getMBinding().tvCurTime!!.text = CommonUtil.convertMinuteSecond((cur / 1000).toInt())
    }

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
                // Alpha is reset to 0 so the next show fades in from 0 to 1 over 800 ms.
                it.alpha = 0.0f
            }
        }
        // The speed list is closed whether the controllers are shown or hidden.
        getMBinding().lvSpeedContainer!!.visibility = View.GONE
    }

    private fun longPressFast() {
        // currentRatio is left unchanged so recoveryLongPress can restore the chosen speed.
        ExoPlayerImpl.getExoPlayer().setPlaybackSpeed(2.0f)
        ExoPlayerImpl.getExoPlayer().play()
        getMBinding().tvTipHint.text = getContext()!!
            .getString(com.tormeria.commonui.R.string.video_ratio_hint_text)
            .format(getContext()!!.getString(com.tormeria.commonui.R.string.video_ratio_2_0x))
        getMBinding().tvTipHint.visibility = View.VISIBLE
        getMBinding().clPusher.visibility = View.GONE
        getMBinding().clCollection.visibility = View.GONE
        getMBinding().llInfo.visibility = View.GONE
        reportSwitchSpeed("2.0X")
    }

    private fun recoveryLongPress() {
        ExoPlayerImpl.getExoPlayer().setPlaybackSpeed(currentRatio)
        getMBinding().tvTipHint.visibility = View.GONE
        // In landscape, the portrait info views stay hidden.
        if (!isLand) {
            getMBinding().clPusher.visibility = View.VISIBLE
            getMBinding().clCollection.visibility =
                if (TextUtils.isEmpty(entity!!.categoryCollectionId)) View.GONE else View.VISIBLE
            getMBinding().llInfo.visibility = View.VISIBLE
        }
        reportSwitchSpeed("1.0X")
    }

    private fun autoHideController() {
        // Removing first makes repeated calls restart the 3000 ms window instead of stacking
        // hides.
        playSateHandler.removeCallbacks(hideAll)
        playSateHandler.postDelayed(hideAll, 3000)
    }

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
                entity?.itemId,
                action,
                ExoPlayerImpl.getExoPlayer().currentPosition.toString()
            )
        )
    }

    private fun startBiEvent() {
        handler.postDelayed({
            startBi()
            // The delay applies once; later calls run on the next loop pass.
            getProgressDelay = 0L
        }, getProgressDelay)

    }

    companion object {
        var enableFullandSpeed: Boolean = false
    }

}
