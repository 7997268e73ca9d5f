/*
 * Lists history report entries; each row shows a formatted start time or time range and a divider
 * line. setType must be called before any row is bound, because convert and format both read the
 * lateinit type.
 */
package com.tormeria.feature.user.adapter

import android.text.format.DateUtils
import android.view.View

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.user.databinding.ItemHistoryContentBinding
import com.tormeria.feature.user.report.bean.HistoryReportBean

class ContentAdapter : BaseAdapter<HistoryReportBean, ItemHistoryContentBinding>(ItemHistoryContentBinding::inflate) {

    /**
     * Reading this before setType throws UninitializedPropertyAccessException.
     */
    private lateinit var type: String

    fun setType(type: String) {
        this.type = type
    }

    override fun convert(
        holder: BaseViewHolder<ItemHistoryContentBinding>,
        item: HistoryReportBean
    ) {
        // The divider is hidden only on the last row.
        holder.binding.viewLine.visibility =
            if (holder.adapterPosition == itemCount - 1) View.GONE else View.VISIBLE

        // Type "1" shows a date range, any other type only the start
        holder.binding.itemTvTitle.apply {
            text = if (type == "1") {
                "${format(item.startTime)}-${format(item.endTime)}"
            } else {
                format(item.startTime)
            }
        }
    }

    /**
     * Times arrive in seconds, hence the multiplication by 1000 to get milliseconds. Type "1"
     * shows the date, and type "2" drops month and day but shows the year. Any other type returns
     * an empty string, which leaves the title blank.
     */
    private fun format(time: Long): String {
        return when (type) {
            "1" -> DateUtils.formatDateTime(
                context,
                time * 1000L,
                DateUtils.FORMAT_SHOW_DATE
            )
            "2" -> DateUtils.formatDateTime(
                context,
                time * 1000L,
                DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_YEAR
            )
            else -> ""
        }
    }
}
