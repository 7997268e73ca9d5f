/*
 * Binds each prayer-time entry into a row where its delay can be stepped up or down: convert sets
 * the icon, the name and the formatted delay, and connects the add and subtract buttons to
 * Callback.adjust. The row's original top margin is kept in a view tag, so the first row can drop
 * its margin and recycled rows can get it back.
 */
package com.tormeria.module.religion.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.network.entity.qibla.PrayerTimeBean
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.religion.R
import com.tormeria.module.religion.databinding.ItemAdjustPrayerTimeBinding

class AdjustPrayAdapter(
    list: MutableList<PrayerTimeBean>,
    private val adapterCallback: Callback
) :
    BaseAdapter<PrayerTimeBean, ItemAdjustPrayerTimeBinding>(
        ItemAdjustPrayerTimeBinding::inflate,
        list) {

    override fun convert(holder: BaseViewHolder<ItemAdjustPrayerTimeBinding>, item: PrayerTimeBean) {
        holder.setImageResource(R.id.item_adjust_prayer_weather_iv, item.icon)
        val layoutParams =
            holder.binding.itemAdjustPrayerLayout.layoutParams as RecyclerView.LayoutParams
        // The tag holds the margin from the layout, stored the first time this view is bound.
        // Without it, a view once bound at position 0 would keep a margin of 0 after being
        // recycled to a later position.
        val defaultTopMargin =
            holder.binding.itemAdjustPrayerLayout.getTag(R.id.item_adjust_prayer_layout) as? Int
                ?: layoutParams.topMargin.also {
                    holder.binding.itemAdjustPrayerLayout.setTag(R.id.item_adjust_prayer_layout, it)
                }
        layoutParams.topMargin = if (holder.adapterPosition == 0) 0 else defaultTopMargin
        holder.binding.itemAdjustPrayerLayout.layoutParams = layoutParams
        val content =
            String.format(context.getString(com.tormeria.commonui.R.string.adjust_minute), item.timeDelay)
        holder.setText(R.id.item_adjust_prayer_minute, content)
        holder.itemView.findViewById<ImageView>(R.id.item_adjust_prayer_add).setOnClickListener {
            // The position is read when the click happens, not at bind time, so it stays correct
            // after items move.
            adapterCallback.adjust(true, holder.adapterPosition)
        }
        holder.setText(R.id.item_adjust_prayer_weather_tv, context.getString(item.prayName))
        holder.itemView.findViewById<ImageView>(R.id.item_adjust_prayer_sub).setOnClickListener {
            adapterCallback.adjust(false, holder.adapterPosition)
        }
    }

    /**
     * adjust gets true from the add button and false from the subtract button, together with the
     * row's position.
     */
    interface Callback {
        /**
         * @param option true +
         */
        fun adjust(option: Boolean, position: Int)
    }
}
