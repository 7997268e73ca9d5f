/*
 * Queries sleep-apnea health records on the IO dispatcher and publishes them through two LiveData
 * fields. Both requests build a HealthConfig with the same data-type code over the caller's time
 * range and pass it to HiDataManager.queryData. The statistics request also sets the statistics
 * flag and pairs the result with flagTime.
 */
package com.tormeria.feature.health.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SleepApneaViewModel : HealthBaseViewModel() {
    val sleepApneaData = MutableLiveData<List<HealthData>>()
    /**
     * Holds flagTime, returned unchanged, together with the statistics list, so an observer can
     * match each result to the request that produced it.
     */
    val sleepApneaStatisticsData = MutableLiveData<Pair<Long,List<HealthData>>>()
    //历史数据
    fun requestSleepApnea(startTime:Long,endTime:Long){
        viewModelScope.launch(Dispatchers.IO){
            val build = HealthConfig.Builder(10014)
                .setStartTime(startTime)
                .setEndTime(endTime).build()
            val list = HiDataManager.queryData(build)
            sleepApneaData.postValue(list)
        }
    }
    //统计数据
    fun requestSleepApneaStatistics(flagTime:Long,startTime:Long,endTime:Long){
        viewModelScope.launch(Dispatchers.IO){
            val build = HealthConfig.Builder(10014)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setStatistics(true).build()
            val list = HiDataManager.queryData(build)
            sleepApneaStatisticsData.postValue(Pair(flagTime,list))
        }
    }
}
