/*
 * Shows a list of label strings, which is given at construction and passed to BaseAdapter. It uses
 * the ItemBreathLabelExplanationBinding row layout and writes each string into that row's tvName,
 * one string per row.
 */
package com.tormeria.feature.health.fatigue.adapter

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.databinding.ItemBreathLabelExplanationBinding

class LabelsExplanationAdapter(
    labels: MutableList<String>
) : BaseAdapter<String, ItemBreathLabelExplanationBinding>(ItemBreathLabelExplanationBinding::inflate, labels) {

    override fun convert(
        holder: BaseViewHolder<ItemBreathLabelExplanationBinding>,
        item: String
    ) {
        holder.binding.tvName.text = item
    }
}
