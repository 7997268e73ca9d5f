/*
 * Queries breathe records for a time range on the IO dispatcher and publishes them through two
 * LiveData fields: one for plain queries and one for statistics queries. A statistics result is
 * paired with a caller-supplied flag time.
 */
package com.tormeria.feature.health.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BreatheViewModel : HealthBaseViewModel() {

    val breatheData 		    = MutableLiveData<List<HealthData>>()
    /**
     * The Long is the flagTime argument echoed back unchanged; it plays no part in the query.
     */
    val breatheStatisticsData 	= MutableLiveData<Pair<Long, List<HealthData>>>()

    fun requestBreathe(startTime: Long, endTime: Long) {
        // postValue is used because this coroutine runs on an IO thread, where setValue would
        // throw.
        viewModelScope.launch(Dispatchers.IO) {
            // 10008 is the breathe data type
            val config = HealthConfig.Builder(10008)
                    .setStartTime(startTime)
                    .setEndTime(endTime)
                    .build()
            val data = HiDataManager.queryData(config)
            breatheData.postValue(data)
        }
    }

    fun requestBreatheStatistics(flagTime: Long, startTime: Long, endTime: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // Same query as requestBreathe, but with statistics enabled; each call launches its
            // own coroutine, so overlapping calls may post in any order.
            val config = HealthConfig.Builder(10008)
                    .setStartTime(startTime)
                    .setEndTime(endTime)
                    .setStatistics(true)
                    .build()
            val data = HiDataManager.queryData(config)
            breatheStatisticsData.postValue(Pair(flagTime, data))
        }
    }
}
