/*
 * Lets the user choose a segment of an audio file to save as a ring. The view model loads the file
 * at the intent's path, and the decoded sound file then drives a waveform view, a sample player
 * and two draggable markers. The markers' pixel positions, mStartPos and mEndPos, bound the
 * segment. Marker callbacks clamp and move these positions, and updateDisplay redraws the times,
 * the waveform selection and the marker margins from them. The title-bar menu pauses playback and
 * asks the view model to save the segment. Its crop result then shows a tip dialog, returns
 * RESULT_OK, or just closes.
 */
package com.tormeria.feature.device.dial.ring

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ActivityCropRingBinding
import com.tormeria.feature.device.dial.ring.bean.SamplePlayer
import com.tormeria.feature.device.dial.ring.bean.SoundFile
import com.tormeria.feature.device.dial.ring.view.RingMarkerView
import com.tormeria.feature.device.dial.ring.view.WaveformView
import com.tormeria.feature.device.dial.ring.viewModel.CropRingViewModel
import com.tormeria.module.play.MusicPlayManager

/**
 * @Description 裁剪铃声
 */
class CropRingActivity : BaseActivity<CropRingViewModel, ActivityCropRingBinding>(), WaveformView.WaveformListener, RingMarkerView.MarkerListener {

    /**
     * Runs the delayed updateDisplay posted from markerFocus; onDestroy clears it.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    private var mFilePath = ""
    private var mSoundFile: SoundFile? = null
    private var mPlayer: SamplePlayer? = null
    private var mTouchDragging = false
    private var mTouchStart = 0f
    private var mTouchInitialStartPos = 0
    private var mTouchInitialEndPos = 0
    /**
     * mOffsetGoal is a scroll offset clamped in setOffsetGoalNoUpdate; markerDraw redraws whenever
     * it differs from mOffset.
     */
    private var mOffset = 0
    private var mOffsetGoal = 0
    private var mWidth = 0
    /**
     * These are segment length limits in seconds, checked in markerTouchMove; a new file also
     * opens with its end marker mMaxInterval seconds in.
     */
    private var mMaxInterval = 24.0
    private var mMinInterval = 5.0
    /**
     * Pixel positions on the waveform; trap keeps both within 0..mMaxPos, and markerTouchMove
     * keeps start no greater than end.
     */
    private var mMaxPos = 0
    private var mStartPos = 0
    private var mEndPos = 0

