/*
 * Shows text options whose selection marks come from a parallel list of 0/1 flags, one per row by
 * position. clickSelect toggles these flags and getSelect returns them.
 */
package com.tormeria.feature.device.adapter

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemDialogHeartRemindSetBinding

class ClockBottomAdapter(data: MutableList<String>) : BaseAdapter<String, ItemDialogHeartRemindSetBinding>(
    ItemDialogHeartRemindSetBinding::inflate, data
) {
    private var selectIndexs: MutableList<Int> = ArrayList()


    override fun convert(
        holder: BaseViewHolder<ItemDialogHeartRemindSetBinding>,
        item: String
    ) {
        holder.binding.tvTextView.text = item
        // While no flags have been set, rows are drawn without touching the selection mark.
        if (!selectIndexs.isEmpty()) {
            holder.binding.ivSelect.isSelected = selectIndexs[holder.getLayoutPosition()] == 1
        }
    }

    fun setSelect(list: MutableList<Int>) {
        // The given list is kept by reference, so later toggles also change the caller's list.
        selectIndexs = list
    }

    /**
     * 点击方法
     * index 是展示条目下标
     */
    fun clickSelect(index: Int) {
        val intValue = selectIndexs[index]
        // Any value other than 1 becomes 1. Every row is then redrawn.
        selectIndexs[index] = if (intValue == 1) 0 else 1
        notifyDataSetChanged()
    }

    fun getSelect(): MutableList<Int> {
        return selectIndexs
    }
}
