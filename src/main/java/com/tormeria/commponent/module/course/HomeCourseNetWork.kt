/*
 * Provides one shared HomeCourseNetWork that fetches recommended course sections for a given type
 * through the course service from RetrofitManager.
 */
package com.tormeria.commponent.module.course

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.api.CourseService
import com.tormeria.common.network.entity.course.CourseMainSection

class HomeCourseNetWork {

    companion object {
        @Volatile
        private var netWork : HomeCourseNetWork? = null
        fun getInstance(): HomeCourseNetWork {
            if (netWork == null){
                synchronized(this) {
                    if (netWork == null){
                        netWork = HomeCourseNetWork()
                    }
                }
            }
            return netWork!!
        }
    }
    /**
     * Lazy, so the service is first looked up on the first getData call.
     */
    private val mService: CourseService by lazy {
        RetrofitManager.instance.apiWakeTrain
    }

    suspend fun getData(type: String): BaseResult<List<CourseMainSection>> = mService.getRecommendListByType(type)
}
