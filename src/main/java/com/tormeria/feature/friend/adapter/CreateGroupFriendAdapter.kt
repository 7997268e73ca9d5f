/*
 * Binds selectable friend rows for building a group, grouped under the first pinyin letter of each
 * display name. On every bind, convert derives that letter for the item and for its neighbours at
 * layoutPosition ± 1. It then picks header visibility, background and divider with the same rules
 * as the address-book list, and mirrors item.isSelect onto the selection mark. Equal letters must
 * sit next to each other in data for each header to appear once per group.
 */
package com.tormeria.feature.friend.adapter

import android.view.View
import com.tormeria.common.network.entity.BasicResponse.FriendList
import com.tormeria.common.utils.PinyinUtils
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ItemMyFriend2Binding

class CreateGroupFriendAdapter(data: MutableList<FriendList>? = null) :
    BaseAdapter<FriendList, ItemMyFriend2Binding>(ItemMyFriend2Binding::inflate,data) {

    override fun convert(holder: BaseViewHolder<ItemMyFriend2Binding>,item: FriendList) {
        val layoutPosition = holder.layoutPosition

        // The letter is recomputed from displayName rather than stored, so each bind runs up to
        // three conversions. Two null results compare equal and are grouped together.
        val title: String? = PinyinUtils.getPinyinFirstLetter(item.displayName)
        var nextTitle: String? = null
        var preTitle: String? = null
        if (layoutPosition + 1 < data.size) {
            nextTitle = PinyinUtils.getPinyinFirstLetter(getItem(layoutPosition + 1).displayName)
        }
        if (layoutPosition > 0) {
            preTitle = PinyinUtils.getPinyinFirstLetter(getItem(layoutPosition - 1).displayName)
        }
        // Group items by the first pinyin letter of the name, showing the letter on the first one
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
        // The adapter never changes isSelect itself. To toggle a row, update item.isSelect and
        // rebind that position.
        holder.binding.ivSelected.isSelected = item.isSelect
    }
}
