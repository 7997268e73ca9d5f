/*
 * Loads the inspiration feed, per-style song lists, song details and the user's favorite playlists
 * from a repository on the IO dispatcher, and hands the results to the UI through LiveData and
 * one-shot events. Like state is held in two sets: once an ID has been confirmed by a detail or
 * like response, those sets override the local FavoriteStore, and until then FavoriteStore
 * decides. Toggling a like updates state at once, then adopts the server's answer or rolls back on
 * failure. Each toggle also keeps the "default" entry in PlaylistCoverStore in step with the liked
 * songs.
 */
package com.tormeria.feature.aimusic.vm

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.SingleLiveEvent
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.feature.aimusic.data.AiMusicRepository
import com.tormeria.feature.aimusic.data.FavoriteStore
import com.tormeria.feature.aimusic.data.LikedPlaylistIds
import com.tormeria.feature.aimusic.data.PlaylistCoverStore
import com.tormeria.feature.aimusic.data.RemoteAiMusicRepository
import com.tormeria.feature.aimusic.data.RemoteAsmrRepository
import com.tormeria.feature.aimusic.model.AsmrItem
import com.tormeria.feature.aimusic.model.Song
import com.tormeria.feature.aimusic.model.SongDetail
import com.tormeria.feature.aimusic.model.Style
import com.tormeria.feature.aimusic.model.UserFavor
import com.tormeria.feature.aimusic.model.UserPlaylist
import com.tormeria.feature.aimusic.util.CoverUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * MVVM ViewModel：灵感歌单 feed（API）、风格发现流、详情与点赞、本地收藏。
 * API 失败时以 [errorLiveData] 通知 UI。
 */
class AiMusicFeedViewModel : BaseViewModel() {

    /**
     * Every call on this repository is wrapped in withContext(Dispatchers.IO), so the launchUI
     * blocks only post the results.
     */
    private val repo: AiMusicRepository = RemoteAiMusicRepository

    /** 当前已点赞的歌曲 ID（仅对 [likeKnownIds] 中的 ID 生效，用于覆盖 likedSongs 缓存）。 */
    private val likedIds = HashSet<String>()

    /** 已通过详情/点赞接口确认过收藏状态的歌曲 ID。 */
    private val likeKnownIds = HashSet<String>()

    /**
     * The feed loaders fill only styleName and songs (loadInitial passes an empty styleName),
     * while playFavor also sets the source playlist fields.
     */
    data class FeedData(
        val styleName: String,
        val songs: List<Song>,
        /** 继续播放绑定的收藏夹 ID（为空表示无来源收藏夹） */
        val sourcePlaylistId: String? = null,
        val sourcePlaylistName: String? = null,
        val sourceIsLikedList: Boolean = false
    )

    val feedLiveData = MutableLiveData<FeedData>()
    val detailLiveData = MutableLiveData<SongDetail>()
    /**
     * Only ever posted as true, whether a request threw or a feed came back empty.
     */
    val errorLiveData = MutableLiveData<Boolean>()

    /** 点赞状态变更事件：(musicId, favorited) */
    val likeLiveData = MutableLiveData<Pair<String, Boolean>>()

    /**
     * One-shot events for playlist results, kept apart from feedLiveData so that a favorites queue
     * does not replace the feed.
     */
    val myPlaylistsEvent = SingleLiveEvent<List<UserPlaylist>>()
    val favorQueueEvent = SingleLiveEvent<FeedData>()

    /** 缓存的风格列表 */
    var cachedStyles: List<com.tormeria.feature.aimusic.model.Style> = emptyList()
        private set

    companion object {
        private const val PAGE_SIZE = 20

        /**
         * Mapping has a side effect: a default favor's ID is stored in LikedPlaylistIds, so each
         * loadMyPlaylists call refreshes it.
         */
        private fun toUserPlaylist(favor: UserFavor): UserPlaylist {
            if (favor.isDefault) {
                LikedPlaylistIds.remember(favor.favorId)
            }
            return UserPlaylist(
                playlistId = favor.favorId,
                title = favor.favorName,
                coverRes = CoverUtils.scenePlaceholder(favor.favorId),
                coverPath = resolveCoverPath(favor.favorId, favor.isDefault, favor.coverPath),
                listedSongCount = favor.songCount,
                isLikedList = favor.isDefault
            )
        }

        /**
         * “我喜欢”收藏夹封面：优先用当前喜欢的首首歌的本地封面；否则用进程内 [PlaylistCoverStore] 的记录。
         * 其它收藏夹用 [PlaylistCoverStore] 的记录。都没有时退回接口封面。
         */
        private fun resolveCoverPath(favorId: String, isDefault: Boolean, apiCover: String?): String? {
            // The liked list is keyed as "default" in PlaylistCoverStore, not by its favorId.
            // Example: if no liked song has a cover, there is no "default" record and apiCover is
            // "  ", the result is null, because a blank API cover is dropped.
            if (isDefault) {
                val firstLikedSong = FavoriteStore.getLikedSongs().firstOrNull()
                if (firstLikedSong?.coverPath?.isNotBlank() == true) {
                    return firstLikedSong.coverPath
                }
                return PlaylistCoverStore.get("default") ?: apiCover?.takeIf { it.isNotBlank() }
            }
            return PlaylistCoverStore.get(favorId) ?: apiCover?.takeIf { it.isNotBlank() }
        }
    }

