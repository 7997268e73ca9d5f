/*
 * Defines the data contract for the AI music feature: feed, styles, scene playlists,
 * recommendations, recent plays, detail pages, search, and like or subscribe toggles. Every method
 * is a suspend function, so callers must invoke it from a coroutine. Where the data comes from is
 * left to the implementation.
 */
package com.tormeria.feature.aimusic.data

import com.tormeria.feature.aimusic.model.ArtistDetail
import com.tormeria.feature.aimusic.model.FavoriteToggle
import com.tormeria.feature.aimusic.model.PaginatedSongs
import com.tormeria.feature.aimusic.model.RecentCard
import com.tormeria.feature.aimusic.model.RecommendTag
import com.tormeria.feature.aimusic.model.RecommendTagSongs
import com.tormeria.feature.aimusic.model.ScenePlaylist
import com.tormeria.feature.aimusic.model.SearchResult
import com.tormeria.feature.aimusic.model.Song
import com.tormeria.feature.aimusic.model.SongDetail
import com.tormeria.feature.aimusic.model.Style
import com.tormeria.feature.aimusic.model.UserFavor
import com.tormeria.feature.aimusic.model.UserFavorSongs

interface AiMusicRepository {
    suspend fun getFeed(): List<Song>
    suspend fun getStyles(): List<Style>
    suspend fun getScenePlaylists(): List<ScenePlaylist>
    /**
     * This is the only read that may yield null, so callers must handle a missing recommendation
     * tag.
     */
    suspend fun getRecommendTag(): RecommendTag?
    suspend fun getRecommendTagSongs(limit: Int): RecommendTagSongs
    suspend fun getRecentCard(limit: Int): RecentCard
    suspend fun getStyleSongs(styleId: String, page: Int, pageSize: Int): PaginatedSongs
    suspend fun getScenePlaylistDetail(playlistId: String): ScenePlaylist
    suspend fun getSongDetail(musicId: String): SongDetail
    suspend fun likeSong(musicId: String): FavoriteToggle
    suspend fun unlikeSong(musicId: String): FavoriteToggle
    suspend fun getFavors(): List<UserFavor>
    suspend fun getFavorSongs(favorId: String): UserFavorSongs
    /**
     * Subscribe and unsubscribe may return null, so callers cannot count on getting an updated
     * playlist back.
     */
    suspend fun subscribeScenePlaylist(playlistId: String): ScenePlaylist?
    suspend fun unsubscribeScenePlaylist(playlistId: String): ScenePlaylist?
    suspend fun search(keyword: String, artistLimit: Int, songLimit: Int): SearchResult
    /**
     * Artist ids are Int here, while songs, styles, playlists and favors use String ids.
     */
    suspend fun getArtistDetail(artistId: Int): ArtistDetail
}
