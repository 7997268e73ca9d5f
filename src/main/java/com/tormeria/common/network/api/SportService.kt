package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.goal.GoalBean
import com.tormeria.common.network.entity.goal.GoalCountBean
import com.tormeria.common.network.entity.goal.GoalHistoryBean
import com.tormeria.common.network.entity.goal.GoalStatisticsBean
import com.tormeria.common.network.entity.goal.GoalTypeDetailBan
import com.tormeria.common.network.entity.goal.SettingGoalBean
import com.tormeria.common.network.entity.sport.SportAlbumInfoBean
import com.tormeria.common.network.entity.sport.SportFeaturedPlayBean
import com.tormeria.common.network.entity.sport.SportHistoryBean
import com.tormeria.common.network.entity.sport.SportMonthPage
import com.tormeria.common.network.entity.sport.SportTotalBean
import com.tormeria.common.network.entity.sport.SportUploadBatchRecord
import com.tormeria.common.network.entity.sport.SportUploadRecordResponse
import com.tormeria.common.network.entity.sport.SportUploadSingleRecord
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The sport server (HostV2.sportHost): the user's annual goals, kept under sport/goal/.
 */
@JvmSuppressWildcards
interface SportService {

    /** This year's goals, one of each type the user has or may set. */
    @GET("sport/goal/list")
    suspend fun getGoalList(): BaseResult<List<GoalBean>>

    /** Sets (or changes) the goal of one type. */
    @POST("sport/goal/setting")
    suspend fun settingGoalType(@Body body: SettingGoalBean): BaseResult<Any>

    /** The figures a goal of this type is set against. */
    @GET("sport/goal/statistics")
    suspend fun getStatisticsData(@Query("goalType") goalType: Int): BaseResult<GoalStatisticsBean>

    /** One goal of a year in detail, with its clock-in calendar. */
    @GET("sport/goal/detail")
    suspend fun getGoalType(
        @Query("goalType") goalType: Int,
        @Query("year") year: Int
    ): BaseResult<GoalTypeDetailBan>

    /** Deletes the goal of the type in the body ({"goalType": n}). */
    @POST("sport/goal/delete")
    suspend fun deleteGoalType(@Body body: Map<String, Any>): BaseResult<Any>

    /** The goals of past years, a page of years at a time. */
    @GET("sport/goal/history")
    suspend fun getGoalHistory(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): BaseResult<List<GoalHistoryBean>>

    /** The goals of one year, to share. */
    @GET("sport/goal/share")
    suspend fun getShareGoal(@Query("year") year: Int): BaseResult<List<GoalBean>>

    /** The user's goals counted for the mine page. */
    @GET("sport/goal/count")
    suspend fun countGoal(): BaseResult<List<GoalCountBean>>

    /** The user's totals of a sport category (paths of these two are made from the call names). */
    @GET("sport/getSportTotal")
    suspend fun getSportTotal(@Query("categoryId") categoryId: Int): BaseResult<SportTotalBean>

    /** The user's sport month by month, a page of months up to dayNo (yyyyMM), of a category (null: all; path made from the call name). */
    @GET("sport/getSportTypeList")
    suspend fun getSportTypeList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int?,
        @Query("dayNo") dayNo: Int
    ): BaseResult<SportMonthPage>

    /** The stored records of a sport type (null: all) on a day (yyyyMMdd) or in a month (yyyyMM). */
    @GET("sport/getHistoryList")
    suspend fun getHistoryList(@Query("type") type: Int?, @Query("dayNo") dayNo: Int): BaseResult<List<SportHistoryBean>>

    /** A sport playlist with its songs (paths of these two made from the call names). */
    @GET("sport/getPlaylistInformation")
    suspend fun getPlaylistInformation(@Query("id") id: Long): BaseResult<SportAlbumInfoBean>

    /** A page of the featured sport playlists. */
    @GET("sport/getSportFeaturedPlayList")
    suspend fun getSportFeaturedPlayList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): BaseResult<SportFeaturedPlayBean>

    /** How the user felt after a workout (feel 1..4), of the workout started at appTime (path from the call name). */
    @POST("sport/submitSportFeel")
    suspend fun submitSportFeel(@Query("feel") feel: Int, @Query("appTime") appTime: Long, @Query("sportTypeId") sportTypeId: Int): BaseResult<Any>

    /** The sport records whose files are on the object store, sent at appTime (seconds; paths of these two made from the call names). */
    @POST("sport/uploadBatchSport")
    suspend fun uploadBatchSport(@Query("appTime") appTime: Long, @Body list: List<SportUploadBatchRecord>): BaseResult<Any>

    /** One sport record, answered with the user's counts and bests of its type. */
    @POST("sport/uploadSingleSport")
    suspend fun uploadSingleSport(@Query("appTime") appTime: Long, @Body record: SportUploadSingleRecord): BaseResult<SportUploadRecordResponse>
}
