/*
 * ARouter provider contract for a training device: two getters hand out SingleLiveEvent streams of
 * Int for heart data and device status, and the other calls send plans, course details and
 * statuses, or react to a course start given as a list of Int.
 */
package com.tormeria.commponent.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.common.SingleLiveEvent
import com.tormeria.common.network.entity.course.CourseDetailBean
import com.tormeria.common.network.entity.course.PlanDetailBean
import com.tormeria.common.network.entity.course.PlanDetailTitleBean

interface CourseService : IProvider {
    fun getTrainDeviceHeartData(): SingleLiveEvent<Int>
    fun getTrainDeviceStatusLiveData(): SingleLiveEvent<Int>

    fun getCourseDeviceData()
    fun requestCourseDeviceVersion()
    fun sendTrainPlanInfo(
        detailBean: MutableList<PlanDetailBean>,
        list: List<PlanDetailTitleBean>,
        remindTime: String
    )

    fun sendTrainDetail(
        detailBean: CourseDetailBean,
        index: Int
    )

    fun sendTrainPlanStatus(status: Int)

    fun sendTrainResponseStatus()
    fun handCourseStart(data: List<Int>)
    /**
     * Reports, for one course id, whether its download has finished.
     */
    fun sendCourseAppStatus(courseId: Int,isFinishDownload:Boolean)
}
