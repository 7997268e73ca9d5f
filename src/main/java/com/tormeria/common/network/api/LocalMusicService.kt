package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.music.library.LocalMusicNewEntity
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The watch music server (HostV2.breathHost): songs that can be put on the watch or the glasses.
 */
@JvmSuppressWildcards
interface LocalMusicService {

    /** A page of the newest songs. */
    @GET("localMusic/new/list")
    suspend fun getNewLocalMusicData(@Query("pageNum") page: Int): BaseResult<List<LocalMusicNewEntity>>

    @GET("localMusic/detail")
    suspend fun getMusicInfoById(@Query("id") musicId: Int): BaseResult<LocalMusicNewEntity>
}
