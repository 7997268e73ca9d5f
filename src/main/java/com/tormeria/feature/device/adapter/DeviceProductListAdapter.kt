/*
 * Binds DeviceProduct rows to a list item. Each productId is looked up in two parallel tables, one
 * for a name string and one for an icon. The name width is capped from the screen width, and a
 * selected row gets an outlined background. Product 17 is the only case that also shows an arrow
 * and gets a narrower name.
 */
package com.tormeria.feature.device.adapter

import android.view.View
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemDeviceProductListBinding

class DeviceProductListAdapter: BaseAdapter<DeviceProduct, ItemDeviceProductListBinding>(ItemDeviceProductListBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemDeviceProductListBinding>, item: DeviceProduct) {
        holder.binding.tvName.text = getProductName(item.productId)
        val dp180 = context.resources.getDimensionPixelSize(R.dimen.dp_180)
        // Half of what remains after the dp_180 margin. For example, a 1080 px screen with dp_180
        // at 540 px gives (1080 - 540) / 2 = 270 px, and integer division drops any odd pixel.
        val maxWidth = ((context.resources.displayMetrics.widthPixels - dp180) / 2)
        // Product 17 (4G watch) shows an arrow, so its name gets less room
        holder.binding.tvName.maxWidth = if(17 == item.productId) maxWidth - context.resources.getDimensionPixelSize(R.dimen.dp_12) else maxWidth
        holder.binding.ivIcon.setImageResource(getProductImg(item.productId))

        // Rows are recycled, so both branches must set a background; setting only one would let a
        // stale highlight carry over.
        if (item.isSelect) {
            holder.binding.llMain.background = context.getDrawable(R.drawable.shape_f5f5f5_r8_stroke_fa7020)
        } else {
            holder.binding.llMain.background  = context.getDrawable(R.drawable.shape_f5f5f5_r8)
        }
        // Visibility is set on every bind for the same recycling reason, and id 17 matches the
        // reduced width above.
        holder.binding.ivArrow.visibility = if(17 == item.productId) View.VISIBLE else View.GONE
    }

    /**
     * Ids missing from the table, such as 1 or 3, get an empty name instead of failing.
     */
    private fun getProductName(productId: Int): String {
        return when (productId) {
            0 -> context.getString(R.string.d_smart_watch)
            2 -> context.getString(R.string.title_device_sound)
            4 -> context.getString(R.string.d_smart_phone_a)
            7 -> context.getString(R.string.d_smart_headset)
            9 -> context.getString(R.string.d_smart_ring)
            11 -> context.getString(R.string.d_smart_glasses)
            14 -> context.getString(R.string.string_phone_shell)
            12 -> context.getString(R.string.d_smart_power_bank)
            17 -> context.getString(R.string.watch_4g_title)
            else -> ""
        }
    }
    /**
     * The id set here matches getProductName's, so every named product also gets an icon. Unknown
     * ids return 0 instead of a drawable resource.
     */
    private fun getProductImg(productId: Int): Int {
        return when (productId) {
            0 -> com.tormeria.feature.device.R.drawable.icon_scan_watch
            2 -> com.tormeria.feature.device.R.drawable.icon_scan_sound
            4 -> com.tormeria.feature.device.R.drawable.icon_scan_jaket
            9 -> com.tormeria.feature.device.R.drawable.icon_scan_ring
            7 ->  com.tormeria.feature.device.R.drawable.icon_scan_headset
            11 -> com.tormeria.feature.device.R.drawable.icon_scan_glasses
            14 -> com.tormeria.feature.device.R.drawable.icon_scan_phone_shell
            12 -> com.tormeria.feature.device.R.drawable.icon_scan_power
            17 -> com.tormeria.feature.device.R.drawable.icon_scan_watch_4g
            else -> 0
        }
    }
}
