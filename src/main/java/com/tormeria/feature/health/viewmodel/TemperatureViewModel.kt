/*
 * Queries temperature health data on the IO dispatcher and exposes it through two LiveData fields.
 * Each request builds a HealthConfig for one fixed data-type code over the given start and end
 * times, runs HiDataManager.queryData and posts the list. The statistics variant also sets the
 * statistics flag and returns flagTime alongside the result.
 */
package com.tormeria.feature.health.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TemperatureViewModel : HealthBaseViewModel() {
    val temperaTureData = MutableLiveData<List<HealthData>>()
    val temperaTureStatisticsData = MutableLiveData<Pair<Long,List<HealthData>>>()
    //历史数据
    fun requestTemperature(startTime:Long,endTime:Long){
        viewModelScope.launch(Dispatchers.IO){
            val build = HealthConfig.Builder(10007)
                .setStartTime(startTime)
                .setEndTime(endTime).build()
            val list = HiDataManager.queryData(build)
            // postValue is needed because this runs off the main thread. Several quick posts can
            // collapse, so observers may see only the latest.
            temperaTureData.postValue(list)
        }
    }
    //统计数据
    fun requestTemperatureStatistics(flagTime:Long,startTime:Long,endTime:Long){
        viewModelScope.launch(Dispatchers.IO){
            val build = HealthConfig.Builder(10007)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setStatistics(true).build()
            val list = HiDataManager.queryData(build)
            temperaTureStatisticsData.postValue(Pair(flagTime,list))
        }
    }
}
