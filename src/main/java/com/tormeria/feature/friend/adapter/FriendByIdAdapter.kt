/*
 * Binds search-result rows of FamilyMemberModel, showing avatar, nickname and formatted ID and
 * labelling the status view by status. Only status 2 passes the tapped item to onAddFamilyInvoke.
 */
package com.tormeria.feature.friend.adapter

import com.tormeria.common.network.entity.friend.FamilyMemberModel
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.databinding.ItemAddfamilyBinding

class FriendByIdAdapter(private val onAddFamilyInvoke: (FamilyMemberModel) -> Unit) :
    BaseAdapter<FamilyMemberModel, ItemAddfamilyBinding>(ItemAddfamilyBinding::inflate) {


    override fun convert(holder: BaseViewHolder<ItemAddfamilyBinding>, item: FamilyMemberModel) {
        ImageUtil.load(context, item.avatar, holder.binding.ivAvatar)
        holder.binding.tvName.text = item.nickname
        holder.binding.tvId.text = String.format("ID：%s", item.userId)
        // Statuses 0 and 1 replace any listener a recycled row had with an empty one, so only
        // status-2 rows call back.
        when (item.status) {
            0 -> {
                holder.binding.tvStatus.text =
                    StringUtils.getString(R.string.tip_21_0712_)
                holder.binding.tvStatus.setOnClickListener { }

            }
            1 -> {
                holder.binding.tvStatus.text =
                    StringUtils.getString(R.string.qinyou_yitianjia)
                holder.binding.tvStatus.setOnClickListener { }

            }
            2 -> {
                holder.binding.tvStatus.text =
                    StringUtils.getString(R.string.contact_tianjia)
                holder.binding.tvStatus.setOnClickListener { onAddFamilyInvoke.invoke(item) }

            }
        }

    }
}
