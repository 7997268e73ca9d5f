package com.tormeria.feature.translate.adapter

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.translate.TextEntity
import com.tormeria.feature.translate.databinding.ItemTextRecordBinding

/**
 * The text screen's history: each translated text with its translation.
 */
class TextAdapter : BaseAdapter<TextEntity, ItemTextRecordBinding>(ItemTextRecordBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemTextRecordBinding>, item: TextEntity) {
        holder.binding.tvBefore.text = item.beforeStr
        holder.binding.tvAfter.text = item.afterStr
    }
}
