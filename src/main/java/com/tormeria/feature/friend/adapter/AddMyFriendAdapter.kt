/*
 * Binds friend rows grouped by each item's letter field and adds a button for each row. The letter
 * is read as stored, not derived from the name. convert uses the same neighbour comparison as the
 * group member adapter: it compares the row's letter with the rows before and after it to pick the
 * header visibility, one of four background shapes and the divider state. The ivAdd button is
 * registered as a child click view, and its handling belongs to whoever sets the child click
 * listener.
 */
package com.tormeria.feature.friend.adapter

import android.view.View
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ItemAddSpecialFriendAddBinding

class AddMyFriendAdapter(data: MutableList<BasicResponse.FriendList>? = null) :
    BaseAdapter<BasicResponse.FriendList, ItemAddSpecialFriendAddBinding>(
        inflate = { inflater, parent, attach ->
            ItemAddSpecialFriendAddBinding.inflate(inflater, parent, attach)
        },
        data = data
    ) {
    init {
        // Without this registration, taps on ivAdd would not reach the adapter's child click
        // listener.
        addChildClickViewIds(R.id.ivAdd)
    }

    override fun convert(
        holder: BaseViewHolder<ItemAddSpecialFriendAddBinding>,
        item: BasicResponse.FriendList
    ) {
        val currentPos = holder.layoutPosition
        val currentFriendletter = item.letter
        // Null at either end of the list, which makes the first row a group start and the last row
        // a group end.
        val nextFriendletter =
            if (currentPos + 1 < data.size) getItem(currentPos + 1).letter else null
        val prevFriendletter =
            if (currentPos > 0) getItem(currentPos - 1).letter else null

        // Example with letters A,A: row 0 has prev null and next A, so it gets shape first with a
        // divider. Row 1 has prev A and next null, so it gets shape third with no divider.
        if (!currentFriendletter.equals(prevFriendletter)) {
            holder.binding.tvLetter.visibility = View.VISIBLE //显示字母
            if (!currentFriendletter.equals(prevFriendletter) && !currentFriendletter.equals(
                    nextFriendletter
                )
            ) {
                holder.binding.clItem.setBackgroundResource(R.drawable.bg_shape_friend_four)
                holder.binding.divider.visibility = View.INVISIBLE  //隐藏横线
            } else {
                holder.binding.clItem.setBackgroundResource(R.drawable.bg_shape_friend_first)
                holder.binding.divider.visibility = View.VISIBLE
            }
        } else {
            if (currentFriendletter.equals(nextFriendletter) && currentFriendletter.equals(
                    prevFriendletter
                )
            ) {
                holder.binding.tvLetter.visibility = View.GONE // 隐藏字母
                holder.binding.clItem.setBackgroundResource(R.drawable.bg_shape_friend_second)
                holder.binding.divider.visibility = View.VISIBLE //显示横线
            } else {
                holder.binding.tvLetter.visibility = View.GONE
                holder.binding.clItem.setBackgroundResource(R.drawable.bg_shape_friend_third)
                holder.binding.divider.visibility = View.INVISIBLE  //隐藏横线
            }
        }

        // Set even when the header is hidden, so recycled views stay consistent.
        holder.binding.tvLetter.text = currentFriendletter

        ImageUtil.loadHead(holder.binding.ivHead, item.avatar);
        holder.binding.tvName.text = item.displayName
    }
}
