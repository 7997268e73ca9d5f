/*
 * Owns one app-wide ExoPlayer for daily news audio episodes. It keeps a recent-episode queue
 * sorted newest first, and when an episode ends it moves on to an older one. play() and toggle()
 * claim playback in the same way: they stop other media through CrossMediaPause and
 * AllPlayManager, take audio focus, and start the playback service; yieldPlayback() gives all of
 * that back but keeps the episode and queue. The Player.Listener drives a 200 ms progress loop,
 * which also marks the session's last played episode. Async fetches run on a main-thread scope and
 * update the shared queue and currentEpisode. Registered Callbacks receive every state change.
 */
package com.tormeria.feature.newsdaily.player

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.media.SharedMediaPlayback
import com.tormeria.common.utils.AudioFocusCallback
import com.tormeria.common.utils.AudioFocusUtils
import com.tormeria.common.utils.CrossMediaPause
import com.tormeria.feature.newsdaily.R
import com.tormeria.feature.newsdaily.data.NewsDailyRepository
import com.tormeria.feature.newsdaily.model.NewsEpisode
import com.tormeria.feature.newsdaily.model.NewsEpisodeSummary
import com.tormeria.feature.newsdaily.ui.NewsDailyFormat
import com.tormeria.module.play.AllPlayManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 全站单例播放器（ExoPlayer），独立于页面生命周期。
 *
 * 队列以日期降序（最新在前；「下一个」= 日期更早）。
 * 播放本集时通过 [CrossMediaPause] 通知其他媒体让位；其他媒体开播时本播放器让出播放权。
 */
object NewsDailyPlayer {

    /**
     * Delay between progress ticks; progressRunnable reposts itself with this delay only while the
     * player is playing.
     */
    private const val PROGRESS_MS = 200L

    /**
     * Every method has an empty default body, so a listener overrides only the events it needs.
     */
    interface Callback {
        fun onPlayStateChanged(isPlaying: Boolean) {}
        fun onProgress(positionMs: Long, durationMs: Long) {}
        fun onEpisodeChanged(episode: NewsEpisode) {}
        fun onError(message: String) {}
        /** 队列播完，没有后续节目可播。 */
        fun onPlaylistExhausted() {}
        /** 当前节目播放满 1 秒，记为本会话最后播放的节目。 */
        fun onSessionLastPlayedChanged(episode: NewsEpisode) {}
    }

    /**
     * Posts progress ticks, deferred end-of-episode handling and the focus-ignore reset onto the
     * main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * SupervisorJob keeps one failed fetch from cancelling the others; Main.immediate applies
     * fetched results on the main thread, while the network work moves to IO through withContext.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * addCallback skips a callback that is already present, so each registered callback gets each
     * event once.
     */
    private val listeners = mutableListOf<Callback>()

    /**
     * Created lazily by ensurePlayer and nulled by release; async paths check it for null to
     * detect that release happened while they waited.
     */
    private var player: ExoPlayer? = null

    /**
     * Set by play() and cleared only by release(), so it survives pause and yieldPlayback.
     */
    @Volatile
    var currentEpisode: NewsEpisode? = null
        private set

    /** 播放结束且无后续节目时置 true，重新开播时复位。 */
    @Volatile
    var keepVisibleAfterEnd: Boolean = false
        private set

    /** 当前进程会话最后播放的节目（暂停后仍保留）。 */
    @Volatile
    private var sessionLastPlayed: NewsEpisode? = null
    /**
     * Only maybeMarkSessionPlayed writes this value, so it outlives both yieldPlayback and
     * release.
     */
    fun peekSessionLastPlayed(): NewsEpisode? = sessionLastPlayed

    /**
     * True once any episode has played for at least one second in this process.
     */
    fun hasSessionPlayback(): Boolean = sessionLastPlayed != null
    /**
     * Reset by play() only when the item changes, so resuming the same episode does not report it
     * again.
     */
    private var sessionMarkedForCurrent: Boolean = false

    /**
     * 已让出播放权：[yieldPlayback] 置 true，重新开播或 [release] 时复位。
     */
    @Volatile
    private var handedOff = false

    fun addCallback(cb: Callback) {
        if (!listeners.contains(cb)) listeners.add(cb)
    }