    fun isLiked(musicId: String): Boolean {
        if (musicId.isBlank()) return false
        // Example: after applyFavorited("a", false), isLiked("a") is false even if FavoriteStore
        // still lists "a", because confirmed IDs never fall through to the local check.
        if (musicId in likeKnownIds) return musicId in likedIds

        // 未经接口确认时，以本地收藏为准。
        return FavoriteStore.getLikedSongs().any { it.musicId == musicId }
    }

    /**
     * Adds the ID to likeKnownIds for good, so later isLiked calls use likedIds. postValue lets
     * this run from any thread.
     */
    fun applyFavorited(musicId: String, favorited: Boolean) {
        if (musicId.isBlank()) return
        likeKnownIds += musicId
        if (favorited) likedIds += musicId else likedIds -= musicId
        likeLiveData.postValue(musicId to favorited)
    }

    /** 加载灵感歌单 feed（API）。 */
    fun loadInitial() {
        launchUI {
            try {
                val songs = withContext(Dispatchers.IO) { repo.getFeed() }
                // 同时缓存风格列表，失败不影响 feed
                runCatching {
                    cachedStyles = withContext(Dispatchers.IO) { repo.getStyles() }
                }
                // An empty feed counts as an error, the same as a thrown exception.
                if (songs.isNotEmpty()) {
                    feedLiveData.postValue(FeedData("", songs))
                } else {
                    errorLiveData.postValue(true)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "loadInitial(feed) fail: ${e.message}")
                errorLiveData.postValue(true)
            }
        }
    }

    /**
     * 预拉取并缓存风格列表（静默，不推送 feedLiveData）。
     */
    fun preloadStyles() {
        // Skips the request only when an earlier fetch has already filled the cache; an empty
        // result leaves it open to retry.
        if (cachedStyles.isNotEmpty()) return
        launchUI {
            try {
                cachedStyles = withContext(Dispatchers.IO) { repo.getStyles() }
            } catch (e: Exception) {
                LogUtils.e(TAG, "preloadStyles fail: ${e.message}")
            }
        }
    }

    /** 加载某个风格的发现流（API）。 */
    fun loadStyleFeed(style: Style) {
        launchUI {
            try {
                val page = withContext(Dispatchers.IO) {
                    // Only the first page of PAGE_SIZE items is requested, and there is no paging
                    // beyond it.
                    repo.getStyleSongs(styleId = style.styleId, page = 1, pageSize = PAGE_SIZE)
                }
                if (page.items.isNotEmpty()) {
                    feedLiveData.postValue(FeedData(style.styleName, page.items))
                } else {
                    errorLiveData.postValue(true)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "loadStyleFeed fail: ${e.message}")
                errorLiveData.postValue(true)
            }
        }
    }

    /** 加载详情（命中缓存立即 postValue，再后台刷新；ASMR 离线/失败仍用缓存详情）。 */
    fun loadDetail(musicId: String) {
        if (musicId.isBlank()) return
        // For ASMR items, a cached copy with non-blank text is shown before the network refresh.
        // It is marked not favorited, since toggleLike ignores ASMR songs.
        if (AsmrItem.isAsmrId(musicId) || RemoteAsmrRepository.peekItem(musicId) != null) {
            RemoteAsmrRepository.peekItem(musicId)?.takeIf { !it.text.isNullOrBlank() }?.let { cached ->
                applyFavorited(cached.itemId, false)
                detailLiveData.postValue(cached.toSongDetail())
            }
        }
        launchUI {
            try {
                val detail = withContext(Dispatchers.IO) {
                    // The ASMR test runs again on the IO thread, because the first fetch may have
                    // placed the item in the cache.
                    if (AsmrItem.isAsmrId(musicId) || RemoteAsmrRepository.peekItem(musicId) != null) {
                        RemoteAsmrRepository.getItem(musicId).toSongDetail()
                    } else {
                        repo.getSongDetail(musicId)
                    }
                }
                applyFavorited(detail.musicId, detail.favorited)
                detailLiveData.postValue(detail)
            } catch (e: Exception) {
                LogUtils.e(TAG, "loadDetail fail: ${e.message}")
                // On failure, only ASMR items that have cached text get a fallback detail; other
                // songs just log the error.
                RemoteAsmrRepository.peekItem(musicId)?.takeIf { !it.text.isNullOrBlank() }?.let { cached ->
                    detailLiveData.postValue(cached.toSongDetail())
                }
            }
        }
    }

