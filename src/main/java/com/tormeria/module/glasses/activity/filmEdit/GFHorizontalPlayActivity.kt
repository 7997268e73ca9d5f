/*
 * Plays one local video file in landscape with a play/pause button, a seek bar and elapsed and
 * total time labels. The path from the "videPath" extra becomes a file URI for the video view and
 * is also loaded by Glide as a frame-0 cover image shown until playback starts. Every play-state
 * callback records completion, sets the seek bar maximum once and, 100 ms later, samples isPlaying
 * to start or stop a 50 ms progress loop on the main-thread handler. The total-time label comes
 * separately from the view model's duration LiveData, which loadData requests.
 */
package com.tormeria.module.glasses.activity.filmEdit

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar

import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.databinding.ActivityGFHorizontalPlayBinding
import com.tormeria.module.glasses.viewmodel.GlassesFilmViewModel

import java.io.File

import xyz.doikki.videoplayer.player.BaseVideoView

class GFHorizontalPlayActivity : BaseActivity<GlassesFilmViewModel, ActivityGFHorizontalPlayBinding>() {

    private val videoPath: String by lazy {
        intent.getStringExtra("videPath") ?: ""
    }
    /**
     * Main-looper handler for the progress loop and the one sizing post;
     * removeCallbacksAndMessages(null) drops everything pending on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var isPlaying = false
    private var isComplete = false
    /**
     * Stays 0 until a callback reads a nonzero duration, so the seek bar max is retried on each
     * callback until then.
     */
    private var totalDuration = 0

    /**
     * Sets the button icon from isPlaying; playing also hides the cover and starts the loop, while
     * paused clears every pending post, which ends the loop.
     */
    private fun refreshPlayState() {
        if (isPlaying) {
            mBinding.ivFirstMask.visibility = View.GONE
            mBinding.ivPlay.setBackgroundResource(R.drawable.ic_g_film_stop_w)
            handler.postDelayed(progressTask, 50)
        } else {
            mBinding.ivPlay.setBackgroundResource(R.drawable.ic_g_film_play_w)
            handler.removeCallbacksAndMessages(null)
        }
    }

    private fun computeProgress() {
        // Position is in milliseconds: 75,300 ms gives 75 for the label, while the seek bar takes
        // the raw value in the same units as its max.
        val currentPosition: Int = (mBinding.videoView.currentPosition / 1000).toInt()

        mBinding.tvPlayCurrent.text = TimeUtils.formatMinutesToTime(currentPosition)

        mBinding.playSeekBar.progress = mBinding.videoView.currentPosition.toInt()

        // Clearing before reposting keeps a single pending progressTask even if refreshPlayState
        // has posted one too.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(progressTask, 50)
    }

    private val progressTask = Runnable {
        computeProgress()
    }


    override fun initViews() {
        super.initViews()
        setStatusBarColor(false)

        Glide.with(context).load(videoPath).frame(0).into(mBinding.ivFirstMask)

        mBinding.ivExpand.setOnClickListener {
            finish()
        }


        mBinding.playSeekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // computeProgress setting progress also fires this callback; only user drags go on
                // to seekTo, so the loop never seeks to its own position.
                if (!fromUser) {
                    return
                }
                seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })


        mBinding.videoView.setUrl(UriUtils.file2Uri(File(videoPath)).toString())
        mBinding.videoView.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayStateChanged(playState: Int) {
                LogUtils.i(TAG,"onPlayStateChanged state: $playState")
                // 5: playback completed
                if (playState == 5) {
                    handlePlayCompletion()
                }

                if (totalDuration == 0) {
                    totalDuration = mBinding.videoView.duration.toInt()
                    mBinding.playSeekBar.max = totalDuration
                }

                // read the playing flag a little later, once the player has settled
                playSateHandler.removeCallbacksAndMessages(null)
                // Cancelling the earlier pending check means a burst of state changes ends in one
                // refresh that uses the last settled state.
                playSateHandler.postDelayed({
                    isPlaying = mBinding.videoView.isPlaying
                    refreshPlayState()
                }, 100)
            }

            override fun onPlayerStateChanged(playerState: Int) {
            }

        })

        mBinding.ivPlay.setOnClickListener {
            if (mBinding.videoView.isPlaying) {
                mBinding.videoView.pause()
            }else {
                // After completion, release() drops the finished player so the following start()
                // begins a fresh playback instead of staying at the end.
                if (isComplete) {
                    isComplete = false
                    mBinding.videoView.release()
                }
                mBinding.videoView.start()
                mBinding.ivFirstMask.visibility = View.GONE
            }
        }

        // Posted so it runs after initViews returns; the window height becomes the cover's height
        // and is scaled to 16:9 with integer division first, e.g. 1000 / 9 = 111, times 16 = 1776.
        handler.post {
            val videoWidth = UIHelper.getWindowHeight(context)
            val videoHeight = videoWidth / 9  * 16
            UIHelper.setViewSize(mBinding.ivFirstMask,videoHeight,videoWidth)
        }
    }

    private val playSateHandler = Handler(Looper.getMainLooper())

    private fun handlePlayCompletion() {
        // Guards against repeated completion callbacks, so the log and flag are set once until the
        // play button clears the flag.
        if (isComplete) return
        LogUtils.i(TAG,"PlayCompletion")

        isComplete = true
    }

    override fun loadData() {
        super.loadData()
        // The result arrives asynchronously through durationLiveData, observed in addObserve.
        mViewModel.getVideoDuration(videoPath)

    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.durationLiveData.observe(this) {
            if (it == null) return@observe
            mBinding.tvPlayTotal.text = TimeUtils.formatMinutesToTime(it)
        }
    }



    /**
     * Releasing the player and clearing both handlers stops delayed posts from touching views
     * after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding.videoView.release()
        handler.removeCallbacksAndMessages(null)
        playSateHandler.removeCallbacksAndMessages(null)
    }

    private fun seekTo(p: Int) {
        // resume() runs before every user seek; the seek itself is skipped while the player still
        // reports a duration of 0, such as before it is prepared.
        mBinding.videoView.resume()
        if (mBinding.videoView.duration > 0) {
            mBinding.videoView.seekTo(p.toLong())
        }
    }

    /**
     * Returning false opts this screen out of the base class's normal portrait handling.
     */
    override fun isNormalPortrait(): Boolean {
        return false
    }
}
