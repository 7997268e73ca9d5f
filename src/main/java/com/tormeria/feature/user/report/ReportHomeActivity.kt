/*
 * Builds the report hub screen. It works out the previous week, month and year as second-based
 * timestamps, shows each range on its card, and opens an H5 report page when a card is tapped. The
 * week and month pages get the share API, a history icon and a MyTitleCallback, whose menu tap
 * opens HistoryReportActivity with the matching type. The year page gets only the share API and a
 * fixed URL. Week and month taps also send a page event.
 */
package com.tormeria.feature.user.report

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.TitleCallback
import com.tormeria.feature.user.databinding.ActivityReportHomeBinding
import com.tormeria.feature.user.viewmodel.ReportHomeViewModel

class ReportHomeActivity :
    BaseActivity<ReportHomeViewModel, ActivityReportHomeBinding>() {

    override fun initViews() {
        super.initViews()

        mBinding.titleBar.setCallBack {
            finish()
        }

        // 一周
        val firstDayFromToDay = DateUtil.getFirstDayOfWeek(System.currentTimeMillis() / 1000)
        // Timestamps are in seconds, as the division by 1000 and the later multiplication by 1000L
        // for formatting show. Stepping 1000 seconds back from the start of the current week lands
        // just inside the previous week, so both bounds describe that completed week.
        val weekFirstDay = DateUtil.getFirstDayOfWeekFromMonDay(firstDayFromToDay-1000)
        val weekEndDay = DateUtil.getEndDayOfWeekFromMonDay(firstDayFromToDay-1000)

        // 一月
        val firsMonthDayFromToDay = DateUtil.getFirstDayOfMonth(System.currentTimeMillis() / 1000)
        // The same 1000-second step back puts the lookup in the previous month, so during March
        // both bounds fall in February.
        val monthFirstDay = DateUtil.getFirstDayOfMonth(firsMonthDayFromToDay-1000)
        val monthEndDay = DateUtil.getEndDayOfMonth(firsMonthDayFromToDay-1000)
        // 一年
        val firsYearDayFromToDay = DateUtil.getFirstDayOfYear(System.currentTimeMillis() / 1000)
        // Stepping back from the first day of the current year makes the label name the year
        // before the current one.
        val yearFirstDay = DateUtil.getFirstDayOfYear(firsYearDayFromToDay-1000)
        val yearEndDay = DateUtil.getEndDayOfYear(firsYearDayFromToDay-1000)
        mBinding.tvWeekReportDate.text =
            DateUtils.formatDateTime(context, weekFirstDay * 1000L, DateUtils.FORMAT_SHOW_DATE) + " - " +
                    DateUtils.formatDateTime(context, weekEndDay * 1000L, DateUtils.FORMAT_SHOW_DATE)
        // Showing the year while hiding the month day gives a month-and-year label for the
        // previous month.
        mBinding.tvMonthDate.text =
            DateUtils.formatDateTime(context, monthFirstDay * 1000L, DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY)
        // Only the year of the previous year's first day is shown, followed by the localized year
        // suffix.
        mBinding.tvYearReportDate.text = DateUtil.toString(yearFirstDay*1000L,"yyyy") + getString(R.string.year)

        // The week card sends report type 1 with the week bounds and history type "1". The month
        // card below sends 2 with its own bounds and "2".
        mBinding.clWeek.setOnClickListener {
            ServiceManager.getH5Service()
                .open(
                    context,
                    H5Config.Builder()
                        .setTitle(context.getString(R.string.sport_week_report))
                        .addApi(AnnualReportApi())
                        .setTitleImg(R.drawable.iv_history)
                        .setUrl(mViewModel.getReportH5Params(1, weekFirstDay, weekEndDay))
                        .setTitleCallback(MyTitleCallback("1"))
                        .build()
                )
            PageEventManager.get().onEventMessage(PageEventConstants.USER_CENTER_REPORT_02)
        }
        mBinding.clMonth.setOnClickListener {
            ServiceManager.getH5Service()
                .open(
                    context,
                    H5Config.Builder()
                        .setTitle(context.getString(R.string.sport_month_report))
                        .addApi(AnnualReportApi())
                        .setTitleImg(R.drawable.iv_history)
                        .setUrl(mViewModel.getReportH5Params(2, monthFirstDay, monthEndDay))
                        .setTitleCallback(MyTitleCallback("2"))
                        .build()
                )
            PageEventManager.get().onEventMessage(PageEventConstants.USER_CENTER_REPORT_03)
        }
        // Unlike the other two cards, the year page ignores the computed year bounds, has no
        // history menu and sends no page event.
        mBinding.clYear.setOnClickListener {
            ServiceManager.getH5Service()
                .open(
                    context,
                    H5Config.Builder()
                        .setTitle(context.getString(R.string.sport_year_report))
                        .addApi(AnnualReportApi())
                        .setUrl(H5Host.getReportUrl())
                        .isFinish(true)
                        .build()
                )
        }
    }

    /**
     * Holds the value passed as HistoryReportActivity's "type" extra. Only the menu tap does
     * anything, and the expand tap is empty.
     */
    private class MyTitleCallback(val type: String) : TitleCallback {
        override fun onClickMenu(context: Context, view: View) {
            val bundle = Bundle()
            bundle.putString("type", type)
            Navigator.start(context, HistoryReportActivity::class.java, bundle)
        }

        override fun onClickExpand(context: Context, view: View) {
        }

    }

}
