/*
 * Binds each reason string to a row with a checkbox and toggles the row's index in a set owned by
 * the caller, so the caller sees every click without a callback. The checked state is read from
 * that set on every bind, so recycled rows show the right state.
 */
package com.tormeria.howear.view.app.help

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.databinding.ItemHelpAdReasonBinding

/**
 * produce:广告反馈投诉选择理由列表适配器
 */
class HelpAdReasonAdapter(reasonList:MutableList<String>,private val selectedIndexes: MutableSet<Int>):BaseAdapter<String,ItemHelpAdReasonBinding>(ItemHelpAdReasonBinding::inflate,reasonList) {

    override fun convert(
        viewHolder: BaseViewHolder<ItemHelpAdReasonBinding>,
        item: String
    ) {
        // The index comes from getItemPosition on the string, not from the holder position, and it
        // is the key kept in selectedIndexes.
        val itemPosition = getItemPosition(item)
        viewHolder.binding.tvReason.text = item
        viewHolder.binding.cbReason.isChecked = selectedIndexes.contains(itemPosition)
        viewHolder.binding.llMain.setOnClickListener {
            // 切换选中状态
            if (selectedIndexes.contains(itemPosition)) {
                selectedIndexes.remove(itemPosition)
            } else {
                selectedIndexes.add(itemPosition)
            }

            // 更新当前项显示（避免整个列表刷新）
            viewHolder.binding.cbReason.isChecked = selectedIndexes.contains(itemPosition)

        }

    }
}
