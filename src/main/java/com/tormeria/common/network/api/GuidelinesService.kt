package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.healthGuidelines.DepartmentBean
import com.tormeria.common.network.entity.healthGuidelines.HeadLinesBean
import com.tormeria.common.network.entity.healthGuidelines.TopicArticleBean
import com.tormeria.common.network.entity.healthGuidelines.TopicListBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The health headlines server (Host.headlinesHost): articles read aloud, in topics, by the
 * departments that speak them.
 */
@JvmSuppressWildcards
interface GuidelinesService {

    /** The headline of the home card. */
    @GET("headlines/content")
    suspend fun getHeadlinesContent(): BaseResult<HeadLinesBean>

    @GET("headlines/detail")
    suspend fun getHeadLinesDetail(@Query("id") id: String): BaseResult<HeadLinesBean>

    /** One topic with its articles. */
    @GET("headlines/topic/articles")
    suspend fun getListArticle(@Query("topicId") topicId: Long): BaseResult<TopicListBean>

    @GET("headlines/topic/list")
    suspend fun getTopicList(@Query("pageNum") pageNum: String, @Query("pageSize") pageSize: String): BaseResult<List<TopicArticleBean>>

    /** The special topics of the headlines page. */
    @GET("headlines/topic/health")
    suspend fun getHealthTopic(): BaseResult<List<TopicArticleBean>>

    @GET("headlines/department/list")
    suspend fun getDepartmentList(@Query("pageNum") pageNum: String, @Query("pageSize") pageSize: String): BaseResult<List<DepartmentBean>>
}
