/*
 * Binds menu wallpaper styles into icon-and-label cells sized so that four and a half cells fill
 * the window width. Each holder's width is set once, when the holder is created. Each bind then
 * loads the icon with Glide and sets the label, clearing both when they are empty.
 */
package com.tormeria.feature.device.dial.menuWallpaper.adapter

import android.text.TextUtils
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.menubg.MenuWallpaperStyle
import com.tormeria.commonui.databinding.ItemCategoryIconBinding
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder

class MenuStyleAdapter :
    BaseAdapter<MenuWallpaperStyle, ItemCategoryIconBinding>(ItemCategoryIconBinding::inflate) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ItemCategoryIconBinding> {
        val holder=super.onCreateDefViewHolder(parent, viewType)
        val w = UIHelper.getWindowWidth(context)
        // With a 1080-pixel window, 1080 / 4.5 gives 240 pixels per cell, and toInt drops any
        // fraction.
        val iconWidth = (w / 4.5f).toInt()
        // This changes the width on the item view's existing layout params, so the inflated item
        // view must already have params.
        holder.itemView.layoutParams.width = iconWidth
        return holder
    }

    override fun convert(holder: BaseViewHolder<ItemCategoryIconBinding>, item: MenuWallpaperStyle) {
        // An empty icon or name clears the view, so a reused holder does not keep its earlier
        // image or label.
        if (!TextUtils.isEmpty(item.icon)) {
            Glide.with(context).load(item.icon).into(holder.binding.ivTypeIcon)
        } else {
            Glide.with(context).clear(holder.binding.ivTypeIcon)
            holder.binding.ivTypeIcon.setImageDrawable(null)
        }
            if (!TextUtils.isEmpty(item.styleName)){
                holder.binding.tvTypeLabel.text = item.styleName
            } else {
                holder.binding.tvTypeLabel.text = ""
            }
    }
}
