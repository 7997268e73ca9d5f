/*
 * Declares the Retrofit suspend endpoints under the news base URL. They fetch the latest, recent
 * or dated episodes, read or change the subscription, and claim an episode.
 */
package com.tormeria.feature.newsdaily.network

import com.tormeria.feature.newsdaily.model.ClaimRequest
import com.tormeria.feature.newsdaily.model.NewsEpisode
import com.tormeria.feature.newsdaily.model.NewsListResponse
import com.tormeria.feature.newsdaily.model.SubscribeResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NewsDailyService {
    @GET("daily/latest")
    suspend fun latest(): NewsEpisode

    @GET("daily/list")
    suspend fun list(@Query("days") days: Int = 7): NewsListResponse

    @GET("daily/episode")
    suspend fun episode(@Query("date") date: String): NewsEpisode

    @GET("daily/subscribe")
    suspend fun getSubscribe(): SubscribeResponse

    @POST("daily/subscribe")
    suspend fun subscribe(@Body body: RequestBody): SubscribeResponse

    @POST("daily/unsubscribe")
    suspend fun unsubscribe(@Body body: RequestBody): SubscribeResponse

    /**
     * Callers that omit the body send a new default ClaimRequest. The call returns the claimed
     * episode.
     */
    @POST("daily/claim")
    suspend fun claim(@Body body: ClaimRequest = ClaimRequest()): NewsEpisode
}
