/*
 * Adapter for rows of FriendUserInfo, each inflated from ItemFollowFriendBinding. When a
 * constructor list is given, a mutable copy of it is handed to BaseAdapter; otherwise null is
 * passed through.
 */
package com.tormeria.howear.module.friend.ui.adapter

import com.tormeria.common.network.entity.friend.FriendHomeBean.FriendUserInfo
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.databinding.ItemFollowFriendBinding

/**
 * @Description: 关注用户adapter
 */
class FollowUserAdapter(list: List<FriendUserInfo>? = null):
    BaseAdapter<FriendUserInfo, ItemFollowFriendBinding>(
        inflate = { inflater, parent, attach -> ItemFollowFriendBinding.inflate(inflater, parent, attach) },
        data = list?.toMutableList()
    ) {

    override fun convert(
        holder: BaseViewHolder<ItemFollowFriendBinding>,
        item: FriendUserInfo
    ) {

    }
}
