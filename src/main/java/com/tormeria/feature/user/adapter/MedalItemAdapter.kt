/*
 * Shows a medal's name and loads its large image with Glide, in colour if the medal is obtained
 * and colourless otherwise.
 */
package com.tormeria.feature.user.adapter

import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.user.MedalItemModel
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.user.databinding.ItemMedalitemBinding

class MedalItemAdapter(list:MutableList<MedalItemModel>):BaseAdapter<MedalItemModel,ItemMedalitemBinding>(ItemMedalitemBinding::inflate,list) {
    private val tag = "MedalItemAdapter"
    override fun convert(holder: BaseViewHolder<ItemMedalitemBinding>, item: MedalItemModel) {
        holder.binding.tvName.text = item.medalName
        // Only isObtain == 1 counts as obtained; every other value loads colourlessBigImg.
        if (item.isObtain == 1) {
            Glide.with(context).load(item.colourBigImg).into(holder.binding.ivImage)
        } else {
            Glide.with(context).load(item.colourlessBigImg).into(holder.binding.ivImage)
        }
    }

    fun updateData(newData:List<MedalItemModel>){
        // toMutableList copies the input, so the adapter does not hold the caller's list, such as
        // a take(3) result.
        setList(newData.toMutableList())
    }
}
