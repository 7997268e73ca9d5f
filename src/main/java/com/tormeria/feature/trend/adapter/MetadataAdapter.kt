/*
 * Binds each TrendBean to a metadata row: an icon and a label picked by its type code, and how
 * many more consecutive days of app use are still needed.
 */
package com.tormeria.feature.trend.adapter

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.trend.R
import com.tormeria.feature.trend.bean.TrendBean
import com.tormeria.feature.trend.databinding.ItemTrendMeatadataBinding

class MetadataAdapter :
    BaseAdapter<TrendBean, ItemTrendMeatadataBinding>(ItemTrendMeatadataBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemTrendMeatadataBinding>, item: TrendBean) {
        holder.binding.ivType.setBackgroundResource(getItemImage(item.type))
        holder.binding.tvType.text = getItemStr(item.type)
        // Counts down from ten: days 3 shows 7, and a genEmpty bean (days 0) shows 10.
        val day = 10 - item.days
        holder.binding.tvDesc.text = "还需连续使用App ${day}天"
    }


    /**
     * Maps type codes 0 to 7 to string resources. These are the same codes TrendViewModel passes
     * to genEmpty. Any other code gets an empty label.
     */
    private fun getItemStr(type: Int): String {
        return when (type) {
            0 -> context.getString(R.string.tip_21_0113_2)
            1 -> context.getString(R.string.user_exercise_duration)
            2 -> context.getString(R.string.rainbow_active_time)
            3 -> context.getString(R.string.rainbow_active_heat)
            4 -> context.getString(R.string.tip_21_1216_03)
            5 -> context.getString(R.string.xinlv_jingxi_xinlv)
            6 -> context.getString(R.string.blood_oxygen)
            7 -> context.getString(R.string.home_pilaodu)
            else -> ""
        }
    }

    /**
     * Types 0 and 2 share the step icon, which is also the fallback for unknown codes.
     */
    private fun getItemImage(type: Int): Int {
        return when (type) {
            0 -> R.drawable.ic_trend_metadata_step
            1 -> R.drawable.ic_trend_metadata_exercise
            2 -> R.drawable.ic_trend_metadata_step
            3 -> R.drawable.ic_trend_metadata_kcal
            4 -> R.drawable.ic_trend_metadata_sleep
            5 -> R.drawable.ic_trend_metadata_heart
            6 -> R.drawable.ic_trend_metadata_bo
            7 -> R.drawable.ic_trend_metadata_pressure
            else -> R.drawable.ic_trend_metadata_step
        }
    }
}
