package com.tormeria.common.network.api

import com.tormeria.common.network.entity.ab.ExperimentResult
import com.tormeria.common.network.entity.video.ABPost
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 北星服务
 */
@JvmSuppressWildcards
interface NorthStarService {

    /**
     * 获取AB测试
     * @param abPost AB测试参数
     * @return AB测试结果
     */
    @POST("microLife/north-star/api/v1/traffics")
    suspend fun getAB(@Body abPost: ABPost): ExperimentResult
}
