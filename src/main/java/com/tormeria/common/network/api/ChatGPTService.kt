/*
 * Retrofit API for a two-step chat exchange: a POST sends a free-form map body, then a GET fetches
 * the reply by message id as a typed result.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.BasicResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Keeps Kotlin from emitting wildcard generics in the signatures Retrofit reads, so the Map body
 * keeps its plain type.
 */
@JvmSuppressWildcards
interface ChatGPTService {
    /**
     *发送聊天信息给 ChatGPT
     */
    @POST("api/sendMessage")
    suspend fun sendQuestionToChatGpt(
        @Body body: Map<String, Any>,
    ): BaseResult<Any>

    /**
     *获取 ChatGPT 的回复
     */
    @GET("api/getMessage")
    suspend fun getChatGptReply(
        @Query("message_id") questionId: String,
    ): BaseResult<BasicResponse.ChatGPT>
}
