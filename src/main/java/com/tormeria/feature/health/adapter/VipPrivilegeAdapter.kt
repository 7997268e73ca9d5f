/*
 * Binds privilege rows from pairs, loading the first value as the logo image through ImageUtil and
 * showing the second as the title text.
 */
package com.tormeria.feature.health.adapter

import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.databinding.ItemVipPrivilegeBinding

class VipPrivilegeAdapter(mList: MutableList<Pair<Int, String>>? = null) : BaseAdapter<Pair<Int, String>, ItemVipPrivilegeBinding>(
    ItemVipPrivilegeBinding::inflate,mList) {

    override fun convert(holder: BaseViewHolder<ItemVipPrivilegeBinding>, item: Pair<Int, String>) {
        holder.binding.run {
            ImageUtil.load(ivLogo, item.first)
            tvTitle.text=item.second
        }
    }
}
