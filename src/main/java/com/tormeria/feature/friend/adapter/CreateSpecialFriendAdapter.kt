/*
 * Binds selectable special-friend rows: avatar, name, a selection mark mirroring item.isSelect,
 * and a divider hidden on the row whose layoutPosition is itemCount - 1.
 */
package com.tormeria.feature.friend.adapter

import android.view.View
import com.tormeria.common.network.entity.BasicResponse.FriendList
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.databinding.ItemSpecialFriend2Binding

class CreateSpecialFriendAdapter(data: MutableList<FriendList>? = null) :
    BaseAdapter<FriendList, ItemSpecialFriend2Binding>(ItemSpecialFriend2Binding::inflate,data) {

    override fun convert(holder: BaseViewHolder<ItemSpecialFriend2Binding>,item: FriendList) {
        ImageUtil.loadHead(holder.binding.ivHead, item.avatar)
        holder.binding.tvName.text = item.displayName
        holder.binding.ivSelected.isSelected = item.isSelect
        // itemCount is read at bind time, so whether the divider shows depends on the list size
        // when this row was last bound.
        holder.binding.divider.visibility = if(holder.layoutPosition == itemCount-1) View.INVISIBLE else View.VISIBLE
    }
}
