/*
 * Declares Retrofit calls for microLife paths. The switch-configuration POST is exposed both as a
 * suspend call and as an RxJava Observable, and a novel recommendation lookup is keyed by novelId,
 * dataType and chapterId integers.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.functionSwitch.SwitchRequestEntity
import com.tormeria.common.network.entity.functionSwitch.SwitchResultEntity
import com.tormeria.common.network.entity.novel.NovelRecommendBean

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@JvmSuppressWildcards
interface FunctionSwitchService {

    @POST("microLife/button-tab-config/getConfigByChannelAndVersion")
    suspend fun getFunctionSwitch(@Body body: SwitchRequestEntity): BaseResult<List<SwitchResultEntity>>

    /**
     * Same POST and body as getFunctionSwitch, but the list is typed as java.util.ArrayList, so
     * the converter must build that concrete class. The request runs only on subscription.
     */
    @POST("microLife/button-tab-config/getConfigByChannelAndVersion")
    fun getFunctionSwitchAsync(@Body body: SwitchRequestEntity): Observable<BaseResult<ArrayList<SwitchResultEntity>>>

    @GET("microLife/novel/v1/getNovelRecommend")
    fun getNovelRecommendPpo(@Query("novelId") novelId: Int, @Query("dataType") dataType: Int, @Query("chapterId") chapterId: Int): Observable<BaseResult<NovelRecommendBean>>


}
