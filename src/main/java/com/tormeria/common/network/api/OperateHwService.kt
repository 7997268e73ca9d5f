package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * OperateHw服务接口
 */
@JvmSuppressWildcards
interface OperateHwService {

    /**
     * 保存位置信息
     * @param params 位置参数
     * @return 保存结果
     */
    @POST("user/auth/saveLocation")
    suspend fun saveLocation(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResult<String>
}
