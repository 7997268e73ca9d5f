/*
 * Lists group members for multi-selection, loading avatars asynchronously from the member's user
 * info. Selection is kept as a list of adapter positions in this adapter rather than on the items.
 * updateSelected and clearSelected change that list and rebind every row, and getSelected maps the
 * positions back to members.
 */
package com.tormeria.feature.friend.adapter

import android.graphics.Bitmap
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback
import cn.jpush.im.android.api.model.GroupMemberInfo
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ItemSearchFriendBinding

class SearchRemoveGroupMemberAdapter(
    list: MutableList<GroupMemberInfo>? = null
) : BaseAdapter<GroupMemberInfo, ItemSearchFriendBinding>(
    ItemSearchFriendBinding::inflate, list
) {
    /**
     * Holds positions in the order they were selected, with no duplicates because updateSelected
     * removes a position before it could be added twice.
     */
    private val selectIndexes = arrayListOf<Int>()

    init {
        addChildClickViewIds(R.id.ivSelected)
    }


    override fun convert(
        holder: BaseViewHolder<ItemSearchFriendBinding>,
        item: GroupMemberInfo
    ) {
        val userInfo = item.userInfo
        // Tagging the avatar view with the bound member lets the async callback detect that the
        // row was recycled for another member.
        holder.binding.ivHead.tag = item
        userInfo.getAvatarBitmap(object : GetAvatarBitmapCallback() {
            override fun gotResult(responseCode: Int, responseMessage: String?, bitmap: Bitmap?) {
                // Identity comparison: if the view now shows a different member, the late bitmap
                // is dropped so it cannot overwrite the newer avatar.
                if (holder.binding.ivHead.tag !== item) return
                // Response code 0 uses the returned bitmap, and any other code falls back to the
                // default avatar drawable.
                if (responseCode == 0) {
                    holder.binding.ivHead.setImageBitmap(bitmap)
                } else {
                    holder.binding.ivHead.setImageResource(R.drawable.image_default_avatar)
                }
            }

        })
        holder.binding.tvName.text = item.displayName
        holder.binding.tvId.text = context.getString(R.string.j_friend_tip_19, userInfo.userID.toString())
        // Selection is looked up by the row's current layout position, matching how updateSelected
        // stores it.
        holder.binding.ivSelected.isSelected = selectIndexes.contains(holder.layoutPosition)
    }

    fun clearSelected() {
        selectIndexes.clear()
        notifyDataSetChanged()
    }

    /**
     * On a list of Int, remove(position) removes that value, not the element at that index, so the
     * toggle works by value.
     */
    fun updateSelected(position: Int) {
        if (selectIndexes.contains(position)) {
            selectIndexes.remove(position)
        } else {
            selectIndexes.add(position)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns members in selection order, for example selecting positions 2 then 0 yields data[2]
     * followed by data[0].
     */
    fun getSelected() = arrayListOf<GroupMemberInfo>().apply {
        selectIndexes.forEach {
            add(data[it])
        }
    }
}
