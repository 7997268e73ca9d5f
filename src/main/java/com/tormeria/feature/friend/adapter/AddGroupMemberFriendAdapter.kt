/*
 * Binds friend rows for a selectable list grouped by the first pinyin letter of each display name.
 * For each row, convert compares its letter with the letters of the rows before and after it. That
 * comparison decides whether to show the letter header and which of four background shapes and
 * divider states to use, so each letter's rows read as one card. clickPos flips an item's isSelect
 * flag and rebinds that row, whose selected icon mirrors the flag.
 */
package com.tormeria.feature.friend.adapter

import android.view.View
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.utils.PinyinUtils
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ItemMyFriend2Binding

class AddGroupMemberFriendAdapter(data: MutableList<BasicResponse.ConcernGroupList>? = null) :
    BaseAdapter<BasicResponse.ConcernGroupList, ItemMyFriend2Binding>(
        inflate = { inflater, parent, attach ->
            ItemMyFriend2Binding.inflate(inflater, parent, attach)
        },
        data = data
    ) {
    override fun convert(
        holder: BaseViewHolder<ItemMyFriend2Binding>,
        item: BasicResponse.ConcernGroupList
    ) {
        // Neighbour lookups use layoutPosition directly as an index into data.
        val currentPos = holder.layoutPosition
        val currentFriendletter = PinyinUtils.getPinyinFirstLetter(item.displayName)
        // Null for the last row, so the last row always counts as the end of its group.
        val nextFriendletter: String? = data.takeIf {
            currentPos + 1 < it.size
        }?.let {
            PinyinUtils.getPinyinFirstLetter(getItem(currentPos + 1).displayName)
        }
        // Stays null for the first row, so the first row always starts a group and shows its
        // letter.
        var prevFriendletter: String? = null
        if (currentPos > 0) {
            val lastIndex = currentPos - 1
            prevFriendletter = PinyinUtils.getPinyinFirstLetter(getItem(lastIndex).displayName)
        }


        // Example with letters A,B,B,B,C. A differs from both neighbours and gets shape four with
        // no divider. The first B gets shape first with a divider, the middle B gets shape second
        // with a divider, and the last B gets shape third with no divider. C is alone again and
        // gets shape four.
        if (currentFriendletter != prevFriendletter) {
            holder.binding.tvLetter.visibility = View.VISIBLE //显示字母
            if (currentFriendletter != prevFriendletter && currentFriendletter != nextFriendletter) {
                holder.binding.clItem.setBackgroundResource(R.drawable.bg_shape_friend_four)
                holder.binding.divider.visibility = View.INVISIBLE  //隐藏横线
            } else {
                holder.binding.clItem.setBackgroundResource(R.drawable.bg_shape_friend_first)
                holder.binding.divider.visibility = View.VISIBLE
            }
        } else {
            if (currentFriendletter == nextFriendletter && currentFriendletter == prevFriendletter) {
                holder.binding.tvLetter.visibility = View.GONE // 隐藏字母
                holder.binding.clItem.setBackgroundResource(R.drawable.bg_shape_friend_second)
                holder.binding.divider.visibility = View.VISIBLE //显示横线
            } else {
                holder.binding.tvLetter.visibility = View.GONE
                holder.binding.clItem.setBackgroundResource(R.drawable.bg_shape_friend_third)
                holder.binding.divider.visibility = View.INVISIBLE  //隐藏横线
            }
        }

        ImageUtil.loadHead(holder.binding.ivHead, item.avatar)
        // The letter text is set even when the header is hidden, so a recycled view never shows a
        // stale letter once it becomes visible.
        holder.binding.tvLetter.text = currentFriendletter
        holder.binding.tvName.text = item.displayName
        holder.binding.ivSelected.isSelected = item.isSelect
    }

    // pos is an adapter position. Only that row is rebound, and no other item's selection changes.
    fun clickPos(pos: Int) {
        val item = getItem(pos)
        item.isSelect = !item.isSelect

        notifyItemChanged(pos)
    }
}
