/*
 * Declares two suspend endpoints, each returning the shared BaseResult wrapper: a product lookup
 * that sends clip, title and buy path as query parameters, and order creation that posts a JSON
 * body.
 */
package com.tormeria.feature.wkvideo.livecut.api

import com.tormeria.common.network.BaseResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LiveCutCommerceApiService {

    /**
     * The paths have no leading slash, so they resolve under the base URL's path instead of its
     * root.
     */
    @GET("livecut/api/v1/product")
    suspend fun getProduct(
        @Query("clipId") clipId: String,
        @Query("title") title: String,
        @Query("buyPath") buyPath: String
    ): BaseResult<LiveCutProductResponseDto>

    @POST("livecut/api/v1/order")
    suspend fun createOrder(
        @Body body: LiveCutCreateOrderRequestDto
    ): BaseResult<LiveCutCreateOrderResponseDto>
}
