/*
 * Wraps the spoken-sparring endpoints as suspend Retrofit calls: a user token exchange, session
 * creation from a free-form body map, and ending a session by its id.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.oral.SessionInfo
import com.tormeria.common.network.entity.oral.UserTokenBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@JvmSuppressWildcards
interface OralService {

    /**
     * The token goes as a query parameter, and this POST sends no body.
     */
    @POST("spoken/sparring/api/v1/auth/user/token")
    suspend fun userToken(
        @Query("userToken") userToken: String
    ): BaseResult<UserTokenBean>

    @POST("spoken/sparring/api/v1/createSession")
    suspend fun createSession(
        @Body map: Map<String, Any>
    ): BaseResult<SessionInfo>

    @GET("spoken/sparring/api/v1/endSession")
    suspend fun endSession(
        @Query("sessionId") sessionId: String
    ): BaseResult<SessionInfo>
}
