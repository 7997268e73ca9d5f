/*
 * Shows one daily news episode (title, summary and body) with a header play button and seek bar
 * tied to the shared NewsDailyPlayer, plus a horizontal strip of past episodes and a bottom-sheet
 * history list. Content arrives in two passes: load binds any episode the repository already
 * holds, then a coroutine fetches the episode, the summary list and the subscription state and
 * binds again. Switching episodes never restarts the activity. Card taps, history picks and
 * player-driven episode changes all reset the auto-play flags and rebind in place. The player
 * pushes state back through playerCb, and seekingByUser keeps those updates from fighting a drag.
 */
package com.tormeria.feature.newsdaily.ui

import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.feature.newsdaily.R
import com.tormeria.feature.newsdaily.data.NewsDailyRepository
import com.tormeria.feature.newsdaily.databinding.NewsActivityDetailBinding
import com.tormeria.feature.newsdaily.databinding.NewsSheetHistoryBinding
import com.tormeria.feature.newsdaily.model.NewsEpisode
import com.tormeria.feature.newsdaily.model.NewsEpisodeSummary
import com.tormeria.feature.newsdaily.player.NewsDailyPlayer
import com.tormeria.feature.newsdaily.track.NewsDailyTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 早报详情：固定区（概览高亮 + 正文）+ 过往简报区。
 */
class NewsDetailActivity : BaseActivity<NoViewModel, NewsActivityDetailBinding>() {

    /**
     * Date of the episode on screen; summaries and player episodes are compared against it to
     * decide which one is current.
     */
    private var currentDate: String? = null
    private var currentEpisode: NewsEpisode? = null
    /**
     * Last fetched summary list, reused to refilter the past strip and to open the history sheet
     * without a fetch; stays empty until a fetch returns.
     */
    private var listCache: List<NewsEpisodeSummary> = emptyList()
    /**
     * True while the user drags the seek bar, so onProgress ignores player ticks and the thumb
     * does not jump back.
     */
    private var seekingByUser = false
    /**
     * Set from the intent extra or by an in-place switch, and consumed by the next maybeAutoPlay
     * that gets past its checks, forcing playback even when the same episode is already playing.
     */
    private var forceAutoPlayOnce = false
    /**
     * Makes maybeAutoPlay act at most once per load, so the cached bind and the fetched bind
     * cannot both start playback.
     */
    private var autoPlayHandled = false
    /**
     * Player position when a drag began, reported together with the drop position.
     */
    private var seekFromMs = 0L
    /**
     * Keeps enter and exit tracking to one event each per visible span.
     */
    private var pageVisible = false
    /**
     * Past-strip positions already reported as exposed; cleared whenever the strip gets a new
     * list, because positions then refer to different items.
     */
    private val exposedPastCards = HashSet<Int>()
    /**
     * Each load cancels the previous job, so a slow earlier fetch cannot rebind over a newer date.
     */
    private var loadJob: Job? = null
    /**
     * Removes the most recent history sheet's player callback on destroy, covering a sheet that
     * was never dismissed.
     */
    private var historySheetCleanup: (() -> Unit)? = null

    private val pastAdapter by lazy {
        PastCardAdapter { item, i ->
            NewsDailyTracker.detailCardClick(i)
            // 站内切换
            switchToDateInPlace(item.date, autoPlay = true)
        }
    }

    private val playerCb = object : NewsDailyPlayer.Callback {
        override fun onPlayStateChanged(isPlaying: Boolean) = refreshPlayIcon(isPlaying)
        override fun onProgress(positionMs: Long, durationMs: Long) {
            if (seekingByUser) return
            // Progress is in thousandths: position 30000 of 120000 gives 250. coerceAtLeast(1)
            // avoids dividing by zero before the duration is known.
            val d = durationMs.coerceAtLeast(1)
            mBinding.seekBar.progress = (positionMs * 1000 / d).toInt().coerceIn(0, 1000)
            bindTimes(positionMs, durationMs)
        }
        override fun onEpisodeChanged(episode: NewsEpisode) {
            // Same date only needs the icon refreshed; a different date means the player moved to
            // another episode, so the page follows it.
            if (episode.date == currentDate) refreshPlayIcon(NewsDailyPlayer.isPlaying)
            else syncDetailToPlayingEpisode(episode)
        }
        override fun onSessionLastPlayedChanged(episode: NewsEpisode) = Unit
    }

