package com.tormeria.feature.user.adapter

import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.user.databinding.ItemMembershipInterestsListBinding

/** The member benefits grid of the membership page: each benefit's picture and name. */
class MembershipInterestsAdapter(mList: MutableList<BasicResponse.MemberInterest>? = null) :
    BaseAdapter<BasicResponse.MemberInterest, ItemMembershipInterestsListBinding>(
        ItemMembershipInterestsListBinding::inflate, mList
    ) {

    override fun convert(
        holder: BaseViewHolder<ItemMembershipInterestsListBinding>,
        item: BasicResponse.MemberInterest
    ) {
        holder.binding.run {
            ImageUtil.load(ivLogo, item.img)
            tvTitle.text = item.name
        }
    }
}
