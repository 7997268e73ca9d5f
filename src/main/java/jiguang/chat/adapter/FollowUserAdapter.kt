/*
 * Lists followed users with their name, avatar and online marker, and highlights one row as
 * selected. selectIndex holds that row's position. setSelect updates it and rebinds every row, so
 * both the old and the new selection redraw.
 */
package jiguang.chat.adapter

import android.view.View

import com.tormeria.common.network.entity.friend.FriendHomeBean.FriendUserInfo
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.databinding.ItemFollowFriendBinding

class FollowUserAdapter(list: MutableList<FriendUserInfo>? = null) :
    BaseAdapter<FriendUserInfo, ItemFollowFriendBinding>(ItemFollowFriendBinding::inflate, list) {


    /**
     * Starts at 0, so the first row shows as selected until setSelect is called. It stores a
     * position, not an item, so the highlight does not follow an item when the list changes.
     */
    var selectIndex: Int = 0

    override fun convert(holder: BaseViewHolder<ItemFollowFriendBinding>, item: FriendUserInfo) {

        holder.binding.tvName.text = item.displayName()

        holder.binding.ivHead.isSelected = selectIndex == holder.layoutPosition

        ImageUtil.loadHead(holder.binding.ivHead, item.userAvatar)

        // INVISIBLE keeps the marker's space, so the row layout does not shift when the user goes
        // offline.
        holder.binding.ivOnLineState.visibility = if(item.online == 1)View.VISIBLE else View.INVISIBLE

        holder.binding.ivSelector.visibility = if (selectIndex != holder.layoutPosition) View.INVISIBLE else View.VISIBLE
    }


    fun setSelect(pos: Int) {
        this.selectIndex = pos
        notifyDataSetChanged()
    }


}
