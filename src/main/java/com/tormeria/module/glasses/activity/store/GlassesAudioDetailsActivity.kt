/*
 * Plays one recorded audio item passed as a serializable "audio_bean" extra and shows its name,
 * creation time and length. One AudioPort from AiPortFactory does the playback and reports
 * progress and state through mAudioPlay, which moves the seek bar and the time label. The isStart
 * flag decides whether a tap on the play button starts the file or resumes it. User drags on the
 * seek bar are turned into a position in the player's own duration.
 */
package com.tormeria.module.glasses.activity.store

import android.widget.SeekBar
import com.blankj.utilcode.util.ClickUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commponent.module.device.glasses.GlassesFileSyncMgr
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.AudioPort
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.bean.AudioItemBean
import com.tormeria.module.glasses.databinding.ActivityAudioDetailsBinding
import com.tormeria.module.glasses.viewmodel.GlassesAlbumViewModel

/**
 * 音频详情
 */
class GlassesAudioDetailsActivity : BaseActivity<GlassesAlbumViewModel, ActivityAudioDetailsBinding>() {

    private val play: AudioPort = AiPortFactory.createAudio()

    private var mAudio: AudioItemBean? = null
    /**
     * True once startPlay has run; set back to false when the player reports state 2, so the next
     * tap starts the file again.
     */
    private var isStart = false

    override fun initData() {
        super.initData()
        // Without a valid bean the screen finishes and initData returns early.
        mAudio = (intent.getSerializableExtra("audio_bean") as? AudioItemBean) ?: run {
            finish()
            return
        }
    }

    override fun initViews() {
        super.initViews()
        play.setCallback(mAudioPlay)
        mBinding.titleBar.setCallBack { finish() }
        mAudio?.apply {
            mBinding.tvName.text = getName(this)
        }
        mBinding.tvCalendar.text = com.blankj.utilcode.util.TimeUtils.millis2String(mAudio!!.createTime, "yyyy-MM-dd HH:mm:ss")
        val timeString = TimeUtils.formatMinutesToTime(mAudio!!.duration)
        mBinding.tvTime.text = timeString
        mBinding.playDurationTime.text = timeString
        mBinding.playCurrentTime.text = "00:00"
        ClickUtils.applySingleDebouncing(mBinding.flPlayState) {
            if (play.isPlaying) {
                play.pausePlay()
            } else {
                // Pause and resume reuse the loaded file; startPlay runs only on the first tap or
                // after state 2.
                if (isStart) {
                    play.resumePlay()
                } else {
                    play.startPlay(mAudio!!.file)
                    isStart = true
                }
            }
        }
        mBinding.playSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set from code by the playback callback is ignored here, so only drags
                // seek.
                if (!fromUser) {
                    return
                }
                seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
    }

    private val mAudioPlay = object : SimpleCallback<GlassesAudioDetailsActivity, Int>(this) {
        override fun onCallback(code: Int, progress: Int) {
            when (code) {
                // playback position in milliseconds
                0 -> {
                    // Converts milliseconds to whole seconds and a percentage of the item's
                    // duration; e.g. 30000 ms with a duration of 120 gives 30 s and 25.
                    val progressTime = progress / 1000L
                    val percent = progressTime.toFloat() / mAudio!!.duration * 100
                    mBinding.playSeekBar.progress = percent.toInt()
                    // Positions of an hour or more use the formatter that takes seconds as a Long;
                    // shorter ones use the music-style formatter.
                    mBinding.playCurrentTime.text = if (progressTime >= 3600) {
                        TimeUtils.formattedDuration(progressTime)
                    } else {
                        TimeUtils.formattedMusicDuration(progressTime.toInt())
                    }
                }

                // playback state
                1 -> {
                    // State 1 shows the stop icon; any other state shows the play icon.
                    if (progress == 2){
                        isStart = false
                    }
                    mBinding.ivAudioState.setBackgroundResource(if (progress == 1) R.drawable.ic_audio_stop else R.drawable.ic_audio_play)
                }
            }

        }

    }

    private fun getName(audio: AudioItemBean): String {
        // Prefers the name cached by the file sync manager for the same path and falls back to the
        // bean's own name.
        val localName = GlassesFileSyncMgr.getSoundCache().firstOrNull { it.path == audio.file }?.name
        if (null != localName) {
            return localName
        }
        return audio.name
    }

    private fun seekTo(position: Int) {
        // resume playback before seeking
        play.resumePlay()
        val duration = play.duration
        if (duration > 0L) {
            // Scales the 0 to 100 bar position by the player's duration; e.g. position 25 with
            // duration 200000 seeks to 50000. Nothing seeks while the duration is 0.
            val seekTo: Long = duration * position / 100
            play.seek(seekTo)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player when the screen is destroyed.
        play.destroy()
    }

}
