package com.tormeria.feature.device.dial.adpater

import android.graphics.Color
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.device.dial.DialModule
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemDialSmallModelBinding

/**
 * The small modules SelectModelDialog offers for one slot of a module dial (BigModelAdapter shows
 * the big ones): each row its icon and name, the picked one highlighted.
 */
class SmallModelAdapter : BaseAdapter<DialModule, ItemDialSmallModelBinding>(ItemDialSmallModelBinding::inflate) {

    private val selectColor = Color.parseColor("#F6F6F6")
    override fun convert(holder: BaseViewHolder<ItemDialSmallModelBinding>, item: DialModule) {
        holder.binding.run {
            tvModel.text = item.name
            Glide.with(context).load(item.icon).into(ivModel)
            root.setBackgroundColor(if (item.isSelect) selectColor else Color.WHITE)
        }
    }
}
