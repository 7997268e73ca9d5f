package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.BasicRequest
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit interface of this area's server; RetrofitManager builds it.
 */
@JvmSuppressWildcards
interface BiService {

    /** Uploads a batch of page and click events (a JSON body). */
    @POST("appdata/save")
    fun uploadEvent(@Body body: RequestBody): Observable<BaseResult<String>>

    /** Records a new user (the path is made from the call name, beside appdata/save). */
    @POST("appdata/newUserAdd")
    suspend fun newUserAdd(@Body body: BasicRequest.UserAdd): BaseResult<Any?>
}
