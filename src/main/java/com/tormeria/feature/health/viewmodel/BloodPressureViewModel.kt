package com.tormeria.feature.health.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The blood pressure screens' data (type 10002): a day's readings, or a period's statistics
 * tagged with the time they were asked for.
 */
class BloodPressureViewModel : HealthBaseViewModel() {
    val bloodPressureData = MutableLiveData<List<HealthData>>()
    val bloodPressureStatisticsData = MutableLiveData<Pair<Long, List<HealthData>>>()

    fun requestBloodPressure(startTime: Long, endTime: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val config = HealthConfig.Builder(10002)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .build()
            bloodPressureData.postValue(HiDataManager.queryData(config))
        }
    }

    fun requestBloodPressure(flagTime: Long, startTime: Long, endTime: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val config = HealthConfig.Builder(10002)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setStatistics(true)
                .build()
            bloodPressureStatisticsData.postValue(Pair(flagTime, HiDataManager.queryData(config)))
        }
    }
}
