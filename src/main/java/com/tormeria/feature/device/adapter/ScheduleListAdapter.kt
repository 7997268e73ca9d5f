/*
 * Binds schedule entries to rows showing the title, a time range or an all-day label, and a
 * colored marker chosen by the entry's origin. Holidays and entries whose source is 2 each get
 * their own marker color and reveal the from section. All other entries use the default marker and
 * hide that section.
 */
package com.tormeria.feature.device.adapter

import android.view.View
import com.tormeria.common.network.entity.schedule.ScheduleModel
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.AdapterScheduleListItemDialogBinding

class ScheduleListAdapter :
    BaseAdapter<ScheduleModel, AdapterScheduleListItemDialogBinding>(AdapterScheduleListItemDialogBinding::inflate) {

    override fun convert(holder: BaseViewHolder<AdapterScheduleListItemDialogBinding>, item: ScheduleModel) {
        holder.binding.title.text = item.title
        // Only allDay equal to 1 counts as all day; any other value shows the start-to-end range.
        holder.binding.timeTv.text = if (item.allDay==1){
            context.getString(R.string.all_day)
        }else{
            // times are stored in seconds
            val startTime = item.startInventedTime ?: item.startTime
            DateUtil.toString(startTime * 1000, "HH:mm")+" - "+ DateUtil.toString((item.endInventedTime ?: item.endTime) * 1000, "HH:mm")
        }
        // isHoliday is nullable, so comparing it with true treats null as not a holiday. This
        // check runs first, so a holiday with source 2 still gets the holiday marker.
        if(item.isHoliday == true){
            holder.binding.typeSignIv.setImageResource(com.tormeria.feature.device.R.drawable.shape_56c256_s_c2efc2_o)
            holder.binding.fromLayout.visibility = View.VISIBLE
        }else{
            if (item.source==2){
                holder.binding.typeSignIv.setImageResource(com.tormeria.feature.device.R.drawable.shape_329dfd_s_def1ff_o)
                holder.binding.fromLayout.visibility = View.VISIBLE
            }else{
                holder.binding.typeSignIv.setImageResource(com.tormeria.feature.device.R.drawable.shape_ff7300_s_ffecd2_o)
                holder.binding.fromLayout.visibility = View.GONE
            }
        }
    }
}
