/*
 * Shows a list of text options with a single selected marker, which is index 0 until select is
 * assigned.
 */
package com.tormeria.feature.health.adapter

import com.tormeria.feature.device.databinding.ItemDialogHeartRemindSetBinding
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder

/**
 * 心率提醒设置 选项 Adapter
 */
class HeartRemindSetAdapter(data: MutableList<String>) :
    BaseAdapter<String, ItemDialogHeartRemindSetBinding>(ItemDialogHeartRemindSetBinding::inflate,data) {

    private var selectIndex: Int = 0
    var select: Int
        get() = selectIndex
        set(index) {
            // Every row is redrawn because both the previously selected row and the new one must
            // change their marker.
            selectIndex = index
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder<ItemDialogHeartRemindSetBinding>, item: String) {
        holder.binding.tvTextView.text=item
        holder.binding.ivSelect.isSelected=selectIndex==holder.layoutPosition
    }
}
