/*
 * Shows each top bean as a bottom link item. Glide loads the bean's image into the item's layout
 * view, and no other field of the bean is bound.
 */
package com.tormeria.feature.weilife.adapter

import com.bumptech.glide.Glide
import com.tormeria.common.network.wsh.WeiLifeTopBean
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.weilife.databinding.ItemBottomLinkBinding

class OBottomLinkAdapter : BaseAdapter<WeiLifeTopBean, ItemBottomLinkBinding>(ItemBottomLinkBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemBottomLinkBinding>, item: WeiLifeTopBean) {
        Glide.with(context).load(item.image).into(holder.binding.itemBottomLinkLayout)
    }
}
