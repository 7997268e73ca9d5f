/*
 * Shows friends as selectable rows, keeping each row's selection state in the item's own isSelect
 * flag. updateSelected flips that flag and redraws one row, and getSelectedCount reads the flags
 * back, so selection survives rebinding and scrolling.
 */
package com.tormeria.feature.friend.adapter

import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ItemSearchFriendBinding

class SearchFriendAdapter(
    list: MutableList<BasicResponse.FriendList>? = null
) : BaseAdapter<BasicResponse.FriendList, ItemSearchFriendBinding>(
    ItemSearchFriendBinding::inflate, list
) {

    /**
     * Registers the selection icon for the base adapter's child-click handling, so callers can
     * route taps to updateSelected.
     */
    init {
        addChildClickViewIds(R.id.ivSelected)
    }


    override fun convert(
        holder: BaseViewHolder<ItemSearchFriendBinding>,
        item: BasicResponse.FriendList
    ) {
        ImageUtil.loadHead(holder.binding.ivHead, item.avatar)
        holder.binding.tvName.text = item.displayName
        holder.binding.tvId.text = context.getString(R.string.j_friend_tip_19, item.userId.toString())
        holder.binding.ivSelected.isSelected = item.isSelect
    }

    /**
     * Flipping isSelect means calling this twice for the same position restores the original
     * state.
     */
    fun updateSelected(position: Int) {
        getItem(position).run {
            isSelect = !isSelect
        }
        notifyItemChanged(position)
    }

    /**
     * Scans the whole list on every call rather than keeping a running count.
     */
    fun getSelectedCount() = data.filter { it.isSelect }.size
}
