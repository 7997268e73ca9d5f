/*
 * Deletes schedules and loads one schedule's detail, keeping ScheduleManager's local data in step
 * with the server. Server deletes and detail fetches go through launchOnlyResult and change local
 * data only in their success lambdas. deleteSystemSchedule removes the schedule only from local
 * data. Both delete paths report through the same deleteResult.
 */
package com.tormeria.feature.device.viewModel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.schedule.ScheduleModel
import com.tormeria.common.storage.ScheduleManager

class ScheduleDetailViewModel : BaseViewModel() {

    val deleteResult = MutableLiveData<Boolean>()
    val scheduleDetailResult = MutableLiveData<ScheduleModel>()

    fun deleteSchedule(model: ScheduleModel) {
        launchOnlyResult(
            {
                // A null id falls back to 0, so the request path becomes
                // schedule/userSchedule/remove/0 rather than containing null.
                RetrofitManager.getInstance().apiSchedule.deleteSchedule("schedule/userSchedule/remove/${model.id ?: 0L}")
            },
            {
                // Local removal happens only after the server call succeeds, so a failed request
                // leaves the stored schedule in place.
                ScheduleManager.deleteScheduleData(model)
                deleteResult.postValue(true)
            }, {
                deleteResult.postValue(false)
            }, {

            }, true
        )
    }

    fun deleteSystemSchedule(context: Context, model: ScheduleModel) {
        launchGo(
            {
                // No server request is made; only the locally stored schedule is removed.
                ScheduleManager.deleteScheduleData(model)
                deleteResult.postValue(true)
            },
            {
                deleteResult.postValue(false)
            },
            {
            },
            false
        )
    }

    /**
     * 根据ID获取日程详情
     */
    fun requestScheduleDetail(scheduleId: Long) {
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiSchedule.getScheduleDetail(scheduleId)
            },
            {
                ScheduleManager.updateScheduleData(it) // 更新本地缓存
                scheduleDetailResult.postValue(it)
            },
            {
                // 错误处理
            },
            {
                // 完成回调
            },
            true
        )
    }


}
