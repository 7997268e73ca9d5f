/*
 * Binds privilege rows from pairs given at construction: the first value is an image passed to
 * ImageUtil.load for the logo, and the second is the title text.
 */
package com.tormeria.feature.health.adapter

import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.databinding.ItemAiVipPrivilegeBinding

class AiVipPrivilegeAdapter(mList: MutableList<Pair<Int, String>>) :
    BaseAdapter<Pair<Int, String>, ItemAiVipPrivilegeBinding>(
        ItemAiVipPrivilegeBinding::inflate,
        mList
    ) {
    override fun convert(
        holder: BaseViewHolder<ItemAiVipPrivilegeBinding>,
        item: Pair<Int, String>
    ) {
        ImageUtil.load(holder.binding.ivLogo, item.first)
        holder.binding.tvTitle.text = item.second
    }
}