    override fun initData() {
        super.initData()
        // A missing extra leaves an empty path, which is still handed to loadMusicFile.
        mFilePath = intent.getStringExtra("param_1") ?: ""
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // Saving only happens once a sound file has loaded; the positions are passed as
                // pixels together with the waveform view.
                onPausePlay()
                mSoundFile?.let {
                    mViewModel.saveRingFile(context, mFilePath, it, mStartPos, mEndPos, mBinding.waveFormView)
                }
            }
        })

        mBinding.waveFormView.setListener(this)
        mBinding.playStateIv.setOnClickListener {
            // The shared music player is paused first, so it does not play alongside the sample
            // player.
            if (MusicPlayManager.isPlaying()) {
                MusicPlayManager.playPause()
            }
            if (mPlayer?.isPlaying == true) {
                onPausePlay()
            } else {
                // Playback always restarts from the start marker, not from where it was paused.
                onStartPlay(mStartPos)
            }
        }

        mBinding.startMarker.setListener(this)
        mBinding.startMarker.isFocusable = true
        mBinding.startMarker.isFocusableInTouchMode = true
        mBinding.endMarker.setListener(this)
        mBinding.endMarker.isFocusable = true
        mBinding.endMarker.isFocusableInTouchMode = true
    }

    override fun loadData() {
        super.loadData()
        mViewModel.loadMusicFile(mFilePath)
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    override fun addObserve() {
        super.addObserve()
        // Each loaded file gets a new player, and the selection resets to start 0 and an end 24
        // seconds in, clamped to the waveform. For example, a 10 s file gives mEndPos = mMaxPos.
        mViewModel.soundFileLiveData.observe(this) {
            mBinding.startMarker.visibility = View.VISIBLE
            mBinding.endMarker.visibility = View.VISIBLE
            mSoundFile = it
            mPlayer = SamplePlayer(it)
            mBinding.waveFormView.setSoundFile(it)
            mMaxPos = mBinding.waveFormView.maxPos()
            mStartPos = 0
            mEndPos = trap(mBinding.waveFormView.secondsToPixels(mMaxInterval))
            updateDisplay()
        }
        mViewModel.cropFileLiveData.observe(this){
            // Result 1 shows the tip that the crop is too long and stays open; 0 returns
            // RESULT_OK; any other value closes without a result.
            when(it) {
                1 -> {
                    CommonBottomTipDialog(this, getString(com.tormeria.commonui.R.string.reminder),
                        getString(com.tormeria.commonui.R.string.crop_ring_long_tip), arrayOf(getString(com.tormeria.commonui.R.string.know))).show()
                }
                0 -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                else -> finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPlayer?.release()
        // This drops any pending delayed updateDisplay so it cannot run after destroy.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Updates the time textviews, and the trim markers to match the current
     * marker positions. Called from various places after the marker positions
     * or the playback position have changed.
     */
    @Synchronized
    private fun updateDisplay() {
        mBinding.startContent.text = formatTime(mStartPos)
        mBinding.endContent.text = formatTime(mEndPos)

        // While playing, the cursor follows the player's position converted to pixels, and
        // playback stops once it passes the end marker.
        if (mPlayer?.isPlaying == true) {
            val now: Int = mPlayer?.currentPosition ?: 0
            val frames: Int = mBinding.waveFormView.millisecsToPixels(now)
            mBinding.waveFormView.setPlayback(frames)
            if (frames > mEndPos) {
                onPausePlay()
            }
        }
        // onPausePlay sets the playback position to -1, which is shown here as 0.
        mBinding.content.text = formatTime(if (mBinding.waveFormView.playPos < 0) 0 else mBinding.waveFormView.playPos) + " / " + formatTime(mEndPos)

        mBinding.waveFormView.setParameters(mStartPos, mEndPos, 0)
        mBinding.waveFormView.invalidate()

        // Each marker's left margin is its pixel position less 10 dp, so a marker at position 0
        // gets a margin of -10 dp.
        val circleWidth: Int = UIHelper.dp2px(10f).toInt()
        var params = mBinding.startMarker.layoutParams as MarginLayoutParams
        params.setMargins(mStartPos - circleWidth, 0, 0, 0)
        mBinding.startMarker.layoutParams = params
        params = mBinding.endMarker.layoutParams as MarginLayoutParams
        params.setMargins(mEndPos - circleWidth, 0, 0, 0)
        mBinding.endMarker.layoutParams = params
    }

    private fun onStartPlay(startPosition: Int) {
        // Before the waveform is initialized, nothing happens: no seek, no start and no icon
        // change.
        if (!mBinding.waveFormView.isInitialized) {
            return
        }
        mPlayer?.seekTo(mBinding.waveFormView.pixelsToMillisecs(startPosition))
        mPlayer?.start()
        mBinding.playStateIv.setImageResource(R.drawable.ic_crop_music_pause)
        updateDisplay()
    }

    private fun onPausePlay() {
        mBinding.waveFormView.setPlayback(-1)
        mPlayer?.pause()
        mBinding.playStateIv.setImageResource(R.drawable.ic_crop_music_play)
    }

    private fun formatTime(pixels: Int): String {
        return if (mBinding.waveFormView.isInitialized) {
            // Pixels are converted to milliseconds by the waveform and formatted as mm:ss.S;
            // before initialization the text is empty.
            DateUtil.toString(mBinding.waveFormView.pixelsToMillisecs(pixels), "mm:ss.S")!!
        } else {
            ""
        }
    }

    override fun waveformDraw() {
        // The waveform only triggers a redraw while playing, which advances the cursor.
        if (mPlayer != null && mPlayer != null && mPlayer!!.isPlaying) {
            updateDisplay()
        }
    }

    override fun markerTouchStart(marker: RingMarkerView, pos: Float) {
        // These values are a snapshot at touch start; markerTouchMove measures deltas from them,
        // not step by step.
        mTouchDragging = true
        mTouchStart = pos
        mTouchInitialStartPos = mStartPos
        mTouchInitialEndPos = mEndPos
        onPausePlay()
    }

    override fun markerTouchMove(marker: RingMarkerView, pos: Float) {
        // Moving start past end pins it to end. Otherwise, if the length leaves 5..24 s, end
        // shifts by the same delta and the segment slides as a whole. For example, start at 10 s
        // and end at 34 s dragged left 1 s would give 25 s, so end also moves to 33 s.
        val delta = pos - mTouchStart
        if (marker == mBinding.startMarker) {
            mStartPos = trap((mTouchInitialStartPos + delta).toInt())
            if (mStartPos > mEndPos) {
                mStartPos = mEndPos
            } else {
                val sec = mBinding.waveFormView.pixelsToSeconds(mEndPos) - mBinding.waveFormView.pixelsToSeconds(mStartPos)
                if (sec < mMinInterval || sec > mMaxInterval) {
                    mEndPos = trap((mTouchInitialEndPos + delta).toInt())
                }
            }
        } else {
            mEndPos = trap((mTouchInitialEndPos + delta).toInt())
            // This mirrors the start case: end never drops below start, and an out-of-range length
            // drags start along.
            if (mEndPos < mStartPos) {
                mEndPos = mStartPos
            } else {
                val sec = mBinding.waveFormView.pixelsToSeconds(mEndPos) - mBinding.waveFormView.pixelsToSeconds(mStartPos)
                if (sec < mMinInterval || sec > mMaxInterval) {
                    mStartPos = trap((mTouchInitialStartPos + delta).toInt())
                }
            }
        }
        updateDisplay()
    }

    override fun markerTouchEnd(marker: RingMarkerView) {
        mTouchDragging = false
        // After a drag, the offset goal is re-centred on the released marker and the display
        // refreshes.
        if (marker == mBinding.startMarker) {
            setOffsetGoalStart()
        } else {
            setOffsetGoalEnd()
        }
    }

    override fun markerFocus(marker: RingMarkerView) {
        if (marker == mBinding.startMarker) {
            setOffsetGoalStartNoUpdate()
        } else {
            setOffsetGoalEndNoUpdate()
        }

        // Update the display after a short delay.
        mHandler.postDelayed({ updateDisplay() }, 100)
    }

    override fun markerKeyUp() {
        updateDisplay()
    }

    override fun markerDraw() {
        // The waveform's measured width is kept so offset goals can centre on a marker.
        mWidth = mBinding.waveFormView.measuredWidth
        if (mOffsetGoal != mOffset) {
            updateDisplay()
        } else if (mPlayer?.isPlaying == true) {
            updateDisplay()
        }
    }

    /**
     * Clamps to 0..mMaxPos; for example, -5 gives 0 and mMaxPos + 1 gives mMaxPos.
     */
    private fun trap(pos: Int): Int {
        return when {
            pos < 0 -> {
                0
            }
            pos > mMaxPos -> {
                mMaxPos
            }
            else -> {
                pos
            }
        }
    }

    private fun setOffsetGoalStart() {
        setOffsetGoal(mStartPos - mWidth / 2)
    }

    private fun setOffsetGoalStartNoUpdate() {
        setOffsetGoalNoUpdate(mStartPos - mWidth / 2)
    }

    private fun setOffsetGoalEnd() {
        setOffsetGoal(mEndPos - mWidth / 2)
    }

    private fun setOffsetGoalEndNoUpdate() {
        setOffsetGoalNoUpdate(mEndPos - mWidth / 2)
    }

    private fun setOffsetGoal(offset: Int) {
        setOffsetGoalNoUpdate(offset)
        updateDisplay()
    }

    private fun setOffsetGoalNoUpdate(offset: Int) {
        // Offset goals are ignored while a marker is being dragged.
        if (mTouchDragging) {
            return
        }
        mOffsetGoal = offset
        // The goal's centre is capped at mMaxPos, then floored at 0. With mMaxPos 300 and mWidth
        // 1000, 300 - 500 = -200 becomes 0.
        if (mOffsetGoal + mWidth / 2 > mMaxPos) mOffsetGoal = mMaxPos - mWidth / 2
        if (mOffsetGoal < 0) mOffsetGoal = 0
    }
}
