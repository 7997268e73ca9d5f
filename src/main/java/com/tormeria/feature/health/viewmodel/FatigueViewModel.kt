/*
 * Queries fatigue records for a time range on the IO dispatcher and posts plain and statistics
 * results to separate LiveData fields, pairing statistics with a caller-supplied flag time. It
 * also maps an average fatigue score to a display string.
 */
package com.tormeria.feature.health.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormeria.commonui.R
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FatigueViewModel : HealthBaseViewModel() {

    val fatigueData 		    = MutableLiveData<List<HealthData>>()
    /**
     * The Long is the flagTime argument echoed back unchanged, so an observer can match a list to
     * its request.
     */
    val fatigueStatisticsData 	= MutableLiveData<Pair<Long, List<HealthData>>>()

    fun requestFatigue(startTime: Long, endTime: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // 10006 is the fatigue data type
            val config = HealthConfig.Builder(10006)
                    .setStartTime(startTime)
                    .setEndTime(endTime)
                    .build()
            val data = HiDataManager.queryData(config)
            fatigueData.postValue(data)
        }
    }

    fun requestFatigueStatistics(flagTime: Long, startTime: Long, endTime: Long) {
        // Several posts made before the main thread runs may coalesce, so an observer can see only
        // the latest pair.
        viewModelScope.launch(Dispatchers.IO) {
            val config = HealthConfig.Builder(10006)
                    .setStartTime(startTime)
                    .setEndTime(endTime)
                    .setStatistics(true)
                    .build()
            val data = HiDataManager.queryData(config)
            fatigueStatisticsData.postValue(Pair(flagTime, data))
        }
    }

    /**
     * Closed ranges 1..29, 30..59, 60..79 and 80..100 each pick a string resource; 0, negatives
     * and values above 100 return an empty string. For example, 59 gives home_zhengchang and 60
     * gives pilao_zhongdeng.
     */
    fun getStateText(context: Context, avgFatigue: Int):String {
        return when (avgFatigue) {
            in 1..29 -> {
                context.getString(R.string.pilao_qingsong)
            }
            in 30..59 -> {
                context.getString(R.string.home_zhengchang)
            }
            in 60..79 -> {
                context.getString(R.string.pilao_zhongdeng)
            }
            in 80..100 -> {
                context.getString(R.string.mianyili_piangao)
            }
            else -> {
                ""
            }
        }
    }
}
