/*
 * Runs the full-screen player for the shared AiMusicPlayerManager. loadData reads a queue from the
 * intent, registers a callback, and either hands the queue to the player or shows the song already
 * playing. Player callbacks then drive the UI: song changes render title and cover and request
 * details, progress ticks move the seek bar and lyric highlight, and play state spins or pauses
 * the cover. Details arriving from the view model fill in the cover and lyrics, but only for the
 * song still current. The callback is unregistered in onDestroy.
 */
package com.tormeria.feature.aimusic.ui.player

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.TimeUtils
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.databinding.AimActivityPlayerBinding
import com.tormeria.feature.aimusic.model.Song
import com.tormeria.feature.aimusic.player.AiMusicPlayerManager
import com.tormeria.feature.aimusic.player.PlayMode
import com.tormeria.feature.aimusic.util.CoverUtils
import com.tormeria.feature.aimusic.util.LrcParser
import com.tormeria.feature.aimusic.vm.AiMusicPlayerViewModel

class AiMusicPlayerActivity : BaseActivity<AiMusicPlayerViewModel, AimActivityPlayerBinding>() {

    private val player = AiMusicPlayerManager
    /**
     * Compared against each arriving detail so that results for a song that is no longer playing
     * are ignored.
     */
    private var currentMusicId = ""
    private var coverAnim: ObjectAnimator? = null
    /**
     * Holds the timestamps of the lines last submitted to lrcAdapter, in the same order, so an
     * index found here is a row index there.
     */
    private var lrcTimes: List<Long> = emptyList()
    /**
     * Holds the last positive duration seen. It converts the seek bar's 0..1000 scale to and from
     * milliseconds.
     */
    private var durationMsForSeek: Long = 0L
    /**
     * True while the user drags the seek bar, so player progress ticks do not move the thumb under
     * the finger.
     */
    private var seekingByUser = false

    private val lrcAdapter by lazy {
        // Tapping a lyric line seeks playback to that line's timestamp.
        LrcAdapter { line -> player.seekTo(line.timeMs) }
    }

    private val playerCallback = object : AiMusicPlayerManager.Callback {
        override fun onSongChanged(song: Song, index: Int) {
            renderSong(song)
            // The id is set before the request so the detail observer's check accepts the matching
            // result.
            currentMusicId = song.musicId
            // 按 musicId 加载详情（封面、歌词）。
            mViewModel.loadDetail(song.musicId)
        }

        override fun onPlayStateChanged(isPlaying: Boolean) {
            mBinding.btnPlayPause.setImageResource(
                if (isPlaying) R.drawable.aim_ic_pause else R.drawable.aim_ic_play
            )
            if (isPlaying) startCoverAnim() else pauseCoverAnim()
        }

        override fun onProgress(positionMs: Long, durationMs: Long) {
            // The lyric highlight keeps following playback even while the bar is being dragged.
            if (!seekingByUser) updateProgress(positionMs, durationMs)
            updateLrc(positionMs)
        }

        override fun onModeChanged(mode: PlayMode) = renderMode(mode)

        override fun onError(message: String) {
            LogUtils.e(TAG, "play error: $message")
            ToastUtils.showShort(getString(R.string.aim_play_fail))
        }
    }

    override fun initViews() {
        super.initViews()
        setStatusBarColor(false)

        mBinding.ivBack.setOnClickListener { finish() }

        mBinding.rvLrc.layoutManager = LinearLayoutManager(context)
        mBinding.rvLrc.adapter = lrcAdapter

        mBinding.btnPlayPause.setOnClickListener { player.playPause() }
        mBinding.btnPrev.setOnClickListener { player.playPrevious() }
        mBinding.btnNext.setOnClickListener { player.playNext() }
        mBinding.btnMode.setOnClickListener { player.toggleMode() }

        mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(sb: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // progress 是 0..1000 归一化，换算成毫秒。
                    val ms = durationMsForSeek * progress / 1000
                    // During a drag only the time label changes; the player is not sought yet.
                    mBinding.tvCurrent.text = TimeUtils.formattedMusicDuration((ms / 1000).toInt())
                }
            }

            override fun onStartTrackingTouch(sb: SeekBar) {
                seekingByUser = true
            }

