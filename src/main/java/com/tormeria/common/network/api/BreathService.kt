package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.BasicResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit interface of this area's server (breath training, sleep music and white noise);
 * RetrofitManager builds it. Paths are made from the call names, as no other file names them.
 */
@JvmSuppressWildcards
interface BreathService {

    /** A page of music, of a category and type where given. */
    @GET("breath/getMusicList")
    suspend fun getMusicList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("musicCategoryId") musicCategoryId: Int? = null,
        @Query("musicType") musicType: Int? = null
    ): BaseResult<BasicResponse.PageList<BasicResponse.MusicItemBean>>

    /** A page of white noise, of a category and type where given. */
    @GET("breath/getWriteNoiseList")
    suspend fun getWriteNoiseList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("musicCategoryId") musicCategoryId: Int? = null,
        @Query("musicType") musicType: Int? = null
    ): BaseResult<BasicResponse.PageList<BasicResponse.MusicItemBean>>

    /** A page of white noise for a watch with the given free space. */
    @GET("breath/getWriteNoiseList2")
    suspend fun getWriteNoiseList2(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("musicCategoryId") musicCategoryId: Int,
        @Query("musicType") musicType: Int,
        @Query("fileSize") fileSize: Int
    ): BaseResult<BasicResponse.PageList<BasicResponse.MusicItemBean>>

    /** The tabs of a music category. */
    @GET("breath/listMusicType")
    suspend fun listMusicType(@Query("categoryId") categoryId: Int): BaseResult<MutableList<BasicResponse.MusicCollectTabType>>

    /** Music like the given one. */
    @GET("breath/listRecommend")
    suspend fun listRecommend(@Query("musicId") musicId: Long): BaseResult<List<BasicResponse.MusicItemBean>>

    @GET("breath/getMusicInfo")
    suspend fun getMusicInfo(@Query("id") id: Long): BaseResult<BasicResponse.MusicInfo>

    /** A page of the user's favourites, of a page and category where given. */
    @GET("breath/userFavorites")
    suspend fun userFavorites(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("pageId") pageId: Int? = null,
        @Query("musicCategoryId") musicCategoryId: Int? = null
    ): BaseResult<BasicResponse.PageList<BasicResponse.MusicItemBean>>

    /** Makes the music a favourite or not. */
    @POST("breath/userMusicFavorites")
    suspend fun userMusicFavorites(@Query("musicId") musicId: Long): BaseResult<BasicResponse.MusicFavorite>

    /** Counts a play of the music. */
    @POST("breath/userMusicPlayTime")
    suspend fun userMusicPlayTime(@Query("musicId") musicId: Long, @Query("playTime") playTime: Int): BaseResult<Any>

    /** The tabs of the user's favourites on a page. */
    @GET("breath/myCollectMusicType")
    suspend fun myCollectMusicType(@Query("pageId") pageId: Int): BaseResult<MutableList<BasicResponse.MusicCollectTabType>>

    /** A page of breath trainings. */
    @GET("breath/breathingTraining")
    suspend fun breathingTraining(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<BasicResponse.PageList<BasicResponse.BreathingTrainBean>>

    @GET("breath/breathingTrainingInfo")
    suspend fun breathingTrainingInfo(@Query("id") id: Long): BaseResult<BasicResponse.BreathingTrainInfo>

    /** A page of the breath training's background music. */
    @GET("breath/backgroundMusic")
    suspend fun backgroundMusic(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<BasicResponse.PageList<BasicResponse.BackgroundMusicBean>>

    /** Counts a play of a song or training. */
    @POST("breath/submitPlayTime")
    suspend fun submitPlayTime(@Query("songId") songId: Long): BaseResult<Any>

    /** Records a breath training session (its duration in seconds and id). */
    @POST("breath/submitRecord")
    suspend fun submitRecord(@Body params: Map<String, Any>): BaseResult<BasicResponse.BreathTrainRecord>
}
