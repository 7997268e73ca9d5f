/*
 * Shows saved shortcut phrases, one per row, and registers each row's edit button for child-click
 * callbacks so the host screen can react to edits.
 */
package com.tormeria.feature.friend.adapter

import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ItemShortCutsBinding

class ShortCutsAdapter :
    BaseAdapter<BasicResponse.ShortcutsBean, ItemShortCutsBinding>(
        ItemShortCutsBinding::inflate
    ) {

    init {
        addChildClickViewIds(R.id.btnEdit)
    }


    override fun convert(
        holder: BaseViewHolder<ItemShortCutsBinding>,
        item: BasicResponse.ShortcutsBean
    ) {
        // Only the phrase is bound, and no other field of the shortcut is shown.
        holder.binding.tvContent.text = item.phrase
    }
}
