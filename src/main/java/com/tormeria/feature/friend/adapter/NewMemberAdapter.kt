/*
 * Binds audit rows with avatar, nickname and formatted user id. Depending on isLocalCache, each
 * row shows either the agree and refuse buttons or a state label.
 */
package com.tormeria.feature.friend.adapter

import android.view.View
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ItemNewMemberBinding

/**
 * 群主验证
 */
class NewMemberAdapter :
    BaseAdapter<BasicResponse.Audit, ItemNewMemberBinding>(ItemNewMemberBinding::inflate) {
    /**
     * Registering both buttons as child click targets lets the base adapter's child click listener
     * receive taps on them.
     */
    init {
        addChildClickViewIds(R.id.btnAgree, R.id.btnRefuse)
    }

    override fun convert(holder: BaseViewHolder<ItemNewMemberBinding>, item: BasicResponse.Audit) {
        ImageUtil.loadHead(holder.binding.ivHead, item.avatar)
        holder.binding.tvUserName.text = item.nickname
        holder.binding.tvUserId.text =
            context.getString(R.string.j_friend_tip_19, item.userId.toString())
        // INVISIBLE rather than GONE keeps the space of the hidden views, so every row has the
        // same layout whichever pair is shown. When isLocalCache is true, only the state label
        // shows.
        if (!item.isLocalCache) {
            holder.binding.btnAgree.visibility = View.VISIBLE
            holder.binding.btnRefuse.visibility = View.VISIBLE
            holder.binding.tvState.visibility = View.INVISIBLE
        } else {
            holder.binding.btnAgree.visibility = View.INVISIBLE
            holder.binding.btnRefuse.visibility = View.INVISIBLE
            holder.binding.tvState.visibility = View.VISIBLE
            holder.binding.tvState.text = context.getString(R.string.j_friend_tip_54)
        }
    }
}
