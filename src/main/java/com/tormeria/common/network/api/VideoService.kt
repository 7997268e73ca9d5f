package com.tormeria.common.network.api

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.BurryPointEntity
import com.tormeria.common.network.entity.ab.ExpIdsToCessEntity
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 字符串转成 RequestBody
 */
fun String.toStringPart(): RequestBody =
    this.toRequestBody("text/plain".toMediaTypeOrNull())

/**
 * Int 转成 RequestBody
 */
fun Int.toIntPart(): RequestBody =
    this.toString().toRequestBody("text/plain".toMediaTypeOrNull())

/**
 * Retrofit interface of the video (feed, publisher, comment) server; RetrofitManager builds it.
 */
@JvmSuppressWildcards
interface VideoService {

    /** Uploads analytics events. */
    @POST("microLife/tracking/push")
    suspend fun postBurryPoint(@Body list: List<BurryPointEntity>): BaseResult<Any?>

    /** The A/B experiments of each recommendation scene for this device. */
    @POST("microLife/scene/expIds")
    suspend fun getExpIdsToCess(@Body params: Map<String, String>): BaseResult<List<ExpIdsToCessEntity>>
}
