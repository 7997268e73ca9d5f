package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.wsh.SignConfiguration
import com.tormeria.common.network.wsh.WeiLifeExchangeList
import com.tormeria.common.network.wsh.WeiLifeTopBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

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

    /** What the points exchange for (paths of these three made from the call names). */
    @GET("ap/getApExchangeData")
    suspend fun getApExchangeData(): BaseResult<WeiLifeExchangeList>

    /** The tiles placed at an ad position. */
    @GET("ap/getByPosition")
    suspend fun getByPosition(@Query("position") position: String): BaseResult<List<WeiLifeTopBean>>

    /** The sign-in rewards, a day each. */
    @GET("ap/getSignConfiguration")
    suspend fun getSignConfiguration(): BaseResult<List<SignConfiguration>>
}
