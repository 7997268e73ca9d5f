/*
 * Shows a list of plain strings, one per row, each written into the row's text view; rows have no
 * click handling and the adapter keeps no state.
 */
package com.tormeria.module.glasses.adapter

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.databinding.ItemGlassesWritingBinding

class GlassesChatCaseAdapter : BaseAdapter<String, ItemGlassesWritingBinding>({ layoutInflater, viewGroup, b ->
    ItemGlassesWritingBinding.inflate(layoutInflater, viewGroup, b)
}) {

    override fun convert(viewHolder: BaseViewHolder<ItemGlassesWritingBinding>, item: String) {
        viewHolder.binding.tvChatTextCase.text = item
    }
}
