/*
 * Draws each gallery colour as a swatch filled with its RGB values, with a ring image shown only
 * on the selected item. The payload overload updates just the ring, so a selection change does not
 * repaint the swatch.
 */
package com.tormeria.feature.device.dial.adpater

import android.graphics.Color
import android.view.View
import com.tormeria.common.network.entity.device.dial.GalleryColorBean
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ItemDialColorPickerBinding

/**
 * 表盘-> 颜色选择
 */
class CustomColorPickerAdapter : BaseAdapter<GalleryColorBean, ItemDialColorPickerBinding>(ItemDialColorPickerBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemDialColorPickerBinding>, item: GalleryColorBean) {
        // Packs the three components into an opaque colour (alpha 255); each is expected in
        // 0..255.
        val color = Color.rgb(item.rgbR, item.rgbG, item.rgbB)
        holder.binding.imgColor.setBackgroundColor(color)
        if (item.isSelect) {
            holder.binding.ivSelect.visibility = View.VISIBLE
            holder.binding.ivSelect.setImageResource(R.drawable.shape_round_transp_line_40)
        } else {
            holder.binding.ivSelect.visibility = View.GONE
        }
    }

    /**
     * Partial rebind: the payload contents are ignored, and only the selection ring follows
     * item.isSelect.
     */
    override fun convert(
        holder: BaseViewHolder<ItemDialColorPickerBinding>,
        item: GalleryColorBean,
        payloads: List<Any>
    ) {
        if (item.isSelect) {
            holder.binding.ivSelect.visibility = View.VISIBLE
            holder.binding.ivSelect.setImageResource(R.drawable.shape_round_transp_line_40)
        } else {
            holder.binding.ivSelect.visibility = View.GONE
        }
    }
}