            override fun onStopTrackingTouch(sb: SeekBar) {
                seekingByUser = false
                // The seek happens once, on release. For example, a duration of 200000 ms at
                // progress 250 seeks to 50000 ms.
                val ms = durationMsForSeek * sb.progress / 1000
                player.seekTo(ms)
            }
        })
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.detailLiveData.observe(this) { detail ->
            // 仅当仍在播放该歌时更新歌词/封面。
            if (detail.musicId != currentMusicId) return@observe
            CoverUtils.loadCover(mBinding.ivCover, detail.coverPath)
            renderLyrics(detail.lyrics)
        }
    }

    override fun loadData() {
        super.loadData()
        @Suppress("UNCHECKED_CAST")
        val queue = intent.getSerializableExtra("aim_queue") as? ArrayList<Song> ?: arrayListOf()
        val index = intent.getIntExtra("aim_index", 0)

        // Registration comes before setQueue, so any callbacks that setQueue triggers reach this
        // screen.
        player.registerCallback(playerCallback)
        renderMode(player.playMode)

        if (queue.isNotEmpty()) {
            player.setQueue(queue, index)
        } else {
            // 没有新队列：沿用当前播放的歌曲。
            val current = player.getCurrentSong()
            if (current != null) {
                renderSong(current)
                currentMusicId = current.musicId
                mViewModel.loadDetail(current.musicId)
            }
        }
    }

    private fun renderSong(song: Song) {
        mBinding.tvName.text = song.songName
        mBinding.tvArtist.text = song.artistName()
        mBinding.coverBox.setBackgroundResource(CoverUtils.gradientFor(song.musicId))
        CoverUtils.loadCover(mBinding.ivCover, song.coverPath)
        // 歌词由 detailLiveData 填充；先清空避免旧歌词残留。
        renderLyrics(null)
        // The duration is multiplied by 1000, so it is treated as seconds. A null gives 0, and
        // updateProgress then keeps the previous durationMsForSeek.
        updateProgress(0, (song.songDuration ?: 0) * 1000L)
    }

    private fun renderLyrics(lrc: String?) {
        val lines = LrcParser.parse(lrc)
        // This is rebuilt together with the submit call so the indices stay aligned with the
        // adapter rows.
        lrcTimes = lines.map { it.timeMs }
        lrcAdapter.submit(lines)
        val empty = lines.isEmpty()
        mBinding.tvNoLyrics.visibility = if (empty) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the list's layout space while the placeholder shows.
        mBinding.rvLrc.visibility = if (empty) View.INVISIBLE else View.VISIBLE
    }

    private fun renderMode(mode: PlayMode) {
        mBinding.btnMode.setImageResource(
            if (mode == PlayMode.RANDOM) R.drawable.aim_ic_mode_random else R.drawable.aim_ic_mode_loop
        )
    }

    private fun updateProgress(positionMs: Long, durationMs: Long) {
        // A non-positive duration leaves the last known value in place.
        if (durationMs > 0) durationMsForSeek = durationMs
        val total = durationMsForSeek
        mBinding.tvCurrent.text = TimeUtils.formattedMusicDuration((positionMs / 1000).toInt())
        mBinding.tvDuration.text = TimeUtils.formattedMusicDuration((total / 1000).toInt())
        // For example, 50000 ms of 200000 ms gives progress 250. The result is clamped to 0..1000.
        mBinding.seekBar.progress = if (total > 0) (positionMs * 1000 / total).toInt().coerceIn(0, 1000) else 0
    }

    private fun updateLrc(positionMs: Long) {
        if (lrcAdapter.isEmpty || lrcTimes.isEmpty()) return
        var index = 0
        // Picks the last line whose time is at or before the position, stopping at the first later
        // one, so the times must be ascending. With times [0, 5000, 12000] and position 8000, the
        // index is 1. A position before the first time leaves the index at 0.
        for (i in lrcTimes.indices) {
            if (lrcTimes[i] <= positionMs) index = i else break
        }
        // The list scrolls only when the highlight actually moved, not on every progress tick.
        if (lrcAdapter.setHighlight(index)) centerLrc(index)
    }

    private fun centerLrc(index: Int) {
        val lm = mBinding.rvLrc.layoutManager as? LinearLayoutManager ?: return
        // An offset of half the list height places the line's top at the vertical middle of the
        // list.
        lm.scrollToPositionWithOffset(index, mBinding.rvLrc.height / 2)
    }

    private fun startCoverAnim() {
        // The animator is created once and reused, so a pause followed by a resume continues from
        // the same angle.
        if (coverAnim == null) {
            coverAnim = ObjectAnimator.ofFloat(mBinding.coverBox, "rotation", 0f, 360f).apply {
                duration = 16_000
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        }
        coverAnim?.let {
            // A paused animator is resumed and one that was never started is started. A running
            // one is left alone.
            if (it.isPaused) it.resume() else if (!it.isStarted) it.start()
        }
    }

    private fun pauseCoverAnim() {
        coverAnim?.let { if (it.isStarted) it.pause() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling and clearing the animator stops the endless rotation once the screen is gone.
        coverAnim?.cancel()
        coverAnim = null
        player.unregisterCallback(playerCallback)
    }
}
