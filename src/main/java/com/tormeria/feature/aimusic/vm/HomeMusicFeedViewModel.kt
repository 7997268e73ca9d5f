/*
 * Builds and updates the state of the music tab. load runs four fetches at the same time (recent
 * card, scene playlists, ASMR playlists, feed songs), turns any failure into null, and merges the
 * results into one HomeMusicFeed posted to feedLiveData. refreshRecent and
 * updatePlaylistSubscribed read that stored feed and publish changed copies, so they do nothing
 * until load has produced one. Clicks become play queues: queueForRecentClick builds one directly
 * from the feed, while openPlaylist may fetch songs first and sends its result through a
 * single-shot event.
 */
package com.tormeria.feature.aimusic.vm

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.SingleLiveEvent
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.feature.aimusic.data.AiMusicRepository
import com.tormeria.feature.aimusic.data.PlayHistoryStore
import com.tormeria.feature.aimusic.data.RemoteAiMusicRepository
import com.tormeria.feature.aimusic.data.RemoteAsmrRepository
import com.tormeria.feature.aimusic.model.AiPlaylist
import com.tormeria.feature.aimusic.model.HomeMusicFeed
import com.tormeria.feature.aimusic.model.ScenePlaylist
import com.tormeria.feature.aimusic.model.Song
import com.tormeria.feature.aimusic.util.CoverUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * 音乐 tab Feed：最近播放 / 场景歌单 / ASMR 歌单 / 推荐歌曲
 */
class HomeMusicFeedViewModel : BaseViewModel() {

    /**
     * RECENT_LIMIT caps the remote recent card, the local history fallback and the weekly-hot
     * fallback taken from the feed, so all three show at most 2 songs.
     */
    companion object {
        /** 首屏只拉最近 N 条 */
        private const val RECENT_LIMIT = 2
        /** 首页 ASMR 卡片数量 */
        private const val ASMR_CARD_COUNT = 4

        /** 场景歌单转成首页卡片用的 AiPlaylist，封面占位图按歌单 id 生成 */
        private fun ScenePlaylist.toAiPlaylist(): AiPlaylist = AiPlaylist(
            playlistId,
            title,
            CoverUtils.scenePlaceholder(playlistId),
            coverPath,
            songs,
            songCount,
            subscribed
        )
    }

    /** 歌单播放队列 */
    data class PlaylistQueue(
        val playlistId: String,
        val playlistName: String,
        val queue: List<Song>,
        val startIndex: Int
    )

    val repo: AiMusicRepository = RemoteAiMusicRepository
    /**
     * Holds the ids of playlists whose subscribe request is still running; toggleSubscribe adds an
     * id before the request and removes it in finally.
     */
    private val subscribeInFlight = mutableSetOf<String>()

    val feedLiveData = MutableLiveData<HomeMusicFeed?>()
    val openPlayerEvent = SingleLiveEvent<Pair<List<Song>, Int>>()
    val openPlaylistPlayerEvent = SingleLiveEvent<PlaylistQueue>()
    val errorEvent = SingleLiveEvent<Boolean>()
    /** 订阅/取消订阅失败 toast */
    val subscribeFailEvent = SingleLiveEvent<Boolean>()

    fun load() {
        launchUI {
            val merged = withContext(Dispatchers.IO) {
                // Each child catches its own exception with runCatching, so await yields null
                // instead of throwing, and supervisorScope keeps one child's failure from
                // cancelling the others; a failed section becomes empty rather than failing the
                // whole feed.
                supervisorScope {
                    val recentCardDeferred = async {
                        runCatching { repo.getRecentCard(RECENT_LIMIT) }.getOrNull()
                    }
                    val scenesDeferred = async {
                        runCatching { repo.getScenePlaylists() }.getOrNull()
                    }
                    val asmrDeferred = async {
                        runCatching { RemoteAsmrRepository.getPlaylists() }
                            .onFailure { LogUtils.e(TAG, "asmr playlists fail: ${it.message}") }
                            .getOrNull()
                    }
                    val feedDeferred = async {
                        runCatching { repo.getFeed() }.getOrNull()
                    }

                    val recentCard = recentCardDeferred.await()
                    val scenes = scenesDeferred.await().orEmpty()
                    val asmrResult = asmrDeferred.await()
                    // Only the first ASMR_CARD_COUNT playlists become cards, e.g. 6 returned
                    // playlists give 4 cards.
                    val asmrCards = asmrResult?.playlists.orEmpty().take(ASMR_CARD_COUNT)
                    val feedSongs = feedDeferred.await().orEmpty()

                    // 按卡片类型分发：recent=最近播放，否则当作本周热播
                    val recentSongs: List<Song>
                    val weeklyHot: List<Song>
                    // Picks where the card's songs go. A null card (request failed) falls back to
                    // 2 songs from local history plus the first 2 feed songs as weekly hot. A
                    // recent card fills only recentSongs. Any other card fills only weeklyHot.
                    if (recentCard == null) {
                        // 接口失败降级兜底：用本地播放历史顶上，本周热播取 Feed 前几首
                        recentSongs = PlayHistoryStore.getRecent(RECENT_LIMIT)
                        weeklyHot = feedSongs.take(RECENT_LIMIT)
                    } else if (recentCard.isRecent()) {
                        recentSongs = recentCard.items
                        weeklyHot = emptyList()
                    } else {
                        recentSongs = emptyList()
                        weeklyHot = recentCard.items
                    }
                    HomeMusicFeed(
                        recentSongs,
                        weeklyHot,
                        scenes.map { it.toAiPlaylist() },
                        asmrResult?.copy.orEmpty(),
                        asmrCards.map { it.toAiPlaylist() },
                        feedSongs
                    )
                }
            }
            // postValue is used because the merged result is built inside the IO context.
            feedLiveData.postValue(merged)
        }
    }

