/*
 * Binds user search results into rows showing avatar, nickname, a formatted ID line and an action
 * button, where the button label depends on the user's friend status.
 */
package com.tormeria.feature.friend.adapter

import com.blankj.utilcode.util.Utils
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ItemJContactsSearchBinding

class SearchContactsAdapter :
    BaseAdapter<BasicResponse.UserSearchBean, ItemJContactsSearchBinding>(
        ItemJContactsSearchBinding::inflate
    ) {


    override fun convert(
        holder: BaseViewHolder<ItemJContactsSearchBinding>,
        item: BasicResponse.UserSearchBean
    ) {
        ImageUtil.loadHead(holder.binding.ivHead, item.avatar)
        holder.binding.tvName.text = item.nickname
        // The ID text is built from the application context from Utils, while the button label
        // below uses the adapter's own context.
        holder.binding.tvId.text = Utils.getApp().getString(R.string.j_friend_tip_19,item.userId.toString())
        holder.binding.btnLook.text = context.run {
            // friendStatus 1 picks j_friend_tip_20, and any other value, including 0 or an unknown
            // code, picks j_friend_tip_21.
            getString(if (item.friendStatus == 1) R.string.j_friend_tip_20 else R.string.j_friend_tip_21)
        }
    }
}
