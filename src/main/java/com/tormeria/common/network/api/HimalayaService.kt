package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.device.UserTicketEntity
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 喜马拉雅服务接口
 */
@JvmSuppressWildcards
interface HimalayaService {

    /**
     * 获取用户票据
     * @param body 用户票据实体
     * @return 基础结果包含用户票据信息
     */
    @POST("api/v1/getUserTicket")
    suspend fun userTicket(@Body body: UserTicketEntity): BaseResult<UserTicketEntity>
}
