/*
 * Builds the report page URL whose query string carries the token, report type, time range, device
 * time zone, step goal and language.
 */
package com.tormeria.feature.user.viewmodel

import com.blankj.utilcode.util.LanguageUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import java.util.Calendar
import java.util.Locale

open class ReportHomeViewModel : BaseViewModel() {

    fun getReportH5Params(type: Int, startTime: Long, endTime: Long): String {
        val cal = Calendar.getInstance(Locale.getDefault())
        return StringBuffer()
            .append(H5Host.userReportUrl)
            .append("?token=${UserDao.getToken()}").append("&")
            .append("type=${type}").append("&")
            .append("startTime=${startTime}").append("&")
            .append("endTime=${endTime + 1}").append("&")
            .append("timeZone=${cal.timeZone.id}").append("&")
            .append("targetStep=${UserDao.getUser()?.goalNum ?: 10000}").append("&")
            .append("dayNoStart=${DateUtil.toString(startTime * 1000, "yyyyMMdd")}").append("&")
            .append("dayNoEnd=${DateUtil.toString((endTime + 1) * 1000, "yyyyMMdd")}").append("&")
            .append("locale=${if (LanguageUtils.getSystemLanguage().language.contains("zh")) "zh" else "en"}")
            .toString()
    }
}
