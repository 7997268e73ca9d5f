package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.music.library.MusicClassEntity
import com.tormeria.common.network.entity.music.library.MusicLibraryEntity
import com.tormeria.common.network.entity.music.library.MusicLibraryListEntity
import com.tormeria.common.network.entity.music.library.MusicTypeEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The music library server (HostV2.clusterHost): the kinds of music the device page offers, and
 * the AI music library's classes and pieces (songs, stories, crosstalk).
 */
@JvmSuppressWildcards
interface MusicLibraryService {

    @GET("musicLibrary/type/list")
    fun getMusicTypeData(): Observable<BaseResult<List<MusicTypeEntity>>>

    /** The first pieces (size of them) of a class, as the recommended row shows them. */
    @GET("musicLibrary/class/music")
    suspend fun getMusicClassData(
        @Query("musicClassify") musicClassify: Int,
        @Query("size") size: Int
    ): BaseResult<List<MusicLibraryEntity>>

    /** The classes of a kind of music. */
    @GET("musicLibrary/class/list")
    suspend fun getMusicClassListData(@Query("musicType") musicType: Int): BaseResult<List<MusicClassEntity>>

    /** Every piece of a class. */
    @GET("musicLibrary/class/all")
    suspend fun getMusicClassAllData(@Query("musicClassify") musicClassify: Int): BaseResult<List<MusicLibraryEntity>>

    /** The classes of a kind of music, each with its pieces. */
    @GET("musicLibrary/class/bottom")
    suspend fun getMusicBottomData(@Query("musicType") musicType: Int): BaseResult<List<MusicLibraryListEntity>>

    @GET("musicLibrary/music/detail")
    suspend fun getMusicInfoById(@Query("id") musicId: Int): BaseResult<MusicLibraryEntity>
}
