/*
 * Shows one calendar detail row per CalendarClockInDetailBean, with the bean's type choosing a
 * marker icon.
 */
package com.tormeria.feature.user.adapter

import android.view.View

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.user.R
import com.tormeria.feature.user.databinding.AdapterClockInCalendarDetailItemBinding
import com.tormeria.feature.user.goals.bean.CalendarClockInDetailBean

class CalendarClockInDetailAdapter :
    BaseAdapter<CalendarClockInDetailBean, AdapterClockInCalendarDetailItemBinding>(
        AdapterClockInCalendarDetailItemBinding::inflate
    ) {

    override fun convert(
        holder: BaseViewHolder<AdapterClockInCalendarDetailItemBinding>,
        item: CalendarClockInDetailBean
    ) {
        // Type 1 shows the icon with shape_e7e7e7_oval, and type 2 with shape_ffb575_oval.
        when (item.type) {
            1 -> {
                holder.binding.icon.visibility = View.VISIBLE
                holder.binding.icon.setImageResource(R.drawable.shape_e7e7e7_oval)
            }
            2 -> {
                holder.binding.icon.visibility = View.VISIBLE
                holder.binding.icon.setImageResource(R.drawable.shape_ffb575_oval)
            }
            else -> {
                // INVISIBLE rather than GONE keeps the icon's space, so rows stay aligned. Every
                // branch sets visibility, so a recycled row never keeps the previous row's state.
                holder.binding.icon.visibility = View.INVISIBLE
            }
        }

    }
}
