package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.healthwarning.GuardTotalCountModel
import com.tormeria.common.network.entity.healthwarning.GuardianOrderModel
import com.tormeria.common.network.entity.healthwarning.HealthWaring
import com.tormeria.common.network.entity.healthwarning.HealthWarningModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The guardian (health warning) server (the main host, under guard/).
 */
@JvmSuppressWildcards
interface GuardService {

    @POST("guard/guard/Add")
    fun openHealthWarning(@Body body: HealthWaring): Observable<BaseResult<Any>>

    @POST("guard/guard/del")
    fun deleteHealthWarning(@Body body: HealthWaring): Observable<BaseResult<Any>>

    /** Adds the contact who is warned: contactNumber and contactType. */
    @POST("guard/contacts/Add")
    fun addHealthWarningContact(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResult<HealthWarningModel>>

    @POST("guard/guard/Total")
    fun getTotalGuardCount(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResult<GuardTotalCountModel>>

    /** Tells the server that the guardian service's payment (orderNo) went through. */
    @POST("guard/callback/alipay")
    fun guardPayCall(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResult<Any>>

    /** Orders a guardian package (guardProductId, payType, ...) and answers what the payment needs. */
    @POST("guard/order/create")
    suspend fun createOrderSync(@Body body: Map<String, Any?>): BaseResult<GuardianOrderModel>

    /** guardPayCall for coroutine callers. */
    @POST("guard/callback/alipay")
    suspend fun guardPayCallSync(@Body body: Map<String, Any?>): BaseResult<Any>
}
