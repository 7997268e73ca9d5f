/*
 * Declares the music endpoints as suspend Retrofit calls resolved against the base URL set in
 * AiMusicApi. Each call wraps its payload in MusicApiResponse, so callers check isSuccess before
 * reading data. Retrofit encodes path values into their segment and appends query values as
 * parameters.
 */
package com.tormeria.feature.aimusic.network

import com.tormeria.feature.aimusic.model.ArtistDetail
import com.tormeria.feature.aimusic.model.FavoriteToggle
import com.tormeria.feature.aimusic.model.HomeFeed
import com.tormeria.feature.aimusic.model.PaginatedSongs
import com.tormeria.feature.aimusic.model.RecentCard
import com.tormeria.feature.aimusic.model.RecommendTag
import com.tormeria.feature.aimusic.model.RecommendTagSongs
import com.tormeria.feature.aimusic.model.ScenePlaylist
import com.tormeria.feature.aimusic.model.SearchResult
import com.tormeria.feature.aimusic.model.SongDetail
import com.tormeria.feature.aimusic.model.Style
import com.tormeria.feature.aimusic.model.UserFavor
import com.tormeria.feature.aimusic.model.UserFavorSongs
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AiMusicService {

    @GET("api/music/feed")
    suspend fun getFeed(): MusicApiResponse<HomeFeed>

    @GET("api/music/styles")
    suspend fun getStyles(): MusicApiResponse<List<Style>>

    /**
     * limit is passed as given to the server.
     */
    @GET("api/music/card/recent")
    suspend fun getRecentCard(@Query("limit") limit: Int): MusicApiResponse<RecentCard>

    @GET("api/music/card/favors")
    suspend fun getFavors(): MusicApiResponse<List<UserFavor>>

    @GET("api/music/card/scene-playlists")
    suspend fun getScenePlaylists(): MusicApiResponse<List<ScenePlaylist>>

    /**
     * Fetches a single scene playlist by the same id that the subscribe calls below use.
     */
    @GET("api/music/card/scene-playlists/{playlist_id}")
    suspend fun getScenePlaylistDetail(
        @Path("playlist_id") playlistId: String,
    ): MusicApiResponse<ScenePlaylist>

    /**
     * Subscribe and unsubscribe share this path and differ only by HTTP method. Both return the
     * updated playlist.
     */
    @POST("api/music/card/scene-playlists/{playlist_id}/subscribe")
    suspend fun subscribeScenePlaylist(
        @Path("playlist_id") playlistId: String,
    ): MusicApiResponse<ScenePlaylist>

    @DELETE("api/music/card/scene-playlists/{playlist_id}/subscribe")
    suspend fun unsubscribeScenePlaylist(
        @Path("playlist_id") playlistId: String,
    ): MusicApiResponse<ScenePlaylist>

    /**
     * The tag and its songs are fetched separately, and only the songs call takes a limit.
     */
    @GET("api/music/card/recommend-tags")
    suspend fun getRecommendTag(): MusicApiResponse<RecommendTag>

    @GET("api/music/card/recommend-tags/songs")
    suspend fun getRecommendTagSongs(
        @Query("limit") limit: Int,
    ): MusicApiResponse<RecommendTagSongs>

    /**
     * favorId comes from a UserFavor returned by getFavors.
     */
    @GET("api/music/card/favors/{favor_id}/songs")
    suspend fun getFavorSongs(
        @Path("favor_id") favorId: String,
    ): MusicApiResponse<UserFavorSongs>

    /**
     * Like and unlike share a path and differ only by POST or DELETE. Both answer with a
     * FavoriteToggle.
     */
    @POST("api/music/favors/songs/{music_id}")
    suspend fun likeSong(
        @Path("music_id") musicId: String,
    ): MusicApiResponse<FavoriteToggle>

    @DELETE("api/music/favors/songs/{music_id}")
    suspend fun unlikeSong(
        @Path("music_id") musicId: String,
    ): MusicApiResponse<FavoriteToggle>

    /**
     * The keyword is sent as q. Artist and song results are capped separately, so one search can
     * return both kinds.
     */
    @GET("api/music/search")
    suspend fun search(
        @Query("q") keyword: String,
        @Query("artist_limit") artistLimit: Int,
        @Query("song_limit") songLimit: Int,
    ): MusicApiResponse<SearchResult>

    @GET("api/music/songs/{music_id}")
    suspend fun getSongDetail(
        @Path("music_id") musicId: String,
    ): MusicApiResponse<SongDetail>

    /**
     * Unlike the other ids here, the artist id is an Int.
     */
    @GET("api/music/artists/{artist_id}")
    suspend fun getArtistDetail(
        @Path("artist_id") artistId: Int,
    ): MusicApiResponse<ArtistDetail>

    /**
     * Pages are requested by page number and page_size. The result carries the songs in a
     * PaginatedSongs.
     */
    @GET("api/music/styles/{style_id}/songs")
    suspend fun getStyleSongs(
        @Path("style_id") styleId: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): MusicApiResponse<PaginatedSongs>

}
