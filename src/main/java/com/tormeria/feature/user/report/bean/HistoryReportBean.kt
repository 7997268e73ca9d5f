package com.tormeria.feature.user.report.bean

/** One past report's period, in seconds: a week, a month or a year. */
class HistoryReportBean(val startTime: Long, val endTime: Long)
