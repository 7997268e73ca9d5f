/*
 * Drives a single lazily built ExoPlayer over an in-memory song queue whose order matches the
 * player's media items, so player indices map straight back to Song objects. The entry points
 * setQueue, play and playAt first claim exclusive playback from other media, then go through
 * beginPlayback, which registers audio focus, starts the playback service once and activates the
 * mini player. Player events become Callback notifications, and a main-thread handler polls
 * progress every 500 ms while audio plays. The play mode is loaded from SharedPreferences on first
 * use, saved on every change and mapped onto ExoPlayer repeat and shuffle settings. yieldPlayback
 * hands focus and the service to another source but keeps the player and queue; release tears
 * everything down.
 */
package com.tormeria.feature.aimusic.player

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.media.SharedMediaPlayback
import com.tormeria.common.utils.AudioFocusCallback
import com.tormeria.common.utils.AudioFocusUtils
import com.tormeria.common.utils.CrossMediaPause
import com.tormeria.feature.aimusic.data.LikedPlaylistIds
import com.tormeria.feature.aimusic.data.PlayHistoryStore
import com.tormeria.feature.aimusic.data.PlaylistCoverStore
import com.tormeria.feature.aimusic.model.Song
import com.tormeria.module.play.AllPlayManager

object AiMusicPlayerManager {

    private const val TAG = "AiMusicPlayerManager"
    private const val PREFS = "aim_player"
    private const val KEY_PLAY_MODE = "play_mode"

    /** 进度轮询间隔（ms） */
    private const val PROGRESS_INTERVAL = 500L

    /**
     * Stays null until ensurePlayer runs and is nulled again by release; while it is null, play,
     * playAt, playPause, pause and seeking do nothing.
     */
    private var player: ExoPlayer? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Must keep the same order as the media items given to the player, because getCurrentIndex and
     * onMediaItemTransition index this list with the player's currentMediaItemIndex.
     */
    private val queue = ArrayList<Song>()
    private var playModeField: PlayMode = PlayMode.LIST_LOOP
    /**
     * Guards the lazy load; updatePlayMode also sets it, so a mode chosen before the first read is
     * not overwritten by the stored value.
     */
    private var playModeRestored = false
    private val listeners = mutableListOf<Callback>()
    /**
     * Ensures the CrossMediaPause listener is registered once; release does not reset it.
     */
    private var exclusiveRegistered = false
    /**
     * While true, focus-loss callbacks are ignored; beginPlayback and yieldPlayback raise it
     * around their own focus changes.
     */
    private var ignoreFocusLoss = false
    /** 当前队列来源歌单 id（null=非歌单上下文） */
    var sourcePlaylistId: String? = null
        private set

    /** 来源歌单是否为「我喜欢」收藏歌单（是则不再写入歌单封面） */
    var sourceIsLikedList: Boolean = false
        private set

    /**
     * Invoked and cleared by both release and yieldPlayback.
     */
    private var serviceReleaser: (() -> Unit)? = null
    /**
     * Prevents repeated startService calls; cleared on release and yield, so the next
     * beginPlayback starts the service again.
     */
    private var serviceStarted = false

    /**
     * Reschedules itself every PROGRESS_INTERVAL while a player exists, reports only while
     * playing, and ends once the player is null or stopProgressLoop removes it.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            val p = player ?: return
            if (p.isPlaying) dispatchProgress()
            mainHandler.postDelayed(this, PROGRESS_INTERVAL)
        }
    }

    /**
     * Both permanent loss and duckable loss pause instead of lowering volume; regaining focus does
     * nothing, so playback never resumes on its own.
     */
    private val audioFocusCallback = object : AudioFocusCallback {
        override fun getGainFocus() {}
        override fun audioFocusLoss() {
            if (!ignoreFocusLoss) pause()
        }
        override fun audioFocusLossCanDuck() {
            if (!ignoreFocusLoss) pause()
        }
    }

