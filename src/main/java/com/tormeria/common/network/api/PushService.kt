/*
 * Declares the push-service endpoints: device registration, two ways to page the message list, and
 * the read receipt. Each is a suspend call answering BaseResult.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.opts.MessageEntity
import com.tormeria.common.network.entity.push.PushMessageData
import com.tormeria.common.network.entity.push.PushRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@JvmSuppressWildcards
interface PushService {

    @POST("push/push/register")
    suspend fun pushRegister(
        @Body body: PushRequest.PushRegisterWithVersionAndLanguage
    ): BaseResult<List<Any>>

    /**
     * This GET and pushPost2GetMessageList share one path. Here paging goes by user id in the
     * query and the answer is a bare list. The POST instead sends a body and answers
     * PushMessageData.
     */
    @GET("push/push/getMessageList")
    suspend fun pushGetMessageList(
        @Query("userId") userId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<List<MessageEntity>>

    @POST("push/push/getMessageList")
    suspend fun pushPost2GetMessageList(
        @Body body: PushRequest.PushGetMessageList
    ): BaseResult<PushMessageData>

    @POST("push/push/readCallback")
    suspend fun pushReadCallback(
        @Body body: PushRequest.PushReadCallback
    ): BaseResult<Boolean>
}
