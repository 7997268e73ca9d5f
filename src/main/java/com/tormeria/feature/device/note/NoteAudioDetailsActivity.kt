/*
 * Shows one recorded note passed in the intent and drives its playback through the shared
 * RecordNoteMgr player. Each play, pause or drag-started playback is also sent to the device as a
 * control order, 1 to play and 0 to pause. The mAudioPlay callback is registered in initViews and
 * removed in onDestroy, and it ignores events unless RecordNoteMgr's current play id matches this
 * note. The seek bar works in percent: updateProgress turns milliseconds played into 0..100, and
 * seekTo turns a percent back into milliseconds.
 */
package com.tormeria.feature.device.note

import android.annotation.SuppressLint
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.TimeUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.base.SimpleCallback
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.device.databinding.ActivityNoteAudioDetailsBinding

class NoteAudioDetailsActivity : BaseActivity<NoViewModel, ActivityNoteAudioDetailsBinding>() {

    private var mAudio: NoteRecordBean? = null
    /**
     * Set once a drag has sent the device a play order, so a drag that starts playback sends it
     * only once; cleared when a touch starts and when it ends.
     */
    private var hasSyncedPlayDuringSeek = false
    /**
     * Code 0 carries the played position in milliseconds. Code 1 carries a state: 1 shows the stop
     * icon, any other value shows the play icon, and 2 also rewinds the bar and time to zero.
     */
    private val mAudioPlay = object : SimpleCallback<Any, Int>(this@NoteAudioDetailsActivity) {
        override fun onCallback(code: Int, t: Int) {
            when (code) {
                0 -> if (isCurrentAudio()) {
                    updateProgress(t.toLong())
                }
                1 -> {
                    if (!isCurrentAudio()) {
                        mBinding.ivAudioState.setBackgroundResource(R.drawable.ic_audio_play)
                        return
                    }
                    if (t == 2) {
                        mBinding.playSeekBar.progress = 0
                        mBinding.playCurrentTime.text = formatPlaybackTime(0)
                    }
                    mBinding.ivAudioState.setBackgroundResource(
                        if (t == 1) {
                            R.drawable.ic_audio_stop
                        } else {
                            R.drawable.ic_audio_play
                        }
                    )
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Without a NoteRecordBean under this key the screen closes, and the other methods treat a
        // null mAudio as nothing to do.
        mAudio = intent.getSerializableExtra("note_audio_bean") as? NoteRecordBean
        mAudio ?: run {
            finish()
            return
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        RecordNoteMgr.setPlayCallback(mAudioPlay)
        mBinding.titleBar.setCallBack { finish() }
        // 展示参数
        mAudio?.let { mBinding.tvName.text = it.name }
        mAudio!!.let {
            mBinding.tvCalendar.text = TimeUtils.millis2String(it.createTime, "yyyy-MM-dd HH:mm:ss")
        }
        mAudio!!.let {
            val durationText = formatPlaybackTime(it.duration.toLong())
            mBinding.tvTime.text = durationText
            mBinding.playDurationTime.text = durationText
            mBinding.playCurrentTime.text = formatPlaybackTime(0)
            // Opening the screen while this note is already playing restores the bar from the
            // player's position and shows the stop icon.
            if (isCurrentAudio()) {
                updateProgress(RecordNoteMgr.play?.currentPosition ?: 0L)
                if (RecordNoteMgr.play?.isPlaying == true) {
                    mBinding.ivAudioState.setBackgroundResource(R.drawable.ic_audio_stop)
                }
            }
        }
        ClickUtils.applySingleDebouncing(mBinding.flPlayState) {
            mAudio?.let { audio ->
                val id = audio.id
                // Pauses only when this note is the one playing; otherwise it starts this note,
                // even if another note is playing.
                if (isCurrentAudio() && RecordNoteMgr.play?.isPlaying == true) {
                    RecordNoteMgr.noteAudioPause(id)
                    ServiceManager.deviceService.sendData(
                        NoteAudioOrder.noteAudioControl(
                            id,
                            0
                        )
                    )
                } else {
                    RecordNoteMgr.noteAudioPlay(id)
                    ServiceManager.deviceService.sendData(
                        NoteAudioOrder.noteAudioControl(
                            id,
                            1
                        )
                    )
                }
            }
        }
        mBinding.playSeekBar.setOnSeekBarChangeListener(object :
            android.widget.SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: android.widget.SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // updateProgress sets progress in code, which also fires this listener with
                // fromUser false; skipping those calls keeps playback ticks from seeking.
                if (!fromUser) return
                seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {
                hasSyncedPlayDuringSeek = false
            }

            override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {
                hasSyncedPlayDuringSeek = false
            }
        })
    }

    private fun seekTo(progress: Int) {
        val audio = mAudio ?: return
        if (!isCurrentAudio()) {
            RecordNoteMgr.noteAudioPlay(audio.id)
        }
        val player = RecordNoteMgr.play ?: return
        val wasPlaying = player.isPlaying
        player.resumePlay()
        // The device is told to play only when the player was paused and no order has gone out
        // during this drag.
        if (!wasPlaying && !hasSyncedPlayDuringSeek) {
            hasSyncedPlayDuringSeek = true
            ServiceManager.deviceService.sendData(
                NoteAudioOrder.noteAudioControl(
                    audio.id,
                    1
                )
            )
        }
        // Falls back to the note's duration in seconds times 1000 when the player reports none;
        // for example, 90 s at progress 50 seeks to 45000 ms.
        val totalDuration = (player.duration.takeIf { it > 0 } ?: audio.duration * 1000L)
        if (totalDuration <= 0) return
        player.seek(totalDuration * progress / 100)
    }


    private fun isCurrentAudio(): Boolean {
        val audio = mAudio ?: return false
        return RecordNoteMgr.getPlayId() == audio.id
    }

    private fun updateProgress(playedMs: Long) {
        val audio = mAudio ?: return
        val totalSeconds = audio.duration
        if (totalSeconds <= 0) return
        // Whole seconds are used, so 45900 ms of a 90 s note gives 45 s and progress 50.
        val playedSeconds = playedMs / 1000L
        val progress = (playedSeconds.toFloat() / totalSeconds * 100).toInt().coerceIn(0, 100)
        mBinding.playSeekBar.progress = progress
        mBinding.playCurrentTime.text = formatPlaybackTime(playedSeconds)
    }


    private fun formatPlaybackTime(seconds: Long): String {
        // Notes of 3600 s or less use the music format for every time shown; a null note counts as
        // 0 and takes this branch.
        return if ((mAudio?.duration ?: 0) <= 3600) {
            com.tormeria.common.utils.TimeUtils.formattedMusicDuration(seconds.toInt())
        } else {
            com.tormeria.common.utils.TimeUtils.formattedDuration(seconds)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val player = RecordNoteMgr.play
        // Playback stops only if this note is the one playing, so another note keeps playing; the
        // callback is removed in every case.
        if (player?.isPlaying == true && RecordNoteMgr.getPlayId() != 0 && mAudio != null && RecordNoteMgr.getPlayId() == mAudio?.id) {
            mAudio?.id?.let { RecordNoteMgr.playDestroy(it) }
        }
        RecordNoteMgr.unPlayCallback()
    }
}
