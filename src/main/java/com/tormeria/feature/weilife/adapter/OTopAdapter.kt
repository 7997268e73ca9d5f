/*
 * Binds OverseasLifeBean items into ItemTopAndBottomBinding rows: convert loads the image, sets
 * the title, then sets the row's end margin so only the last item gets trailing spacing.
 */
package com.tormeria.feature.weilife.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tormeria.common.network.wsh.OverseasLifeBean
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.weilife.databinding.ItemTopAndBottomBinding

class OTopAdapter :
    BaseAdapter<OverseasLifeBean, ItemTopAndBottomBinding>(ItemTopAndBottomBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemTopAndBottomBinding>, item: OverseasLifeBean) {

        Glide.with(context).load(item.image).into(holder.binding.itemHorizontalIv)
        holder.binding.itemHorizontalTitle.text = item.title
        // With 5 items, the row at position 4 gets a 12dp end margin and positions 0 to 3 get 0;
        // the else branch resets the margin because a recycled holder may still carry an earlier
        // 12dp.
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
