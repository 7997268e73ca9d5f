/*
 * Binds family-member search results into rows showing the avatar, the nickname, an "ID：" line and
 * a status label whose text and tap behavior depend on item.status; only status 2 forwards a tap
 * to onAddFamilyInvoke with that row's item.
 */
package com.tormeria.feature.friend.ta.adapter

import com.tormeria.common.network.entity.friend.FamilyMemberModel
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ItemAddfamilyBinding

class FriendByIdAdapter(
    private val onAddFamilyInvoke:(FamilyMemberModel)->Unit
):BaseAdapter<FamilyMemberModel, ItemAddfamilyBinding>(ItemAddfamilyBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemAddfamilyBinding>, item: FamilyMemberModel) {
        holder.binding.apply {
            ImageUtil.load(context,item.avatar,ivAvatar)
            tvName.text = item.nickname
            tvId.text = String.format("ID：%s",item.userId)
            // Status values other than 0, 1 and 2 match no branch, so the label keeps the text and
            // listener left from the row's previous binding.
            when(item.status){
                // The empty listeners replace any listener from an earlier binding, so a recycled
                // row that was status 2 stops triggering the add callback.
                0->{
                    // No action in this state
                    tvStatus.setOnClickListener {

                    }
                    tvStatus.text = StringUtils.getString(R.string.tip_21_0712_)
                }
                1->{
                    // Already added, no action
                    tvStatus.setOnClickListener {

                    }
                    tvStatus.text = StringUtils.getString(R.string.qinyou_yitianjia)
                }
                2->{
                    tvStatus.setOnClickListener {
                        // The item is captured at bind time, so the callback receives the member
                        // shown in this row.
                        onAddFamilyInvoke(item)
                    }
                    tvStatus.text = StringUtils.getString(R.string.contact_tianjia)
                }
            }
        }
    }
}
