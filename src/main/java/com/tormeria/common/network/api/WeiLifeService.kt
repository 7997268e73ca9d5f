package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.wsh.OverseasLifeList
import com.tormeria.common.network.wsh.SelectedList
import com.tormeria.common.network.wsh.WeiLifeExchangeList
import com.tormeria.common.network.wsh.WeiLifeHomeBean
import com.tormeria.common.network.wsh.WeiLifeReturnList
import com.tormeria.common.network.wsh.WeiLifeTopBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit interface of this area's server; RetrofitManager builds it. The life pages' calls: no
 * file names their paths, so they are made from the call names.
 */
@JvmSuppressWildcards
interface WeiLifeService {

    @GET("wsh/getHomeTopData")
    suspend fun getHomeTopData(): BaseResult<WeiLifeHomeBean>

    @GET("wsh/getHomeExchangeData")
    suspend fun getHomeExchangeData(): BaseResult<WeiLifeExchangeList>

    @GET("wsh/getHomeReturnData")
    suspend fun getHomeReturnData(): BaseResult<WeiLifeReturnList>

    @GET("wsh/getSelectData")
    suspend fun getSelectData(): BaseResult<SelectedList>

    /** The overseas life page's top (getHomeEnTopData) and its lists. */
    @GET("wsh/getHomeEnTopData")
    suspend fun getHomeEnTopData(): BaseResult<WeiLifeHomeBean>

    @GET("wsh/getTopData")
    suspend fun getTopData(): BaseResult<OverseasLifeList>

    @GET("wsh/getListMiddleInfoData")
    suspend fun getListMiddleInfoData(): BaseResult<OverseasLifeList>

    @GET("wsh/getListBottomInfo")
    suspend fun getListBottomInfo(): BaseResult<OverseasLifeList>

    /** The tiles placed at an ad position. */
    @GET("wsh/getBottomByPosition")
    suspend fun getBottomByPosition(@Query("position") position: String): BaseResult<List<WeiLifeTopBean>>
}
