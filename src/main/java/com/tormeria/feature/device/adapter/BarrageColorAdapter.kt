/*
 * Binds each barrage color choice as a swatch cell whose frame shows whether it is the checked
 * one.
 */
package com.tormeria.feature.device.adapter

import androidx.core.content.ContextCompat
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.barrage.BarrageColorBean
import com.tormeria.feature.device.databinding.AdapterBarrageColorItemBinding

class BarrageColorAdapter : BaseAdapter<BarrageColorBean, AdapterBarrageColorItemBinding>(
    AdapterBarrageColorItemBinding::inflate
) {
    override fun convert(
        holder: BaseViewHolder<AdapterBarrageColorItemBinding>,
        item: BarrageColorBean
    ) {
        // Only the frame drawable follows the check flag; convert never changes check, so
        // selection must be set on the beans elsewhere.
        holder.itemView.setBackgroundResource(if (item.check) R.drawable.shape_ff7300_stroke_s8 else R.drawable.shape_white_r8)
        // item.color is resolved as a color resource id, so it must name a resource, not a raw
        // ARGB value.
        holder.binding.bgIv.setBackgroundColor(
            ContextCompat.getColor(
                context,
                item.color
            )
        )
    }
}
