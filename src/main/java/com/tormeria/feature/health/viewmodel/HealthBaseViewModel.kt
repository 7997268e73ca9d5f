/*
 * Fetches health info banners from a remote API and the dates of stored health data, and publishes
 * both through LiveData for subclasses to observe. queryAd turns a non-empty API result into
 * banner list items in adListData. queryDataDay runs on an IO coroutine and, depending on
 * chartType, either queries a single day or builds a month-long statistics query. For the month
 * case, convertDataDay turns the statistics into day timestamps in seconds. Both paths publish
 * with postValue, so observers receive the lists on the main thread.
 */
package com.tormeria.feature.health.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.network.entity.opts.OptsJumpModel
import com.tormeria.common.network.entity.other.AdMultiItemEntity
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class HealthBaseViewModel : BaseViewModel() {
    val adListData: MutableLiveData<List<AdMultiItemEntity>> = MutableLiveData()
    fun queryAd(type: String) {
        launchOnlyResult(
            {
               RetrofitManager.getInstance().apiWake.getHeathInfoList(type, SystemUtils.getLanguage().language)
            },
            {
                // An empty or null result posts nothing, so observers keep whatever list they last
                // received.
                if (CollectionUtils.isNotEmpty(it)) {
                    // Each API model becomes one list item of type 1. Its banner carries the model
                    // content and a jump target holding infoUrl, and the title is set after
                    // construction.
                    adListData.postValue(it.map { model ->
                        AdMultiItemEntity(
                            1,
                            BannerAdModel(
                                0,
                                model.content,
                                OptsJumpModel(0, model.infoUrl, "")
                            ).apply {
                                title = model.infoTitle
                            }
                        )
                    })
                }
            }
        )
    }

    fun queryDataDay(time: Long, chartType: Int, dataType: Int, mac: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // A chartType of 0 returns that day's data list directly; any other value treats time
            // as falling within a month and queries statistics from the month's first day to its
            // last.
            if (chartType == 0) {
                val dataList = HiDataManager.queryDataDay(dataType,time,mac)
                dayListData.postValue(dataList)
            } else {
                val startTime = DateUtil.getFirstDayOfMonth(time)
                val endTime = DateUtil.getEndDayOfMonth(time)
                val config = HealthConfig.Builder(dataType)
                        .setStartTime(startTime)
                        .setEndTime(endTime)
                        .setStatistics(true)
                        .build()
                val dataList = HiDataManager.queryData(config)
                // startTime is passed so that the detail positions can be placed on real dates of
                // this month.
                val convertList = convertDataDay(startTime,dataList)
                dayListData.postValue(convertList)
            }
        }
    }

    /**
     * 获取一个月中有数据的日期
     */
    internal fun convertDataDay(startTime: Long, data: List<HealthData>): List<Long> {
        val list = mutableListOf<Long>()
        // Only the first HealthData entry is read, and its detail list supplies the days that have
        // data.
        if (CollectionUtils.isEmpty(data).not()) {
            val detailList = data[0].getDetailList()
            if (CollectionUtils.isEmpty(detailList).not()) {
                val cal = Calendar.getInstance()
                // startTime is in seconds, while Calendar works in milliseconds, so it is scaled
                // by 1000 here and divided back when each result is stored.
                cal.timeInMillis = startTime * 1000
                detailList.forEach {
                    // Each detail position is used as the day of the month, and the time of day
                    // from startTime is kept. For example, midnight on the 1st with position 15
                    // gives midnight on the 15th, returned in seconds. Calendar is lenient by
                    // default, so a position outside the month rolls into a neighbouring month.
                    cal.set(Calendar.DATE, it.position.toInt())
                    list.add(cal.timeInMillis / 1000)
                }
            }
        }
        return list
    }

    /**
     * 有数据的日期
     */
    val dayListData:MutableLiveData<List<Long>> = MutableLiveData()
}
