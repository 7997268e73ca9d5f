/*
 * Turns a HomeMusicFeed plus display flags into the ordered VideoFeedItem list for the music
 * section of the home feed. It also decides whether two feeds differ only in fields that
 * canPatchSubscribeOnly does not compare. build reads only its arguments and returns a new list on
 * each call.
 */
package com.tormeria.howear.view.home.feedvideo

import com.tormeria.feature.aimusic.model.HomeMusicFeed

/**
 * 首页音乐板块：双列流内排布。
 * - 默认顺序：最近播放 → AI 歌单×2 → 推荐入口（有 ASMR 歌单时）
 * - 广告数为奇数且已知卡片高度时：AI 歌单 1 以该高度排在最前，其后为最近播放与歌单 2、3
 */
object HomeMusicFeedItems {

    /**
     * Caps the regular playlists; the odd slot takes one more playlist ahead of these, so at most
     * three are shown.
     */
    private const val PLAYLIST_COUNT_DEFAULT = 2

    fun build(
        feed: HomeMusicFeed,
        titleIsHot: Boolean,
        adCount: Int,
        recoExpanded: Boolean,
        oddSlotCardHeightPx: Int
    ): List<VideoFeedItem> {
        val items = mutableListOf<VideoFeedItem>()
        val playlists = feed.playlists
        // Needs a positive odd adCount and a known height. For example, adCount 3 with height 540
        // puts the first playlist at 540px with position "ad-1", while adCount 2 gives no odd
        // slot. An empty playlist list yields null and falls back to the normal order.
        val oddPlaylist = if (adCount > 0 && adCount % 2 == 1 && oddSlotCardHeightPx > 0) {
            playlists.firstOrNull()
        } else {
            null
        }
        // Dropping the first playlist keeps the odd-slot playlist from appearing twice.
        val regularPlaylists = if (oddPlaylist != null) {
            playlists.drop(1).take(PLAYLIST_COUNT_DEFAULT)
        } else {
            playlists.take(PLAYLIST_COUNT_DEFAULT)
        }

        if (oddPlaylist != null) {
            items.add(
                VideoFeedItem.MusicPlaylist(
                    playlist = oddPlaylist,
                    position = "ad-1",
                    forcedHeightPx = oddSlotCardHeightPx
                )
            )
        }

        items.add(
            VideoFeedItem.MusicRecent(
                titleIsHot = titleIsHot,
                songs = feed.displayRecentSongs()
            )
        )

        // The position is "row-col" in two columns: index 0 gives "0-0" and index 1 gives "0-1".
        regularPlaylists.forEachIndexed { index, playlist ->
            val col = index % 2
            val row = index / 2
            items.add(
                VideoFeedItem.MusicPlaylist(
                    playlist = playlist,
                    position = "$row-$col"
                )
            )
        }

        // The chip appears only when there are ASMR playlists, and the grid item follows it only
        // while the chip is expanded.
        if (feed.asmrPlaylists.isNotEmpty()) {
            items.add(
                VideoFeedItem.MusicRecoChip(
                    query = feed.recoCopy,
                    expanded = recoExpanded
                )
            )
            if (recoExpanded) {
                items.add(VideoFeedItem.MusicRecoPlaylists(feed.asmrPlaylists))
            }
        }

        return items
    }

    /** 除订阅状态外内容均一致时返回 true，可只刷新订阅状态 */
    fun canPatchSubscribeOnly(prev: HomeMusicFeed, next: HomeMusicFeed): Boolean {
        // Lists are compared in order. Playlists are matched only by id and title, so changes in
        // any other playlist field, such as cover or subscribed state, still allow a patch.
        if (prev.recoCopy != next.recoCopy) return false
        if (prev.displayRecentSongs().map { it.musicId } !=
            next.displayRecentSongs().map { it.musicId }
        ) return false
        if (prev.asmrPlaylists.map { it.playlistId } !=
            next.asmrPlaylists.map { it.playlistId }
        ) return false
        if (prev.playlists.size != next.playlists.size) return false
        return prev.playlists.zip(next.playlists).all { (a, b) ->
            a.playlistId == b.playlistId && a.title == b.title
        }
    }
}
