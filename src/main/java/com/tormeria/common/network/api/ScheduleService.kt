package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.schedule.ScheduleModel
import com.tormeria.common.network.entity.schedule.ScheduleMonthModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The schedule server (Host.scheduleHost): the user's schedule entries, kept under
 * schedule/userSchedule/.
 */
@JvmSuppressWildcards
interface ScheduleService {

    /** Saves a new entry; the answer is its id. */
    @POST("schedule/userSchedule/add")
    suspend fun addSchedule(@Body model: ScheduleModel): BaseResult<Long>

    /** The entries between two times (s), by day. */
    @GET("schedule/userSchedule/monthList")
    suspend fun getMonthScheduleList(
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long
    ): BaseResult<List<ScheduleMonthModel>>

    @GET("schedule/userSchedule/detail/{id}")
    suspend fun getScheduleDetail(@Path("id") id: Long): BaseResult<ScheduleModel>

    /** Removes an entry; url is schedule/userSchedule/remove/<id>. */
    @POST
    suspend fun deleteSchedule(@Url url: String): BaseResult<Any?>
}
