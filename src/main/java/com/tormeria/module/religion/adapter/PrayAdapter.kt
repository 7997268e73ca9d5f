/*
 * Binds prayer-time rows of a fixed height with an icon, a name and a time. The shown time is the
 * stored time plus its delay, split into hours and minutes. setRemindState first resets the text
 * and icon tint to the normal color. It then switches them to white for the entry that is
 * reminding and picks one of four bell icons from reminding and remindEnable. A tap on the bell
 * reports the position and id through Callback.settingRing.
 */
package com.tormeria.module.religion.adapter

import android.content.res.ColorStateList
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tormeria.common.network.entity.qibla.PrayerTimeBean
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.religion.R
import com.tormeria.module.religion.databinding.ItemPrayerTimeBinding

class PrayAdapter(list: MutableList<PrayerTimeBean>, private val height: Int, private val adapterCallback: Callback) :
    BaseAdapter<PrayerTimeBean, ItemPrayerTimeBinding>(
        ItemPrayerTimeBinding::inflate,
        list) {

    override fun convert(holder: BaseViewHolder<ItemPrayerTimeBinding>, item: PrayerTimeBean) {
        // On every bind, the height from the constructor replaces whatever height the layout gave
        // the row.
        holder.itemView.findViewById<ConstraintLayout>(R.id.item_prayer_layout).layoutParams.height =
            height
        holder.setImageResource(R.id.item_prayer_weather_iv, item.icon)
        // A time of -1 shows a placeholder instead of a clock value.
        if (item.time == -1) {
            holder.setText(R.id.item_prayer_time_tv, "- -")
        } else {
            // Example: a time of 330 with a timeDelay of 5 gives 335, which is shown as 05:35.
            val hours: Int = (item.time + item.timeDelay) / 60
            val minutes: Int = (item.time + item.timeDelay) % 60
            holder.setText(
                R.id.item_prayer_time_tv,
                String.format("%02d", hours) + ":" + String.format("%02d", minutes)
            )
        }
        holder.setText(R.id.item_prayer_weather_tv, context.getString(item.prayName))
        setRemindState(holder.binding, item, holder.adapterPosition)
    }

    private fun setRemindState(
        binding: ItemPrayerTimeBinding,
        item: PrayerTimeBean,
        position: Int
    ) {
        // An id of -1 clears the listener, so a recycled row does not keep the tap action of an
        // earlier item. Unlike the other adapters, the position here is captured at bind time.
        if (item.id == -1) {
            binding.itemPrayerRemindIv.setOnClickListener(null)
        } else {
            binding.itemPrayerRemindIv.setOnClickListener {
                adapterCallback.settingRing(position, item.id)
            }
        }

        // The normal color is set again first because a recycled view keeps the white it was given
        // for a reminding entry.
        binding.itemPrayerWeatherTv.setTextColor(context.getColor(com.tormeria.commonui.R.color.color_7EDDBF))
        binding.itemPrayerTimeTv.setTextColor(context.getColor(com.tormeria.commonui.R.color.color_7EDDBF))
        binding.itemPrayerWeatherIv.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, com.tormeria.commonui.R.color.color_7EDDBF))
        if (item.reminding) {
            if (item.remindEnable) {
                binding.itemPrayerRemindIv.setImageResource(R.drawable.ic_remind_white)
            } else {
                binding.itemPrayerRemindIv.setImageResource(R.drawable.ic_remind_close_white)
            }
            binding.itemPrayerWeatherIv.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, com.tormeria.commonui.R.color.white))
            binding.itemPrayerWeatherTv.setTextColor(context.getColor(com.tormeria.commonui.R.color.white))
            binding.itemPrayerTimeTv.setTextColor(context.getColor(com.tormeria.commonui.R.color.white))
        } else {
            if (item.remindEnable) {
                binding.itemPrayerRemindIv.setImageResource(R.drawable.ic_remind_normal)
            } else {
                binding.itemPrayerRemindIv.setImageResource(R.drawable.ic_remind_close)
            }
        }
    }

    interface Callback {
        fun settingRing(position: Int, id: Int)
    }
}
