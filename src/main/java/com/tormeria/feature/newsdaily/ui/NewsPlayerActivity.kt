/*
 * Shows a player screen for daily news episodes, while playback itself lives in the shared
 * NewsDailyPlayer. An episode is chosen from the intent extras, both on first creation and on
 * later intents. It is taken from the repository cache when possible and fetched on the IO
 * dispatcher otherwise, then bound to the title, times, skip buttons and transcript. A player
 * callback, registered in initViews and removed in onDestroy, pushes play state, progress and
 * episode changes back into the views. The transcript is split into blocks once per transcript
 * list and content width, and a highlight key skips span rebuilds that would change nothing.
 */
package com.tormeria.feature.newsdaily.ui

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Outline
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.feature.newsdaily.R
import com.tormeria.feature.newsdaily.data.NewsDailyRepository
import com.tormeria.feature.newsdaily.databinding.NewsActivityPlayerBinding
import com.tormeria.feature.newsdaily.model.NewsEpisode
import com.tormeria.feature.newsdaily.model.TranscriptLine
import com.tormeria.feature.newsdaily.player.NewsDailyPlayer
import com.tormeria.feature.newsdaily.track.NewsDailyTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsPlayerActivity : BaseActivity<NoViewModel, NewsActivityPlayerBinding>() {

    /**
     * Date of the episode on screen; async fetches compare against it so a result for a day the
     * user has already left is dropped.
     */
    private var currentDate: String? = null
    /**
     * True while the thumb is being dragged, so player progress ticks don't pull the seek bar back
     * under the user's finger.
     */
    private var seekingByUser = false
    /**
     * Created on the first start and only paused afterwards, so the cover resumes from the angle
     * where it stopped.
     */
    private var rotateAnim: ObjectAnimator? = null
    /**
     * Makes enter/exit tracking fire once per visible period, even if resume or pause is delivered
     * twice.
     */
    private var pageVisible = false
    private var seekFromMs = 0L
    /**
     * Layout cache is valid only for the transcript list instance in transcriptLayoutSource
     * (compared by identity) and for the width stored inside it.
     */
    private var transcriptLayoutCache: NewsTranscriptLayout.LayoutCache? = null
    private var transcriptLayoutSource: List<TranscriptLine>? = null
    private var transcriptLayoutListenerAdded = false
    /**
     * Built as "block:highlightChar:width"; when it equals the new key, the spans on screen are
     * already correct.
     */
    private var lastHighlightKey: String? = null

    override fun onResume() {
        super.onResume()
        if (!pageVisible) {
            pageVisible = true
            NewsDailyTracker.playerEnter()
        }
    }

    override fun onPause() {
        if (pageVisible) {
            pageVisible = false
            NewsDailyTracker.playerExit()
        }
        // Exit is tracked before the superclass pauses.
        super.onPause()
    }

    override fun initViews() {
        NewsUiHelper.applyStatusBarHeader(this, mBinding.toolbar)
        clipCircle(mBinding.ivCover)
        // Registered before the first load, so episode changes triggered by play() already reach
        // this screen.
        NewsDailyPlayer.addCallback(playerCb)

        mBinding.ivBack.setOnClickListener { NewsNav.backToHome(this) }
        mBinding.btnPlay.setOnClickListener {
            NewsDailyTracker.playerPlayClick(
                if (NewsDailyPlayer.isPlaying) "pause" else "play"
            )
            NewsDailyPlayer.toggle()
        }
        mBinding.btnPrev.setOnClickListener {
            // The neighbour id is looked up before switching so the event reports the target day;
            // it is an empty string when there is no neighbour.
            NewsDailyTracker.playerFollowClick(neighborId(-1))
            switchDay(-1)
        }
        mBinding.btnNext.setOnClickListener {
            NewsDailyTracker.playerNextClick(neighborId(1))
            switchDay(1)
        }
        mBinding.tvTranscript.setOnClickListener {
            NewsDailyTracker.playerScriptClick()
            // Uses the episode actually loaded in the player first, falling back to the date this
            // screen was opened for.
            val date = NewsDailyPlayer.currentEpisode?.date ?: currentDate
            NewsNav.openDetail(this, date)
        }

        ensureTranscriptLayoutListener()

        // Progress is in thousandths of the duration; e.g. progress 250 on a 240000 ms episode
        // maps to 60000 ms.
        mBinding.seekBar.max = 1000
        mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(sb: SeekBar?, progress: Int, fromUser: Boolean) {
                // Programmatic updates come from onProgress, which binds times itself; only drags
                // need a live time preview here.
                if (!fromUser) return
                // A zero or unknown duration is clamped to 1 ms, the same guard that protects the
                // division in onProgress.
                val dur = NewsDailyPlayer.durationMs().coerceAtLeast(1L)
                val pos = progress * dur / 1000
                bindTimes(pos, dur)
            }

            override fun onStartTrackingTouch(sb: SeekBar?) {
                seekingByUser = true
                seekFromMs = NewsDailyPlayer.positionMs()
                sb?.thumb = ContextCompat.getDrawable(
                    this@NewsPlayerActivity,
                    R.drawable.bg_news_seek_thumb_drag
                )
            }

            // Seeking happens only on release; during the drag only the time labels move. The
            // transcript is synced right away instead of waiting for the next progress tick.
            override fun onStopTrackingTouch(sb: SeekBar) {
                seekingByUser = false
                sb.thumb = ContextCompat.getDrawable(
                    this@NewsPlayerActivity,
                    R.drawable.bg_news_seek_thumb_touch
                )
                val dur = NewsDailyPlayer.durationMs().coerceAtLeast(1L)
                val pos = dur * sb.progress / 1000
                NewsDailyPlayer.seekTo(pos)
                NewsDailyTracker.playerProgressDrag(seekFromMs, pos)
                syncTranscript(pos)
            }
        })

        // A fresh launch auto-plays by default, while a re-delivered intent (below) does not
        // unless it asks to.
        loadAndMaybePlay(
            intent.getStringExtra("news_daily_date"),
            intent.getBooleanExtra("news_daily_auto_play", true)
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored so later reads of intent see the newest extras.
        setIntent(intent)
        loadAndMaybePlay(
            intent.getStringExtra("news_daily_date"),
            intent.getBooleanExtra("news_daily_auto_play", false)
        )
    }

    override fun onDestroy() {
        // The player outlives this activity, so the callback must be removed or it would keep
        // updating dead views.
        NewsDailyPlayer.removeCallback(playerCb)
        rotateAnim?.cancel()
        super.onDestroy()
    }

    private val playerCb = object : NewsDailyPlayer.Callback {
        override fun onPlayStateChanged(isPlaying: Boolean) {
            mBinding.ivPlayIcon.setImageResource(
                if (isPlaying) R.drawable.ic_news_pause else R.drawable.ic_news_play
            )
            if (isPlaying) startVinyl() else stopVinyl()
        }

        override fun onProgress(positionMs: Long, durationMs: Long) {
            if (seekingByUser) return
            val dur = durationMs.coerceAtLeast(1L)
            // e.g. 90000 ms of 360000 ms gives 250; coerceIn keeps positions reported past the
            // duration at 1000.
            mBinding.seekBar.progress = (1000L * positionMs / dur).toInt().coerceIn(0, 1000)
            bindTimes(positionMs, durationMs)
            syncTranscript(positionMs)
        }

        override fun onEpisodeChanged(episode: NewsEpisode) {
            currentDate = episode.date
            bindEpisodeUi(episode)
        }

        override fun onError(message: String) {
            // The player's message is not shown; every error uses the same generic empty-content
            // toast.
            ToastUtils.showShort(R.string.news_daily_empty)
        }

        override fun onSessionLastPlayedChanged(episode: NewsEpisode) {
        }
    }

    /**
     * Takes one of three paths: show the cached episode without changing playback, play the cached
     * episode and refresh it in the background, or fetch before showing anything.
     */
    private fun loadAndMaybePlay(date: String?, autoPlay: Boolean) {
        NewsDailyPlayer.ensureQueue()
        // A blank date means whatever the player holds, or failing that the latest cached episode.
        val cached = if (!date.isNullOrBlank()) {
            NewsDailyRepository.peekEpisode(date)
        } else {
            NewsDailyPlayer.currentEpisode ?: NewsDailyRepository.peekLatest()
        }
        // Without auto-play the screen only mirrors the player's live state: icon, seek bar,
        // times, transcript and disc.
        if (!autoPlay && cached != null) {
            currentDate = cached.date
            bindEpisodeUi(cached)
            mBinding.ivPlayIcon.setImageResource(
                if (NewsDailyPlayer.isPlaying) R.drawable.ic_news_pause else R.drawable.ic_news_play
            )
            val dur = NewsDailyPlayer.durationMs().coerceAtLeast(1L)
            val pos = NewsDailyPlayer.positionMs()
            mBinding.seekBar.progress = (1000L * pos / dur).toInt().coerceIn(0, 1000)
            bindTimes(pos, dur)
            syncTranscript(pos)
            if (NewsDailyPlayer.isPlaying) startVinyl()
            return
        }
        // A cached episode with audio plays at once; the full fetch only refreshes the UI
        // afterwards.
        if (autoPlay && cached != null && !cached.audioUrl.isNullOrBlank()) {
            currentDate = cached.date
            bindEpisodeUi(cached)
            playOrResume(cached)
            // Refresh the UI once the full episode arrives, unless the user has moved on
            lifecycleScope.launch {
                val full = withContext(Dispatchers.IO) {
                    fetchEpisodeOrLatest(cached.date)
                }
                // A mismatch means the user switched days during the fetch, so the stale result is
                // neither stored nor bound.
                if (full != null && full.date == currentDate) {
                    NewsDailyRepository.putEpisode(full)
                    bindEpisodeUi(full)
                }
            }
            return
        }

        // No usable cache: nothing is shown until the fetch returns, and an episode without audio
        // counts as empty.
        lifecycleScope.launch {
            val episode = withContext(Dispatchers.IO) {
                fetchEpisodeOrLatest(date)
            }
            if (episode == null || episode.audioUrl.isNullOrBlank()) {
                ToastUtils.showShort(R.string.news_daily_empty)
                return@launch
            }
            currentDate = episode.date
            bindEpisodeUi(episode)
            if (autoPlay) {
                playOrResume(episode)
                // Runs only after play() has been called, and off the main thread.
                withContext(Dispatchers.IO) {
                    claimForAutoPlay(episode)
                }
            }
        }
    }

    private fun playOrResume(episode: NewsEpisode) {
        val current = NewsDailyPlayer.currentEpisode
        // Matches by episode id or by date; blank values on the incoming episode never count as a
        // match.
        val sameAsPlaying = current != null &&
            (episode.episodeId.isNotBlank() && current.episodeId == episode.episodeId ||
                episode.date.isNotBlank() && current.date == episode.date)
        when {
            // Already playing: only the disc animation is resumed. Loaded but paused: play resumes
            // it in place.
            sameAsPlaying && NewsDailyPlayer.isPlaying -> startVinyl()
            else -> NewsDailyPlayer.play(episode)
        }
    }

    private fun neighborId(deltaDays: Int): String =
        NewsDailyPlayer.neighborByCalendarDays(deltaDays, false)?.episodeId.orEmpty()

    /**
     * At the first or last available day there is no neighbour and the tap does nothing.
     */
    private fun switchDay(deltaDays: Int) {
        val next = NewsDailyPlayer.neighborByCalendarDays(deltaDays, false) ?: return
        playEpisode(next)
    }

    /**
     * An episode with audio is played directly; otherwise it is fetched by date first. Both paths
     * reset the transcript cache and highlight key before play(), so the old transcript is not
     * highlighted at the new position.
     */
    private fun playEpisode(next: NewsEpisode) {
        if (!next.audioUrl.isNullOrBlank()) {
            currentDate = next.date
            invalidateTranscriptLayout()
            lastHighlightKey = null
            NewsDailyPlayer.play(next)
            return
        }
        val date = next.date
        if (date.isBlank()) return
        lifecycleScope.launch {
            val episode = withContext(Dispatchers.IO) {
                fetchEpisodeOrLatest(date)
            }
            if (episode == null || episode.audioUrl.isNullOrBlank()) {
                ToastUtils.showShort(R.string.news_daily_empty)
                return@launch
            }
            currentDate = date
            invalidateTranscriptLayout()
            lastHighlightKey = null
            NewsDailyPlayer.play(episode)
            withContext(Dispatchers.IO) {
                claimForAutoPlay(episode)
            }
        }
    }

    private fun bindEpisodeUi(episode: NewsEpisode) {
        // The transcript may differ between episodes, so the cached layout is dropped before
        // syncing.
        invalidateTranscriptLayout()
        mBinding.tvTitle.text = NewsDailyFormat.briefTitle(episode.date)
        mBinding.tvSubtitle.text =
            "${getString(R.string.news_daily_fixed_title)} · ${NewsDailyFormat.durationMmSs(episode.durationMs)}"
        // Uses the player's current position, whichever episode the player has loaded.
        syncTranscript(NewsDailyPlayer.positionMs())
        val dur = episode.durationMs
        // Only show the player position when this episode is the one loaded in the player
        val pos = NewsDailyPlayer.positionMs().takeIf {
            NewsDailyPlayer.currentEpisode?.episodeId == episode.episodeId
        }
        bindTimes(pos ?: 0L, dur)
        refreshSkipButtons()
    }

    /**
     * Missing neighbours disable the button and dim it to 35% opacity.
     */
    private fun refreshSkipButtons() {
        val prev = NewsDailyPlayer.neighborByCalendarDays(-1, false)
        val next = NewsDailyPlayer.neighborByCalendarDays(1, false)
        mBinding.btnPrev.isEnabled = prev != null
        mBinding.btnPrev.alpha = if (prev != null) 1f else 0.35f
        mBinding.btnNext.isEnabled = next != null
        mBinding.btnNext.alpha = if (next != null) 1f else 0.35f
    }

    private fun bindTimes(posMs: Long, durMs: Long) {
        mBinding.tvCurrentTime.text = NewsDailyFormat.durationMmSs(posMs)
        mBinding.tvDuration.text = NewsDailyFormat.durationMmSs(durMs)
    }

    private fun syncTranscript(positionMs: Long) {
        // Prefers the transcript of the episode loaded in the player, then the cached episode for
        // currentDate.
        val transcript = NewsDailyPlayer.currentEpisode?.transcript
            ?: NewsDailyRepository.peekEpisode(currentDate.orEmpty())?.transcript
        if (transcript.isNullOrEmpty()) return

        // Null while the view is unmeasured; a retry has already been posted in that case.
        val cache = ensureTranscriptLayout(transcript) ?: return
        val blockIndex = NewsTranscriptLayout.blockIndex(cache, positionMs)
        val (blockText, blockStart) = NewsTranscriptLayout.blockText(cache, blockIndex)
        if (blockText.isEmpty()) return

        val highlightChar = NewsTranscriptLayout.highlightCharIndex(
            transcript,
            cache.fullText,
            positionMs
        )
        // Progress ticks that land in the same block and character, at the same width, return
        // early and don't rebuild the text.
        val key = "$blockIndex:$highlightChar:${cache.widthPx}"
        if (key == lastHighlightKey) return
        lastHighlightKey = key

        val colorLit = ContextCompat.getColor(this, R.color.news_daily_player_lyric_on)
        val colorDim = ContextCompat.getColor(this, R.color.news_daily_player_lyric_off)
        val span = SpannableString(blockText)
        // e.g. block start 120, highlight at 150, block length 80: the first 30 characters are lit
        // and the last 50 dimmed. A highlight before the block clamps to 0 (all dim); one past the
        // block clamps to its length (all lit).
        val localHi = (highlightChar - blockStart).coerceIn(0, blockText.length)
        if (localHi > 0) {
            span.setSpan(ForegroundColorSpan(colorLit), 0, localHi, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (localHi < blockText.length) {
            span.setSpan(
                ForegroundColorSpan(colorDim),
                localHi,
                blockText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        mBinding.tvTranscript.text = span
    }

    private fun ensureTranscriptLayoutListener() {
        if (transcriptLayoutListenerAdded) return
        transcriptLayoutListenerAdded = true
        // Rebuilds the layout when the content width changes, e.g. on a resize; a layout pass that
        // keeps the same width is ignored.
        mBinding.tvTranscript.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val w = transcriptContentWidth()
            if (w <= 0) return@addOnLayoutChangeListener
            val cached = transcriptLayoutCache
            if (cached != null && cached.widthPx == w) return@addOnLayoutChangeListener
            invalidateTranscriptLayout()
            syncTranscript(NewsDailyPlayer.positionMs())
        }
    }

    /**
     * Zero or negative until the view has been measured.
     */
    private fun transcriptContentWidth(): Int {
        val tv = mBinding.tvTranscript
        return tv.width - tv.paddingLeft - tv.paddingRight
    }

    private fun ensureTranscriptLayout(lines: List<TranscriptLine>): NewsTranscriptLayout.LayoutCache? {
        val contentWidth = transcriptContentWidth()
        if (contentWidth <= 0) {
            // Defers the sync until after the next layout pass, when the width is known.
            mBinding.tvTranscript.post { syncTranscript(NewsDailyPlayer.positionMs()) }
            return null
        }
        // Identity check: an equal but newly fetched list still forces a rebuild.
        if (transcriptLayoutSource === lines) {
            transcriptLayoutCache?.takeIf { it.widthPx == contentWidth }?.let { return it }
        }
        val cache = NewsTranscriptLayout.build(
            lines,
            contentWidth,
            resources.displayMetrics.density
        )
        transcriptLayoutCache = cache
        transcriptLayoutSource = lines
        // Block indices may shift in a new layout, so the old key no longer describes what is on
        // screen.
        lastHighlightKey = null
        return cache
    }

    private fun invalidateTranscriptLayout() {
        transcriptLayoutCache = null
        transcriptLayoutSource = null
        lastHighlightKey = null
    }

    private fun startVinyl() {
        if (rotateAnim == null) {
            // One full turn every 18 seconds, linear and repeating forever, so it looks like a
            // spinning disc.
            rotateAnim = ObjectAnimator.ofFloat(mBinding.ivCover, View.ROTATION, 0f, 360f).apply {
                duration = 18_000
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        }
        val anim = rotateAnim ?: return
        // A paused animator resumes from its current angle, a running one is left alone, and
        // otherwise it starts from 0°.
        when {
            anim.isPaused -> anim.resume()
            anim.isRunning -> Unit
            else -> anim.start()
        }
    }

    private fun stopVinyl() {
        rotateAnim?.pause()
    }

    /**
     * Clips the view to an oval matching its current bounds.
     */
    private fun clipCircle(view: View) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        view.clipToOutline = true
        // Re-apply once the view has been measured
        if (view.width == 0) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // One-shot listener: it removes itself and re-runs clipCircle; once the width
                    // is non-zero, no further listener is added.
                    v.removeOnLayoutChangeListener(this)
                    clipCircle(v)
                }
            })
        }
    }
}
