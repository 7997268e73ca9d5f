package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The points (AP) server (HostV2.clusterHost): the user's total of points.
 */
@JvmSuppressWildcards
interface MyApService {

    @GET("ap/score/total")
    suspend fun getTotalScore(): BaseResult<Int>

    /** Adds points for a task done; the answer is the new total. */
    @POST("ap/score/add")
    suspend fun addScore(@Body map: Map<String, Any>): BaseResult<Int>
}
