/*
 * Fills store-item rows with theme market entries; convert loads the icon, sets the name and
 * forces the row width, dimming rows while hasConnectDevice is false.
 */
package com.tormeria.howear.view.device.home.adapter

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.tormeria.common.network.entity.device.ThemeMarketEntity
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.databinding.ItemDeviceHomeStoreBinding

class DeviceThemeAdapter(private val width: Int) : BaseAdapter<ThemeMarketEntity, ItemDeviceHomeStoreBinding>(ItemDeviceHomeStoreBinding::inflate) {

    /**
     * 是否有连接设备
     */
    var hasConnectDevice = false

    override fun convert(holder: BaseViewHolder<ItemDeviceHomeStoreBinding>, item: ThemeMarketEntity) {
        // For example, false gives 0.4, so the row shows at 40% opacity.
        holder.binding.root.alpha = if (hasConnectDevice) 1f else 0.4f
        ImageUtil.load(context, item.icon, holder.binding.dialImg)
        holder.binding.dialName.text = item.name
        (holder.binding.dialName.parent as ConstraintLayout).layoutParams.width = width
        holder.binding.dialLabel.visibility = View.GONE // 隐藏标签
    }

}
