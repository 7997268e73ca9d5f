/*
 * Binds each WeiLifeTopBean into an ItemWelfareHorizontalBinding row that displays only the item's
 * image, with layout inflation handled by BaseAdapter.
 */
package com.tormeria.feature.weilife.adapter

import com.bumptech.glide.Glide
import com.tormeria.common.network.wsh.WeiLifeTopBean
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.weilife.databinding.ItemWelfareHorizontalBinding

class WelfareAdapter :
    BaseAdapter<WeiLifeTopBean, ItemWelfareHorizontalBinding>(ItemWelfareHorizontalBinding::inflate) {
    override fun convert(
        holder: BaseViewHolder<ItemWelfareHorizontalBinding>,
        item: WeiLifeTopBean
    ) {
        // Glide loads item.image with the adapter's context into itemTabHorizontalIv, the image
        // view of this binding.
        Glide.with(context).load(item.image).into(holder.binding.itemTabHorizontalIv)
    }

}
