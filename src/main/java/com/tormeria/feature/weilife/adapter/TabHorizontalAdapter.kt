/*
 * Binds each WeiLifeTopBean into an ItemTabHorizontalBinding row that shows only the item's image,
 * then sets the end margin so that just the last row has 12dp of trailing space.
 */
package com.tormeria.feature.weilife.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tormeria.common.network.wsh.WeiLifeTopBean
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.weilife.databinding.ItemTabHorizontalBinding

class TabHorizontalAdapter :
    BaseAdapter<WeiLifeTopBean, ItemTabHorizontalBinding>(ItemTabHorizontalBinding::inflate) {
    override fun convert(
        holder: BaseViewHolder<ItemTabHorizontalBinding>,
        item: WeiLifeTopBean
    ) {
        Glide.with(context).load(item.image).into(holder.binding.itemTabHorizontalIv)


        // Both branches must write the margin: a holder bound last at position 9 of 10 would keep
        // its 12dp when rebound at position 9 of 12 unless it is reset to 0 here.
        if (itemCount - 1 == holder.adapterPosition) {
            val layoutParams = holder.binding.itemTabHorizontalLayout.layoutParams
            (layoutParams as RecyclerView.LayoutParams).marginEnd = UIHelper.dp2px(12f)
            holder.binding.itemTabHorizontalLayout.layoutParams = layoutParams
        } else {
            val layoutParams = holder.binding.itemTabHorizontalLayout.layoutParams
            (layoutParams as RecyclerView.LayoutParams).marginEnd = 0
            holder.binding.itemTabHorizontalLayout.layoutParams = layoutParams
        }
    }

}
