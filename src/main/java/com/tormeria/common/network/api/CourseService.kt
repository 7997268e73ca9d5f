package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.network.entity.TrainEntityBean
import com.tormeria.common.network.entity.course.CommentBean
import com.tormeria.common.network.entity.course.CourseCardShareImageBean
import com.tormeria.common.network.entity.course.CourseDetailBean
import com.tormeria.common.network.entity.course.CourseMainSection
import com.tormeria.common.network.entity.course.CoursePage
import com.tormeria.common.network.entity.course.CourseRecommendBean
import com.tormeria.common.network.entity.course.CourseType
import com.tormeria.common.network.entity.course.ModelCustomizationBean
import com.tormeria.common.network.entity.course.PlanDetailBean
import com.tormeria.common.network.entity.course.PlanModelDayBean
import com.tormeria.common.network.entity.course.PlanTemplateBean
import com.tormeria.common.network.entity.course.RecommendPlanBean
import com.tormeria.common.network.entity.course.SendCommentBean
import com.tormeria.common.network.entity.course.SportPlanDeleteParam
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit interface of this area's server; RetrofitManager builds it. Paths of the calls that no
 * other file names are made from the call names.
 */
@JvmSuppressWildcards
interface CourseService {

    /** The training plan the sport tab recommends for a type of sport. */
    @GET("course/recommend/plan")
    suspend fun getRecommendPlan(@Query("type") type: Int): BaseResult<RecommendPlanBean>

    /** The home page's course sections of one type. */
    @GET("course/recommend/listByType")
    suspend fun getRecommendListByType(@Query("type") type: String): BaseResult<List<CourseMainSection>>

    /** Deletes the training plan entries of the given ids. */
    @POST("course/plan/detail/delete")
    suspend fun deletePlanDetail(@Body param: SportPlanDeleteParam): BaseResult<Any>

    /** Every entry of the user's training plan. */
    @GET("course/plan/detail/all")
    suspend fun getAllPlanDetailList(): BaseResult<List<PlanDetailBean>>

    /** The hot courses. */
    @GET("course/getCourseHitList")
    suspend fun getCourseHitList(): BaseResult<List<CourseMainSection>>

    /** The recommended groups of courses. */
    @GET("course/getCourseRecommendList")
    suspend fun getCourseRecommendList(): BaseResult<List<CourseRecommendBean>>

    /** The course types (the action library and the type filter). */
    @GET("course/getCourseTypeList")
    suspend fun getCourseTypeList(): BaseResult<MutableList<CourseType>>

    /** The course goals (the goal filter). */
    @GET("course/getCourseTargetList")
    suspend fun getCourseTargetList(): BaseResult<MutableList<CourseType>>

    /** A page of the courses of a type and goal (0: any). */
    @GET("course/getCourseListV2")
    suspend fun getCourseListV2(
        @Query("courseType") courseType: Int,
        @Query("courseTarget") courseTarget: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<CoursePage>

    /** A course with its actions. */
    @GET("course/getCourseDetails")
    suspend fun getCourseDetails(@Query("courseId") courseId: Int): BaseResult<CourseDetailBean>

    /** A running course with its actions. */
    @GET("course/getRunCourseDetails")
    suspend fun getRunCourseDetails(@Query("courseId") courseId: Int): BaseResult<CourseDetailBean>

    /** Likes a course (type 0) or a comment (type 1), or takes the like back (like 1). */
    @POST("course/like")
    suspend fun like(@Body body: BasicRequest.LikeBean): BaseResult<Boolean?>

    /** Why the user left a course's action (courseId, courseActionId, exitType). */
    @POST("course/saveExerciseExitReason")
    suspend fun saveExerciseExitReason(@Body body: Map<String, Int>): BaseResult<Any>

    /** Counts a share of the course. */
    @POST("course/increaseShare")
    suspend fun increaseShare(@Query("courseId") courseId: Int): BaseResult<String>

    /** The backgrounds of the course share card. */
    @GET("course/getBackgroundImage")
    suspend fun getBackgroundImage(): BaseResult<CourseCardShareImageBean>

    /** A page of a course's comments. */
    @GET("course/getCommentList")
    suspend fun getCommentList(
        @Query("id") id: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<CommentBean>

    @POST("course/sendComment")
    suspend fun sendComment(@Body body: SendCommentBean): BaseResult<String?>

    /** The plan's weeks: those asked for, or (searchDate 1) the current ones, as of time (seconds). */
    @GET("course/plan/requestPlanDetailList")
    suspend fun requestPlanDetailList(
        @Query("weekNums") weekNums: List<Int>?,
        @Query("searchDate") searchDate: Int,
        @Query("time") time: Long
    ): BaseResult<List<PlanDetailBean>>

    /** The plan's progress as of time (seconds). */
    @GET("course/plan/getWeekPlanInfo")
    suspend fun getWeekPlanInfo(@Query("time") time: String): BaseResult<BasicResponse.WeekPlanInfo>

    /** Ends the user's training plan at time (seconds). */
    @POST("course/plan/deleteTrainPlan")
    suspend fun deleteTrainPlan(@Query("time") time: Long): BaseResult<Any>

    /** Sets the plan's daily reminder time. */
    @POST("course/plan/updateRemindTime")
    suspend fun updateRemindTime(@Body body: Map<String, String>): BaseResult<Any>

    /** The plan models of a type (null: all). */
    @GET("course/plan/getExercisePlanModelList")
    suspend fun getExercisePlanModelList(@Query("type") type: Int?): BaseResult<List<PlanTemplateBean>>

    /** Starts the user's own weekly plan. */
    @POST("course/plan/addTrainPlan")
    suspend fun addTrainPlan(@Body body: TrainEntityBean.RequestAddTrainPlanBean): BaseResult<String>

    /** Changes the user's own weekly plan. */
    @POST("course/plan/updateTrainPlan")
    suspend fun updateTrainPlan(@Body body: TrainEntityBean.RequestAddTrainPlanBean): BaseResult<String>

    /** The user's own weekly plan. */
    @GET("course/plan/getPlanInfo")
    suspend fun getPlanInfo(): BaseResult<TrainEntityBean.RequestAddTrainPlanBean>

    /** The user's plan made from a model. */
    @GET("course/plan/getModelCustomizationList")
    suspend fun getModelCustomizationList(): BaseResult<ModelCustomizationBean>

    /** The days of a plan model. */
    @GET("course/plan/getExercisePlanModelDetails")
    suspend fun getExercisePlanModelDetails(@Query("modelId") modelId: Int): BaseResult<List<PlanModelDayBean>>

    /** Changes the user's plan made from a model. */
    @POST("course/plan/updateModelCustomization")
    suspend fun updateModelCustomization(@Body body: TrainEntityBean.SaveCustomPlanBean): BaseResult<Any>

    /** Starts a plan made from a model. */
    @POST("course/plan/saveModelCustomization")
    suspend fun saveModelCustomization(@Body body: TrainEntityBean.SaveCustomPlanBean): BaseResult<Any>

    /** A page of the running courses of a type. */
    @GET("course/getRunCourseList")
    suspend fun getRunCourseList(@Query("type") type: Int, @Query("pageNum") pageNum: Int): BaseResult<MutableList<CourseMainSection>>

    /** The user's build and injured part, for the courses suggested. */
    @POST("course/setUserCondition")
    suspend fun setUserCondition(@Body body: Map<String, Int>): BaseResult<Any>
}