    /**
     * 单独刷新最近播放卡片。
     *
     * 不全量 reload Feed，只重拉最近卡片。
     */
    fun refreshRecent() {
        launchUI {
            // Without a loaded feed there is nothing to patch, so the refresh is skipped entirely.
            val current = feedLiveData.value ?: return@launchUI
            val recentCard = withContext(Dispatchers.IO) {
                runCatching { repo.getRecentCard(RECENT_LIMIT) }.getOrNull()
            }
            val updated = if (recentCard == null) {
                // 接口失败降级：和 [load] 一样用本地播放历史兜底，避免卡片整块消失
                current.copy(recentSongs = PlayHistoryStore.getRecent(RECENT_LIMIT))
            } else if (recentCard.isRecent()) {
                // Only recentSongs is replaced here, so weeklyHotSongs keeps whatever the previous
                // feed held.
                current.copy(recentSongs = recentCard.items)
            } else {
                // 不是最近播放卡片：把卡片内容当成本周热播
                current.copy(recentSongs = emptyList(), weeklyHotSongs = recentCard.items)
            }
            // diff 一下：和上次结果一样就不 post，避免无意义的 LiveData 推送
            if (updated.recentSongs != current.recentSongs || updated.weeklyHotSongs != current.weeklyHotSongs) {
                feedLiveData.postValue(updated)
            }
        }
    }

    /**
     * 判断“最近播放”卡是否应该把标题改成“本周热播”。
     */
    fun displayRecentTitleIsHot(feed: HomeMusicFeed): Boolean = !feed.hasRecent()

    /**
     * 解析点击最近播放歌曲应播放的队列。
     *
     * 卡片上展示的歌曲去重后排在前面，其余 Feed 歌曲去掉重复项、打乱后接在后面。
     */
    fun queueForRecentClick(clicked: Song, feed: HomeMusicFeed): Pair<List<Song>, Int> {
        // Songs shown on the card come first in their shown order, and the rest of the feed
        // follows, so the clicked card song plays before any feed song.
        return buildPriorityQueue(
            clicked = clicked,
            priority = feed.displayRecentSongs(),
            rest = feed.restFeed
        )
    }

    /** 打开歌单：没有歌曲时先拉详情（ASMR 或场景歌单），再组成歌单播放队列 */
    fun openPlaylist(playlist: AiPlaylist) {
        launchUI {
            try {
                // Songs are fetched only when the playlist arrived without any. The ASMR and scene
                // detail calls have different sources and result shapes.
                val songs = if (playlist.songs.isNotEmpty()) {
                    playlist.songs
                } else {
                    withContext(Dispatchers.IO) {
                        if (playlist.isAsmr) {
                            RemoteAsmrRepository.getPlaylistDetail(playlist.playlistId)
                                .items.map { it.toSong() }
                        } else {
                            repo.getScenePlaylistDetail(playlist.playlistId).songs
                        }
                    }
                }
                // An empty playlist reports an error instead of opening the player. This check
                // also guards the random() call below, which throws on an empty range.
                if (songs.isEmpty()) {
                    errorEvent.postValue(true)
                    return@launchUI
                }
                // 随机起点：让每次切歌单起始歌曲不一样
                val offset = songs.indices.random()
                // Rotates the list so the random song comes first while keeping the order:
                // [A,B,C,D] with offset 2 gives [C,D,A,B], played from index 0.
                val queue = songs.drop(offset) + songs.take(offset)
                openPlaylistPlayerEvent.postValue(
                    PlaylistQueue(
                        playlistId = playlist.playlistId,
                        playlistName = playlist.title,
                        queue = queue,
                        startIndex = 0
                    )
                )
            } catch (e: Exception) {
                LogUtils.e(TAG, "openPlaylist fail: ${e.message}")
                errorEvent.postValue(true)
            }
        }
    }

