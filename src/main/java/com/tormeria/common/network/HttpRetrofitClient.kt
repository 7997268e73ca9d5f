package com.tormeria.common.network

import com.tormeria.common.network.api.CourseService

/** The Retrofit services under the names the course screens reach them by. */
object HttpRetrofitClient {

    /** The course server's service (training plans, recommended courses). */
    @JvmStatic
    fun getCoursePlanApiService(): CourseService = RetrofitManager.instance.apiWakeTrain
}
