/*
 * Supplies the home screen's trend card: getTrendView creates a HomeTrendView and refreshView
 * fills it with one trend. refreshView fetches the records on the IO dispatcher through
 * getTrendList, converts them with netTrendHandler and passes a randomly chosen qualifying bean to
 * the view on the main thread.
 */
package com.tormeria.feature.trend

import android.content.Context
import android.view.View
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.trend.NetTrendModel
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.api.TrendService
import com.tormeria.feature.trend.weiget.HomeTrendView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Random

class TrendServiceImpl : TrendService {
    private val TAG = "TrendServiceImpl"
    override fun init(context: Context) {
    }

    override fun getTrendView(context: Context): HomeTrendView {
        return HomeTrendView(context)
    }

    override fun refreshView(view: View) {
        if (view !is HomeTrendView) {
            return
        }

        // The coroutine runs on the main dispatcher, so setData is called there. A null result
        // from getTrendList ends the coroutine without changing the view.
        GlobalScope.launch(Dispatchers.Main) {
            val trendList = getTrendList() ?: return@launch
            val dataList = netTrendHandler(trendList)
                .filter { it.days >= 10 }

            if (dataList.isEmpty()) {
                return@launch
            }

            // This uses the same 10-day cut-off as TrendActivity's main lists, and every remaining
            // bean is equally likely to be shown.
            view.setData(dataList[Random().nextInt(dataList.size)])

        }

    }

    private suspend fun getTrendList(): List<NetTrendModel>? {
        return withContext(Dispatchers.IO) {
            try {
                val timestamp = DateUtil.getDayEndTime()
                val trendResult = RetrofitManager.getInstance().apiOther.getTrendList(timestamp)
                // An unsuccessful result or any thrown Exception falls through to the failure log
                // and returns null.
                if (trendResult.isSuccess) {
                    LogUtils.i(TAG, "getTrendList: ${trendResult.data}")
                    return@withContext trendResult.data
                }
            } catch (e: Exception) {
                // 失败时统一走下方的日志并返回null
            }
            LogUtils.i(TAG, "getTrendList fail")

            return@withContext null

        }

    }
}
