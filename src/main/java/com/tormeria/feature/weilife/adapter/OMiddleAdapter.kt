/*
 * Binds each OverseasLifeBean into an ItemMiddleBinding row, inflated by BaseAdapter through
 * ItemMiddleBinding::inflate, showing the item's image and title.
 */
package com.tormeria.feature.weilife.adapter

import com.bumptech.glide.Glide
import com.tormeria.common.network.wsh.OverseasLifeBean
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.weilife.databinding.ItemMiddleBinding

class OMiddleAdapter :
    BaseAdapter<OverseasLifeBean, ItemMiddleBinding>(ItemMiddleBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemMiddleBinding>, item: OverseasLifeBean) {
        // Glide fetches item.image asynchronously with the adapter's context and places it into
        // itemMiddleIv.
        Glide.with(context).load(item.image).into(holder.binding.itemMiddleIv)
        holder.binding.itemMiddleTv.text = item.title

    }
}
