/*
 * Binds friend rows in an address-book list grouped by each item's letter field. For each row,
 * convert compares the item's letter with its neighbours at layoutPosition ± 1. That comparison
 * decides whether the letter header shows and which rounded background and divider the row gets.
 * It then fills in the avatar, name and online dot. Headers come out once per group only when data
 * is already ordered so that equal letters sit together.
 */
package com.tormeria.feature.friend.adapter

import android.view.View
import com.tormeria.common.network.entity.BasicResponse.FriendList
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ItemAddressBookFriendBinding

class AddressBookFriendAdapter(data: MutableList<FriendList>? = null) :
    BaseAdapter<FriendList, ItemAddressBookFriendBinding>(ItemAddressBookFriendBinding::inflate, data) {
    /**
     * Passes the love and send-message button ids to addChildClickViewIds, so a child click
     * handler on this adapter must tell the two apart by view id.
     */
    init {
        addChildClickViewIds(R.id.ivBtnLove, R.id.ivSendMsg)
    }

    override fun convert(holder: BaseViewHolder<ItemAddressBookFriendBinding>, item: FriendList) {
        val layoutPosition = holder.layoutPosition
        val title = item.letter
        // Neighbours are read from data at layoutPosition ± 1. At either end the missing neighbour
        // is null, so the first and last rows always count as group boundaries.
        val nextTitle =
            if (layoutPosition + 1 < data.size) getItem(layoutPosition + 1).letter else null
        val preTitle = if (layoutPosition > 0) getItem(layoutPosition - 1).letter else null
        // The letter header shows only on the first item of a letter group; the background
        // depends on whether the item is first, middle, last or alone in its group
        if (title == preTitle) {
            if (title == nextTitle) {
                holder.binding.tvLetter.visibility = View.GONE
                holder.binding.clItem.setBackgroundResource(R.drawable.bg_shape_friend_second)
                holder.binding.divider.visibility = View.VISIBLE
            } else {
                holder.binding.tvLetter.visibility = View.GONE
                holder.binding.clItem.setBackgroundResource(R.drawable.bg_shape_friend_third)
                holder.binding.divider.visibility = View.INVISIBLE
            }
        } else {
            holder.binding.tvLetter.visibility = View.VISIBLE
            // Here title already differs from preTitle, so only nextTitle matters. For letters A,
            // A, B, row 0 gets the first-of-group background with a divider, and row 2 (B alone)
            // gets the single-item background with no divider.
            if (title == preTitle || title == nextTitle) {
                holder.binding.clItem.setBackgroundResource(R.drawable.bg_shape_friend_first)
                holder.binding.divider.visibility = View.VISIBLE
            } else {
                holder.binding.clItem.setBackgroundResource(R.drawable.bg_shape_friend_four)
                holder.binding.divider.visibility = View.INVISIBLE
            }
        }
        holder.binding.tvLetter.text = title
        ImageUtil.loadHead(holder.binding.ivHead, item.avatar)
        holder.binding.tvName.text = item.displayName
        // Only online == 1 shows the dot. INVISIBLE rather than GONE keeps the dot's space in the
        // layout.
        holder.binding.ivOnLineState.visibility =
            if (item.online == 1) View.VISIBLE else View.INVISIBLE
    }
}