    fun removeCallback(cb: Callback) {
        listeners.remove(cb)
    }

    /**
     * Reads false after a handoff even if the ExoPlayer itself still reports playing.
     */
    val isPlaying: Boolean
        get() = !handedOff && player?.isPlaying == true

    /** 有当前节目且未让出播放权（含暂停）。 */
    fun hasSession(): Boolean = !handedOff && currentEpisode != null

    /**
     * False while paused, because it requires isPlaying as well as a matching ID.
     */
    fun isPlayingEpisode(episodeId: String): Boolean =
        isPlaying && currentEpisode?.episodeId == episodeId

    fun isPlayingDate(date: String): Boolean =
        isPlaying && currentEpisode?.date == date

    fun positionMs(): Long = player?.currentPosition ?: 0L

    /**
     * ExoPlayer reports a non-positive value while the duration is unknown, so this falls back to
     * the episode's own durationMs and then to 0.
     */
    fun durationMs(): Long =
        player?.duration?.takeIf { it > 0 } ?: (currentEpisode?.durationMs ?: 0L)

    /** 最近播放队列（列表序：日期降序，最新在前）。 */
    private val playQueue = mutableListOf<NewsEpisode>()

    /**
     * 用列表接口返回的节目更新最近播放队列。
     * 过滤日期与 ID 均为空的节目，按日期降序并按日期（为空时用 ID）去重；结果为空时不覆盖现有队列。
     */
    fun updateQueue(episodes: List<NewsEpisode>) {
        // Example: input [A(d1), B(d2 newer), C(d1)] sorts to [B, A, C]. The stable sort keeps A
        // ahead of C, so dedup keeps B and A. Ordering compares date strings, and blank dates sort
        // last and are keyed by ID.
        val cleaned = episodes.filter { !(it.date.isBlank() && it.episodeId.isBlank()) }
        val ordered = cleaned.sortedByDescending { it.date }
        val seen = HashSet<String>()
        val deduped = ordered.filter { seen.add(it.date.ifBlank { it.episodeId }) }
        // An empty result, such as a failed fetch, leaves the existing queue in place.
        if (deduped.isEmpty()) return
        playQueue.clear()
        playQueue.addAll(deduped)
    }

    /** 用列表摘要刷新队列。 */
    fun updateQueueFromSummaries(list: List<NewsEpisodeSummary>) {
        updateQueue(NewsDailyRepository.summariesToEpisodes(list))
    }

    /**
     * 队列不足两条时补拉列表，完成后通过 [Callback.onEpisodeChanged] 通知。
     */
    fun ensureQueue() {
        // Two or more entries are enough for neighbor navigation, so no fetch happens then.
        if (playQueue.size > 1) return
        seedQueueAsync()
    }

    /**
     * 相对当前节目偏移 [deltaDays] 条取邻近节目（+1 = 日期更新，-1 = 日期更早）。
     * 越界返回 null；[wrap] 时首尾绕回。
     */
    fun neighborByCalendarDays(deltaDays: Int, wrap: Boolean = false): NewsEpisode? {
        // deltaDays counts queue positions, not calendar days: a gap between dates is crossed in
        // one step.
        if (playQueue.isEmpty() || deltaDays == 0) return null
        // 当前节目不在队列中时按日期匹配，仍找不到则从首条算起
        var idx = indexOf(currentEpisode)
        if (idx < 0) {
            val curDate = currentEpisode?.date
            idx = if (curDate.isNullOrBlank()) 0 else {
                playQueue.indexOfFirst { it.date == curDate }.coerceAtLeast(0)
            }
        }
        val size = playQueue.size
        // Kotlin % keeps the sign, hence the +size. Size 3, idx 0, delta +1 gives ((-1 % 3) + 3) %
        // 3 = 2, the oldest entry; idx 2, delta -1 gives 0, the newest.
        val target = if (wrap) {
            ((idx - deltaDays) % size + size) % size
        } else {
            // The queue is newest first, so +1 moves toward index 0; a target out of range yields
            // null from getOrNull.
            idx - deltaDays
        }
        return playQueue.getOrNull(target)
    }

