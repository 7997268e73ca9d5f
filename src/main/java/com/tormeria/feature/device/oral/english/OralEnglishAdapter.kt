/*
 * Shows OralEntity rows in a list with two layouts. Item type 0 uses ItemOralEnglishBinding and
 * type 1 uses ItemOralEnglishTransBinding. convert writes the entity's text into whichever binding
 * the row holds.
 */
package com.tormeria.feature.device.oral.english

import androidx.viewbinding.ViewBinding

import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemOralEnglishBinding
import com.tormeria.feature.device.databinding.ItemOralEnglishTransBinding
import com.tormeria.feature.device.oral.bean.OralEntity

class OralEnglishAdapter : BaseMultiAdapter<OralEntity>() {

    /**
     * The keys 0 and 1 are the values that OralEntity.itemType returns.
     */
    init {
        addViewBinding(0, ItemOralEnglishBinding::inflate)
        addViewBinding(1, ItemOralEnglishTransBinding::inflate)
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: OralEntity) {
        // Both layouts get the same text. Any other binding type is left unchanged.
        when(val binding = holder.binding) {
            is ItemOralEnglishTransBinding -> binding.tvContent.text = item.str
            is ItemOralEnglishBinding -> binding.tvContent.text = item.str
        }

    }
}
