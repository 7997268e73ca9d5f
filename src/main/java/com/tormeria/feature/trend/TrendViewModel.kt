/*
 * Loads the trend list for the current day and publishes it as TrendBean items through LiveData.
 * getTrend requests the list up to the day's end time, converts the response with netTrendHandler
 * and posts it. If the request fails, it posts placeholder beans instead.
 */
package com.tormeria.feature.trend

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.trend.NetTrendModel
import com.tormeria.common.temp.ResponseThrowable
import com.tormeria.common.utils.DateUtil
import com.tormeria.feature.trend.bean.TrendBean

class TrendViewModel : BaseViewModel() {
    /**
     * Both branches use postValue, so this can be set off the main thread. Observers get either
     * the converted list or the eight placeholders.
     */
    val trendList = MutableLiveData<List<TrendBean>>()
    fun getTrend(){
        launchOnlyResult({
            RetrofitManager.instance.apiOther.getTrendList(DateUtil.getDayEndTime())
        },{ it: List<NetTrendModel> ->
            val list = netTrendHandler(it)
            trendList.postValue(list)
        },{ _: ResponseThrowable ->
            // On failure, show an empty entry for each of the eight trend types
            trendList.postValue(listOf(
                TrendBean.genEmpty(0),
                TrendBean.genEmpty(1),
                TrendBean.genEmpty(2),
                TrendBean.genEmpty(3),
                TrendBean.genEmpty(4),
                TrendBean.genEmpty(5),
                TrendBean.genEmpty(6),
                TrendBean.genEmpty(7)
            ))
            LogUtils.e(TAG, "getTrend fail")
        })
    }
}
