/*
 * Binds each DeviceProduct to a list row by turning its productId into a display name and a
 * product image. BaseAdapter inflates ItemConnectDeviceProductBinding and calls convert for each
 * item. Both lookups branch on the same ten ids, so any mapped id gets both a name and a picture.
 * An unmapped id gets an empty name and image resource 0.
 */
package com.tormeria.howear.view.device.adapter

import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.databinding.ItemConnectDeviceProductBinding

class DeviceProductAdapter : BaseAdapter<DeviceProduct, ItemConnectDeviceProductBinding>(
    inflate = ItemConnectDeviceProductBinding::inflate,
){

    override fun convert(
        holder: BaseViewHolder<ItemConnectDeviceProductBinding>,
        item: DeviceProduct
    ) {
        // A TextView only runs marquee scrolling while it is selected. The flag is set on every
        // bind because holders are reused.
        holder.binding.tvName.isSelected = true
        holder.binding.tvName.text = getProductName(item.productId)
        holder.binding.ivProduct.setImageResource(getProductImg(item.productId))
    }

    /**
     * Resolves the names through the adapter's context from the commonui R that is imported above.
     * Any id not listed returns an empty string rather than throwing.
     */
    private fun getProductName(productId: Int): String{
        return when(productId){
            0 -> context.getString(R.string.d_smart_watch)
            14 -> context.getString(R.string.string_phone_shell)
            11 -> context.getString(R.string.d_smart_glasses)
            7 -> context.getString(R.string.d_smart_headset)
            12 -> context.getString(R.string.d_smart_power_bank)
            2 -> context.getString(R.string.title_device_sound)
            4 -> context.getString(R.string.d_smart_phone_a)
            9 -> context.getString(R.string.d_smart_ring)
            17 -> context.getString(R.string.watch_4g_title)
            // This one id uses a literal title instead of a string resource.
            23 -> "AI音频眼镜"
            else -> ""
        }
    }

    /**
     * These drawables live in this module's R, so each one is fully qualified to avoid the
     * imported commonui R. Any unlisted id returns 0, which convert passes straight to
     * setImageResource.
     */
    private fun getProductImg(productId: Int): Int{
        return when(productId){
            0 -> com.tormeria.howear.R.drawable.ic_device_product_watch
            14 -> com.tormeria.howear.R.drawable.ic_device_product_phone_shell
            11 -> com.tormeria.howear.R.drawable.ic_device_product_glasses
            7 -> com.tormeria.howear.R.drawable.ic_device_product_headset
            12 -> com.tormeria.howear.R.drawable.ic_device_product_power_bank
            2 -> com.tormeria.howear.R.drawable.ic_device_product_sound
            4 -> com.tormeria.howear.R.drawable.ic_device_product_jacket
            9 -> com.tormeria.howear.R.drawable.ic_device_product_ring
            17 -> com.tormeria.howear.R.drawable.ic_device_product_watch4g
            23 -> com.tormeria.howear.R.drawable.ic_device_product_audio_glasses
            else -> 0
        }
    }
}