    /**
     * Returns true as soon as a neighbor exists, even when playResolved still has to fetch its
     * audio and that fetch may fail.
     */
    fun playNeighbor(deltaDays: Int, wrap: Boolean = false): Boolean {
        val neighbor = neighborByCalendarDays(deltaDays, wrap) ?: return false
        playResolved(neighbor)
        return true
    }

    /**
     * An episode without an audio URL only reports "no_audio" and leaves every state field
     * untouched.
     */
    fun play(episode: NewsEpisode, seekMs: Long = 0L, restart: Boolean = false) {
        val url = episode.audioUrl?.takeIf { it.isNotBlank() }
        if (url == null) {
            listeners.forEach { it.onError("no_audio") }
            return
        }
        // Flags are cleared first so isPlaying and hasSession reflect the new session. The handler
        // registered by ensureExclusiveRegistered yields only for tags other than "newsdaily", the
        // tag passed here.
        keepVisibleAfterEnd = false
        handedOff = false
        ensureExclusiveRegistered()
        CrossMediaPause.requestPlay("newsdaily")
        runCatching { AllPlayManager.onPause() }
        registerAudioFocusForPlayback()
        NewsDailyMiniBridge.activate()
        startServiceIfNeeded()

        // A matched entry is replaced by the passed object, so the queue holds the version whose
        // URL is being played.
        val existingIdx = indexOf(episode)
        if (existingIdx < 0) {
            playQueue.add(episode)
        } else {
            playQueue[existingIdx] = episode
        }
        // An appended entry may be out of order, so the queue is re-sorted. With a single entry
        // the queue is seeded asynchronously instead, so next and previous get neighbors.
        if (playQueue.size > 1) {
            playQueue.sortByDescending { it.date }
        } else {
            seedQueueAsync()
        }

        val sameTrack = isSameItem(currentEpisode, episode)
        // A resume needs the same item, the same URL and an existing player; otherwise the media
        // item is reloaded.
        val sameUrl = sameTrack && currentEpisode?.audioUrl == url && player != null

        // Session marking resets only on an item change, so resuming a paused episode is not
        // counted as a new play.
        if (!isSameItem(currentEpisode, episode)) {
            sessionMarkedForCurrent = false
        }
        currentEpisode = episode
        listeners.forEach { it.onEpisodeChanged(episode) }

        val exo = ensurePlayer()
        exo.repeatMode = Player.REPEAT_MODE_OFF

        // 同一音源暂停后恢复：不重新 prepare，直接 seek + play
        if (sameUrl && !restart && exo.playbackState != Player.STATE_IDLE &&
            exo.playbackState != Player.STATE_ENDED
        ) {
            if (seekMs > 0) exo.seekTo(seekMs)
            exo.play()
            return
        }

        exo.setMediaItem(toMediaItem(episode, url))
        exo.prepare()
        // restart ignores seekMs; playNeighbor and auto-advance always start at 0.
        val seekTo = if (restart) 0L else seekMs
        if (seekTo > 0) exo.seekTo(seekTo) else exo.seekTo(0L)
        exo.play()
    }

    fun toggle() {
        // Does nothing until a player has been created.
        val exo = player ?: return
        if (exo.isPlaying) {
            exo.pause()
        } else if (exo.playbackState == Player.STATE_IDLE || exo.playbackState == Player.STATE_ENDED) {
            // After an error or the end there is nothing to resume, so the episode is loaded again.
            currentEpisode?.let { play(it) }
        } else {
            // Resuming from pause repeats play()'s claim steps, but leaves the queue and the
            // episode as they are.
            keepVisibleAfterEnd = false
            handedOff = false
            ensureExclusiveRegistered()
            CrossMediaPause.requestPlay("newsdaily")
            runCatching { AllPlayManager.onPause() }
            registerAudioFocusForPlayback()
            NewsDailyMiniBridge.activate()
            startServiceIfNeeded()
            exo.play()
        }
    }

    fun pause() {
        // Clearing this means a later focus gain will not resume a pause the user asked for.
        pausedByFocusLoss = false
        player?.playWhenReady = false
        player?.pause()
    }

