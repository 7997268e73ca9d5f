package com.tormeria.feature.health.heart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.feature.health.viewmodel.HealthBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The heart rate screens' data (type 10001): a day's readings, a period's statistics tagged with
 * the time they were asked for, and the highest and lowest reading on record.
 */
class HeartViewModel : HealthBaseViewModel() {
    val heartData = MutableLiveData<List<HealthData>>()
    val heartStatisticsData = MutableLiveData<Pair<Long, List<HealthData>>>()
    val heartHighData = MutableLiveData<HealthData>()
    val heartLowData = MutableLiveData<HealthData>()

    fun requestHeart(startTime: Long, endTime: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val config = HealthConfig.Builder(HEART_TYPE)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .build()
            heartData.postValue(HiDataManager.queryData(config))
        }
    }

    fun requestHeartStatistics(flagTime: Long, startTime: Long, endTime: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val config = HealthConfig.Builder(HEART_TYPE)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setStatistics(true)
                .build()
            heartStatisticsData.postValue(Pair(flagTime, HiDataManager.queryData(config)))
        }
    }

    /** The highest reading of all records; an empty record gives value 0, shown as "--". */
    fun requestHeartHigh() {
        viewModelScope.launch(Dispatchers.IO) {
            heartHighData.postValue(queryAll().maxByOrNull { it.value } ?: HealthData(dataType = HEART_TYPE))
        }
    }

    /** The lowest measured (non-zero) reading of all records. */
    fun requestHeartLow() {
        viewModelScope.launch(Dispatchers.IO) {
            heartLowData.postValue(
                queryAll().filter { it.value > 0 }.minByOrNull { it.value } ?: HealthData(dataType = HEART_TYPE)
            )
        }
    }

    private suspend fun queryAll(): List<HealthData> =
        HiDataManager.queryData(HealthConfig.Builder(HEART_TYPE).build())

    companion object {
        private const val HEART_TYPE = 10001
    }
}
