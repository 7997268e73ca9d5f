/*
 * Shows each key function as a row labelled by GlassesKeyFuncType.getKeyFuncStr, with a check mark
 * on the selected entry.
 */
package com.tormeria.module.glasses.adapter

import android.view.View
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.bean.GlassesKeyDefineBean
import com.tormeria.module.glasses.bean.GlassesKeyFuncType
import com.tormeria.module.glasses.databinding.ItemDialogSelectBinding

class GlassesDialogSelectAdapter : BaseAdapter<GlassesKeyDefineBean, ItemDialogSelectBinding>(ItemDialogSelectBinding::inflate) {

    override fun convert(
        holder: BaseViewHolder<ItemDialogSelectBinding>,
        item: GlassesKeyDefineBean
    ) {
        holder.binding.tvName.text = GlassesKeyFuncType.getKeyFuncStr(item.keyFunc)
        // GONE instead of INVISIBLE, so the mark takes no space on rows that are not selected.
        holder.binding.ivFlag.visibility = if (item.isSelect) View.VISIBLE else View.GONE
    }
}
