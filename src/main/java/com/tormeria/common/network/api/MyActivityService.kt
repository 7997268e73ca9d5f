package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.user.MyActivityModel
import retrofit2.http.GET

/**
 * MyActivity服务
 */
@JvmSuppressWildcards
interface MyActivityService {

    /**
     * 获取广告列表
     * @return 广告列表
     */
    @GET("/wearfitApp/api/v1/myAdvertisement/getMyAdvertisementList")
    suspend fun getMyActivity(): BaseResult<List<MyActivityModel>>
}
