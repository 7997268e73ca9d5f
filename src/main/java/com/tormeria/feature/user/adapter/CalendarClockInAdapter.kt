/*
 * Binds each month entry to a row showing its formatted month and a nested seven-column grid of
 * that month's detail items.
 */
package com.tormeria.feature.user.adapter

import android.text.format.DateUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.user.databinding.AdapterClockInCalendarItemBinding
import com.tormeria.feature.user.goals.bean.CalendarClockInBean

class CalendarClockInAdapter :
    BaseAdapter<CalendarClockInBean, AdapterClockInCalendarItemBinding>(AdapterClockInCalendarItemBinding::inflate) {
    override fun convert(
        holder: BaseViewHolder<AdapterClockInCalendarItemBinding>,
        item: CalendarClockInBean
    ) {
        // The month value is scaled from seconds to milliseconds after conversion to Long, so the
        // multiply cannot overflow an Int; FORMAT_NO_MONTH_DAY omits the day of month.
        holder.binding.month.text =
            DateUtils.formatDateTime(context, item.month.toLong() * 1000L, DateUtils.FORMAT_NO_MONTH_DAY)
        // A fresh detail adapter per bind keeps recycled rows from showing another month's list.
        val mAdapter = CalendarClockInDetailAdapter()
        holder.binding.recyclerView.adapter = mAdapter
        // Detail items fill seven columns, wrapping every seventh item.
        holder.binding.recyclerView.layoutManager = GridLayoutManager(holder.binding.recyclerView.context, 7)
        mAdapter.setList(item.detailList)
    }

}
