package com.tormeria.feature.health.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The weight screens' data (type 10011): a day's readings, a period's statistics tagged with the
 * time they were asked for, the period's readings for the change cards, and the day's steps
 * (type 10000) the weight page shows beside them.
 */
class WeightViewModel : HealthBaseViewModel() {
    val weightData = MutableLiveData<List<HealthData>>()
    val weightStatisticsData = MutableLiveData<Pair<Long, List<HealthData>>>()
    val weightChangeData = MutableLiveData<List<HealthData>>()
    private val stepData = MutableLiveData<List<HealthData>>()

    fun getStepData() = stepData

    fun requestWeight(startTime: Long, endTime: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            weightData.postValue(HiDataManager.queryData(config(10011, startTime, endTime, false)))
        }
    }

    fun requestWeightStatistics(flagTime: Long, startTime: Long, endTime: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = HiDataManager.queryData(config(10011, startTime, endTime, true))
            weightStatisticsData.postValue(Pair(flagTime, list))
        }
    }

    fun requestWeighChange(startTime: Long, endTime: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            weightChangeData.postValue(HiDataManager.queryData(config(10011, startTime, endTime, true)))
        }
    }

    fun requestStep(startTime: Long, endTime: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            stepData.postValue(HiDataManager.queryData(config(10000, startTime, endTime, false)))
        }
    }

    private fun config(type: Int, startTime: Long, endTime: Long, statistics: Boolean) =
        HealthConfig.Builder(type)
            .setStartTime(startTime)
            .setEndTime(endTime)
            .setStatistics(statistics)
            .build()
}
