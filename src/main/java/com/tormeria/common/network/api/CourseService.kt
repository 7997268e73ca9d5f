package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.course.CourseMainSection
import com.tormeria.common.network.entity.course.PlanDetailBean
import com.tormeria.common.network.entity.course.SportPlanDeleteParam
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit interface of this area's server; RetrofitManager builds it.
 */
@JvmSuppressWildcards
interface CourseService {

    /** The home page's course sections of one type. */
    @GET("course/recommend/listByType")
    suspend fun getRecommendListByType(@Query("type") type: String): BaseResult<List<CourseMainSection>>

    /** Deletes the training plan entries of the given ids. */
    @POST("course/plan/detail/delete")
    suspend fun deletePlanDetail(@Body param: SportPlanDeleteParam): BaseResult<Any>

    /** Every entry of the user's training plan. */
    @GET("course/plan/detail/all")
    suspend fun getAllPlanDetailList(): BaseResult<List<PlanDetailBean>>
}
