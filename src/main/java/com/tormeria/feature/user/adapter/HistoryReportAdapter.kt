/*
 * Binds one report period per row: a title built from the row's timestamp, then a nested
 * ContentAdapter listing the history reports that fall in that period. setType must run before any
 * binding, because convert and the click handler read both lateinit fields. The type string drives
 * the title format, the filtering rule, and the page title and numeric code used when a report
 * opens as an H5 page through ServiceManager, with viewModel building the URL.
 */
package com.tormeria.feature.user.adapter

import android.text.format.DateUtils

import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.feature.user.databinding.ItemHistoryTitleBinding
import com.tormeria.feature.user.report.AnnualReportApi
import com.tormeria.feature.user.report.bean.HistoryReportBean
import com.tormeria.feature.user.report.bean.ReportBean
import com.tormeria.feature.user.viewmodel.ReportHomeViewModel

class HistoryReportAdapter:BaseAdapter<ReportBean,ItemHistoryTitleBinding>(ItemHistoryTitleBinding::inflate) {
    /**
     * This is read on every bind, so reading it before setType throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var type:String
    private lateinit var viewModel:ReportHomeViewModel

    fun setType(type: String,viewModel: ReportHomeViewModel){
        this.type = type
        this.viewModel = viewModel
    }
    override fun convert(holder: BaseViewHolder<ItemHistoryTitleBinding>, item: ReportBean) {
        // The "1" branch multiplies by 1000L, treating item.month as seconds, and asks DateUtils
        // for the year without the month day; any other type shows only the year digits followed
        // by the year string.
        holder.binding.itemTvTitle.text = if (type == "1") {
            DateUtils.formatDateTime(context,item.month*1000L,DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY)
        }else{
            DateUtil.toString(item.month*1000,"yyyy")+context.getString(R.string.year)
        }
        val month = item.month
        val list = mutableListOf<HistoryReportBean>()
        // Type "1" keeps reports whose DateUtil month equals that of item.month, and "2" compares
        // years instead; the +1 on each side cancels out, and any other type leaves the list
        // empty.
        item.historyReportBeans.forEach {
            if (type == "1"){
                if (DateUtil.getMonth(month) + 1 == DateUtil.getMonth(it.startTime) + 1){
                    list.add(it)
                }
            }else if (type == "2") {
                if (DateUtil.getYear(month) + 1 == DateUtil.getYear(it.startTime) + 1){
                    list.add(it)
                }
            }

        }
        // A new nested adapter and listener are created on each bind.
        val adapter = ContentAdapter()
        adapter.setType(type)
        adapter.setList(list)
        holder.binding.rvContent.adapter = adapter
        // i indexes the nested adapter's data, so the clicked report's own start and end times go
        // into the URL; type "1" maps to code 1, "2" to 2, and anything else to 3.
        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.data[i]
            LogUtils.e("click","${item.startTime} ${item.endTime}")
            ServiceManager.getH5Service().open(context, H5Config.Builder()
                .setTitle(
                    when (type) {
                        "1" -> context.getString(R.string.sport_week_report)
                        "2" -> context.getString(R.string.sport_month_report)
                        else -> context.getString(R.string.sport_year_report)
                    }
                )
                .addApi(AnnualReportApi())
                .setUrl(viewModel.getReportH5Params(when (type) {
                    "1" -> 1
                    "2" -> 2
                    else -> 3
                }, item.startTime, item.endTime))
                .build())
        }
    }
}
