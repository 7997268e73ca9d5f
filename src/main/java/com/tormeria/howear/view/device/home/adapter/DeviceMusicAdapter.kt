/*
 * Fills store-item rows with music type entries, giving each row its icon, its name and the width
 * passed to the constructor, and dims every row while hasConnectDevice is false.
 */
package com.tormeria.howear.view.device.home.adapter

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.tormeria.common.network.entity.music.library.MusicTypeEntity
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.databinding.ItemDeviceHomeStoreBinding

/**
 * width goes straight into LayoutParams, so it is in pixels or a constant such as MATCH_PARENT.
 */
class DeviceMusicAdapter(private val width: Int) : BaseAdapter<MusicTypeEntity, ItemDeviceHomeStoreBinding>(ItemDeviceHomeStoreBinding::inflate) {

    /**
     * 是否有连接设备
     */
    var hasConnectDevice = false

    override fun convert(holder: BaseViewHolder<ItemDeviceHomeStoreBinding>, item: MusicTypeEntity) {
        // Both branches assign alpha, so a reused holder never keeps the previous row's value.
        holder.binding.root.alpha = if (hasConnectDevice) 1f else 0.4f
        ImageUtil.load(context, item.icon, holder.binding.dialImg)
        holder.binding.dialName.text = item.name
        (holder.binding.dialName.parent as ConstraintLayout).layoutParams.width = width
        holder.binding.dialLabel.visibility = View.GONE // 隐藏标签
    }

}
