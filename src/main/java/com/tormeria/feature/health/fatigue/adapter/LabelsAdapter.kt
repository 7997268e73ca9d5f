/*
 * Shows a fixed list of label strings, one per row, by writing each string into the row's tvName.
 * The list is handed to BaseAdapter at construction.
 */
package com.tormeria.feature.health.fatigue.adapter

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.databinding.ItemBreathLabelBinding

class LabelsAdapter(
    labels: MutableList<String>
) : BaseAdapter<String, ItemBreathLabelBinding>(ItemBreathLabelBinding::inflate, labels) {

    override fun convert(
        holder: BaseViewHolder<ItemBreathLabelBinding>,
        item: String
    ) {
        holder.binding.tvName.text = item
    }
}
