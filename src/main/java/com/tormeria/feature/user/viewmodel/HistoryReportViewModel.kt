package com.tormeria.feature.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.feature.user.report.bean.HistoryReportBean
import com.tormeria.feature.user.report.bean.ReportBean

/**
 * The user's past reports of one kind ("1" weeks, "2" months, any other years), from the period
 * the account was made in to the last complete one, newest first.
 */
class HistoryReportViewModel : ReportHomeViewModel() {
    val historyLiveDate = MutableLiveData<List<ReportBean>>()

    fun initUserDateList(type: String) {
        val now = System.currentTimeMillis() / 1000
        val createTime = UserDao.getUser()?.createTime?.takeIf { it > 0 } ?: now
        val reports = mutableListOf<HistoryReportBean>()
        // The period that holds now is not complete yet, so the list ends with the one before it.
        var start = firstDay(type, now)
        while (true) {
            start = firstDay(type, start - 1)
            val end = endDay(type, start)
            if (end < createTime) break
            reports.add(HistoryReportBean(start, end))
        }
        historyLiveDate.postValue(reports.map { ReportBean(it.startTime, reports) })
    }

    private fun firstDay(type: String, time: Long): Long = when (type) {
        "1" -> DateUtil.getFirstDayOfWeekFromMonDay(time)
        "2" -> DateUtil.getFirstDayOfMonth(time)
        else -> DateUtil.getFirstDayOfYear(time)
    }

    private fun endDay(type: String, time: Long): Long = when (type) {
        "1" -> DateUtil.getEndDayOfWeekFromMonDay(time)
        "2" -> DateUtil.getEndDayOfMonth(time)
        else -> DateUtil.getEndDayOfYear(time)
    }
}
