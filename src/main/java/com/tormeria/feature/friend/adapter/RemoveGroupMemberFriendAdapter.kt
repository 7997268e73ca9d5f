/*
 * Binds a selectable list of group members under pinyin first-letter headers. Each row's card
 * shape is chosen by comparing its letter with its neighbours' letters. Avatars load
 * asynchronously, and a view tag keeps late results off recycled rows. Selection lives in
 * setSelected: updateSelect toggles a row and refreshes it, addSelected preselects without a
 * refresh, and convert reads the set to draw ivSelected.
 */
package com.tormeria.feature.friend.adapter

import android.graphics.Bitmap
import android.view.View
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback
import cn.jpush.im.android.api.model.GroupMemberInfo
import com.tormeria.common.utils.PinyinUtils
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ItemMyFriend2Binding

class RemoveGroupMemberFriendAdapter(data: List<GroupMemberInfo>? = null) :
    BaseAdapter<GroupMemberInfo, ItemMyFriend2Binding>(ItemMyFriend2Binding::inflate, data?.toMutableList()) {

    init {
        addChildClickViewIds(R.id.ivSelected)
    }

    /**
     * convert reads this set on every bind, so a change shows only once that row is rebound.
     */
    val setSelected = HashSet<GroupMemberInfo>()

    override fun convert(holder: BaseViewHolder<ItemMyFriend2Binding>, item: GroupMemberInfo) {
        val currentLetter = PinyinUtils.getPinyinFirstLetter(item.displayName)
        // Neighbour letters are null at the list ends, so the first and last rows compare unequal
        // there. Example: letters A, A, B give row 0 a header with the first shape and a divider,
        // row 1 no header with the third shape and no divider, and row 2 a header with the four
        // shape and no divider.
        val nextLetter = if (holder.layoutPosition + 1 < data.size) {
            PinyinUtils.getPinyinFirstLetter(getItem(holder.layoutPosition + 1).displayName)
        } else {
            null
        }

        val lastLetter = if (holder.layoutPosition > 0) {
            PinyinUtils.getPinyinFirstLetter(getItem(holder.layoutPosition - 1).displayName)
        } else {
            null
        }

        if (currentLetter != lastLetter) {
            holder.binding.tvLetter.visibility = View.VISIBLE
            // Inside this branch the header is always shown, and only whether the next row shares
            // the letter picks between the first and four shapes.
            if (currentLetter == lastLetter || currentLetter == nextLetter) {
                holder.binding.clItem.setBackgroundResource(R.drawable.bg_shape_friend_first)
                holder.binding.divider.visibility = View.VISIBLE
            } else {
                holder.binding.clItem.setBackgroundResource(R.drawable.bg_shape_friend_four)
                holder.binding.divider.visibility = View.INVISIBLE
            }
        } else {
            if (currentLetter == nextLetter && currentLetter == lastLetter) {
                holder.binding.tvLetter.visibility = View.GONE
                holder.binding.clItem.setBackgroundResource(R.drawable.bg_shape_friend_second)
                holder.binding.divider.visibility = View.VISIBLE
            } else {
                holder.binding.tvLetter.visibility = View.GONE
                holder.binding.clItem.setBackgroundResource(R.drawable.bg_shape_friend_third)
                holder.binding.divider.visibility = View.INVISIBLE
            }
        }

        val userInfo = item.userInfo
        // Clearing the image and tagging the view with this item means a bitmap callback that
        // arrives after the holder was rebound fails the identity check and is dropped.
        holder.binding.ivHead.setImageDrawable(null)
        holder.binding.ivHead.tag = item
        userInfo.getAvatarBitmap(object : GetAvatarBitmapCallback() {
            override fun gotResult(status: Int, desc: String?, bitmap: Bitmap?) {
                if (status == 0 && holder.binding.ivHead.tag === item) {
                    holder.binding.ivHead.setImageBitmap(bitmap)
                }
            }
        })

        holder.binding.tvLetter.text = currentLetter
        holder.binding.tvName.text = item.displayName
        holder.binding.ivSelected.isSelected = setSelected.contains(item)
    }

    fun updateSelect(pos: Int) {
        val bean = getItem(pos)
        if (setSelected.contains(bean)) {
            setSelected.remove(bean)
        } else {
            setSelected.add(getItem(pos))
        }
        notifyItemChanged(pos)

    }

    fun addSelected(bean: GroupMemberInfo) {
        setSelected.add(bean)
    }
}
