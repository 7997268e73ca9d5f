package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.qibla.ReligionKoranList
import com.tormeria.common.network.entity.qibla.SceneContentList
import com.tormeria.common.network.entity.qibla.SceneFavoriteList
import com.tormeria.common.network.entity.qibla.TasbihHistoryData
import com.tormeria.common.network.entity.qibla.TasbihWeekData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Retrofit interface of this area's server; RetrofitManager builds it.
 */
@JvmSuppressWildcards
interface ReligionService {

    /** A page of a sura's verses (pageNum, pageSize, sura). */
    @GET("religion/quran/text")
    suspend fun getQuranText(@QueryMap params: Map<String, Any>): BaseResult<ReligionKoranList>

    /** A page of a prayer scene's paragraphs (pageNum, pageSize, sura). */
    @GET("religion/scene/text")
    suspend fun getPraySceneText(@QueryMap params: Map<String, Any?>): BaseResult<SceneContentList>

    /** Uploads the praises counted per day (appTime, dayNo, iqibla). */
    @POST("religion/tasbih/save")
    suspend fun saveTasbih(@Body list: List<Map<String, Any>>): BaseResult<Any>

    /** The praises counted per day between beginTime and endTime (seconds). */
    @GET("religion/tasbih/week")
    suspend fun getWeekTasbih(@QueryMap params: Map<String, Any>): BaseResult<TasbihWeekData>

    /** The praises counted in all between beginTime and endTime (seconds). */
    @GET("religion/tasbih/total")
    suspend fun getTasbihTotal(@QueryMap params: Map<String, Any>): BaseResult<Long>

    /** The praise history between beginTime and endTime (seconds), month by month. */
    @GET("religion/tasbih/history")
    suspend fun getTasbihHistory(@QueryMap params: Map<String, Any>): BaseResult<List<TasbihHistoryData>>

    /** Keeps a prayer (sura, ayaId) as a favourite or lets it go: the new state. */
    @POST("religion/scene/favorite")
    suspend fun sceneFavorite(@Body params: Map<String, Any>): BaseResult<Int>

    /** The user's favourite prayers. */
    @GET("religion/scene/myFavorite")
    suspend fun myFavorite(): BaseResult<SceneFavoriteList>
}
