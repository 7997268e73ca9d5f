/*
 * Fills each DialModule row with its name and its icon, loaded through Glide, and tints the row
 * light grey when selected or white otherwise.
 */
package com.tormeria.feature.device.dial.adpater

import android.graphics.Color
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.device.dial.DialModule
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemDialBigModelBinding

class BigModelAdapter :BaseAdapter<DialModule,ItemDialBigModelBinding>(ItemDialBigModelBinding::inflate) {

    private val selectColor = Color.parseColor("#F6F6F6")
    override fun convert(holder: BaseViewHolder<ItemDialBigModelBinding>, item: DialModule) {
        holder.binding.run {
            tvModel.text = item.name
            Glide.with(context).load(item.icon).into(ivModel)
            // Both branches set a colour, so a recycled row never keeps the previous item's
            // selection shade.
            root.setBackgroundColor(if (item.isSelect) selectColor else Color.WHITE)
        }
    }


}
