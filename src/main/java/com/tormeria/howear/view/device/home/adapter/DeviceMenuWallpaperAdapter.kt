/*
 * Fills dial rows with menu wallpaper entries, showing the image and the wallpaper name; unlike
 * the store adapters, it sets no row width.
 */
package com.tormeria.howear.view.device.home.adapter

import android.view.View

import com.tormeria.common.network.entity.menubg.MenuWallpaperEntity
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.databinding.ItemDeviceHomeDialBinding

class DeviceMenuWallpaperAdapter : BaseAdapter<MenuWallpaperEntity, ItemDeviceHomeDialBinding>(ItemDeviceHomeDialBinding::inflate) {

    /**
     * 是否有连接设备
     */
    var hasConnectDevice = false

    override fun convert(holder: BaseViewHolder<ItemDeviceHomeDialBinding>, item: MenuWallpaperEntity) {
        holder.binding.root.alpha = if (hasConnectDevice) 1f else 0.4f
        ImageUtil.load(context, item.imgUrl, holder.binding.dialImg)
        holder.binding.dialName.text = item.wallpaperName
        // Set on every bind, so the label stays hidden even in reused holders.
        holder.binding.dialLabel.visibility = View.GONE // 隐藏标签
    }

}
