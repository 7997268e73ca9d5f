/*
 * Declares one suspend call that fetches the hot search words as a BaseResult list.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.search.HotSearchInfoBean
import retrofit2.http.GET

/**
 * 搜索
 */
@JvmSuppressWildcards
interface SearchService {
    @GET("microLife/hotword/v1/list")
    suspend fun getHotSearchEntrys(): BaseResult<List<HotSearchInfoBean>>
}