    /**
     * 让出播放权：停播、释放音频焦点并停止播放服务，但保留 currentEpisode 与队列（区别于 [release]）。
     */
    fun yieldPlayback() {
        // handedOff is set first so that isPlaying reads false at once and the focus callbacks
        // stop acting.
        handedOff = true
        keepVisibleAfterEnd = false
        pausedByFocusLoss = false
        pause()
        AudioFocusUtils.unregister(audioFocusCallback)
        runCatching { serviceReleaser?.invoke() }
        serviceReleaser = null
        // Resetting this lets the next play() start the service again.
        startServiceOnce = false
        runCatching {
            val ctx = BaseApplication.getContext()
            ctx.stopService(Intent(ctx, NewsDailyPlaybackService::class.java))
        }
        SharedMediaPlayback.cancelSharedNotification()
        // Sent even if the player was already paused, so listeners always see the handoff.
        listeners.forEach { it.onPlayStateChanged(false) }
    }

    fun seekTo(ms: Long) {
        player?.seekTo(ms.coerceAtLeast(0L))
    }

    /**
     * 释放播放器，并清空当前节目与队列。
     */
    fun release() {
        // Stops the progress loop. exclusiveRegistered stays true, so the CrossMediaPause handler
        // is not registered twice after a new play.
        mainHandler.removeCallbacks(progressRunnable)
        pausedByFocusLoss = false
        ignoreFocusLoss = false
        AudioFocusUtils.unregister(audioFocusCallback)
        serviceReleaser?.invoke()
        serviceReleaser = null
        startServiceOnce = false
        // The listener is detached before release so that no callbacks arrive for the released
        // instance.
        player?.removeListener(listener)
        player?.release()
        player = null
        currentEpisode = null
        playQueue.clear()
        keepVisibleAfterEnd = false
        handedOff = false
    }

    /**
     * Blank IDs or dates never match, so two episodes with blank IDs fall through to the date
     * comparison.
     */
    private fun indexOf(ep: NewsEpisode?): Int {
        ep ?: return -1
        // 先按 episodeId 匹配，找不到再按日期匹配
        val byId = playQueue.indexOfFirst { it.episodeId.isNotBlank() && it.episodeId == ep.episodeId }
        if (byId >= 0) return byId
        return playQueue.indexOfFirst { it.date.isNotBlank() && it.date == ep.date }
    }

    /**
     * A null on either side counts as different, so play() treats the first episode as a new item.
     */
    private fun isSameItem(a: NewsEpisode?, b: NewsEpisode?): Boolean {
        if (a == null || b == null) return false
        if (a.episodeId.isNotBlank() && a.episodeId == b.episodeId) return true
        if (a.date.isNotBlank() && a.date == b.date) return true
        return false
    }

    /** 播放进度达 1 秒即记为本会话最后播放的节目（每集只记一次）。 */
    private fun maybeMarkSessionPlayed(positionMs: Long) {
        // Ticks come every 200 ms, so the mark lands within about one tick after the position
        // passes 1 s.
        if (positionMs < 1_000L || sessionMarkedForCurrent) return
        val ep = currentEpisode ?: return
        sessionMarkedForCurrent = true
        sessionLastPlayed = ep
        listeners.forEach { it.onSessionLastPlayedChanged(ep) }
    }

    private fun ensurePlayer(): ExoPlayer {
        player?.let { return it }
        val exo = ExoPlayer.Builder(BaseApplication.getContext()).build().apply {
            repeatMode = Player.REPEAT_MODE_OFF
            // 每个媒体项播完后暂停
            setPauseAtEndOfMediaItems(true)
            addListener(listener)
        }
        player = exo
        return exo
    }

