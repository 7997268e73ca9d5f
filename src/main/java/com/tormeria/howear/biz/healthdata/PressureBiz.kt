/*
 * Reshapes pressure chart points. It fills every missing x slot with a zeroed entry, renumbers x 0
 * to 7 for week charts, and rescales x relative to the data's begin time. All changes except
 * getListByComplete are made in place.
 */
package com.tormeria.howear.biz.healthdata

import com.tormeria.howear.model.entity.health.HomeFeaturePressureInfo

object PressureBiz {


    fun getListByComplete(
        dataList: MutableList<HomeFeaturePressureInfo.ResultXyBlutdruck>,
        start: Int,
        size: Int
    ): List<HomeFeaturePressureInfo.ResultXyBlutdruck> {
        val getDayAllData = mutableListOf<HomeFeaturePressureInfo.ResultXyBlutdruck>()
        var x = start
        while (x < size) {
            // For start 0 and size 3, where only x = 1 exists, the result holds an entry built
            // with 0, 0 and x for 0 and 2, and the found entry for 1.
            val find = dataList.find { it.x == x }
            if (find != null) {
                getDayAllData.add(find)
            } else {
                getDayAllData.add(HomeFeaturePressureInfo.ResultXyBlutdruck(0, 0, x))
            }
            x += 1
        }
        return getDayAllData
    }

    /**
     * 一周的情况下是从周日算起，需要处理一下
     * Week 从周日开始的
     */
    fun convertWeekData(type: String, list: MutableList<HomeFeaturePressureInfo.ResultXyBlutdruck>) {
        // Only the "week" type is changed. Other types leave the list untouched.
        if (type != "week") return
        list.forEach {
            if (it.x == 0) {
                it.x = 7
            }
        }
    }

    fun convert(data: HomeFeaturePressureInfo) {
        if (data.list == null) {
            data.list = mutableListOf()
        }
        data.list!!.forEach {
            //这个用第一个值去算
            val beginTime = data.beginTime
            if (beginTime != null) {
                // The subtraction and the divide by 60 use integer math, so the result truncates
                // toward zero. For example, x 3660 with beginTime 60 gives 60.
                it.x = (it.x - beginTime.toFloat().toInt()) / 60
            }
        }
    }
}
