/*
 * Binds rows of the special-friend list with avatar, name, online dot and a divider that is hidden
 * under the last row, and registers the love and send-message buttons for child click handling.
 */
package com.tormeria.feature.friend.adapter

import android.view.View
import com.tormeria.common.network.entity.BasicResponse.FriendList
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ItemSpecialFriendBinding

class AddressBookSpecialFriendAdapter(data: MutableList<FriendList>? = null) :
    BaseAdapter<FriendList, ItemSpecialFriendBinding>(ItemSpecialFriendBinding::inflate, data) {
    init {
        addChildClickViewIds(R.id.ivBtnLove, R.id.ivSendMsg)
    }

    override fun convert(holder: BaseViewHolder<ItemSpecialFriendBinding>, item: FriendList) {
        ImageUtil.loadHead(holder.binding.ivHead, item.avatar)
        holder.binding.tvName.text = item.displayName

        // The last row, where layoutPosition + 1 equals data.size, hides its divider. INVISIBLE
        // keeps its space, so the row height stays the same as the others.
        if (holder.layoutPosition + 1 == data.size) {
            holder.binding.divider.visibility = View.INVISIBLE
        } else {
            holder.binding.divider.visibility = View.VISIBLE
        }
        holder.binding.ivOnLineState.visibility =
            if (item.online == 1) View.VISIBLE else View.INVISIBLE
    }
}
