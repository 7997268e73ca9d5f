package com.tormeria.feature.aimusic.ui.feed

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.ad.ScenarioBannerView
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.databinding.AimPageFeedSongBinding
import com.tormeria.feature.aimusic.model.LrcLine
import com.tormeria.feature.aimusic.model.Song
import com.tormeria.feature.aimusic.player.PlayMode
import com.tormeria.feature.aimusic.ui.player.LrcAdapter
import com.tormeria.feature.aimusic.util.CoverEdgeColor
import com.tormeria.feature.aimusic.util.CoverUtils
import com.tormeria.feature.aimusic.util.LrcParser

/**
 * The pages of the vertical AI music feed, one song a page: cover, title, artist, lyrics (a two
 * line preview that opens the full list; an ASMR item shows its script instead), progress and
 * the controls. The queue loops: the page count is unbounded and a page shows the song at its
 * position modulo the queue size. What a tap does is the [Callback]'s (the feed screen's).
 */
class SongPageAdapter(private val callback: Callback) : RecyclerView.Adapter<SongPageAdapter.VH>() {

    interface Callback {
        fun onPlayPauseClick()
        fun onModeClick()
        fun onListClick()
        fun onArtistClick(song: Song)
        fun onLikeClick(song: Song)
        fun isLiked(song: Song): Boolean
        fun isPlaying(): Boolean
        fun playMode(): PlayMode
        /** The seek bar was let go at [ratio] (0..1) of the song. */
        fun onSeek(ratio: Float)
        fun onLyricSeek(timeMs: Long)
        fun durationMs(): Long
        fun onLyricsExpanded(expanded: Boolean)
        /** A page's cover was loaded: its edge colours, for the page background. */
        fun onImmersiveBg(song: Song, colors: CoverEdgeColor.EdgeColors)
    }

    private val songs = ArrayList<Song>()

    /** The bottom of the feed's top bar: page content starts below it. */
    var chromeInset: Int = 0
        set(value) {
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    fun submit(list: List<Song>) {
        songs.clear()
        songs.addAll(list)
        notifyDataSetChanged()
    }

    /** The song a pager position shows; null while the queue is empty. */
    fun songAt(position: Int): Song? = if (songs.isEmpty()) null else songs[Math.floorMod(position, songs.size)]

    override fun getItemCount(): Int = if (songs.isEmpty()) 0 else Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = AimPageFeedSongBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // ViewPager2 takes only pages that fill it.
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        songAt(position)?.let { holder.bind(it) }
    }

