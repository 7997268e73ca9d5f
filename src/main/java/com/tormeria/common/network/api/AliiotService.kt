package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit interface of this area's server; RetrofitManager builds it.
 */
@JvmSuppressWildcards
interface AliiotService {

    /**
     * Activates the watch's Alipay secure element: deviceInfo is the activation data the watch
     * sent; the answer's data is the reply the watch is given back.
     */
    @POST("zfb/active")
    suspend fun zfbActive(@Body body: Map<String, String>): BaseResult<String>
}
