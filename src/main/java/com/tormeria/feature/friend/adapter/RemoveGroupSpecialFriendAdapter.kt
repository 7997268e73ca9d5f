/*
 * Binds a flat, selectable list of group members with asynchronously loaded avatars and a
 * selection set that updateSelect toggles and addSelected presets.
 */
package com.tormeria.feature.friend.adapter

import android.graphics.Bitmap
import android.view.View
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback
import cn.jpush.im.android.api.model.GroupMemberInfo
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ItemSpecialFriend2Binding

class RemoveGroupSpecialFriendAdapter(data: List<GroupMemberInfo>? = null) :
    BaseAdapter<GroupMemberInfo, ItemSpecialFriend2Binding>(ItemSpecialFriend2Binding::inflate, data?.toMutableList()) {
    init {
        addChildClickViewIds(R.id.ivSelected)
    }

    val setSelected = HashSet<GroupMemberInfo>()

    override fun convert(
        holder: BaseViewHolder<ItemSpecialFriend2Binding>,
        item: GroupMemberInfo
    ) {
        val userInfo = item.userInfo
        // The tag set here lets the callback skip a bitmap that arrives after this holder was
        // rebound to another member.
        holder.binding.ivHead.setImageDrawable(null)
        holder.binding.ivHead.tag = item
        userInfo.getAvatarBitmap(object : GetAvatarBitmapCallback() {
            override fun gotResult(status: Int, desc: String?, bitmap: Bitmap?) {
                if (status == 0 && holder.binding.ivHead.tag === item) {
                    holder.binding.ivHead.setImageBitmap(bitmap)
                }
            }

        })
        holder.binding.tvName.text = item.displayName
        holder.binding.ivSelected.isSelected = setSelected.contains(item)
        // Only the last row hides its divider: with three items, position 2 gives 3 == itemCount.
        if (holder.layoutPosition + 1 == itemCount) {
            holder.binding.divider.visibility = View.INVISIBLE
        } else {
            holder.binding.divider.visibility = View.VISIBLE
        }
    }

    fun updateSelect(pos: Int) {
        val bean = getItem(pos)
        if (setSelected.contains(bean)) {
            setSelected.remove(bean)
        } else {
            setSelected.add(getItem(pos))
        }
        // Rebinds every row rather than just pos, redrawing all selection marks and dividers.
        notifyDataSetChanged()
    }

    /**
     * Does not notify, so a row already on screen shows the change only when it is next bound.
     */
    fun addSelected(bean: GroupMemberInfo) {
        setSelected.add(bean)
    }
}
