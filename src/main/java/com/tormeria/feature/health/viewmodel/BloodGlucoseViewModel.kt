package com.tormeria.feature.health.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The blood sugar screens' data (type 10004): a day's readings, a period's statistics tagged with
 * the time they were asked for, and the reading already stored for one time and meal type.
 */
class BloodGlucoseViewModel : HealthBaseViewModel() {
    val bloodGlucoseData = MutableLiveData<List<HealthData>>()
    val bloodGlucoseStatisticsData = MutableLiveData<Pair<Long, List<HealthData>>>()
    private val typeBloodGlucoseData = MutableLiveData<HealthData?>()

    fun getTypeBloodGlucoseData() = typeBloodGlucoseData

    fun requestBloodGlucose(startTime: Long, endTime: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val config = HealthConfig.Builder(10004)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .build()
            bloodGlucoseData.postValue(HiDataManager.queryData(config))
        }
    }

    fun requestBloodGlucoseStatistics(flagTime: Long, startTime: Long, endTime: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val config = HealthConfig.Builder(10004)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setStatistics(true)
                .build()
            bloodGlucoseStatisticsData.postValue(Pair(flagTime, HiDataManager.queryData(config)))
        }
    }

    /** Posts the reading stored at [time] (seconds) with meal type [type], or null when none is. */
    fun requestTypeBloodGlucose(time: Long, type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val config = HealthConfig.Builder(10004)
                .setStartTime(time)
                .setEndTime(time)
                .build()
            val found = HiDataManager.queryData(config).firstOrNull {
                it.time == time && it.getValue("value_bs_time_type") == type
            }
            typeBloodGlucoseData.postValue(found)
        }
    }
}