    /**
     * 切换歌单订阅状态：本地立刻更新 UI（乐观），再调接口校正。
     * 空 id 或 ASMR 歌单 → 跳过；同一歌单请求进行中 → 跳过。
     */
    fun toggleSubscribe(playlist: AiPlaylist) {
        val pId = playlist.playlistId
        if (pId.isBlank() || playlist.isAsmr) return
        // Set.add returns false when the id is already present, so a second tap during a pending
        // request is ignored.
        if (!subscribeInFlight.add(pId)) return

        // 用 LiveData 里最新的值覆盖入参（防止外面持有过期副本）
        val current = feedLiveData.value?.playlists?.firstOrNull { it.playlistId == pId } ?: playlist
        // Example: a playlist with subscribed=false gets newState=true, is highlighted at once,
        // and is set back to false if the request throws.
        val newState = !current.subscribed

        // 立即更新本地 LiveData，实现「点击图标立刻高亮」
        updatePlaylistSubscribed(pId, newState)

        launchUI {
            try {
                val info = withContext(Dispatchers.IO) {
                    if (newState) {
                        repo.subscribeScenePlaylist(pId)
                    } else {
                        repo.unsubscribeScenePlaylist(pId)
                    }
                }
                // 用接口返回的真实值再覆盖一次（理论上和本地一致，做兜底校正）
                val finalState = info?.subscribed ?: newState
                updatePlaylistSubscribed(pId, finalState)
            } catch (e: Exception) {
                LogUtils.e(TAG, "toggleSubscribe fail: ${e.message}")
                // 失败回滚到点击前状态
                updatePlaylistSubscribed(pId, newState.not())
                subscribeFailEvent.postValue(true)
            } finally {
                // Running in finally frees the id after both success and failure, so the playlist
                // can be toggled again.
                subscribeInFlight.remove(pId)
            }
        }
    }

    /**
     * Replaces only the matching playlist's subscribed flag in a copy of the feed. It returns
     * without change when no feed has been loaded yet.
     */
    private fun updatePlaylistSubscribed(playlistId: String, subscribed: Boolean) {
        val current = feedLiveData.value ?: return
        val updated = current.playlists.map { p ->
            if (p.playlistId == playlistId) p.copy(subscribed = subscribed) else p
        }
        // copy 一份新的 Feed 对象再同步设置
        feedLiveData.value = current.copy(playlists = updated)
    }

    private fun buildPriorityQueue(
        clicked: Song,
        priority: List<Song>,
        rest: List<Song>
    ): Pair<List<Song>, Int> {
        // 一级：priority 按 musicId（空则用歌名）去重保留顺序
        val seenPriorityKeys = HashSet<String>()
        // HashSet.add is true only for the first time a key is seen, so the filter keeps the first
        // song per musicId, or per songName when musicId is blank.
        val dedupedPriority = priority.filter {
            val key = it.musicId.ifBlank { it.songName }
            seenPriorityKeys.add(key)
        }
        // 二级：rest 去掉已在 priority 中的条目
        val priorityKeySet = dedupedPriority.map { it.musicId.ifBlank { it.songName } }.toSet()
        // Feed songs already in the priority list are dropped, and only this tail is shuffled, so
        // the priority order stays fixed.
        val restFiltered = rest.filter {
            !priorityKeySet.contains(it.musicId.ifBlank { it.songName })
        }.shuffled()

        val queue = dedupedPriority + restFiltered
        if (queue.isEmpty()) return emptyList<Song>() to 0
        // Matches by non-blank musicId or by equal songName. With priority [A(id 1), B(blank id,
        // name "x")] and rest [C, A], the queue is [A, B, C], and clicking A gives index 0. If
        // nothing matches, the -1 from indexOfFirst becomes 0.
        val idx = queue.indexOfFirst {
            (it.musicId == clicked.musicId && clicked.musicId.isNotBlank()) || it.songName == clicked.songName
        }
        return queue to idx.coerceAtLeast(0)
    }
}
