/*
 * Declares the Retrofit endpoints for day scores, trend lists and batch saves, each returning a
 * HealthIndexEnvelope.
 */
package com.tormeria.feature.health.bodyindex.net

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HealthIndexService {

    /**
     * Null optional parameters are left out of the query; the repository passes recompute=1 only
     * after a manual sleep save.
     */
    @GET("health-index/scores/day")
    suspend fun day(
        @Query("dayNo") dayNo: Int,
        @Query("mac") mac: String,
        @Query("indexType") indexType: String? = null,
        @Query("recompute") recompute: Int? = null,
    ): HealthIndexEnvelope<DayScoresData>

    @GET("health-index/scores/list")
    suspend fun list(
        @Query("listType") listType: String,
        @Query("indexType") indexType: String,
        @Query("mac") mac: String,
    ): HealthIndexEnvelope<TrendData>

    /** POST /health-index/scores/batch，body 为 [BatchRequest] */
    @POST("health-index/scores/batch")
    suspend fun batch(
        @Body body: BatchRequest,
    ): HealthIndexEnvelope<BatchData>
}
