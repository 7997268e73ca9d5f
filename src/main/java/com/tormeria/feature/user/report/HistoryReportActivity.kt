/*
 * Lists past weekly, monthly or yearly reports, chosen by the "type" extra. initViews picks the
 * title from it, and initData asks the view model to load entries for that type. The observer then
 * trims each emitted list and passes it, with the type and the view model, to the adapter.
 */
package com.tormeria.feature.user.report

import androidx.lifecycle.Observer
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R
import com.tormeria.feature.user.adapter.HistoryReportAdapter
import com.tormeria.feature.user.databinding.ActivityHistoryReportBinding
import com.tormeria.feature.user.report.bean.ReportBean
import com.tormeria.feature.user.viewmodel.HistoryReportViewModel

class HistoryReportActivity :
    BaseActivity<HistoryReportViewModel, ActivityHistoryReportBinding>() {
    private val type: String by lazy {
        // Throws if the extra is absent. ReportHomeActivity's title menu passes "1" or "2", and
        // any other value gets the yearly title.
        intent.getStringExtra("type")!!
    }
    private val mAdapter: HistoryReportAdapter by lazy {
        HistoryReportAdapter()
    }

    override fun initViews() {
        super.initViews()

        mBinding.viewTitleBar.setCallBack {
            finish()
        }
        mBinding.viewTitleBar.setTitleText(
            when (type) {
                "1" -> {
                    getString(R.string.mine_history_week_report)
                }
                "2" -> {
                    getString(R.string.mine_history_month_report)
                }
                else -> {
                    getString(R.string.mine_history_year_report)
                }
            }
        )

    }

    override fun initData() {
        super.initData()
        mViewModel.initUserDateList(type)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.historyLiveDate.observe(this, Observer<List<ReportBean>> {
            // 周报按月份去重，月报按年份去重，其余只保留第一条
            val l = it.distinctBy {
                when (type) {
                    "1" -> {
                        val startTime = DateUtil.getMonth(it.month)
                        startTime
                    }
                    "2" -> {
                        val startTime = DateUtil.getYear(it.month)
                        startTime
                    }
                    else -> {

                    }
                }
            }
            // Runs on every emission, re-attaching the adapter and replacing its whole list.
            mBinding.rvHistoryReport.adapter = mAdapter
            mAdapter.setType(type, mViewModel)
            mAdapter.setList(l)
        })
    }
}
