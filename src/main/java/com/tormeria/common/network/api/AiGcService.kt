/*
 * Declares two Retrofit calls whose full URL and headers come from the caller: one fetches AI dial
 * styles, and the other submits a generation request.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.aigc.AiDialBean
import com.tormeria.common.network.entity.aigc.SubmitBean
import com.tormeria.common.network.entity.aigc.SubmitResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

@JvmSuppressWildcards
interface AiGcService {
    @GET
    suspend fun getAiGcStyle(@Url url: String, @HeaderMap headers: Map<String, String>): BaseResult<List<AiDialBean>>

    @POST
    suspend fun weikeAiGcSubmit(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: SubmitBean
    ): BaseResult<List<SubmitResult>>

}
