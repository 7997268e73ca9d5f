/*
 * Declares one suspend call that posts a free-form map to query update info and answers
 * UpdateEntity.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.rn.UpdateEntity
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * RN检查更新
 */
@JvmSuppressWildcards
interface RnService {

    @POST("api/v1/app/firm/queryInfo")
    suspend fun checkUpdate(@Body body: Map<String, Any>): BaseResult<UpdateEntity>
}
