package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.qibla.ReligionKoranList
import com.tormeria.common.network.entity.qibla.SceneContentList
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
}
