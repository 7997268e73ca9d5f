/*
 * Suspending wrapper that loads share details for one movement course from apiWake by its id.
 */
package com.tormeria.feature.course.model

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.course.CourseShareDetailBean

suspend fun getMovementCourseDetailsRequest(courseId: Int): IBaseResponse<CourseShareDetailBean> {
    // The id is passed through unchecked, and exceptions from the call propagate to the caller.
    return RetrofitManager.getInstance().apiWake.geMovementCourseDetails(courseId)
}