    override fun initViews() {
        NewsUiHelper.applyStatusBarHeader(this, mBinding.toolbar)
        // Removed again in onDestroy.
        NewsDailyPlayer.addCallback(playerCb)

        clipRounded(mBinding.ivHeaderCover, 0.22f)
        mBinding.tvSummary.setTypeface(mBinding.tvSummary.typeface, Typeface.BOLD)
        mBinding.tvFixedTitle.setTypeface(mBinding.tvFixedTitle.typeface, Typeface.BOLD)
        mBinding.tvPastTitle.setTypeface(Typeface.DEFAULT_BOLD)

        mBinding.ivBack.setOnClickListener {
            NewsDailyTracker.detailBackClick()
            NewsNav.backToHome(this)
        }
        mBinding.rvPast.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvPast.adapter = pastAdapter
        mBinding.rvPast.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                // Only scrolling toward later cards counts as a slide exposure; the first exposure
                // pass comes from load with fromSlide false.
                if (dx > 0) trackVisiblePastCards(fromSlide = true)
            }
        })

        mBinding.btnSubscribe.setOnClickListener { onSubscribeClick() }
        mBinding.btnShare.setOnClickListener { share() }
        mBinding.btnAll.setOnClickListener {
            NewsDailyTracker.detailAllClick()
            showHistorySheet()
        }
        mBinding.btnOpenHistory.setOnClickListener {
            NewsDailyTracker.detailNewsClick()
            showHistorySheet()
        }
        mBinding.btnHeaderPlay.setOnClickListener { onHeaderPlayClick() }

        // The seek bar always spans 0 to 1000 of the duration, whatever the episode length.
        mBinding.seekBar.max = 1000
        mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(sb: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                val d = NewsDailyPlayer.durationMs().coerceAtLeast(1)
                // Only the time labels follow the finger; the player is not seeked until the touch
                // ends. Progress 500 with a duration of 180000 shows 90000 ms.
                bindTimes(progress * d / 1000, d)
            }
            override fun onStartTrackingTouch(sb: SeekBar?) {
                seekingByUser = true
                seekFromMs = NewsDailyPlayer.positionMs()
                sb?.thumb = ContextCompat.getDrawable(this@NewsDetailActivity, R.drawable.bg_news_seek_thumb_drag)
            }
            override fun onStopTrackingTouch(sb: SeekBar) {
                seekingByUser = false
                sb.thumb = ContextCompat.getDrawable(this@NewsDetailActivity, R.drawable.bg_news_seek_thumb_touch)
                val d = NewsDailyPlayer.durationMs().coerceAtLeast(1)
                // Multiplying before dividing keeps Long precision: 180000 * 250 / 1000 = 45000.
                val toMs = d * sb.progress / 1000
                NewsDailyPlayer.seekTo(toMs)
                NewsDailyTracker.detailProgressDrag(seekFromMs, toMs)
            }
        })

        val initialDate = intent.getStringExtra("news_daily_date")
        // Read before load so the first maybeAutoPlay sees it.
        forceAutoPlayOnce = intent.getBooleanExtra("news_daily_auto_play", false)
        load(initialDate)
    }

    override fun onResume() {
        super.onResume()
        if (!pageVisible) {
            pageVisible = true
            NewsDailyTracker.detailEnter()
        }
    }

    override fun onPause() {
        if (pageVisible) {
            pageVisible = false
            NewsDailyTracker.detailExit()
        }
        super.onPause()
    }

    override fun onDestroy() {
        NewsDailyPlayer.removeCallback(playerCb)
        historySheetCleanup?.invoke()
        super.onDestroy()
    }

    private fun load(date: String?) {
        // A null or blank date means the latest episode.
        val cached = (if (!date.isNullOrBlank()) NewsDailyRepository.peekEpisode(date)
        else NewsDailyRepository.peekLatest())
        if (cached != null) {
            currentDate = cached.date
            currentEpisode = cached
            bindEpisode(cached)
            maybeAutoPlay(cached)
        }
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            val ep = withContext(Dispatchers.IO) { fetchEpisodeOrLatest(date) }
            if (ep != null) {
                currentDate = ep.date
                currentEpisode = ep
                bindEpisode(ep)
                // Skipped when the cached bind already ran auto-play for this load.
                if (!autoPlayHandled) maybeAutoPlay(ep)
            } else if (cached == null) ToastUtils.showShort(R.string.news_daily_empty)

            val list = withContext(Dispatchers.IO) { fetchSummaries() }
            listCache = list
            // 过往卡片排除当前这期；过滤后为空则展示完整列表
            pastAdapter.submit(list.filter { it.date != currentDate }.ifEmpty { list })
            // Exposure is reset here because the strip was just resubmitted.
            exposedPastCards.clear()
            // Posted so the new items are laid out before visible positions are read.
            mBinding.rvPast.post { trackVisiblePastCards(fromSlide = false) }
            // 用列表更新播放队列
            NewsDailyPlayer.updateQueueFromSummaries(list)
            // A separate coroutine on lifecycleScope, not a child of loadJob, so cancelling
            // loadJob does not stop it.
            lifecycleScope.launch(Dispatchers.IO) { fetchMissingEpisodes(list) }

            // Subscription state is fetched only after the episode and the list have been handled.
            subscribed = withContext(Dispatchers.IO) { isSubscribedSafely() }
            refreshSubscribeBtn()
        }
    }

    private fun maybeAutoPlay(episode: NewsEpisode) {
        if (autoPlayHandled) return
        val url = episode.audioUrl
        if (url.isNullOrBlank()) return
        // Marked handled only once an audio URL exists, so an episode without audio leaves a later
        // bind free to try.
        autoPlayHandled = true
        val forceOnce = forceAutoPlayOnce
        forceAutoPlayOnce = false
        // 同 id 或同日期视为同一集
        val sameEpisodePlaying =
            NewsDailyPlayer.currentEpisode?.episodeId == episode.episodeId ||
                (episode.date.isNotBlank() && NewsDailyPlayer.currentEpisode?.date == episode.date)
        // Plays unless the same episode is already playing and nothing forces it; in that case the
        // seek bar and labels are only synced to the live position.
        if (forceOnce || !sameEpisodePlaying || !NewsDailyPlayer.isPlaying) {
            NewsDailyPlayer.play(episode)
            lifecycleScope.launch(Dispatchers.IO) { claimForAutoPlay(episode) }
            refreshPlayIcon(true)
        } else {
            refreshPlayIcon(true)
            val d = NewsDailyPlayer.durationMs().coerceAtLeast(1)
            val pos = NewsDailyPlayer.positionMs()
            mBinding.seekBar.progress = (pos * 1000 / d).toInt().coerceIn(0, 1000)
            bindTimes(pos, d)
        }
    }

    private fun switchToDateInPlace(date: String, autoPlay: Boolean) {
        if (date.isBlank()) return
        // Clears the once-per-load guard so the new date can auto-play, and forces it when
        // autoPlay is true.
        autoPlayHandled = false
        forceAutoPlayOnce = autoPlay
        scrollBodyToTop()
        load(date)
    }

    private fun scrollBodyToTop() {
        mBinding.scrollContent.scrollTo(0, 0)
        // Scrolls again after the next layout pass, since rebinding longer body text can reflow
        // the content after the first scroll.
        mBinding.scrollContent.post { mBinding.scrollContent.scrollTo(0, 0) }
    }

    /** 播放器换集后，把详情拉到对应早报，不 finish、不重新进入。 */
    private fun syncDetailToPlayingEpisode(episode: NewsEpisode) {
        currentDate = episode.date
        currentEpisode = episode
        // Marked handled so no auto-play runs against the episode the player chose.
        autoPlayHandled = true
        forceAutoPlayOnce = false
        scrollBodyToTop()
        bindEpisode(episode)
        // 过往卡片排除当前这期
        if (listCache.isNotEmpty()) {
            pastAdapter.submit(listCache.filter { it.date != currentDate }.ifEmpty { listCache })
            exposedPastCards.clear()
            mBinding.rvPast.post { trackVisiblePastCards(fromSlide = false) }
        }
        // Runs outside loadJob. The player's episode is replaced by the full fetched one only if
        // the page still shows that date when the fetch returns.
        lifecycleScope.launch {
            val full = withContext(Dispatchers.IO) { fetchFullEpisode(episode) }
            if (full != null && full.date == currentDate) {
                currentEpisode = full
                // Cached so a later peekEpisode for this date hits immediately.
                NewsDailyRepository.putEpisode(full)
                bindEpisode(full)
            }
        }
    }

    private fun onHeaderPlayClick() {
        val ep = currentEpisode ?: return
        if (ep.audioUrl.isNullOrBlank()) {
            ToastUtils.showShort(R.string.news_daily_empty)
            return
        }
        // Three cases: this episode playing pauses it; this episode loaded but paused resumes via
        // toggle; any other case plays it and claims it on IO.
        val playing = NewsDailyPlayer.isPlayingEpisode(ep.episodeId)
        NewsDailyTracker.detailPlayClick(if (playing) "pause" else "play")
        if (playing) {
            NewsDailyPlayer.pause()
            return
        }
        if (NewsDailyPlayer.currentEpisode?.episodeId == ep.episodeId) {
            NewsDailyPlayer.toggle()
            return
        }
        NewsDailyPlayer.play(ep)
        lifecycleScope.launch(Dispatchers.IO) { claimForHeaderPlay(ep) }
    }

    private fun refreshPlayIcon(isPlaying: Boolean) {
        mBinding.ivHeaderPlay.setImageResource(
            if (isPlaying) R.drawable.ic_news_pause_orange else R.drawable.ic_news_play_orange,
        )
    }

    private fun bindEpisode(episode: NewsEpisode) {
        mBinding.tvFixedTitle.text = NewsDailyFormat.briefTitle(episode.date)
        mBinding.tvSummary.text = episode.summary.orEmpty()
        mBinding.tvSummary.setTypeface(Typeface.DEFAULT_BOLD)

        // Without a body, transcript lines are trimmed, empty or null ones dropped, and the rest
        // joined by blank lines: "a ", "", null, "b" gives "a\n\nb".
        val body = episode.body?.takeIf { it.isNotBlank() }
            ?: episode.transcript.orEmpty()
                .mapNotNull { it.text?.trim()?.takeIf { t -> t.isNotEmpty() } }
                .joinToString("\n\n")
        mBinding.tvBody.text = body

        refreshPlayIcon(NewsDailyPlayer.isPlayingEpisode(episode.episodeId))
        // Only the episode loaded in the player uses the live position; a player duration of 0
        // falls back to the episode's own duration.
        val isSameEp = NewsDailyPlayer.currentEpisode?.episodeId == episode.episodeId
        val pos = if (isSameEp) NewsDailyPlayer.positionMs() else 0L
        val dur = if (isSameEp) NewsDailyPlayer.durationMs().takeIf { it > 0 } ?: episode.durationMs
        else episode.durationMs
        val d = dur.coerceAtLeast(1)
        mBinding.seekBar.progress = (pos * 1000 / d).toInt().coerceIn(0, 1000)
        // Labels get the raw duration; only the progress math uses the clamped d.
        bindTimes(pos, dur)
    }

    private fun bindTimes(positionMs: Long, durationMs: Long) {
        mBinding.tvCurrentTime.text = NewsDailyFormat.durationMmSs(positionMs)
        mBinding.tvDuration.text = NewsDailyFormat.durationMmSs(durationMs)
    }

    private fun clipRounded(view: android.view.View, radiusRatio: Float) {
        view.outlineProvider = ClipRoundedOutlineProvider(radiusRatio)
        view.clipToOutline = true
        // 尚未布局时，等有尺寸后再设置一次
        if (view.width == 0) view.addOnLayoutChangeListener(object : android.view.View.OnLayoutChangeListener {
            override fun onLayoutChange(v: android.view.View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                v.removeOnLayoutChangeListener(this)
                clipRounded(v, radiusRatio)
            }
        })
    }

    /**
     * Written by load and onSubscribeClick, read by refreshSubscribeBtn.
     */
    internal var subscribed = false
    private fun refreshSubscribeBtn() = mBinding.btnSubscribe.run {
        text = if (subscribed) "已订阅" else getString(R.string.news_daily_subscribe)
        setBackgroundResource(if (subscribed) R.drawable.bg_news_btn_subscribed else R.drawable.bg_news_btn_subscribe)
        setTextColor(
            ContextCompat.getColor(
                this@NewsDetailActivity,
                if (subscribed) R.color.news_daily_text_muted else R.color.news_daily_orange,
            ),
        )
    }

    private fun onSubscribeClick() {
        NewsDailyTracker.detailSubscribeClick()
        lifecycleScope.launch {
            val okState = withContext(Dispatchers.IO) { toggleSubscription() }
            // A null result means the toggle failed, and the button keeps its old state.
            if (okState == null) {
                ToastUtils.showShort("操作失败")
                return@launch
            }
            subscribed = okState
            refreshSubscribeBtn()
            // The toast appears only on becoming subscribed, not on unsubscribing.
            if (subscribed) {
                ToastUtils.showShort(R.string.news_daily_subscribed_toast)
            }
        }
    }

    private fun share() {
        // Falls back to the generic label when no date is loaded yet.
        val title = currentDate?.let { NewsDailyFormat.briefTitle(it) } ?: getString(R.string.news_daily_brief_label)
        val summary = mBinding.tvSummary.text?.toString() ?: ""
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, "$title\n$summary")
        }
        startActivity(Intent.createChooser(send, getString(R.string.news_daily_share)))
    }

    // ── 全部 / 历史：底部列表 ─────────────────────────────
    private fun showHistorySheet() {
        val ctx = this
        // Each call builds a new dialog, adapter and player callback.
        val dialog = BottomSheetDialog(ctx)
        val binding = NewsSheetHistoryBinding.inflate(LayoutInflater.from(ctx))
        dialog.setContentView(binding.root)

        // lateinit lets the click lambdas below call the adapter that they are passed into.
        lateinit var adapter: HistoryAdapter
        adapter = HistoryAdapter(
            playingDate = { NewsDailyPlayer.currentEpisode?.date ?: currentDate },
            onContentClick = { item, i ->
                NewsDailyTracker.listItemClick(i)
                switchToDateInPlace(item.date, autoPlay = true)
                adapter.notifyDataSetChanged()
            },
            onPlayClick = { item, i ->
                NewsDailyTracker.listItemClick(i)
                switchToDateInPlace(item.date, autoPlay = true)
                adapter.notifyDataSetChanged()
            },
        )

        // Keeps the open sheet in step with player changes.
        val sheetPlayerCb = HistorySheetPlayerCallback(dialog, kotlin.jvm.internal.Ref.ObjectRef<HistoryAdapter>().also { it.element = adapter })
        NewsDailyPlayer.addCallback(sheetPlayerCb)
        // Replaces any previous cleanup, so onDestroy removes only the latest sheet's callback.
        historySheetCleanup = { NewsDailyPlayer.removeCallback(sheetPlayerCb) }
        // Dismissing removes the callback and reports the list exit.
        dialog.setOnDismissListener {
            NewsDailyPlayer.removeCallback(sheetPlayerCb)
            NewsDailyTracker.listExit()
        }

        binding.rvHistory.layoutManager = LinearLayoutManager(ctx)
        binding.rvHistory.adapter = adapter
        binding.btnCloseSheet.setOnClickListener {
            NewsDailyTracker.listCloseClick()
            dialog.dismiss()
        }

        val show = {
            dialog.show()
            NewsDailyTracker.listEnter()
        }
        // The sheet shows the full cached list right away, current episode included; otherwise it
        // opens only after the fetch returns.
        if (listCache.isNotEmpty()) {
            adapter.submit(listCache)
            show()
            return
        }

        lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) { fetchHistoryList() }
            listCache = list
            adapter.submit(list)
            show()
        }
    }

    private fun trackVisiblePastCards(fromSlide: Boolean) {
        val lm = mBinding.rvPast.layoutManager as? LinearLayoutManager ?: return
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        // NO_POSITION comes back when the strip is empty or not laid out yet.
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION || first > last) return
        for (i in first..last) {
            // 每个位置只上报一次曝光
            if (exposedPastCards.add(i)) {
                NewsDailyTracker.detailCardExposure(fromSlide)
            }
        }
    }

}
