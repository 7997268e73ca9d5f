/*
 * Implements AiMusicRepository as a singleton that forwards each call to AiMusicApi.service and
 * strips the MusicApiResponse envelope from the result. Every method awaits one API call and
 * passes the response either to unwrap, which requires both success and non-null data, or to
 * unwrapOrNull, which requires only success. Either helper throws IllegalStateException with the
 * response code on failure, so callers get an exception rather than an error object.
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
import com.tormeria.feature.aimusic.network.AiMusicApi
import com.tormeria.feature.aimusic.network.MusicApiResponse

object RemoteAiMusicRepository : AiMusicRepository {
    /**
     * A getter rather than a stored value, so AiMusicApi.service is read again on each access
     * instead of being captured once when the object is initialized.
     */
    private val api get() = AiMusicApi.service

    /**
     * Checks isSuccess before data. A failed response throws the fail message even if it carries
     * data, and a successful response with null data throws the empty-data message.
     */
    private fun <T : Any> unwrap(resp: MusicApiResponse<T>): T {
        if (!resp.isSuccess) {
            throw IllegalStateException("aimusic api fail code=${resp.code} msg=${resp.message}")
        }
        return resp.data ?: throw IllegalStateException("aimusic api empty data code=${resp.code}")
    }

    /**
     * Uses the same success check as unwrap, but returns null data instead of throwing, so callers
     * of the nullable methods must handle null.
     */
    private fun <T : Any> unwrapOrNull(resp: MusicApiResponse<T>): T? {
        if (!resp.isSuccess) {
            throw IllegalStateException("aimusic api fail code=${resp.code} msg=${resp.message}")
        }
        return resp.data
    }

    /**
     * Only the items list of the feed payload is returned, and any other fields in it are dropped.
     */
    override suspend fun getFeed(): List<Song> =
        unwrap(api.getFeed()).items

    override suspend fun getStyles(): List<Style> =
        unwrap(api.getStyles())

    override suspend fun getStyleSongs(styleId: String, page: Int, pageSize: Int): PaginatedSongs =
        unwrap(api.getStyleSongs(styleId, page, pageSize))

    override suspend fun search(keyword: String, artistLimit: Int, songLimit: Int): SearchResult =
        unwrap(api.search(keyword, artistLimit, songLimit))

    override suspend fun getArtistDetail(artistId: Int): ArtistDetail =
        unwrap(api.getArtistDetail(artistId))

    override suspend fun getSongDetail(musicId: String): SongDetail =
        unwrap(api.getSongDetail(musicId))

    override suspend fun getRecentCard(limit: Int): RecentCard =
        unwrap(api.getRecentCard(limit))

    override suspend fun getScenePlaylists(): List<ScenePlaylist> =
        unwrap(api.getScenePlaylists())

    override suspend fun getScenePlaylistDetail(playlistId: String): ScenePlaylist =
        unwrap(api.getScenePlaylistDetail(playlistId))

    override suspend fun subscribeScenePlaylist(playlistId: String): ScenePlaylist? =
        unwrapOrNull(api.subscribeScenePlaylist(playlistId))

    override suspend fun unsubscribeScenePlaylist(playlistId: String): ScenePlaylist? =
        unwrapOrNull(api.unsubscribeScenePlaylist(playlistId))

    override suspend fun getFavors(): List<UserFavor> =
        unwrap(api.getFavors())

    override suspend fun getFavorSongs(favorId: String): UserFavorSongs =
        unwrap(api.getFavorSongs(favorId))

    override suspend fun likeSong(musicId: String): FavoriteToggle =
        unwrap(api.likeSong(musicId))

    override suspend fun unlikeSong(musicId: String): FavoriteToggle =
        unwrap(api.unlikeSong(musicId))

    /**
     * A successful response with no tag yields null here rather than an exception.
     */
    override suspend fun getRecommendTag(): RecommendTag? =
        unwrapOrNull(api.getRecommendTag())

    override suspend fun getRecommendTagSongs(limit: Int): RecommendTagSongs =
        unwrap(api.getRecommendTagSongs(limit))
}
