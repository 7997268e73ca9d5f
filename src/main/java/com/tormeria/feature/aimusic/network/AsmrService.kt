/*
 * Declares the ASMR endpoints relative to AsmrConfig's base URL, each returning MusicApiResponse.
 */
package com.tormeria.feature.aimusic.network

import com.tormeria.feature.aimusic.model.AsmrItem
import com.tormeria.feature.aimusic.model.AsmrPlaylist
import com.tormeria.feature.aimusic.model.AsmrPlaylistList
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AsmrService {

    /**
     * Retrofit leaves a null language out of the query entirely. That is the default here.
     */
    @GET("playlists")
    suspend fun getPlaylists(
        @Query("language") language: String? = null,
    ): MusicApiResponse<AsmrPlaylistList>

    @GET("playlists/{playlist_id}")
    suspend fun getPlaylistDetail(
        @Path("playlist_id") playlistId: String,
        @Query("language") language: String? = null,
    ): MusicApiResponse<AsmrPlaylist>

    /**
     * The item lookup takes no language parameter.
     */
    @GET("items/{item_id}")
    suspend fun getItem(
        @Path("item_id") itemId: String,
    ): MusicApiResponse<AsmrItem>
}