    /** 懒加载持久化的播放模式 */
    private fun ensurePlayModeRestored() {
        if (playModeRestored) return
        playModeRestored = true
        playModeField = loadPersistedPlayMode()
    }

    /**
     * Any failure while reading the stored value falls back to LIST_LOOP.
     */
    private fun loadPersistedPlayMode(): PlayMode = runCatching {
        val ctx = BaseApplication.getContext()
        PlayMode.from(
            ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getInt(KEY_PLAY_MODE, PlayMode.LIST_LOOP.value)
        )
    }.getOrDefault(PlayMode.LIST_LOOP)

    /**
     * Failures are swallowed, so the in-memory mode still changes even if nothing is stored.
     */
    private fun persistPlayMode(mode: PlayMode) {
        runCatching {
            BaseApplication.getContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_PLAY_MODE, mode.value)
                .apply()
        }
    }

    /** 切换/选择播放模式并落盘 */
    private fun updatePlayMode(mode: PlayMode) {
        playModeField = mode
        playModeRestored = true
        persistPlayMode(mode)
    }

    /**
     * Returns a copy, so callers cannot change the queue the player relies on.
     */
    fun getQueue(): List<Song> = queue.toList()

    /**
     * Returns -1 when the queue is empty, no player exists, or the player's index lies outside the
     * queue, e.g. index 5 with 3 songs gives -1.
     */
    fun getCurrentIndex(): Int {
        if (queue.isEmpty()) return -1
        val p = player ?: return -1
        val idx = p.currentMediaItemIndex
        return if (idx in queue.indices) idx else -1
    }

    fun getCurrentSong(): Song? {
        val idx = getCurrentIndex()
        return queue.getOrNull(idx)
    }

    fun isPlaying(): Boolean = player?.isPlaying == true

    /**
     * 标记当前播放所属歌单。
     * 在 [setQueue] 中也会同步写入。
     */
    fun setSourcePlaylistId(playlistId: String?, isLikedList: Boolean = false) {
        // A blank id becomes null, so "  " counts as no playlist context.
        sourcePlaylistId = playlistId?.takeIf { it.isNotBlank() }
        // The liked flag is also true when the id is already known as liked; remembering it lets
        // later lookups by id alone recognise it.
        sourceIsLikedList = isLikedList || LikedPlaylistIds.isLiked(sourcePlaylistId)
        if (sourceIsLikedList) {
            LikedPlaylistIds.remember(sourcePlaylistId)
        }
    }

    fun setQueue(
        songs: List<Song>,
        startIndex: Int,
        mode: PlayMode? = null,
        sourcePlaylistId: String? = null,
        sourceIsLikedList: Boolean = false
    ) {
        // An empty list is ignored completely: the old queue, mode and source stay in place.
        if (songs.isEmpty()) return
        ensurePlayModeRestored()
        // With no mode given, the current (restored) mode is kept and written back.
        val resolvedMode = mode ?: playMode
        setSourcePlaylistId(sourcePlaylistId, sourceIsLikedList)
        claimExclusivePlayback()
        queue.clear()
        queue.addAll(songs)
        updatePlayMode(resolvedMode)

        beginPlayback {
            ensurePlayer().apply {
                applyModeToPlayer(resolvedMode)
                // The start index is clamped: with 5 songs, 9 becomes 4 and -2 becomes 0.
                setMediaItems(songs.map { it.toMediaItem() }, startIndex.coerceIn(0, songs.size - 1), 0L)
                prepare()
                playWhenReady = true
                play()
            }
        }
    }

    fun playAt(index: Int) {
        if (index !in queue.indices) return
        val p = player ?: return
        // Choosing the song that is already current only resumes it and does not restart it from
        // zero.
        if (index == getCurrentIndex()) {
            if (!p.isPlaying) play()
            return
        }
        claimExclusivePlayback()
        beginPlayback {
            p.seekTo(index, 0)
            p.playWhenReady = true
            p.play()
        }
    }

    fun playPause() {
        val p = player ?: return
        if (p.isPlaying) pause() else play()
    }

    /**
     * 抢占独占播放：通知其他媒体停播、暂停 [AllPlayManager]，并告知迷你播放条。
     * [setQueue] / [play] / [playAt] 入口会自动调用。
     */
    fun claimExclusivePlayback() {
        ensureExclusiveRegistered()
        CrossMediaPause.requestPlay("aimusic")
        // Failures from AllPlayManager are ignored so they cannot block this player from starting.
        runCatching { AllPlayManager.onPause() }
        AiMusicMiniPlayer.onMusicSessionClaimed()
    }

    fun play() {
        val p = player ?: return
        // Does nothing when already playing, so exclusive playback is not claimed again.
        if (queue.isEmpty() || p.isPlaying) return
        claimExclusivePlayback()
        beginPlayback { p.playWhenReady = true; p.play() }
    }

    /**
     * 统一播放入口：注册焦点 + 启动服务 + 执行 [start]（首次 [Player.prepare] 或从暂停恢复 [Player.play]）。
     * 焦点回调在 [start] 之前注册。
     */
    private fun beginPlayback(start: () -> Unit) {
        // 起播瞬间抑制焦点丢失误判，800ms 后恢复。
        ignoreFocusLoss = true
        AudioFocusUtils.register(audioFocusCallback)
        startServiceIfNeeded()
        start()
        mainHandler.postDelayed({ ignoreFocusLoss = false }, 800L)
        // 激活迷你播放条
        AiMusicMiniPlayer.activate()
        AiMusicMiniPlayer.onMusicSessionClaimed()
    }

    fun pause() {
        player?.pause()
    }

    fun playNext() {
        player?.seekToNextMediaItem()
    }

    fun playPrevious() {
        player?.seekToPreviousMediaItem()
    }

    /** 跳转到指定位置并立即回调进度 */
    fun seekTo(positionMs: Long) {
        // Negative positions are clamped to 0, and listeners get the new position at once instead
        // of waiting for the next 500 ms poll.
        player?.seekTo(positionMs.coerceAtLeast(0L))
        player?.let { p -> dispatch { it.onProgress(p.currentPosition, if (p.duration > 0) p.duration else 0L) } }
    }

    /** 播放速度 0.25 ~ 4.0 */
    fun setSpeed(speed: Float) {
        // For example 5.0 becomes 4.0 and 0.1 becomes 0.25; without a player the speed is dropped
        // and not kept for a later one.
        val s = speed.coerceIn(0.25f, 4.0f)
        player?.setPlaybackParameters(PlaybackParameters(s))
    }

    /**
     * An unknown duration is negative in ExoPlayer, so it is reported as 0.
     */
    fun getDurationMs(): Long = (player?.duration ?: 0L).coerceAtLeast(0L)

    fun getPositionMs(): Long = (player?.currentPosition ?: 0L).coerceAtLeast(0L)

    fun toggleMode(): PlayMode {
        ensurePlayModeRestored()
        // The cycle order comes from PlayMode.next; the new mode is stored even when no player
        // exists, and ensurePlayer applies it later.
        val next = playMode.next()
        updatePlayMode(next)
        player?.let { it.applyModeToPlayer(playMode) }
        dispatch { it.onModeChanged(playMode) }
        return playMode
    }

    /** 直接选择某一模式并落盘 */
    fun setPlayMode(mode: PlayMode): PlayMode {
        ensurePlayModeRestored()
        updatePlayMode(mode)
        player?.let { it.applyModeToPlayer(playMode) }
        dispatch { it.onModeChanged(playMode) }
        return playMode
    }

    fun registerCallback(cb: Callback) {
        // A callback that is already registered is not added twice.
        if (!listeners.contains(cb)) listeners.add(cb)
    }

    fun unregisterCallback(cb: Callback) {
        listeners.remove(cb)
    }

    fun release() {
        // Also cancels the sleep timer; the source playlist, play mode and cross-media
        // registration survive, while the queue and player are cleared.
        AsmrSleepTimer.cancel()
        stopProgressLoop()
        AudioFocusUtils.unregister(audioFocusCallback)
        serviceReleaser?.invoke()
        serviceReleaser = null
        serviceStarted = false
        player?.release()
        player = null
        queue.clear()
    }

    /**
     * Gives classes in the same module the shared player, creating it if needed.
     */
    internal fun obtainPlayer(): ExoPlayer = ensurePlayer()

    internal fun bindServiceReleaser(releaser: (() -> Unit)?) {
        serviceReleaser = releaser
    }

    var playMode: PlayMode
        get() {
            // Reading the mode triggers the lazy restore, so callers always see the stored value.
            ensurePlayModeRestored()
            return playModeField
        }
        private set(value) {
            playModeField = value
        }

    private fun ensurePlayer(): ExoPlayer {
        ensurePlayModeRestored()
        var p = player
        if (p == null) {
            p = ExoPlayer.Builder(BaseApplication.getContext()).build()
            // The mode is applied on creation, so repeat and shuffle are set before the first
            // media items arrive.
            p.applyModeToPlayer(playMode)
            p.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    dispatch { it.onPlayStateChanged(isPlaying) }
                    // The progress loop runs only while audio is playing.
                    if (isPlaying) startProgressLoop() else stopProgressLoop()
                }

                override fun onMediaItemTransition(
                    mediaItem: MediaItem?,
                    reason: Int
                ) {
                    // The index comes from the player, not from mediaItem; if it falls outside the
                    // queue, neither history nor callbacks are updated.
                    val exo = player ?: return
                    val idx = exo.currentMediaItemIndex
                    val song = queue.getOrNull(idx) ?: return
                    PlayHistoryStore.record(song)
                    val src = sourcePlaylistId
                    // Covers are recorded only for playlist sources that are not the liked list;
                    // the id is checked again in case it was marked liked after setQueue.
                    if (src != null && !sourceIsLikedList && !LikedPlaylistIds.isLiked(src)) {
                        PlaylistCoverStore.record(src, song.coverPath)
                    }
                    dispatch { it.onSongChanged(song, idx) }
                }

                override fun onPlaybackStateChanged(state: Int) {
                    if (state == Player.STATE_READY) dispatchProgress()
                    if (state == Player.STATE_ENDED) {
                        // REPEAT_MODE_ALL 下正常不应到达 ENDED
                        if (playMode == PlayMode.ORDER) {
                            LogUtils.i(TAG, "ORDER playlist ended, pause")
                            pause()
                        } else {
                            LogUtils.i(TAG, "playback state ENDED (repeat_all 下正常不应频繁出现)")
                        }
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    LogUtils.e(TAG, "player error: ${error.message}")
                    // A null error message is reported as "play error".
                    dispatch { it.onError(error.message ?: "play error") }
                }
            })
            player = p
        }
        return p
    }

    private fun dispatchProgress() {
        val p = player ?: return
        val dur = if (p.duration > 0) p.duration else 0L
        // Iterates over a snapshot so a callback may unregister; position is clamped to 0 and an
        // unknown duration is sent as 0.
        listeners.toList().forEach { it.onProgress(p.currentPosition.coerceAtLeast(0L), dur) }
    }

    private fun startProgressLoop() {
        // Removing first keeps repeated starts from chaining two runnables, which would double the
        // polling rate.
        stopProgressLoop()
        mainHandler.post(progressRunnable)
    }

    private fun stopProgressLoop() {
        mainHandler.removeCallbacks(progressRunnable)
    }

    /** 对监听者快照逐个回调，回调中注销监听也安全 */
    private inline fun dispatch(action: (Callback) -> Unit) {
        for (listener in ArrayList(listeners)) action(listener)
    }

    private fun ensureExclusiveRegistered() {
        if (exclusiveRegistered) return
        exclusiveRegistered = true
        CrossMediaPause.register { except ->
            // 其他来源开播时让出资源
            if (except != "aimusic") yieldPlayback()
        }
    }

    /**
     * 其他媒体开播时让出资源（与 [claimExclusivePlayback] 互斥）：暂停 ExoPlayer、交还音频焦点、
     * 释放服务并停止播放服务。与 [release] 区别：不置空 [player]，保留队列与播放进度。
     */
    fun yieldPlayback() {
        // Raised before pause and before focus is dropped, then cleared on the next main-loop pass
        // instead of after 800 ms.
        ignoreFocusLoss = true
        pause()
        // 交还系统音频焦点，下次起播时重新注册。
        AudioFocusUtils.unregister(audioFocusCallback)
        // The releaser may throw; it is cleared either way so it cannot run twice.
        runCatching { serviceReleaser?.invoke() }
        serviceReleaser = null
        serviceStarted = false
        runCatching {
            val ctx = BaseApplication.getContext()
            ctx.stopService(Intent(ctx, AiMusicPlaybackService::class.java))
        }
        // 收掉残留的通知栏控件。
        SharedMediaPlayback.cancelSharedNotification()
        // Listeners are told that playback stopped, even though the player and queue stay intact
        // for a later resume.
        dispatch { it.onPlayStateChanged(false) }
        mainHandler.post { ignoreFocusLoss = false }
    }

    private fun ExoPlayer.applyModeToPlayer(mode: PlayMode) {
        // SINGLE repeats one song, ORDER stops at the end, LIST_LOOP wraps, and RANDOM wraps with
        // shuffle; under shuffle, next and previous follow ExoPlayer's shuffled order, while
        // currentMediaItemIndex still points to the queue position.
        when (mode) {
            PlayMode.SINGLE -> {
                repeatMode = Player.REPEAT_MODE_ONE
                shuffleModeEnabled = false
            }
            PlayMode.ORDER -> {
                repeatMode = Player.REPEAT_MODE_OFF
                shuffleModeEnabled = false
            }
            PlayMode.LIST_LOOP -> {
                repeatMode = Player.REPEAT_MODE_ALL
                shuffleModeEnabled = false
            }
            PlayMode.RANDOM -> {
                repeatMode = Player.REPEAT_MODE_ALL
                shuffleModeEnabled = true
            }
        }
    }

    private fun Song.toMediaItem(): MediaItem {
        val meta = MediaMetadata.Builder()
            .setTitle(songName)
            .setArtist(artistName())
            .setArtworkUri(coverPath?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }).build()
        // The media id falls back to audioPath when musicId is blank, and to "" when both are
        // missing; a blank cover gives no artwork uri.
        return MediaItem.Builder()
            .setMediaId(musicId.ifBlank { audioPath ?: "" })
            .setUri(audioPath ?: "")
            .setMediaMetadata(meta)
            .build()
    }

    private fun startServiceIfNeeded() {
        if (serviceStarted) return
        try {
            val ctx = BaseApplication.getContext()
            ctx.startService(Intent(ctx, AiMusicPlaybackService::class.java))
            // Set only after a successful start, so a failed start is tried again on the next
            // beginPlayback.
            serviceStarted = true
        } catch (e: Exception) {
            LogUtils.e(TAG, "start playback service fail: ${e.message}")
        }
    }

    /**
     * Every method has an empty default, so listeners override only the events they need.
     */
    interface Callback {
        fun onError(message: String) {}

        fun onModeChanged(mode: PlayMode) {}

        fun onPlayStateChanged(isPlaying: Boolean) {}

        fun onProgress(positionMs: Long, durationMs: Long) {}

        fun onSongChanged(song: Song, index: Int) {}
    }
}
