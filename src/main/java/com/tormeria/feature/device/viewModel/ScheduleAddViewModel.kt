/*
 * Sends a new schedule to the server. On success it records the returned value as the model's id,
 * stores the schedule locally, sets up its notification and posts an event to the previous page.
 * addResult reports success or failure to observers.
 */
package com.tormeria.feature.device.viewModel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.schedule.ScheduleModel
import com.tormeria.common.storage.ScheduleManager

class ScheduleAddViewModel : BaseViewModel() {

    /**
     * Set to true after a successful add and false when the request reports an error.
     */
    val addResult = MutableLiveData<Boolean>()
    fun addSchedule(context: Context, model: ScheduleModel) {
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiSchedule.addSchedule(model)
            },
            {
                LogUtils.i(TAG, "addSchedule success")
                addResult.postValue(true)
                // The id is set before storage and notification, so both get the schedule with the
                // value the request returned.
                model.id = it
                ScheduleManager.updateScheduleData(model)
                ScheduleManager.notifyNotification(context, model)

                EventMgr.getPrePageEvent().post(1)

            }, {
                LogUtils.e(TAG, "addSchedule error: ${it.errMsg}")
                addResult.postValue(false)
            }, {

            }, true
        )
    }
}
