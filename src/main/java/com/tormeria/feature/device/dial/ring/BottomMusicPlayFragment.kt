/*
 * Bottom preview-player bar for rings, controlled by its parent through startPlayMusic,
 * deletePlayMusic and setViewVisibility, and by MusicPlayManager through MusicPlayListener
 * callbacks. It registers as a listener in initViews and unregisters in onDestroyView, where it
 * also ends playback unless RingMgr.fromDevicePlay is set. The fields keep the current track,
 * position and duration, which the seek bar and onPrepared use to seek. Every player callback is
 * dropped while isViewPause is true: when the bar is not visible or not resumed, has no track, or
 * device playback is active.
 */
package com.tormeria.feature.device.dial.ring

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.FragmentBottomMusicPlayBinding
import com.tormeria.module.play.MusicPlayListener
import com.tormeria.module.play.MusicPlayManager
import com.tormeria.module.play.models.MusicEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class BottomMusicPlayFragment : BaseFragment<BaseViewModel, FragmentBottomMusicPlayBinding>(), MusicPlayListener {
    private var mCurrentMusic: MusicEntity? = null
    private var mCurrentProgress: Int = 0
    private var mCurrentDuration: Int = 0
    /**
     * Changed only by setViewVisibility with force true; false makes isViewPause drop every player
     * callback.
     */
    private var isVisibility: Boolean = true
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        MusicPlayManager.registerProgressListener(this)
        mBinding.apply {
            // The bar stays hidden until startPlayMusic shows it.
            root.visibility = View.GONE
            playStateIv.setImageResource(if (MusicPlayManager.isPlaying()) R.drawable.ic_music_b_stop else R.drawable.ic_music_b_play)
            playStateIv.setOnClickListener {
                mCurrentMusic?.let {
                    // isReset false keeps the saved position: it toggles the current visible
                    // track, or restarts it so onPrepared can seek back.
                    startPlayMusic(it, false)
                }
            }
            playSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    if (!MusicPlayManager.isInit()) return
                    GlobalScope.launch(Dispatchers.Main) {
                        // The seek bar works in percent of the current duration
                        val progress = (seekBar.progress / 100.0 * mCurrentDuration).toInt()
                        // E.g. 25 percent of a duration of 80000 gives 20000.
                        MusicPlayManager.setProgress(progress)
                    }
                }
            })
        }
    }

    fun setTag(tag: String) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (!RingMgr.fromDevicePlay) MusicPlayManager.finishPlay()
        MusicPlayManager.unregisterProgressListener(this)
    }

    fun setViewVisibility(isVisibility: Boolean, force: Boolean = true) {
        if (force) {
            this.isVisibility = isVisibility
        }
        if (!isVisibility) mBinding.playStateIv.setImageResource(R.drawable.ic_music_b_play)
    }

    fun startPlayMusic(musicEntity: MusicEntity, isReset: Boolean = true) {
        // Any device ring playback is stopped before the preview starts.
        RingMgr.finishRingPlay(false)
        // Tapping the same visible track toggles play/pause instead of restarting it.
        if (MusicPlayManager.getPlayList().contains(musicEntity) && MusicPlayManager.getPlayMusicId() == musicEntity.musicId && mBinding.root.visibility == View.VISIBLE) {
            MusicPlayManager.playPause()
            return
        }
        // Clearing the saved position stops onPrepared from seeking the new track to the old
        // track's time.
        if (isReset) {
            mCurrentProgress = 0
            mCurrentDuration = 0
            MusicPlayManager.setProgress(0)
            mBinding.playSeekBar.progress = 0
        }
        mCurrentMusic = musicEntity
        // The play list is replaced by this single track.
        MusicPlayManager.startPlay(arrayListOf(musicEntity), musicEntity.musicId, -1L, false)
        mBinding.apply {
            root.visibility = View.VISIBLE
            musicName.text = musicEntity.name
            ImageUtil.load(musicIcon, musicEntity.imgUrl, R.drawable.ic_mine_ring_default, R.drawable.ic_mine_ring_default)
        }
    }

    fun deletePlayMusic(musicId: Long) {
        // Deleting a track that is not the one playing leaves the bar as it is.
        if (MusicPlayManager.getPlayMusicId() != musicId) return
        MusicPlayManager.finishPlay()
        // This is cleared only when the deleted track was playing, which hides the bar and makes
        // isViewPause true.
        mCurrentMusic = null
        mBinding.apply {
            playCurrentTime.text = DateUtil.toString(0L, "mm:ss")
            playSeekBar.progress = 0
            mCurrentProgress = 0
            root.visibility = View.GONE
        }
    }

    override fun onProgressChange(progress: Int, duration: Int) {
        if (isViewPause()) return
        mCurrentDuration = abs(duration)
        mCurrentProgress = progress
        mBinding.apply {
            playDurationTime.text = DateUtil.toString(mCurrentDuration.toLong(), "mm:ss")
            playCurrentTime.text = DateUtil.toString(progress.toLong(), "mm:ss")
            // Seek bar is in percent, e.g. progress 30000 of 120000 gives 25.
            val position = ((progress * 1.0 / mCurrentDuration) * 100).toInt()
            playSeekBar.progress = position
        }
    }

    override fun onCompletion() {}

    override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) {
        if (isViewPause()) return
        mBinding.apply {
            // Stop icon while playing, play icon otherwise.
            playStateIv.setImageResource(if (isPlay) R.drawable.ic_music_b_stop else R.drawable.ic_music_b_play)
            val i = MusicPlayManager.getPlayList().indexOfFirst { it.musicId == musicId }
            if (i > 0 && i < MusicPlayManager.getPlayList().size) {
                musicName.text = MusicPlayManager.getPlayList()[i].name
            }
        }
    }

    override fun onPrepared() {
        if (isViewPause()) return
        // Restores the saved position after the player is ready, as when the play icon restarts a
        // track with isReset false.
        if (mCurrentProgress > 0) {
            MusicPlayManager.setProgress(mCurrentProgress)
        }
        LogUtils.i(TAG, "onPrepared = $mCurrentProgress")
    }

    private fun isViewPause(): Boolean {
        // Any single condition here is enough to ignore a player callback.
        return !isVisibility || !isAdded || isHidden || !isResumed || !isVisible || mCurrentMusic == null || RingMgr.fromDevicePlay
    }
}