    /**
     * Removing before posting keeps a single progress loop even when isPlaying toggles quickly.
     */
    private val listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) keepVisibleAfterEnd = false
            listeners.forEach { it.onPlayStateChanged(isPlaying) }
            mainHandler.removeCallbacks(progressRunnable)
            if (isPlaying) mainHandler.post(progressRunnable)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // Buffering and ready states push one progress update, so listeners see the position
            // while paused, when no ticks run.
            if (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_READY) {
                val exo = player ?: return
                val dur = exo.duration.takeIf { it > 0 } ?: (currentEpisode?.durationMs ?: 0L)
                listeners.forEach { it.onProgress(exo.currentPosition, dur) }
            }
            if (playbackState == Player.STATE_ENDED) {
                // 播完后尝试接着播更早一期；没有可播的节目时停住并通知
                mainHandler.post {
                    // Deferred to the next loop pass; by then play() may have loaded another item,
                    // hence the state re-check.
                    val exo = player ?: return@post
                    // 已切换到新媒体项时不处理
                    if (exo.playbackState != Player.STATE_ENDED) return@post
                    // playNextInQueue returns false only when there is no current episode.
                    if (playNextInQueue()) return@post
                    keepVisibleAfterEnd = true
                    listeners.forEach { it.onPlaylistExhausted() }
                    listeners.forEach { it.onPlayStateChanged(false) }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // State is left as it is; a later toggle() finds IDLE and reloads the episode.
            listeners.forEach { it.onError(error.message ?: "play_error") }
        }
    }

    private fun toMediaItem(episode: NewsEpisode, url: String): MediaItem {
        val ctx = BaseApplication.getContext()
        // Artwork points at a bundled drawable through an android.resource URI.
        val cover = Uri.parse("android.resource://${ctx.packageName}/${R.drawable.ic_news_cover}")
        val metadata = MediaMetadata.Builder()
            .setTitle(NewsDailyFormat.briefTitle(episode.date))
            .setArtist(ctx.getString(R.string.news_daily_brief_label))
            .setArtworkUri(cover)
            .build()
        // A blank episode ID falls back to the URL as the media ID.
        return MediaItem.Builder()
            .setMediaId(episode.episodeId.ifBlank { url })
            .setUri(url)
            .setMediaMetadata(metadata)
            .build()
    }

    private val progressRunnable = object : Runnable {
        override fun run() {
            // After release the loop ends here, because player is null.
            val exo = player ?: return
            val pos = exo.currentPosition
            val dur = exo.duration.takeIf { it > 0 } ?: (currentEpisode?.durationMs ?: 0L)
            listeners.forEach { it.onProgress(pos, dur) }
            maybeMarkSessionPlayed(pos)
            if (exo.isPlaying) mainHandler.postDelayed(this, PROGRESS_MS)
        }
    }

    /**
     * Tells a focus-loss pause apart from a user pause, so getGainFocus resumes only the former.
     */
    private var pausedByFocusLoss = false
    private var ignoreFocusLoss = false
    private var startServiceOnce = false
    private var exclusiveRegistered = false

    /**
     * Ducking is ignored; only a full loss pauses, and a regained focus resumes only what that
     * loss paused.
     */
    private val audioFocusCallback = object : AudioFocusCallback {
        override fun audioFocusLoss() {
            if (!ignoreFocusLoss && !handedOff && isPlaying) {
                pausedByFocusLoss = true
                player?.playWhenReady = false
                player?.pause()
            }
        }

        override fun getGainFocus() {
            if (pausedByFocusLoss && !handedOff) {
                pausedByFocusLoss = false
                val exo = player
                // An IDLE player has no loaded media to resume.
                if (exo != null && exo.playbackState != Player.STATE_IDLE && !exo.isPlaying) {
                    exo.play()
                }
            }
        }

        override fun audioFocusLossCanDuck() {}
    }

    /**
     * Lets callers in this module get the shared instance, creating it if needed.
     */
    internal fun obtainPlayer(): ExoPlayer = ensurePlayer()

    /** 开播时短暂忽略焦点丢失，避免刚申请焦点即被自身暂停。 */
    private fun registerAudioFocusForPlayback() {
        ignoreFocusLoss = true
        AudioFocusUtils.register(audioFocusCallback)
        // Each call posts its own reset, so with overlapping calls the earliest reset ends the
        // window early.
        mainHandler.postDelayed({ ignoreFocusLoss = false }, 800L)
    }

    /** 其他媒体请求播放时让出播放权（只注册一次）。 */
    private fun ensureExclusiveRegistered() {
        if (exclusiveRegistered) return
        exclusiveRegistered = true
        // Any other media's play request makes this player yield but keep its episode and queue.
        CrossMediaPause.register { except: String ->
            if (except != "newsdaily") {
                yieldPlayback()
            }
        }
    }

    private fun startServiceIfNeeded() {
        if (startServiceOnce) return
        // Starting the service is gated by a remote flag. startServiceOnce is set only on success,
        // so a failed start is retried on the next play.
        if (!NorthStarABManager.getABTestBoolean("superAppMyPageConfig/newsblogPanelEnable", false)) return
        try {
            val ctx = BaseApplication.getContext()
            ctx.startService(Intent(ctx, NewsDailyPlaybackService::class.java))
            startServiceOnce = true
        } catch (e: Exception) {
            LogUtils.e("NewsDailyPlayer", "start playback service fail: ${e.message}")
        }
    }

    /**
     * 当前节目播完后播放更早一期；队列里没有时先补拉列表再尝试。
     * 返回 false 表示没有当前节目。
     */
    private fun playNextInQueue(): Boolean {
        val current = currentEpisode ?: return false
        // Example: queue [B, A] with A current: the target is (1 + 1) % 2 = 0, so playback loops
        // to B, the newest. A one-entry queue wraps onto itself and is rejected here.
        val next = neighborByCalendarDays(-1, true)?.takeUnless { isSameItem(it, current) }
        if (next != null) {
            playResolved(next)
            return true
        }
        // Returns true because the result is handled in the callback, which compares against the
        // current episode at that time.
        seedQueueAsync {
            val later = neighborByCalendarDays(-1, true)
                ?.takeUnless { isSameItem(it, currentEpisode ?: current) }
            if (later != null) {
                playResolved(later)
            } else {
                keepVisibleAfterEnd = true
                listeners.forEach { it.onPlaylistExhausted() }
                listeners.forEach { it.onPlayStateChanged(false) }
            }
        }
        return true
    }

    /**
     * With a URL the episode plays at once from 0; otherwise it is fetched by date. A blank date,
     * a failed fetch or a fetched episode without audio ends silently.
     */
    private fun playResolved(neighbor: NewsEpisode) {
        if (!neighbor.audioUrl.isNullOrBlank()) {
            play(neighbor, restart = true)
            return
        }
        val date = neighbor.date
        if (date.isBlank()) return
        scope.launch {
            val fetched = withContext(Dispatchers.IO) {
                runCatching { NewsDailyRepository.fetchEpisode(date) }
                    .getOrNull()
            }
            // A release during the fetch leaves player null, so the result is dropped.
            if (player == null) return@launch
            if (fetched != null && !fetched.audioUrl.isNullOrBlank()) {
                play(fetched, restart = true)
            }
        }
    }

    /**
     * The service supplies its own cleanup; yieldPlayback and release invoke it once and then
     * clear it.
     */
    internal fun bindServiceReleaser(releaser: (() -> Unit)?) {
        serviceReleaser = releaser
    }

    private var serviceReleaser: (() -> Unit)? = null

    /**
     * 补齐队列：内存列表足够时直接使用，否则拉取最近 7 天列表；完成后回调 [after]（队列是否多于一条）
     * 并推送 [Callback.onEpisodeChanged]。
     */
    private fun seedQueueAsync(after: ((Boolean) -> Unit)? = null) {
        // More than one cached summary is used synchronously; a single cached summary or none
        // triggers a fetch of 7 days.
        val cached = NewsDailyRepository.peekList()
        if (cached.size > 1) {
            updateQueueFromSummaries(cached)
            after?.invoke(playQueue.size > 1)
            notifyQueue()
            return
        }
        scope.launch {
            val summaries = withContext(Dispatchers.IO) {
                // A failed fetch becomes an empty list, which leaves the queue unchanged; after
                // still runs with the current size.
                runCatching { NewsDailyRepository.fetchList(7) }
                    .getOrNull()
                    ?: emptyList()
            }
            if (summaries.isNotEmpty()) {
                updateQueueFromSummaries(summaries)
            }
            after?.invoke(playQueue.size > 1)
            notifyQueue()
        }
    }

    private fun notifyQueue() {
        // Callback has no separate queue event, so the current episode is re-sent as the refresh
        // signal.
        currentEpisode?.let { cur -> listeners.forEach { it.onEpisodeChanged(cur) } }
    }
}
