/*
 * Turns the server's trend records into TrendBean objects and defines the eight metric type codes
 * that those beans carry. netTrendHandler does this for each record: it converts the server type
 * with convertType, reverses the daily values, counts days with trendCount and fills the averages
 * from getTrend. The helpers are pure functions and share no state.
 */
package com.tormeria.feature.trend

import com.tormeria.common.network.entity.trend.NetTrendModel
import com.tormeria.feature.trend.bean.TrendBean

const val TREND_TYPE_STEP = 0 //步数
const val TREND_TYPE_EXERCISE = 1 //运动时长
const val TREND_TYPE_ACTIVE = 2 //活动时长
const val TREND_TYPE_KCAL = 3 //卡路里
const val TREND_TYPE_SLEEP = 4 //睡眠
const val TREND_TYPE_HEART = 5 //心率
const val TREND_TYPE_BO = 6 //血氧
const val TREND_TYPE_PRESSURE = 7 //压力


fun netTrendHandler(list: List<NetTrendModel>): List<TrendBean> {
    val beanList: MutableList<TrendBean> = mutableListOf()
    list.forEach {
        val type = convertType(it.type)
        val netList = it.dataList.reversed()
        val days = trendCount(netList)
        val startAvg: Int
        val endAvg: Int
        val avg: Int
        if (days < 0) {
            startAvg = 0
            endAvg = 0
            avg = 0
        } else {
            val trend = getTrend(netList)
            endAvg = trend.first
            startAvg = trend.second
            avg = trend.third
        }
        beanList.add(TrendBean(type, days, netList.toIntArray(), endAvg, startAvg, avg))
    }

    return beanList
}

/**
 * Any server code other than the seven listed falls back to the step type.
 */
private fun convertType(netType:Int): Int {
    return when (netType) {
        1 -> TREND_TYPE_ACTIVE
        5 -> TREND_TYPE_HEART
        7 -> TREND_TYPE_EXERCISE
        9 -> TREND_TYPE_BO
        10 -> TREND_TYPE_SLEEP
        12 -> TREND_TYPE_PRESSURE
        15 -> TREND_TYPE_KCAL
        else -> TREND_TYPE_STEP
    }
}

/**
 * //判断趋势时间 逻辑：
 * //从近期数据开始梳理，以连续大于0且个数超过5个为一个趋势
 * //遇到0的个数大于等于2时，断掉趋势，重新计算下一个趋势
 * //遇到不同侧数据时，将该数据从前一个趋势的平均中去掉，作为新趋势段的第一个数据
 * //不足5个数据的趋势直接计算平均
 */
private fun getTrend(datas: List<Int>): Triple<Int, Int, Int> {


    // Only positive values count for the early exits. With fewer than 15 of them, the result is
    // their mean together with 30 and 0, so 100, 200 and 300 give (200, 30, 0).
    val filter = datas.filter { it > 0 }
    if (filter.isEmpty()) {
        return Triple(0, 0, 0)
    }

    if (filter.size < 15) {

        return Triple(filter.sum() / filter.size, 30, 0)
    }


    var firstAvg: Int = 0 //第一段趋势平均
    var firstDays: Int = 0 //第一段趋势天数
    var secondSum: Int = 0 //趋势转折段数据和
    var secondDays: Int = 0 //趋势转折段天数
    var isPositive: Int = 0  //趋势方向
    var isCalculated: Boolean = false

    var zeroCount: Int = 0
    var sum: Int = 0
    var processCount: Int = 0
    var continuousCount: Int = 0

    // sum adds every value, but processCount counts only positive ones, so sum / processCount is
    // the mean of the positive days seen so far.
    datas.forEachIndexed { index, data ->
        sum += data
        if (data > 0) {
            processCount++
            continuousCount++
            zeroCount = 0
            if (!isCalculated) {
                // The first segment is fixed once ten positive values have been seen with no two
                // zeros in a row between them.
                if (continuousCount == 10) {
                    firstAvg = sum / processCount
                    firstDays = index
                    isCalculated = true
                }
            } else if (data == firstAvg) {
                firstAvg = sum / processCount
                firstDays = index
                secondDays = 0
                secondSum = 0
                isPositive = 0
            } else {
                // A value on the other side of firstAvg from the previous value starts a new
                // turning segment of length 1, and firstAvg is recomputed without that value.
                // While isPositive is 0 (at the start, and after a value equal to firstAvg) this
                // branch is never taken.
                if (isPositive == (if (data > firstAvg) -1 else 1)) {
                    firstAvg = (sum - data) / (processCount - 1)
                    firstDays =
                        index - 1 //最后进位加1，所以此处-1，确保第一个趋势天数正常加1
                    secondDays = 1
                    secondSum = data
                } else {
                    secondDays++
                    secondSum += data
                }
                isPositive = if (data > firstAvg) 1 else -1
            }
        } else {
            zeroCount++
            if (zeroCount >= 2) {
                if (!isCalculated) {
                    continuousCount = 0
                } else {
                    firstAvg = sum / processCount
                    firstDays = index
                    secondDays = 0
                    secondSum = 0
                }
            }
        }
    }

    // Example: ten 10s then five 20s fix firstAvg at 10 at index 9, then gather five 20s above it,
    // which gives (10, 10, 20).
    return if (secondDays >= 5) {
        Triple(firstAvg, firstDays + 1, secondSum / secondDays)
    } else {
        Triple(sum / processCount, 30, 0)
    }
}

/**
 * Zeros are skipped. Two zeros in a row reset the count while it is below 10, and ten in a row
 * reset it once it is 10 or more. For example 5,0,5 gives 2 and 5,0,0,5 gives 1.
 */
private fun trendCount(datas: List<Int>): Int {
    var count = 0
    var zeroCount = 0
    datas.forEach {
        if (it > 0) {
            count++
            zeroCount = 0
        } else {
            zeroCount++
            // 连续的0过多时重新开始计数
            if (count >= 10) {
                if (zeroCount >= 10) {
                    count = 0
                    zeroCount = 0
                }
            } else {
                if (zeroCount >= 2) {
                    count = 0
                    zeroCount = 0
                }
            }
        }
    }

    return count
}
