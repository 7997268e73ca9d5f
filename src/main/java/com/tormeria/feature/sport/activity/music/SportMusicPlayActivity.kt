/*
 * Runs a full-screen player for a track list that arrives through the intent, together with the
 * starting track id and album id. Buttons and the seek bar send commands to MusicPlayManager. The
 * manager reports back through progressListener, which updates the seek bar, the time labels and
 * the play button. When the manager reports a different track, the listener runs refreshId again
 * to move the highlight and the prev/next state. The listener is registered in initData and
 * removed in onDestroy. refreshId needs list to be filled before it runs.
 */
package com.tormeria.feature.sport.activity.music

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.sport.R
import com.tormeria.feature.sport.databinding.ActivitySportMusicPlayBinding
import com.tormeria.module.play.MusicPlayListener
import com.tormeria.module.play.MusicPlayManager
import com.tormeria.module.play.models.MusicEntity
import java.util.Locale

class SportMusicPlayActivity : BaseActivity<BaseViewModel, ActivitySportMusicPlayBinding>() {

    private var mMusicId = -1L
    private var mAlbumId = -1L

    private var list = ArrayList<MusicEntity>()

    private var isInitDuration = false

    override fun initData() {
        mMusicId = intent.getLongExtra("musicId", -1)
        mAlbumId = intent.getLongExtra("albumId", -1)
        // The non-null assertion throws if the caller did not put "musicList" in the intent.
        list = intent.getParcelableArrayListExtra("musicList")!!
        MusicPlayManager.registerProgressListener(progressListener)
    }

    override fun initViews() {
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.getStatusBarHeight())
        mBinding.backImg.setOnClickListener {
            finish()
        }
        mBinding.ivPlay.setOnClickListener {
            // Play/pause only toggles when the manager already holds this track; otherwise
            // playback restarts with the whole list, beginning at mMusicId.
            if (MusicPlayManager.isInit() && mMusicId == MusicPlayManager.getPlayMusicId()) {
                MusicPlayManager.playPause()
            } else {
                MusicPlayManager.startPlay(list, mMusicId, mAlbumId)
            }
        }
        mBinding.ivPlayPre.setOnClickListener {
            MusicPlayManager.playPre()
        }
        mBinding.ivPlayNext.setOnClickListener {
            MusicPlayManager.playNext()
        }
        mBinding.sbProgressRate.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // This also fires for programmatic updates from onProgressChange, so the start
                // label follows playback as well as dragging; the value is divided by 1000 before
                // being formatted as seconds.
                mBinding.tvSongStart.text = formattedDuration(progress / 1000)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                /* 滚动结束释放进度条  */
                MusicPlayManager.setProgress(seekBar.progress)
            }
        })
        refreshId()
    }

    private fun refreshId() {
        // Only the first entry whose id matches mMusicId is used; if none matches, the buttons and
        // cover stay unchanged.
        list.forEachIndexed { index, music ->
            if (music.musicId == mMusicId) {
                //获取播放的是第几首歌
                if (index == 0) {
                    // A single-track list takes this branch, so both buttons end up disabled, e.g.
                    // size 1 gives next enabled = false.
                    mBinding.ivPlayPre.isEnabled = false
                    mBinding.ivPlayNext.isEnabled = list.size > 1
                    mBinding.ivPlayPre.setImageResource(R.drawable.ic_sport_play_pre_c)
                    mBinding.ivPlayNext.setImageResource(if (list.size > 1) R.drawable.ic_sport_play_next_n else R.drawable.ic_sport_play_next_c)
                } else if (index == list.size - 1) {
                    mBinding.ivPlayPre.isEnabled = true
                    mBinding.ivPlayNext.isEnabled = false
                    mBinding.ivPlayPre.setImageResource(R.drawable.ic_sport_play_pre_n)
                    mBinding.ivPlayNext.setImageResource(R.drawable.ic_sport_play_next_c)
                } else {
                    mBinding.ivPlayPre.isEnabled = true
                    mBinding.ivPlayNext.isEnabled = true
                    mBinding.ivPlayPre.setImageResource(R.drawable.ic_sport_play_pre_n)
                    mBinding.ivPlayNext.setImageResource(R.drawable.ic_sport_play_next_n)
                }
                refreshUI(music)
                // A non-local return from the inline forEachIndexed, leaving refreshId once the
                // track is found.
                return
            }
        }
    }

    private fun refreshUI(music: MusicEntity) {
        ImageUtil.loadImage(mBinding.ivCover, music.imgUrl)
        mBinding.tvMusicName.text = music.name
        // Hides the source line when the singer is null or empty instead of showing a blank row.
        if (TextUtils.isEmpty(music.singer)) {
            mBinding.tvSource.visibility = View.GONE
        } else {
            mBinding.tvSource.visibility = View.VISIBLE
            mBinding.tvSource.text = music.singer.toString()
        }
    }

    private fun refreshPlayBtn(isPlaying: Boolean) {
        mBinding.ivPlay.setImageResource(if (isPlaying) R.drawable.ic_sport_stop_music else R.drawable.ic_sport_play_music)
    }

    /**
     * A property initializer, so it already exists when initData registers it, even though it is
     * declared further down.
     */
    private val progressListener = object : MusicPlayListener {
        override fun onProgressChange(progress: Int, duration: Int) {
            LogUtils.i(TAG, "onProgressChange: $progress    duration:$duration")
            // The first callback after opening, and any callback with a new duration, sets the seek
            // bar maximum and the total time label.
            if (!isInitDuration || mBinding.sbProgressRate.max != duration) {
                isInitDuration = true
                mBinding.sbProgressRate.max = duration
                mBinding.tvSongEnd.text = formattedDuration(duration / 1000)
            }
            // Applied after max is set, so progress is not clamped against a stale maximum.
            mBinding.sbProgressRate.progress = progress
            mBinding.tvSongStart.text = formattedDuration(progress / 1000)
        }

        override fun onPrepared() {}

        override fun onCompletion() {}

        override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) {
            refreshPlayBtn(isPlay)
            // A state change for another id means the manager moved on, e.g. through next,
            // previous or auto-advance, so the cover and buttons follow it.
            if (mMusicId != musicId) {
                mMusicId = musicId
                refreshId()
            }
        }
    }

    /**
     * Takes seconds: 125 gives "02:05", and 3725 gives hour 1, min 2, sec 5, so "01:02:05";
     * minutes wrap at each hour through % 3600.
     */
    private fun formattedDuration(progress: Int): String {
        val builder = StringBuilder(8)
        val hour = progress / 3600
        val min = progress % 3600 / 60
        val sec = progress % 60
        if (progress >= 3600) {
            builder.append(String.format(Locale.getDefault(), "%02d", hour)).append(":")
        }
        builder.append(String.format(Locale.getDefault(), "%02d", min))
            .append(":")
            .append(String.format(Locale.getDefault(), "%02d", sec))
        return builder.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops callbacks from reaching the bindings of a destroyed activity.
        MusicPlayManager.unregisterProgressListener(progressListener)
    }
}
