/*
 * Binds each exchange bean into a horizontal list item by setting its title and loading its image
 * with Glide. It also gives only the final item an end margin, so the row has extra space after
 * its last card.
 */
package com.tormeria.feature.weilife.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tormeria.common.network.wsh.WeiLifeExchangeBean
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.weilife.databinding.ItemHorizontalExchangeBinding

class ExchangeAdapter : BaseAdapter<WeiLifeExchangeBean, ItemHorizontalExchangeBinding>(ItemHorizontalExchangeBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemHorizontalExchangeBinding>, item: WeiLifeExchangeBean) {
        holder.binding.itemHorizontalTitle.text = item.title
        Glide.with(context).load(item.image).into(holder.binding.itemHorizontalIv)
        val rl = holder.binding.itemHorizontalLayout.layoutParams as RecyclerView.LayoutParams
        // Holders are recycled with their old params, so items that are not last are reset to 0.
        // With 5 items, only position 4 gets 12dp.
        rl.marginEnd = if (itemCount - 1 == holder.adapterPosition) UIHelper.dp2px(12f) else 0
        holder.binding.itemHorizontalLayout.layoutParams = rl
    }
}
