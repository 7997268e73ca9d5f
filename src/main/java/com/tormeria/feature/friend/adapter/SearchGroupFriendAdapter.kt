/*
 * Shows followed-group entries as selectable rows, storing selection on each item's isSelect flag.
 * The screen toggles a row through updateSelected and reads the total through getSelectedCount.
 * Binding reads the same flag, so the icon state stays consistent when rows are recycled.
 */
package com.tormeria.feature.friend.adapter

import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ItemSearchFriendBinding

class SearchGroupFriendAdapter(
    list: MutableList<BasicResponse.ConcernGroupList>? = null
) : BaseAdapter<BasicResponse.ConcernGroupList, ItemSearchFriendBinding>(
    ItemSearchFriendBinding::inflate, list
) {

    /**
     * Registers the selection icon for the base adapter's child-click handling, which the host
     * screen routes to updateSelected.
     */
    init {
        addChildClickViewIds(R.id.ivSelected)
    }


    override fun convert(
        holder: BaseViewHolder<ItemSearchFriendBinding>,
        item: BasicResponse.ConcernGroupList
    ) {
        ImageUtil.loadHead(holder.binding.ivHead, item.avatar)
        holder.binding.tvName.text = item.displayName
        holder.binding.tvId.text = context.getString(R.string.j_friend_tip_19, item.userId.toString())
        holder.binding.ivSelected.isSelected = item.isSelect
    }

    /**
     * Mutates the item in place, then redraws only that row instead of the whole list.
     */
    fun updateSelected(position: Int) {
        getItem(position).run {
            isSelect = !isSelect
        }
        notifyItemChanged(position)
    }

    /**
     * Counts by filtering all items each time, so its cost grows with the list size.
     */
    fun getSelectedCount() = data.filter { it.isSelect }.size

}
