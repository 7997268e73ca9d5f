/*
 * Binds selectable rows showing avatar, name and a selected icon driven by each item's isSelect
 * flag, with no letter grouping. clickPos flips one item's flag and rebinds that row.
 */
package com.tormeria.feature.friend.adapter

import android.view.View
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.databinding.ItemSpecialFriend2Binding

class AddGroupSpecialFriendAdapter(data: MutableList<BasicResponse.ConcernGroupList>? = null) :
    BaseAdapter<BasicResponse.ConcernGroupList, ItemSpecialFriend2Binding>(
        inflate = { inflater, parent, attach ->
            ItemSpecialFriend2Binding.inflate(inflater, parent, attach)
        },
        data = data
    ) {
    override fun convert(
        holder: BaseViewHolder<ItemSpecialFriend2Binding>,
        item: BasicResponse.ConcernGroupList
    ) {
        ImageUtil.loadHead(holder.binding.ivHead, item.avatar)

        holder.binding.tvName.text = item.displayName

        holder.binding.ivSelected.isSelected = item.isSelect

        // Only the last row hides its divider. For example, with 3 items, position 2 gives 2 + 1
        // == 3.
        holder.binding.divider.visibility =
            if (holder.layoutPosition + 1 == itemCount) View.INVISIBLE else View.VISIBLE
    }
    // Toggles the flag in place, so the caller reads the selection straight from the adapter's
    // items.
    fun clickPos(pos:Int){
        val item = getItem(pos)
        item.isSelect = !item.isSelect

        notifyItemChanged(pos)
    }
}
