package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.BasicResponse
import retrofit2.http.GET

/**
 * The points mall server (Host.mallHost): the goods that points buy.
 */
@JvmSuppressWildcards
interface MallService {

    @GET("mall/integral/list")
    suspend fun getIntegralMallList(): BaseResult<List<BasicResponse.IntegralMallVO>>

    @GET("mall/member/interest/list")
    suspend fun getMemberInterestList(): BaseResult<MutableList<BasicResponse.MemberInterest>>
}