    /**
     * 乐观切换点赞：立即更新 UI 与本地「喜欢的歌」，再与服务端对齐；失败则回滚。
     */
    fun toggleLike(song: Song) {
        if (song.musicId.isBlank() || song.isAsmr) return
        // Example: if the song is not liked, wantLiked is true. likedIds, FavoriteStore and the
        // cover are updated before the request, so the UI changes at once.
        val wantLiked = !isLiked(song.musicId)
        applyFavorited(song.musicId, wantLiked)
        FavoriteStore.setLiked(song, wantLiked)
        syncLikedCoverAfterToggle(wantLiked, song)
        launchUI {
            try {
                val resp = withContext(Dispatchers.IO) {
                    if (wantLiked) repo.likeSong(song.musicId) else repo.unlikeSong(song.musicId)
                }
                // The server's favorited value wins over wantLiked. A blank musicId in the
                // response falls back to the song's own ID.
                applyFavorited(resp.musicId.ifBlank { song.musicId }, resp.favorited)
                FavoriteStore.setLiked(song, resp.favorited)
                syncLikedCoverAfterToggle(resp.favorited, song)
            } catch (e: Exception) {
                LogUtils.e(TAG, "toggleLike fail: ${e.message}")
                // On failure, all three local updates are reverted to the state before the toggle.
                applyFavorited(song.musicId, !wantLiked)
                FavoriteStore.setLiked(song, !wantLiked)
                syncLikedCoverAfterToggle(!wantLiked, song)
            }
        }
    }

    /**
     * A like makes the song's cover the liked-list cover. An unlike picks the first non-blank
     * cover still among the liked songs, or clears the record when none is left.
     */
    private fun syncLikedCoverAfterToggle(liked: Boolean, song: Song) {
        if (liked) {
            PlaylistCoverStore.record("default", song.coverPath)
            return
        }
        val nextCover = FavoriteStore.getLikedSongs()
            .asSequence()
            .mapNotNull { it.coverPath?.takeIf { path -> path.isNotBlank() } }
            .firstOrNull()
        if (nextCover == null) {
            PlaylistCoverStore.clear("default")
        } else {
            PlaylistCoverStore.record("default", nextCover)
        }
    }

    fun loadMyPlaylists() {
        launchUI {
            try {
                // Any failure here is reported through errorLiveData, and no playlist event is
                // posted.
                val favors = withContext(Dispatchers.IO) { repo.getFavors() }
                myPlaylistsEvent.postValue(favors.map { toUserPlaylist(it) })
            } catch (e: Exception) {
                LogUtils.e(TAG, "loadMyPlaylists fail: ${e.message}")
                errorLiveData.postValue(true)
            }
        }
    }

    fun playFavor(playlist: UserPlaylist) {
        launchUI {
            try {
                // Songs already attached to the playlist are reused, and the server is asked only
                // when that list is empty.
                val songs = if (playlist.songs.isNotEmpty()) {
                    playlist.songs
                } else {
                    withContext(Dispatchers.IO) {
                        repo.getFavorSongs(playlist.playlistId).songs
                    }
                }
                if (playlist.isLikedList) {
                    LikedPlaylistIds.remember(playlist.playlistId)
                    val firstCover = songs.firstOrNull()?.coverPath?.takeIf { it.isNotBlank() }
                    // The first song's cover is recorded only when there are no local liked songs,
                    // so that resolveCoverPath's local-first order is kept.
                    if (firstCover != null && FavoriteStore.getLikedSongs().isEmpty()) {
                        PlaylistCoverStore.record("default", firstCover)
                    }
                }
                // Posted as a one-shot favorites queue, with the playlist's ID, name and
                // liked-list flag, so playback can stay bound to its source.
                favorQueueEvent.postValue(
                    FeedData(
                        styleName = playlist.title,
                        songs = songs,
                        sourcePlaylistId = playlist.playlistId,
                        sourcePlaylistName = playlist.title,
                        sourceIsLikedList = playlist.isLikedList
                    )
                )
            } catch (e: Exception) {
                LogUtils.e(TAG, "playFavor fail: ${e.message}")
                errorLiveData.postValue(true)
            }
        }
    }
}
