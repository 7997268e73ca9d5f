/*
 * Binds each WeiLifeTopBean into an ItemTabGridBinding cell showing its name, subname and a
 * corner-rounded image.
 */
package com.tormeria.feature.weilife.adapter

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tormeria.common.network.wsh.WeiLifeTopBean
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.weilife.databinding.ItemTabGridBinding

class TabGridAdapter :
    BaseAdapter<WeiLifeTopBean, ItemTabGridBinding>(ItemTabGridBinding::inflate) {
    override fun convert(
        holder: BaseViewHolder<ItemTabGridBinding>,
        item: WeiLifeTopBean
    ) {
        holder.binding.itemTabGridTitle.text = item.name
        holder.binding.itemTabGridSubtitle.text = item.subname
        // SizeUtils.dp2px turns 20dp into pixels for the device density, and RoundedCorners clips
        // the loaded bitmap to that radius before Glide shows it in itemTabGridIv.
        Glide.with(context).load(item.image).apply(
            RequestOptions().transform(RoundedCorners(SizeUtils.dp2px(20f)))
        ).into(holder.binding.itemTabGridIv)
    }
}
