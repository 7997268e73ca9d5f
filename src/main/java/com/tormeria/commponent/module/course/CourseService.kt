/*
 * Declares course operations that another module exposes through ARouter's IProvider lookup. These
 * cover reading course device data and its version, sending training details, plan status and plan
 * info to the device, and reporting app-side course status. Training device status and heart data
 * come back as SingleLiveEvent<Int> streams.
 */
package com.tormeria.commponent.module.course

import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.common.SingleLiveEvent
import com.tormeria.common.network.entity.course.CourseDetailBean
import com.tormeria.common.network.entity.course.PlanDetailBean
import com.tormeria.common.network.entity.course.PlanDetailTitleBean

interface CourseService : IProvider {
    fun getCourseDeviceData()
    fun requestCourseDeviceVersion()
    fun getTrainDeviceStatusLiveData(): SingleLiveEvent<Int>
    fun getTrainDeviceHeartData(): SingleLiveEvent<Int>
    fun handCourseStart(data: List<Int>)
    fun sendTrainDetail(detailBean: CourseDetailBean, index: Int)
    fun sendTrainResponseStatus()
    fun sendTrainPlanStatus(status: Int)
    fun sendTrainPlanInfo(detailBean: List<PlanDetailBean>, list: List<PlanDetailTitleBean>, remindTime: String)
    fun sendCourseAppStatus(courseId: Int, isFinishDownload: Boolean)
}
