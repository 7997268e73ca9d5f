/*
 * Lists music files by name, with a checkbox on each row that appears only in edit mode.
 */
package com.tormeria.module.glasses.adapter

import android.view.View
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.bean.GlassesMusicBean
import com.tormeria.module.glasses.databinding.ItemGlassesMusicBinding

class GlassesMusicAdapter : BaseAdapter<GlassesMusicBean, ItemGlassesMusicBinding>(ItemGlassesMusicBinding::inflate) {

    private var isEdit = false
    override fun convert(holder: BaseViewHolder<ItemGlassesMusicBinding>, item: GlassesMusicBean) {
        holder.binding.apply {
            tvName.text = item.fileName
            checkbox.visibility = if (isEdit) View.VISIBLE else View.GONE
            // Sets the selected state, not the checked state, from item.isSelected.
            checkbox.isSelected = item.isSelected
            // The divider is hidden on the last row: with 3 items, only position 2 hides it.
            line.visibility = if (holder.layoutPosition == itemCount - 1) View.GONE else View.VISIBLE
        }
    }

    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        notifyDataSetChanged()
    }
}