    inner class VH(private val binding: AimPageFeedSongBinding) : RecyclerView.ViewHolder(binding.root) {
        private var song: Song? = null
        private var lines: List<LrcLine> = emptyList()
        private var seeking = false
        private val lrcAdapter = LrcAdapter { line -> callback.onLyricSeek(line.timeMs) }

        init {
            binding.rvLyrics.layoutManager = LinearLayoutManager(binding.root.context)
            binding.rvLyrics.adapter = lrcAdapter
            binding.seekBar.max = 1000
            binding.btnPlayPause.setOnClickListener { callback.onPlayPauseClick() }
            binding.btnMode.setOnClickListener { callback.onModeClick() }
            binding.btnList.setOnClickListener { callback.onListClick() }
            binding.btnArtist.setOnClickListener { song?.let { callback.onArtistClick(it) } }
            binding.btnLike.setOnClickListener { song?.let { callback.onLikeClick(it) } }
            binding.lyricsMini.setOnClickListener { showFullLyrics(true) }
            binding.btnLyricsClose.setOnClickListener { showFullLyrics(false) }
            binding.tvAsmrExpand.setOnClickListener {
                val expanded = binding.tvAsmrScript.maxLines == Int.MAX_VALUE
                binding.tvAsmrScript.maxLines = if (expanded) ASMR_COLLAPSED_LINES else Int.MAX_VALUE
            }
            binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(sb: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        val ms = callback.durationMs() * progress / 1000
                        binding.tvCurrentTime.text = TimeUtils.formattedMusicDuration((ms / 1000).toInt())
                    }
                }

                override fun onStartTrackingTouch(sb: SeekBar) {
                    seeking = true
                }

                override fun onStopTrackingTouch(sb: SeekBar) {
                    seeking = false
                    callback.onSeek(sb.progress / 1000f)
                }
            })
        }

        fun bind(song: Song) {
            this.song = song
            binding.contentColumn.setPadding(
                binding.contentColumn.paddingLeft, chromeInset,
                binding.contentColumn.paddingRight, binding.contentColumn.paddingBottom
            )
            binding.tvTitle.text = song.songName
            binding.tvArtist.text = song.artistName()
            binding.tvLyricsTitle.text = song.songName
            binding.tvLyricsArtist.text = song.artistName()
            binding.tvGenre.text = song.songStyle.orEmpty()
            binding.tvGenre.visibility = if (song.songStyle.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.coverPlaceholder.setBackgroundResource(CoverUtils.gradientFor(song.musicId))
            loadCover(song)

            binding.llAsmrScript.visibility = if (song.isAsmr) View.VISIBLE else View.GONE
            binding.llMusicLyrics.visibility = if (song.isAsmr) View.GONE else View.VISIBLE
            binding.tvAsmrScript.maxLines = ASMR_COLLAPSED_LINES
            showFullLyrics(false, notify = false)
            setLyrics(null)
            setLiked(callback.isLiked(song))
            setPlaying(callback.isPlaying())
            setModeIcon(callback.playMode(), showSleepTimer = song.isAsmr)
            setSleepTimerRemaining(null)
            updateProgress(0, (song.songDuration ?: 0) * 1000L)
        }

        private fun loadCover(song: Song) {
            val path = song.coverPath
            if (path.isNullOrBlank()) {
                Glide.with(binding.ivCover).clear(binding.ivCover)
                binding.ivCover.setImageDrawable(null)
                return
            }
            Glide.with(binding.ivCover).asBitmap().load(path).into(object : BitmapImageViewTarget(binding.ivCover) {
                override fun setResource(resource: Bitmap?) {
                    super.setResource(resource)
                    // The page may show another song by the time the picture arrives.
                    if (resource != null && this@VH.song?.musicId == song.musicId) {
                        callback.onImmersiveBg(song, CoverEdgeColor.extract(path, resource))
                    }
                }
            })
        }

        private fun showFullLyrics(full: Boolean, notify: Boolean = true) {
            binding.lyricsFull.visibility = if (full) View.VISIBLE else View.GONE
            binding.lyricsMini.visibility = if (full) View.GONE else View.VISIBLE
            if (notify) callback.onLyricsExpanded(full)
        }

        /** The song's lyrics (LRC), or an ASMR item's script; null clears them. */
        fun setLyrics(lyrics: String?) {
            if (song?.isAsmr == true) {
                binding.tvAsmrScript.text = lyrics.orEmpty()
                binding.tvAsmrExpand.visibility = if (lyrics.isNullOrBlank()) View.GONE else View.VISIBLE
                lines = emptyList()
                lrcAdapter.submit(lines)
                return
            }
            lines = LrcParser.parse(lyrics)
            lrcAdapter.submit(lines)
            val empty = lines.isEmpty()
            binding.tvNoLyrics.visibility = if (empty) View.VISIBLE else View.GONE
            binding.rvLyrics.visibility = if (empty) View.INVISIBLE else View.VISIBLE
            showMiniLines(if (empty) -1 else 0)
        }

        /** Marks the line sung at [positionMs]. */
        fun highlightLyric(positionMs: Long) {
            val index = LrcParser.findLineIndex(lines, positionMs)
            if (index < 0) return
            if (lrcAdapter.setHighlight(index)) {
                showMiniLines(index)
                (binding.rvLyrics.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(index, binding.rvLyrics.height / 2)
            }
        }

        private fun showMiniLines(index: Int) {
            binding.tvLyricLine1.text = lines.getOrNull(index)?.text.orEmpty()
            binding.tvLyricLine2.text = lines.getOrNull(index + 1)?.text.orEmpty()
        }

        fun setLiked(liked: Boolean) {
            binding.btnLike.isSelected = liked
            binding.btnLike.setImageResource(if (liked) R.drawable.ic_heart_filled else R.drawable.ic_heart_outline)
        }

        fun setPlaying(playing: Boolean) {
            binding.btnPlayPause.setImageResource(if (playing) R.drawable.aim_ic_pause else R.drawable.aim_ic_play)
        }

        fun updateProgress(positionMs: Long, durationMs: Long) {
            if (seeking) return
            binding.tvCurrentTime.text = TimeUtils.formattedMusicDuration((positionMs / 1000).toInt())
            binding.tvTotalTime.text = TimeUtils.formattedMusicDuration((durationMs / 1000).toInt())
            binding.seekBar.progress =
                if (durationMs > 0) (positionMs * 1000 / durationMs).toInt().coerceIn(0, 1000) else 0
        }

        /** The play mode button; an ASMR session shows the sleep timer beside it. */
        fun setModeIcon(mode: PlayMode, showSleepTimer: Boolean) {
            binding.ivMode.setImageResource(
                if (mode == PlayMode.RANDOM) R.drawable.aim_ic_mode_random else R.drawable.aim_ic_mode_loop
            )
            binding.tvModeLabel.setText(if (mode == PlayMode.SINGLE) R.string.aim_mode_single else R.string.aim_mode_order)
            binding.llModeTimer.visibility = if (showSleepTimer) View.VISIBLE else View.GONE
        }

        /** The sleep timer's time left (mm:ss); null hides it. */
        fun setSleepTimerRemaining(remainingMs: Long?) {
            if (remainingMs == null) {
                binding.tvModeTimer.visibility = View.GONE
                return
            }
            binding.tvModeTimer.visibility = View.VISIBLE
            binding.tvModeTimer.text = TimeUtils.formattedMusicDuration(((remainingMs + 999) / 1000).toInt())
        }

        fun scenarioBannerView(): ScenarioBannerView = binding.viewScenarioBanner
    }

    companion object {
        private const val ASMR_COLLAPSED_LINES = 3
    }
}
