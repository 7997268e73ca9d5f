/*
 * Binds dial items into rows showing an optional name and a preview image. Items without an image
 * URL use one of three bundled default watchface drawables chosen by list position. Items with a
 * URL are sized by screenType and loaded with Glide. Row opacity follows the flag from
 * setHasConnectDevice, but default dials stay fully opaque.
 */
package com.tormeria.howear.view.device.home.adapter

import android.text.TextUtils
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.databinding.ItemDeviceHomeDialBinding

class DeviceHomeDialAdapter() :
    BaseAdapter<DialModel, ItemDeviceHomeDialBinding>(ItemDeviceHomeDialBinding::inflate) {

    private var hasConnectDevice = false
    private var screenType = 0

    override fun convert(
        holder: BaseViewHolder<ItemDeviceHomeDialBinding>,
        item: DialModel
    ) {
        // Rows are dimmed to 40% while no device is connected.
        holder.binding.root.alpha = if (hasConnectDevice) 1f else 0.4f
        // name
        if (!TextUtils.isEmpty(item.name)) {
            holder.binding.dialName.text = item.name
            holder.binding.dialName.isVisible = true
        } else {
            holder.binding.dialName.isVisible = false
        }

        if (TextUtils.isEmpty(item.imgUrl)) {
            // Overrides the dimming above, so bundled defaults always render at full opacity.
            holder.binding.root.alpha = 1f
            // 本地资源
            when (getItemPosition(item)) {
                // Positions 0, 1 and 2 in the list map to the first, second and third default
                // drawable.
                0 -> {
                    ImageUtil.load(context, R.drawable.ic_default_watchface_1, holder.binding.dialImg)
                }
                1 -> {
                    ImageUtil.load(context, R.drawable.ic_default_watchface_2, holder.binding.dialImg)
                }
                2 -> {
                    ImageUtil.load(context, R.drawable.ic_default_watchface_3, holder.binding.dialImg)
                }
            }
        } else {
            // 云端资源
            // image
            if (screenType == 1) {
                // Screen type 1 gets a 98x118 dp preview; any other value gets a square 88x88 dp
                // one.
                UIHelper.setViewSize(holder.binding.dialImg, UIHelper.dp2px(98f), UIHelper.dp2px(118f))
            } else {
                UIHelper.setViewSize(holder.binding.dialImg, UIHelper.dp2px(88f), UIHelper.dp2px(88f))
            }
            Glide.with(context).load(item.imgUrl).into(holder.binding.dialImg)
        }

    }

    fun setHasConnectDevice(hasConnectDevice: Boolean) {
        // Only rows bound after this call see the new value; nothing here triggers a refresh.
        this.hasConnectDevice = hasConnectDevice
    }

    fun setScreenType(type: Int) {
        screenType = type
    }

}
