/*
 * Shows a list of label strings, which is given at construction and passed to BaseAdapter. It uses
 * the ItemBreathLabelContentBinding row layout and writes each string into that row's tvName.
 */
package com.tormeria.feature.health.fatigue.adapter

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.databinding.ItemBreathLabelContentBinding

class LabelsContentAdapter(
    labels: MutableList<String>
) : BaseAdapter<String, ItemBreathLabelContentBinding>(ItemBreathLabelContentBinding::inflate, labels) {

    override fun convert(
        holder: BaseViewHolder<ItemBreathLabelContentBinding>,
        item: String
    ) {
        holder.binding.tvName.text = item
    }
}
