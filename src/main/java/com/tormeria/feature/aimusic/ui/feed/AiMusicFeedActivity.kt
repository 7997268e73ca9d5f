/*
 * Runs a vertically swiped song feed in which each page shows one song's controls, and keeps the
 * ViewPager2 position in step with the shared AiMusicPlayerManager queue. An entry intent either
 * hands in a queue, resumes the player's session or reloads the feed. View-model LiveData then
 * feeds queues, lyrics, like state and sheets back into showQueue or the current page holder.
 * Pager positions are looping indices near Int.MAX_VALUE / 2, reduced modulo songs.size, and
 * suppressPageCallback marks programmatic page moves so they are not treated as swipes. Player and
 * sleep-timer callbacks are registered in loadData and removed in onDestroy.
 */
package com.tormeria.feature.aimusic.ui.feed

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.functionSwitch.FunctionSwitchManager
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.ad.ScenarioBannerView
import com.tormeria.commponent.module.ad.ScenarioBannerHelper
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.data.LikedPlaylistIds
import com.tormeria.feature.aimusic.databinding.AimActivityFeedBinding
import com.tormeria.feature.aimusic.model.Song
import com.tormeria.feature.aimusic.player.AiMusicPlayerManager
import com.tormeria.feature.aimusic.player.AsmrSleepTimer
import com.tormeria.feature.aimusic.player.PlayMode
import com.tormeria.feature.aimusic.track.AiMusicTracker
import com.tormeria.feature.aimusic.ui.AiMusicNav
import com.tormeria.feature.aimusic.util.CoverEdgeColor
import com.tormeria.feature.aimusic.vm.AiMusicFeedViewModel

/**
 * AI 音乐竖滑 Feed。
 *
 * 承载：
 *   - 顶栏：返回 / 我的收藏入口 / 模式选择
 *   - 竖向 ViewPager2 + SongPageAdapter（歌词 / 进度条 / 控制）
 *   - 播放列表浮层 + 我的收藏浮层 + 模式选择浮层
 */
