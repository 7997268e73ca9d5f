/*
 * Binds wallpaper entries into cells whose width comes from the constructor's width, showing each
 * entry's image and name.
 */
package com.tormeria.feature.device.dial.menuWallpaper.adapter

import com.tormeria.common.network.entity.menubg.MenuWallpaperEntity
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemMarketDialListBinding

class MyMenuListAdapter(val width: Int) :
    BaseAdapter<MenuWallpaperEntity, ItemMarketDialListBinding>(ItemMarketDialListBinding::inflate) {
    override fun convert(  holder: BaseViewHolder<ItemMarketDialListBinding>, item: MenuWallpaperEntity) {
        // The constructor width is applied to the main layout on every bind, not at holder
        // creation, so each reused holder gets it again.
        UIHelper.setViewSize(holder.binding.llMain,width,-1)
        ImageUtil.load(context, item.imgUrl, holder.binding.ivImage)
        holder.binding.tvTitle.text = item.wallpaperName
    }

}
