/*
 * Declares suspend Retrofit calls under the api/tag path: reads of keywords and hot tags, a POST
 * of DialSimple items that returns a string-to-int map, and a keyword search returning integers.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@JvmSuppressWildcards
interface DialSearchService {
    
    @GET("api/tag/keywords")
    suspend fun getKeywords(): BaseResult<List<String>>
    
    @POST("api/tag/auto-classify")
    suspend fun autoClassify(
        @Body dials: List<DialSimple>
    ): BaseResult<Map<String, Int>>
    
    @GET("api/tag/search")
    suspend fun searchByTag(
        @Query("keyword") keyword: String
    ): BaseResult<List<Int>>
    
    @GET("api/tag/hot")
    suspend fun getHotTags(): BaseResult<List<HotTagItem>>
}