class AiMusicFeedActivity : BaseActivity<AiMusicFeedViewModel, AimActivityFeedBinding>(),
    SongPageAdapter.Callback {

    /**
     * Every queue, index, mode and position read in this class goes through this player object, so
     * the pager always follows the player's idea of the current index.
     */
    private val player = AiMusicPlayerManager

    /** 竖滑页面 Adapter */
    private val pageAdapter by lazy { SongPageAdapter(this) }

    /** 当前用于展示的队列 */
    private var songs: List<Song> = emptyList()
    /** ViewPager2 当前页码（循环下标，用于判断滑动方向） */
    private var currentPagerPosition: Int = 0

    /** 当前风格名 */
    private var currentStyleName: String = ""

    /** 当前正在播放的 musicId（用于判断 detail 结果是否还对应当前页） */
    private var currentMusicId: String = ""

    /** 沉浸页面打开时间（毫秒），用于上报停留 */
    private var enterTimeMs: Long = 0
    /**
     * Raised only around the programmatic setCurrentItem calls in showQueue, restoreFromManager,
     * syncPagerToPlayer and jumpTo. It makes onPagerPageSelected ignore those selections instead
     * of reporting a slide and calling playAt again.
     */
    private var suppressPageCallback = false

    /** 场景 Banner 宿主 */
    private var scenarioBannerHost: ScenarioBannerView? = null

    override fun initViews() {
        super.initViews()
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.header)
        // 顶栏布局完成后，把其底部位置同步给 Adapter
        mBinding.header.post { pageAdapter.chromeInset = mBinding.header.bottom }

        mBinding.ivBack.setOnClickListener { handleBack() }

        // 我的收藏入口
        mBinding.ivMine.setOnClickListener {
            AiMusicTracker.mineClick()
            openMyPlaylists()
        }

        mBinding.btnMode.setOnClickListener { openModeSheet() }

        // Retry tap: hides the empty view and reloads from scratch; errorLiveData shows it again
        // if that load fails while nothing is displayed.
        mBinding.tvEmpty.setOnClickListener {
            mBinding.tvEmpty.visibility = View.GONE
            mViewModel.loadInitial()
        }

        mBinding.pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Keeps one page built on each side of the visible one.
        mBinding.pager.offscreenPageLimit = 1
        mBinding.pager.adapter = pageAdapter
        mBinding.pager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onPagerPageSelected(position)
            }
        })
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.feedLiveData.observe(this) { data -> applyFeed(data) }
        // Lyrics and favourite state arrive together in one detail response, which is requested on
        // each song change and on session restore.
        mViewModel.detailLiveData.observe(this) { detail ->
            // 仅当响应对应“当前正在播放的这首”才注入，避免快速切歌时回灌错位
            if (detail.musicId == currentMusicId) {
                currentHolder()?.setLyrics(detail.lyrics)
                currentHolder()?.setLiked(detail.favorited)
            }
        }
        // Like results are matched on musicId in the same way, so a toggle that is answered after
        // the user has swiped on only changes the icon if that song is still the current one.
        mViewModel.likeLiveData.observe(this) { (musicId, liked) ->
            if (musicId == currentMusicId) {
                currentHolder()?.setLiked(liked)
            }
        }
        // Each event opens a new sheet, and the playlist the user picks is handed to playFavor.
        mViewModel.myPlaylistsEvent.observe(this) { data ->
            MyPlaylistsSheet(this, data) { playlist -> mViewModel.playFavor(playlist) }.show()
        }
        // An empty favourite queue leaves the current feed untouched and only shows a toast;
        // otherwise the queue replaces the feed from its first song, with its playlist source
        // attached.
        mViewModel.favorQueueEvent.observe(this) { data ->
            if (data.songs.isEmpty()) {
                ToastUtils.showShort(getString(R.string.aim_liked_empty))
            } else {
                showQueue(
                    data.songs,
                    data.styleName,
                    startIndex = 0,
                    sourcePlaylistId = data.sourcePlaylistId,
                    sourcePlaylistName = data.sourcePlaylistName,
                    sourceIsLikedList = data.sourceIsLikedList
                )
            }
        }
        mViewModel.errorLiveData.observe(this) {
            // The empty view is shown only when no songs are on screen, so a failed load during
            // playback keeps the current pages.
            if (songs.isEmpty()) mBinding.tvEmpty.visibility = View.VISIBLE
            ToastUtils.showShort(getString(R.string.aim_load_fail))
        }
    }

    override fun loadData() {
        super.loadData()
        // Start of the dwell time that onDestroy subtracts from the current time.
        enterTimeMs = System.currentTimeMillis()
        AiMusicTracker.feedEnter()
        // “我的”入口曝光
        AiMusicTracker.mineExposure()
        // Both callbacks are registered here and removed again in onDestroy.
        player.registerCallback(playerCallback)
        AsmrSleepTimer.register(sleepTimerCallback)
        handleEntry(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        // Replacing the stored intent keeps getIntent in line with the entry that handleEntry is
        // about to process.
        setIntent(intent)
        handleEntry(intent)
    }

    /** 按入口参数加载内容：带队列则直接展示；否则恢复当前会话或进入音乐首页 */
    private fun handleEntry(intent: Intent?) {
        // Runs on every entry path, before any queue is chosen. Priority: a non-empty "aim_queue"
        // extra wins, then "aim_resume_session", then enterMusicHome.
        player.claimExclusivePlayback()
        @Suppress("UNCHECKED_CAST")
        val incoming = intent?.getSerializableExtra("aim_queue") as? ArrayList<Song>
        // A null intent gives null here, which is not equal to true, so the flag is false.
        val resumeSession = intent?.getBooleanExtra("aim_resume_session", false) == true
        if (!incoming.isNullOrEmpty()) {
            // The requested start is clamped into the queue: with 5 songs, aim_index 7 becomes 4
            // and -1 becomes 0. The emptiness check above ensures size - 1 is at least 0.
            val startIndex = (intent?.getIntExtra("aim_index", 0) ?: 0)
                .coerceIn(0, incoming.size - 1)
            val sourcePlaylistId = intent?.getStringExtra("aim_source_playlist_id")
            val sourcePlaylistName = intent?.getStringExtra("aim_source_playlist_name")
            showQueue(
                incoming,
                "",
                startIndex,
                sourcePlaylistId = sourcePlaylistId,
                sourcePlaylistName = sourcePlaylistName,
                sourceIsLikedList = LikedPlaylistIds.isLiked(sourcePlaylistId)
            )
            // Styles are requested here because this path skips loadInitial, and openModeSheet
            // only opens once cachedStyles is non-empty.
            mViewModel.preloadStyles()
            return
        }
        if (resumeSession) {
            resumeCurrentSession()
            return
        }
        enterMusicHome()
    }

    /** 恢复会话：优先延续播放器当前队列和进度，队列为空时才重新拉取。 */
    private fun resumeCurrentSession() {
        // If the pages already show the player's songs in the same order, they are kept and
        // playback just resumes; any mismatch rebuilds the pages from the player's queue. With an
        // empty player queue, an empty feed is loaded and a shown feed resumes.
        val queue = player.getQueue()
        if (queue.isNotEmpty()) {
            if (songs.isNotEmpty() && sameQueueIds(songs, queue)) {
                player.play()
                // The refresh waits for the pending frame so the holder at currentPagerPosition
                // can be found.
                mBinding.pager.post { refreshCurrentPage() }
            } else {
                restoreFromManager(queue)
            }
            mViewModel.preloadStyles()
            return
        }
        if (songs.isEmpty()) {
            mViewModel.loadInitial()
        } else {
            player.play()
        }
    }

    /** 音乐首页入口：若处于口播会话则停止口播定时，并重新拉起音乐信息流。 */
    private fun enterMusicHome() {
        val managerSong = player.getQueue().firstOrNull()
        val uiSong = songs.firstOrNull()
        // ASMR is detected from either the player's queue head or the displayed queue head, so a
        // voice session left in either place is stopped. In the non-ASMR branch, whatever is
        // playing carries on, and the pages are rebuilt from the player when the UI is empty.
        val fromAsmrSession = managerSong?.isAsmr == true || uiSong?.isAsmr == true
        if (!fromAsmrSession) {
            if (songs.isEmpty()) {
                val queue = player.getQueue()
                if (queue.isNotEmpty()) {
                    restoreFromManager(queue)
                    mViewModel.preloadStyles()
                } else {
                    mViewModel.loadInitial()
                }
            } else {
                player.play()
            }
            return
        }

        LogUtils.i(TAG, "enterMusicHome: stop ASMR session and load music feed")
        // The sleep timer is cancelled and playback paused before the pages and header are
        // cleared, then the feed is reloaded. songs is emptied first, so isAsmrSession reads false
        // from here on.
        AsmrSleepTimer.cancel()
        player.pause()
        songs = emptyList()
        pageAdapter.submit(emptyList())
        resetModeHeader()
        restoreDefaultFeedBg()
        mViewModel.loadInitial()
    }

    /**
     * Compares by musicId in order: [a, b] against [b, a] is false, and lists of different lengths
     * are false without checking any items.
     */
    private fun sameQueueIds(a: List<Song>, b: List<Song>): Boolean {
        if (a.size != b.size) return false
        return a.indices.all { a[it].musicId == b[it].musicId }
    }

    /** 从播放器当前队列恢复页面并继续播放。 */
    private fun restoreFromManager(queue: List<Song>) {
        // Unlike showQueue, this never calls setQueue: the player's queue, index and source stay
        // as they are, and only the pages, header and background are rebuilt around them. No
        // playlist name is known here, so none is shown.
        mBinding.tvEmpty.visibility = View.GONE
        songs = queue
        currentStyleName = ""
        val asmr = queue.firstOrNull()?.isAsmr == true
        if (asmr) {
            showAsmrHeader(null)
        } else {
            AsmrSleepTimer.cancel()
            resetModeHeader()
        }
        pageAdapter.submit(queue)
        // The player's index is clamped to the queue: with 4 songs, 6 becomes 3 and -1 becomes 0.
        val idx = player.getCurrentIndex().coerceIn(0, queue.size - 1)
        // songs was assigned above, so freshStartPosition uses this queue's size.
        currentPagerPosition = freshStartPosition(idx)
        suppressPageCallback = true
        mBinding.pager.setCurrentItem(currentPagerPosition, false)
        suppressPageCallback = false
        // currentMusicId is set before loadDetail so that the detail observer accepts the response
        // for this song.
        player.getCurrentSong()?.let { cur ->
            currentMusicId = cur.musicId
            mViewModel.loadDetail(cur.musicId)
            applyImmersiveBgForSong(cur)
        }
        player.play()
        mBinding.pager.post { refreshCurrentPage() }
    }

    private fun applyFeed(data: AiMusicFeedViewModel.FeedData) {
        // An empty feed response shows the retry view but leaves songs and the pages as they were.
        if (data.songs.isEmpty()) {
            mBinding.tvEmpty.visibility = View.VISIBLE
            return
        }
        showQueue(
            data.songs,
            data.styleName,
            startIndex = 0,
            sourcePlaylistId = data.sourcePlaylistId,
            sourcePlaylistName = data.sourcePlaylistName,
            sourceIsLikedList = data.sourceIsLikedList
        )
    }

    /**
     * Replaces the displayed queue and hands it to the player. The order matters: songs is set
     * before freshStartPosition reads its size, the adapter gets the list before setCurrentItem,
     * and the pager moves under suppressPageCallback so the jump is not reported as a slide.
     * startIndex must lie within list.
     */
    private fun showQueue(
        list: List<Song>,
        styleName: String,
        startIndex: Int,
        sourcePlaylistId: String? = null,
        sourcePlaylistName: String? = null,
        sourceIsLikedList: Boolean = false
    ) {
        mBinding.tvEmpty.visibility = View.GONE
        songs = list
        currentStyleName = styleName
        // 非口播队列取消口播定时
        val asmr = list.firstOrNull()?.isAsmr == true
        if (!asmr) {
            AsmrSleepTimer.cancel()
        }
        // Header priority: the ASMR header (with the playlist name if there is one), then the
        // playlist header when a non-blank name is given, else the default mode header labelled
        // with styleName.
        if (asmr) {
            showAsmrHeader(sourcePlaylistName)
        } else if (!sourcePlaylistName.isNullOrBlank()) {
            showPlaylistHeader(sourcePlaylistName)
        } else {
            resetModeHeader(styleName)
        }
        pageAdapter.submit(list)
        currentPagerPosition = freshStartPosition(startIndex)
        suppressPageCallback = true
        mBinding.pager.setCurrentItem(currentPagerPosition, false)
        suppressPageCallback = false

        // 把队列与来源写入播放器（口播队列不记录来源歌单）
        player.setQueue(
            list,
            startIndex,
            sourcePlaylistId = if (asmr) null else sourcePlaylistId,
            sourceIsLikedList = if (asmr) false else sourceIsLikedList
        )

        // 首屏渲染需要 recyclerView 已挂好，延迟一帧做
        mBinding.pager.post { refreshCurrentPage() }
    }

    /**
     * 口播会话顶栏：隐藏模式选择与“我的”，有标题时显示歌单名。
     */
    private fun showAsmrHeader(title: String?) {
        // Across all three header methods, headerEndBalance is visible exactly when ivMine is
        // hidden.
        mBinding.btnMode.visibility = View.GONE
        mBinding.ivMine.visibility = View.GONE
        mBinding.headerEndBalance.visibility = View.VISIBLE
        if (title.isNullOrBlank()) {
            mBinding.playlistHeader.visibility = View.GONE
            return
        }
        mBinding.playlistHeader.visibility = View.VISIBLE
        // In ASMR mode only the name is shown, without the playing label that showPlaylistHeader
        // keeps.
        mBinding.tvPlayingLabel.visibility = View.GONE
        mBinding.tvPlaylistName.text = title
    }

    /** 歌单播放顶栏：显示歌单名，隐藏模式选择，保留“我的”。 */
    private fun showPlaylistHeader(playlistName: String?) {
        mBinding.ivMine.visibility = View.VISIBLE
        mBinding.headerEndBalance.visibility = View.GONE
        mBinding.btnMode.visibility = View.GONE

        mBinding.playlistHeader.visibility = View.VISIBLE
        mBinding.tvPlayingLabel.visibility = View.VISIBLE
        mBinding.tvPlaylistName.text = playlistName
    }

    /** 恢复默认：显示模式选择，保留“我的”，隐藏歌单名 */
    private fun resetModeHeader(styleName: String = "") {
        mBinding.ivMine.visibility = View.VISIBLE
        mBinding.headerEndBalance.visibility = View.GONE
        mBinding.playlistHeader.visibility = View.GONE
        mBinding.tvPlayingLabel.visibility = View.VISIBLE
        mBinding.btnMode.visibility = View.VISIBLE

        // A blank style name falls back to the mode-select prompt, so calling resetModeHeader()
        // with no argument shows that prompt.
        mBinding.tvMode.text = styleName.ifBlank { getString(R.string.aim_mode_select) }
        // 默认状态恢复可点（清除可能的状态残留）
        mBinding.btnMode.isClickable = true
        mBinding.btnMode.isFocusable = true
    }

    // ---- ViewPager2 / 播放控制 ----

    private fun onPagerPageSelected(position: Int) {
        // Direction compares against the previous looping position: moving from base+3 to base+4
        // is "down". Target is position % size: with 5 songs and a base that is a multiple of 5,
        // base+7 maps to song 2.
        if (suppressPageCallback || songs.isEmpty()) return
        val direction = if (position > currentPagerPosition) "down" else "up"
        currentPagerPosition = position
        val target = position % songs.size
        // If the player is already on that song, nothing is played or tracked and the page is only
        // refreshed.
        if (player.getCurrentIndex() != target) {
            val musicId = songs.getOrNull(target)?.musicId.orEmpty()
            AiMusicTracker.feedSlide(musicId, direction, target)
            player.playAt(target)
        } else {
            refreshCurrentPage()
        }
    }

    private fun syncPagerToPlayer(index: Int) {
        if (songs.isEmpty()) return
        // Always moves forward to the player's index, wrapping round. With 5 songs, a local index
        // of 3 and a player index of 1, forward = (1 - 3 + 5) % 5 = 3, so the pager scrolls three
        // pages on, to a position whose remainder is 1.
        val localIndex = currentPagerPosition % songs.size
        if (index == localIndex) return
        val forward = (index - localIndex + songs.size) % songs.size
        currentPagerPosition += forward
        // The flag keeps this animated move from being treated as a swipe and calling playAt
        // again.
        suppressPageCallback = true
        mBinding.pager.setCurrentItem(currentPagerPosition, true)
        suppressPageCallback = false
    }

    private val playerCallback = object : AiMusicPlayerManager.Callback {
        // The pager is synced first so that currentPagerPosition points at the new song's page
        // before currentHolder is used. currentMusicId is updated before loadDetail so the
        // response passes the observer's check.
        override fun onSongChanged(song: Song, index: Int) {
            syncPagerToPlayer(index)
            currentMusicId = song.musicId
            // 时长以歌曲自报秒数换算为毫秒上报
            AiMusicTracker.feedSongChanged(song.musicId, index, (song.songDuration ?: 0) * 1000L)
            AiMusicTracker.myFavoriteExposure(song.musicId, song.songName)
            mViewModel.loadDetail(song.musicId)   // 拉歌词/收藏状态回灌到当前页
            // 按当前歌曲切换页面背景
            applyImmersiveBgForSong(song)
            // 切歌时恢复顶部区域（歌词展开时会被隐藏）
            mBinding.header.visibility = View.VISIBLE
            // The full refresh waits for the post so the page that syncPagerToPlayer scrolled to
            // has a bound holder.
            mBinding.pager.post { refreshCurrentPage() }
        }

        override fun onPlayStateChanged(isPlaying: Boolean) {
            currentHolder()?.setPlaying(isPlaying)
        }

        override fun onProgress(positionMs: Long, durationMs: Long) {
            // 高频回调：仅刷新“当前页”的进度与歌词高亮，避免对复用页面全量刷新
            val holder = currentHolder() ?: return
            holder.updateProgress(positionMs, durationMs)
            holder.highlightLyric(positionMs)
        }

        override fun onModeChanged(mode: PlayMode) {
            refreshCurrentPage()
        }

        override fun onError(message: String) {
            LogUtils.e(TAG, "play error: $message")
            AiMusicTracker.feedPlayFail(currentMusicId, message)
            ToastUtils.showShort(getString(R.string.aim_play_fail))
        }

    }

    /**
     * The countdown is shown only while the displayed queue is ASMR. Finish and cancel always
     * clear it, and the finish toast appears only in ASMR sessions.
     */
    private val sleepTimerCallback = object : AsmrSleepTimer.Callback {
        override fun onTick(remainingMs: Long) {
            if (isAsmrSession()) currentHolder()?.setSleepTimerRemaining(remainingMs)
        }

        override fun onFinished() {
            currentHolder()?.setSleepTimerRemaining(null)
            if (isAsmrSession()) ToastUtils.showShort(getString(R.string.aim_sleep_timer_done))
        }

        override fun onCancelled() {
            currentHolder()?.setSleepTimerRemaining(null)
        }
    }

    // ---- SongPageAdapter.Callback 实现 ----

    override fun onPlayPauseClick() {
        // 按当前播放态上报播放/暂停点击
        AiMusicTracker.feedPlayPause(currentMusicId, player.isPlaying(), player.getPositionMs())
        // The tracking call above reads isPlaying and position before this toggle, so it records
        // the state the user acted on.
        player.playPause()
    }

    override fun onModeClick() {
        // ASMR sessions open the options sheet. Otherwise the mode toggles between order and
        // single, and the value returned by setPlayMode, not the requested one, drives the icon,
        // the tracking and the toast; the sleep timer is never shown on this path.
        if (isAsmrSession()) {
            openAsmrPlayOptions()
            return
        }
        val nextOrder = player.playMode.toggleOrderSingle()
        val realMode = player.setPlayMode(nextOrder)
        currentHolder()?.setModeIcon(realMode, showSleepTimer = false)
        val isSingle = realMode == PlayMode.SINGLE
        AiMusicTracker.feedModeClick(if (isSingle) "single" else "order")
        ToastUtils.showShort(getString(if (isSingle) R.string.aim_mode_single else R.string.aim_mode_order))
    }

    override fun onListClick() {
        // The sheet lists the player's queue and index rather than songs, and a picked position
        // goes to jumpTo, which checks it against songs.size.
        if (songs.isEmpty()) return
        AiMusicTracker.feedListClick()
        FeedPlaylistSheet(
            context = context,
            songs = player.getQueue(),
            currentIndex = player.getCurrentIndex(),
            isPlaying = player.isPlaying()
        ) { position -> jumpTo(position) }.show()
    }

    override fun onArtistClick(song: Song) {
        AiMusicTracker.feedArtistClick(song.musicId, song.artist.artistId)
        // Every tap is tracked, but navigation happens only for an artistId above 0.
        song.artist.artistId.takeIf { it > 0 }?.let { AiMusicNav.openArtist(context, it) }
    }

    override fun onLikeClick(song: Song) {
        AiMusicTracker.myFavoriteClick(song.musicId, song.songName)
        mViewModel.toggleLike(song)
    }

    override fun isLiked(song: Song): Boolean = mViewModel.isLiked(song.musicId)

    override fun isPlaying(): Boolean = player.isPlaying()

    override fun playMode(): PlayMode = player.playMode

    override fun onSeek(ratio: Float) {
        // Duration comes from the player when it is positive, otherwise from the page song's
        // songDuration in seconds, else 0, in which case the seek is dropped. For example, 200000
        // ms with ratio 0.25 seeks to 50000 ms; with the player at 0 and songDuration 120, ratio
        // 0.5 gives 60000.
        val duration = player.getDurationMs().takeIf { it > 0 }
            ?: pageAdapter.songAt(currentPagerPosition)?.songDuration?.toLong()?.times(1000)
            ?: 0L
        if (duration > 0) {
            val from = player.getPositionMs()
            val to = (duration * ratio).toLong()
            AiMusicTracker.feedSeek(currentMusicId, from, to, "bar")
            player.seekTo(to)
        }
    }

    override fun onLyricSeek(timeMs: Long) {
        // Lyric taps seek straight to the line's time, with no duration check.
        AiMusicTracker.feedSeek(currentMusicId, player.getPositionMs(), timeMs, "lyric")
        player.seekTo(timeMs)
    }

    override fun durationMs(): Long = player.getDurationMs()

    override fun onLyricsExpanded(expanded: Boolean) {
        AiMusicTracker.feedLyricsExpand(currentMusicId, expanded)
        // 歌词展开 → 整层 header（顶栏）隐藏；收起 → 重现。
        mBinding.header.visibility = if (expanded) View.GONE else View.VISIBLE
    }

    /** 沉浸式背景：口播歌曲保持透明背景，其余恢复默认配色。 */
    override fun onImmersiveBg(song: Song, colors: CoverEdgeColor.EdgeColors) {
        // Late callbacks for a song that is no longer current are dropped, so they cannot repaint
        // the background while another song is playing.
        if (song.musicId != currentMusicId) return
        if (song.isAsmr) {
            mBinding.root.setBackgroundColor(Color.TRANSPARENT)
            mBinding.header.setBackgroundColor(Color.TRANSPARENT)
            return
        }
        restoreDefaultFeedBg()
    }

    /** 按歌曲切换背景：口播歌曲透明，其余恢复默认配色。 */
    private fun applyImmersiveBgForSong(song: Song) {
        // There is no current-song check here, because callers pass the song that has just become
        // current.
        if (song.isAsmr) {
            mBinding.root.setBackgroundColor(Color.TRANSPARENT)
            mBinding.header.setBackgroundColor(Color.TRANSPARENT)
            return
        }
        restoreDefaultFeedBg()
    }

    private fun restoreDefaultFeedBg() {
        // The root takes the feed colour while the header stays transparent, so the root colour
        // shows behind the header.
        val bgColor = ContextCompat.getColor(this, R.color.aim_feed_bg)
        mBinding.root.setBackgroundColor(bgColor)
        mBinding.header.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun jumpTo(index: Int) {
        // Indices outside songs are ignored. Unlike a swipe, this jumps without animation to a
        // freshly centred position. playAt is called directly because the suppressed selection
        // will not call it.
        if (index !in 0 until songs.size) return
        currentPagerPosition = freshStartPosition(index)
        suppressPageCallback = true
        mBinding.pager.setCurrentItem(currentPagerPosition, false)
        suppressPageCallback = false
        player.playAt(index)
    }

    // ---- 顶部按钮 ----

    private fun openMyPlaylists() {
        mViewModel.loadMyPlaylists()
    }

    private fun openModeSheet() {
        // The sheet opens only when styles are cached; with none, the load-failure toast is shown
        // instead.
        val styles = mViewModel.cachedStyles
        if (styles.isEmpty()) {
            ToastUtils.showShort(getString(R.string.aim_load_fail))
            return
        }
        ModeSelectSheet(context, styles) { style -> mViewModel.loadStyleFeed(style) }.show()
    }

    // ---- 当前页 holder 访问 ----

    private fun currentHolder(): SongPageAdapter.VH? {
        // ViewPager2 holds its pages in an internal RecyclerView as child 0. The lookup returns
        // null until the page at currentPagerPosition is bound, which is why callers post their
        // refreshes.
        val rv = mBinding.pager.getChildAt(0) as? RecyclerView ?: return null
        val viewHolder = rv.findViewHolderForAdapterPosition(currentPagerPosition)
        return viewHolder as? SongPageAdapter.VH
    }

    /** 把当前页 UI 全部刷新一遍（用于首屏 / 模式切换后） */
    private fun refreshCurrentPage() {
        // Reapplies play state, mode icon, sleep timer, progress and like state from the player
        // and the view model, and does nothing while the holder is unbound. The sleep-timer icon
        // and countdown appear only in ASMR sessions.
        val holder = currentHolder() ?: return
        val asmr = isAsmrSession()
        holder.setPlaying(player.isPlaying())
        holder.setModeIcon(player.playMode, showSleepTimer = asmr)
        // 恢复已开定时（切页/重进）
        if (asmr && AsmrSleepTimer.isActive()) {
            holder.setSleepTimerRemaining(AsmrSleepTimer.remainingMs())
        } else {
            holder.setSleepTimerRemaining(null)
        }
        holder.updateProgress(player.getPositionMs(), player.getDurationMs())
        pageAdapter.songAt(currentPagerPosition)?.let { holder.setLiked(isLiked(it)) }
    }

    // ---- 场景 Banner ----

    /** 当前不展示场景 Banner：记录跳过原因并释放已有 Banner。 */
    private fun loadScenarioBanner() {
        // Logs the current inputs, then releases both the stored host and the current page's
        // banner view, leaving no host behind.
        val holder = currentHolder()
        val host = holder?.scenarioBannerView()
        val abEnabled = NorthStarABManager.getABTestBoolean("superAppVideoPageConfig/AImusicadsbanner", false)
        val switchOn = FunctionSwitchManager.getSwitchByButtonId("bannerAd").status
        LogUtils.i(
            TAG,
            "scenario banner skip overseas=true asmr=${isAsmrSession()} closed=" +
                "${ScenarioBannerHelper.isClosedThisSession("banner_ai_music")} ab=$abEnabled switch=$switchOn"
        )
        ScenarioBannerHelper.release(scenarioBannerHost)
        ScenarioBannerHelper.release(host)
        scenarioBannerHost = null
    }

    /** Banner 关闭：记录本次会话已关闭该场景。 */
    private fun loadScenarioBannerClosed(closedScene: String) {
        // Records the closed scene for this session and drops the host reference.
        ScenarioBannerHelper.markClosed(closedScene)
        scenarioBannerHost = null
        LogUtils.i(TAG, "scenario banner closed scene=$closedScene")
    }

    /**
     * The session type follows the first displayed song, so an empty feed counts as non-ASMR.
     */
    private fun isAsmrSession(): Boolean = songs.firstOrNull()?.isAsmr == true

    private fun openAsmrPlayOptions() {
        // Picking a mode updates the player and refreshes the page. A timer change only refreshes,
        // because the countdown itself arrives through sleepTimerCallback.
        AsmrPlayOptionsSheet(
            context = this,
            currentMode = player.playMode,
            onModeSelected = { mode ->
                player.setPlayMode(mode)
                refreshCurrentPage()
                val modeParam = if (mode == PlayMode.SINGLE) "single" else "order"
                AiMusicTracker.feedModeClick(modeParam)
            },
            onTimerChanged = { refreshCurrentPage() }
        ).show()
    }

    /** 队头页下标（用循环队列的中点，保证可向两个方向滑动） */
    private fun freshStartPosition(index: Int): Int {
        // base is the largest multiple of size not above Int.MAX_VALUE / 2 (1073741823). With 10
        // songs, base is 1073741820, so index 2 gives 1073741822, whose remainder modulo 10 is 2,
        // and about a billion pages lie on either side. It reads songs, so songs must already hold
        // the new queue.
        if (songs.isEmpty()) return 0
        val size = songs.size
        val base = (Int.MAX_VALUE / 2) - ((Int.MAX_VALUE / 2) % size)
        return base + index
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        handleBack()
    }

    private fun handleBack() {
        // 作为任务根时先拉起主页，避免返回后直接退出应用
        if (isTaskRoot) {
            // CLEAR_TOP with SINGLE_TOP reuses a main page already in the task rather than
            // stacking a new one.
            ARouter.getInstance()
                .build("/appPage/main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation()
        }
        finish()
    }

    override fun onDestroy() {
        // Releases the banner, reports dwell time measured from enterTimeMs, and removes both
        // callbacks so the player and timer objects stop calling into this destroyed activity.
        super.onDestroy()
        // 释放场景 Banner
        ScenarioBannerHelper.release(scenarioBannerHost)
        scenarioBannerHost = null
        // 停留时长上报（毫秒）
        AiMusicTracker.feedExit(System.currentTimeMillis() - enterTimeMs)
        player.unregisterCallback(playerCallback)
        AsmrSleepTimer.unregister(sleepTimerCallback)
    }
}
