/*
 * Declares a single RxJava call that posts a travel request and emits the generated location and
 * schedule plan wrapped in a BaseResult.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.travelAgent.TravelAgentLBSModel
import com.tormeria.common.network.entity.travelAgent.TravelAgentRequestBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Keeps Kotlin from adding wildcard types to the Java signatures that Retrofit reads by
 * reflection.
 */
@JvmSuppressWildcards
interface AgentService {

    //  location and schedule planning
    @POST("agent/tourism-agent/generate_strategy")
    fun getLocationStrategy(@Body body: TravelAgentRequestBean): Observable<BaseResult<TravelAgentLBSModel>>

}
