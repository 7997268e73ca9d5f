/*
 * Binds WeiLifeReturnBean items into ItemHorizontalReturnBinding rows, setting the title and a
 * Glide-loaded image, then giving only the row at the last adapter position a 12dp end margin and
 * clearing it on every other row.
 */
package com.tormeria.feature.weilife.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tormeria.common.network.wsh.WeiLifeReturnBean
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.weilife.databinding.ItemHorizontalReturnBinding

class ReturnAdapter :
    BaseAdapter<WeiLifeReturnBean, ItemHorizontalReturnBinding>(ItemHorizontalReturnBinding::inflate) {
    override fun convert(
        holder: BaseViewHolder<ItemHorizontalReturnBinding>,
        item: WeiLifeReturnBean
    ) {
        holder.binding.itemHorizontalTitle.text = item.title
        Glide.with(context).load(item.image).into(holder.binding.itemHorizontalIv)
        if (itemCount - 1 == holder.adapterPosition) {
            val layoutParams = holder.binding.itemHorizontalLayout.layoutParams
            (layoutParams as RecyclerView.LayoutParams).marginEnd = UIHelper.dp2px(12f)
            holder.binding.itemHorizontalLayout.layoutParams = layoutParams
        } else {
            val layoutParams = holder.binding.itemHorizontalLayout.layoutParams
            (layoutParams as RecyclerView.LayoutParams).marginEnd = 0
            holder.binding.itemHorizontalLayout.layoutParams = layoutParams
        }
    }
}
