package com.tormeria.feature.device.appmarket.adpater

import com.bumptech.glide.Glide
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemAppMarketImgBinding

/**
 * The app's screenshots on its detail page (AppMarketEntity.viewImageList), one image a row of the
 * horizontal list.
 */
class AppMarketImgAdapter :
    BaseAdapter<String, ItemAppMarketImgBinding>(
        ItemAppMarketImgBinding::inflate
    ) {
    override fun convert(holder: BaseViewHolder<ItemAppMarketImgBinding>, item: String) {
        Glide.with(context).load(item).into(holder.binding.root)
    }
}
