/*
 * Fills store-item rows with app market entries: each bind sets the icon, the name and a row
 * width, and dims the row to 0.4 alpha while hasConnectDevice is false.
 */
package com.tormeria.howear.view.device.home.adapter

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.tormeria.common.network.entity.device.AppMarketEntity
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.databinding.ItemDeviceHomeStoreBinding

class DeviceAppAdapter(private val width: Int) : BaseAdapter<AppMarketEntity, ItemDeviceHomeStoreBinding>(ItemDeviceHomeStoreBinding::inflate) {

    /**
     * 是否有连接设备
     */
    var hasConnectDevice = false

    override fun convert(holder: BaseViewHolder<ItemDeviceHomeStoreBinding>, item: AppMarketEntity) {
        holder.binding.root.alpha = if (hasConnectDevice) 1f else 0.4f
        ImageUtil.load(context, item.icon, holder.binding.dialImg)
        // The next line casts the name's parent to ConstraintLayout, so any other parent type in
        // the layout throws ClassCastException.
        holder.binding.dialName.text = item.name
        (holder.binding.dialName.parent as ConstraintLayout).layoutParams.width = width
        holder.binding.dialLabel.visibility = View.GONE // 隐藏标签
    }

}
