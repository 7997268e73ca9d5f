package com.tormeria.feature.user.report.bean

/**
 * A row of the report history: month is the start (seconds) of the period the row stands for, and
 * historyReportBeans the reports the row's list picks its own from.
 */
class ReportBean(val month: Long, val historyReportBeans: List<HistoryReportBean>)
